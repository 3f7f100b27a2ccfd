/*
 * Holds the result of placing an order: the order record and the team purchase details, filled
 * from JSON by Gson through the serialized names and passed between Android components as a
 * Parcelable. The parcel constructor reads the two nested objects in the same order that
 * writeToParcel writes them, so both must change together.
 */
package com.teldavio.android.commerce.Services.Network.RazorPayNetwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyPlaceOrderResult;

import com.google.gson.annotations.SerializedName;

public class MyOrderResultResponse implements Parcelable {

    @SerializedName("order")
    private OrderModelClass order;

    @SerializedName("team")
    private TeamBuyPlaceOrderResult team;

    /**
     * Reads order, then team; either one comes back null if it was written as null.
     */
    public MyOrderResultResponse(Parcel in) {
        order = in.readParcelable(OrderModelClass.class.getClassLoader());
        team = in.readParcelable(TeamBuyPlaceOrderResult.class.getClassLoader());
    }

    public static final Creator<MyOrderResultResponse> CREATOR = new Creator<MyOrderResultResponse>() {
        @Override
        public MyOrderResultResponse createFromParcel(Parcel in) {
            return new MyOrderResultResponse(in);
        }

        @Override
        public MyOrderResultResponse[] newArray(int size) {
            return new MyOrderResultResponse[size];
        }
    };

    public OrderModelClass getOrder() {
        return order;
    }

    public TeamBuyPlaceOrderResult getTeam() {
        return team;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
        dest.writeParcelable(team, flags);
    }
}
