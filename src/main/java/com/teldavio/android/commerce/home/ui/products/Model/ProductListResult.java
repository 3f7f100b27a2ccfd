package com.teldavio.android.commerce.home.ui.products.Model;

import serialization.FieldName;

public class ProductListResult {

    @FieldName("avatar")
    private String avatar;
    @FieldName("productId")
    private String productId;
    @FieldName("name")
    private String name;
    @FieldName("checkOutSpecialMSG")
    private String checkOutSpecialMSG;
    @FieldName("specialMSG")
    private String specialMSG;
    @FieldName("specialMSGColorCode")
    private String specialMSGColorCode;
    @FieldName("price")
    private String price;
    @FieldName("teamBuyPrice")
    private String teamBuyPrice;
    @FieldName("saleCount")
    private Integer saleCount;
    /**
     * Maps JSON key cf_mrp_unformatted and is kept numeric, while price and teamBuyPrice are kept
     * as Strings.
     */
    @FieldName("cf_mrp_unformatted")
    private double mrp;
    /**
     * mrp, stock_on_hand and isWishlisted are primitives, so when never set they read 0, 0 and
     * false, the same as real zero values.
     */
    @FieldName("temp_stock_on_hand")
    private int stock_on_hand;
    @FieldName("isWishlisted")
    private boolean isWishlisted;
    /**
     * "_id" and productId are separate keys held in separate fields.
     */
    @FieldName("_id")
    private String id;
    @FieldName("sellerName")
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
