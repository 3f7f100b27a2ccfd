/*
 * Holds a postal address with street, city, state, zip, country, codes, fax, phone and attention
 * line, as Gson maps it from JSON. MyOrderSalesOrder uses this one class for both its billing and
 * its shipping address. The constructor and writeToParcel move all eleven string fields through a
 * Parcel in the same order, so the two sequences must stay aligned when fields change. Getters
 * exist only for address, city, phone, state and zip.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyOrderSalesBillingAddress implements Parcelable {

    @SerializedName("address")
    private String address;
    @SerializedName("street2")
    private String street2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zip")
    private String zip;
    @SerializedName("country")
    private String country;
    @SerializedName("country_code")
    private String country_code;
    @SerializedName("state_code")
    private String state_code;
    @SerializedName("fax")
    private String fax;
    @SerializedName("phone")
    private String phone;
    @SerializedName("attention")
    private String attention;

    /**
     * The eleven readString calls mirror the eleven writeString calls in writeToParcel one for
     * one. All fields are strings, so a reordering would not fail; it would silently swap values.
     */
    public MyOrderSalesBillingAddress(Parcel in) {
        address = in.readString();
        street2 = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        country = in.readString();
        country_code = in.readString();
        state_code = in.readString();
        fax = in.readString();
        phone = in.readString();
        attention = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(street2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeString(country_code);
        dest.writeString(state_code);
        dest.writeString(fax);
        dest.writeString(phone);
        dest.writeString(attention);
    }

    /**
     * Parcelable lookups need this static CREATOR, which rebuilds an address from the constructor
     * above.
     */
    public static final Creator<MyOrderSalesBillingAddress> CREATOR = new Creator<MyOrderSalesBillingAddress>() {
        @Override
        public MyOrderSalesBillingAddress createFromParcel(Parcel in) {
            return new MyOrderSalesBillingAddress(in);
        }

        @Override
        public MyOrderSalesBillingAddress[] newArray(int size) {
            // The returned array holds only nulls.
            return new MyOrderSalesBillingAddress[size];
        }
    };
}
