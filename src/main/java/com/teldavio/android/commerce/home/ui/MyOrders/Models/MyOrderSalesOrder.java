/*
 * Holds a sales order as Gson maps it from JSON: ids, number, dates, status fields, quantity and
 * money totals, plus line items, contact details and the billing and shipping addresses. Getters
 * expose the line items, status, both addresses, dates, order number and customer name. The
 * Parcelable half writes and reads a fixed sequence of strings, one int and doubles, and the
 * constructor and writeToParcel must keep that sequence identical. Line items and addresses reach
 * callers through what Gson filled in.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrderSalesOrder implements Parcelable {

    @SerializedName("_id")
    private String _id;
    @SerializedName("customer_id")
    private String customer_id;
    @SerializedName("salesorder_id")
    private String salesorder_id;
    @SerializedName("salesorder_number")
    private String salesorder_number;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;
    @SerializedName("shipment_date")
    private String shipment_date;
    @SerializedName("customer_name")
    private String customer_name;
    @SerializedName("currency_code")
    private String currency_code;
    @SerializedName("shipped_status")
    private String shipped_status;
    @SerializedName("order_status")
    private String order_status;
    @SerializedName("total_quantity")
    private int total_quantity;
    @SerializedName("billing_address_id")
    private String billing_address_id;
    @SerializedName("shipping_address_id")
    private String shipping_address_id;

    /**
     * The four money fields are doubles; Gson maps JSON numbers into them, and a key absent from
     * the JSON leaves the value at 0.0.
     */
    @SerializedName("sub_total")
    private double sub_total;
    @SerializedName("shipping_charge")
    private double shipping_charge;
    @SerializedName("discount_total")
    private double discount_total;
    @SerializedName("total")
    private double total;

    /**
     * Each line item is mapped by Gson into a MyOrderLineItems; getLine_items returns this list as
     * stored, so an absent key yields null.
     */
    @SerializedName("line_items")
    private List<MyOrderLineItems> line_items;
    @SerializedName("contact_person_details")
    private List<Object> contact_person_details;
    /**
     * billing_address and shipping_address share the MyOrderSalesBillingAddress type, so both
     * expose the same getters.
     */
    @SerializedName("billing_address")
    private MyOrderSalesBillingAddress billing_address;
    @SerializedName("shipping_address")
    private MyOrderSalesBillingAddress shipping_address;

    /**
     * Reads the values in the order writeToParcel wrote them: eleven strings, one int, two
     * strings, then three doubles.
     */
    public MyOrderSalesOrder(Parcel in) {
        _id = in.readString();
        customer_id = in.readString();
        salesorder_id = in.readString();
        salesorder_number = in.readString();
        date = in.readString();
        status = in.readString();
        shipment_date = in.readString();
        customer_name = in.readString();
        // shipped_status comes before currency_code here, which differs from the declaration order
        // but matches writeToParcel; the two methods must agree, not the declarations.
        shipped_status = in.readString();
        currency_code = in.readString();
        order_status = in.readString();
        // total_quantity is the only int in the sequence and must be read with readInt at this
        // position, or every later value shifts.
        total_quantity = in.readInt();
        billing_address_id = in.readString();
        shipping_address_id = in.readString();
        // The three doubles are sub_total, discount_total and total, in the same order as the
        // three writeDouble calls below.
        sub_total = in.readDouble();
        discount_total = in.readDouble();
        total = in.readDouble();
    }

    public List<MyOrderLineItems> getLine_items() {
        return line_items;
    }

    public String getStatus() {
        return status;
    }

    public MyOrderSalesBillingAddress getBilling_address() {
        return billing_address;
    }

    public MyOrderSalesBillingAddress getShipping_address() {
        return shipping_address;
    }

    public String getDate() {
        return date;
    }

    public String getSalesorder_number() {
        return salesorder_number;
    }

    public String getShipment_date() {
        return shipment_date;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(customer_id);
        dest.writeString(salesorder_id);
        dest.writeString(salesorder_number);
        dest.writeString(date);
        dest.writeString(status);
        dest.writeString(shipment_date);
        dest.writeString(customer_name);
        dest.writeString(shipped_status);
        dest.writeString(currency_code);
        dest.writeString(order_status);
        dest.writeInt(total_quantity);
        dest.writeString(billing_address_id);
        dest.writeString(shipping_address_id);
        dest.writeDouble(sub_total);
        dest.writeDouble(discount_total);
        dest.writeDouble(total);
    }

    /**
     * The static CREATOR is what Parcelable lookups, including readParcelable in
     * MyOrdersResponseResult, use to rebuild this class.
     */
    public static final Creator<MyOrderSalesOrder> CREATOR = new Creator<MyOrderSalesOrder>() {
        @Override
        public MyOrderSalesOrder createFromParcel(Parcel in) {
            return new MyOrderSalesOrder(in);
        }

        @Override
        public MyOrderSalesOrder[] newArray(int size) {
            return new MyOrderSalesOrder[size];
        }
    };
}
