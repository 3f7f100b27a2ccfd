/*
 * Lets a user sign in by phone number, with either an SMS code checked by Firebase or a password,
 * and registers the user when the backend reports no account. onCreate reads the phone number and
 * an optional team id from the intent extras, then starts Firebase phone verification. mCallbacks
 * stores the verification id and resend token that the OTP and resend handlers need later. After a
 * successful Firebase sign-in or a password entry, LoginViaOtp posts to the backend and stores the
 * returned user. Three layouts (OTP, password, signup) are switched by visibility, and the single
 * progress dialog field is shared by all flows.
 */
package com.teldavio.android.commerce.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResult;
import com.teldavio.android.commerce.groupBuyInvitation.TeamBuyViewModal;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

@SuppressWarnings("ALL")
public class forgotPassword extends AppCompatActivity {
    /**
     * Shared by the verification, login and register flows. It is created in onCreate after
     * sendVerificationCode has started, and resendVerificationCodeClick replaces it, so later
     * dismiss calls act on whichever instance was assigned last.
     */
    public ProgressDialog dialog;
    /**
     * Stays null until Firebase calls onCodeSent. verifyOtpClick refuses to build a credential
     * while it is null.
     */
    public String mVerificationId;
    public EditText otpInput;
    /**
     * Passed to every verifyPhoneNumber call. Requests read the field when they are built, so
     * replacing it affects only requests started afterwards.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    public FirebaseAuth mAuth;
    /**
     * Resend token from onCodeSent. It is null for the first request and is passed back on a
     * resend so Firebase treats the request as a resend.
     */
    public PhoneAuthProvider.ForceResendingToken mResendToken;
    public MaterialButton verifyButton;
    public TextView mPhoneNumber;
    /**
     * Phone number from the "phone" extra. It is the target of each SMS request and the "phone"
     * value sent to both backend calls.
     */
    public String phonenumber;
    public MaterialButton LoginButton;
    public EditText passwordInput;
    public TextView crossbutton;
    public ProgressBar progressBar;
    public TextView loginVsOTP;

