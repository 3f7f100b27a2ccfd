/*
 * Four callbacks on an AllCartResult. The invite and create-again actions also receive an
 * ImageView.
 */
package com.teldavio.android.commerce.Interfaces;

import android.widget.ImageView;

import com.teldavio.android.commerce.cartData.Model.AllCartResult;

public interface IMyTeams {

    void OnOrderNow(AllCartResult data);
    void OnRemind(AllCartResult data);
    void OnSendInvite(AllCartResult data, ImageView imageView);
    void OnCreateTeamAgain(AllCartResult data, ImageView imageView);

}
