package com.teldavio.android.commerce.home.ui.WishList.Models;

import t9.b_2;

/**
 * Reply to a remove request. On success, result is the message shown in the toast.
 */
public class RemoveWishListResponse {

    @b_2("isSuccessful")
    private Boolean isSuccessful;
    @b_2("error")
    private String error;
    @b_2("result")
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
