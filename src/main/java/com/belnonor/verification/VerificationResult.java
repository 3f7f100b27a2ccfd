/*
 * Gson-mapped outcome of a verification under the keys status, reason and caller_id. The
 * constructor sets all three in that order, and any of them may be null.
 */
package com.belnonor.verification;

class VerificationResult {

    @com.google.gson.annotations.SerializedName("status")
    public String status;
    @com.google.gson.annotations.SerializedName("reason")
    public String reason;
    @com.google.gson.annotations.SerializedName("caller_id")
    public String callerId;


    public VerificationResult(String status, String reason, String callerId) {
        this.status = status;
        this.reason = reason;
        this.callerId = callerId;
    }

}
