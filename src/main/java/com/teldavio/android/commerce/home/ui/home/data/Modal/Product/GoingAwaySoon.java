/*
 * Gson wrapper shared by both Within2kmAPI product endpoints: a list of products plus error and
 * isSuccessful fields, with a getter only for the list.
 */
package com.teldavio.android.commerce.home.ui.home.data.Modal.Product;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoingAwaySoon {

    @SerializedName("result")
    private List<ProductResult> productResult = null;
    @SerializedName("error")
    private String error;
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;

    public List<ProductResult> getProductResult() {
        return productResult;
    }
}
