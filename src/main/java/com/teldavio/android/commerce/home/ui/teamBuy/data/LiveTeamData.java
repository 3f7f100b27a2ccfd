package com.teldavio.android.commerce.home.ui.teamBuy.data;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.ui.teamBuy.data.Model.LiveTeams;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTeamData {

    public Context context;

    public LiveTeamData(Context context) {

        this.context = context;
    }

    /**
     * Returns a new LiveData at once and posts the response later from the Retrofit callback. HTTP
     * error responses are posted too, so observers must check isSuccessful and a null body. On a
     * network failure null is posted, so observers must also check for a null response.
     */
    public LiveData<Response<LiveTeams>> getTeamByStatus(Map<String,String> params) {
        Call<LiveTeams> response = APICall.getInstance().getTeamByStatus(params);
        MutableLiveData<Response<LiveTeams>> mutableLiveData = new MutableLiveData<>();
        response.enqueue(new Callback<LiveTeams>() {
            @Override
            public void onResponse(Call<LiveTeams> call, Response<LiveTeams> response) {
                mutableLiveData.postValue(response);
            }

            @Override
            public void onFailure(Call<LiveTeams> call, Throwable t) {
                // On network failure null is posted, so observers still receive a value.
                Log.d("tester LiveTeams", "retrofit error " + t.getMessage());
                mutableLiveData.postValue(null);
            }
        });
        return mutableLiveData;
    }
}
