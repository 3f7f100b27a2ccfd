/*
 * Builds the Gson body for a device registration. The caller gives the number and custom data, the
 * country code comes from DeviceInfoHelper when the object is built, and the device id is read
 * from Settings.Secure.ANDROID_ID through the session's context. DeviceDetails is a separate
 * nested holder for hardware, SIM and connectivity facts. It is filled through setters and
 * serialized under its own mixed-case keys.
 */
package com.belnonor.verification;

import android.annotation.SuppressLint;
import android.provider.Settings;

class DeviceRegistrationRequest {

    @com.google.gson.annotations.SerializedName("number")
    public String number;
    @com.google.gson.annotations.SerializedName("custom_data")
    private String customData;
    @com.google.gson.annotations.SerializedName("device_id")
    private String deviceId = Settings.Secure.getString(VerificationSession.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    @com.google.gson.annotations.SerializedName("country_code")
    public String countryCode;

    /**
     * The lint suppression is placed on the constructor because the ANDROID_ID read in the field
     * initializer runs as part of it.
     */
    @SuppressLint("HardwareIds")
    public DeviceRegistrationRequest(String number, String customData) {
        this.customData = customData;
        this.number = number;
        // The country code is captured once here. Later changes on the device do not reach an
        // existing request.
        this.countryCode = DeviceInfoHelper.getCountryCode();
    }

    /**
     * Every object field starts as null and is set only through its setter. Gson leaves null
     * fields out of the JSON by default, so unset values are simply absent.
     */
    public static class DeviceDetails {
        @com.google.gson.annotations.SerializedName("brand")
        public String brand;
        @com.google.gson.annotations.SerializedName("phoneNumber1")
        public String phoneNumber1;
        @com.google.gson.annotations.SerializedName("phoneNumber2")
        public String phoneNumber2;
        @com.google.gson.annotations.SerializedName("SDK_VERSION")
        public String sdkVersion;
        @com.google.gson.annotations.SerializedName("manufacturer")
        public String manufacturer;
        @com.google.gson.annotations.SerializedName("iMSINumber")
        public String imsiNumber;
        @com.google.gson.annotations.SerializedName("uUID")
        public String uuid;
        @com.google.gson.annotations.SerializedName("deviceId")
        public String deviceId;
        @com.google.gson.annotations.SerializedName("internetConnectivity")
        public String internetConnectivity;
        /**
         * SIM count and status are strings, so a numeric count or a status message must be turned
         * into text before it is set.
         */
        @com.google.gson.annotations.SerializedName("sIMCount")
        public String simCount;
        @com.google.gson.annotations.SerializedName("sIMStatus")
        public String simStatus;
        @com.google.gson.annotations.SerializedName("sIMICCNumber")
        public String simIccNumber;
        /**
         * This is a primitive, so it is always serialized and reads false when its setter is never
         * called.
         */
        @com.google.gson.annotations.SerializedName("supportVoiceAndData")
        public boolean supportVoiceAndData;

        public void setPhoneNumber1(String phoneNumber1) {
            this.phoneNumber1 = phoneNumber1;
        }

        public void setSupportVoiceAndData(boolean supportVoiceAndData) {
            this.supportVoiceAndData = supportVoiceAndData;
        }

        public void setPhoneNumber2(String phoneNumber2) {
            this.phoneNumber2 = phoneNumber2;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setImsiNumber(String imsiNumber) {
            this.imsiNumber = imsiNumber;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setInternetConnectivity(String internetConnectivity) {
            this.internetConnectivity = internetConnectivity;
        }

        public void setSimCount(String simCount) {
            this.simCount = simCount;
        }

        public void setSimStatus(String simStatus) {
            this.simStatus = simStatus;
        }

        public void setSimIccNumber(String simIccNumber) {
            this.simIccNumber = simIccNumber;
        }

    }

}
