/*
 * Gson maps banner JSON keys onto private fields. Only avatar, isClickable, type and productId
 * have getters. HomeBannerAdapter uses avatar as the image source and isClickable to decide
 * whether a tap is passed on.
 */
package com.teldavio.android.commerce.home;

import com.google.gson.annotations.SerializedName;

public class HomeBannerModel {
    @SerializedName("_id")
    private String id;
    @SerializedName("productId")
    private String productId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("category")
    private String category;
    @SerializedName("subCategory")
    private String subCategory;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    /**
     * If the JSON has no "isClickable" key, the primitive stays false, so that banner ignores
     * taps.
     */
    @SerializedName("isClickable")
    private boolean isClickable;
    @SerializedName("dealType")
    private String dealType;

    public String getAvatar() {
        return avatar;
    }
    public boolean isClickable() {
        return isClickable;
    }

    public String getType() { return type; }
    public String getProductId() {
        return productId;
    }
}
