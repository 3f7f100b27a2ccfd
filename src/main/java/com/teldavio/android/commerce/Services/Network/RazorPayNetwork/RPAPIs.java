/*
 * Retrofit service: createOrder POSTs a string map as the body to the orders path and parses the
 * reply as OrderModelClass.
 */
package com.teldavio.android.commerce.Services.Network.RazorPayNetwork;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RPAPIs {
    @POST("orders")
    Call<OrderModelClass> createOrder(@Body Map<String, String> orderDataMap);
}
