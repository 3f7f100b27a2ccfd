/*
 * Holds the money totals of an order summary as six doubles parsed by Gson and passed between
 * components through a Parcel. The getters return the stored values unchanged and no total is
 * recomputed here. So orderTotal is whatever the JSON held, not a sum of the other fields.
 */
package com.teldavio.android.commerce.MyCart.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderSummary implements Parcelable {



    public static final Creator<OrderSummary> CREATOR = new Creator<OrderSummary>() {
        @Override
        public OrderSummary createFromParcel(Parcel in) {
            return new OrderSummary(in);
        }

        @Override
        public OrderSummary[] newArray(int size) {
            return new OrderSummary[size];
        }
    };
    /**
     * The JSON key is itemsTotal, with an s, while the field and its getter use itemTotal.
     */
    @SerializedName("itemsTotal")
    private double itemTotal;
    @SerializedName("discountOnItems")
    private double discountOnItems;
    @SerializedName("orderTotal")
    private double orderTotal;
    @SerializedName("shipping_charge")
    private double shipping_charge;
    @SerializedName("totalSavings")
    private double totalSavings;
    @SerializedName("couponDiscount")
    private double couponDiscount;

    /**
     * All six values are doubles, so reading them in the wrong order would not fail at runtime; it
     * would just move one amount into another field. For this reason the reads follow
     * writeToParcel line for line.
     */
    public OrderSummary(Parcel in) {
        itemTotal = in.readDouble();
        discountOnItems = in.readDouble();
        orderTotal = in.readDouble();
        shipping_charge = in.readDouble();
        totalSavings = in.readDouble();
        couponDiscount = in.readDouble();
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public double getShipping_charge() {
        return shipping_charge;
    }

    public double getDiscountOnItems() {
        return discountOnItems;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public double getTotalSavings() {
        return totalSavings;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(itemTotal);
        parcel.writeDouble(discountOnItems);
        parcel.writeDouble(orderTotal);
        parcel.writeDouble(shipping_charge);
        parcel.writeDouble(totalSavings);
        parcel.writeDouble(couponDiscount);
    }
}
