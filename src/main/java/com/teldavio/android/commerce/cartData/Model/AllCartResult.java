/*
 * Carries one cart, with its products, order summary and team members, decoded by Gson from a
 * "result" object and passed between Android components as a Parcelable. A Parcel has no field
 * names, so the Parcel constructor and writeToParcel must visit the same fields in the same order
 * with the same types. CREATOR rebuilds instances through that constructor. Some fields, such as
 * state, user and updatedAt, travel in the parcel but have no getter.
 */
package com.teldavio.android.commerce.cartData.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.MyCart.Models.OrderSummary;
import com.teldavio.android.commerce.groupBuyInvitation.Model.TeamMember;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AllCartResult implements Parcelable {

    @SerializedName("state")
    private String state;
    @SerializedName("tag")
    private String tag;
    @SerializedName("__v")
    private int __v;
    @SerializedName("_id")
    private String id;
    @SerializedName("status")
    private String status;
    @SerializedName("teamType")
    private String teamType;
    @SerializedName("checkOutSpecialMSG")
    private String checkOutSpecialMSG;
    @SerializedName("specialMSGColorCode")
    private String specialMSGColorCode;
    @SerializedName("teamSize")
    private int teamSize;
    @SerializedName("teamSizeMax")
    private int teamSizeMax;
    @SerializedName("isCouponAvailable")
    private boolean isCouponAvailable;
    /**
     * This is null when the key is absent; otherwise Gson fills the list with AllCartProducts
     * decoded from the JSON array.
     */
    @SerializedName("products")
    private List<AllCartProducts> products = null;
    @SerializedName("userId")
    private String user;
    @SerializedName("summary")
    private OrderSummary summary = null;
    @SerializedName("members")
    private List<TeamMember> members = null;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. Swapping two reads of the
     * same type would silently swap the values, while a type mismatch would shift every later
     * read.
     */
    public AllCartResult(Parcel in) {
        state = in.readString();
        id = in.readString();
        user = in.readString();
        status = in.readString();
        teamType = in.readString();
        teamSize = in.readInt();
        teamSizeMax = in.readInt();
        tag = in.readString();
        // Returns null if the writer stored a null list; otherwise it builds each element with
        // AllCartProducts.CREATOR.
        products = in.createTypedArrayList(AllCartProducts.CREATOR);
        __v = in.readInt();
        // The flag was written as a byte, 1 for true and 0 for false.
        isCouponAvailable = in.readByte() != 0;
        // The class loader lets the Parcel find OrderSummary, whose class name writeParcelable
        // stored first; a null summary comes back as null.
        summary = in.readParcelable(OrderSummary.class.getClassLoader());
        members = in.createTypedArrayList(TeamMember.CREATOR);
        createdAt = in.readString();
        updatedAt = in.readString();
        specialMSGColorCode = in.readString();
        checkOutSpecialMSG = in.readString();
    }

    public String getCheckOutSpecialMSG() {
        return checkOutSpecialMSG;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTeamType() {
        return teamType;
    }

    public int getTeamSize() {
        return teamSize;
    }

    public int getTeamSizeMax() {
        return teamSizeMax;
    }

    public List<AllCartProducts> getProducts() {
        return products;
    }

    public OrderSummary getSummary() {
        return summary;
    }

    public List<TeamMember> getMembers() {
        return members;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getSpecialMSGColorCode() {
        return specialMSGColorCode;
    }

    /**
     * The Android framework and typed-list readers use this to rebuild AllCartResult objects from
     * a Parcel.
     */
    public static final Creator<AllCartResult> CREATOR = new Creator<AllCartResult>() {
        @Override
        public AllCartResult createFromParcel(Parcel in) {
            return new AllCartResult(in);
        }

        @Override
        public AllCartResult[] newArray(int size) {
            return new AllCartResult[size];
        }
    };

    /**
     * A value of 0 means no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is passed on to the nested summary, and every write here needs a matching
     * read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(state);
        parcel.writeString(id);
        parcel.writeString(user);
        parcel.writeString(status);
        parcel.writeString(teamType);
        parcel.writeInt(teamSize);
        parcel.writeInt(teamSizeMax);
        parcel.writeString(tag);
        parcel.writeTypedList(products);
        parcel.writeInt(__v);
        parcel.writeByte((byte) (isCouponAvailable ? 1 : 0));
        parcel.writeParcelable(summary, i);
        parcel.writeTypedList(members);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(specialMSGColorCode);
        parcel.writeString(checkOutSpecialMSG);
    }
}
