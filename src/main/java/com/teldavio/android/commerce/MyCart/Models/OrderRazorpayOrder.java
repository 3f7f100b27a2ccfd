/*
 * Carries the fields of a Razorpay order as Gson parses them from JSON, and moves them through a
 * Parcel. Only amount, id, currency and receipt have getters; the other fields still travel
 * through the Parcel. The Parcel constructor reads the twelve fields in exactly the order
 * writeToParcel writes them.
 */
package com.teldavio.android.commerce.MyCart.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderRazorpayOrder implements Parcelable
{
    @SerializedName("_id")
    private String _id;

    @SerializedName("id")
    private String id;

    @SerializedName("entity")
    private String entity;

    /**
     * Stored as an int, unlike the double prices in the other cart models; amount_paid and
     * amount_due below use the same type.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("amount_paid")
    private int amount_paid;

    @SerializedName("amount_due")
    private int amount_due;

    @SerializedName("currency")
    private String currency;

    @SerializedName("receipt")
    private String receipt;

    @SerializedName("offer_id")
    private String offer_id;

    @SerializedName("status")
    private String status;

    @SerializedName("attempts")
    private int attempts;

    /**
     * Kept as a String, so no date conversion happens in this class.
     */
    @SerializedName("created_at")
    private String created_at;

    /**
     * Reads back the four ints and eight strings in the order writeToParcel writes them. Swapping
     * two reads of the same type would not fail; it would silently exchange their values.
     */
    public OrderRazorpayOrder(Parcel in) {
        _id = in.readString();
        id = in.readString();
        entity = in.readString();
        amount = in.readInt();
        amount_paid = in.readInt();
        amount_due = in.readInt();
        currency = in.readString();
        receipt = in.readString();
        offer_id = in.readString();
        status = in.readString();
        attempts = in.readInt();
        created_at = in.readString();
    }

    public static final Creator<OrderRazorpayOrder> CREATOR = new Creator<OrderRazorpayOrder>() {
        @Override
        public OrderRazorpayOrder createFromParcel(Parcel in) {
            return new OrderRazorpayOrder(in);
        }

        @Override
        public OrderRazorpayOrder[] newArray(int size) {
            return new OrderRazorpayOrder[size];
        }
    };

    public int getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReceipt() {
        return receipt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(id);
        parcel.writeString(entity);
        parcel.writeInt(amount);
        parcel.writeInt(amount_paid);
        parcel.writeInt(amount_due);
        parcel.writeString(currency);
        parcel.writeString(receipt);
        parcel.writeString(offer_id);
        parcel.writeString(status);
        parcel.writeInt(attempts);
        parcel.writeString(created_at);
    }
}
