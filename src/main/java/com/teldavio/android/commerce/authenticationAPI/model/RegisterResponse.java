/*
 * Gson model of a reply envelope holding a success flag, an error text and a result with the user
 * and tokens, each mapped by its JSON key.
 */
package com.teldavio.android.commerce.authenticationAPI.model;

import com.google.gson.annotations.SerializedName;

/** Reply of sign-up, sign-in, guest sign-up, password and profile calls. */
public class RegisterResponse {
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;
    @SerializedName("result")
    private RegisterResult registerResult;

    public Boolean getSuccessful() {
        return isSuccessful;
    }

    public String getError() {
        return error;
    }

    public RegisterResult getRegisterResult() {
        return registerResult;
    }
}
