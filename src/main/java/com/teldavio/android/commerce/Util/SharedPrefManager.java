/*
 * Persists the signed-in user's session, profile, default delivery address and a few app flags in
 * one private SharedPreferences file, and reads them back. Every key is an Android string
 * resource, so readers and writers stay in step only by using the same resource id. saveUserData
 * is the main writer; removeUserData is the logout path that wipes the file but restores a few
 * values. Each read falls back to a default, mostly "", so callers get a value even before
 * anything was saved. Writes use apply(), so the in-memory values change at once and the disk
 * write finishes later.
 */
package com.teldavio.android.commerce.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResult;
import com.teldavio.android.commerce.authenticationAPI.model.UserResponse;

import com.google.gson.Gson;

/**
 * Each method opens the same preferences file by name, so several instances still read and write
 * the same data.
 */
public class SharedPrefManager {
    /**
     * Static, so every constructor call replaces it, and all instances, the singleton included,
     * use the context passed last.
     */
    public static Context mContext;
    public static SharedPrefManager mInstance;
    public String SHARED_PREF_NAME;

    /**
     * The file name comes from the userData string resource, so renaming that resource moves all
     * stored data to a new, empty file.
     */
    public SharedPrefManager(Context context) {
        mContext = context;
        SHARED_PREF_NAME = context.getString(R.string.userData);
    }

    /**
     * Only the first call's context builds the instance. Later calls return it and ignore their
     * argument. synchronized stops two threads from each creating one.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    /**
     * Needs model.getUser() to be non-null, since it is dereferenced on the first line. The two
     * flags are stored as given, and the login flag is always set to true.
     */
    public void saveUserData(RegisterResult model,boolean isRegisterd,boolean isGuest) {
        Log.e("UserId","-=> "+model.getUser().get_id());
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(mContext.getString(R.string.loginstatus), true);
        editor.putBoolean(mContext.getString(R.string.rememberuserCred), isRegisterd);
        editor.putBoolean(mContext.getString(R.string.guest), isGuest);

        // A null token or refresh token is skipped rather than written, so a value stored earlier
        // stays in place.
        if (model.getToken()!=null){
            editor.putString(mContext.getString(R.string.token),model.getToken());
        }
        if (model.getRefreshToken()!=null){
            editor.putString(mContext.getString(R.string.refreshToken),model.getRefreshToken());
        }
        editor.putString(mContext.getString(R.string.userId), model.getUser().get_id());
        editor.putString(mContext.getString(R.string.preference_user_name), model.getUser().getName());
        // Email and both contact ids are written only when a phone is present. With a null phone,
        // the values from an earlier save remain.
        if (model.getUser().getPhone() != null) {
            editor.putString(mContext.getString(R.string.preference_user_phone), model.getUser().getPhone());
            editor.putString(mContext.getString(R.string.preference_user_email), model.getUser().getEmail());
            editor.putString(mContext.getString(R.string.zoho_contact_id), model.getUser().getZoho_contact_id());
            editor.putString(mContext.getString(R.string.zoho_contact_person_id), model.getUser().getZoho_contact_person_id());
        }
        editor.putString(mContext.getString(R.string.preference_user_password), model.getUser().getPassword());
        editor.putString(mContext.getString(R.string.preference_user_image_uid), model.getUser().getAvatar());
        editor.putString(mContext.getString(R.string.preference_user_image_uid_thumb), model.getUser().getThumbnail());
        if (model.getUser().getDOB()!=null)
            editor.putString(mContext.getString(R.string.preference_user_dob), model.getUser().getDOB());
        // setDefaultAddress commits through its own editor and apply(), so the address is queued
        // before this editor's keys.
        if (model.getDefaultAddress()!=null){
            setDefaultAddress(model.getDefaultAddress());
        }
        // Nothing reaches the file until here. An exception in an earlier step leaves the user
        // fields unwritten.
        editor.apply();
    }
    
