package com.teldavio.android.commerce.home.ui.ProductDetails.data.modals;

import json.JsonKey;

/**
 * Product fields from the "result" object of a getProducts reply. Getters exist only for the
 * fields the screens read.
 */
public class SingleProductResult {

    @JsonKey("avatar")
    private String avatar=null;

    @JsonKey("catalog")
    private SingleProductCatalog singleProductCatalog=null;

    @JsonKey("category")
    private String category;

    @JsonKey("subCategory")
    private String subCategory;

    @JsonKey("description")
    private String description;

    @JsonKey("name")
    private String name;

    @JsonKey("_id")
    private String id;

    /**
     * price and teamBuyPrice arrive as strings, while the MRP is read as a number from
     * cf_mrp_unformatted.
     */
    @JsonKey("price")
    private String price;
    @JsonKey("teamBuyPrice")
    private String teamBuyPrice;
    @JsonKey("isWishlisted")
    private boolean isWishlisted;

    @JsonKey("sellerName")
    private String sellerName;
    @JsonKey("sellerAddress")
    private String sellerAddress;

    @JsonKey("sellerPincode")
    private int sellerPincode;


    @JsonKey("saleCount")
    private Integer saleCount;

    @JsonKey("specialMSG")
    private String specialMSG;

    @JsonKey("specialMSGColorCode")
    private String specialMSGColorCode;

    /**
     * maxOrderQty comes from cf_maxorderquantity and stock_on_hand from temp_stock_on_hand, and
     * both are plain ints.
     */
    @JsonKey("cf_maxorderquantity")
    private int maxOrderQty;


    @JsonKey("cf_mrp_unformatted")
    private double mrp;

    @JsonKey("temp_stock_on_hand")
    private int stock_on_hand;

    @JsonKey("checkOutSpecialMSG")
    private String checkOutSpecialMSG;


    public String getAvatar() {
        return avatar;
    }

    public double getMrp() {
        return mrp;
    }

    public SingleProductCatalog getSingleProductCatalog() {
        return singleProductCatalog;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getDescription() {
        return description;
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

    public boolean isWishlisted() {
        return isWishlisted;
    }

    public String getSellerName() {
        return sellerName;
    }


    public int getMaxOrderQty() {
        return maxOrderQty;
    }

    public String getSpecialMSG() {
        return specialMSG;
    }

    public int getStock_on_hand() {
        return stock_on_hand;
    }
}
