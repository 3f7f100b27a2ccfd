package com.belnonor.verification;

import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;

/**
 * Tells the app's VerificationListener how its verification goes. A failure or a success ends the
 * verification: the session is no longer in progress, so startVerification may run again.
 */
class ErrorReporter {

    /** The server accepted the flash call (its request id): the app hears it started. */
    static void setRequestId(String requestId) {
        VerificationSession.getInstance().getVerificationListener().onVerificationStarted(new VerificationStart());
    }

    static void reportError(String requestId, int code, String message, String extra) {
        end().onVerificationFailed(new VerificationFailed(code, message));
    }

    static void reportSuccess(String phoneNumber) {
        end().onVerificationSuccess(new VerificationSuccess(phoneNumber));
    }

    private static VerificationListener end() {
        VerificationSession.getInstance().setVerificationInProgress(false);
        return VerificationSession.getInstance().getVerificationListener();
    }
}
