package com.teldavio.android.commerce.home.ui.ProductDetails.data.modals;

import json.JsonKey;

/**
 * Wrapper for a getProducts reply. isSuccessful decides whether result or error is used.
 */
public class SingleProductDetails {
    @JsonKey("isSuccessful")
    private Boolean isSuccessful;
    @JsonKey("result")
    private SingleProductResult singleProductResult;
    @JsonKey("error")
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
