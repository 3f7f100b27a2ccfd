// Stand-in of Firebase Authentication (not served here): what verifyPhoneNumber is asked to do.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {
    String phoneNumber;
    long timeoutMillis;
    Activity activity;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    PhoneAuthProvider.ForceResendingToken resendingToken;

    /**
     * Ignores auth, which Firebase's builder keeps in the options.
     */
    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder();
    }

    public static class Builder {
        private final PhoneAuthOptions options = new PhoneAuthOptions();

        public Builder setPhoneNumber(String phoneNumber) {
            options.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            options.timeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder setActivity(Activity activity) {
            options.activity = activity;
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            options.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            options.resendingToken = token;
            return this;
        }

        /**
         * Returns the options unchecked; Firebase's build() throws when callbacks or a timeout are
         * missing.
         */
        public PhoneAuthOptions build() {
            return options;
        }
    }
}
