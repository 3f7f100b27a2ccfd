package com.teldavio.android.commerce.Onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldavio.android.commerce.MainActivity;
import com.teldavio.android.commerce.R;

/**
 * The last onboarding page. "Get started" goes back to the start screen, which now routes a
 * returning launch: home when logged in, else a new guest and then home.
 */
public class OnBoardingActivityThree extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.frg_on_boarding_screen_three);
        findViewById(R.id.ob_src_three_start_btn).setOnClickListener(view -> {
            Intent start = new Intent(this, MainActivity.class);
            finishAffinity();
            startActivity(start);
        });
    }
}
