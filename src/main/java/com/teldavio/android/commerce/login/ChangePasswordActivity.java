/*
 * Lets a user set a new password for the account whose identifier arrives in the launching
 * Intent's "PHONE" extra. The save button runs validateForm, which checks length, character mix
 * and the confirmation in that order and calls resetPassword only when all three pass.
 * resetPassword sends the new password through the shared APICall client; on a successful reply it
 * stores the returned user data and restarts the task at the home page. The save button is
 * disabled while a request is in flight and re-enabled in both Retrofit callbacks.
 */
package com.teldavio.android.commerce.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends Activity {
    public MaterialButton mSaveBtn;
    public TextView mBackBtn;
    public EditText mNewPassword, mCPassword;
    public String mPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_passowrd_activity);

        mBackBtn = findViewById(R.id.header_back_button);
        mNewPassword = findViewById(R.id.change_password_new_password);
        mCPassword = findViewById(R.id.change_password_confirm_new_password);
        mSaveBtn = findViewById(R.id.change_password_save_changes);
        // mPhone is null if the Intent carries no "PHONE" extra; it is passed unchanged to
        // resetPassword on every save.
        mPhone = getIntent().getStringExtra("PHONE");

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateForm(mPhone);
            }
        });
    }

    //this method is to validate the password entries
    public final void validateForm(String phone) {
        // Only the first failing check is reported: "abc" fails length, "ABCDEFGH" passes length
        // but fails the pattern, and "abcd1234" with confirmation "abcd1235" fails the match
        // check.
        String pwdTxt = mNewPassword.getText().toString();
        String cPwdTxt = mCPassword.getText().toString();
        if (pwdTxt.length() < 8) {
            mNewPassword.setError("password should contain atleast 8 alpha numeric char");
            mNewPassword.requestFocus();
        } else if (!isValidPassword(pwdTxt)) {
            mNewPassword.setError("password must have small alphabet and number");
            mNewPassword.requestFocus();
            Toast.makeText(this, "Password must consist of atleast one small letter and one number", Toast.LENGTH_SHORT).show();
        } else if (!cPwdTxt.equals(pwdTxt)) {
            mCPassword.setError("confirm password should exactly match password");
            mCPassword.requestFocus();
        } else {
            // Reaching here means the password has at least 8 characters, a lowercase letter and a
            // digit, and equals the confirmation exactly.
            resetPassword(phone, pwdTxt);
        }
    }

    public final void resetPassword(String phone, String new_password) {
        // Disabling first stops a second tap from enqueuing a duplicate request; onResponse and
        // onFailure both turn it back on.
        mSaveBtn.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        // The request body is a single-entry map with the new password under the key "new".
        params.put("new", new_password);

        Call<RegisterResponse> cartCall = APICall.getInstance().resetPassword(phone, params);
        cartCall.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                mSaveBtn.setEnabled(true);
                if (response.isSuccessful()) {
                    // A 2xx reply without a body ends with nothing shown beyond the re-enabled
                    // button.
                    if (response.body() == null) {
                        return;
                    } else if (response.body().getSuccessful()) {
                        // The returned register result is saved before navigation, so the home
                        // page can read the stored user data.
                        SharedPrefManager.getInstance(ChangePasswordActivity.this).saveUserData(response.body().getRegisterResult(), false, false);
                        Intent intent = new Intent(ChangePasswordActivity.this, homePage.class);
                        finish();
                        // finishAffinity closes this and every activity below it in the task, so
                        // the home page becomes the only screen and back does not return to the
                        // reset flow.
                        finishAffinity();
                        startActivity(intent);
                        return;
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() < 400 || response.code() >= 500 || response.errorBody() == null) {
                    Toast.makeText(ChangePasswordActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                } else {
                    String errorBody = null;
                    try {
                        // The error body is read as a JSON object with an "error" string; a parse
                        // failure or a missing key is caught and the exception message is shown
                        // instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorBody = jObjError.getString("error");
                        Toast.makeText(ChangePasswordActivity.this, errorBody, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(ChangePasswordActivity.this,  e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                mSaveBtn.setEnabled(true);
                // onFailure covers requests that produced no HTTP reply, such as a lost connection
                // or a timeout.
                Toast.makeText(ChangePasswordActivity.this, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // regular expression format for a valid password
    public final boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;
        // The lookaheads need at least one lowercase ASCII letter and one digit anywhere, and
        // .{8,} needs 8 or more characters; matches() tests the whole input, so "abcdefg1" passes
        // and "ABCDEFG1" fails.
        final String PASSWORD_PATTERN =
                "^((?=.*[a-z])(?=.*[0-9]).{8,})";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();
    }
}
