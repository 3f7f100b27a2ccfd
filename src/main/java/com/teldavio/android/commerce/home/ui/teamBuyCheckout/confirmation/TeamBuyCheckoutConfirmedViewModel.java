/*
 * Android view model that creates one TeamBuyOrderData from the application context at
 * construction and exposes it through a public field.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.confirmation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.teldavio.android.commerce.home.ui.teamBuyCheckout.data.TeamBuyOrderData;

public class TeamBuyCheckoutConfirmedViewModel extends AndroidViewModel {

    public TeamBuyOrderData teamBuyOrderData;

    public TeamBuyCheckoutConfirmedViewModel(@NonNull Application application) {
        super(application);

        teamBuyOrderData = new TeamBuyOrderData(application);

    }
}
