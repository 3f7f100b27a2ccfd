package com.belnonor.verification;

class BaseResponse {

    @t9.b_2("request_id")
    private String requestId = null;

    @t9.b_2("method")
    private String method = null;


    public String getRequestId() {
        return requestId;
    }
}
