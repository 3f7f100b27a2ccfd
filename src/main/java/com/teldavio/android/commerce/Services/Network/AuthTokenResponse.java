/*
 * Gson reads the "token" field of a refresh-token reply into this holder; it stays null if the
 * field is absent.
 */
package com.teldavio.android.commerce.Services.Network;

import com.google.gson.annotations.SerializedName;

public class AuthTokenResponse {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
