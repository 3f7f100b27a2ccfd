package com.teldavio.android.commerce.home.ui.WishList.Models;

import t9.b_2;

/**
 * One wish list entry. Every field is a string, including the price, which the adapter shows as
 * received.
 */
public class GetWishListResult {


    /**
     * wishlistId and userId are mapped but have no getters.
     */
    @b_2("wishlistId")
    private String wishlistId;
    @b_2("userId")
    private String userId;
    @b_2("productId")
    private String productId;
    @b_2("productName")
    private String productName;
    @b_2("productPrice")
    private String productPrice;
    @b_2("productAvatar")
    private String productAvatar;

    public String getProductAvatar() {
        return productAvatar;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

}
