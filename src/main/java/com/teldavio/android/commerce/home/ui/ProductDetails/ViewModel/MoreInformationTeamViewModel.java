/*
 * Exposes team cart operations to the product-details UI. It forwards increment, decrement and
 * fetch requests, keyed by a project id, to a TeamData instance built from the application
 * context, and returns the LiveData that TeamData gives back.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.teamData.TeamData;

public class MoreInformationTeamViewModel extends AndroidViewModel {
    public LiveData<AllCart> AllCartLiveData ;
    public TeamData teamData ;
    public MoreInformationTeamViewModel(Application application) {
        super(application);
        teamData = new TeamData(application) ;
    }

    public LiveData<AllCart> IncrementTeamLiveData (String project_id , String dept_code , String addType) {
       return teamData.incrementTeamItem(project_id , dept_code , addType) ;
    }

    public LiveData<AllCart> DecrementTeamLiveData (String project_id , String dept_code , String addType) {
        return teamData.decrementTeamItem(project_id , dept_code , addType) ;
    }
    public LiveData<AllCart> getAllTeamLiveData (String project_id) {
        Log.e("url" , teamData.getAllTeamItem(project_id).toString());
        // Keeps the latest fetched LiveData in the public field so other code can read it after
        // this call; each call replaces it.
        AllCartLiveData = teamData.getAllTeamItem(project_id);
        return AllCartLiveData;
    }
}
