/*
 * Verifies a 10-digit phone number through an incoming call placed by the verification library,
 * then asks the backend whether that number already has an account. onCreate wires the views and
 * builds the verifier through initializeVerification, which may request a missing permission and
 * retry from onRequestPermissionsResult. A click on the button validates the input, stores the
 * full number in phoneNumber and starts verification with VerifyListener. On success that listener
 * calls isUserExist, which opens RegisterActivity for an unknown number or shows a toast. The
 * shared ProgressDialog is shown by the click handler and the listener, and dismissed by the
 * listener or the click handler's catch blocks.
 */
package com.teldavio.android.commerce.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnonor.verification.ConfigBuilder;
import com.belnonor.verification.BelnonorVerification;
import com.belnonor.verification.VerificationListener;
import com.belnonor.verification.contracts.Config;
import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;
import com.belnonor.verification.exceptions.ConfigBuilderException;
import com.belnonor.verification.exceptions.PermissionNotGrantedException;
import com.belnonor.verification.exceptions.VerificationAlreadyInProgressException;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Services.Network.APIs;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.login.loginPage;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Registration screen that verifies a 10-digit number by an incoming call through
 * BelnonorVerification, then asks the backend whether that number already has an account.
 */
public class EnterPhone extends AppCompatActivity {


    /**
     * Stays null until initializeVerification builds it, and the click handler calls
     * startVerification on it.
     */
    public BelnonorVerification eVerification;
    public String LOGGING_TAG = "NOTP";
    public ProgressDialog dialog;
    /**
     * Written by the click handler just before verification starts, and read back by
     * VerifyListener.onVerificationSuccess, so it must be set before startVerification runs.
     */
    public String phoneNumber = "";
    public MaterialButton EnterPhone;
    public EditText phoneInput;
    public TextView  headerhead,headerText,headerBack,signInText,terms;


    /**
     * Asks only when the permission is not held, so a granted permission produces no dialog and no
     * callback; the answer arrives in onRequestPermissionsResult with the same requestCode.
     */
    public final void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(EnterPhone.this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(EnterPhone.this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-runs initialization only when the permission was granted, so a denial does not
        // lead straight back into another request.
        if (requestCode == 1000 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializeVerification();
        }
    }

    /**
     * Builds the verifier from three string resources; if the library reports a missing
     * permission, it asks for it under code 1000, and a grant re-enters this method from
     * onRequestPermissionsResult. A ConfigBuilderException is only logged and leaves eVerification
     * as it was.
     */
    public final void initializeVerification() {
        String appId = getResources().getString(R.string.nOTPAppId);
        String appSecretId = getResources().getString(R.string.nOTPAppSecretId);
        String appSId = getResources().getString(R.string.nOTPAppSId);
        try {
            ConfigBuilder clientBuilder =  new ConfigBuilder(appId, appSecretId, appSId,getApplicationContext());
            Config config = clientBuilder.Build();
            eVerification = new BelnonorVerification(config);

        } catch (PermissionNotGrantedException e) {
            Log.d(LOGGING_TAG, "initializeVerification: permission not granted exception: " + e.getPermission());
            askForPermission(e.getPermission(), 1000);
        } catch (ConfigBuilderException e) {
            Log.d(LOGGING_TAG, "initializeVerification: ClientBuilder Exception!");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before checkFieldsForEmptyValues runs, because it reads
        // phoneInput.
        setContentView(R.layout.activity_enter_phone);
        terms =(TextView)findViewById(R.id.termsText);
        headerhead = (TextView)findViewById(R.id.header_head);
        headerText = (TextView)findViewById(R.id.header_text);
        headerBack = (TextView)findViewById(R.id.header_back_button);
        EnterPhone = findViewById(R.id.getOtpButton);
        signInText = (TextView)findViewById(R.id.signInText);
        phoneInput =  findViewById(R.id.getOtpInputField);

        // One dialog instance is reused for every progress message on this screen, so each show
        // must be paired with a dismiss on every outcome.
        dialog = new ProgressDialog(EnterPhone.this);

        phoneInput.addTextChangedListener(mTextWatcher);

        // run once to disable if empty
        checkFieldsForEmptyValues();

        // Catches anything else initialization throws, so a failure here does not stop onCreate;
        // String.valueOf turns a null message into the text "null".
        try {
            initializeVerification();
        } catch (Exception e) {
            Log.d(LOGGING_TAG, String.valueOf(e.getMessage()));
        }

        findViewById(R.id.signInViaOtpText).setVisibility(View.GONE);
        EnterPhone.setText("Get Call Verification");
        EnterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String no = phoneInput.getText().toString().trim();
               // Only the length of the trimmed text is checked, so leading and trailing spaces
               // are ignored but inner characters all count toward the ten.
               if(no.length()!=10)
               {
                   phoneInput.setError("Invalid Phone No...");
                   phoneInput.requestFocus();
               }
               else {
                   try {
                       dialog.setTitle("Validating");
                       dialog.setMessage("Please wait we are validating your number");
                       dialog.setCancelable(false);
                       dialog.show();
                       // Ten typed digits become a 13-character string; it is stored in the field
                       // first because the success callback reads the field, not a local.
                       phoneNumber = "+91" + no;
                       eVerification.startVerification(new VerifyListener(), phoneNumber, 120);
                   } catch (VerificationAlreadyInProgressException e) {
                       dialog.dismiss();
                       Log.d(LOGGING_TAG, "Exception :" + e.getMessage());
                   } catch (Exception e) {
                       dialog.dismiss();
                       Log.d(LOGGING_TAG, "Exception :" + e.getMessage());
                   }
               }
            }
        });

