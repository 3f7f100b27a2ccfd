/*
 * Holds the credentials and app signature that requests are signed with, checked once when built
 * and never changed after.
 */
package com.belnonor.verification.contracts;

import android.content.Context;

import com.belnonor.verification.exceptions.InvalidConfigException;

/**
 * The account and app credentials every verification request is signed with; built by
 * ConfigBuilder.Build(), which reads the app's signature.
 */
public class Config {

    /**
     * All fields are final, so a Config that passed the constructor's check stays valid for its
     * whole life.
     */
    private final String appId;
    private final String appSecret;
    private final String accountSid;
    private final Context context;
    private final String signature;

    public Config(String appId, String appSecret, String accountSid, Context context, String signature) throws InvalidConfigException {
        // An empty id, secret or account SID, or a null signature, rejects the whole config; the
        // context is not checked.
        if (appId.isEmpty() || appSecret.isEmpty() || accountSid.isEmpty() || signature == null) {
            throw new InvalidConfigException("App id, app secret, account SID and app signature must all be set");
        }
        this.appId = appId;
        this.appSecret = appSecret;
        this.accountSid = accountSid;
        this.context = context;
        this.signature = signature;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAccountSid() {
        return accountSid;
    }

    public Context getContext() {
        return context;
    }

    public String getSignature() {
        return signature;
    }
}
