/*
 * Runs for every request of the shared client that APICall builds with the application context. It
 * refuses to send when NetworkConnection reports no connection and adds a Bearer Authorization
 * header holding the stored refresh token. On a 401 from any endpoint except users/refresh-token,
 * it asks MyApplication to refresh. The response is returned unchanged and the request is not
 * retried.
 */
package com.teldavio.android.commerce.Services.Network;

import android.content.Context;

import com.teldavio.android.commerce.MyApplication;
import com.teldavio.android.commerce.Util.NetworkConnection;
import com.teldavio.android.commerce.Util.NoInternetException;
import com.teldavio.android.commerce.Util.SharedPrefManager;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public Context mContext;

    public HeaderInterceptor(Context context) {
        this.mContext=context;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Thrown before the chain proceeds, so the Call fails without any network attempt.
        if(!NetworkConnection.checkInterntConnection(mContext)){
            throw new NoInternetException("Make sure you have an active data connection");
        }


        String token = SharedPrefManager.getInstance(mContext).getRefreshToken();
        Request request = chain.request();

        Headers requestHeader = request.headers().newBuilder()
                .add("Authorization", "Bearer " + token)
                .build();

        Request authorizedRequest = request.newBuilder()
                .headers(requestHeader)
                .build();

        Response response = chain.proceed(authorizedRequest);

        // Unauthorized: ask the application to refresh the token (not for the refresh call itself,
        // whose 401 means the session is over)
        if(response.code() == 401 && !request.url().encodedPath().endsWith("users/refresh-token")){
            MyApplication.getRefreshToken();
        }

        return response;

    }
}
