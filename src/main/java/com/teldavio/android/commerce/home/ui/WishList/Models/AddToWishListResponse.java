package com.teldavio.android.commerce.home.ui.WishList.Models;

import java.util.List;

import t9.b_2;

/**
 * Reply to an add request. The result list stays untyped and has no getter.
 */
public class AddToWishListResponse {

    @b_2("isSuccessful")
    private Boolean isSuccessful;
    @b_2("error")
    private String error;
    @b_2("result")
    private List<Object> result = null;

    public String getError() {
        return error;
    }

    public Boolean getSuccessful() {
        return isSuccessful;
    }
}
