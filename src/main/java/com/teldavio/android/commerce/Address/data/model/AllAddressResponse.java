/*
 * Gson model of the apartments-list reply; result is null when the JSON has no result key.
 */
package com.teldavio.android.commerce.Address.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** Reply of the apartments list. */
public class AllAddressResponse {
    @SerializedName("result")
    private List<AddressModel> result;

    public List<AddressModel> getResult() {
        return result;
    }
}
