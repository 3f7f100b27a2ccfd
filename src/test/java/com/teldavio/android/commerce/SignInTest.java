/*
 * Walks the sign-in, registration, password-reset and logout screens as a user would. tap and type
 * do the clicks and typing, and next or started pick up whichever activity is launched afterwards.
 * SMS codes come from PhoneAuthProvider.lastSmsTo, and flash calls from a VerificationServer
 * started on demand. Outcomes are checked in the stub shop's users and teams, in SharedPrefManager
 * and the raw userData preferences, and in Mixpanel's event database. setUp stores a registered
 * guest and remembers the shop's signUpCondition; tearDown puts that setting back and, only if
 * flashCallScreen ran, stops the call server and clears its property.
 */
package com.teldavio.android.commerce;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.next;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belnonor.verification.VerificationReset;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.PhoneAuthProvider;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.login.ChangePasswordActivity;
import com.teldavio.android.commerce.login.FirebaseForgotActivity;
import com.teldavio.android.commerce.login.forgotPassword;
import com.teldavio.android.commerce.login.loginPage;
import com.teldavio.android.commerce.register.EnterPhone;
import com.teldavio.android.commerce.register.FirebasePhoneAuth;
import com.teldavio.android.commerce.register.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;
import stubs.shop.ShopServer;
import stubs.shop.ShopState;
import stubs.verification.VerificationServer;

