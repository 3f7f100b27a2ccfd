/*
 * Gson model of a user with each field mapped to its JSON key. All fields have getters, and every
 * field except avatar and thumbnail has a setter, so those two are set only when parsed.
 */
package com.teldavio.android.commerce.authenticationAPI.model;

import com.google.gson.annotations.SerializedName;

/** A user as the server sends it and as SharedPrefManager keeps it. */
public class UserResponse {
    /**
     * The JSON key _id is used as the field name too, and get_id and set_id read and write it.
     */
    @SerializedName("_id")
    private String _id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    /**
     * A serialized field, so turning this object back into JSON with Gson includes it whenever it
     * is set.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * Kept as the raw string from the JSON; nothing here parses it as a date.
     */
    @SerializedName("DOB")
    private String DOB;
    @SerializedName("zoho_contact_id")
    private String zoho_contact_id;
    /**
     * Both contact id fields are plain strings, read and written as the JSON gives them.
     */
    @SerializedName("zoho_contact_person_id")
    private String zoho_contact_person_id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getZoho_contact_id() {
        return zoho_contact_id;
    }

    public void setZoho_contact_id(String zoho_contact_id) {
        this.zoho_contact_id = zoho_contact_id;
    }

    public String getZoho_contact_person_id() {
        return zoho_contact_person_id;
    }

    public void setZoho_contact_person_id(String zoho_contact_person_id) {
        this.zoho_contact_person_id = zoho_contact_person_id;
    }
}
