/*
 * Retries the confirmation PUT after a failure, up to a cap on attempts. While the failed
 * callback's attempt is below 20, it sends the same request again with attempt plus one; otherwise
 * it reports 804 with the request id.
 */
package com.belnonor.verification;

import android.util.Log;

class RetryRunnable implements Runnable
{
    public final RatifyFailureRunnable ratifyFailureRunnable;

    public RetryRunnable(RatifyFailureRunnable ratifyFailureRunnable)
    {
        this.ratifyFailureRunnable = ratifyFailureRunnable;
    }

    @Override
    public void run()
    {

        // For example, attempt 19 retries as attempt 20, and a failure at attempt 20 ends the
        // retries.
        if (ratifyFailureRunnable.ratifyCallback.attempt < 20)
        {
            Log.d("nOTP/1.5.1", "run: " + ratifyFailureRunnable.ratifyCallback.attempt);
            RequestHelper.ratifyCallback(ratifyFailureRunnable.ratifyCallback.phoneNumber, ratifyFailureRunnable.ratifyCallback.requestId, ratifyFailureRunnable.ratifyCallback.deviceId,
                    ratifyFailureRunnable.ratifyCallback.numberOfDigits, ratifyFailureRunnable.ratifyCallback.customData, ratifyFailureRunnable.ratifyCallback.attempt+1);

        }
        else
        {
            ErrorReporter.reportError(ratifyFailureRunnable.ratifyCallback.requestId, 804, "Not able to establish connection to the server", null);
            Log.d("nOTP/1.5.1", "onFailure: ratifycallbackrequest: exception:" + ratifyFailureRunnable.exception);
        }

    }
}
