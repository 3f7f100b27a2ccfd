/*
 * Gson model for a coupon's promotion terms: validity dates, fixed discount, percentage, cap and
 * minimum order price. Every value is kept as the raw JSON string, so callers must parse numbers
 * and dates themselves.
 */
package com.teldavio.android.commerce.Coupon.Model;

import com.google.gson.annotations.SerializedName;

public class Promotion
{

    @SerializedName("validFrom")
    private String validFrom;

    public String getDiscountAmount()
    {
        return DiscountAmount;
    }

    public String getMinOrderPrice()
    {
        return MinOrderPrice;
    }

    public String getMaxDiscount()
    {
        return MaxDiscount;
    }

    public String getDiscountPercent()
    {
        return DiscountPercent;
    }

    public String getValidTill()
    {
        return validTill;
    }

    @SerializedName("validTill")
    private String validTill;

    @SerializedName("discountAmount")
    private String DiscountAmount;

    @SerializedName("minOrderPrice")
    private String MinOrderPrice;

    @SerializedName("maxDiscount")
    private String MaxDiscount;

    @SerializedName("discountPercent")
    private String DiscountPercent;
}
