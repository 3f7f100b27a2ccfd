/*
 * Keeps one static flag recording whether the session's CallReceiver is registered for PHONE_STATE
 * broadcasts. This lets enable and disable be called repeatedly without registering twice or
 * unregistering an absent receiver. Both use VerificationSession's context and receiver, which
 * must stay the same objects for unregistering to succeed.
 */
package com.belnonor.verification;

import android.content.IntentFilter;
import android.util.Log;

class ReceiverController {

    private static boolean enabled;

    public static void enableReceiver() {
        // Registered once: a second registration would deliver every call twice
        if (isEnabled()) {
            return;
        }
        Log.d("nOTP/1.5.1", "enableReceiver: Enabling receiver");
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        // 999 sits just below SYSTEM_HIGH_PRIORITY (1000), so this receiver comes early among
        // ordered receivers.
        intentFilter.setPriority(999);
        VerificationSession.getInstance().getContext().registerReceiver(VerificationSession.getInstance().getCallReceiver(), intentFilter);
        setEnabled(true);
    }

    /**
     * Changes only the flag, not the registration, so any caller must keep it matching the real
     * state.
     */
    public static void setEnabled(boolean enabled) {
        ReceiverController.enabled = enabled;
    }

    public static void disableReceiver() {
        if (isEnabled()) {
            Log.d("nOTP/1.5.1", "disableReceiver: Disabling receiver");
            try {
                VerificationSession.getInstance().getContext().unregisterReceiver(VerificationSession.getInstance().getCallReceiver());
                setEnabled(false);
            } catch (IllegalArgumentException e) {
                Log.d("nOTP/1.5.1", "Illegal Argument Exception While disabling receiver!" + e.getMessage());
            }
        }
        else
        {
            Log.d("nOTP/1.5.1", "disableReceiver: Receiver already disabled!");
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
