/*
 * Gson-mapped envelope for a product list response: a success flag, an error text and the product
 * entries found under the "result" key.
 */
package com.teldavio.android.commerce.home.ui.products.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductList {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;
    /**
     * Stays null when the response has no "result" key, so callers must check before iterating.
     */
    @SerializedName("result")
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
