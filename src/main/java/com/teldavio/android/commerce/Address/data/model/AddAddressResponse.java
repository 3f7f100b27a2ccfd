/*
 * Gson model of the address-book replies: a success flag, an error message, and the address list
 * under the JSON key result.
 */
package com.teldavio.android.commerce.Address.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** Reply of the address book calls: the user's addresses after the change. */
public class AddAddressResponse {
    /**
     * A boxed Boolean, so it is null when the reply has no isSuccessful key.
     */
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;
    @SerializedName("result")
    private List<AddressModel> addressModel;

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public String getError() {
        return error;
    }

    public List<AddressModel> getAddressModel() {
        return addressModel;
    }
}
