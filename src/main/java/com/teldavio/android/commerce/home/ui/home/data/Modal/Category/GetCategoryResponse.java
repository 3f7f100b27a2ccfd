/*
 * Gson wrapper for the category endpoint's body; CategoryData reads only the result list, through
 * getCategoryResult.
 */
package com.teldavio.android.commerce.home.ui.home.data.Modal.Category;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetCategoryResponse {

    @SerializedName("result")
    private List<CategoryResult> categoryResult = null;
    @SerializedName("error")
    private String error;
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;

    public List<CategoryResult> getCategoryResult() {
        return categoryResult;
    }
}
