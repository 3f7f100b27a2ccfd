/*
 * Gson model of the add-to-wish-list reply; getSuccessful returns null when the flag is absent,
 * and the result list has no getter.
 */
package com.teldavio.android.commerce.home.ui.WishList.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddToWishListResponse {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;
    @SerializedName("result")
    private List<Object> result = null;

    public String getError() {
        return error;
    }

    public Boolean getSuccessful() {
        return isSuccessful;
    }
}
