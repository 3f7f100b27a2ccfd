/*
 * Gson model for one coupon entry, with each JSON key bound through @SerializedName. Only the code
 * and the nested Promotion have getters; the status, referalCode and couponType fields are read
 * only by toString, which prints every field for logging.
 */
package com.teldavio.android.commerce.Coupon.Model;

import com.google.gson.annotations.SerializedName;

public class Coupon
{
    /**
     * A boxed Boolean, so it stays null when the JSON omits the key.
     */
    @SerializedName("couponStatus")
    private Boolean couponStatus;

    @SerializedName("code")
    private String code;

    @SerializedName("referalCode")
    private String referalCode;

    @SerializedName("couponType")
    private String couponType;

    @SerializedName("promotions")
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
