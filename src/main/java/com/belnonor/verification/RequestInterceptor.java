/*
 * Logs each request that goes through this OkHttp interceptor with its method, URL and final
 * status code.
 */
package com.belnonor.verification;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each verification request with the status it got. */
class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // proceed runs the rest of the chain first, so the logged code is the server's; an
        // IOException skips the log and propagates.
        Response response = chain.proceed(request);
        Log.d("nOTP/1.5.1", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
