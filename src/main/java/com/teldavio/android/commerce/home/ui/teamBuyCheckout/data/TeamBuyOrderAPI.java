/*
 * Declares two Retrofit endpoints: a form-encoded POST placing a team-buy order from four string
 * fields, and a GET fetching order details. Both return Call<Object>, sending nothing until
 * executed or enqueued.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.data;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TeamBuyOrderAPI {
    @FormUrlEncoded
    @POST("addOrderForTeamBuy")
    Call<Object> teamBuyPlaceOrder(@Field("userId") String userId,
                                   @Field("teamId") String teamId,
                                   @Field("addressId") String addressId,
                                   @Field("paymentMode") String paymentMode);


    /**
     * Each map entry becomes one query parameter.
     */
    @GET("getOrder")
    Call<Object> getOrderDetails(@QueryMap Map<String,String> finaParam);


}
