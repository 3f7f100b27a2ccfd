package com.teldavio.android.commerce.Address.data.model;

import com.google.gson.annotations.SerializedName;

/** Reply of the pincode and deal checks; result is the message shown. */
public class CheckPinCodeResponse {
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
