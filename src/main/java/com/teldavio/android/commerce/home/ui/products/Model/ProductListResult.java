/*
 * Gson-mapped product entry holding display data, pricing and stock for one product in a list
 * response. Several fields read JSON keys whose names differ from the Java names, such as mrp from
 * "cf_mrp_unformatted" and id from "_id". Prices other than mrp arrive as strings, so any
 * arithmetic needs parsing first.
 */
package com.teldavio.android.commerce.home.ui.products.Model;

import com.google.gson.annotations.SerializedName;

public class ProductListResult {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("productId")
    private String productId;
    @SerializedName("name")
    private String name;
    @SerializedName("checkOutSpecialMSG")
    private String checkOutSpecialMSG;
    @SerializedName("specialMSG")
    private String specialMSG;
    @SerializedName("specialMSGColorCode")
    private String specialMSGColorCode;
    @SerializedName("price")
    private String price;
    @SerializedName("teamBuyPrice")
    private String teamBuyPrice;
    @SerializedName("saleCount")
    private Integer saleCount;
    /**
     * A primitive double, so a missing key reads as 0.0 rather than null.
     */
    @SerializedName("cf_mrp_unformatted")
    private double mrp;
    /**
     * A primitive int, so a missing key reads as 0, the same as an out-of-stock value.
     */
    @SerializedName("temp_stock_on_hand")
    private int stock_on_hand;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("isWishlisted")
    private boolean isWishlisted;
    /**
     * Maps the JSON "_id" key, which is separate from the "productId" key above.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("sellerName")
    private String sellerName;

    public String getAvatar() {
        return avatar;
    }

    public String getProductId() {
        return productId;
    }

    public double getMrp() {
        return mrp;
    }

    public int getStock_on_hand() {
        return stock_on_hand;
    }

    public boolean isWishlisted() {
        return isWishlisted;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTeamBuyPrice() {
        return teamBuyPrice;
    }

    public String getSellerName() {
        return sellerName;
    }
}
