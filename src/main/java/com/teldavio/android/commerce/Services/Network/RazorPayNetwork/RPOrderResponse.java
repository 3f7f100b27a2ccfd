/*
 * Envelope for an order reply, set by Gson: a success flag, an error string and the
 * MyOrderResultResponse result. Only the result and the flag have getters.
 */
package com.teldavio.android.commerce.Services.Network.RazorPayNetwork;

import com.google.gson.annotations.SerializedName;

public class RPOrderResponse {
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;

    @SerializedName("error")
    private String error;

    @SerializedName("result")
    private MyOrderResultResponse result;

    public MyOrderResultResponse getResult() {
        return result;
    }

    public Boolean getSuccessful() {
        return isSuccessful;
    }
}
