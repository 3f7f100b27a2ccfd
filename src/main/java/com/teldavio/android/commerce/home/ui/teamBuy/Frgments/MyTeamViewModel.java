/*
 * Holds one LiveTeamData built from the application and forwards team queries to it, returning its
 * LiveData of Retrofit responses.
 */
package com.teldavio.android.commerce.home.ui.teamBuy.Frgments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.home.ui.teamBuy.data.LiveTeamData;
import com.teldavio.android.commerce.home.ui.teamBuy.data.Model.LiveTeams;

import java.util.Map;

import retrofit2.Response;

public class MyTeamViewModel extends AndroidViewModel {

    public LiveTeamData data;

    public MyTeamViewModel(@NonNull Application application) {
        super(application);
        data = new LiveTeamData(application);
    }

    /**
     * The params map built by the fragment (user id, status, page and limit) is passed straight to
     * LiveTeamData.getTeamByStatus.
     */
    public LiveData<Response<LiveTeams>> getTeamsByStatus(Map<String,
            String> params){
        return data.getTeamByStatus(params);
    }
}
