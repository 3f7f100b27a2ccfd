/*
 * Gson model of one product in a GoingAwaySoon result list, with read-only getters for the values
 * shown on screen. Prices arrive as strings, except the MRP, which is a double.
 */
package com.teldavio.android.commerce.home.ui.home.data.Modal.Product;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductResult {

    @SerializedName("_id")
    private String id;
    @SerializedName("productCatalog")
    private String productCatalog;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    /**
     * Primitive field: if the JSON omits cf_mrp_unformatted, getCf_mrp_unformatted returns 0.0
     * rather than null.
     */
    @SerializedName("cf_mrp_unformatted")
    private double cf_mrp_unformatted; // mrp
    @SerializedName("teamBuyPrice")
    private String teamBuyPrice;
    @SerializedName("category")
    private String category;
    @SerializedName("subCategory")
    private String subCategory;
    @SerializedName("date")
    private String date;
    /**
     * The JSON key is sellerName, exposed through getSeller.
     */
    @SerializedName("sellerName")
    private String seller;
    @SerializedName("saleCount")
    private Integer saleCount;
    @SerializedName("approval")
    private Boolean approval;
    @SerializedName("rating")
    private List<Object> rating = null;
    /**
     * A missing isWishlisted key parses as false.
     */
    @SerializedName("isWishlisted")
    private boolean isWishlisted;


    @SerializedName("__v")
    private Integer version;

    /**
     * Read from the JSON key temp_stock_on_hand; a missing key leaves 0.
     */
    @SerializedName("temp_stock_on_hand")
    private int stock_on_hand;

    @SerializedName("avatar")
    private String avatar = null;

    public String getAvatar() {
        return avatar;
    }

    public double getCf_mrp_unformatted() {
        return cf_mrp_unformatted;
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

    public Integer getSaleCount() {
        return saleCount;
    }

    public String getSeller() {
        return seller;
    }

    public int getStock_on_hand() {
        return stock_on_hand;
    }

    public String getTeamBuyPrice() {
        return teamBuyPrice;
    }

    public boolean isWishlisted() {
        return isWishlisted;
    }
}
