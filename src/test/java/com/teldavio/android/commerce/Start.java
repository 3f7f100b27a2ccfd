/*
 * Launches the app from a launcher intent and walks it through each start screen in turn. It
 * advances the main looper's clock where a screen hands off on a timer, and passes every screen it
 * reaches to show. show prints that screen's visible texts and renders its decor view into a PNG.
 * The shot counter is shared by every show call, so files are numbered in the order the screens
 * were reached. The test ends once the home feed holds at least four rows and one of them reads
 * the expected deal heading.
 */
package com.teldavio.android.commerce;

import static com.teldavio.android.commerce.AppHarness.next;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Onboarding.OnBoardingActivityOne;
import com.teldavio.android.commerce.Onboarding.OnBoardingActivityThree;
import com.teldavio.android.commerce.Onboarding.OnBoardingActivityTwo;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The program's start (README): the stub shop server, then MainActivity launched as Android's
 * launcher would on a fresh install, through onboarding and a guest sign-up to the home feed.
 * Each screen reached is printed with its visible texts and saved as target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Count of screens shown so far. It is incremented before use, so the first file is 01-...,
     * the second 02-..., and so on.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        System.out.println("Stub shop server at " + shop().baseUrl());
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent a launcher sends, so MainActivity
        // starts as it would on a device.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        show(splash);
        // Moves the main looper's clock on two seconds so work the splash posted with a delay runs
        // before the next screen is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        OnBoardingActivityOne one = next(splash, OnBoardingActivityOne.class);
        show(one);
        one.findViewById(R.id.ob_src_one_nxt_btn).performClick();
        OnBoardingActivityTwo two = next(one, OnBoardingActivityTwo.class);
        show(two);
        two.findViewById(R.id.ob_src_two_nxt_btn).performClick();
        OnBoardingActivityThree three = next(two, OnBoardingActivityThree.class);
        show(three);
        three.findViewById(R.id.ob_src_three_start_btn).performClick();

        // Finishing onboarding leads back to MainActivity rather than straight home, so its
        // routing runs a second time.
        MainActivity again = next(three, MainActivity.class);
        show(again);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        homePage home = next(again, homePage.class);
        RecyclerView feed = home.findViewById(R.id.home_feed);
        // The feed fills asynchronously from the stub server; waiting for four rows keeps the
        // screenshot from catching an empty list.
        waitUntil("the home feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 4);
        show(home);
        assertTrue(visibleTexts(feed).contains("Price Drop Deals"));
    }

    private void show(Activity activity) throws IOException {
        // Idling first applies pending posts and layout, so the texts and pixels read below are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen " + (++shot) + ": " + name);
        for (String text : visibleTexts(root)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        // Width and height come from the last layout pass; createBitmap rejects a zero size, so
        // the root must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode set on the class, draw renders real pixels into the
        // bitmap.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the directory already exists, so its result is ignored and a
        // later run overwrites the files.
        dir.mkdirs();
        // %02d pads to two digits, so the third screen, if it is homePage, is saved as
        // 03-homePage.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
