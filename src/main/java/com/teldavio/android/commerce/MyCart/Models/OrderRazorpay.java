/*
 * Wraps a record id together with its nested Razorpay order and makes the pair parcelable. The
 * nested order is written with writeParcelable and read back with readParcelable using
 * OrderRazorpayOrder's class loader. For that to work, OrderRazorpayOrder's own read and write
 * order must match as well.
 */
package com.teldavio.android.commerce.MyCart.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderRazorpay implements Parcelable
{
    @SerializedName("_id")
    private String _id;

    @SerializedName("order")
    private OrderRazorpayOrder order;




    public OrderRazorpay(Parcel in) {
        _id = in.readString();
        order = in.readParcelable(OrderRazorpayOrder.class.getClassLoader());

    }

    public static final Creator<OrderRazorpay> CREATOR = new Creator<OrderRazorpay>() {
        @Override
        public OrderRazorpay createFromParcel(Parcel in) {
            return new OrderRazorpay(in);
        }

        @Override
        public OrderRazorpay[] newArray(int size) {
            return new OrderRazorpay[size];
        }
    };

    public OrderRazorpayOrder getOrder() {
        return order;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeParcelable(order, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
