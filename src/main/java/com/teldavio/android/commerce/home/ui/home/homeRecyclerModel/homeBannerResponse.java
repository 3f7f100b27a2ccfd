/*
 * Gson fills this from a banner response: a success flag and a result list of HomeBannerModel.
 * Both are read through getters, and no setters exist.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerModel;

import com.teldavio.android.commerce.home.HomeBannerModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class homeBannerResponse {
    @SerializedName("isSuccessful")
    private boolean isSuccessful;

    @SerializedName("result")
    private List<HomeBannerModel> result;

    public List<HomeBannerModel> getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
