/*
 * Gson envelope for the orders reply: a success flag, the list of orders and an error string.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrdersResponse {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    /**
     * Stays null when the JSON has no "result" key.
     */
    @SerializedName("result")
    private List<MyOrdersResponseResult> result = null;
    @SerializedName("error")
    private String error;

    public Boolean getSuccessful() {
        return isSuccessful;
    }

    public List<MyOrdersResponseResult> getResult() {
        return result;
    }
}
