/*
 * Gathers device and network details and hands them to RequestHelper.fetchDeviceInfo. Build fields
 * are read once, when the class loads. pushDeviceInfo reads the operator, country and device ID
 * through the TelephonyManager of the context held in VerificationSession, so that context must be
 * set first. Results are kept in static fields, so each push overwrites the previous values.
 */
package com.belnonor.verification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

public class DeviceInfoHelper {
    private static int sdkVersion;
    private static String device;
    private static String model;
    private static String product;
    /**
     * If reading the ID throws SecurityException, this keeps its previous value, which is null
     * until a read succeeds.
     */
    private static String deviceId;
    private static String networkOperator;
    private static String countryIso;


    static {
        sdkVersion = Build.VERSION.SDK_INT;
        device = Build.DEVICE;
        model = Build.MODEL;
        product = Build.PRODUCT;
    }

    @SuppressLint("HardwareIds")
    public static void pushDeviceInfo()
    {
        TelephonyManager telephonyManager = ((TelephonyManager) VerificationSession.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE));
        networkOperator = telephonyManager.getNetworkOperator();
        // When neither source yields a country, getCountryCode leaves countryIso null but returns
        // "XZ", and this assignment stores that returned value.
        countryIso = getCountryCode();
        try {
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            Log.d("Verificatrixlibrary","pushDeviceInfo: Permission exception : "+ e.getMessage());
        }

        DeviceInfo di = new DeviceInfo(sdkVersion,device,model,product,deviceId,networkOperator,countryIso);
        // Failures while handing over the details are logged and swallowed, so the verification
        // constructor that calls this does not fail because of them.
        try {
            RequestHelper.fetchDeviceInfo(di);
        }
        catch (Exception e)
        {
            Log.d("nOTP/1.5.1","pushDeviceInfo: Exception thrown: "+e.getMessage());
        }

    }

    public static String getCountryCode() {
        String iso = ((TelephonyManager) VerificationSession.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
        countryIso = iso;
        // A network ISO code is accepted only if it has exactly two characters, e.g. "US"; an
        // empty code falls through to the time-zone lookup.
        if (iso == null || iso.length() != 2) {
            // Fall back to the country derived from the device time zone
            String fromTimeZone = Utils.getCountryFromTimeZone(Calendar.getInstance().getTimeZone().getID());
            countryIso = fromTimeZone;
            if (fromTimeZone != null) {
                return fromTimeZone;
            }
            return "XZ";
        }
        return countryIso;

    }

}
