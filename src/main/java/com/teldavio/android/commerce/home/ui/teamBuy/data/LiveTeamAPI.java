/*
 * Retrofit endpoints that fetch a product's completed or live teams as LiveTeams, and leave a team
 * using query parameters taken from a caller's map.
 */
package com.teldavio.android.commerce.home.ui.teamBuy.data;

import com.teldavio.android.commerce.home.ui.teamBuy.data.Model.LiveTeams;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface LiveTeamAPI {

    /**
     * With encoded = true, productID goes into the path as given, without percent-encoding.
     */
    @GET("getCompletedTeam/{id}")
    Call<LiveTeams> getPastTeams(@Path(value = "id", encoded = true) String productID);

    @GET("getLiveTeam/{id}")
    Call<LiveTeams> getAllLiveTeams(@Path(value = "id", encoded = true) String productID);

    @GET("leaveTeam")
    Call<Object> leaveTeam(@QueryMap Map<String, String> params);
}
