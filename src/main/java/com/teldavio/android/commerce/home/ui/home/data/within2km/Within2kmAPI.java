/*
 * Retrofit interface for two product lists, both parsed into GoingAwaySoon: local-deals, where
 * each query map entry becomes a URL query parameter, and trending, which takes no parameters.
 */
package com.teldavio.android.commerce.home.ui.home.data.within2km;

import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.GoingAwaySoon;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Within2kmAPI {
    @GET("getProducts/local-deals")
    Call<GoingAwaySoon> getProductWithin2km(@QueryMap Map<String, String> query);

    @GET("getProducts/trending")
    Call<GoingAwaySoon> getProductGoinAwaySoon();
}
