package com.belnonor.verification;

class VerificationResult {

    @t9.b_2("status")
    public String status;
    @t9.b_2("reason")
    public String reason;
    @t9.b_2("caller_id")
    public String callerId;


    public VerificationResult(String status, String reason, String callerId) {
        this.status = status;
        this.reason = reason;
        this.callerId = callerId;
    }

}
