package com.belnonor.verification.contracts;

/**
 * Why a verification ended without success: the library's error code (801 no config, 814 not
 * E.164, 805 auth failure, 802 call not confirmed ...), its message and extra detail. The request id
 * is null when the server never accepted a request.
 */
public class VerificationFailed {

    private final String requestId;
    private final int code;
    private final String message;
    private final String extra;

    public VerificationFailed(String requestId, int code, String message, String extra) {
        this.requestId = requestId;
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
