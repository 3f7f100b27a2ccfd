/*
 * Represents one order from MyOrdersResponse.result, with its tax breakdown, summary, payment data
 * and nested sales order. It implements Parcelable so OrderItemsArgs can carry it in a navigation
 * Bundle to OrderItems, which reads getTaxBreakDown and getSummary. The constructor reads what
 * writeToParcel wrote, field for field and in the same order. Nested objects travel through
 * typed-list and parcelable calls that depend on the nested classes' own CREATOR and
 * writeToParcel.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldavio.android.commerce.MyCart.Models.OrderRazorpay;
import com.teldavio.android.commerce.MyCart.Models.OrderSummary;
import com.teldavio.android.commerce.MyCart.Models.OrderTaxBreakDown;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrdersResponseResult implements Parcelable {

    @SerializedName("_id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("invoice")
    private String invoice;
    @SerializedName("teamId")
    private String teamId;
    /**
     * The elements are OrderTaxBreakDown entries; OrderItems hands this list to its adapter as the
     * rows it shows.
     */
    @SerializedName("taxBreakDown")
    private List<OrderTaxBreakDown> taxBreakDown;
    @SerializedName("summary")
    private OrderSummary summary;
    @SerializedName("razorpay")
    private OrderRazorpay razorpay;
    @SerializedName("salesOrder")
    private MyOrderSalesOrder salesOrder;
    @SerializedName("paymentMode")
    private String paymentMode;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("__v")
    private int __v;

    public MyOrdersResponseResult(Parcel in) {
        id = in.readString();
        userId = in.readString();
        invoice = in.readString();
        teamId = in.readString();
        // createTypedArrayList pairs with writeTypedList below; a list written as null reads back
        // as null.
        taxBreakDown = in.createTypedArrayList(OrderTaxBreakDown.CREATOR);
        // readParcelable pairs with writeParcelable, which records the class name, so the loader
        // passed here has to be able to find that class. A null that was written reads back as
        // null.
        summary = in.readParcelable(OrderSummary.class.getClassLoader());
        razorpay = in.readParcelable(OrderRazorpay.class.getClassLoader());
        // MyOrderSalesOrder is rebuilt through its own CREATOR, so only the fields that its
        // writeToParcel writes come back here.
        salesOrder = in.readParcelable(MyOrderSalesOrder.class.getClassLoader());
        paymentMode = in.readString();
        orderType = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        // The trailing int must stay last on both sides to match writeInt(__v) in writeToParcel.
        __v = in.readInt();
    }

    public List<OrderTaxBreakDown> getTaxBreakDown() {
        return taxBreakDown;
    }

    public OrderSummary getSummary() {
        return summary;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public MyOrderSalesOrder getSalesOrder() {
        return salesOrder;
    }

    public String getInvoce() {
        return invoice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(invoice);
        dest.writeString(teamId);
        // The typed list writes each element without its class name, which is why the reader has
        // to name OrderTaxBreakDown.CREATOR explicitly.
        dest.writeTypedList(taxBreakDown);
        // The flags are passed on to the nested objects so they write under the same conditions as
        // this one.
        dest.writeParcelable(summary, flags);
        dest.writeParcelable(razorpay, flags);
        dest.writeParcelable(salesOrder, flags);
        dest.writeString(paymentMode);
        dest.writeString(orderType);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeInt(__v);
    }

    public static final Creator<MyOrdersResponseResult> CREATOR = new Creator<MyOrdersResponseResult>() {
        @Override
        public MyOrdersResponseResult createFromParcel(Parcel in) {
            return new MyOrdersResponseResult(in);
        }

        @Override
        public MyOrdersResponseResult[] newArray(int size) {
            return new MyOrdersResponseResult[size];
        }
    };
}
