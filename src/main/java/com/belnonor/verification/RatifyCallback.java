package com.belnonor.verification;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import rb.h0_2;

/**
 * Handles the ratify PUT. Its fields are final, so each retry creates a new callback through
 * RequestHelper.ratifyCallback rather than changing this one.
 */
final class RatifyCallback implements rb.g_2
{
    public final Handler h;
    public final int attempt;
    public final String phoneNumber;
    public final String requestId;
    public final String deviceId;
    public final int numberOfDigits;
    public final String customData;
    public final s9.j_2 gson;

    public RatifyCallback(Handler h, int attempt, String phoneNumber, String requestId, String deviceId, int numberOfDigits, String customData, s9.j_2 gson)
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
    public void onFailure(rb.f_2 call, IOException e)
    {

        // Transport failures are passed with this callback to RatifyFailureRunnable on the
        // Handler's thread, which keeps the retry state together with the exception.
        h.post(new RatifyFailureRunnable(this, e));

    }

    @Override
    public void onResponse(rb.f_2 call, final h0_2 response) throws IOException
    {

        h.post(new Runnable()
        {
            @Override
            public void run()
            {

                if (response.b())
                {
                    String data = null;

                    try
                    {
                        data = response.i.string();
                    }
                    catch (IOException e)
                    {
                        Log.d("nOTP/1.5.1", "Exception :" + e.getMessage());
                    }


                    FlashcallResponse flashcallResponse = gson.b(data, FlashcallResponse.class);
                    // Only the status "success" counts as verified. The phone number reported
                    // comes from the session's current listener, not from this callback's field.
                    if (flashcallResponse.getData().getFlashcall().getStatus().equals("success"))
                    {
                        ErrorReporter.reportSuccess(VerificationSession.getInstance().getCurrentRequest().getListener().getPhoneNumber());
                    }
                    else
                    {
                        // The reason is null-checked before comparing. Any non-success without the
                        // reason "busy", including a null reason, is reported as a timeout, 802.
                        if (flashcallResponse.getData().getFlashcall().getReason() != null && flashcallResponse.getData().getFlashcall().getReason().equals("busy"))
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


            }
        });
    }
}
