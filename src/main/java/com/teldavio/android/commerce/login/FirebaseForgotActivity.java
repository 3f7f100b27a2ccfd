/*
 * Runs phone-based password recovery: the user enters a ten-digit number, Firebase phone auth
 * sends an SMS code, and once the code signs in, the backend is asked whether that number has an
 * account; if it does, ChangePasswordActivity opens with the user id from the reply. The screen
 * has two panels, layer1 for the phone number and layer2 for the code, and onCodeSent switches
 * from the first to the second. The verification id and resend token saved by the callbacks are
 * shared state that code checking and later sends read, and the phone field set in validate or the
 * code handler is what isUserExist receives. A progress dialog opens before each asynchronous step
 * and is closed in its callbacks.
 */
package com.teldavio.android.commerce.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.register.EnterPhone;
import com.teldavio.android.commerce.register.FirebasePhoneAuth;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.google.firebase.FirebaseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

public class FirebaseForgotActivity extends AppCompatActivity {
    public EditText phoneInput;
    public LinearLayout layer2, layer1;
    public MaterialButton EnterPhone, EnterOTP;
    public TextView terms, headerhead, headerText;
    public TextView signInText, headerBack, signInread;
    public EditText otpInput;
    public String phone;


    public FirebaseAuth mAuth;
    public ProgressDialog dialog;

