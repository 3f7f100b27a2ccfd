/*
 * Gson model of an auth reply's result: the user, an access token, a refresh token and the default
 * address, exposed through getters only.
 */
package com.teldavio.android.commerce.authenticationAPI.model;

import com.teldavio.android.commerce.Address.data.model.AddressModel;

import com.google.gson.annotations.SerializedName;

/** The signed-in user with its tokens and default address. */
public class RegisterResult {
    @SerializedName("user")
    private UserResponse user;
    /**
     * There are no setters, so these values come only from Gson filling the fields by reflection.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("refreshToken")
    private String refreshToken;
    @SerializedName("defaultAddress")
    private AddressModel defaultAddress;

    public UserResponse getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public AddressModel getDefaultAddress() {
        return defaultAddress;
    }
}
