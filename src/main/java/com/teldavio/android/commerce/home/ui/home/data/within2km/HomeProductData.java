/*
 * Loads the home screen's banners and deals from the network into LiveData. getBanners and
 * getDeals follow the same pattern: create an empty MutableLiveData, enqueue the Retrofit call,
 * and return the LiveData before the response arrives. On success the parsed body becomes the
 * value. On an HTTP error a Toast shows either the error field of a 4xx JSON body or Failed!. A
 * network failure reaches onFailure, which does nothing, so the LiveData keeps no value.
 */
package com.teldavio.android.commerce.home.ui.home.data.within2km;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerModel.homeBannerResponse;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerModel.homeDealsModel;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeProductData {
    public Context context;

    public HomeProductData(Context context) {
        this.context = context;
    }

    /**
     * Every call makes a fresh request and a fresh LiveData, so observers of an earlier LiveData
     * receive nothing from later calls.
     */
    public LiveData<homeBannerResponse> getBanners() {
        MutableLiveData<homeBannerResponse> data = new MutableLiveData<>();
        Call<homeBannerResponse> homeBannerResponseCall = APICall.getInstance().getHomeBanners();
        homeBannerResponseCall.enqueue(new Callback<homeBannerResponse>() {
            @Override
            public void onResponse(Call<homeBannerResponse> call, Response<homeBannerResponse> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    return;
                } else {
                    // A 400 with the body {"error":"bad"} toasts bad; a 503, or a 4xx with no
                    // error body, toasts Failed!.
                    if (response.code() >= 400 && response.code() < 500 && response.errorBody() != null) {
                        try {
                            JSONObject object = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, object.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            @Override
            public void onFailure(Call<homeBannerResponse> call, Throwable t) {

            }
        });

        return data;
    }

    /**
     * Same flow as getBanners, applied to the deals endpoint and homeDealsModel.
     */
    public LiveData<homeDealsModel> getDeals() {
        MutableLiveData<homeDealsModel> data = new MutableLiveData<>();
        Call<homeDealsModel> homeDealsModelCall = APICall.getInstance().getAllDeals();
        homeDealsModelCall.enqueue(new Callback<homeDealsModel>() {
            @Override
            public void onResponse(Call<homeDealsModel> call, Response<homeDealsModel> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    return;
                } else {
                    if (response.code() >= 400 && response.code() < 500 && response.errorBody() != null) {
                        try {
                            JSONObject object = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, object.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            @Override
            public void onFailure(Call<homeDealsModel> call, Throwable t) {

            }
        });

        return data;
    }
}
