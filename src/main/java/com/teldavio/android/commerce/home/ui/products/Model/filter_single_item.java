package com.teldavio.android.commerce.home.ui.products.Model;

/** One option of a filter group: its text, whether it is chosen, and its value. */
public class filter_single_item {
    public String name;
    public boolean isSelected;
    public String value;

    public filter_single_item(String name, boolean isSelected, String value) {
        this.name = name;
        this.isSelected = isSelected;
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
