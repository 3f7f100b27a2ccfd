/*
 * Holds one cart line item as parsed from JSON and lets it travel between Android components as a
 * Parcel. Gson fills the private fields from the keys named in each @SerializedName, and some keys
 * differ from the field names: productId fills product and cf_coupon_code fills couponCode.
 * writeToParcel and the Parcel constructor must handle the same twenty fields in the same order
 * and with the same types, or every value after the first mismatch is read from the wrong bytes.
 */
package com.teldavio.android.commerce.MyCart.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AllCartProducts implements Parcelable
{
    /**
     * Rebuilds an item from a Parcel written by writeToParcel. Each read must mirror the write
     * sequence there, so a new field has to be added at the same position in both.
     */
    public AllCartProducts(Parcel parcel) {
        _id=parcel.readString();
        product=parcel.readString();
        quantity=parcel.readInt();
        rate=parcel.readDouble();
        avatar=parcel.readString();
        name=parcel.readString();
        item_id=parcel.readString();
        item_name=parcel.readString();
        // The flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        isWishlisted=parcel.readByte()!=0;
        unit=parcel.readString();
        description=parcel.readString();
        brand=parcel.readString();
        manufacturer=parcel.readString();
        cf_discount=parcel.readInt();
        cf_mrp_unformatted=parcel.readDouble();
        couponCode=parcel.readString();
        teamBuyPrice=parcel.readDouble();
        cf_vendor_name=parcel.readString();
        priceDropStartDate=parcel.readString();
        priceDropEndDate=parcel.readString();
    }

    /**
     * Lets Android recreate single items, and arrays of them, from a Parcel.
     */
    public static final Creator<AllCartProducts> CREATOR = new Creator<AllCartProducts>() {
        @Override
        public AllCartProducts createFromParcel(Parcel in) {
            return new AllCartProducts(in);
        }

        @Override
        public AllCartProducts[] newArray(int size) {
            return new AllCartProducts[size];
        }
    };

    public String getItem_id() {
        return item_id;
    }

    public String getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    /**
     * Fields missing from the JSON keep Java defaults: null for strings, 0 for numbers and false
     * for the flag.
     */
    @SerializedName("_id")
    private String _id;

    @SerializedName("productId")
    private String product;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("rate")
    private double rate;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("name")
    private String name;

    @SerializedName("item_id")
    private String item_id;

    @SerializedName("item_name")
    private String item_name;

    @SerializedName("isWishlisted")
    private boolean isWishlisted;

    @SerializedName("unit")
    private String unit;

    @SerializedName("description")
    private String description;

    @SerializedName("brand")
    private String brand;

    @SerializedName("cf_coupon_code")
    private String couponCode;

    @SerializedName("manufacturer")
    private  String manufacturer;

    @SerializedName("cf_discount")
    private int cf_discount;

    @SerializedName("cf_mrp_unformatted")
    private double cf_mrp_unformatted;

    @SerializedName("teamBuyPrice")
    private double teamBuyPrice;

    @SerializedName("cf_vendor_name")
    private  String cf_vendor_name;

    @SerializedName("cf_priceDrop_dealStartDate")
    private String priceDropStartDate;

    @SerializedName("cf_priceDrop_dealStartEnd")
    private String priceDropEndDate;



    /**
     * Quantity is the only field with a setter, so a count changed here is the value writeToParcel
     * passes on.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand() {
        return brand;
    }

    public int getCf_discount() {
        return cf_discount;
    }

    public double getCf_mrp_unformatted() {
        return cf_mrp_unformatted;
    }

    public double getTeamBuyPrice() {
        return teamBuyPrice;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getCf_vendor_name() {
        return cf_vendor_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // This order is the contract with the Parcel constructor: two strings, then quantity as an
        // int, rate as a double, the flag as a byte, and so on to the end.
        parcel.writeString(_id);
        parcel.writeString(product);
        parcel.writeInt(quantity);
        parcel.writeDouble(rate);
        parcel.writeString(avatar);
        parcel.writeString(name);
        parcel.writeString(item_id);
        parcel.writeString(item_name);
        parcel.writeByte((byte) (isWishlisted ? 1 : 0));
        parcel.writeString(unit);
        parcel.writeString(description);
        parcel.writeString(brand);
        parcel.writeString(manufacturer);
        parcel.writeInt(cf_discount);
        parcel.writeDouble(cf_mrp_unformatted);
        parcel.writeString(couponCode);
        parcel.writeDouble(teamBuyPrice);
        parcel.writeString(cf_vendor_name);
        parcel.writeString(priceDropStartDate);
        parcel.writeString(priceDropEndDate);

    }
}
