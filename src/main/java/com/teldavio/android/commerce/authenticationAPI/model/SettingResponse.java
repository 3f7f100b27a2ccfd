/*
 * Gson model of the settings reply, with the same flag, error and result envelope as the auth
 * replies and a nested result holding the contact-us message and the sign-up condition text.
 */
package com.teldavio.android.commerce.authenticationAPI.model;

import com.google.gson.annotations.SerializedName;

/** Reply of GET settings/: the shop's settings. */
public class SettingResponse {
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;
    @SerializedName("error")
    private String error;
    @SerializedName("result")
    private SettingResult settingResult;

    public Boolean getSuccessful() {
        return isSuccessful;
    }

    public String getError() {
        return error;
    }

    public SettingResult getSettingResult() {
        return settingResult;
    }

    /**
     * A static nested class, so Gson can build it without an instance of the outer class.
     */
    public static class SettingResult {
        @SerializedName("contactUsMessage")
        private String contactUsMessage;
        @SerializedName("signUpCondition")
        private String signUpCondition;

        public String getContactUsMessage() {
            return contactUsMessage;
        }

        public String getSignUpCondition() {
            return signUpCondition;
        }

        @Override
        public String toString() {
            // Only contactUsMessage appears here, so signUpCondition doesn't show when this object
            // is logged.
            return "SettingResult{contactUsMessage=" + contactUsMessage + "}";
        }
    }
}
