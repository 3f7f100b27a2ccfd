/*
 * Robolectric tests cover changing the profile photo, with native graphics so bitmaps are really
 * encoded, decoded and measured. setUp signs a user in, builds home, opens My profile from the
 * drawer and taps through to the photo dialog. The test writes a picture to the cache, returns it
 * as the gallery result, runs the crop screen from the intent the app started and returns its
 * result. It then reads the uploaded image from the stub user's avatar address and checks the
 * shown image, the stored image path and what delete leaves.
 */
package com.teldavio.android.commerce.home.ui.Profile;

import static android.app.Activity.RESULT_OK;
import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.navigation.NavigationView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** The profile photo: a picked picture is cropped square, uploaded and shown; delete resets it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoTest {
    private ShopState.User user;
    private homePage home;

    @Before
    public void setUp() {
        ShopServer shop = shop();
        user = shop.state().addUser("+919866666666", "Ravi", "ravi@example.com", "secret123");
        signedIn(user, shop.state().issueToken(user._id), false);
        home = Robolectric.buildActivity(homePage.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_myProfile, 0);
        click(R.id.profile_edit_profile_picture_button);
        click(R.id.profile_photo_edit_text);
    }

    private void click(int id) {
        // Idling before the click lets earlier navigation settle, and idling after runs what the
        // click posted.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the crop screen the photo screen started, hands its answer back. */
    private void crop(ShadowActivity.IntentForResult started) {
        // The crop activity is built from the app's own request intent.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // It must finish during setup without any input, so its result code and intent are already
        // set.
        assertTrue(cropper.isFinishing());
        // Hands that result back to home as if the crop screen had returned.
        shadowOf(home).receiveResult(started.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private Bitmap uploaded() throws Exception {
        // Both the stub's avatar field and the toast are waited for, since the upload answers
        // asynchronously.
        waitUntil("the upload", () -> user.avatar != null && "Profile picture uploaded".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar value is opened as a URL and decoded, giving the bitmap the server received.
        try (InputStream in = new URL(user.avatar).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void choosingAPhotoCropsUploadsAndShowsItThenDeleteResetsIt() throws Exception {
        File picked = new File(context().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            // A 300 by 200 picture, wider than tall.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.profile_photo_dialog_choose_photo);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        // The started intent carries the ACTION_GET_CONTENT request in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(home).receiveResult(gallery.intent, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(shadowOf(home).getNextStartedActivityForResult());

        Bitmap sent = uploaded();
        // Cropping square keeps the shorter side: 300 by 200 becomes 200 by 200, both in the
        // upload and on screen.
        assertEquals(200, sent.getWidth());
        assertEquals(200, sent.getHeight());
        ImageView shown = home.findViewById(R.id.profile_photo_image);
        assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        SharedPreferences prefs = context().getSharedPreferences(context().getString(R.string.userData), 0);
        String image = prefs.getString(context().getString(R.string.preference_user_image_uid), null);
        // The stored image points at a local JPEG file.
        assertTrue(image, image.startsWith("file:") && image.endsWith(".jpg"));

        click(R.id.profile_photo_edit_text);
        click(R.id.profile_photo_dialog_delete);
        // After delete the stored value is the four-character string "null", not a missing key,
        // and the profile destination stays current.
        assertEquals("null", prefs.getString(context().getString(R.string.preference_user_image_uid), null));
        assertEquals(R.id.nav_myProfile, Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
