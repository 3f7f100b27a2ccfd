/*
 * Handles the asynchronous reply to the PUT that confirms a flash-call verification. Each OkHttp
 * callback is re-posted through the handler h, so all reporting happens on that handler's thread
 * rather than on OkHttp's. Transport failures and body-read failures go to RatifyFailureRunnable,
 * which is given this callback and so every request parameter. A 2xx reply is parsed with the
 * shared Gson, and its flash-call status is reported as success, busy (812) or timeout (802).
 */
package com.belnonor.verification;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class RatifyCallback implements Callback
{
    public final Handler h;
    /**
     * These values are stored unchanged so RetryRunnable can call RequestHelper.ratifyCallback
     * with the same phone number, request id, device id, digit count and custom data, and with
     * attempt plus one.
     */
    public final int attempt;
    public final String phoneNumber;
    public final String requestId;
    public final String deviceId;
    public final int numberOfDigits;
    public final String customData;
    public final com.google.gson.Gson gson;

    public RatifyCallback(Handler h, int attempt, String phoneNumber, String requestId, String deviceId, int numberOfDigits, String customData, com.google.gson.Gson gson)
    {
        this.h = h;
        this.attempt = attempt;
        this.phoneNumber = phoneNumber;
        this.requestId = requestId;
        this.deviceId = deviceId;
        this.numberOfDigits = numberOfDigits;
        this.customData = customData;
        this.gson = gson;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {

        // This runs on an OkHttp thread, so the failure handling is posted to h instead of being
        // run here.
        h.post(new RatifyFailureRunnable(this, e));

    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException
    {

        h.post(new Runnable()
        {
            @Override
            public void run()
            {

                if (response.isSuccessful())
                {
                    String data = null;

                    try
                    {
                        // string() consumes the body and closes it, so the body can be read only
                        // once.
                        data = response.body().string();
                    }
                    catch (IOException e)
                    {
                        Log.d("nOTP/1.5.1", "Exception :" + e.getMessage());
                        // The code is already on the handler's thread, so the failure runnable is
                        // run directly, and the return skips parsing a null body.
                        new RatifyFailureRunnable(RatifyCallback.this, e).run();
                        return;
                    }


                    FlashcallResponse flashcallResponse = gson.fromJson(data, FlashcallResponse.class);
                    if (flashcallResponse.getData().getFlashcall().getStatus().equals("success"))
                    {
                        // The phone number comes from the session's current request listener, not
                        // from this callback's phoneNumber field.
                        ErrorReporter.reportSuccess(VerificationSession.getInstance().getCurrentRequest().getListener().getPhoneNumber());
                    }
                    else
                    {
                        // The call status is null-checked before comparing. Any non-success without the
                        // call status "busy", including a null one, is reported as a timeout, 802.
                        if (flashcallResponse.getData().getFlashcall().getCallStatus() != null && flashcallResponse.getData().getFlashcall().getCallStatus().equals("busy"))
                        {
                            Log.d("nOTP/1.5.1", "Ratifycallback onResponse: Phone busy " + response);
                            ErrorReporter.reportError(requestId, 812, "Phone might have been busy on another call during verification. Or it's a timeout", null);
                        }
                        else
                        {
                            Log.d("nOTP/1.5.1", "Ratifycallback onResponse: veification timed out" + response);
                            ErrorReporter.reportError(requestId, 802, "The AcmeAuth request has been timed out. Call was not recieved on this phone.", null);
                        }
                    }

                }
                else
                {
                    // A non-2xx reply only releases the body here and is neither reported nor
                    // retried.
                    response.body().close();
                }


            }
        });
    }
}
