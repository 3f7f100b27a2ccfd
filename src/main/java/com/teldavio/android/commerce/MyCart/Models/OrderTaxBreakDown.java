/*
 * Describes one product line of an order's tax breakdown, as parsed by Gson. It holds price,
 * discount, per-unit and total figures with and without GST, and the tax applied. Only avatar,
 * name, product_id, rate and quantity have getters; the other fields are still written to and read
 * from the Parcel. All seventeen fields go through writeToParcel and the Parcel constructor in one
 * shared order.
 */
package com.teldavio.android.commerce.MyCart.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderTaxBreakDown implements Parcelable
{
    @SerializedName("product_id")
    private String product_id;

    @SerializedName("name")
    private String name;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("item_id")
    private  String item_id;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("mrp")
    private double mrp;

    @SerializedName("teamBuyPrice")
    private double teamBuyPrice;


    @SerializedName("discount")
    private double discount;

    @SerializedName("rate")
    private double rate;

    @SerializedName("rate_without_gst")
    private double rate_without_gst;

    @SerializedName("total_rate_without_gst")
    private double total_rate_without_gst;

    @SerializedName("tax_name")
    private String tax_name;

    /**
     * An int, so it holds whole percentages only, while the tax amounts beside it are doubles.
     */
    @SerializedName("tax_percentage")
    private int tax_percentage;

    @SerializedName("tax_amount")
    private  double tax_amount;

    @SerializedName("total_tax_amount")
    private double total_tax_amount;

    @SerializedName("item_total")
    private double item_total;

    @SerializedName("unit")
    private String unit;

    /**
     * Rebuilds a line from a Parcel. item_id sits between avatar and quantity both here and in
     * writeToParcel, so any new field must be added at the same spot in each.
     */
    public OrderTaxBreakDown(Parcel in) {
        product_id = in.readString();
        name = in.readString();
        avatar = in.readString();
        item_id=in.readString();
        quantity = in.readInt();
        mrp = in.readDouble();
        teamBuyPrice = in.readDouble();
        discount = in.readDouble();
        rate = in.readDouble();
        rate_without_gst = in.readDouble();
        total_rate_without_gst = in.readDouble();
        tax_name = in.readString();
        tax_percentage = in.readInt();
        tax_amount = in.readDouble();
        total_tax_amount = in.readDouble();
        item_total = in.readDouble();
        unit = in.readString();
    }

    /**
     * Android uses this to rebuild single lines, and arrays of lines, from a Parcel.
     */
    public static final Creator<OrderTaxBreakDown> CREATOR = new Creator<OrderTaxBreakDown>() {
        @Override
        public OrderTaxBreakDown createFromParcel(Parcel in) {
            return new OrderTaxBreakDown(in);
        }

        @Override
        public OrderTaxBreakDown[] newArray(int size) {
            return new OrderTaxBreakDown[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public double getRate() {
        return rate;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes strings, ints and doubles in the order the constructor reads them. A Parcel
        // stores no field names, only positions.
        parcel.writeString(product_id);
        parcel.writeString(name);
        parcel.writeString(avatar);
        parcel.writeString(item_id);
        parcel.writeInt(quantity);
        parcel.writeDouble(mrp);
        parcel.writeDouble(teamBuyPrice);
        parcel.writeDouble(discount);
        parcel.writeDouble(rate);
        parcel.writeDouble(rate_without_gst);
        parcel.writeDouble(total_rate_without_gst);
        parcel.writeString(tax_name);
        parcel.writeInt(tax_percentage);
        parcel.writeDouble(tax_amount);
        parcel.writeDouble(total_tax_amount);
        parcel.writeDouble(item_total);
        parcel.writeString(unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
