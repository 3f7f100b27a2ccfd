/*
 * Gson target for the list endpoint's JSON envelope: the result array becomes a list of
 * AllPriceDropResult, with the success flag and error text alongside it.
 */
package com.teldavio.android.commerce.PriceDrop.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PriceDrop {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("records")
    private int records;
    @SerializedName("result")
    private List<AllPriceDropResult> allPriceDropResult;
    @SerializedName("totalItems")
    private int totalItems;
    @SerializedName("error")
    private String error;
    @SerializedName("message")
    private String message;

    public List<AllPriceDropResult> getAllPriceDropResult() {
        return allPriceDropResult;
    }

    public String getError() {
        return error;
    }

    /**
     * The boxed Boolean is null when the key is absent, so unboxing it directly throws.
     */
    public Boolean getSuccessful() {
        return isSuccessful;
    }
}
