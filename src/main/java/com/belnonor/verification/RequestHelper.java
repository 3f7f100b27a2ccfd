package com.belnonor.verification;

import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rb.b0_2;
import rb.d0_2;
import rb.g0_2;
import rb.h0_2;
import rb.z_2;

/**
 * Builds and sends the signed JSON requests for flash-call verification. Every response is handled
 * on a Handler made on the thread that started the request, so that thread must have a Looper.
 */
public class RequestHelper
{

    public static final z_2 jsonMediaType = z_2.a_2.b("application/json");

    public RequestHelper()
    {
    }

    /**
     * Sends a POST asynchronously and returns the call at once. The result arrives only through
     * responseCallback, on the client's own thread.
     */
    private static rb.f_2 postRequest(final String url, String jsonBody, rb.g_2 responseCallback)
    {
        RequestInterceptor dopplerUserAgentInterceptor = new RequestInterceptor();
        g0_2 body = g0_2.create(jsonMediaType, jsonBody.getBytes());
        // The fingerprint is computed over the exact body string that is sent, keyed here on the
        // app's package name. If the body changes after this line, the header no longer matches
        // the payload.
        String hash = Utils.computeFingerprint(VerificationSession.getInstance().getContext().getPackageName(), jsonBody);

        b0_2.a_2 clientBuilder = new b0_2.a_2();
        clientBuilder.f = false;
        clientBuilder.c(5000L, TimeUnit.MILLISECONDS);
        clientBuilder.t = sb.c_2.b("timeout", 5000L, TimeUnit.MILLISECONDS);
        // The session timeout is read in seconds. The other two limits are fixed at 5000 ms.
        clientBuilder.a(VerificationSession.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.b(dopplerUserAgentInterceptor);
        b0_2 okHttpClient = new b0_2(clientBuilder);

        d0_2.a_2 builder = new d0_2.a_2();
        builder.f(url);
        builder.c("POST", body);
        // All four verification headers come from the current session config. A new client is
        // built for every request, so config changes apply to the next call.
        builder.b("Verification-App-Secret", VerificationSession.getInstance().getConfig().getAppSecret());
        builder.b("Verification-App-Id", VerificationSession.getInstance().getConfig().getAppId());
        builder.b("Verification-App-Signature", VerificationSession.getInstance().getConfig().getSignature());
        builder.b("Verification-Fingerprint", hash);
        builder.b("User-Agent", "AcmeAuth/1.0");

        d0_2 request = builder.a();
        rb.f_2 call = okHttpClient.a(request);
        FirebasePerfOkHttpClient.enqueue(call, responseCallback);

        return call;
    }

    /**
     * Same as postRequest but sends a PUT. Here the fingerprint is keyed on the configured
     * signature rather than the package name.
     */
    private static rb.f_2 putRequest(final String url, String jsonBody, rb.g_2 responseCallback)
    {
        RequestInterceptor dopplerUserAgentInterceptor = new RequestInterceptor();

        final String hash = Utils.computeFingerprint(VerificationSession.getInstance().getConfig().getSignature(), jsonBody);
        b0_2.a_2 clientBuilder = new b0_2.a_2();
        clientBuilder.c(5000L, TimeUnit.MILLISECONDS);
        clientBuilder.t = sb.c_2.b("timeout", 5000L, TimeUnit.MILLISECONDS);
        clientBuilder.a(VerificationSession.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.f = false;
        clientBuilder.b(dopplerUserAgentInterceptor);
        b0_2 okHttpClient = new b0_2(clientBuilder);

        g0_2 body = g0_2.create(jsonMediaType, jsonBody.getBytes());

        d0_2.a_2 builder = new d0_2.a_2();
        builder.f(url);
        builder.c("PUT", body);
        builder.b("Verification-App-Secret", VerificationSession.getInstance().getConfig().getAppSecret());
        builder.b("Verification-App-Id", VerificationSession.getInstance().getConfig().getAppId());
        builder.b("Verification-App-Signature", VerificationSession.getInstance().getConfig().getSignature());
        builder.b("Verification-Fingerprint", hash);
        builder.b("User-Agent", "AcmeAuth/1.0");

        d0_2 request = builder.a();
        rb.f_2 call = okHttpClient.a(request);
        FirebasePerfOkHttpClient.enqueue(call, responseCallback);

        return call;
    }

    /**
     * Starts a flash-call verification for phoneNumber. It never returns a result. Success, errors
     * and timeouts all go through ErrorReporter, the session's current request and Timer.listener.
     */
    public static void requestVerification(String phoneNumber)
    {

        final String url = "https://verify.example/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/flashcalls";

        final String str = phoneNumber;
        // Both Handlers bind to the caller's thread. The timeout runnable and all response
        // handling run there, so callers must use a Looper thread.
        final Handler timeoutHandler = new Handler();
        final Handler h = new Handler();
        s9.j_2 gson = new s9.k_2().a();

        String countryCode = gson.f(Utils.getSimInfo());

        DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest(str, countryCode);

        // Without a country code no request is sent. The caller sees only error 813.
        if (deviceRegistrationRequest.countryCode.isEmpty())
        {

            Log.d("nOTP/1.5.1", "newVerificationRequest: CountryCode empty");
            ErrorReporter.reportError(null, 813, "Not able to get Cell Signal/ No country Code returned", deviceRegistrationRequest.countryCode);
            return;
        }

        // Offline is checked after the country code, so a device with no SIM info reports 813 even
        // when it is also offline.
        if (!Utils.isOnline(1))
        {
            Log.d("nOTP/1.5.1", "newVerificationRequest: Not online");
            ErrorReporter.reportError(null, 807, "Network error", null);
            return;
        }

         postRequest(url, gson.f(deviceRegistrationRequest),new rb.g_2()
        {
            @Override
            public void onFailure(rb.f_2 call, final IOException e)
            {

                // Transport failures are reported as 804 on the caller's thread, with no retry
                // here.
                h.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Log.d("nOTP/1.5.1", "onFailure: Verificationrequest: exception:" + e);
                        ErrorReporter.reportError(null, 804, "Not able to establish connection to the server", "");
                    }
                });
            }

            @Override
            public void onResponse(final rb.f_2 call, final h0_2 response) throws IOException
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
                                // If reading the body fails, data stays null and is still passed
                                // to the parse step below.
                                data = response.i.string();
                            }
                            catch (IOException e0)
                            {
                                Log.d("nOTP/1.5.1", "run: verificationRequest IOException: " + e0);
                            }
                            final FlashcallResponse flashcallResponse = gson.b(data, FlashcallResponse.class);
                            // A response without metadata is rejected with 808 before any request
                            // id, timer or listener is set.
                            if(flashcallResponse.getMetadata() == null)
                            {
                                Log.d("nOTP/1.5.1", "Verificationrequest onResponse: Not successful , Invalid response" + response);

                                ErrorReporter.reportError(null, 808, "Error parsing the response / Invalid response from the server. Please report this", null);
                                return;
                            }
                            // This value is used in milliseconds by both the countdown and
                            // postDelayed below. For example, 30000 gives about 30 one-second
                            // ticks and then reportTimeout after 30 s.
                            long responseTimeOut = flashcallResponse.getData().getTimeout();
                            final CountDownTimer timer = new CountDownTimer(responseTimeOut, 1000)
                            {


                                @Override
                                public void onTick(long millisUntilFinished)
                                {
                                    if(Timer.listener !=null) {
                                        Timer.listener.getTimerTick(millisUntilFinished);
                                    }
                                }

                                @Override
                                public void onFinish()
                                {
                                    if(Timer.listener != null) {
                                        Timer.listener.getTimerTick(0);
                                    }
                                }
                            };
                            // The request id is stored on the session and in ErrorReporter before
                            // the listener exists, so errors reported from here on carry it.
                            final String requestId = flashcallResponse.getData().getFlashcall().getId();
                            VerificationSession.getInstance().getCurrentRequest().setRequestId(requestId);
                            final Runnable timeoutRunnable = new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    FlashcallVerifier.reportTimeout(requestId, "Timeout");
                                }
                            };

                            CallWindow.set(flashcallResponse.getData().getCallWindow());
                            ErrorReporter.setRequestId(requestId);
                            final int codeSize = flashcallResponse.getData().getCodeSize();
                            final String[] intelOptions = flashcallResponse.getData().getIntelOptions();
                            // Values are captured here so the listener answers from this response,
                            // even if the session changes later.
                            NumberVerifiedListener listener = new NumberVerifiedListener()
                            {
                                @Override
                                public String[] getIntelOptions()
                                {
                                    return intelOptions;
                                }

                                @Override
                                public String getPhoneNumber()
                                {
                                    return str;
                                }

                                @Override
                                public int getCodeSize()
                                {
                                    return codeSize;
                                }

                                @Override
                                public void onNumberReceived(String s)
                                {
                                    // The timeout and the countdown are stopped before verify
                                    // runs. This stops a late "Timeout" report for a request that
                                    // already got its number.
                                    timeoutHandler.removeCallbacks(timeoutRunnable);
                                    timer.cancel();
                                    if(Timer.listener != null) {
                                        Timer.listener.getTimerTick(0);
                                    }

                                    FlashcallVerifier.verify(requestId, s, codeSize);
                                }

                            };

                            VerificationSession.getInstance().getCurrentRequest().setListener(listener);
                            // Both clocks start only after the listener is registered, and they
                            // are measured from the response, not from when the request was sent.
                            timer.start();
                            timeoutHandler.postDelayed(timeoutRunnable, responseTimeOut);
                        }
                        else
                        {
                            onErrorResponse(response);
                        }
                    }
                });
            }
        });

    }

    /**
     * Maps a response's status to an ErrorReporter call. Most codes map to fixed library codes.
     * 500 and 503 share 806.
     */
    private static void handleErrorResponse(h0_2 response)
    {

        final int errorCode;
        switch (response.f)
        {
            case 400:

                Log.d("nOTP/1.5.1", "onResponse: Payment required!!.");
                ErrorReporter.reportError(null, 818, "There was an issue making request to the server. Please contact Acme", null);
                return;

            case 401:
            case 403:
                Log.d("nOTP/1.5.1", "onResponse: You are unauthorized or Auth failure occured..Please check your accountSID and auth tokens");
                ErrorReporter.reportError(null, 805, "Auth failure error", null);
                return;

            case 402:
                Log.d("nOTP/1.5.1", "onResponse: Payment required!!.");
                ErrorReporter.reportError(null, 817, "Payment required for service to work.", null);
                return;

            case 503:
                Log.d("nOTP/1.5.1", "onResponse: Server at max Capacity!! server error.");
                ErrorReporter.reportError(null, 806, "Server error occured. Please report this", null);
                return;

            case 500:
                Log.d("nOTP/1.5.1", "onResponse: Payment required!!.");
                ErrorReporter.reportError(null, 806, "Server error occured. Please report this", null);
                return;

            // For 422 and 429 the status itself is the error code and the server's body text is
            // the message. If reading the body fails, the message is null.
            case 422:
                Log.d("nOTP/1.5.1", "onResponse: Invalid number format!");
                errorCode = 422;
                String message = null;
                try {
                    message = response.i.string();
                } catch (IOException e) {
                    Log.d("nOTP/1.5.1", "Exception Unmarshalling invalidnumber: " + e);
                }
                ErrorReporter.reportError(null, errorCode, message, null);
                break;

            case 429:
                Log.d("nOTP/1.5.1", "onResponse: Request has been throttled!");
                errorCode = 429;
                String message1 = null;
                try {
                    message1 = response.i.string();
                } catch (IOException e) {
                    Log.d("nOTP/1.5.1", "Throttled Exception: " + e);
                }
                ErrorReporter.reportError(null, errorCode, message1, null);
                break;

            case 451:
                Log.d("nOTP/1.5.1", "onResponse: Service Not available in your region!!.");
                ErrorReporter.reportError(null, 816, "Service not available in your region.", null);
                break;
            // Any status not listed is reported as 811.
            default:
                Log.d("nOTP/1.5.1", "Verificationrequest onResponse: Not successful " + response);
                Log.e("nOTP/1.5.1", "Error:" + response.e);

                ErrorReporter.reportError(null, 811, "Unknown error occured. Please report this", null);
        }

    }

    /**
     * Registers device info without waiting for a result. Failures and non-409 errors are only
     * logged and never reach ErrorReporter.
     */
    public static void fetchDeviceInfo(DeviceInfo deviceInfo)
    {
        final String url = "https://verify.example/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/devices";
        final Handler h = new Handler();

        s9.j_2 gson = new s9.k_2().a();

        postRequest(url, gson.f(deviceInfo), new rb.g_2()
        {
            @Override
            public void onFailure(rb.f_2 call, final IOException e)
            {

                h.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Log.d("nOTP/1.5.1", "onFailure: Deviceinforequest: exception:" + e);
                    }
                });

            }

            @Override
            public void onResponse(rb.f_2 call, final h0_2 response) throws IOException
            {
                h.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 409 means the device is already registered
                        if (!response.b() && response.f != 409)
                        {
                            Log.d("nOTP/1.5.1", "onResponse: Not successful "+response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the verification result for requestId. The attempt count is passed on so each retry
     * can tell how many tries came before it.
     */
    public static void ratifyCallback(String phoneNumber, String requestId, String deviceId, int numberOfDigits, String customData, int attempt)
    {
        final Handler h = new Handler();
        VerificationResult verificationResult = new VerificationResult(phoneNumber, deviceId, customData);
        // requestId goes into the path and numberOfDigits into the query string exactly as given.
        final String url = "https://verify.example/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/flashcalls/" + requestId + "?NumberOfDigits=" + numberOfDigits;
        s9.j_2 gson = new s9.k_2().a();

        putRequest(url, gson.f(verificationResult), new RatifyCallback(h, attempt, phoneNumber, requestId, deviceId, numberOfDigits, customData, gson));

    }

    /**
     * Public entry point for status errors. It only delegates, so the status mapping stays in one
     * place.
     */
    public static void onErrorResponse(h0_2 response)
    {
        handleErrorResponse(response);
    }


}
