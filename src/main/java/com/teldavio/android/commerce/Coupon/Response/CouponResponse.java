/*
 * Gson envelope for a coupon lookup: a success flag, a record count, an error message and the list
 * of matching Coupon entries. toString leaves out the error text.
 */
package com.teldavio.android.commerce.Coupon.Response;

import com.teldavio.android.commerce.Coupon.Model.Coupon;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CouponResponse
{
    /**
     * A boxed Boolean, so it is null when the key is missing.
     */
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;

    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("records")
    private int records;

    @SerializedName("error")
    private String error;

    @SerializedName("result")
    private List<Coupon> result;

    public Boolean getSuccessful() {
        return isSuccessful;
    }

    public int getRecords() {
        return records;
    }

    public String getError() {
        return error;
    }

    public List<Coupon> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CouponResponse{" +
                "isSuccessful=" + isSuccessful +
                ", records=" + records +
                ", result=" + result +
                '}';
    }
}
