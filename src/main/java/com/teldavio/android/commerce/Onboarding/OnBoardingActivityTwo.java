/*
 * Runs the second onboarding screen: the next button opens the third screen, and skip either opens
 * the home page straight away when the stored login flag is set or registers a guest account keyed
 * by the device's Android ID. Guest registration shows a progress dialog, posts a form map through
 * APICall, and on a successful body saves the returned user with SharedPrefManager, clears the
 * task's activities and opens the home page. Every callback branch dismisses the dialog, and each
 * failure ends in a toast.
 */
package com.teldavio.android.commerce.Onboarding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResult;
import com.teldavio.android.commerce.home.homePage;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnBoardingActivityTwo extends Activity {

    /**
     * Set by createGusestUSer so the asynchronous callback can dismiss it; each call replaces it
     * with a new dialog.
     */
    public ProgressDialog dialog;

    /**
     * Shows the dialog before the request starts, so every branch of the callback below has to
     * dismiss it.
     */
    public final void createGusestUSer(String deviceId) {

        dialog = new ProgressDialog(this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait ");
        dialog.show();

        HashMap<String, String> data = new HashMap<>();
        data.put("guestId", deviceId);
        data.put("name", "Guest");
        data.put("password", "GUEST_PASSWORD_PLACEHOLDER");
        data.put("firebaseToken", "");


        // enqueue returns at once, and Retrofit on Android delivers the callback on the main
        // thread, which is why it can show toasts and start activities directly.
        APICall.getInstance().registerGuest(data).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse status = response.body();

                // Only 2xx responses count as successful here; the API's own flag is checked next,
                // so a 2xx reply can still end in a toast showing its error text.
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    if (status.getSuccessful()) {

                        RegisterResult user = status.getRegisterResult();
                        SharedPrefManager.getInstance(OnBoardingActivityTwo.this).saveUserData(user, false, true);
                        Intent srv = new Intent(OnBoardingActivityTwo.this, homePage.class);
                        // finish and finishAffinity close this activity and those below it in the
                        // task, so going back from the home page cannot reopen onboarding.
                        finish();
                        finishAffinity();
                        startActivity(srv);

                    } else {
                        Toast.makeText(OnBoardingActivityTwo.this, status.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() >= 400 && response.code() < 500) {
                    dialog.dismiss();
                    if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast toast = Toast.makeText(OnBoardingActivityTwo.this, jObjError.getString("error"), Toast.LENGTH_LONG);
                            toast.show();
                        } catch (Exception e) {
                            Toast toast = Toast.makeText(OnBoardingActivityTwo.this, e.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else {
                        Toast.makeText(OnBoardingActivityTwo.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other non-2xx code, such as 500, gets the generic message.
                    dialog.dismiss();
                    Toast.makeText(OnBoardingActivityTwo.this, "Failed!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Reached when no HTTP response was turned into a result, such as a network or
                // conversion failure.
                dialog.dismiss();
                Toast.makeText(OnBoardingActivityTwo.this, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the fade pair to the transition that leaves this screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the fade applies to the transition into this
        // screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        setContentView(R.layout.frg_on_boarding_screen_two);

        findViewById(R.id.ob_src_two_nxt_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent em = new Intent(OnBoardingActivityTwo.this, OnBoardingActivityThree.class);
                startActivity(em);
            }
        });

        findViewById(R.id.ob_skip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag defaults to false when the key is absent, so a device with no stored
                // login takes the guest path.
                boolean isLogged_In = getSharedPreferences(getString(R.string.userData), MODE_PRIVATE).getBoolean(getString(R.string.loginstatus), false);
                if (!isLogged_In) {
                    // ANDROID_ID becomes the guestId sent to the server.
                    String m_deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    //creating Guest User
                    createGusestUSer(m_deviceId);
                } else {
                    // This activity is not finished here, so back from the home page returns to
                    // this screen.
                    Intent main = new Intent(OnBoardingActivityTwo.this, homePage.class);
                    startActivity(main);
                }
            }
        });
    }
}
