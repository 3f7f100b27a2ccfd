/*
 * Runs profile and password update requests through APICall's shared instance and hands each
 * caller a new LiveData for the reply. Each method builds a field map, enqueues the call and
 * returns the LiveData at once, before any reply has come. Only a successful HTTP reply sets a
 * value. A 4xx reply shows the server's "error" text in a toast, and any other failure shows a
 * generic toast, so in those cases observers are never called. The context given to the
 * constructor is used only for these toasts.
 */
package com.teldavio.android.commerce.home.ui.Profile.data;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;

import java.util.HashMap;

import helpers.MapBuilder;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateData {
    public Context context;
    public UpdateData(Context context){ this.context=context; }
    /**
     * No email is sent: only the name and the date of birth go in the map, and the user id is
     * passed to updateDetails on its own.
     */
    public LiveData<RegisterResponse> updateUserDetails(
            String userId,
            String userName,
            String userDOB
    ) {
        HashMap<String, String> params = MapBuilder.of(
                "name",userName,
                "DOB",userDOB
        );
        Call<RegisterResponse> response = APICall.getInstance().updateDetails(userId,params);
        // A new LiveData is made for each call, so an observer only ever sees the reply to its own
        // request.
        final MutableLiveData<RegisterResponse> updateProfileData = new MutableLiveData<>();
        response.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(@NonNull Call<RegisterResponse> call, @NonNull Response<RegisterResponse> response) {

                // isSuccessful covers 2xx codes. A 2xx reply with an empty body sets null as the
                // value.
                if (response.isSuccessful()) {
                    RegisterResponse registrationResponseFromAPI = response.body();
                    updateProfileData.setValue(registrationResponseFromAPI);
                } else if (response.code() >= 400 && response.code() < 500) {
                    if (response.errorBody() != null)
                        try {
                            // The error body stream can be read only once, so it is read here a
                            // single time and the text is handed straight to the parser.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    else
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                } else {
                    // 1xx, 3xx and 5xx codes all come here and get only the generic toast.
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RegisterResponse> call, @NonNull Throwable t) {
                // Network failures are logged and shown in a toast; the returned LiveData stays
                // empty and observers never fire.
                Log.d("dana update", "retrofit error " + t.getMessage());
                t.printStackTrace();
                Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        return updateProfileData;
    }

    /**
     * The old and new passwords are sent under the keys "old" and "new". Replies are handled the
     * same way as in updateUserDetails.
     */
    public LiveData<RegisterResponse> updateUserPassword(String userId,String oldPass,String newPass){
        HashMap<String, String> params = MapBuilder.of(
               "old",oldPass,
               "new",newPass
        );
        Call<RegisterResponse> response = APICall.getInstance().updatePassword(userId,params);
        final MutableLiveData<RegisterResponse> updateProfileData = new MutableLiveData<>();
        response.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(@NonNull Call<RegisterResponse> call, @NonNull Response<RegisterResponse> response) {

                if (response.isSuccessful()) {
                    RegisterResponse registrationResponseFromAPI = response.body();
                    updateProfileData.setValue(registrationResponseFromAPI);
                } else if (response.code() >= 400 && response.code() < 500) {
                    if (response.errorBody() != null)
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    else
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RegisterResponse> call, @NonNull Throwable t) {
                // This failure path logs the message but prints no stack trace.
                Log.d("dana update", "retrofit error " + t.getMessage());
                Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        return updateProfileData;
    }
}
