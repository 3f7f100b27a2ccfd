/*
 * Fetches the sign-up setting asynchronously at creation and keeps it in signUpCondition. A tap
 * made before the reply arrives uses the default. The continue button accepts exactly ten digits,
 * prefixes +91 and hands the number, with any incoming teamTag, to forgotPassword under "phone"
 * and "teamId". The forgot-password button passes the current setting on to
 * FirebaseForgotActivity, and sign up picks its screen from the same setting.
 */
package com.teldavio.android.commerce.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.authenticationAPI.model.SettingResponse;
import com.teldavio.android.commerce.register.EnterPhone;
import com.teldavio.android.commerce.register.FirebasePhoneAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sign-in entry: a 10-digit phone number goes on to the OTP or password login (forgotPassword,
 * with the team to join when one was handed in as "teamTag"). "Forgot password" and "Sign up" take
 * the sign-up way the shop's settings name: FIREBASE (SMS code) or EXTOLE (flash call).
 */
public class loginPage extends AppCompatActivity {
    /**
     * This default stays in place until a successful reply carries a non-null value, and it is
     * kept if the call fails.
     */
    public String signUpCondition = "FIREBASE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        APICall.getInstance().signUpSettings().enqueue(new Callback<SettingResponse>() {
            @Override
            public void onResponse(Call<SettingResponse> call, Response<SettingResponse> response) {
                if (response.isSuccessful() && response.body().getSettingResult().getSignUpCondition() != null) {
                    signUpCondition = response.body().getSettingResult().getSignUpCondition();
                }
            }

            @Override
            public void onFailure(Call<SettingResponse> call, Throwable t) {
            }
        });

        EditText phone = findViewById(R.id.login_phone);
        findViewById(R.id.login_continue).setOnClickListener(v -> {
            // Trimming means spaces around the number don't fail the check, but "12345 67890"
            // still fails because of the inner space.
            String digits = phone.getText().toString().trim();
            if (!digits.matches("[0-9]{10}")) {
                Toast.makeText(this, "Please enter a valid phone number.", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, forgotPassword.class);
            // The ten digits gain the +91 country prefix: 1234567890 becomes +911234567890.
            intent.putExtra("phone", "+91" + digits);
            // The incoming "teamTag" extra is forwarded under the key "teamId". When none was
            // given, getStringExtra returns null and null is passed on.
            intent.putExtra("teamId", getIntent().getStringExtra("teamTag"));
            startActivity(intent);
        });
        findViewById(R.id.login_forgot_password).setOnClickListener(v -> {
            Intent intent = new Intent(this, FirebaseForgotActivity.class);
            intent.putExtra("signUpCondition", signUpCondition);
            startActivity(intent);
        });
        // The comparison ignores case, so "extole" also selects EnterPhone. Any other value,
        // including the default FIREBASE, selects FirebasePhoneAuth.
        findViewById(R.id.login_sign_up).setOnClickListener(v -> startActivity(new Intent(this,
                signUpCondition.equalsIgnoreCase("EXTOLE") ? EnterPhone.class : FirebasePhoneAuth.class)));
    }
}
