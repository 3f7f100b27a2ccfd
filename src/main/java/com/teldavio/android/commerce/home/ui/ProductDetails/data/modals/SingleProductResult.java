/*
 * Carries one product's fields as parsed by Gson from the result object, including prices, seller
 * data, stock and messages, with a nested catalog. Prices arrive as strings while the MRP is a
 * double, and several numeric fields are primitives.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.data.modals;

import com.google.gson.annotations.SerializedName;

public class SingleProductResult {

    @SerializedName("avatar")
    private String avatar=null;

    @SerializedName("catalog")
    private SingleProductCatalog singleProductCatalog=null;

    @SerializedName("category")
    private String category;

    @SerializedName("subCategory")
    private String subCategory;

    @SerializedName("description")
    private String description;

    @SerializedName("name")
    private String name;

    @SerializedName("_id")
    private String id;

    @SerializedName("price")
    private String price;
    @SerializedName("teamBuyPrice")
    private String teamBuyPrice;
    /**
     * Primitive fields such as this one default to false or 0 when the JSON omits their key, so a
     * missing value cannot be told apart from a real false or 0.
     */
    @SerializedName("isWishlisted")
    private boolean isWishlisted;

    @SerializedName("sellerName")
    private String sellerName;
    @SerializedName("sellerAddress")
    private String sellerAddress;

    @SerializedName("sellerPincode")
    private int sellerPincode;


    /**
     * Boxed Integer, so an absent key leaves it null rather than 0.
     */
    @SerializedName("saleCount")
    private Integer saleCount;

    @SerializedName("specialMSG")
    private String specialMSG;

    @SerializedName("specialMSGColorCode")
    private String specialMSGColorCode;

    @SerializedName("cf_maxorderquantity")
    private int maxOrderQty;


    /**
     * Read from the cf_mrp_unformatted key as a double, unlike price and teamBuyPrice, which stay
     * strings.
     */
    @SerializedName("cf_mrp_unformatted")
    private double mrp;

    /**
     * Stock on hand from the temp_stock_on_hand key; it is 0 both when that value is 0 and when
     * the key is missing.
     */
    @SerializedName("temp_stock_on_hand")
    private int stock_on_hand;

    @SerializedName("checkOutSpecialMSG")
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
