/*
 * Sends verification traffic to the server: a POST that starts a flash-call verification, a POST
 * that registers device details, and a PUT that confirms the received call. postRequest and
 * putRequest build a fresh OkHttp client and a JSON request with credential and fingerprint
 * headers for each call, then enqueue it. Every callback re-posts its work onto a Handler created
 * on the thread that called the public method. A successful start stores the request id, arms a
 * countdown and a timeout, and installs a listener whose onNumberReceived hands the number to
 * FlashcallVerifier. Error statuses from the start request are turned into reported error codes by
 * handleErrorResponse.
 */
package com.belnonor.verification;

import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestHelper
{

    /**
     * This is the content type of every body built by postRequest and putRequest.
     */
    public static final MediaType jsonMediaType = MediaType.get("application/json");

    /**
     * All members are static, so an instance holds no state.
     */
    public RequestHelper()
    {
    }

    /** The verification server; the system property verification.baseUrl points it elsewhere. */
    static String baseUrl()
    {
        return System.getProperty("verification.baseUrl", "https://verify.example");
    }

    /**
     * Builds a new OkHttpClient for each call, with no automatic retry on connection failure,
     * 5-second connect and read timeouts, and a whole-call limit of the session timeout in
     * seconds. The request is enqueued, so the method returns at once and responseCallback runs
     * later on an OkHttp thread.
     */
    private static Call postRequest(final String url, String jsonBody, Callback responseCallback)
    {
        RequestInterceptor dopplerUserAgentInterceptor = new RequestInterceptor();
        RequestBody body = RequestBody.create(jsonMediaType, jsonBody.getBytes());
        // The fingerprint is computed from the app's package name and the exact JSON string that
        // is sent as the body.
        String hash = Utils.computeFingerprint(VerificationSession.getInstance().getContext().getPackageName(), jsonBody);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.retryOnConnectionFailure(false);
        clientBuilder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(5000L, TimeUnit.MILLISECONDS);
        // getTimeout is read as seconds. For example, 30 bounds connect, write and read together
        // at 30 s, while connect and read are each still capped at 5 s.
        clientBuilder.callTimeout(VerificationSession.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.addInterceptor(dopplerUserAgentInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("POST", body);
        // header() replaces any earlier value of the same name, so each of these headers is sent
        // once.
        builder.header("Verification-App-Secret", VerificationSession.getInstance().getConfig().getAppSecret());
        builder.header("Verification-App-Id", VerificationSession.getInstance().getConfig().getAppId());
        builder.header("Verification-App-Signature", VerificationSession.getInstance().getConfig().getSignature());
        builder.header("Verification-Fingerprint", hash);
        builder.header("User-Agent", "AcmeAuth/1.0");

        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        // The call starts asynchronously, and OkHttp invokes either onFailure or onResponse for
        // it, not both.
        FirebasePerfOkHttpClient.enqueue(call, responseCallback);

        return call;
    }

    /**
     * Uses the same client settings and headers as postRequest but with PUT. The fingerprint here
     * is computed from the app signature instead of the package name.
     */
    private static Call putRequest(final String url, String jsonBody, Callback responseCallback)
    {
        RequestInterceptor dopplerUserAgentInterceptor = new RequestInterceptor();

        final String hash = Utils.computeFingerprint(VerificationSession.getInstance().getConfig().getSignature(), jsonBody);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(5000L, TimeUnit.MILLISECONDS);
        clientBuilder.callTimeout(VerificationSession.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(false);
        clientBuilder.addInterceptor(dopplerUserAgentInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();

        RequestBody body = RequestBody.create(jsonMediaType, jsonBody.getBytes());

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("PUT", body);
        builder.header("Verification-App-Secret", VerificationSession.getInstance().getConfig().getAppSecret());
        builder.header("Verification-App-Id", VerificationSession.getInstance().getConfig().getAppId());
        builder.header("Verification-App-Signature", VerificationSession.getInstance().getConfig().getSignature());
        builder.header("Verification-Fingerprint", hash);
        builder.header("User-Agent", "AcmeAuth/1.0");

        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, responseCallback);

        return call;
    }

    /**
     * Starts a flash-call verification for phoneNumber. It must run on a thread with a Looper,
     * because both Handlers bind to the calling thread's looper and every result is delivered
     * there. Local checks fail fast: an empty country code reports 813 and an offline device
     * reports 807, both without sending anything.
     */
    public static void requestVerification(String phoneNumber)
    {

        final String url = baseUrl() + "/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/flashcalls";

        // timeoutHandler carries only the delayed timeout runnable. onNumberReceived must cancel
        // it through this same handler, because removeCallbacks only removes posts made via the
        // handler it is called on.
        final Handler timeoutHandler = new Handler();
        final Handler h = new Handler();
        // One Gson instance serialises the request and is captured by the response callback to
        // parse the reply.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

        // The SIM information is serialised to JSON and passed as the country code of the
        // registration request.
        String countryCode = gson.toJson(Utils.getSimInfo());

        DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest(phoneNumber, countryCode);

        if (deviceRegistrationRequest.countryCode.isEmpty())
        {

            Log.d("nOTP/1.5.1", "newVerificationRequest: CountryCode empty");
            ErrorReporter.reportError(null, 813, "Not able to get Cell Signal/ No country Code returned", deviceRegistrationRequest.countryCode);
            return;
        }

        if (!Utils.isOnline(1))
        {
            Log.d("nOTP/1.5.1", "newVerificationRequest: Not online");
            ErrorReporter.reportError(null, 807, "Network error", null);
            return;
        }

         postRequest(url, gson.toJson(deviceRegistrationRequest),new Callback()
        {
            @Override
            public void onFailure(Call call, final IOException e)
            {

                h.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Log.d("nOTP/1.5.1", "onFailure: Verificationrequest: exception:" + e);
                        // No request id exists before a successful reply, so the error is reported
                        // with a null id.
                        ErrorReporter.reportError(null, 804, "Not able to establish connection to the server", "");
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException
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
                                // If reading the body fails, data stays null and the response is
                                // rejected below as invalid.
                                data = response.body().string();
                            }
                            catch (IOException e0)
                            {
                                Log.d("nOTP/1.5.1", "run: verificationRequest IOException: " + e0);
                            }
                            final FlashcallResponse flashcallResponse = gson.fromJson(data, FlashcallResponse.class);
                            // A response without data is rejected with 808 before any request
                            // id, timer or listener is set.
                            if(flashcallResponse == null || flashcallResponse.getData() == null)
                            {
                                Log.d("nOTP/1.5.1", "Verificationrequest onResponse: Not successful , Invalid response" + response);

                                ErrorReporter.reportError(null, 808, "Error parsing the response / Invalid response from the server. Please report this", null);
                                return;
                            }
                            // The server's timeout in milliseconds drives both the countdown and
                            // the delayed timeout. For example, 30000 gives roughly one tick per
                            // second for 30 s and a timeout posted 30 s later.
                            long responseTimeOut = flashcallResponse.getData().getTimeoutMilliseconds();
                            // Each tick forwards the remaining milliseconds to Timer.listener when
                            // one is set, and finishing forwards 0. The countdown itself never
                            // reports a timeout.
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
                            // The request id is stored in the session, ErrorReporter and both
                            // closures before the listener is installed, so later reports carry
                            // it.
                            final String requestId = flashcallResponse.getData().getFlashcall().getId();
                            VerificationSession.getInstance().getCurrentRequest().setRequestId(requestId);
                            final Runnable timeoutRunnable = new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // This runs on timeoutHandler's thread when onNumberReceived
                                    // has not cancelled it within responseTimeOut.
                                    FlashcallVerifier.reportTimeout(requestId, "Timeout");
                                }
                            };

                            CallWindow.set(flashcallResponse.getData().getMaxCallsInWindow());
                            ErrorReporter.setRequestId(requestId);
                            // The digit count and physical numbers are held in finals so the
                            // listener can return them later.
                            final int codeSize = flashcallResponse.getData().getNumberOfDigits();
                            final String[] intelOptions = flashcallResponse.getData().getPhysicalNumbers();
                            // The listener exposes the captured numbers, phone number and digit
                            // count, and its onNumberReceived passes a received number on to
                            // FlashcallVerifier.verify.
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
                                    return phoneNumber;
                                }

                                @Override
                                public int getCodeSize()
                                {
                                    return codeSize;
                                }

                                @Override
                                public void onNumberReceived(String s)
                                {
                                    // Stops the timeout and the countdown and resets the tick to 0
                                    // before verifying. If the timeout has already run, removing
                                    // it has no effect and verify still runs.
                                    timeoutHandler.removeCallbacks(timeoutRunnable);
                                    timer.cancel();
                                    if(Timer.listener != null) {
                                        Timer.listener.getTimerTick(0);
                                    }

                                    FlashcallVerifier.verify(requestId, s, codeSize);
                                }

                            };

                            // The listener is set first, then the countdown and the timeout start
                            // together with the same duration.
                            VerificationSession.getInstance().getCurrentRequest().setListener(listener);
                            timer.start();
                            timeoutHandler.postDelayed(timeoutRunnable, responseTimeOut);
                        }
                        else
                        {
                            // onErrorResponse turns the status into a reported error and closes
                            // the response.
                            onErrorResponse(response);
                        }
                    }
                });
            }
        });

    }

    /**
     * Turns a non-2xx status of the start request into a reported error, always with a null
     * request id. 422 and 429 pass the HTTP code through with the body text as the message, so a
     * 429 reply becomes reportError(null, 429, body, null). 500 and 503 both become 806, 401 and
     * 403 become 805, and any unlisted status becomes 811.
     */
    private static void handleErrorResponse(Response response)
    {

        // errorCode is assigned once in each branch that uses it. Return and break end the method
        // alike, because nothing follows the switch.
        final int errorCode;
        switch (response.code())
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

            case 422:
                Log.d("nOTP/1.5.1", "onResponse: Invalid number format!");
                errorCode = 422;
                String message = null;
                try {
                    // If reading fails, message stays null and the error is still reported.
                    message = response.body().string();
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
                    message1 = response.body().string();
                } catch (IOException e) {
                    Log.d("nOTP/1.5.1", "Throttled Exception: " + e);
                }
                ErrorReporter.reportError(null, errorCode, message1, null);
                break;

            case 451:
                Log.d("nOTP/1.5.1", "onResponse: Service Not available in your region!!.");
                ErrorReporter.reportError(null, 816, "Service not available in your region.", null);
                break;
            default:
                Log.d("nOTP/1.5.1", "Verificationrequest onResponse: Not successful " + response);
                Log.e("nOTP/1.5.1", "Error:" + response.message());

                ErrorReporter.reportError(null, 811, "Unknown error occured. Please report this", null);
        }

    }

    /**
     * Registers device details with a POST whose outcome is only logged. A 409 reply is not
     * logged, and every response is closed so its connection is released. Like
     * requestVerification, this must run on a thread with a Looper.
     */
    public static void fetchDeviceInfo(DeviceInfo deviceInfo)
    {
        final String url = baseUrl() + "/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/devices";
        final Handler h = new Handler();

        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

        postRequest(url, gson.toJson(deviceInfo), new Callback()
        {
            @Override
            public void onFailure(Call call, final IOException e)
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
            public void onResponse(Call call, final Response response) throws IOException
            {
                h.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 409 means the device is already registered
                        if (!response.isSuccessful() && response.code() != 409)
                        {
                            Log.d("nOTP/1.5.1", "onResponse: Not successful "+response);
                        }
                        response.close();
                    }
                });
            }
        });
    }

    /**
     * Sends the confirmation PUT with the digit count as a query parameter; for example, requestId
     * abc with 4 digits gives .../flashcalls/abc?NumberOfDigits=4. All parameters, attempt
     * included, go into a new RatifyCallback so a failure can be retried with the same values. The
     * Handler is created on the calling thread, which must have a Looper.
     */
    public static void ratifyCallback(String phoneNumber, String requestId, String deviceId, int numberOfDigits, String customData, int attempt)
    {
        final Handler h = new Handler();
        VerificationResult verificationResult = new VerificationResult(phoneNumber, deviceId, customData);
        final String url = baseUrl() + "/v2/accounts/" + VerificationSession.getInstance().getConfig().getAccountSid() + "/flashcalls/" + requestId + "?NumberOfDigits=" + numberOfDigits;
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

        putRequest(url, gson.toJson(verificationResult), new RatifyCallback(h, attempt, phoneNumber, requestId, deviceId, numberOfDigits, customData, gson));

    }

    /**
     * Closing after handleErrorResponse releases the response in every branch, including those
     * that never read the body.
     */
    public static void onErrorResponse(Response response)
    {
        handleErrorResponse(response);
        response.close();
    }


}
