/*
 * Gson model of a team-listing response: a success flag, an error message and a list of
 * AllCartResult entries, each exposed only through a getter.
 */
package com.teldavio.android.commerce.home.ui.teamBuy.data.Model;

import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveTeams {

    /**
     * Stays null when the JSON has no result key, so callers should check it before iterating.
     */
    @SerializedName("result")
    private List<AllCartResult> result = null;
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;

    public List<AllCartResult> getResult() {
        return result;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public String getError() {
        return error;
    }

}
