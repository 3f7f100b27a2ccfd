/*
 * One wish-list entry as parsed by Gson. The price stays a String so the adapter can append it to
 * the currency text. productId is the key the fragment uses both to add the item to the cart and
 * to find the row to remove.
 */
package com.teldavio.android.commerce.home.ui.WishList.Models;

import com.google.gson.annotations.SerializedName;

public class GetWishListResult {


    @SerializedName("wishlistId")
    private String wishlistId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productPrice")
    private String productPrice;
    @SerializedName("productAvatar")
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