    /**
     * Set by onCodeSent; it names the SMS session that a typed code is checked against.
     */
    public String mVerificationId;
    /**
     * Null before the first code is sent; afterwards it is passed to the options builder so a
     * repeated send can force a new SMS.
     */
    public PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Assigned at the end of onCreate and read by startPhoneNumberVerification, which only runs
     * from a click after onCreate has finished.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    public String phoneNumber = "";
    public int keyCode = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_forgot);


        mAuth = FirebaseAuth.getInstance();
        String signUpCondition = getIntent().getStringExtra("signUpCondition");


        terms = findViewById(R.id.termsText);
        headerhead = findViewById(R.id.header_head);
        layer1 = findViewById(R.id.layer1);
        headerBack = findViewById(R.id.header_back_button);
        layer2 = findViewById(R.id.layer2);
        signInread = findViewById(R.id.signInREad);

        headerText = findViewById(R.id.header_text);
        EnterPhone = findViewById(R.id.getPhoneButton);
        EnterOTP = findViewById(R.id.getOtpButton);
        signInText = findViewById(R.id.signInText);

        phoneInput = findViewById(R.id.getPhoneInputField);
        otpInput = findViewById(R.id.getOtpInputField);

        dialog = new ProgressDialog(this);


        headerText.setText("");

        headerhead.setText("Reset Password");
        signInread.setText(getString(R.string.needNewAccount));
        signInText.setText(getString(R.string.signUp));
        terms.setVisibility(View.GONE);

        layer1.setVisibility(View.VISIBLE);
        layer2.setVisibility(View.GONE);

        // The watcher is attached before the first check, so the phone button starts disabled on
        // an empty field and enables as soon as text appears.
        phoneInput.addTextChangedListener(mTextWatcher);
        checkFieldsForEmptyValues();

        EnterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyCode = 1;
                validate();
            }
        });
        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back starts a new login screen instead of only finishing this one.
                Intent intent = new Intent(FirebaseForgotActivity.this, loginPage.class);
                startActivity(intent);
                FirebaseForgotActivity.this.finish();
            }
        });
        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Each of the two tested values, compared case-insensitively, opens a different
                // sign-up screen; any other value makes the link do nothing.
                if (signUpCondition.equalsIgnoreCase("FIREBASE")) {
                    intent = new Intent(FirebaseForgotActivity.this, FirebasePhoneAuth.class);

                } else if (signUpCondition.equalsIgnoreCase("EXTOLE")) {
                    intent = new Intent(FirebaseForgotActivity.this, EnterPhone.class);

                } else {
                    return;
                }
                startActivity(intent);
            }
        });

        EnterOTP.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                if (TextUtils.isEmpty(otpInput.getText().toString())) {
                    Toast.makeText(FirebaseForgotActivity.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    // The number is rebuilt the same way validate builds it, by stripping
                    // non-digits and prefixing "+91", e.g. "98765 43210" becomes "+919876543210",
                    // so isUserExist checks the number that was verified.
                    phone = "+91" + phoneInput.getText().toString().replaceAll("[^0-9]", "");

                    dialog.setTitle("Validating");
                    dialog.setMessage("Please Wait Verify Your Code");
                    dialog.setCancelable(false);
                    dialog.show();

                    // getCredential pairs the stored verification id with the typed code; whether
                    // the code is right is only known when signInWithCredential completes.
                    verifyPhoneNumberWithCode(mVerificationId, otpInput.getText().toString());

                }
            }
        });

        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                Log.d("PhoneAuthActivity", "onVerificationCompleted:" + phoneAuthCredential);
                dialog.dismiss();


                signInWithPhoneAuthCredential(phoneAuthCredential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.e("PhoneAuthActivity", "onVerificationFailed", e);
                Toast.makeText(FirebaseForgotActivity.this, "Verification failed. Please contact Storefront support at care@storefront.example", Toast.LENGTH_LONG).show();
                dialog.dismiss();


                if (e instanceof FirebaseAuthInvalidCredentialsException || e instanceof com.google.firebase.FirebaseNetworkException) {

                    Log.e("PhoneAuthActivity", "onVerificationFailed", e);

                }


            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                Log.d("PhoneAuthActivity", "onCodeSent:" + verificationId);

                mVerificationId = verificationId;
                mResendToken = token;
                EnterOTP.setText("Verification");
                dialog.dismiss();
                layer2.setVisibility(View.VISIBLE);
                layer1.setVisibility(View.GONE);
                otpInput.addTextChangedListener(mTextWatcher);
                checkFieldsForEmptyValues();
            }
        };
    }

    /**
     * One watcher serves both fields, so any edit in either one re-evaluates both buttons.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkFieldsForEmptyValues();
        }
    };

    public final void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    public final void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is scoped to this activity, so Firebase removes it when the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in succeeded, check whether the user exists
                            Log.d("PhoneAuthActivity", "signInWithCredential:success");


                            // On success the progress dialog stays open; isUserExist closes it
                            // once the backend replies.
                            isUserExist(phone);




                        } else {
                            // Sign in failed
                            dialog.dismiss();

                            Log.w("PhoneAuthActivity", "signInWithCredential:failure", task.getException());

                            // Only an invalid-credentials error, such as a wrong code, returns to
                            // the phone panel; other failures leave the code panel showing.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                EnterPhone.setEnabled(true);
                                layer1.setVisibility(View.VISIBLE);
                                layer2.setVisibility(View.GONE);
                                Toast.makeText(FirebaseForgotActivity.this, "" + task.getException(), Toast.LENGTH_SHORT).show();

                            }

                        }
                    }
                });

    }

    /**
     * Each button is enabled only while its own field is non-empty; whitespace counts as content,
     * so " " enables it and the real checks happen in validate and the code click handler.
     */
    public final void checkFieldsForEmptyValues() {
        String phone = phoneInput.getText().toString();
        EnterPhone = findViewById(R.id.getPhoneButton);

        String otp = otpInput.getText().toString();
        EnterOTP = findViewById(R.id.getOtpButton);

        if (phone.equals("")) {
            EnterPhone.setEnabled(false);
        } else {
            EnterPhone.setEnabled(true);
        }
        if (otp.equals("")) {
            EnterOTP.setEnabled(false);
        } else {
            EnterOTP.setEnabled(true);
        }
    }

    public void isUserExist(String phone) {
        //disabling the button to avoid multiple click works here
        EnterOTP.setEnabled(false);

        HashMap<String, String> params = new HashMap<>();

        params.put("userId", phone);
        // The "+91"-prefixed number goes to isAlreadyExist; the reply decides whether a password
        // reset may proceed.
        Call<RegisterResponse> userExistsCall = APICall.getInstance().isAlreadyExist(phone);
        userExistsCall.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                //enabling the button after the call gets complete
                EnterOTP.setEnabled(true);

                dialog.dismiss();

                // A 2xx reply with the success flag opens the reset screen, a 2xx with the flag
                // false shows the server's error text, a 400 shows the "error" field from its JSON
                // body, and any other code shows a generic not-verified message.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    } else if (response.body().getSuccessful()) {

                        Intent intent = new Intent(FirebaseForgotActivity.this, ChangePasswordActivity.class);
                        // A successful reply must include a register result and a user, since this
                        // chain dereferences both; the user's _id is sent under the "PHONE" key
                        // that ChangePasswordActivity reads.
                        String userId = response.body().getRegisterResult().getUser().get_id();
                        intent.putExtra("PHONE", userId);
                        startActivity(intent);



                    } else {
                        Toast.makeText(FirebaseForgotActivity.this, response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                }else if (response.code() == 400){
                    if (response.errorBody() != null){
                        String errorBody = null;
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            errorBody = jObjError.getString("error");
                            Toast.makeText(FirebaseForgotActivity.this, errorBody, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(FirebaseForgotActivity.this,  e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        return;
                    } else {
                        Toast.makeText(FirebaseForgotActivity.this, "Phone number not verified!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(FirebaseForgotActivity.this, "Phone number not verified!!", Toast.LENGTH_SHORT).show();
                }
            }

            // Unlike the HTTP error paths, a failed request goes back to the phone panel, so the
            // user restarts from sending the SMS.
            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                dialog.dismiss();
                EnterPhone.setEnabled(true);
                layer1.setVisibility(View.VISIBLE);
                layer2.setVisibility(View.GONE);
                Toast.makeText(FirebaseForgotActivity.this, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public final void validate() {

        // Input is accepted only when exactly ten digits remain after removing non-digits: "(987)
        // 654-3210" passes, while "+91 9876543210" leaves twelve digits and fails.
        if (TextUtils.isEmpty(phoneInput.getText().toString()) || (phoneInput.getText().toString().replaceAll("[^0-9]", "")).length() != 10) {
            Toast.makeText(FirebaseForgotActivity.this, "Please enter a valid phone number.", Toast.LENGTH_SHORT).show();

        } else {
            phone = "+91" + phoneInput.getText().toString().replaceAll("[^0-9]", "");

            dialog.setTitle("Send Code");
            dialog.setMessage("Please wait You will receive a verification code on your phone");
            dialog.setCancelable(false);
            dialog.show();
            startPhoneNumberVerification(phone);


        }
    }

    public final void startPhoneNumberVerification(String phone) {
        FirebaseAuth auth = this.mAuth;
        Objects.requireNonNull(auth, "null reference");
        // Converting seconds to seconds keeps 60, inside the 0–120 range checked below, as the
        // auto-retrieval timeout.
        Long timeout = TimeUnit.SECONDS.convert(60L, TimeUnit.SECONDS);
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = this.mCallbacks;
        PhoneAuthProvider.ForceResendingToken resendToken = this.mResendToken;
        Preconditions.checkNotNull(auth, "FirebaseAuth instance cannot be null");
        Preconditions.checkNotNull(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        Preconditions.checkNotNull(this, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        Executor executor = TaskExecutors.MAIN_THREAD;
        if (timeout < 0L || timeout > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        // The phone passed from validate is "+91" plus ten digits, so this non-empty check holds
        // on that path.
        Preconditions.checkNotEmpty(phone, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
        Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
        // The resend token is null on the first send and holds the token stored by onCodeSent on
        // later sends.
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone).setTimeout(timeout, TimeUnit.SECONDS).setActivity(this).setCallbacks(callbacks).setForceResendingToken(resendToken).build();
        // Results are delivered through mCallbacks, which either move to the code panel, sign in
        // directly or report a failure.
        PhoneAuthProvider.verifyPhoneNumber(options);

    }
}