    /**
     * Builds a new UserResponse from the stored strings, with "" for any key never written.
     * Avatar, thumbnail and token are not copied into it.
     */
    public UserResponse getUserData(){
        UserResponse userResponse = new UserResponse();
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        userResponse.set_id(sharedPrefs.getString(mContext.getString(R.string.userId),""));
        userResponse.setName(sharedPrefs.getString(mContext.getString(R.string.preference_user_name),""));
        userResponse.setPhone(sharedPrefs.getString(mContext.getString(R.string.preference_user_phone),""));
        userResponse.setEmail(sharedPrefs.getString(mContext.getString(R.string.preference_user_email),""));
        userResponse.setPassword(sharedPrefs.getString(mContext.getString(R.string.preference_user_password),""));
        userResponse.setZoho_contact_id(sharedPrefs.getString(mContext.getString(R.string.zoho_contact_id),""));
        userResponse.setZoho_contact_person_id(sharedPrefs.getString(mContext.getString(R.string.zoho_contact_person_id),""));
        userResponse.setDOB(sharedPrefs.getString(mContext.getString(R.string.preference_user_dob),""));
        return userResponse;
    }
    /**
     * Reads the ten fields that setDefaultAddress writes. A field stored from null comes back as
     * "", so a never-set address yields an AddressModel of empty strings, not null.
     */
    public AddressModel getDefaultAddress(){
        AddressModel addressModel = new AddressModel();
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        addressModel.setId(sharedPrefs.getString(mContext.getString(R.string.defaultAddressId), ""));
        addressModel.setFullName(sharedPrefs.getString(mContext.getString(R.string.defaultAddressFullName), ""));
        addressModel.setApartmentName(sharedPrefs.getString(mContext.getString(R.string.defaultApartmentName), ""));
        addressModel.setStreetAddress(sharedPrefs.getString(mContext.getString(R.string.defaultAddressStreet), ""));
        addressModel.setLandmark(sharedPrefs.getString(mContext.getString(R.string.defaultAddressLandmark), ""));
        addressModel.setCity(sharedPrefs.getString(mContext.getString(R.string.defaultAddressCity), ""));
        addressModel.setState(sharedPrefs.getString(mContext.getString(R.string.defaultAddressState), ""));
        addressModel.setHouse_no(sharedPrefs.getString(mContext.getString(R.string.defaultAddressHNo), ""));
        addressModel.setPincode(sharedPrefs.getString(mContext.getString(R.string.defaultAddressPincode), ""));
        addressModel.setPhone(sharedPrefs.getString(mContext.getString(R.string.defaultAddressPhone), ""));
       return addressModel;
    }

