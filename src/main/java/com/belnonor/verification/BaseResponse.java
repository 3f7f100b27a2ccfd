/*
 * Gson maps the reply keys request_id and method onto these fields, and only the request id gets a
 * getter.
 */
package com.belnonor.verification;

class BaseResponse {

    @com.google.gson.annotations.SerializedName("request_id")
    private String requestId = null;

    @com.google.gson.annotations.SerializedName("method")
    private String method = null;


    public String getRequestId() {
        return requestId;
    }
}
