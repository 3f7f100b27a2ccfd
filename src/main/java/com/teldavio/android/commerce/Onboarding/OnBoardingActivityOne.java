/*
 * First onboarding screen; it sets the fade transition and its button starts OnBoardingActivityTwo
 * on top, leaving this activity on the back stack.
 */
package com.teldavio.android.commerce.Onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldavio.android.commerce.R;

/** The first onboarding page; "Next" opens the second. */
public class OnBoardingActivityOne extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called during onCreate, so it replaces the default animation of the launch that opened
        // this screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.frg_on_boarding_screen_one);
        findViewById(R.id.ob_src_one_nxt_btn).setOnClickListener(view ->
                startActivity(new Intent(this, OnBoardingActivityTwo.class)));
    }
}
