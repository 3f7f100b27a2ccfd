/*
 * Holds a Context given at construction in a public field, with no other behaviour.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.data;

import android.content.Context;

public class TeamBuyOrderData {

    public Context context;

    public TeamBuyOrderData(Context context) {
        this.context=context;
    }
}
