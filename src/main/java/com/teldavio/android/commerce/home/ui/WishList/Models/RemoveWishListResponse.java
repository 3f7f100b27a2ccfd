/*
 * Gson model of the remove reply; on success the fragment shows the result string as a toast,
 * otherwise the error string.
 */
package com.teldavio.android.commerce.home.ui.WishList.Models;

import com.google.gson.annotations.SerializedName;

public class RemoveWishListResponse {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;
    @SerializedName("result")
    private String result;


    public String getError() {
        return error;
    }

    public String getResult() {
        return result;
    }

    public Boolean getSuccessful() {
        return isSuccessful;
    }
}
