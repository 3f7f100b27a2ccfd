/*
 * Gson maps a response envelope made of a success flag, a record count, a result list and an error
 * text; only the flag and the list have getters.
 */
package com.teldavio.android.commerce.home.ui.notifiy.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotifiyResponse {

    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("records")
    private Integer records;
    @SerializedName("result")
    private List<NotifyResponseResult> result = null;
    @SerializedName("error")
    private String error;

    public List<NotifyResponseResult> getResult() {
        return result;
    }

    public Boolean getSuccessful() {
        return isSuccessful;
    }
}
