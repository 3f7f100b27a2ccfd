/*
 * Gson target for the single-deal JSON envelope, returned by both the detail request and the
 * eligibility request; its result is one SingleAllPriceDropResult rather than a list.
 */
package com.teldavio.android.commerce.PriceDrop.Model;

import com.google.gson.annotations.SerializedName;

public class SinglePriceDrop {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("records")
    private int records;
    @SerializedName("result")
    private SingleAllPriceDropResult singleAllPriceDropResult;
    @SerializedName("totalItems")
    private int totalItems;
    @SerializedName("error")
    private String error;
    @SerializedName("message")
    private String message;

    public String getError() {
        return error;
    }

    public SingleAllPriceDropResult getSingleAllPriceDropResult() {
        return singleAllPriceDropResult;
    }

    public Boolean getSuccessful() {
        return isSuccessful;
    }

    /**
     * Unlike PriceDrop, this class exposes message, which gives callers the server's text
     * alongside the error field.
     */
    public String getMessage() {
        return message;
    }
}
