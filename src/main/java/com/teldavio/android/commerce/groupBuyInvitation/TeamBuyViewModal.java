package com.teldavio.android.commerce.groupBuyInvitation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.cartData.Model.AllCart;

import java.util.Map;

/** A team buy's details, and joining or rejecting the team, through TeamResponseData. */
public class TeamBuyViewModal extends AndroidViewModel {
    public TeamResponseData data;

    public TeamBuyViewModal(@NonNull Application application) {
        super(application);
        data = new TeamResponseData(application);
    }

    /** Joins the team; the value is null when the server refused. */
    public LiveData<AllCart> getMsg(String teamTag, Map<String, String> params) {
        return data.getTeamJoinResponse(teamTag, params);
    }

    public LiveData<AllCart> getRejectLiveData(String teamTag, Map<String, String> params) {
        return data.getTeamRejectResponse(teamTag, params);
    }

    public LiveData<AllCart> getTeamDetailsLiveData(String teamTag) {
        return data.getTeamDetails(teamTag);
    }
}
