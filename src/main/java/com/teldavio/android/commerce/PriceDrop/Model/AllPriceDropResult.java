/*
 * Holds one deal from the price-drop list response. Gson fills the private fields from the JSON
 * keys named in each @SerializedName, and the Parcelable side lets an instance be passed between
 * Android components. The Parcel constructor and writeToParcel form a pair that must handle the
 * same fields in the same order with the same types, because a Parcel stores values by position
 * and carries no field names. Only a few getters are exposed; the other fields travel through the
 * parcel unread by the shown code.
 */
package com.teldavio.android.commerce.PriceDrop.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AllPriceDropResult implements Parcelable {

    @SerializedName("dealStatus")
    private String dealStatus;
    @SerializedName("_id")
    private String id;
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("name")
    private String dealProductName;
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("itemImage")
    private String itemImage;
    /**
     * When a key is missing from the JSON, Gson leaves primitive fields such as mrp at 0, while
     * the boxed isActive and discountedPrice stay null.
     */
    @SerializedName("mrp")
    private int mrp;
    @SerializedName("sku")
    private String sku;
    @SerializedName("dealStartDate")
    private String dealStartDate;
    @SerializedName("dealEndDate")
    private String dealEndDate;
    @SerializedName("__v")
    private int __v;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("dealType")
    private String dealType;
    @SerializedName("totalObservers")
    private int totalObservers;
    @SerializedName("totalGrabbedDeals")
    private int totalGrabbedDeals;
    @SerializedName("discountedPrice")
    private Float discountedPrice;
    @SerializedName("productId")
    private String productId;
    @SerializedName("description")
    private String description;

    /**
     * Adding, removing or reordering a read here without the same change in writeToParcel shifts
     * every later read onto the wrong bytes.
     */
    public AllPriceDropResult(Parcel in) {
        dealStatus = in.readString();
        id = in.readString();
        // isActive is stored as a byte: 0 = null, 1 = true, 2 = false
        byte tmpIsActive = in.readByte();
        // Any byte other than 0 or 1 becomes false, so the 2 that writeToParcel writes for false
        // reads back as false.
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        dealProductName = in.readString();
        itemName = in.readString();
        itemImage = in.readString();
        mrp = in.readInt();
        sku = in.readString();
        dealStartDate = in.readString();
        dealEndDate = in.readString();
        __v = in.readInt();
        createdAt = in.readString();
        updatedAt = in.readString();
        dealType = in.readString();
        totalObservers = in.readInt();
        totalGrabbedDeals = in.readInt();
        // discountedPrice is preceded by a byte: 0 = null, 1 = a float follows
        discountedPrice = in.readByte() == 0 ? null : in.readFloat();
        productId = in.readString();
        description = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild single
     * instances and arrays when unparceling.
     */
    public static final Creator<AllPriceDropResult> CREATOR = new Creator<AllPriceDropResult>() {
        @Override
        public AllPriceDropResult createFromParcel(Parcel in) {
            return new AllPriceDropResult(in);
        }

        @Override
        public AllPriceDropResult[] newArray(int size) {
            return new AllPriceDropResult[size];
        }
    };

    public String getDealEndDate() {
        return dealEndDate;
    }

    public String getId() {
        return id;
    }

    public String getDealProductName() {
        return dealProductName;
    }

    public String getItemImage() {
        return itemImage;
    }

    public int getMrp() {
        return mrp;
    }

    public int getTotalGrabbedDeals() {
        return totalGrabbedDeals;
    }

    public Float getDiscountedPrice() {
        return discountedPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealStatus);
        dest.writeString(id);
        // For example, isActive false writes 2, true writes 1 and null writes 0, matching the
        // constructor's decoding.
        dest.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        dest.writeString(dealProductName);
        dest.writeString(itemName);
        dest.writeString(itemImage);
        dest.writeInt(mrp);
        dest.writeString(sku);
        dest.writeString(dealStartDate);
        dest.writeString(dealEndDate);
        dest.writeInt(__v);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(dealType);
        dest.writeInt(totalObservers);
        dest.writeInt(totalGrabbedDeals);
        // A null Float cannot be handed to writeFloat, because unboxing it would throw
        // NullPointerException, so only the 0 marker is written and no float follows.
        if (discountedPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(discountedPrice);
        }
        dest.writeString(productId);
        dest.writeString(description);
    }
}
