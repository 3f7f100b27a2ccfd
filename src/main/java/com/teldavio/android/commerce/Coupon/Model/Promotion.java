package com.teldavio.android.commerce.Coupon.Model;

import t9.b_2;

/**
 * Promotion terms of a Coupon. Every amount and date is kept as a String, so callers must parse
 * them before comparing or computing. validFrom has no getter.
 */
public class Promotion
{

    @b_2("validFrom")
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

    @b_2("validTill")
    private String validTill;

    @b_2("discountAmount")
    private String DiscountAmount;

    @b_2("minOrderPrice")
    private String MinOrderPrice;

    @b_2("maxDiscount")
    private String MaxDiscount;

    @b_2("discountPercent")
    private String DiscountPercent;
}
