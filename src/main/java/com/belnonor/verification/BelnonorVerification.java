/*
 * Prepares and starts a phone-number verification through the shared VerificationSession
 * singleton. The constructor stores the config's context in the session and throws unless the
 * required phone, network and call-log permissions are granted. It then stores the config, enables
 * the receiver and pushes device details. startVerification is meant to run after that setup. It
 * marks the session busy, records the listener and attempt limit, and resets the call window. It
 * then checks the config and the number's format, and only after that enables the receiver and
 * sends the request.
 */
package com.belnonor.verification;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.belnonor.verification.contracts.Config;
import com.belnonor.verification.exceptions.PermissionNotGrantedException;
import com.belnonor.verification.exceptions.VerificationAlreadyInProgressException;

public class BelnonorVerification {

    public BelnonorVerification(Config config) throws PermissionNotGrantedException {

        // Applied before any other step, so the calls that follow on this thread run without
        // StrictMode objections.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Log.d("nOTP/1.5.1", "initializeVerification: ");
        Context context = config.getContext();
        // The context is stored before the permission checks, so it remains in the session even
        // when a check throws, and the device-info push at the end can read it back.
        VerificationSession.getInstance().setContext(context);

        // Checks run in a fixed order and the first missing permission ends construction with an
        // exception naming it, so a caller missing several permissions learns of them one at a
        // time.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.5.1", "initializeVerification: " + "Permission not granted for  READ_PHONE_STATE");
            throw new PermissionNotGrantedException(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.5.1", "initializeVerification: " + "Permission not granted for  INTERNET");
            throw new PermissionNotGrantedException(Manifest.permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.5.1", "initializeVerification: " + "Permission not granted for  CALL_PHONE");
            throw new PermissionNotGrantedException(Manifest.permission.CALL_PHONE);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.5.1", "initializeVerification: " + "ACCESS_NETWORK_STATE");
            throw new PermissionNotGrantedException(Manifest.permission.ACCESS_NETWORK_STATE);
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.5.1", "initializeVerification: " + "READ_CALL_LOG");
            throw new PermissionNotGrantedException(Manifest.permission.READ_CALL_LOG);
        }


        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.5.1", "initializeVerification: " + "ANSWER_PHONE_CALLS");
            // Only enforced on API 26 and above; below that it is just logged
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                throw new PermissionNotGrantedException(Manifest.permission.ANSWER_PHONE_CALLS);
            }
        }


        // The config is saved only once every enforced permission is present; if construction
        // threw, startVerification later finds it null and reports error 801.
        VerificationSession.getInstance().setConfig(config);
        ReceiverController.enableReceiver();
        // Request Device Info to be pushed
        DeviceInfoHelper.pushDeviceInfo();

    }


    public void startVerification(VerificationListener verificationListener, String subscriberNumber, int maxAttempts) throws VerificationAlreadyInProgressException {

        long currentTime = System.currentTimeMillis();
        Utils.CallTimeRecord callTimeRecord = new Utils.CallTimeRecord();
        callTimeRecord.setTime(currentTime);
        VerificationSession vs = VerificationSession.getInstance();
        // Only one verification may run at a time; the flag is set right after this check, before
        // any validation below.
        if (vs.isVerificationInProgress()) {
            Log.d("nOTP/1.5.1", "startVerification: verification already in progress");
            throw new VerificationAlreadyInProgressException("Another verification request is already in progress. Please wait for it to finish");
        }
        vs.setVerificationInProgress(true);
        vs.setVerificationListener(verificationListener);
        // The listener, attempt limit and call-window reset are applied before validation, so even
        // a request rejected below replaces the previous session's values.
        vs.setMaxAttempts(maxAttempts);
        CallWindow.reset();
        // These validation failures are reported through ErrorReporter and return without
        // throwing, so the caller learns of them only through that reporting path.
        if (vs.getConfig() == null) {
            ErrorReporter.reportError(null, 801, "The config for BelnonorVerification is null. Check config or initialize properly", null);
            return;
        }
        if (!NumberHelper.isE164(subscriberNumber)) {
            ErrorReporter.reportError(null, 814, "Invalid Number/ not in E164 format", subscriberNumber);
            return;
        }

        Log.d("nOTP/1.5.1", "startVerification: ");

        // The receiver is enabled again right before the request is sent, even though the
        // constructor already enabled it once.
        ReceiverController.enableReceiver();
        RequestHelper.requestVerification(subscriberNumber);
    }

    public static String getVersion() {
        return "1.5.1";
    }

}
