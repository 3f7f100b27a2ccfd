/*
 * Carries the rule block of a single deal. Gson fills the four int fields from the nested dealRule
 * JSON object, and the Parcel constructor and writeToParcel copy them as plain ints in one fixed
 * order, so no null markers are needed.
 */
package com.teldavio.android.commerce.PriceDrop.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DealRules implements Parcelable {

    @SerializedName("discountPercentage")
    private int discountPercentage;
    @SerializedName("discountPrice")
    private int discountPrice;
    @SerializedName("newMembers")
    private int newMembers;
    @SerializedName("existingMember")
    private int existingMember;

    public DealRules(Parcel in) {
        discountPercentage = in.readInt();
        discountPrice = in.readInt();
        newMembers = in.readInt();
        existingMember = in.readInt();
    }

    public static final Creator<DealRules> CREATOR = new Creator<DealRules>() {
        @Override
        public DealRules createFromParcel(Parcel in) {
            return new DealRules(in);
        }

        @Override
        public DealRules[] newArray(int size) {
            return new DealRules[size];
        }
    };

    /**
     * newMembers is the only rule value exposed; the other three are still parceled so they
     * survive a round trip.
     */
    public int getNewMembers() {
        return newMembers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(discountPercentage);
        dest.writeInt(discountPrice);
        dest.writeInt(newMembers);
        dest.writeInt(existingMember);
    }
}