    public TextView timer;
    /**
     * Kept so onDestroy can cancel the countdown. CountDownTimerStart overwrites it on every
     * start.
     */
    private CountDownTimer countDownTimer;
    public TextView resendCode;
    public TextView headerBackInRegister;
    public TextView resetPassword;
    /**
     * Optional team id from the launching intent. When it is non-null, a successful login or
     * registration goes through JoinUser instead of straight to the home page.
     */
    public String teamId = null;
    public TextView headerBack;
    public TextView LoginViaPassword;
    public TextView autoFetchingText;
    /**
     * Only one of these three layouts is meant to be visible at a time. The show handlers and the
     * "No User Found" branch set all three together.
     */
    public ConstraintLayout passwordLayout;
    public ConstraintLayout otpLayout;
    public ConstraintLayout signupLayout;
    public MaterialButton saveButton;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_otp_verify);
        // Assumes the activity was started with extras. getExtras returns null otherwise, and the
        // next line would then throw.
        Bundle b = getIntent().getExtras();
        phonenumber=b.getString("phone");
        teamId =b.getString("teamId");
        mAuth = FirebaseAuth.getInstance();
        //SignupView
        signupLayout = findViewById(R.id.signupLayout);
        terms = findViewById(R.id.termsText);
        headerBackInRegister = findViewById(R.id.header_back_button_in_register);
        nameInput = findViewById(R.id.getSignupNameInputField);
        emailInput = findViewById(R.id.getSignupEmailInputField);
        registerPasswordInput = findViewById(R.id.getSignupPasswordInputField);
        saveButton = findViewById(R.id.getSaveButton);

        crossbutton = findViewById(R.id.cross_button);
        verifyButton = findViewById(R.id.verify);
        otpInput = findViewById(R.id.getOtpInputField);
        passwordInput = findViewById(R.id.getpasswordInputField);
        autoFetchingText = findViewById(R.id.autoFatching);
        LoginViaPassword = findViewById(R.id.loginVsPassword);
        headerBack = findViewById(R.id.header_back_button);
        resetPassword = findViewById(R.id.restPassword);
        loginVsOTP = findViewById(R.id.login_otp);
        otpLayout = findViewById(R.id.otpLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        LoginButton =  findViewById(R.id.getloginButton);
        timer = findViewById(R.id.timer);
        resendCode = findViewById(R.id.resendCode);
        mPhoneNumber=findViewById(R.id.phone_text);
        // Re-evaluates the enabled state of the verify, login and save buttons whenever the OTP
        // text changes.
        otpInput.addTextChangedListener(mTextWatcher);
        progressBar=findViewById(R.id.progress_bar);
        mPhoneNumber.setText(phonenumber);
        // Defines how Firebase reports the phone check. It must be assigned before
        // sendVerificationCode, because the options builder captures the field's value at that
        // point.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                Log.d("OtpVerifyFragment", "onVerificationCompleted:" + credential);
                    // Instant or automatic verification skips manual code entry, so the credential
                    // is signed in directly, the same way verifyOtpClick does it.
                    dialog.dismiss();
                signInWithPhoneAuthCredential(credential);
            }
            @Override
            public void onVerificationFailed(@NonNull com.google.firebase.FirebaseException e) {
                Log.e("OtpVerifyFragment", "onVerificationFailed", e);
                Toast.makeText(forgotPassword.this, "Verification failed. Please contact Storefront support at support@storefront.example", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                // Both branches only log. Every failure has already been reported to the user by
                // the toast above.
                if (e instanceof FirebaseAuthInvalidCredentialsException || e instanceof com.google.firebase.FirebaseNetworkException) {
                    Log.e("OtpVerifyFragment", "onVerificationFailed", e);
                }
            }

            @Override
            public void onCodeSent(@NonNull String verificationId,
                                   @NonNull PhoneAuthProvider.ForceResendingToken token) {
                Log.d("OtpVerifyFragment", "onCodeSent:" + verificationId);
                // Saving the id enables manual verification in verifyOtpClick, and saving the
                // token enables a forced resend later.
                mVerificationId = verificationId;
                mResendToken = token;
                otpInput.addTextChangedListener(mTextWatcher);
                // Re-checks the buttons now that a code may be expected. The verify button stays
                // disabled until the OTP field has text.
                checkFieldsForEmptyValues();
            }
        };
        // Starts the SMS request as soon as the screen opens. The reply arrives asynchronously
        // through mCallbacks.
        sendVerificationCode(phonenumber);
        checkFieldsForEmptyValues();
        // The dialog is built but not shown. signInWithPhoneAuthCredential and the register flow
        // call show() when network work begins.
        dialog=new ProgressDialog(this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait we are  verifying your account");
        // The password and email fields share the OTP watcher, so typing in any one of the three
        // refreshes all three buttons.
        passwordInput.addTextChangedListener(mTextWatcher);
        emailInput.addTextChangedListener(mTextWatcher);
        checkFieldsForEmptyValues();

        headerBackInRegister.setOnClickListener(this::returnToLoginPage);
        spanText();
        crossbutton.setOnClickListener(this::closeToLoginPage);
        verifyButton.setOnClickListener(this::verifyOtpClick);
        resendCode.setOnClickListener(this::resendVerificationCodeClick);
        LoginViaPassword.setOnClickListener(this::showPasswordLayout);
        loginVsOTP.setOnClickListener(this::showOtpLayout);
        LoginButton.setOnClickListener(this::loginWithPassword);
        headerBack.setOnClickListener(this::openLoginPage);
        resetPassword.setOnClickListener(this::openFirebaseForgot);
        // Starts the 60 second countdown that matches the 60 second timeout given to Firebase. The
        // resend link stays disabled until it finishes.
        CountDownTimerStart();
        saveButton.setOnClickListener(this::submitForm);
        // The screen opens on the OTP layout. The password and signup forms are reached through
        // their links or the backend's "No User Found" reply.
        otpLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        signupLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces mCallbacks with an object that handles events the same way. Only verification
        // requests started after this point use the new instance.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                Log.d("OtpVerifyFragment", "onVerificationCompleted:" + credential);
                dialog.dismiss();
                signInWithPhoneAuthCredential(credential);
            }
            @Override
            public void onVerificationFailed(@NonNull com.google.firebase.FirebaseException e) {
                Log.e("OtpVerifyFragment", "onVerificationFailed", e);
                Toast.makeText(forgotPassword.this, "Verification failed. Please contact Storefront support at support@storefront.example", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                if (e instanceof FirebaseAuthInvalidCredentialsException || e instanceof com.google.firebase.FirebaseNetworkException) {
                    Log.e("OtpVerifyFragment", "onVerificationFailed", e);
                }
            }

            @Override
            public void onCodeSent(@NonNull String verificationId,
                                   @NonNull PhoneAuthProvider.ForceResendingToken token) {
                Log.d("OtpVerifyFragment", "onCodeSent:" + verificationId);
                mVerificationId = verificationId;
                mResendToken = token;
                otpInput.addTextChangedListener(mTextWatcher);
                checkFieldsForEmptyValues();
            }
        };
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so the timer no longer updates the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Builds a Firebase phone verification request with a 60 second timeout. Firebase needs the
     * activity for its own verification UI, and results come back through mCallbacks.
     */
    public final void sendVerificationCode(String mobile) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(mobile)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .setForceResendingToken(mResendToken)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Same request as sendVerificationCode, but with the caller's token, and it also restarts the
     * countdown so the resend link is disabled again.
     */
    public final void reSendVerificationCode(String mobile, PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(mobile)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .setForceResendingToken(token)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
        CountDownTimerStart();
    }

    /**
     * Turns the typed code and the stored verification id into a credential and signs in with it.
     * Any exception thrown while doing so is only logged.
     */
    private void verifyOtpClick(View view) {
        try {
            // The id exists only after onCodeSent. Without it no credential can be formed, so the
            // user is asked to request a new code.
            if (mVerificationId != null) {
                String code = otpInput.getText().toString();
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
                signInWithPhoneAuthCredential(credential); //signing the user
            } else {
                Toast.makeText(this, "Please re-send the verification code to try again", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("verifiy", "" + e);
        }
    }


    /**
     * Returns to the login page by ending this activity and every activity below it in the task,
     * then starting the login page.
     */
    private void closeToLoginPage(View view) {
        Intent loginPage = new Intent(this, loginPage.class);
        loginPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        finishAffinity();
        startActivity(loginPage);
    }

    private void openLoginPage(View view) {
        Intent loginPage = new Intent(this, loginPage.class);
        loginPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        finishAffinity();
        startActivity(loginPage);
    }


    /**
     * Shows the auto-fetch indicator again because a new code is expected.
     * checkFieldsForEmptyValues hides it once the OTP field has text.
     */
    private void resendVerificationCodeClick(View view) {
        dialog=new ProgressDialog(this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait we are  Re-send the verification code");
        dialog.show();
        autoFetchingText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        reSendVerificationCode(phonenumber, mResendToken);
        // verifyPhoneNumber is asynchronous, so the dialog is dismissed right after the request is
        // queued, not when Firebase answers.
        dialog.dismiss();
    }

    /**
     * Switches to the password form. The layout toggles change only visibility and keep whatever
     * text the fields already hold.
     */
    private void showPasswordLayout(View view) {
        otpLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        signupLayout.setVisibility(View.GONE);

    }

    private void showOtpLayout(View view) {
        otpLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        signupLayout.setVisibility(View.GONE);


    }

    /**
     * Checks the password locally and then logs in through the same backend call as the OTP path,
     * with phoneVerify set to false.
     */
    private void loginWithPassword(View view) {
        String password = passwordInput.getText().toString();
        // The length check runs first and shows the same message as the pattern check, but without
        // the toast.
        if (password.length() < 8) {
            passwordInput.setError("Password must be atleast 8 alphanumeric characters, a combination of alphabets " +
                    "and numbers");
            passwordInput.requestFocus();
            return;
        }
        // Catches passwords of 8 or more characters that lack a lowercase letter or a digit, for
        // example "ABCDEFG1".
        if (!isValidPassword(password)) {
            passwordInput.setError("Password must be atleast 8 alphanumeric characters, a combination of alphabets " +
                    "and numbers");
            passwordInput.requestFocus();
            Toast.makeText(this,"Password must be atleast 8 alphanumeric characters, a combination of alphabets " +
                    "and numbers",Toast.LENGTH_SHORT).show();
            return;
        }
        LoginViaOtp(phonenumber, password, false);
    }

    private void returnToLoginPage(View view) {
        Intent loginPage = new Intent(this, loginPage.class);
        loginPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        finishAffinity();
        startActivity(loginPage);
    }

    /**
     * Opens the separate password reset screen on top of this one. The "signUpCondition" extra
     * tells it which flow applies.
     */
    private void openFirebaseForgot(View view) {
        Intent forgotPass = new Intent(this, FirebaseForgotActivity.class);
        forgotPass.putExtra("signUpCondition", "FIREBASE");
        startActivity(forgotPass);
    }

    /**
     * Counts down from 60 seconds in one-second ticks, shows the remaining time as mm:ss, and
     * keeps the resend link disabled until it finishes.
     */
    public final void CountDownTimerStart() {
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // For example, 59000 ms remaining gives seconds = 59 and minutes = 0, so the label
                // shows "00:59". With a 60 second span the minutes stay 0 on every tick.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                @SuppressLint("DefaultLocale") String timer = String.format("%02d:%02d", minutes, seconds);
                resendCode.setEnabled(false);
                // The local string named timer hides the field of the same name, so the outer
                // field is reached through the activity reference.
                forgotPassword.this.timer.setText(timer);
            }

            // The resend link is enabled only here, so each resend waits for a full countdown.
            public void onFinish() {
                timer.setText("00:00");
                resendCode.setEnabled(true);
            }
        }.start();

    }

    /**
     * Sends the stored user id to the team endpoint for teamId, and on any outcome opens the home
     * page and finishes this activity.
     */
    public final void JoinUser() {
        TeamBuyViewModal homeViewModal = new ViewModelProvider(this).get(TeamBuyViewModal.class);
        final HashMap<String, String> map = new HashMap<>();
        // Reads the user id that the login or register success path has just saved, so this must
        // run only after saveUserData.
        map.put("userId", SharedPrefManager.getInstance(this).getUserId());
        homeViewModal.getMsg(teamId, map).observe(this, response -> {
            // A null response means the call produced no result. The user still reaches the home
            // page, only without the team navigation extras.
            if (response == null) {
                startActivity(new Intent(this, homePage.class));
            } else {
                // On success the home page receives "Navigate" set to "TeamBuy" and the team id so
                // it can open that team. On failure it opens normally after a toast.
                if (response.getIsSuccessful()) {
                    Intent intent = new Intent(this, homePage.class);
                    intent.putExtra("Navigate", "TeamBuy");
                    intent.putExtra("teamID", teamId);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, homePage.class));
                }
            }
            // Runs for every branch, so this screen closes once the team call has answered.
            finish();

        });
    }

    /**
     * Logs the user in at the backend. When phoneVerify is true, Firebase has already verified the
     * phone and the password is empty. When it is false, the typed password is checked instead.
     */
    public final void LoginViaOtp(String phone, String password, boolean phoneVerify) {
        Log.d("OtpVerifyFragment","FirebaseToken"+  FirebaseInstallations.getInstance().getToken(true));
        Log.d("OtpVerifyFragment","FirebaseToken"+ (SharedPrefManager.getInstance(this).getFirebaseToken() != null ? " set" : " missing"));
        // Disabled to block repeat submissions while the request runs. Every failure branch below
        // enables it again.
        verifyButton.setEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // Sent as the text "true" or "false".
        map.put("phoneVerify", phoneVerify + "");
        map.put("firebaseToken",SharedPrefManager.getInstance(this).getFirebaseToken());
        /*
        If phoneVerify is true the user was already verified with Firebase and the password is empty.
        */
        APICall.getInstance().loginUser(map).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(@NotNull Call<RegisterResponse> call, @NotNull Response<RegisterResponse> response) {
                // A 2xx status with a body whose successful flag is set replaces any stored user
                // with the returned one and then leaves the screen.
                if (response.isSuccessful()) {
                    try {
                        Log.e("isSuccess", "-=> Body: " + response.body().toString());
                        RegisterResponse apiResponse = response.body();
                        if (apiResponse.getSuccessful()) {
                            // Existing user data is removed before the new result is saved, so
                            // values from an earlier account do not remain.
                            SharedPrefManager.getInstance(forgotPassword.this).removeUserData();
                            RegisterResult registerResult = apiResponse.getRegisterResult();
                            SharedPrefManager.getInstance(forgotPassword.this).saveUserData(registerResult, true,false);
                            dialog.dismiss();
                            // With a team id, JoinUser finishes this activity itself. Without one,
                            // finishAffinity clears the task before the home page starts.
                            if (teamId != null) {
                                JoinUser();
                            } else {
                                Intent intent = new Intent(forgotPassword.this, homePage.class);
                                finishAffinity();
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(forgotPassword.this, "Login Failed", Toast.LENGTH_SHORT).show();
                            verifyButton.setEnabled(true);
                            dialog.dismiss();

                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() < 400 || response.code() >= 500) {
                    verifyButton.setEnabled(true);
                    dialog.dismiss();
                    Toast.makeText(forgotPassword.this, "Failed!", Toast.LENGTH_SHORT).show();
                } else {
                    verifyButton.setEnabled(true);
                    dialog.dismiss();
                    if (response.errorBody() != null) {
                        try {
                            // Expects a JSON object with an "error" string. If parsing fails or
                            // the key is missing, the catch below shows the exception message.
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            // The backend reports an unknown phone number this way. The screen
                            // then switches to the signup form so createUser can register that
                            // number.
                            if(jsonObj.getString("error").equalsIgnoreCase("No User Found")){
                                spanText();
                                otpLayout.setVisibility(View.GONE);
                                passwordLayout.setVisibility(View.GONE);
                                signupLayout.setVisibility(View.VISIBLE);
                            }else
                                Toast.makeText(forgotPassword.this, jsonObj.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(forgotPassword.this, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(forgotPassword.this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(@NotNull Call<RegisterResponse> call, @NotNull Throwable t) {
                verifyButton.setEnabled(true);
                dialog.dismiss();
                Toast.makeText(forgotPassword.this, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });

    }


    /* TextWatcher for the OTP, password and email fields */
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every change to any watched field recomputes the state of all three buttons, not
            // just the button tied to that field.
            checkFieldsForEmptyValues();
        }
    };

    /**
     * Enables each action button only while its input is non-empty: verify needs the OTP, login
     * needs the password, and save needs the email. No format check is made here.
     */
    public final void checkFieldsForEmptyValues() {
        String otpCode = otpInput.getText().toString();
        String passwordCode=passwordInput.getText().toString();
        String emailCode=emailInput.getText().toString();
        if (otpCode.equals("")) {
            verifyButton.setEnabled(false);
        } else {
            // Text in the OTP field, whether typed or filled in, means a code has arrived, so the
            // auto-fetch indicator is hidden.
            autoFetchingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            verifyButton.setEnabled(true);
        }
        if(passwordCode.equals("")){
            LoginButton.setEnabled(false);

        }else {
            LoginButton.setEnabled(true);
        }
        // Only the email field controls the save button. Name and password are checked later in
        // validateForm.
        if(emailCode.equals("")){
            saveButton.setEnabled(false);
        }else {
            saveButton.setEnabled(true);
        }
    }

    /**
     * Signs in to Firebase with a phone credential. On success it calls the backend login with
     * phoneVerify true and an empty password, so both the OTP and the automatic path end in
     * LoginViaOtp.
     */
    public final void signInWithPhoneAuthCredential(final PhoneAuthCredential credential) {
        // The dialog stays visible through the Firebase sign-in and the backend login. The backend
        // callbacks dismiss it.
        dialog.show();
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d("OtpVerifyFragment", "signInWithCredential:success");
                        // Kept disabled while the backend login runs. LoginViaOtp enables it again
                        // on failure.
                        verifyButton.setEnabled(false);
                        LoginViaOtp(phonenumber, "", true);
                    } else {
                        dialog.dismiss();
                        Log.e("OtpVerifyFragment", "signInWithCredential:failure", task.getException());
                        // The button is enabled again only for an invalid credential, such as a
                        // wrong code, so the user can retry. Other failures leave it as it was.
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            verifyButton.setEnabled(true);
                        }
                    }


                });
    }
//SignupPageMethods
    public TextView terms;
    public EditText nameInput,emailInput,registerPasswordInput;

    /**
     * Builds the terms text from two string resources joined by " & ", makes fixed character
     * ranges open web pages, and installs a movement method so the spans respond to taps.
     */
    public final void spanText() {
        String termsText = getString(R.string.termsTextnew) + " & " + getString(R.string.termsPrivacynew);
        SpannableString spannableString = new SpannableString(termsText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://storefront.example/term.html"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.BLUE);
                textPaint.setUnderlineText(false);

            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://storefront.example/privacy-policy.html"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.BLUE);
                textPaint.setUnderlineText(false);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://storefront.example/privacy-policy.html"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // The offsets are fixed, so they depend on the exact length of the resource strings.
        // setSpan throws if the combined text is shorter than 54 characters.
        spannableString.setSpan(clickableSpan, 40, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 47, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two spans are attached to the same range. Changing one of these ranges without the other
        // changes which span lies on top.
        spannableString.setSpan(clickableSpan2, 47, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms.setText(spannableString);
        // Without LinkMovementMethod the TextView does not send taps to ClickableSpan.onClick.
        terms.setMovementMethod(LinkMovementMethod.getInstance());

    }
    /**
     * Requires at least one lowercase letter and at least one digit in a string of 8 or more
     * characters. For example, "abcdefg1" matches, while "abcdefgh" and "ABCDEFG1" do not. Other
     * characters are also allowed.
     */
    public final boolean isValidPassword(String password){
        Pattern pattern;
        Matcher matcher;
        final String PASSWORD_PATTERN = "^((?=.*[a-z])(?=.*[0-9]).{8,})";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();

    }

    /**
     * Registers the phone number from this screen together with the signup form values. On success
     * it saves the returned user and leaves the screen in the same way the login success path
     * does.
     */
    public final void createUser(String name, String password,String email){
        HashMap<String, String> map = new HashMap<>();
        map.put("phone",phonenumber);
        map.put("email", email);
        map.put("name",name);
        map.put("password", password);
        // The referral code is always sent empty from this screen.
        map.put("referralCode", "");
        map.put("firebaseToken",SharedPrefManager.getInstance(this).getFirebaseToken());
        Call<RegisterResponse> call = APICall.getInstance().registerUSer(map);
        dialog.setMessage("Please wait");
        dialog.show();
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(@NotNull Call<RegisterResponse> call, @NotNull Response<RegisterResponse> response) {

                // The body is read before the status check and is null for non-2xx replies. It is
                // used only inside the isSuccessful branch.
                RegisterResponse apiResponse = response.body();
                dialog.dismiss();

                if (response.isSuccessful()) {
                    if (apiResponse.getSuccessful()) {
                        RegisterResult registerResult = apiResponse.getRegisterResult();
                        // Unlike the login path, existing user data is not removed before saving,
                        // and the second flag is false here where login passes true.
                        SharedPrefManager.getInstance(forgotPassword.this).saveUserData(registerResult, false,false);
                        dialog.dismiss();
                        if (forgotPassword.this.teamId != null) {
                            JoinUser();
                        } else {
                            Intent intent = new Intent(forgotPassword.this, homePage.class);
                            finishAffinity();
                            startActivity(intent);
                        }


                    } else {
                        dialog.dismiss();
                        Toast.makeText(forgotPassword.this, apiResponse.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() >= 400 && response.code() < 500) {
                    dialog.dismiss();
                    if (response.errorBody() != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(forgotPassword.this, jsonObj.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(forgotPassword.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(forgotPassword.this, "Failed!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(forgotPassword.this, "Failed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(@NotNull Call<RegisterResponse> call, @NotNull Throwable t) {

                dialog.dismiss();
                Toast.makeText(forgotPassword.this, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Checks the signup fields in order (name present, email present and well formed, password at
     * least 8 characters) and stops at the first failure with focus on that field. Only when all
     * pass does it register the user.
     */
    public final void validateForm() {
        String name = nameInput.getText().toString();
        String email = emailInput.getText().toString();
        String password = registerPasswordInput.getText().toString();

        /* Checking all fields are filled properly or not */
        if (name.isEmpty()) {
            nameInput.setError("Full Name is required...");
            nameInput.requestFocus();
            return;
        }
        if (email.isEmpty()) {
            emailInput.setError("Email is required");
            emailInput.requestFocus();
            return;
        }
        // Patterns.EMAIL_ADDRESS is Android's built-in address pattern. The empty case has already
        // returned, so this tests format only.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError("Invalid Email");
            emailInput.requestFocus();
            return;
        }
        // Registration checks only the password length, unlike loginWithPassword, which also
        // applies isValidPassword.
        if (password.length() < 8) {
            registerPasswordInput.setError("Password must be atleast 8 alphanumeric characters, a combination of alphabets " +
                    "and numbers");
            registerPasswordInput.requestFocus();
            return;
        }
        saveButton.setEnabled(true);
        dialog.setMessage("Please Wait..");
        // createUser shows the same dialog again with its own message and dismisses it when the
        // server answers.
        dialog.show();
        createUser(name, password, email);
    }
    /**
     * Save button handler. All validation and the network call happen in validateForm.
     */
    private void submitForm(View view) {
        validateForm();
    }

}
