/*
 * Holds a product's catalog attributes as read from JSON by Gson and lets them travel between
 * Android components as a Parcelable. The JSON key variety lands in the field value. Writing and
 * reading go through the parcel in one fixed field order.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.data.modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SingleProductCatalog implements Parcelable {


    @SerializedName("origin")
    private String origin;

    @SerializedName("variety")
    private String value;

    @SerializedName("weight")
    private String weight;

    @SerializedName("height")
    private String height;

    @SerializedName("packagingType")
    private String packagingType;

    @SerializedName("shelflife")
    private String shelflife;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("cf_countryoforigin")
    private String cf_countryoforigin;

    public SingleProductCatalog() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place without the other shifts every later string.
     */
    public SingleProductCatalog(Parcel in) {
        origin = in.readString();
        value = in.readString();
        weight = in.readString();
        height = in.readString();
        packagingType = in.readString();
        shelflife = in.readString();
        manufacturer = in.readString();
        cf_countryoforigin = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<SingleProductCatalog> CREATOR = new Creator<SingleProductCatalog>() {
        @Override
        public SingleProductCatalog createFromParcel(Parcel in) {
            return new SingleProductCatalog(in);
        }

        @Override
        public SingleProductCatalog[] newArray(int size) {
            return new SingleProductCatalog[size];
        }
    };

    public String getCf_countryoforigin() {
        return cf_countryoforigin;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(origin);
        dest.writeString(value);
        dest.writeString(weight);
        dest.writeString(height);
        dest.writeString(packagingType);
        dest.writeString(shelflife);
        dest.writeString(manufacturer);
        dest.writeString(cf_countryoforigin);
    }
}
