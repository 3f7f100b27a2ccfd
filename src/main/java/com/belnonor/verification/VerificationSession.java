package com.belnonor.verification;

import android.content.Context;

import com.belnonor.verification.contracts.Config;

/**
 * The process's one verification session: context and config from BelnonorVerification, the
 * app's listener, whether a verification is running, the request the server accepted, and the
 * receiver that watches incoming calls for it.
 */
class VerificationSession {

    private static final VerificationSession instance = new VerificationSession();

    private Context context;
    private Config config;
    private boolean verificationInProgress;
    private VerificationListener verificationListener;
    private int maxAttempts;
    // Call timeout of each server request, in seconds
    private final long timeout = 30;
    private final CurrentRequest currentRequest = new CurrentRequest();
    private final CallReceiver callReceiver = new CallReceiver();

    static VerificationSession getInstance() {
        return instance;
    }

    Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }

    Config getConfig() {
        return config;
    }

    void setConfig(Config config) {
        this.config = config;
    }

    boolean isVerificationInProgress() {
        return verificationInProgress;
    }

    void setVerificationInProgress(boolean verificationInProgress) {
        this.verificationInProgress = verificationInProgress;
    }

    /** Running, and the server has said which call it places: an incoming call may be the one. */
    boolean isVerificationActive() {
        return verificationInProgress && currentRequest.getListener() != null;
    }

    VerificationListener getVerificationListener() {
        return verificationListener;
    }

    void setVerificationListener(VerificationListener verificationListener) {
        this.verificationListener = verificationListener;
    }

    void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    long getTimeout() {
        return timeout;
    }

    CurrentRequest getCurrentRequest() {
        return currentRequest;
    }

    CallReceiver getCallReceiver() {
        return callReceiver;
    }

    /** The flash-call request the server accepted last. */
    class CurrentRequest {

        private String requestId;
        private NumberVerifiedListener listener;

        void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        NumberVerifiedListener getListener() {
            return listener;
        }

        /** The call receiver matches incoming calls against this request from now on. */
        void setListener(NumberVerifiedListener listener) {
            this.listener = listener;
            callReceiver.setCallback(listener);
            callReceiver.setExpectedNumber(listener.getPhoneNumber());
        }
    }
}
