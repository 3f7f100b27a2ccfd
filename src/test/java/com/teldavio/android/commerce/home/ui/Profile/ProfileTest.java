/*
 * Tests the profile screen opened from the drawer, its editor for name and birthday, and its
 * password change, against a stub shop server whose user record the assertions read back. setUp
 * signs in a user who has a birthday, stores a default address, builds the home activity and opens
 * the profile through the drawer menu, so every test starts on the profile. click and text drive
 * and read views by id, and changePassword and error drive the password form and read its inline
 * errors. Each click idles the main looper so that posted navigation and UI work has run before
 * the next assertion.
 */
package com.teldavio.android.commerce.home.ui.Profile;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** The profile from the drawer, login and security (name, birthday) and the password change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The stub server's record of the signed-in user; tests read its fields after the app has
     * written through the server.
     */
    private ShopState.User user;
    private homePage home;
    private NavController nav;

    @Before
    public void setUp() {
        ShopServer shop = shop();
        // The phone is given with its +91 prefix, and the profile shows it without that prefix as
        // 9855555555.
        user = shop.state().addUser("+919855555555", "Kiran", "kiran@example.com", "secret123");
        // Set on the server-side record before sign-in so that the profile can show it as
        // 01/01/1990.
        user.DOB = "01/01/1990";
        signedIn(user, shop.state().issueToken(user._id), false);
        AddressModel address = new AddressModel();
        address.setFullName("Kiran");
        address.setApartmentName("Lake View");
        address.setStreetAddress("12 MG Road");
        address.setPincode("411001");
        // The default address is kept in local preferences. The profile joins apartment, street
        // and pincode from it as "Lake View, 12 MG Road - 411001" and leaves out the full name.
        SharedPrefManager.getInstance(context()).setDefaultAddress(address);
        home = Robolectric.buildActivity(homePage.class).setup().get();
        nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_myProfile, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with this id in the activity, then drains the main looper so that whatever
     * the click posted (navigation, dialogs, text updates) has run when the caller asserts.
     */
    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works for any TextView, EditText included. It throws if the id belongs to another kind of
     * view or is not on screen.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredUserAndLeadsOn() {
        assertEquals("Kiran", text(R.id.profile_user_name));
        assertEquals("9855555555", text(R.id.profile_user_phone));
        assertEquals("kiran@example.com", text(R.id.profile_user_email));
        assertEquals("01/01/1990", text(R.id.profile_user_dob));
        assertEquals("Lake View, 12 MG Road - 411001", text(R.id.profile_user_primary_address));
        // no photo yet: the default picture
        assertEquals(R.drawable.profile, shadowOf(((ImageView) home.findViewById(R.id.profile_user_image)).getDrawable()).getCreatedFromResId());
        click(R.id.profile_your_address);
        assertEquals(R.id.myAddress, nav.getCurrentDestination().getId());
        // Popping the back stack and idling returns to the profile, whose views the next click
        // looks up.
        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.profile_login_and_security);
        assertEquals(R.id.loginAndSecurity, nav.getCurrentDestination().getId());
        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.profile_user_image);
        assertEquals(R.id.profilePhoto, nav.getCurrentDestination().getId());
        // Opening the photo screen hides the app bar, which is checked through its visibility.
        assertEquals(View.GONE, home.findViewById(R.id.appBarLayout).getVisibility());
    }

    @Test
    public void loginAndSecuritySavesNameAndBirthday() {
        click(R.id.profile_login_and_security);
        assertEquals("Kiran", text(R.id.editUserName));
        ((EditText) home.findViewById(R.id.editUserName)).setText("Kiran Rao");
        click(R.id.editDOB);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the field then reads
        // 05/03/2000, day first.
        picker.updateDate(2000, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/2000", text(R.id.editDOB));

        click(R.id.loginSecuritySaveChanges);
        // The save goes through the stub server, so the test waits for the success toast before it
        // checks the server's user record and the local preferences.
        waitUntil("the update", () -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Kiran Rao", user.name);
        assertEquals("05/03/2000", user.DOB);
        // Mode 0 is MODE_PRIVATE; the same preference file holds the name and birthday that the
        // app keeps locally.
        SharedPreferences prefs = context().getSharedPreferences(context().getString(R.string.userData), 0);
        assertEquals("Kiran Rao", prefs.getString(context().getString(R.string.preference_user_name), null));
        assertEquals("05/03/2000", prefs.getString(context().getString(R.string.preference_user_dob), null));
    }

    /**
     * Fills the old, new and confirm fields and taps save. Errors are cleared first so that an
     * error left by an earlier call cannot satisfy the next assertion.
     */
    private void changePassword(String old, String fresh, String confirm) {
        for (int id : new int[]{R.id.change_password_old_password, R.id.change_password_new_password, R.id.change_password_confirm_new_password}) {
            ((EditText) home.findViewById(id)).setError(null);
        }
        ((EditText) home.findViewById(R.id.change_password_old_password)).setText(old);
        ((EditText) home.findViewById(R.id.change_password_new_password)).setText(fresh);
        ((EditText) home.findViewById(R.id.change_password_confirm_new_password)).setText(confirm);
        click(R.id.change_password_save_changes);
    }

    /**
     * Returns the field's inline error as a string, or null when none is set.
     */
    private String error(int id) {
        CharSequence error = ((EditText) home.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void changePasswordChecksTheOldPassword() {
        click(R.id.profile_login_and_security);
        click(R.id.securityButton);
        assertEquals(R.id.changePassword, nav.getCurrentDestination().getId());
        // Kept to show that the refused attempt leaves the stored password unchanged and the
        // accepted attempt changes it.
        String before = user.password;

        // secret999 and newpass12 pass the local checks, so this attempt gets a reply, which
        // refuses it because the old password is wrong.
        changePassword("secret999", "newpass12", "newpass12");
        waitUntil("the refusal", () -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, user.password);

        changePassword("secret123", "newpass12", "newpass12");
        waitUntil("the change", () -> "Password Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before, user.password);
        // A successful change returns to the login and security screen.
        assertEquals(R.id.loginAndSecurity, nav.getCurrentDestination().getId());
    }

    @Test
    public void passwordRulesStopTheChangeBeforeItIsSent() {
        click(R.id.profile_login_and_security);
        click(R.id.securityButton);
        String rule = "password must have atleast 8 alphanumeric character";

        // A six-character old password is flagged on the old password field.
        changePassword("secret", "newpass12", "newpass12");
        assertEquals("wrong password", error(R.id.change_password_old_password));
        changePassword("secret123", "newpass12", "newpass21");
        assertEquals("not matched with password", error(R.id.change_password_confirm_new_password));
        // The three refused new passwords are six characters, eight letters with no digit, and
        // capitals with digits, while newpass12 in the other cases is accepted.
        changePassword("secret123", "pass12", "pass12");
        assertEquals(rule, error(R.id.change_password_new_password));
        changePassword("secret123", "password", "password");
        assertEquals(rule, error(R.id.change_password_new_password));
        changePassword("secret123", "PASSWORD12", "PASSWORD12");
        assertEquals(rule, error(R.id.change_password_new_password));
        // A null latest toast after idling means that none of the five attempts produced a toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