    /**
     * putString with a null value removes the key, so a null field reads back as "". The apartment
     * name is turned into "" explicitly before storing.
     */
    public void setDefaultAddress(AddressModel addressModel){
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(mContext.getString(R.string.defaultAddressId), addressModel.getId());
        editor.putString(mContext.getString(R.string.defaultAddressFullName), addressModel.getFullName());
        editor.putString(mContext.getString(R.string.defaultApartmentName), (addressModel.getApartmentName()!=null)?addressModel.getApartmentName():"");
        editor.putString(mContext.getString(R.string.defaultAddressStreet),addressModel.getStreetAddress());
        editor.putString(mContext.getString(R.string.defaultAddressLandmark), addressModel.getLandmark());
        editor.putString(mContext.getString(R.string.defaultAddressCity), addressModel.getCity());
        editor.putString(mContext.getString(R.string.defaultAddressState), addressModel.getState());
        editor.putString(mContext.getString(R.string.defaultAddressHNo), addressModel.getHouse_no());
        editor.putString(mContext.getString(R.string.defaultAddressPincode),addressModel.getPincode());
        editor.putString(mContext.getString(R.string.defaultAddressPhone), addressModel.getPhone());
        editor.apply();
    }
    public String getUserId() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Unlike the other getters, this one falls back to the four-letter string "null", so
        // callers compare against that text and not against "".
        return sharedPrefs.getString(mContext.getString(R.string.userId), "null");
    }
    /**
     * Reads the same key that saveRefreshToken writes and that saveUserData fills from getToken().
     */
    public String getRefreshToken(){
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getString(mContext.getString(R.string.token),"");
    }
    public void saveRefreshToken(String token){
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(mContext.getString(R.string.token), token);
        editor.apply();
    }
    public String getEmailAddress(){
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getString(mContext.getString(R.string.preference_user_email),"");
    }
    public String getPhoneNum(){
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getString(mContext.getString(R.string.preference_user_phone),
                "");
    }
    public String getContactPerson() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getString(mContext.getString(R.string.zoho_contact_person_id),"");

    }

    public String getCustomerId() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getString(mContext.getString(R.string.zoho_contact_id),"");
    }


    public String getUserImg() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getString(mContext.getString(R.string.preference_user_image_uid), "");
    }


    /**
     * The count is kept as a string. Callers parse it, and it reads as "" until first saved.
     */
    public void saveCartItemNumber(String cartItemNumber) {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(mContext.getString(R.string.cartItemNumber), cartItemNumber);
        editor.apply();
    }

    public String getCartItemNumber() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getString(mContext.getString(R.string.cartItemNumber), "");
    }

    /**
     * Defaults to true, so it reports a first run until setIsFirstTime(false) is stored.
     * removeUserData keeps this value.
     */
    public boolean getIsFirstTime() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getBoolean(mContext.getString(R.string.isFirstTime), true);
    }

    public void setIsFirstTime(boolean istrue) {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(mContext.getString(R.string.isFirstTime), istrue);
        editor.apply();
    }

    public String getSelectedDeliveryAddressId() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getString(mContext.getString(R.string.preference_use_address_id), "");
    }

    /**
     * Reads the values to keep before clearing, because the clear drops every key in the file,
     * including the token, user id, cart count and both addresses.
     */
    public void removeUserData() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        String userPhone = sharedPrefs.getString(mContext.getString(R.string.preference_user_phone),"");
        String userPassword = sharedPrefs.getString(mContext.getString(R.string.preference_user_password),"");
        boolean rememberCred = sharedPrefs.getBoolean(mContext.getString(R.string.rememberuserCred),false);
        boolean isGuest = sharedPrefs.getBoolean(mContext.getString(R.string.guest), true);
        boolean isfirstTime = sharedPrefs.getBoolean(mContext.getString(R.string.isFirstTime),true);

        // Clear everything but keep the saved credentials and the first-time flag
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // clear() runs before the puts queued on the same editor, whatever the call order, so the
        // four restored values survive.
        editor.clear();
        editor.putString(mContext.getString(R.string.preference_user_phone), userPhone);
        editor.putString(mContext.getString(R.string.preference_user_password), userPassword);
        editor.putBoolean(mContext.getString(R.string.rememberuserCred), rememberCred);
        editor.putBoolean(mContext.getString(R.string.isFirstTime), isfirstTime);
        editor.apply();
    }

    /**
     * Gson returns null for an empty string, so this returns null until setSearchAddress has been
     * called.
     */
    public AddressModel getSearchAddress() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String jsonToSave = sharedPreferences.getString(mContext.getString(R.string.preference_search_address),"");
        Gson converter = new Gson();
        return converter.fromJson(jsonToSave,AddressModel.class);
    }

    /**
     * Stores the whole model as one JSON string under a single key, unlike the default address,
     * which is spread over separate keys.
     */
    public void setSearchAddress(AddressModel addressModel){
        Gson converter = new Gson();
        String jsonToSave = converter.toJson(addressModel);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(mContext.getString(R.string.preference_search_address), jsonToSave);
        editor.apply();
    }

    public String getFirebaseToken() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.firebaseToken), "");

    }

    public void saveFirebaseToken(String firebaseToken) {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(mContext.getString(R.string.firebaseToken), firebaseToken);
        editor.apply();
    }

    /**
     * Defaults to true, and removeUserData does not restore the guest key, so this reads true
     * after logout.
     */
    public boolean getGuest(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mContext.getString(R.string.guest),true);
    }

}
