/*
 * Gson model of the wish-list fetch reply; the fragment treats a null result as an empty list and
 * shows the error text instead.
 */
package com.teldavio.android.commerce.home.ui.WishList.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetWishListResponse {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;
    @SerializedName("result")
    private List<GetWishListResult> result = null;

    public String getError() {
        return error;
    }

    public List<GetWishListResult> getResult() {
        return result;
    }
}
