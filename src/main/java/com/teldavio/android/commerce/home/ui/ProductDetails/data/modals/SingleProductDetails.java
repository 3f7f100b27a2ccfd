/*
 * Wraps one product response, filled by Gson from the reply body: a success flag, the product
 * result and an error message. isSuccessful is a Boolean, so it is null when the key is absent.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.data.modals;

import com.google.gson.annotations.SerializedName;

public class SingleProductDetails {
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("result")
    private SingleProductResult singleProductResult;
    @SerializedName("error")
    private String error;

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public SingleProductResult getSingleProductResult() {
        return singleProductResult;
    }

    public String getError() {
        return error;
    }
}
