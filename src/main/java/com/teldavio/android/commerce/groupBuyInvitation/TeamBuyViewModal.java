package com.teldavio.android.commerce.groupBuyInvitation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.RPOrderResponse;
import com.teldavio.android.commerce.cartData.CartData;
import com.teldavio.android.commerce.cartData.Model.AllCart;

import java.util.Map;

/**
 * A team buy's details, its coupon, and joining or rejecting the team, through TeamResponseData;
 * the team's orders go through CartData's order calls, as the cart's do.
 */
public class TeamBuyViewModal extends AndroidViewModel {
    public TeamResponseData data;
    public CartData cartData;

    public TeamBuyViewModal(@NonNull Application application) {
        super(application);
        data = new TeamResponseData(application);
        cartData = new CartData(application);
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

    public LiveData<AllCart> postRemoveCouponTeamDetailsLiveData(String teamTag, Map<String, String> params) {
        return data.postRemoveCouponTeamDetails(teamTag, params);
    }

    public LiveData<RPOrderResponse> razorPayCreateOrder(Map<String, Object> createOrderMap) {
        return cartData.razorPayCreateOrder(createOrderMap);
    }

    public LiveData<RPOrderResponse> razorPayVerifyOrder(Map<String, String> verifyMap) {
        return cartData.razorPayVerifyOrder(verifyMap);
    }
}
