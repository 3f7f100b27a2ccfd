package com.teldavio.android.commerce.GreetUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.teldavio.android.commerce.home.homePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The team-buy greeting shows for two seconds, then home. */
@RunWith(RobolectricTestRunner.class)
public class GreetForTeamBuyTest {

    @Test
    public void greetingGoesHomeAfterTwoSeconds() {
        GreetForTeamBuy greet = Robolectric.buildActivity(GreetForTeamBuy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(greet).getNextStartedActivity());
        assertFalse(greet.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(greet).getNextStartedActivity();
        assertEquals(homePage.class.getName(), home.getComponent().getClassName());
        assertTrue(greet.isFinishing());
    }
}
