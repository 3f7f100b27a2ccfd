package com.teldavio.android.commerce.cartData.Model;

import t9.b_2;

public class AllCart {
    @b_2("totalItems")
    private int totalItems;
    @b_2("isSuccessful")
    private Boolean isSuccessful;
    @b_2("message")
    private String message;
    @b_2("error")
    private String error;
    @b_2("records")
    private int records;

    @b_2("result")
    private AllCartResult allCartResult = null;

    /**
     * Returns the same field as getIsSuccessful. It can be null, so compare with Boolean.TRUE
     * instead of unboxing.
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

    /**
     * Primitive int, so it reads 0 both when unset and when there are no records.
     */
    public int getRecords() {
        return records;
    }

    public AllCartResult getAllCartResult() {
        return allCartResult;
    }


}