/**
 * Sign-in and registration (jobs A1-A6) against the stub shop server, the firebase-auth stand-in
 * and the stub flash-call server. Each test starts where the app opens the screen, with the guest
 * the start has stored (S1), and acts as the person would; the SMS inbox and the incoming call are
 * the phone's.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private ShopServer shop;
    /**
     * Saved so tearDown can restore it, since flashCallScreen overwrites the shared setting.
     */
    private String signUpCondition;
    /**
     * Stays null unless flashCallScreen starts a server; tearDown uses that null to skip the
     * cleanup.
     */
    private VerificationServer calls;

    @Before
    public void setUp() throws IOException {
        shop = shop();
        signUpCondition = shop.state().settings.get("signUpCondition").getAsString();
        Map<String, String> guest = new HashMap<>();
        guest.put("guestId", "5a1b2c3d4e5f6071");
        guest.put("name", "Guest");
        guest.put("password", "GUEST_PASSWORD_PLACEHOLDER");
        guest.put("firebaseToken", "");
        // Registers the guest through the real API client and stores it with the flags that make
        // guest() read true, so every test starts signed in as that guest.
        prefs().saveUserData(APICall.getInstance().registerGuest(guest).execute().body().getRegisterResult(), false, true);
    }

    @After
    public void tearDown() {
        // Restored after every test, so a flash-call test can't change the sign-up path of the
        // tests that follow.
        shop.state().settings.addProperty("signUpCondition", signUpCondition);
        if (calls != null) {
            calls.stop();
            // Cleared together with stopping the server, so the next flashCallScreen points the
            // library at its own server.
            System.clearProperty("verification.baseUrl");
        }
    }

    // A1: phone, SMS code, POST users/sign-in, user stored, home
    @Test
    public void smsCodeSignsInAndOpensHome() {
        ShopState.User asha = shop.state().addUser("+919810000001", "Asha", "asha@example.com", "asha2021x");
        forgotPassword otp = loginWith("9810000001", null);
        // The code screen must show the full number with the +91 prefix that loginPage adds to the
        // ten digits typed.
        assertTrue(visibleTexts(otp.findViewById(android.R.id.content)).contains("+919810000001"));
        type(otp, R.id.getOtpInputField, PhoneAuthProvider.lastSmsTo("+919810000001"));
        tap(otp, R.id.verify);
        homePage home = next(otp, homePage.class);
        assertTrue(visibleTexts(openDrawer(home)).contains("Asha"));
        assertEquals(asha._id, prefs().getUserId());
        // A real sign-in replaces the stored guest, so the guest flag must now be false.
        assertFalse(guest());
    }

    // A1: "No User Found" -> sign-up on the spot -> POST users/sign-up, then the team handed in is joined
    @Test
    public void unknownNumberSignsUpThereAndJoinsTheTeam() throws IOException {
        // The team must belong to another user, so joining it adds this new user as a member.
        String tag = teamOfAnotherUser();
        forgotPassword otp = loginWith("9810000002", tag);
        type(otp, R.id.getOtpInputField, PhoneAuthProvider.lastSmsTo("+919810000002"));
        tap(otp, R.id.verify);
        waitUntil("the sign-up form", () -> otp.findViewById(R.id.signupLayout).isShown());
        type(otp, R.id.getSignupNameInputField, "Bela");
        type(otp, R.id.getSignupEmailInputField, "bela@example.com");
        // A short password is refused on the form, not replaced
        type(otp, R.id.getSignupPasswordInputField, "bela21");
        tap(otp, R.id.getSaveButton);
        // The six-character password leaves an error on the field and no submission, so the same
        // form can be corrected in place.
        assertNotNull(((EditText) otp.findViewById(R.id.getSignupPasswordInputField)).getError());
        type(otp, R.id.getSignupPasswordInputField, "bela2021x");
        tap(otp, R.id.getSaveButton);

        // Taken from the shadow, not via next, so the intent's extras can be read: Navigate and
        // teamID tell homePage to open the team.
        Intent home = started(otp);
        assertEquals(homePage.class.getName(), home.getComponent().getClassName());
        assertEquals("TeamBuy", home.getStringExtra("Navigate"));
        assertEquals(tag, home.getStringExtra("teamID"));
        ShopState.User bela = shop.state().userByPhone("+919810000002");
        assertEquals("bela@example.com", bela.email);
        // The sign-up joined the team handed in as teamTag, so the new user appears among its
        // members.
        assertTrue(shop.state().team(tag).members.stream().anyMatch(m -> m.memberId.equals(bela._id)));
        assertEquals(bela._id, prefs().getUserId());
    }

    // A1 password tab: a wrong password is refused with the server's reason, the right one signs in
    @Test
    public void wrongPasswordIsRefusedAndTheRightOneSignsIn() {
        shop.state().addUser("+919810000003", "Chitra", "chitra@example.com", "chitra2021x");
        forgotPassword otp = loginWith("9810000003", null);
        tap(otp, R.id.loginVsPassword);
        type(otp, R.id.getpasswordInputField, "chitra2020x");
        tap(otp, R.id.getloginButton);
        waitUntil("the refusal", () -> "Invalid Password".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started and guest() is still true, so the refused sign-in changed nothing.
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertTrue(guest());

        type(otp, R.id.getpasswordInputField, "chitra2021x");
        tap(otp, R.id.getloginButton);
        next(otp, homePage.class);
        assertEquals("Chitra", prefs().getUserData().getName());
    }

    // A2: the shop's settings choose the flash call; the call from the server's line verifies the number
    @Test
    public void flashCallVerifiesTheNumberForRegistration() throws IOException {
        EnterPhone enter = flashCallScreen();
        type(enter, R.id.getOtpInputField, "9810000004");
        tap(enter, R.id.getOtpButton);
        // The dialog's text shows the call has been requested, so the ringing broadcast below has
        // a call to match.
        waitUntil("the call", () -> visibleTexts(enter.dialog.getWindow().getDecorView()).contains("Please DO NOT Receive The Call"));

        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ringing.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        // callerFor gives the number the stub server calls from for this phone; a broadcast with
        // it as the incoming number is what completes the verification.
        ringing.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, calls.callerFor("+919810000004"));
        context().sendBroadcast(ringing);
        RegisterActivity register = next(enter, RegisterActivity.class);
        assertEquals("+919810000004", register.getIntent().getStringExtra("phone"));
    }

    // A2: no call comes: the library's timeout failure (802) reaches EnterPhone, which lets the person try again
    @Test
    public void unansweredFlashCallFailsAndFreesTheScreen() throws IOException {
        EnterPhone enter = flashCallScreen();
        type(enter, R.id.getOtpInputField, "9810000005");
        tap(enter, R.id.getOtpButton);
        waitUntil("the call", () -> visibleTexts(enter.dialog.getWindow().getDecorView()).contains("Please DO NOT Receive The Call"));
        // Advances the main looper's clock by 61 seconds, past the call's timeout, without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil("the failure", () -> !enter.dialog.isShowing());
        // The timed-out call must not open registration.
        assertNull(shadowOf(enter).getNextStartedActivity());

        tap(enter, R.id.getOtpButton);
        // The button still works after the failure, and a second tap shows the call dialog again.
        waitUntil("a second call", () -> enter.dialog.isShowing());
    }

    // A3: the SMS code from the phone's inbox verifies the number for registration
    @Test
    public void smsCodeVerifiesTheNumberForRegistration() {
        loginPage login = Robolectric.buildActivity(loginPage.class).setup().get();
        tap(login, R.id.login_sign_up);
        FirebasePhoneAuth auth = next(login, FirebasePhoneAuth.class);
        type(auth, R.id.getPhoneInputField, "9810000006");
        tap(auth, R.id.getPhoneButton);
        type(auth, R.id.getOtpInputField, PhoneAuthProvider.lastSmsTo("+919810000006"));
        tap(auth, R.id.getOtpButton);
        RegisterActivity register = next(auth, RegisterActivity.class);
        assertEquals("+919810000006", register.getIntent().getStringExtra("phone"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        FirebasePhoneAuth auth = Robolectric.buildActivity(FirebasePhoneAuth.class).setup().get();
        type(auth, R.id.getPhoneInputField, "9810000007");
        tap(auth, R.id.getPhoneButton);
        String code = PhoneAuthProvider.lastSmsTo("+919810000007");
        // Picks whichever of two codes differs from the one sent, so the entry is wrong whatever
        // the real code was.
        type(auth, R.id.getOtpInputField, code.equals("123456") ? "654321" : "123456");
        tap(auth, R.id.getOtpButton);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("The SMS verification code is invalid."));
        // The refused code must not open registration.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    // A4: the form is sent, the registration is tracked and the new user is stored
    @Test
    public void registrationCreatesTheAccountAndOpensHome() {
        RegisterActivity register = registerScreen("+919810000008");
        fill(register, "Deepa", "deepa@example.com", "deepa2021x", "deepa2021x");
        type(register, R.id.refcode, "FRIEND10");
        tap(register, R.id.createAccountButton);
        next(register, homePage.class);
        ShopState.User deepa = shop.state().userByPhone("+919810000008");
        assertEquals("Deepa", deepa.name);
        assertEquals("FRIEND10", deepa.referralCode);
        assertEquals(deepa._id, prefs().getUserId());
        assertFalse(guest());
        waitUntil("the Mixpanel event", () -> mixpanelEvents().contains("\"event\":\"Complete Registration\""));
        // The referral code typed on the form shows up as Referred:true in the queued event.
        assertTrue(mixpanelEvents().contains("\"Referred\":true"));
    }

    @Test
    public void registrationFieldRules() {
        RegisterActivity register = registerScreen("+919810000009");
        fill(register, "Esha", "", "esha2021x", "esha2021x");
        assertEquals("Email is required", rejected(register, R.id.signup_email));
        fill(register, "Esha", "esha@example", "esha2021x", "esha2021x");
        assertEquals("Invalid Email", rejected(register, R.id.signup_email));
        fill(register, "Esha", "esha@example.com", "esha21x", "esha21x");
        assertEquals("password should contain atleast 8 char", rejected(register, R.id.signup_password));
        fill(register, "Esha", "esha@example.com", "eshaesha", "eshaesha");
        // An all-letter password has the right length but fails the letters-and-digits rule, which
        // has its own message.
        assertTrue(rejected(register, R.id.signup_password).startsWith("Password must be atleast 8 alphanumeric"));
        fill(register, "Esha", "esha@example.com", "esha2021x", "esha2021y");
        assertEquals("confirm password should exactly match password", rejected(register, R.id.signup_confirm_password));
        fill(register, "", "esha@example.com", "esha2021x", "esha2021x");
        // An empty name keeps the button disabled, so rejected can't be used here: tap would fail
        // its own tappable assertion.
        assertFalse(register.findViewById(R.id.createAccountButton).isEnabled());
        // None of the refused forms reached the shop, so no user exists for the number.
        assertNull(shop.state().userByPhone("+919810000009"));
    }

    // A5: after a logout (no session), SMS code -> users/exists -> new password (PUT users/{id}/password) -> home;
    // sign-in takes the new one
    @Test
    public void forgottenPasswordIsReplaced() throws IOException {
        ShopState.User farah = shop.state().addUser("+919810000010", "Farah", "farah@example.com", "farah2021x");
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        // Logs out first so the reset starts with no session, as A5 needs.
        assertTrue(openDrawer(home).getMenu().performIdentifierAction(R.id.nav_logout, 0));
        loginPage login = next(home, loginPage.class);
        tap(login, R.id.login_forgot_password);
        FirebaseForgotActivity forgot = next(login, FirebaseForgotActivity.class);
        type(forgot, R.id.getPhoneInputField, "9810000010");
        tap(forgot, R.id.getPhoneButton);
        type(forgot, R.id.getOtpInputField, PhoneAuthProvider.lastSmsTo("+919810000010"));
        tap(forgot, R.id.getOtpButton);
        ChangePasswordActivity change = next(forgot, ChangePasswordActivity.class);
        type(change, R.id.change_password_new_password, "farah2022x");
        type(change, R.id.change_password_confirm_new_password, "farah2022x");
        tap(change, R.id.change_password_save_changes);
        next(change, homePage.class);
        assertEquals(farah._id, prefs().getUserId());
        assertTrue(signIn("+919810000010", "farah2022x").isSuccessful());
        // The old password now gets 400 from the server, while the new one signs in.
        assertEquals(400, signIn("+919810000010", "farah2021x").code());
    }

    // A6: logout from the drawer clears the stored user and opens the sign-in screen
    @Test
    public void logoutClearsTheUserAndOpensLogin() throws IOException {
        shop.state().addUser("+919810000011", "Gita", "gita@example.com", "gita2021x");
        // Stores a real signed-in user with flags other than the guest's, so the logout has a real
        // session to clear.
        prefs().saveUserData(signIn("+919810000011", "gita2021x").body().getRegisterResult(), true, false);
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        assertTrue(openDrawer(home).getMenu().performIdentifierAction(R.id.nav_logout, 0));
        next(home, loginPage.class);
        // After logout the stored user id reads back as the string "null".
        assertEquals("null", prefs().getUserId());
        assertFalse(stored().getBoolean("loginstatus", false));
    }

    /** A live team another user started (POST teambuy/ with that user's token), by its tag. */
    private String teamOfAnotherUser() throws IOException {
        ShopState.User hema = shop.state().addUser("+919810000012", "Hema", "hema@example.com", "hema2021x");
        // Takes the first product with a team-buy price, since a team can only be started on one.
        ShopState.Product product = shop.state().products.stream().filter(p -> p.teamBuyPrice > 0).findFirst().get();
        String body = "{\"userId\":\"" + hema._id + "\",\"productId\":\"" + product._id + "\",\"qty\":1}";
        // Calls the shop directly over OkHttp, posting as the other user with a token issued for
        // that user, so this user's stored session is left alone.
        Request create = new Request.Builder().url(shop.baseUrl() + "teambuy/").header("Authorization", "Bearer " + shop.state().issueToken(hema._id))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        try (okhttp3.Response created = new OkHttpClient().newCall(create).execute()) {
            assertTrue(created.isSuccessful());
        }
        // The tag of the first team found for that user; setting it up through the API is what
        // gives the team its tag.
        return shop.state().teams.values().stream().filter(t -> t.userId.equals(hema._id)).findFirst().get().tag;
    }

    /** Opens the home screen's drawer as the person would and gives its contents. */
    private static NavigationView openDrawer(homePage home) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Opening without animation and then idling the looper leaves the drawer's contents built
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.nav_view);
    }

    private static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(context());
    }

    private static SharedPreferences stored() {
        return context().getSharedPreferences(context().getString(R.string.userData), 0);
    }

    private static boolean guest() {
        return stored().getBoolean("guest", false);
    }

    private static Response<RegisterResponse> signIn(String phone, String password) throws IOException {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("password", password);
        body.put("phoneVerify", "false");
        body.put("firebaseToken", "");
        return APICall.getInstance().loginUser(body).execute();
    }

    /** The sign-in screen (opened for a team invitation with teamTag) -> number -> the code or password screen. */
    private static forgotPassword loginWith(String digits, String teamTag) {
        // A null teamTag still goes in as an extra; the screen then gets no team to join.
        loginPage login = Robolectric.buildActivity(loginPage.class, new Intent(context(), loginPage.class).putExtra("teamTag", teamTag)).setup().get();
        type(login, R.id.login_phone, digits);
        tap(login, R.id.login_continue);
        return next(login, forgotPassword.class);
    }

    /** loginPage's "Sign up" when the shop's settings choose the flash call, on a phone that granted its permissions. */
    private EnterPhone flashCallScreen() throws IOException {
        // Switches the shop to the flash-call sign-up before loginPage loads its settings.
        shop.state().settings.addProperty("signUpCondition", "EXTOLE");
        calls = VerificationServer.start();
        System.setProperty("verification.baseUrl", calls.baseUrl());
        VerificationReset.freshProcess();
        // Grants the phone and call-log permissions up front, so no permission prompt interrupts
        // the flash-call flow.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS);
        // Sets a fixed signature on the app's package info, which Robolectric's shadow package
        // manager lets the test change.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).signatures =
                new Signature[]{new Signature("308201a4")};
        loginPage login = Robolectric.buildActivity(loginPage.class).setup().get();
        // Waits until loginPage has read the setting; a tap made earlier would follow whatever
        // condition the screen had before.
        waitUntil("the shop's settings", () -> "EXTOLE".equals(login.signUpCondition));
        tap(login, R.id.login_sign_up);
        return next(login, EnterPhone.class);
    }

    /** Registration as the verified-number screens open it. */
    private static RegisterActivity registerScreen(String phone) {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent(context(), RegisterActivity.class).putExtra("phone", phone)).setup().get();
    }

    private static void fill(Activity a, String name, String email, String password, String confirm) {
        type(a, R.id.signup_username, name);
        type(a, R.id.signup_email, email);
        type(a, R.id.signup_password, password);
        type(a, R.id.signup_confirm_password, confirm);
    }

    /** Taps "Create account" and reads the error the field then shows. */
    private static String rejected(Activity a, int field) {
        tap(a, R.id.createAccountButton);
        CharSequence error = ((EditText) a.findViewById(field)).getError();
        // Trimmed, so surrounding whitespace in the error string doesn't affect comparisons; null
        // when the field shows no error.
        return error == null ? null : error.toString().trim();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view the person can see and use. */
    private static void tap(Activity a, int id) {
        View view = a.findViewById(id);
        // Fails with the view's resource name when it is hidden or disabled, instead of clicking
        // something the person couldn't reach.
        assertTrue(a.getResources().getResourceEntryName(id) + " can be tapped", view.isShown() && view.isEnabled());
        view.performClick();
        // Idles the main looper, so work the click posted has run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda store the intent it polled, since a lambda can't
        // assign a local variable.
        waitUntil("the next screen", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The events Mixpanel has queued for sending (its own database). */
    private static String mixpanelEvents() {
        File file = context().getDatabasePath("mixpanel");
        StringBuilder events = new StringBuilder();
        if (file.exists()) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor rows = db.rawQuery("SELECT data FROM events", null)) {
                while (rows.moveToNext()) {
                    events.append(rows.getString(0));
                }
            } catch (SQLiteException notYetCreated) {
                // The database may exist before its events table does, so a failed query counts as
                // no events yet.
                return "";
            }
        }
        return events.toString();
    }
}
