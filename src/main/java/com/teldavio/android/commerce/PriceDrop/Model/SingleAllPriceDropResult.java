/*
 * Holds the full detail of one deal, read by Gson from the single-deal JSON response and passed
 * between Android components as a Parcelable. Compared with the list entry, it adds shipping,
 * seller, category, price and checkout text, plus a nested DealRules object that is parceled
 * inside it. The Parcel constructor and writeToParcel must stay in step field by field, in the
 * order they list, because the parcel stores values by position only.
 */
package com.teldavio.android.commerce.PriceDrop.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SingleAllPriceDropResult implements Parcelable {

    @SerializedName("dealStatus")
    private String dealStatus;
    @SerializedName("_id")
    private String id;
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("name")
    private String dealProductName;
    @SerializedName("sku")
    private String sku;
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("specialMsg")
    private String specialMSG;
    @SerializedName("itemImage")
    private String itemImage;
    @SerializedName("mrp")
    private int mrp;
    @SerializedName("shippingCharge")
    private int shipingCharge;
    @SerializedName("dealType")
    private String dealType;
    @SerializedName("checkOutSpecialMSG")
    private String checkOutSpecialMSG;
    /**
     * Here discountedPrice is a String, not the Float used in AllPriceDropResult, so it is
     * parceled with writeString and a null needs no separate marker byte.
     */
    @SerializedName("discountedPrice")
    private String discountedPrice;
    @SerializedName("totalGrabbedDeals")
    private int totalGrabbedDeals;
    @SerializedName("totalObservers")
    private int totalObservers;
    /**
     * The detail response uses the key product_id, whereas the list entry reads productId.
     */
    @SerializedName("product_id")
    private String productId;
    @SerializedName("description")
    private String description;
    @SerializedName("countryOfOrigin")
    private String countryOfOrigin;
    /**
     * Both initializers only set the default of null; the Parcel constructor always overwrites
     * them.
     */
    @SerializedName("category")
    private String category = null;
    @SerializedName("subCategory")
    private String subCategory = null;
    @SerializedName("sellerName")
    private String sellerName;
    @SerializedName("price")
    private int price;
    @SerializedName("dealStartDate")
    private String dealStartDate;
    @SerializedName("dealEndDate")
    private String dealEndDate;
    @SerializedName("dealRule")
    private DealRules dealRules;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * A mismatch with writeToParcel at any one position misaligns all later fields, including the
     * nested DealRules.
     */
    public SingleAllPriceDropResult(Parcel in) {
        dealStatus = in.readString();
        id = in.readString();
        // isActive is stored as a byte: 0 = null, 1 = true, 2 = false
        byte tmpIsActive = in.readByte();
        // For example, a stored byte of 2 is neither 0 nor 1, so isActive becomes false.
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        dealProductName = in.readString();
        sku = in.readString();
        itemName = in.readString();
        specialMSG = in.readString();
        itemImage = in.readString();
        mrp = in.readInt();
        shipingCharge = in.readInt();
        dealType = in.readString();
        checkOutSpecialMSG = in.readString();
        discountedPrice = in.readString();
        totalGrabbedDeals = in.readInt();
        totalObservers = in.readInt();
        productId = in.readString();
        description = in.readString();
        countryOfOrigin = in.readString();
        category = in.readString();
        subCategory = in.readString();
        sellerName = in.readString();
        price = in.readInt();
        dealStartDate = in.readString();
        dealEndDate = in.readString();
        // readParcelable uses the class name that writeParcelable stored and the CREATOR of
        // DealRules to rebuild the nested object. Passing the DealRules class loader lets that
        // class be found, and a null written there reads back as null.
        dealRules = in.readParcelable(DealRules.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    public static final Creator<SingleAllPriceDropResult> CREATOR = new Creator<SingleAllPriceDropResult>() {
        @Override
        public SingleAllPriceDropResult createFromParcel(Parcel in) {
            return new SingleAllPriceDropResult(in);
        }

        @Override
        public SingleAllPriceDropResult[] newArray(int size) {
            return new SingleAllPriceDropResult[size];
        }
    };

    /**
     * This returns null when the JSON had no dealRule object or a null was parceled.
     */
    public DealRules getDealRules() {
        return dealRules;
    }

    public String getCheckOutSpecialMSG() {
        return checkOutSpecialMSG;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getCategory() {
        return category;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public String getDescription() {
        return description;
    }

    public String getDealEndDate() {
        return dealEndDate;
    }

    public int getPrice() {
        return price;
    }

    public String getDealProductName() {
        return dealProductName;
    }

    public String getId() {
        return id;
    }

    public String getItemImage() {
        return itemImage;
    }

    public int getMrp() {
        return mrp;
    }

    public int getShipingCharge() {
        return shipingCharge;
    }

    public String getDealType() {
        return dealType;
    }

    public int getTotalGrabbedDeals() {
        return totalGrabbedDeals;
    }

    public String getProductId() {
        return productId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSpecialMSG() {
        return specialMSG;
    }

    public String getSellerName() {
        return sellerName;
    }

    public int getTotalObservers() {
        return totalObservers;
    }

    /**
     * The method returns 0 because none of the parceled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealStatus);
        dest.writeString(id);
        dest.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        dest.writeString(dealProductName);
        dest.writeString(sku);
        dest.writeString(itemName);
        dest.writeString(specialMSG);
        dest.writeString(itemImage);
        dest.writeInt(mrp);
        dest.writeInt(shipingCharge);
        dest.writeString(dealType);
        dest.writeString(checkOutSpecialMSG);
        dest.writeString(discountedPrice);
        dest.writeInt(totalGrabbedDeals);
        dest.writeInt(totalObservers);
        dest.writeString(productId);
        dest.writeString(description);
        dest.writeString(countryOfOrigin);
        dest.writeString(category);
        dest.writeString(subCategory);
        dest.writeString(sellerName);
        dest.writeInt(price);
        dest.writeString(dealStartDate);
        dest.writeString(dealEndDate);
        // flags are forwarded so the nested DealRules is written under the same parceling
        // conditions as its parent.
        dest.writeParcelable(dealRules,flags);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}
