/*
 * Application subclass that keeps a static reference to itself so code without a Context can reach
 * one through getContext. It also offers a static token refresh: an unsuccessful response clears
 * user data and restarts at the login page in a fresh task, and a success saves the new token and
 * asks the user to retry.
 */
package com.teldavio.android.commerce;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Services.Network.AuthTokenResponse;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.login.loginPage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getContext returns null before the application is created.
     */
    public static MyApplication instance;

    public static Context getContext() {
        return instance;
    }

    public static void getRefreshToken() {
        APICall.getInstance().refreshToken().enqueue(new Callback<AuthTokenResponse>() {
            @Override
            public void onFailure(Call<AuthTokenResponse> call, Throwable t) {
                // A network failure is only logged; stored tokens and user data stay as they were.
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<AuthTokenResponse> call, Response<AuthTokenResponse> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(MyApplication.getContext(), "Re-Login Please!", Toast.LENGTH_SHORT).show();
                    SharedPrefManager.getInstance(MyApplication.getContext()).removeUserData();
                    Intent intent = new Intent(MyApplication.getContext(), loginPage.class);
                    // NEW_TASK is required to start an activity from the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MyApplication.getContext().startActivity(intent);
                    return;
                }
                SharedPrefManager.getInstance(MyApplication.getContext()).saveRefreshToken(response.body().getToken());
                // Only the token is stored and nothing is repeated here, so the user is asked to
                // try again.
                Toast.makeText(MyApplication.getContext(), "Please Try Again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so getContext is usable as early as possible during
        // startup.
        instance = this;
        super.onCreate();
    }
}
