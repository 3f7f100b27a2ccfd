package com.belnonor.verification;

import android.annotation.SuppressLint;
import android.provider.Settings;

class DeviceRegistrationRequest {

    @t9.b_2("number")
    public String number;
    @t9.b_2("custom_data")
    private String customData;
    @t9.b_2("device_id")
    private String deviceId = Settings.Secure.getString(VerificationSession.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    @t9.b_2("country_code")
    public String countryCode;

    @SuppressLint("HardwareIds")
    public DeviceRegistrationRequest(String number, String customData) {
        this.customData = customData;
        this.number = number;
        this.countryCode = DeviceInfoHelper.getCountryCode();
    }

    public static class DeviceDetails {
        @t9.b_2("brand")
        public String brand;
        @t9.b_2("phoneNumber1")
        public String phoneNumber1;
        @t9.b_2("phoneNumber2")
        public String phoneNumber2;
        @t9.b_2("SDK_VERSION")
        public String sdkVersion;
        @t9.b_2("manufacturer")
        public String manufacturer;
        @t9.b_2("iMSINumber")
        public String imsiNumber;
        @t9.b_2("uUID")
        public String uuid;
        @t9.b_2("deviceId")
        public String deviceId;
        @t9.b_2("internetConnectivity")
        public String internetConnectivity;
        @t9.b_2("sIMCount")
        public String simCount;
        @t9.b_2("sIMStatus")
        public String simStatus;
        @t9.b_2("sIMICCNumber")
        public String simIccNumber;
        @t9.b_2("supportVoiceAndData")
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
