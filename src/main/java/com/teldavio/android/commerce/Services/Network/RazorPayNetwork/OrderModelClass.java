/*
 * Models one order record as returned by the orders endpoint. It carries ids, payment mode and
 * type, timestamps, and nested payment, sales-order and summary objects, all bound from JSON by
 * Gson through the serialized names. It is Parcelable so it can travel inside
 * MyOrderResultResponse. Parcel data is read by position, so the parcel constructor and
 * writeToParcel must list the eleven fields in one identical order; any mismatch shifts every
 * later value.
 */
package com.teldavio.android.commerce.Services.Network.RazorPayNetwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldavio.android.commerce.MyCart.Models.OrderRazorpay;
import com.teldavio.android.commerce.MyCart.Models.OrderSummary;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrderSalesOrder;

import com.google.gson.annotations.SerializedName;

public class OrderModelClass implements Parcelable {
    @SerializedName("_id")
    private String _id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("teamId")
    private String teamId;

    @SerializedName("razorpay")
    private OrderRazorpay razorpay;

    @SerializedName("paymentMode")
    private String paymentMode;

    @SerializedName("orderType")
    private String orderType;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("__v")
    private String __v;

    @SerializedName("salesOrder")
    private MyOrderSalesOrder salesOrder;

    @SerializedName("summary")
    private OrderSummary summary;

    /**
     * Strings and nested Parcelables are read interleaved exactly as written: the three ids,
     * razorpay, two strings, two timestamps, __v, then salesOrder and summary. Adding a field
     * means inserting it at the same position in both places.
     */
    public OrderModelClass(Parcel in) {
        _id = in.readString();
        userId = in.readString();
        teamId = in.readString();
        razorpay = in.readParcelable(OrderRazorpay.class.getClassLoader());
        paymentMode = in.readString();
        orderType = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        __v = in.readString();
        salesOrder = in.readParcelable(MyOrderSalesOrder.class.getClassLoader());
        summary = in.readParcelable(OrderSummary.class.getClassLoader());
    }

    /**
     * Used by the framework, and by readParcelable in MyOrderResultResponse, to rebuild instances;
     * newArray backs typed array creation.
     */
    public static final Creator<OrderModelClass> CREATOR = new Creator<OrderModelClass>() {
        @Override
        public OrderModelClass createFromParcel(Parcel in) {
            return new OrderModelClass(in);
        }

        @Override
        public OrderModelClass[] newArray(int size) {
            return new OrderModelClass[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public OrderRazorpay getRazorpay() {
        return razorpay;
    }

    public MyOrderSalesOrder getSalesOrder() {
        return salesOrder;
    }

    public OrderSummary getSummary() {
        return summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId, teamId, orderType, updatedAt and __v have no getters here but are still written,
        // so they survive a parcel round trip.
        dest.writeString(_id);
        dest.writeString(userId);
        dest.writeString(teamId);
        dest.writeParcelable(razorpay, flags);
        dest.writeString(paymentMode);
        dest.writeString(orderType);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(__v);
        dest.writeParcelable(salesOrder, flags);
        dest.writeParcelable(summary, flags);
    }
}
