/*
 * Registers a user by confirming their phone number with a Firebase SMS code before opening
 * RegisterActivity. The screen has two stages: layer1 takes the phone number and layer2 takes the
 * code. The send button calls startPhoneNumberVerification, which passes the mCallbacks set up in
 * onCreate. onCodeSent stores the verification id and resend token and switches to layer2, and the
 * code button combines that id with the typed code. Automatic completion skips code entry. Both
 * paths end in signInWithPhoneAuthCredential, which forwards phone on success.
 */
package com.teldavio.android.commerce.register;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.login.loginPage;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseNetworkException;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

public class FirebasePhoneAuth extends AppCompatActivity  {
    public FirebaseAuth mAuth;

    public LinearLayout layer1,layer2;
    /**
     * Set only in onCodeSent and read by the code button. layer2 stays hidden until then, so the
     * button cannot be pressed without an id.
     */
    public String mVerificationId;
    /**
     * Null before the first onCodeSent, which startPhoneNumberVerification passes on as no resend
     * token; later sends reuse the stored token.
     */
    public PhoneAuthProvider.ForceResendingToken mResendToken;
    public ProgressDialog dialog;
    /**
     * Rebuilt on each button press and passed to RegisterActivity after a successful sign-in.
     */
    public String phone;
    public String phoneNumber="";
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacks;
    public MaterialButton EnterPhone,EnterOTP;
    public EditText phoneInput,otpInput;
    public TextView  headerhead,headerText,headerBack,signInText,terms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firebase_auth_activity);

        mAuth = FirebaseAuth.getInstance();

        terms =(TextView)findViewById(R.id.termsText);

        headerhead = (TextView)findViewById(R.id.header_head);
        layer1 = (LinearLayout)findViewById(R.id.layer1);
        layer2 = (LinearLayout)findViewById(R.id.layer2);
        headerText = (TextView)findViewById(R.id.header_text);
        headerBack = (TextView)findViewById(R.id.header_back_button);
        EnterPhone = findViewById(R.id.getPhoneButton);
        EnterOTP = findViewById(R.id.getOtpButton);
        signInText = (TextView)findViewById(R.id.signInText);

        phoneInput =  findViewById(R.id.getPhoneInputField);
        otpInput =  findViewById(R.id.getOtpInputField);

        dialog = new ProgressDialog(FirebasePhoneAuth.this);
        EnterPhone.setText("Send Verification Code");
        // Starts on the phone-entry stage; onCodeSent later swaps the two layers.
        layer1.setVisibility(View.VISIBLE);
        layer2.setVisibility(View.GONE);

        // Only the phone field is watched at first; the code field's watcher is attached in
        // onCodeSent.
        phoneInput.addTextChangedListener(mTextWatcher);

        // run once to disable if empty
        checkFieldsForEmptyValues();

        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FirebasePhoneAuth.this,loginPage.class);
                startActivity(intent);
                finish();
            }
        });

        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FirebasePhoneAuth.this,loginPage.class);
                startActivity(intent);
                finish();
            }
        });

        EnterPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rejects an empty field or any length other than ten characters; the text
                        // is not trimmed, so spaces count toward the length.
                        if (TextUtils.isEmpty(phoneInput.getText().toString()) || phoneInput.getText().toString().replace("","").length() != 10) {
                            Toast.makeText(FirebasePhoneAuth.this, "Please enter a valid phone number.", Toast.LENGTH_SHORT).show();
                        } else {

                            // Ten typed characters become a 13-character number in the format sent
                            // to Firebase.
                            phone = "+91" + phoneInput.getText().toString();
                            dialog.setTitle("Send Code");
                            dialog.setMessage("Please wait You will receive a verification code on your phone");
                            dialog.setCancelable(false);
                            dialog.show();

                            startPhoneNumberVerification(phone);

                        }
                    }
                });

        // Turns the typed code into a credential using the id saved by onCodeSent, with a blocking
        // dialog until the sign-in result arrives.
        EnterOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(otpInput.getText().toString())) {
                    Toast.makeText(FirebasePhoneAuth.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    // Rebuilt from the phone field so the number forwarded to registration matches
                    // the one the code was sent to, even if phone was never set by this path.
                    phone = "+91" + phoneInput.getText().toString();
                    dialog.setTitle("Validating");
                    dialog.setMessage("Please Wait Verify Your Code");
                    dialog.setCancelable(false);
                    dialog.show();
                    verifyPhoneNumberWithCode(mVerificationId, otpInput.getText().toString());
                }
            }
        });



        // Assigned before onCreate returns, so it is in place before any click can reach
        // startPhoneNumberVerification, which reads it.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d("PhoneAuthActivity", "onVerificationCompleted:" + credential);
                dialog.dismiss();
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.e("PhoneAuthActivity", "onVerificationFailed", e);
                Toast.makeText(FirebasePhoneAuth.this,"Verification failed. Please contact Storefront support at support@store.example",Toast.LENGTH_LONG).show();
                dialog.dismiss();
                if (e instanceof FirebaseAuthInvalidCredentialsException || e instanceof FirebaseNetworkException) {
                    Log.e("PhoneAuthActivity", "onVerificationFailed", e);
                }

            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                Log.d("PhoneAuthActivity", "onCodeSent:" + verificationId);

                // Save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                mResendToken = token;
                EnterOTP.setText("Verification");
                dialog.dismiss();
                layer2.setVisibility(View.VISIBLE);
                layer1.setVisibility(View.GONE);
                // Runs the empty check once so the code button starts disabled until something is
                // typed.
                otpInput.addTextChangedListener(mTextWatcher);
                // run once to disable if empty
                checkFieldsForEmptyValues();

            }
        };
        spanText();
    }



    // Validates the options by hand and starts phone number verification
    public final void startPhoneNumberVerification(String phoneNumber) {
        // Checks by hand the fields PhoneAuthOptions needs, then starts the request; the result
        // arrives through mCallbacks on the main thread.
        FirebaseAuth firebaseAuth = mAuth;
        Objects.requireNonNull(firebaseAuth, "null reference");
        Long channel = (long) 60;

        TimeUnit unit = TimeUnit.SECONDS;

        // Converting 60 from seconds to seconds leaves 60, which passes the 0 to 120 range check
        // below.
        Long timeout = TimeUnit.SECONDS.convert(channel,unit);

        PhoneAuthProvider.OnVerificationStateChangedCallbacks callback = mCallbacks;

        PhoneAuthProvider.ForceResendingToken forceResend = mResendToken;
        // Each Preconditions check throws at once on a null value (or an empty number below),
        // before anything reaches Firebase.
        Preconditions.checkNotNull(firebaseAuth, "FirebaseAuth instance cannot be null");
        Preconditions.checkNotNull(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        Preconditions.checkNotNull(callback, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        Preconditions.checkNotNull(this, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        Executor executor = TaskExecutors.MAIN_THREAD;
        if (timeout < 0L || timeout > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        Preconditions.checkNotEmpty(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
        Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
        // The activity passed to setActivity lets Firebase tie the request to this screen; a null
        // forceResend means a first send.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber(phoneNumber).setTimeout(timeout, TimeUnit.SECONDS).setActivity(this).setCallbacks(callback).setForceResendingToken(forceResend).build());
    }

    /**
     * The credential is only built locally from the id and code; whether the code is right is
     * decided by the sign-in call.
     */
    public final void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }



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


    /**
     * Enables each button only while its own field is non-empty; it runs from the shared watcher,
     * so editing either field updates both buttons.
     */
    public final void checkFieldsForEmptyValues() {

        String phoneText = phoneInput.getText().toString();
        EnterPhone = (MaterialButton) findViewById(R.id.getPhoneButton);
        String otp = otpInput.getText().toString();
        EnterOTP = (MaterialButton) findViewById(R.id.getOtpButton);

        if (phoneText.equals("")) {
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

    public final void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // Success dismisses the dialog and opens registration with the number
                        // under the extra key "phone"; this activity is not finished, so it stays
                        // on the back stack.
                        if (task.isSuccessful()) {
                            Log.d("PhoneAuthActivity", "signInWithCredential:success");
                            dialog.dismiss();
                            Intent intent = new Intent(FirebasePhoneAuth.this,RegisterActivity.class);
                            intent.putExtra("phone",phone);
                            startActivity(intent);
                        } else {
                            dialog.dismiss();
                            Log.w("PhoneAuthActivity", "signInWithCredential:failure", task.getException());
                            // Every failure dismisses the dialog and is logged, but only an
                            // invalid-credential error, such as a wrong code, is shown to the
                            // user.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Toast.makeText(FirebasePhoneAuth.this,""+task.getException(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    /**
     * Builds the same terms line as the call-based screen, with tappable parts that open pages in
     * the browser, all drawn blue with no underline.
     */
    public final void spanText() {
        String term1 = getString(R.string.termsText);
        String privacy = getString(R.string.termsPrivacy);

        String colorstring =  term1 + " & " + privacy;
        SpannableString span = new SpannableString(colorstring);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.example/term.html"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);

                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.example/privacy-policy.html"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.example/privacy-policy.html"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // The offsets are fixed positions in term1 + " & " + privacy, so they depend on the
        // lengths of both string resources; an end past the string's length makes setSpan throw.
        span.setSpan(clickableSpan,31,52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan1,55,70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan2,55,70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        terms.setText(span);
        terms.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
