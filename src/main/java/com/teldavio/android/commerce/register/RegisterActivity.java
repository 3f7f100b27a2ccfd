/*
 * Collects sign-up details for a phone number passed in by the launching intent, checks them on
 * the device, and submits them to the registration API. Text watchers on name, password and
 * confirm-password keep the create button enabled only while all three are filled. A tap runs
 * validateForm, which stops at the first bad field or hands the values to registerUser.
 * registerUser sets up the analytics client and sends the request. On a successful reply it
 * records the event through sendToMixpanel, saves the returned user and replaces the task with the
 * home screen; failures leave the user here with a toast.
 */
package com.teldavio.android.commerce.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResult;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.login.loginPage;
import com.google.android.material.button.MaterialButton;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {

    public TextView signInText, headerHead, headerBack, headerText;
    public EditText signup_username, referrlCode,signup_email, signup_password, signup_confirm_password;
    public MixpanelAPI mixpanel;
    public MaterialButton signupBtn;


    /**
     * Reads the shared mixpanel field, which registerUser assigns before enqueuing the request, so
     * this must only run after registerUser. Referred is true only when the code has non-blank
     * content: "  " trims to empty and gives false, while "AB12" gives true. A JSONException while
     * filling props is caught and printed here.
     */
    public final void sendToMixpanel(String phone,String name, String email, String referlCode) throws JSONException {
        try {
            JSONObject props = new JSONObject();
            Boolean referred = referlCode.trim().length() > 0;
            props.put("phone", phone);
            props.put("Email", email);
            props.put("Name", name);
            props.put("ReferlCode", referlCode);
            props.put("Referred", referred);

            mixpanel.track("Complete Registration", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One watcher is shared by the three watched fields, and each edit re-checks all of them, so
     * it does not matter which field changed. Email and referral code are not watched.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkFieldsForEmptyValues();
        }

    };

    /**
     * The button state depends only on emptiness: a single space counts as filled. Format rules
     * are left to validateForm on tap.
     */
    public final void checkFieldsForEmptyValues() {
        String name = signup_username.getText().toString();
        String password = signup_password.getText().toString();
        String confirmPassword = signup_confirm_password.getText().toString();

        if (name.equals("") || password.equals("") || confirmPassword.equals("")) {
            signupBtn.setEnabled(false);
        } else {
            signupBtn.setEnabled(true);
        }
    }

    /**
     * Both lookaheads scan the whole string, so the input needs at least one lowercase letter and
     * one digit anywhere, plus eight or more characters. "abcdefg1" passes, "ABCDEFG1" fails for
     * lack of a lowercase letter, and "abcdefgh" fails for lack of a digit. Upper case and symbols
     * are allowed but not required.
     */
    public final boolean isValidPassword(String pass) {
        Pattern PASSWORD_PATTERN = Pattern.compile("^((?=.*[a-z])(?=.*[0-9]).{8,})");
        return PASSWORD_PATTERN.matcher(pass).matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        signInText = findViewById(R.id.signInText);

        headerHead = findViewById(R.id.header_head);
        headerText = findViewById(R.id.header_text);
        headerBack = findViewById(R.id.header_back_button);
        signupBtn = findViewById(R.id.createAccountButton);

        // signup forms
        signup_username = findViewById(R.id.signup_username);
        referrlCode = findViewById(R.id.refcode);
        signup_email = findViewById(R.id.signup_email);
        signup_password = findViewById(R.id.signup_password);
        signup_confirm_password = findViewById(R.id.signup_confirm_password);

        // Watchers are attached only after every field and the button are looked up, since each
        // callback reads all three fields and the button.
        signup_username.addTextChangedListener(mTextWatcher);
        signup_password.addTextChangedListener(mTextWatcher);
        signup_confirm_password.addTextChangedListener(mTextWatcher);


        Intent intent = getIntent();
        // getStringExtra gives null when the launcher set no "phone" extra. The value is captured
        // once here and passed unchanged through validateForm into the request.
        final String phone = intent.getStringExtra("phone");
        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Finishing after starting the login screen keeps this screen off the back stack.
               startActivity(new Intent(RegisterActivity.this, loginPage.class));
               finish();
            }
        });

        headerBack.setOnClickListener(v -> finish());

        signupBtn.setOnClickListener(v -> {
            validateForm(phone);
        });
    }

    /**
     * Disabling the button blocks a second submission while this request is in flight; both
     * onResponse and onFailure re-enable it.
     */
    public final void registerUser(String phone,String name, String email, String password, String referlCode) {
        signupBtn.setEnabled(false);

        mixpanel = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN");

        HashMap<String, String> API_PARAMS = new HashMap<>();
        API_PARAMS.put("phone", phone);
        API_PARAMS.put("email", email);
        API_PARAMS.put("name", name);
        API_PARAMS.put("password", password);
        API_PARAMS.put("referralCode", referlCode);
        // The referral code is sent as typed, possibly empty, alongside the push token stored by
        // SharedPrefManager.
        API_PARAMS.put("firebaseToken", SharedPrefManager.getInstance(this).getFirebaseToken());

        Call<RegisterResponse> call = APICall.getInstance().registerUSer(API_PARAMS);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse registerResponse = response.body();
                signupBtn.setEnabled(true);
                Toast toast;
                if (response.isSuccessful()) {
                    // A success status can still carry a failed registration flag. That case shows
                    // the server's error text and stays on this screen.
                    if (registerResponse.getSuccessful()) {
                        RegisterResult result = registerResponse.getRegisterResult();
                        Context context = RegisterActivity.this;
                        Toast.makeText(context, "Registration Successful", Toast.LENGTH_SHORT).show();
                        try {
                            sendToMixpanel(phone, name, email, referlCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // save user details in sharedPrefManager
                        SharedPrefManager.getInstance(context)
                                .saveUserData(result,false, false);

                        // finish and finishAffinity close this screen and the activities beneath
                        // it in the same task, so back from the home page does not return here.
                        Intent intent = new Intent(context, homePage.class);
                        finish();
                        finishAffinity();
                        startActivity(intent);
                    } else {
                        toast = Toast.makeText(RegisterActivity.this, registerResponse.getError(), Toast.LENGTH_SHORT);
                        toast.show();
                    }

                } else {
                        try {
                            JSONObject jObjError = null;
                            if (response.errorBody() != null) {
                                // The error body is read once as a string and must be a JSON
                                // object with an "error" key. Plain text or {"message":"x"}
                                // throws, and the catch below shows the exception message instead.
                                jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(RegisterActivity.this, jObjError.getString("error"), Toast.LENGTH_LONG).show();
                            } else {
                                toast = Toast.makeText(RegisterActivity.this, "Failed!", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (Exception e) {
                            toast = Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                        }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                 signupBtn.setEnabled(true);
                 Toast.makeText(RegisterActivity.this, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in a fixed order. Each failure marks its field, focuses it and returns, so only
     * the first problem is shown and nothing is sent.
     */
    public final void validateForm(String phone) {
        String username, password, email, confPass, referCode;

        username = signup_username.getText().toString();
        referCode = referrlCode.getText().toString();
        email = signup_email.getText().toString();
        password = signup_password.getText().toString();
        confPass = signup_confirm_password.getText().toString();

        if (username.isEmpty()) {
            signup_username.setError("Username is required...");
            signup_username.requestFocus();
            return;
        }

        if (email.isEmpty()) {
            signup_email.setError("Email is required");
            signup_email.requestFocus();
            return;
        }

        if (!email.isEmpty()) {
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                signup_email.setError("Invalid Email");
                signup_email.requestFocus();
                return;
            }
        }

        // The length check comes first, so a seven-character password such as "abc1234" gets this
        // message. Only passwords of eight or more characters reach the pattern test.
        if (password.length() < 8) {
            signup_password.setError("password should contain atleast 8 char");
            signup_password.requestFocus();
            return;
        }

        if (!isValidPassword(password)) {
            signup_password.setError("Password must be atleast 8 alphanumeric characters, a combination of alphabets and numbers\n");
            signup_password.requestFocus();
            Toast.makeText(this, "Password must be atleast 8 alphanumeric characters, a combination of alphabets and numbers\n", Toast.LENGTH_SHORT).show();
            return;
        }

        // The comparison is exact and case-sensitive, with no trimming of either field.
        if (!confPass.equals(password)) {
            signup_confirm_password.setError("confirm password should exactly match password");
            signup_confirm_password.requestFocus();
            return;
        }

        // Reached only when every check above passed; the referral code itself is never validated.
        registerUser(phone, username, email, password, referCode);
    }
}
