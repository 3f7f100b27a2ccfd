/*
 * Reads SIM and subscription facts. It uses SubscriptionManager on API 22 (LOLLIPOP_MR1) and
 * above, and TelephonyManager below it. Methods needing READ_PHONE_STATE check for it first. If it
 * is missing, they request it with code 88 and return a fallback at once, so the Context passed in
 * must be an Activity or the cast throws ClassCastException. getUniqueId stands apart and keeps a
 * random UUID in shared preferences.
 */
package com.belnonor.verification.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.UUID;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SimDetails {

    /**
     * Returns null below API 22. Only getActiveSubscriptions null-checks this result; the other
     * callers reach it only on their API 22 branch.
     */
    public static SubscriptionManager getSubscriptionManager(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        } else {
            return null;
        }
    }

    /**
     * False for a null manager, and always false below API 26, where the concurrency query does
     * not exist.
     */
    public static boolean isVoiceAndDataConcurrent(TelephonyManager telephonyManager) {
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.isConcurrentVoiceAndDataSupported();
            }
        }
        return false;
    }

    /**
     * The null check covers the NewApi suppression, because the manager is null below API 22.
     * Returns null without permission, and otherwise passes the manager's list through unchanged.
     */
    @SuppressLint("NewApi")
    public static List<SubscriptionInfo> getActiveSubscriptions(Context context) {
        SubscriptionManager subscriptionManager = getSubscriptionManager(context);
        if (subscriptionManager != null) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Every permission request in this class uses code 88, so the result callback
                // cannot tell them apart.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 88);

                return null;
            } else {

                List<SubscriptionInfo> subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoList();

                return subscriptionInfo;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns 1 both below API 22 and when permission is missing, so a result of 1 does not prove
     * that one SIM is present.
     */
    public static int getActiveSubscriptionCount(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 88);

                return 1;
            } else {
                final SubscriptionManager subscriptionManager = getSubscriptionManager(context);
                int subscriptionCount = subscriptionManager.getActiveSubscriptionInfoCount();
                return subscriptionCount;
            }
        } else {
            return 1;
        }
    }

    /**
     * Starts from the no-SIM message and keeps it when permission is missing, since
     * requestPermissions returns before the user answers.
     */
    public static String getSimStatusMessage(Context context) {
        String simMsg = "No SIM card not available";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 88);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                final SubscriptionManager subscriptionManager = getSubscriptionManager(context);
                // Slots 0 and 1 are probed directly. A slot counts as active only when it has a
                // subscription whose carrier name is not the literal No service. For example, slot
                // 0 null and slot 1 on a carrier gives SIM 2 is active.
                SubscriptionInfo mSubscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
                SubscriptionInfo mSubscriptionInfo1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);
                if (mSubscriptionInfo != null && mSubscriptionInfo1 != null
                        && !mSubscriptionInfo.getCarrierName().equals("No service")
                        && !mSubscriptionInfo1.getCarrierName().equals("No service")) {
                    simMsg = "Both sim are active";
                } else if (mSubscriptionInfo != null && !mSubscriptionInfo.getCarrierName().equals("No service")) {
                    simMsg = "SIM 1 is active";
                } else if (mSubscriptionInfo1 != null && !mSubscriptionInfo1.getCarrierName().equals("No service")) {
                    simMsg = "SIM 2 is active";
                } else {
                    simMsg = "No SIM card not available";
                }
            } else {
                // Below API 22 only one SIM is considered, and only SIM_STATE_READY counts as
                // active.
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    simMsg = "SIM 1 is active";
                }
            }
        }

        return simMsg;
    }

    /**
     * Returns an empty buffer when nothing qualifies, and null only when the pre-API-22
     * TelephonyManager is missing.
     */
    @SuppressLint("MissingPermission")
    public static StringBuffer getSimSerialInfo(Context context) {
        StringBuffer strBuffer = new StringBuffer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<SubscriptionInfo> subscrions = getActiveSubscriptions(context);
            if (subscrions != null && subscrions.size() > 0) {
                final SubscriptionManager subscriptionManager = getSubscriptionManager(context);
                SubscriptionInfo mSubscriptionInfo_one = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
                SubscriptionInfo mSubscriptionInfo_two = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);
                // The slot lookups only decide which lines appear. The ids are taken from the list
                // by position, and index 0 is reused for Sim Two when the list has a single entry.
                if (mSubscriptionInfo_one != null && !mSubscriptionInfo_one.getCarrierName().equals("No service")) {
                    strBuffer.append("\n \n Serial Number Sim One : " + subscrions.get(0).getIccId());
                }
                if (mSubscriptionInfo_two != null && !mSubscriptionInfo_two.getCarrierName().equals("No service")) {
                    String simTwoIccId = subscrions.size() == 1 ? subscrions.get(0).getIccId() : subscrions.get(1).getIccId();
                    strBuffer.append("\n Serial Number Sim Two : " + simTwoIccId);

                }
            }
        } else {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                strBuffer.append("Serial Number " + telephonyManager.getSimSerialNumber());
            } else {
                return null;
            }
        }
        return strBuffer;
    }

    /**
     * Synchronized so two threads cannot both find no stored value and each create a different
     * UUID. apply() writes to disk asynchronously, but the in-memory preferences already hold the
     * new id for the next read.
     */
    public static synchronized String getUniqueId(Context context) {
        String uniqueID = null;
        SharedPreferences shr = context.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE);
        uniqueID = shr.getString("PREF_UNIQUE_ID", null);

        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            shr.edit().putString("PREF_UNIQUE_ID", uniqueID).apply();
        }
        return uniqueID;
    }

}
