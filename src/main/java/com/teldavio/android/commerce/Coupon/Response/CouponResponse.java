package com.teldavio.android.commerce.Coupon.Response;

import com.teldavio.android.commerce.Coupon.Model.Coupon;

import java.util.List;

import t9.b_2;

/**
 * Body of the coupon lookup. getSuccessful() returns null, not false, when the field is absent.
 * toString leaves out error.
 */
public class CouponResponse
{
    @b_2("isSuccessful")
    private Boolean isSuccessful;

    @b_2("records")
    private int records;

    @b_2("error")
    private String error;

    @b_2("result")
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
