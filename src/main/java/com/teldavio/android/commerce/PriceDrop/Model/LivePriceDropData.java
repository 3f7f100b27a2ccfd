/*
 * Issues the price-drop network requests through the shared APICall instance and hands each result
 * back as LiveData. Every method builds a new Retrofit call, enqueues it so it runs off the
 * calling thread, and returns an empty MutableLiveData at once. The value arrives later, when
 * Retrofit invokes the callback; on Android that happens on the main thread, so setValue is
 * allowed there.
 */
package com.teldavio.android.commerce.PriceDrop.Model;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePriceDropData {

    public Context context;

    public LivePriceDropData(Context context) {
        this.context = context;
    }

    public LiveData<Response<PriceDrop>> getAllPriceDrop(Map<String, String> map) {
        Call<PriceDrop> call = APICall.getInstance().getAllPriceDropDeals(map);

        final MutableLiveData<Response<PriceDrop>> mutableLiveData = new MutableLiveData<>();
        call.enqueue(new Callback<PriceDrop>() {
            @Override
            public void onResponse(Call<PriceDrop> call, Response<PriceDrop> response) {
                Log.e("PriceDrop", "retrofit success "+ response);

                // onResponse fires for any HTTP reply, including error status codes, so observers
                // must check the Response's success flag and body rather than assume a PriceDrop
                // is present.
                mutableLiveData.setValue(response);
            }

            @Override
            public void onFailure(Call<PriceDrop> call, Throwable t) {
                Log.e("PriceDrop", "retrofit error "+t.getMessage());
            }
        });
        return mutableLiveData;
    }

    public LiveData<Response<SinglePriceDrop>> getSinglePriceDrop(String priceDropId, Map<String, String> token) {
        Call<SinglePriceDrop> call = APICall.getInstance().getSinglePriceDropDeals(priceDropId,token);

        final MutableLiveData<Response<SinglePriceDrop>> mutableLiveData = new MutableLiveData<>();
        call.enqueue(new Callback<SinglePriceDrop>() {
            @Override
            public void onResponse(Call<SinglePriceDrop> call, Response<SinglePriceDrop> response) {
                mutableLiveData.setValue(response);
            }

            @Override
            public void onFailure(Call<SinglePriceDrop> call, Throwable t) {
                Log.d("sam LiveTeams", "retrofit error "+t.getMessage());
            }
        });
        return mutableLiveData;
    }

    public LiveData<Response<SinglePriceDrop>> userValidForPriceDrop(String priceDropId, Map<String, String> token) {
        Call<SinglePriceDrop> call = APICall.getInstance().userValidForPriceDrop(priceDropId,token);

        final MutableLiveData<Response<SinglePriceDrop>> mutableLiveData = new MutableLiveData<>();
        call.enqueue(new Callback<SinglePriceDrop>() {
            @Override
            public void onResponse(Call<SinglePriceDrop> call, Response<SinglePriceDrop> response) {
                mutableLiveData.setValue(response);
            }

            @Override
            public void onFailure(Call<SinglePriceDrop> call, Throwable t) {
                // Unlike the other two methods, a failure here emits null, so observers of this
                // LiveData must handle a null Response.
                mutableLiveData.setValue(null);
                Log.d("sam LiveTeams", "retrofit error "+t.getMessage());
            }
        });
        return mutableLiveData;
    }
}
