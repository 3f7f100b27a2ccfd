/*
 * Declares three team-buy endpoints: a form-encoded POST that creates a team, and two GETs that
 * join a team and read its details from caller-built query maps. All responses are left untyped as
 * Object.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.data;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TeamBuyAPI {
    @FormUrlEncoded
    @POST("createTeam")
    Call<Object> createGroup(@Field("userId") final String userId, @Field("productId") final String productId, @Field("productQuantity") final Integer quantity);

    @GET("joinTeam")
    Call<Object> joinTeam(@QueryMap Map<String, String> parameters);

    @GET("getTeamDetails")
    Call<Object> teamDetails(@QueryMap Map<String, String> parameters);
}
