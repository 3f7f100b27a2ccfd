package com.teldavio.android.commerce.home.ui.WishList.Models;

import java.util.List;

import t9.b_2;

/**
 * Wish list reply. A null result makes the list screen show the empty view.
 */
public class GetWishListResponse {

    @b_2("isSuccessful")
    private Boolean isSuccessful;
    @b_2("error")
    private String error;
    @b_2("result")
    private List<GetWishListResult> result = null;

    public String getError() {
        return error;
    }

    public List<GetWishListResult> getResult() {
        return result;
    }
}
