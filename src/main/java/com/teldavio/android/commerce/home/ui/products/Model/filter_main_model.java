/*
 * Holds one filter group, a heading text and its option items, which FilterAdapter binds as a
 * heading plus a nested grid.
 */
package com.teldavio.android.commerce.home.ui.products.Model;

import java.util.ArrayList;

public class filter_main_model {
    public String filter_type;
    public ArrayList<filter_single_item> list;

    public filter_main_model(String filter_type, ArrayList<filter_single_item> list) {
        this.filter_type = filter_type;
        // The list is kept by reference, so later edits to it are seen by any adapter built from
        // this model.
        this.list = list;
    }

    public String getFilter_type() {
        return filter_type;
    }

    public ArrayList<filter_single_item> getList() {
        return list;
    }
}
