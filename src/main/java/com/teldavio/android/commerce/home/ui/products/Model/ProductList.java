package com.teldavio.android.commerce.home.ui.products.Model;

import java.util.List;

import serialization.FieldName;

public class ProductList {

    @FieldName("isSuccessful")
    private Boolean isSuccessful;
    @FieldName("error")
    private String error;
    /**
     * Maps the JSON key "result". It stays null unless the response sets it, so callers must
     * handle null.
     */
    @FieldName("result")
    private List<ProductListResult> productListResult = null;

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public String getError() {
        return error;
    }

    public List<ProductListResult> getProductListResult() {
        return productListResult;
    }
}
