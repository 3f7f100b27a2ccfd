/*
 * Gson fills these fields from the add-to-cart JSON reply by key, and callers can read only the
 * flag and the error text.
 */
package com.teldavio.android.commerce.cartData.Model;

import com.google.gson.annotations.SerializedName;

public class AddToCart {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;
    @SerializedName("records")
    private int records;
    @SerializedName("result")

    private AddToCartResult result;


    /**
     * This is null when the key is absent.
     */
    public Boolean getIsSuccessful() {

        return isSuccessful;
    }

    public String getError() {

        return error;
    }
}
