package com.belnonor.verification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.belnonor.verification.utils.SimDetails;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Utils {

    /** The Verification-Fingerprint header: Base64 of the HMAC-SHA256 of body under key. */
    static String computeFingerprint(String key, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Device and SIM details sent as the custom data of a flash-call request. */
    static DeviceRegistrationRequest.DeviceDetails getSimInfo() {
        Context context = VerificationSession.getInstance().getContext();
        DeviceRegistrationRequest.DeviceDetails details = new DeviceRegistrationRequest.DeviceDetails();
        details.setBrand(Build.BRAND);
        details.setManufacturer(Build.MANUFACTURER);
        details.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
        details.setUuid(SimDetails.getUniqueId(context));
        details.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        details.setInternetConnectivity(String.valueOf(isOnline(1)));
        details.setSimCount(String.valueOf(SimDetails.getActiveSubscriptionCount(context)));
        details.setSimStatus(SimDetails.getSimStatusMessage(context));
        details.setSimIccNumber(String.valueOf(SimDetails.getSimSerialInfo(context)));
        details.setSupportVoiceAndData(SimDetails.isVoiceAndDataConcurrent((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)));
        return details;
    }

    /** True when a network is connected, asking up to attempts times a second apart. */
    static boolean isOnline(int attempts) {
        ConnectivityManager cm = (ConnectivityManager) VerificationSession.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int i = 0; i < attempts; i++) {
            if (i > 0) {
                SystemClock.sleep(1000);
            }
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The caller matches when its last numberOfDigits digits are those of one of the numbers the
     * server calls from, so "+91 98765 43210", "098765 43210" and "9876543210" agree. expectedNumber,
     * the number being verified, is the phone called, not the caller: it takes no part.
     */
    static boolean isMatchingNumber(String incoming, String[] physicalNumbers, int numberOfDigits, String expectedNumber) {
        String tail = lastDigits(incoming, numberOfDigits);
        for (String number : physicalNumbers) {
            if (tail != null && tail.equals(lastDigits(number, numberOfDigits))) {
                return true;
            }
        }
        return false;
    }

    private static String lastDigits(String number, int count) {
        String digits = number.replaceAll("\\D", "");
        return digits.length() < count ? null : digits.substring(digits.length() - count);
    }

    /** The country of a time zone ("Asia/Kolkata" gives "IN"), or null when it has none. */
    static String getCountryFromTimeZone(String timeZoneId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        try {
            String region = android.icu.util.TimeZone.getRegion(timeZoneId);
            return region.length() == 2 ? region : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** When the last verification started and when the last matching call came in. */
    static class CallTimeRecord {

        private static long time;
        private static long lastCallTime;

        void setTime(long time) {
            CallTimeRecord.time = time;
        }

        void setLastCallTime(long lastCallTime) {
            CallTimeRecord.lastCallTime = lastCallTime;
        }
    }
}
