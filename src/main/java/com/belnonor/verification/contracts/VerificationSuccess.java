package com.belnonor.verification.contracts;

/** The server confirmed the flash call: phoneNumber is verified. */
public class VerificationSuccess {

    private final String phoneNumber;

    public VerificationSuccess(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
