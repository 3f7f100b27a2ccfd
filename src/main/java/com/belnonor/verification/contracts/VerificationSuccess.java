package com.belnonor.verification.contracts;

/** The server confirmed the flash call: phoneNumber is verified. */
public class VerificationSuccess {

    private final String requestId;
    private final String phoneNumber;

    public VerificationSuccess(String requestId, String phoneNumber) {
        this.requestId = requestId;
        this.phoneNumber = phoneNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
