package com.teldavio.android.commerce.Services.Network.RazorPayNetwork;

import t9.b_2;

public class RPOrderResponse {
    @b_2("isSuccessful")
    private Boolean isSuccessful;

    @b_2("error")
    private String error;

    @b_2("result")
    private MyOrderResultResponse result;

    public MyOrderResultResponse getResult() {
        return result;
    }

    /**
     * The boxed Boolean can be null when the field is absent, so check it before unboxing.
     */
    public Boolean getSuccessful() {
        return isSuccessful;
    }
}
