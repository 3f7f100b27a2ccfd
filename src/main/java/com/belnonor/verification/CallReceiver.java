/*
 * Handles phone-state broadcasts. When the phone starts ringing, it checks the call-window limit,
 * gets the caller's number and compares it with the expected number using the callback's options.
 * On a match it records the call time and the window count. If a verification session is active,
 * it also hands the number to the callback and schedules the receiver's unregistration three
 * minutes later. The callback must be set before a ringing broadcast arrives, because
 * checkIncomingNumber dereferences it; otherwise the exception is only logged.
 */
package com.belnonor.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class CallReceiver extends BroadcastReceiver {

    /**
     * Holds the caller number for the current ring. It is written either from the broadcast extra
     * or by the one-shot listener, then read by checkIncomingNumber.
     */
    private String incomingNumber;
    /**
     * Passed to Utils.isMatchingNumber as the number the caller must match.
     */
    private String expectedNumber;
    /**
     * Supplies the matching options and code size, and receives the matched number.
     */
    private NumberVerifiedListener callback;


    public NumberVerifiedListener getCallback() {
        return callback;
    }

    public void setCallback(NumberVerifiedListener callback) {
        this.callback = callback;
    }
    public void setExpectedNumber(String number){
        this.expectedNumber = number;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        try {
            // If EXTRA_STATE is absent, action is null and equals throws. The outer catch then
            // only logs it.
            String action = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (action.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                // check for max calls
                if (!CallWindow.isCallAllowed()) {
                    Log.d("VerifcatrixLibrary", "Current Calls in window: " +  CallWindow.getCallCount());
                    Log.d("VerifcatrixLibrary", "Too many calls in window...failing verification!!");
                    // When the limit is reached but no verification is active, the code goes on
                    // and still checks and records the call.
                    if(VerificationSession.getInstance().isVerificationActive()){
                        ErrorReporter.reportError(null, 815, "Too many calls in window. Please try again.", "Current Calls in window: " + CallWindow.getCallCount());
                        return;
                    }
                }

                // A missing extra throws and is logged by the outer catch. An empty one is handled
                // below through a call-state listener.
                incomingNumber = intent.getStringExtra("incoming_number");

                if (incomingNumber.isEmpty()) {
                    final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    telephony.listen(new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumberRx) {
                            // The listener removes itself on its first callback, so it handles
                            // exactly one state change and takes the number given there.
                            telephony.listen(this, PhoneStateListener.LISTEN_NONE);
                            incomingNumber = incomingNumberRx;
                            super.onCallStateChanged(state, incomingNumberRx);
                            try {
                                checkIncomingNumber(context);
                            } catch (Exception e) {
                                Log.d("nOTP/1.5.1", "Exception occured while processing incoming call: " + e.getMessage());
                            }
                        }
                    }, PhoneStateListener.LISTEN_CALL_STATE);
                    // Returns so the number is checked only once, from the listener rather than
                    // here as well.
                    return;
                }

                checkIncomingNumber(context);

            }
        } catch (Exception e) {
            Log.d("nOTP/1.5.1", "Exception occured while processing incoming call: " + e.getMessage());
        }
    }

    /**
     * A non-matching number is only logged. A match updates the call time and CallWindow even when
     * no session is active.
     */
    private void checkIncomingNumber(Context context) {
        if (Utils.isMatchingNumber(incomingNumber, callback.getIntelOptions(), callback.getCodeSize(), expectedNumber)) {
            long currentCallTime = System.currentTimeMillis();
            new Utils.CallTimeRecord().setLastCallTime(currentCallTime);

            // Increment call window count
            CallWindow.recordCall(context);

            if(VerificationSession.getInstance().isVerificationActive()){
                // Notify caller
                getCallback().onNumberReceived(incomingNumber);

                // The one-shot Timer unregisters the receiver after 3 * 60 * 1000 = 180000 ms. It
                // then cancels itself so its background thread ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ReceiverController.disableReceiver();
                        timer.cancel();
                    }
                }, 3 * 60 * 1000L);
            }
        }
        else {
            Log.d("nOTP/1.5.1", "Some other number!");
        }
    }
}
