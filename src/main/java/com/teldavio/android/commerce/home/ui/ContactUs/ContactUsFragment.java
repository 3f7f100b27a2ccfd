/*
 * Shows the contact-us screen and fills its text view with a message fetched from the server's
 * settings endpoint. onCreateView starts the request, then inflates the layout and looks up
 * emailMessage. The Retrofit callback runs later, stores the message in contactUs, writes it into
 * the text view and reports every other outcome as a toast. Each callback path first checks
 * getContext, so nothing is shown once the fragment has no context.
 */
package com.teldavio.android.commerce.home.ui.ContactUs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.authenticationAPI.model.SettingResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsFragment extends Fragment {

    /**
     * Holds the last contact message received, and stays empty until a successful response
     * arrives.
     */
    public String contactUs = "";


    public TextView emailMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        checkSignUpAndForgot();
        View view = inflater.inflate(R.layout.fragment_contact_us,container,false);

        emailMessage = view.findViewById(R.id.Email_text);

        return view;
    }

    public final void checkSignUpAndForgot() {
        // Enqueue runs the call asynchronously, so this method returns at once and the outcome
        // reaches only the callback below.
        Call<SettingResponse> call  = APICall.getInstance().signUpSettings();
        call.enqueue(new Callback<SettingResponse>() {
            @Override
            public void onResponse(@NonNull Call<SettingResponse> call, @NonNull Response<SettingResponse> response) {
                if (getContext() == null){
                    return;
                }

                if (response.isSuccessful()){
                    if (response.body() == null){
                        return;
                    }
                    // A successful HTTP reply can still report failure in its body; in that case
                    // the body's error text is shown instead of the message.
                    if (response.body().getSuccessful()){

                        Log.d("result ",response.body().getSettingResult().toString());
                        Log.d("result ",response.body().getSettingResult().getContactUsMessage());

                        contactUs = response.body().getSettingResult().getContactUsMessage();
                        emailMessage.setText(contactUs);

                    }
                    else {
                        Toast.makeText(getContext(), response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                }
                else if (response.code() == 400){
                    if (response.errorBody() == null){
                        return;
                    }
                    try {
                        // For a 400 reply the error body is parsed as JSON and its "error" field
                        // is shown; if the body is not JSON or lacks that field, the exception's
                        // message is shown instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(getContext(), "Getting Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SettingResponse> call, @NonNull Throwable t) {
                if (getContext() == null){
                    return;
                }
                Toast.makeText(getContext(), "Error :- "+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
