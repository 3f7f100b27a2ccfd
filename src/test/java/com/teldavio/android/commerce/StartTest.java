/*
 * Checks where MainActivity routes a launch and what it leaves in shared preferences, against the
 * stub shop server that shop() returns. Many tests start through launch(), which also advances the
 * main looper two seconds, and then hand the activity to next with the screen they expect. Tests
 * that must poll for the started intent build the activity themselves. Local results are read
 * through SharedPrefManager or the raw userData preference file. Server-side effects are checked
 * on the stub's state, which is also where users and tokens are set up before launching.
 */
package com.teldavio.android.commerce;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.next;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.teldavio.android.commerce.Onboarding.OnBoardingActivityOne;
import com.teldavio.android.commerce.Onboarding.OnBoardingActivityTwo;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.login.loginPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** The start: launch routing, the invite referrer, FCM, the offline gate, updates, onboarding, auth headers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The stub server for the current test; its state() sets up users and tokens and reads back
     * what the app did.
     */
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = shop();
    }

    /**
     * setup() runs create, start and resume. Idling two seconds afterwards lets delayed routing
     * posted during start run, so callers can ask for the next activity at once.
     */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    private SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(context());
    }

    @Test
    public void firstLaunchOpensOnboarding() {
        next(launch(), OnBoardingActivityOne.class);
        // A first launch clears the first-time flag, so a later launch skips onboarding.
        assertFalse(prefs().getIsFirstTime());
    }

    @Test
    public void signedInUserGoesHome() {
        ShopState.User user = shop.state().addUser("+919800000001", "Asha", "asha@example.com", "secret123");
        // With a user and a server-issued token stored, the launch is expected to go home without
        // signing anyone up.
        signedIn(user, shop.state().issueToken(user._id), false);
        next(launch(), homePage.class);
    }

    @Test
    public void returningLaunchWithoutUserSignsUpAGuest() {
        // Marking the first launch as done while no user is stored puts the launch on the path
        // that signs up a guest before opening home.
        prefs().setIsFirstTime(false);
        next(launch(), homePage.class);
        String token = prefs().getRefreshToken();
        assertTrue(context().getSharedPreferences(context().getString(R.string.userData), 0)
                .getBoolean(context().getString(R.string.guest), false));
        // The user id saved locally must resolve on the server to a user named Guest, which ties
        // the stored id to the sign-up the server recorded.
        assertEquals("Guest", shop.state().user(prefs().getUserId()).name);
        assertFalse(token.isEmpty());
    }

    /** Google Play's referrer service, as the store on a device answers it. */
    private void installReferrer(String referrer) {
        // The store package is registered as installed before its referrer service is resolved.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.setLongVersionCode(80837300);
        shadowOf(context().getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = service.getPackageName();
        info.serviceInfo.name = service.getClassName();
        // Mapping the bind intent to this component is what lets a bind for the referrer action
        // find a service.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), info);
        // Binding to that component hands back this in-process stub, so the referrer request is
        // answered without a real store.
        shadowOf((android.app.Application) context()).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                return answer;
            }
        });
    }

    @Test
    public void inviteReferrerSignsUpAGuestAndOpensTheInvite() {
        // The utm_tag value is what reaches home as the teamID extra, as the assertions below
        // check.
        installReferrer("utm_source=whatsapp&utm_tag=TEAM42");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] home = new Intent[1];
        // The referrer answer arrives over the bound service, so this polls until MainActivity has
        // started something instead of idling a fixed time.
        waitUntil("home", () -> (home[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(homePage.class.getName(), home[0].getComponent().getClassName());
        assertEquals("InviteUser", home[0].getStringExtra("Navigate"));
        assertEquals("TEAM42", home[0].getStringExtra("teamID"));
        // The invite path clears the first-time flag as well.
        assertFalse(prefs().getIsFirstTime());
    }

    @Test
    public void referrerWithoutTagFallsBackToOnboarding() {
        // Without utm_tag there is no team to open, so a first launch goes to onboarding as if
        // there were no referrer.
        installReferrer("utm_source=google-play&utm_medium=organic");
        next(launch(), OnBoardingActivityOne.class);
    }

    @Test
    public void fcmAutoInitIsPersistedAndAFailedTokenFetchKeepsNone() {
        launch();
        // Auto-init is checked both in memory and in the preference file where the messaging
        // library stores it.
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        assertTrue(context().getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("auto_init", false));
        // A failed token fetch leaves the stored token as the empty string, not null.
        assertEquals("", prefs().getFirebaseToken());
    }

    @Test
    public void offlineStartAsksForSettingsOrCloses() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Skipping onboarding puts the launch on the guest sign-up path, so both the dialog and
        // the sign-up's failure toast can be checked.
        prefs().setIsFirstTime(false);
        MainActivity main = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the guest sign-up behind it failed before sending: no connection
        waitUntil("the sign-up to fail", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error :- Make sure you have an active data connection", ShadowToast.getTextOfLatestToast());

        // The looper is idled after each click so the work the click posts, starting settings or
        // finishing, is done before the check.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateFlowResultsAreReported() {
        prefs().setIsFirstTime(false);
        MainActivity main = launch();
        // RESULT_CANCELED is 0 and RESULT_OK is -1, which is why the toasts end in 0 and -1.
        main.onActivityResult(5001, Activity.RESULT_CANCELED, null);
        assertEquals("Update canceled by user! Result Code: 0", ShadowToast.getTextOfLatestToast());
        main.onActivityResult(5001, Activity.RESULT_OK, null);
        assertEquals("Update success! Result Code: -1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onboardingSkipSignsUpAGuestAndGoesHome() {
        // Built directly so onboarding runs without the launch routing in front of it.
        OnBoardingActivityOne one = Robolectric.buildActivity(OnBoardingActivityOne.class).setup().get();
        one.findViewById(R.id.ob_src_one_nxt_btn).performClick();
        OnBoardingActivityTwo two = next(one, OnBoardingActivityTwo.class);
        // Skip on the second page signs up a guest, checked by the name the server has for the
        // stored user id.
        two.findViewById(R.id.ob_skip_btn).performClick();
        next(two, homePage.class);
        assertEquals("Guest", shop.state().user(prefs().getUserId()).name);
    }

    @Test
    public void expiredTokenIsRefreshedAndSentAsBearer() {
        ShopState.User user = shop.state().addUser("+919800000002", "Ravi", "ravi@example.com", "secret123");
        String token = shop.state().issueToken(user._id);
        signedIn(user, token, false);
        // The token stays stored locally but is expired on the server, so the first authorized
        // call is refused and a refresh follows.
        shop.state().expireToken(token);
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        home.findViewById(R.id.home_delivery_address).performClick();
        // A changed stored refresh token is the sign that the refresh completed.
        waitUntil("a new token", () -> !token.equals(prefs().getRefreshToken()));
        // The tap that hit the expired token ends with a retry prompt, so a second tap is needed
        // to see the call succeed.
        assertEquals("Please Try Again!", ShadowToast.getTextOfLatestToast());

        // the new token is the one the server now accepts: the retried call gets the address book
        home.findViewById(R.id.home_delivery_address).performClick();
        waitUntil("the address list", () -> home.findViewById(R.id.home_address_list).isShown());
    }

    @Test
    public void refusedRefreshLogsOut() {
        ShopState.User user = shop.state().addUser("+919800000003", "Meera", "meera@example.com", "secret123");
        // A token the server never issued cannot be refreshed, so the refresh is refused.
        signedIn(user, "a-token-this-server-never-issued", false);
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        home.findViewById(R.id.home_delivery_address).performClick();
        Intent[] login = new Intent[1];
        // The login screen is started from the application context, not the activity, so it is
        // polled on the Application's shadow.
        waitUntil("the login screen", () -> (login[0] = shadowOf((android.app.Application) context()).getNextStartedActivity()) != null);
        assertEquals(loginPage.class.getName(), login[0].getComponent().getClassName());
        assertEquals("Re-Login Please!", ShadowToast.getTextOfLatestToast());
        assertFalse(context().getSharedPreferences(context().getString(R.string.userData), 0)
                .getBoolean(context().getString(R.string.loginstatus), false));
        // After the logout the stored user id no longer matches the user who was signed in.
        assertNotEquals(user._id, prefs().getUserId());
    }
}