        spanText();

        TextView sign_up_call_text =(TextView)findViewById(R.id.sign_up_call_txt);
        // fromHtml renders the b tags as bold text in the TextView.
        sign_up_call_text.setText( Html.fromHtml("You will receive a verification phone call on your phone. We will auto verify. Please <b>Do Not</b> receive the call"));

        // Hidden here because this screen offers no back action; the sign-in link below is the way
        // to the login page.
        headerBack.setVisibility(View.GONE);
        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EnterPhone.this, loginPage.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Recomputes the button's enabled state after every edit, so the button follows the field's
     * contents.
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

    /**
     * Enables the button for any non-empty text, spaces included; the length check in the click
     * handler is the real validation.
     */
    public final void checkFieldsForEmptyValues() {

        String phone = phoneInput.getText().toString();
        EnterPhone = findViewById(R.id.getOtpButton);

        if (phone.equals("")) {
            EnterPhone.setEnabled(false);
        } else {
            EnterPhone.setEnabled(true);
        }

    }

    /**
     * Receives the library's verification events: start re-shows the dialog with a new message,
     * failure only dismisses it, and success dismisses it and hands the stored number to
     * isUserExist.
     */
    public class VerifyListener implements VerificationListener {

        @Override
        public void onVerificationStarted(VerificationStart verificationStart) {
            Log.i(LOGGING_TAG, "Verification Started!");
            dialog.setTitle("Validating");
            dialog.setMessage("Please DO NOT Receive The Call");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public void onVerificationFailed(VerificationFailed verificationFailed) {
            Log.i(LOGGING_TAG, "Verification Failed!");
           dialog.dismiss();
        }

        @Override
        public void onVerificationSuccess(VerificationSuccess verificationSuccess) {
           dialog.dismiss();
            isUserExist(phoneNumber);
            Log.i(LOGGING_TAG, "Verification Success!");
        }
    }

    /**
     * Asks the backend about the number asynchronously. A successful response means the account
     * exists, and only an HTTP 400 is treated as an unknown number that may register. Any other
     * status shows a generic toast.
     */
    public void isUserExist(final String phoneNumber)
    {
        // Disabled while the request is in flight and re-enabled in both callbacks, so the user
        // cannot leave for the login page mid-check.
        signInText.setEnabled(false);
        Map<String, String> data = new HashMap<>();
        data.put("userId",phoneNumber);
        APIs api = APICall.getInstance();
        // enqueue returns immediately; on Android, Retrofit delivers the callbacks on the main
        // thread, so they can touch views and start activities directly.
        Call<RegisterResponse> call = api.isAlreadyExist(phoneNumber);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                signInText.setEnabled(true);
                if (response.isSuccessful()) {
                    Toast.makeText(EnterPhone.this,"User already exist",Toast.LENGTH_SHORT).show();
                } else if (response.code()==400) {
                    Intent intent = new Intent(EnterPhone.this,RegisterActivity.class);
                    intent.putExtra("phone",phoneNumber);
                    startActivity(intent);
                } else
                    Toast.makeText(EnterPhone.this,"Phone number not verified!!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                signInText.setEnabled(true);
                Toast.makeText(EnterPhone.this,"Error :- "+t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds the terms line as one string joined by " & " and makes parts of it tappable, opening
     * pages in the browser. setMovementMethod is needed or the spans would not respond to taps.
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
                ds.setColor(getResources().getColor(R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        };


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        };
        // The offsets are fixed character positions in term1 + " & " + privacy, so changing either
        // string resource shifts which characters each span covers; an end past the string's
        // length makes setSpan throw.
        span.setSpan(clickableSpan,31,52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan1,55,62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan2,63,70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        terms.setText(span);
        terms.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
