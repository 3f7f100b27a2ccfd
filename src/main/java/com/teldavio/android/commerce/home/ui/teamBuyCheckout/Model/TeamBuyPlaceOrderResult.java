/*
 * Holds a placed team-buy order that Gson parses and that can travel between Android components as
 * a Parcelable. The Parcel constructor reads fields in the same order writeToParcel writes them:
 * status, id, team size and maximum, tag, the product and member lists, then the order summary.
 * Products and members are nested Parcelables rebuilt through their own CREATORs, so their parcel
 * formats must stay in step as well.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldavio.android.commerce.MyCart.Models.OrderSummary;
import com.teldavio.android.commerce.groupBuyInvitation.Model.TeamMember;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeamBuyPlaceOrderResult implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("_id")
    private String _id;

    @SerializedName("teamSize")
    private int teamSize;

    @SerializedName("teamSizeMax")
    private int teamSizeMax;

    @SerializedName("tag")
    private String tag;

    /**
     * The JSON key is plural (products), while the field and its getter are singular.
     */
    @SerializedName("products")
    private List<TeamBuyTeamProductsResult> product;

    @SerializedName("members")
    private List<TeamMember> members;

    @SerializedName("summary")
    private OrderSummary summary;

    public TeamBuyPlaceOrderResult(Parcel in) {
        status = in.readString();
        _id = in.readString();
        teamSize = in.readInt();
        teamSizeMax = in.readInt();
        tag = in.readString();
        // createTypedArrayList pairs with writeTypedList below, and a list written as null reads
        // back as null.
        product = in.createTypedArrayList(TeamBuyTeamProductsResult.CREATOR);
        members = in.createTypedArrayList(TeamMember.CREATOR);
        // Pairs with writeParcelable, which writes the class name first; the OrderSummary class
        // loader is used to resolve that name and find its CREATOR.
        summary = in.readParcelable(OrderSummary.class.getClassLoader());
    }

    public static final Creator<TeamBuyPlaceOrderResult> CREATOR = new Creator<TeamBuyPlaceOrderResult>() {
        @Override
        public TeamBuyPlaceOrderResult createFromParcel(Parcel in) {
            return new TeamBuyPlaceOrderResult(in);
        }

        @Override
        public TeamBuyPlaceOrderResult[] newArray(int size) {
            return new TeamBuyPlaceOrderResult[size];
        }
    };

    public List<TeamBuyTeamProductsResult> getProduct() {
        return product;
    }

    public String getTag() {
        return tag;
    }

    public List<TeamMember> getMembers() {
        return members;
    }

    public int getTeamSizeMax() {
        return teamSizeMax;
    }

    public OrderSummary getSummary() {
        return summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(_id);
        dest.writeInt(teamSize);
        dest.writeInt(teamSizeMax);
        dest.writeString(tag);
        dest.writeTypedList(product);
        dest.writeTypedList(members);
        dest.writeParcelable(summary, flags);
    }
}
