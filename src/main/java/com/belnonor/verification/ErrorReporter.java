package com.belnonor.verification;

import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;

/**
 * Tells the app's VerificationListener how its verification goes. A failure or a success ends the
 * verification: the session is no longer in progress, so startVerification may run again.
 */
class ErrorReporter {

    // The request the server accepted for the running verification; null before and after
    private static String requestId;

    /** The server accepted the flash call: later reports carry its id, and the app hears it started. */
    static void setRequestId(String requestId) {
        ErrorReporter.requestId = requestId;
        VerificationSession.getInstance().getVerificationListener().onVerificationStarted(new VerificationStart(requestId));
    }

    static void reportError(String requestId, int code, String message, String extra) {
        VerificationFailed failed = new VerificationFailed(requestId != null ? requestId : ErrorReporter.requestId, code, message, extra);
        end().onVerificationFailed(failed);
    }

    static void reportSuccess(String phoneNumber) {
        VerificationSuccess success = new VerificationSuccess(requestId, phoneNumber);
        end().onVerificationSuccess(success);
    }

    private static VerificationListener end() {
        requestId = null;
        VerificationSession.getInstance().setVerificationInProgress(false);
        return VerificationSession.getInstance().getVerificationListener();
    }
}
