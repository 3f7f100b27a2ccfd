package com.belnonor.verification;

/**
 * Sends the outcome of a flash-call request to the server to be ratified. RequestHelper.ratifyCallback
 * builds the body VerificationResult(status, reason, caller_id) from its phoneNumber, deviceId and
 * customData arguments, so those carry the status, the reason and the caller's number here.
 */
class FlashcallVerifier {

    /** A call came in from callerNumber; the server checks it is the line it called from. */
    static void verify(String requestId, String callerNumber, int numberOfDigits) {
        RequestHelper.ratifyCallback("received", requestId, null, numberOfDigits, callerNumber, 0);
    }

    /** No matching call came in before the request's timeout. */
    static void reportTimeout(String requestId, String reason) {
        RequestHelper.ratifyCallback("timeout", requestId, reason, 0, null, 0);
    }
}
