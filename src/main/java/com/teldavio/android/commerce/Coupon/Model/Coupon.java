package com.teldavio.android.commerce.Coupon.Model;

import t9.b_2;

/**
 * One coupon from a CouponResponse result list. Only code and promotions have getters; the other
 * fields are read only by toString.
 */
public class Coupon
{
    @b_2("couponStatus")
    private Boolean couponStatus;

    @b_2("code")
    private String code;

    @b_2("referalCode")
    private String referalCode;

    @b_2("couponType")
    private String couponType;

    @b_2("promotions")
    private Promotion promotions;

    public String getCode()
    {
        return code;
    }

    public Promotion getPromotions()
    {
        return promotions;
    }

    @Override
    public String toString()
    {
        return "Coupon{" +
                "couponStatus=" + couponStatus +
                ", code='" + code + '\'' +
                ", referalCode='" + referalCode + '\'' +
                ", couponType='" + couponType + '\'' +
                ", promotions=" + promotions +
                '}';
    }
}
