package com.belnonor.verification.contracts;

/**
 * Why a verification ended without success: the library's error code (801 no config, 814 not
 * E.164, 805 auth failure, 802 call not confirmed ...) and its message.
 */
public class VerificationFailed {

    private final int code;
    private final String message;

    public VerificationFailed(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
