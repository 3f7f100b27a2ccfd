package com.teldavio.android.commerce.cartData.Model;

import t9.b_2;

/**
 * Private fields with no setters or constructor, so only something reading the quoted keys can
 * fill them; result has no getter here.
 */
public class AddToCart {

    @b_2("isSuccessful")
    private Boolean isSuccessful;
    @b_2("error")
    private String error;
    @b_2("records")
    private int records;
    @b_2("result")

    private AddToCartResult result;


    /**
     * Boxed Boolean stays null when never set, so unboxing it directly throws.
     */
    public Boolean getIsSuccessful() {

        return isSuccessful;
    }

    public String getError() {

        return error;
    }
}
