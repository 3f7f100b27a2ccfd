/*
 * Gson sets the fields of the cart-listing reply by key, and the getters expose the flag, the
 * texts, the record count and the nested result.
 */
package com.teldavio.android.commerce.cartData.Model;

import com.google.gson.annotations.SerializedName;

public class AllCart {
    /**
     * Like records, this stays 0 if the key is missing, and it has no getter.
     */
    @SerializedName("totalItems")
    private int totalItems;
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    private String error;
    @SerializedName("records")
    private int records;

    @SerializedName("result")
    private AllCartResult allCartResult = null;

    /**
     * This reads the same field as getIsSuccessful, and both may return null.
     */
    public Boolean getSuccessful() {
        return isSuccessful;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public int getRecords() {
        return records;
    }

    public AllCartResult getAllCartResult() {
        return allCartResult;
    }


}
