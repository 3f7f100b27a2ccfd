/*
 * Gives screens lifecycle-aware access to the price-drop requests by forwarding each call to a
 * LivePriceDropData built with the application context.
 */
package com.teldavio.android.commerce.PriceDrop.Model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.Map;

import retrofit2.Response;

public class PriceDropViewModel extends AndroidViewModel {

    public LivePriceDropData data;

    public PriceDropViewModel(Application application) {
        super(application);
        data = new LivePriceDropData(application);
    }

    /**
     * Each call starts a new request and returns a new LiveData; nothing is cached, so calling it
     * again, for example after a configuration change, fetches again.
     */
    public LiveData<Response<PriceDrop>> getAllPriceDrop(Map<String, String> token){
        return data.getAllPriceDrop(token);
    }

    public LiveData<Response<SinglePriceDrop>> getSinglePriceDrop(String priceDropId, Map<String, String> token){
        return data.getSinglePriceDrop(priceDropId,token);
    }

    public LiveData<Response<SinglePriceDrop>> validForPriceDrop(String priceDropId, Map<String, String> token){
        return data.userValidForPriceDrop(priceDropId,token);
    }
}
