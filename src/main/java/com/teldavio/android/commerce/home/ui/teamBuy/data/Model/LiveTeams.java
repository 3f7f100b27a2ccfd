package com.teldavio.android.commerce.home.ui.teamBuy.data.Model;

import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.util.List;

import t9.b_2;

public class LiveTeams {

    @b_2("result")
    private List<AllCartResult> result = null;
    @b_2("isSuccessful")
    private Boolean isSuccessful;
    @b_2("error")
    private String error;

    public List<AllCartResult> getResult() {
        return result;
    }

    /**
     * Boxed and null until set, so unboxing it straight into a boolean throws
     * NullPointerException.
     */
    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public String getError() {
        return error;
    }

}
