/*
 * Screen-scoped ViewModel for team-buy checkout. It builds one TeamBuyOrderData from the
 * Application, so that helper survives configuration changes along with the ViewModel.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.teldavio.android.commerce.home.ui.teamBuyCheckout.data.TeamBuyOrderData;

public class SingleTeamCheckoutPageViewModel extends AndroidViewModel {

    public TeamBuyOrderData teamBuyOrderData;

    public SingleTeamCheckoutPageViewModel(@NonNull Application application) {
        super(application);
        teamBuyOrderData = new TeamBuyOrderData(application);
    }
}
