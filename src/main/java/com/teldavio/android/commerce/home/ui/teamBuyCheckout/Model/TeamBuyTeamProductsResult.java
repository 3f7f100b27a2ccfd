/*
 * Describes one product in a team-buy order. Gson fills it from JSON, and it is passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle every
 * field in the same order and with the same type. A new field needs its read and its write at
 * matching positions, or every later field is read from the wrong slot.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeamBuyTeamProductsResult implements Parcelable {

    /**
     * The JSON key _id maps to the field id.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("productId")
    private String productId;

    /**
     * Quantity arrives as a string, not a number, and getQuantity returns it unparsed.
     */
    @SerializedName("quantity")
    private String quantity;

    /**
     * rate and teamBuyPrice are doubles, so a missing JSON key leaves them at 0.0.
     */
    @SerializedName("rate")
    private double rate;

    @SerializedName("teamBuyPrice")
    private double teamBuyPrice;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("thumbnail")
    private String thumbnail;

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

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("cf_discount")
    private double cf_discount;

    @SerializedName("cf_mrp_unformatted")
    private double cf_mrp_unformatted;

    /**
     * The Java name differs from the JSON key cf_coupon_code.
     */
    @SerializedName("cf_coupon_code")
    private String couponCode;

    /**
     * Reads values in the exact order writeToParcel writes them, so a mismatch here assigns values
     * to the wrong fields.
     */
    public TeamBuyTeamProductsResult(Parcel in) {
        id = in.readString();
        productId = in.readString();
        quantity = in.readString();
        rate = in.readDouble();
        teamBuyPrice = in.readDouble();
        avatar = in.readString();
        thumbnail = in.readString();
        name = in.readString();
        item_id = in.readString();
        item_name = in.readString();
        // The flag travels as one byte. It is written as 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isWishlisted = in.readByte() != 0;
        unit = in.readString();
        description = in.readString();
        brand = in.readString();
        manufacturer = in.readString();
        cf_discount = in.readDouble();
        cf_mrp_unformatted = in.readDouble();
        couponCode = in.readString();
    }

    /**
     * Parcel uses this CREATOR to rebuild instances, for example in TeamBuyPlaceOrderResult's
     * createTypedArrayList call.
     */
    public static final Creator<TeamBuyTeamProductsResult> CREATOR = new Creator<TeamBuyTeamProductsResult>() {
        @Override
        public TeamBuyTeamProductsResult createFromParcel(Parcel in) {
            return new TeamBuyTeamProductsResult(in);
        }

        @Override
        public TeamBuyTeamProductsResult[] newArray(int size) {
            return new TeamBuyTeamProductsResult[size];
        }
    };

    public double getCf_mrp_unformatted() {
        return cf_mrp_unformatted;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getName() {
        return name;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(productId);
        dest.writeString(quantity);
        dest.writeDouble(rate);
        dest.writeDouble(teamBuyPrice);
        dest.writeString(avatar);
        dest.writeString(thumbnail);
        dest.writeString(name);
        dest.writeString(item_id);
        dest.writeString(item_name);
        // Must stay in the same slot as the readByte in the constructor.
        dest.writeByte((byte) (isWishlisted ? 1 : 0));
        dest.writeString(unit);
        dest.writeString(description);
        dest.writeString(brand);
        dest.writeString(manufacturer);
        dest.writeDouble(cf_discount);
        dest.writeDouble(cf_mrp_unformatted);
        dest.writeString(couponCode);
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getQuantity() {
        return quantity;
    }

    public double getTeamBuyPrice() {
        return teamBuyPrice;
    }
}
