/*
 * Gson fills this from a deals response: a success flag, a record count and a result list of
 * homeDealsResultModel. Only the flag and the list have getters.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class homeDealsModel {

    @SerializedName("isSuccessful")
    private boolean isSuccessful;

    @SerializedName("records")
    private int records;

    @SerializedName("result")
    private List<homeDealsResultModel> result;

    public List<homeDealsResultModel> getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
