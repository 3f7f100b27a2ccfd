/*
 * Collects the four settings a Config needs and builds the Config along with a digest of the app's
 * signing certificate. The settings come either from the four-argument constructor or from chained
 * setters that reject null. Build must be called last: it fails if any setting is still missing,
 * hashes the package signatures, and passes everything to the Config constructor.
 */
package com.belnonor.verification;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.belnonor.verification.contracts.Config;
import com.belnonor.verification.exceptions.ConfigBuilderException;
import com.belnonor.verification.exceptions.InvalidConfigException;

import java.security.MessageDigest;

public class ConfigBuilder {

    private Context context;
    private String applicationId;
    private String sharedSecretKey;
    private String appSignature;
    private String accountSid;

    public ConfigBuilder() {
    }

    public ConfigBuilder(String applicationId, String sharedSecretKey, String accountSid, Context context) {
        this.applicationId = applicationId;
        this.sharedSecretKey = sharedSecretKey;
        this.accountSid = accountSid;
        this.context = context;
    }

    /**
     * All four fields are checked here because the no-argument constructor leaves them null and
     * the four-argument constructor accepts nulls.
     */
    public Config Build() throws ConfigBuilderException {
        if (context == null || applicationId == null || sharedSecretKey == null || accountSid == null) {
            throw new ConfigBuilderException("The config is invalid. Please ensure all necessary fields are set");
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Each signature is hashed with SHA and Base64-encoded without line breaks; when the
            // package has several signatures, each pass overwrites appSignature, so the last one
            // wins.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                appSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        } catch (Exception e) {
            Log.d("nOTP/1.5.1", "Exception Occurred: " + e.getMessage());
            throw new ConfigBuilderException("Unable to get App's Signature");
        }
        try {
            return new Config(applicationId, sharedSecretKey, accountSid, context, appSignature);
        } catch (InvalidConfigException e) {
            throw new ConfigBuilderException(e.getMessage());
        }
    }

    /**
     * Each setter throws IllegalArgumentException on null and returns this for chaining; setters
     * can be called in any order, and a later call replaces an earlier value.
     */
    public ConfigBuilder accountSid(String accountSid) {
        if (accountSid == null) {
            throw new IllegalArgumentException("accountSid is  null!");
        }
        this.accountSid = accountSid;
        return this;
    }

    public ConfigBuilder applicationId(String applicationId) {
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId is  null!");
        }
        this.applicationId = applicationId;
        return this;
    }

    public ConfigBuilder context(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is  null!");
        }
        this.context = context;
        return this;
    }

    public ConfigBuilder sharedSecretKey(String sharedSecretKey) {
        if (sharedSecretKey == null) {
            throw new IllegalArgumentException("sharedSecretKey is  null!");
        }
        this.sharedSecretKey = sharedSecretKey;
        return this;
    }

}
