package com.belnonor.verification.contracts;

/** The server has accepted the flash call with this request id; the call is on its way. */
public class VerificationStart {

    private final String requestId;

    public VerificationStart(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
