/*
 * Holds one team member record that Gson fills from the JSON keys named in each @SerializedName,
 * and carries it between Android components as a Parcelable. writeToParcel writes the ten string
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * rebuilds instances through that constructor. The two-argument constructor sets only avatar and
 * name.
 */
package com.teldavio.android.commerce.groupBuyInvitation.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeamMember implements Parcelable {
    @SerializedName("_id")
    private String _id;
    @SerializedName("memberId")
    private String memberId;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("role")
    private String role;
    @SerializedName("orderStatus")
    private String orderStatus;
    @SerializedName("joinedAt")
    private String joinedAt;
    @SerializedName("leftAt")
    private String leftAt;
    @SerializedName("salesOrderId")
    private String salesOrderId;
    @SerializedName("paymentMode")
    private String paymentMode;

    /**
     * Parcel strings are positional, so this read order must match writeToParcel exactly. Swapping
     * two lines on either side would silently put, say, the name into memberId.
     */
    public TeamMember(Parcel in) {
        _id        = in.readString();
        memberId   = in.readString();
        name       = in.readString();
        avatar     = in.readString();
        role       = in.readString();
        orderStatus= in.readString();
        joinedAt   = in.readString();
        leftAt     = in.readString();
        salesOrderId= in.readString();
        paymentMode= in.readString();
    }

    /**
     * Every field except avatar and name stays null, so getMemberId, getOrderStatus and
     * getSalesOrderId return null on objects built this way.
     */
    public TeamMember(String avatar, String name) {
        this.setAvatar(avatar);
        this.setName(name);
    }

    /**
     * Android finds this static field by name when it unparcels a TeamMember, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<TeamMember> CREATOR = new Creator<TeamMember>() {
        @Override
        public TeamMember createFromParcel(Parcel in) {
            return new TeamMember(in);
        }

        @Override
        public TeamMember[] newArray(int size) {
            return new TeamMember[size];
        }
    };

    public String getMemberId() {
        return memberId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so fields Gson left unset
        // round-trip as null.
        dest.writeString(_id);
        dest.writeString(memberId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(role);
        dest.writeString(orderStatus);
        dest.writeString(joinedAt);
        dest.writeString(leftAt);
        dest.writeString(salesOrderId);
        dest.writeString(paymentMode);
    }

    public String getSalesOrderId() {
        return salesOrderId;
    }

}
