package com.teldavio.android.commerce.GreetUser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import c.g_2;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

public class GreetForTeamBuy extends g_2
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greet_for_team_buy);

        // The Handler is bound to the main looper because onCreate runs there. After 2000 ms it
        // opens homePage and finishes this screen, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                Intent launchNextActivity;
                launchNextActivity = new Intent(GreetForTeamBuy.this, homePage.class);
                startActivity(launchNextActivity);
                GreetForTeamBuy.this.finish();

            }
        }, 2000);
    }
}
