/*
 * Wraps APICall's address-book and apartment requests: each method enqueues one Retrofit call and
 * returns a LiveData at once, filled later when the callback runs. body() posts the parsed reply
 * model, while response() posts the whole Retrofit Response so the caller can read the status
 * itself. A network failure only logs, so the LiveData then never gets a value.
 */
package com.teldavio.android.commerce.Address.data;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.teldavio.android.commerce.Address.data.model.AddAddressResponse;
import com.teldavio.android.commerce.Address.data.model.AllAddressResponse;
import com.teldavio.android.commerce.Services.Network.APICall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's address book and the apartments list on the server. Each call sends one request. The
 * two Response methods hand on every reply; the others hand on the reply's body, or for a refusal
 * the error body read as the same model (isSuccessful false, error).
 */
public class AddressData {
    public Context context;

    public AddressData(Context context) {
        this.context = context;
    }

    public LiveData<AddAddressResponse> addAddress(String userId, Map<String, Object> addressDetails) {
        return body(APICall.getInstance().addAddress(userId, addressDetails), AddAddressResponse.class);
    }

    public LiveData<AddAddressResponse> editAddress(String userId, String addressId, Map<String, Object> addressDetails) {
        return body(APICall.getInstance().editAddress(userId, addressId, addressDetails), AddAddressResponse.class);
    }

    public LiveData<AddAddressResponse> setAsDefault(String userId, String addressId) {
        return body(APICall.getInstance().setDefault(userId, addressId), AddAddressResponse.class);
    }

    public LiveData<AllAddressResponse> getAllAddressResponse() {
        return body(APICall.getInstance().getAllApartments(), AllAddressResponse.class);
    }

    public LiveData<Response<AddAddressResponse>> getAllAddress(String userId) {
        return response(APICall.getInstance().getAllAddress(userId));
    }

    public LiveData<Response<AddAddressResponse>> deleteAddress(String userId, String addressId) {
        return response(APICall.getInstance().deleteAddress(userId, addressId));
    }

    /**
     * Returns an empty LiveData before the call completes; setValue is used, which LiveData allows
     * only on the main thread, where Retrofit on Android delivers its callbacks.
     */
    private <T> LiveData<T> body(Call<T> call, Class<T> type) {
        MutableLiveData<T> data = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body;
                try {
                    // On a non-2xx status the error body is parsed into the same model, so a 400
                    // with {"isSuccessful":false,"error":"..."} still reaches observers as an
                    // AddAddressResponse with those fields.
                    body = response.isSuccessful() ? response.body() : new Gson().fromJson(response.errorBody().charStream(), type);
                } catch (JsonParseException e) {
                    // An error body that is not valid JSON for the model is logged and dropped;
                    // observers get nothing.
                    Log.e("AddressData", "address request failed", e);
                    return;
                }
                // A null result, such as a successful reply with no body, is not posted, so
                // observers never see null.
                if (body != null) {
                    data.setValue(body);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e("AddressData", "address request failed", t);
            }
        });
        return data;
    }

    /**
     * Posts every reply unchanged, error statuses included; callers check isSuccessful() and
     * body() themselves.
     */
    private <T> LiveData<Response<T>> response(Call<T> call) {
        MutableLiveData<Response<T>> data = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                data.setValue(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Only transport failures land here, and they leave the LiveData empty.
                Log.e("AddressData", "address request failed", t);
            }
        });
        return data;
    }
}
