/*
 * Holds one line of a sales order: product and variant ids, name, price, quantity, discounts and
 * totals. Gson fills the fields from the JSON keys named in @SerializedName. The class also
 * implements Parcelable so it can travel inside a Bundle. Parcel stores no field names, so the
 * constructor and writeToParcel have to read and write the same fields in the same order with the
 * same types. A new field must be added at the same position in both methods. Only name and
 * quantity are exposed through getters.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyOrderLineItems implements Parcelable {

    @SerializedName("line_item_id")
    private String line_item_id;
    @SerializedName("variant_id")
    private String variant_id;
    @SerializedName("item_id")
    private String item_id;
    @SerializedName("is_returnable")
    private boolean is_returnable;
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("item_order")
    private String item_order;
    @SerializedName("rate")
    private double rate;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("unit")
    private String unit;
    @SerializedName("discount_amount")
    private double discount_amount;
    @SerializedName("discount")
    private double discount;
    @SerializedName("item_total")
    private double item_total;
    @SerializedName("item_sub_total")
    private double item_sub_total;
    @SerializedName("product_type")
    private String product_type;
    @SerializedName("item_type")
    private String item_type;
    @SerializedName("image_name")
    private String image_name;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; shifting one read puts every
     * later value into the wrong field.
     */
    public MyOrderLineItems(Parcel in) {
        line_item_id = in.readString();
        variant_id = in.readString();
        item_id = in.readString();
        // A boolean is stored as one byte: 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        is_returnable = in.readByte() != 0;
        product_id = in.readString();
        name = in.readString();
        description = in.readString();
        item_order = in.readString();
        rate = in.readDouble();
        // quantity is the only int in the sequence, written with writeInt, so it must be read with
        // readInt at this position.
        quantity = in.readInt();
        unit = in.readString();
        discount_amount = in.readDouble();
        discount = in.readDouble();
        item_total = in.readDouble();
        item_sub_total = in.readDouble();
        product_type = in.readString();
        item_type = in.readString();
        image_name = in.readString();
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(line_item_id);
        dest.writeString(variant_id);
        dest.writeString(item_id);
        dest.writeByte((byte) (is_returnable ? 1 : 0));
        dest.writeString(product_id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(item_order);
        dest.writeDouble(rate);
        dest.writeInt(quantity);
        dest.writeString(unit);
        dest.writeDouble(discount_amount);
        dest.writeDouble(discount);
        dest.writeDouble(item_total);
        dest.writeDouble(item_sub_total);
        dest.writeString(product_type);
        dest.writeString(item_type);
        dest.writeString(image_name);
    }

    /**
     * The Parcelable mechanism looks up a static field named CREATOR to rebuild instances, so the
     * name and the static final modifier must stay.
     */
    public static final Creator<MyOrderLineItems> CREATOR = new Creator<MyOrderLineItems>() {
        @Override
        public MyOrderLineItems createFromParcel(Parcel in) {
            return new MyOrderLineItems(in);
        }

        @Override
        public MyOrderLineItems[] newArray(int size) {
            // Creates an array of nulls of the requested size, for callers that unparcel arrays of
            // this type.
            return new MyOrderLineItems[size];
        }
    };
}
