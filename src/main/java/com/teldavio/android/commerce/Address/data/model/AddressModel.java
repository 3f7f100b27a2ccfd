/*
 * Gson-mapped address record: each field takes its JSON key from its SerializedName annotation,
 * and every field is a String or boolean, so Serializable needs no custom handling. Apart from the
 * annotations it is plain getters and setters.
 */
package com.teldavio.android.commerce.Address.data.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/** An address of the user's address book, or an apartment; Gson model, also passed as a navigation argument. */
public class AddressModel implements Serializable {
    /**
     * Filled from the server's _id key; a model built in the app stays null here until setId is
     * called.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("fullName")
    private String fullName;
    /**
     * Field and JSON key share the underscore name house_no, and the accessors keep it.
     */
    @SerializedName("house_no")
    private String house_no;
    @SerializedName("apartmentName")
    private String apartmentName;
    @SerializedName("streetAddress")
    private String streetAddress;
    @SerializedName("landmark")
    private String landmark;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * Kept as a String, so a pincode with leading zeros is not altered as a number would be.
     */
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("phone")
    private String phone;
    @SerializedName("zoho_shipping_address_id")
    private String zoho_shipping_address_id;
    /**
     * Primitive booleans, so a missing key in the JSON reads as false rather than null.
     */
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("isDeleted")
    private boolean isDeleted;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZoho_shipping_address_id() {
        return zoho_shipping_address_id;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * This flag and the shipping address id have getters but no setters, so they only take values
     * Gson writes into the fields from JSON.
     */
    public boolean getIsDeleted() {
        return isDeleted;
    }

}
