/*
 * Drives the address screens of the home activity under Robolectric against the stub shop server.
 * Each test resets the harness with shop(), seeds a shopper and addresses in the server's state,
 * opens a navigation destination and clicks through its views. Checks look at three places: the
 * server's state objects, the saved preferences and the current navigation destination. Server
 * answers arrive off the main thread, so each step that depends on one goes through waitUntil.
 * That helper idles the main looper until the condition holds and fails after 15 seconds.
 */
package com.teldavio.android.commerce.Address;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static com.teldavio.android.commerce.MyCart.Screens.address;
import static com.teldavio.android.commerce.MyCart.Screens.open;
import static com.teldavio.android.commerce.MyCart.Screens.row;
import static com.teldavio.android.commerce.MyCart.Screens.shopper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.login.loginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.shop.ShopState;

/** C3: the address book (list, default, edit, delete) and the add-address form with its checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Gives the id of the destination the nav host shows, which tells when a save has navigated
     * back to the list.
     */
    private static int current(homePage home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /**
     * Waits until the view exists, has an adapter and holds exactly count rows, so a partial or
     * earlier load does not pass. It then looks the view up again because the lambda's local is
     * not kept.
     */
    private static RecyclerView listOf(homePage home, int id, int count) {
        waitUntil("a list of " + count, () -> {
            RecyclerView list = home.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return home.findViewById(id);
    }

    private static String pref(int key) {
        // Mode 0 is Context.MODE_PRIVATE. The file name and keys are the app's string resources,
        // and a missing key gives null.
        SharedPreferences prefs = context().getSharedPreferences(context().getString(R.string.userData), 0);
        return prefs.getString(context().getString(key), null);
    }

    private static void type(homePage home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /**
     * The pincode check is answered by the server and shown as a toast. Waiting for the accepting
     * text for this exact pincode makes the click happen only after the check has passed.
     */
    private static void submitWhenPincodeChecked(homePage home, String pincode) {
        waitUntil("the pincode check", () -> ("We deliver to " + pincode).equals(ShadowToast.getTextOfLatestToast()));
        home.findViewById(R.id.add_address_submit_button).performClick();
    }

    @Test
    public void addressBookSetsDefaultEditsAndDeletes() {
        shop();
        ShopState.User user = shopper("+919800000621");
        // The last argument marks the default. Lake View starts as the default, so it is row 0 and
        // shows DEFAULT ADDRESS.
        ShopState.Address lake = address(user, "Lake View Residency", "560034", true);
        ShopState.Address palm = address(user, "Palm Grove", "560038", false);
        address(user, "Sunrise Towers", "560102", false);
        Bundle args = new Bundle();
        args.putInt("keyCode", 1);
        homePage home = open(R.id.myAddress, args);
        RecyclerView list = listOf(home, R.id.my_address_recycler, 3);
        assertEquals("DEFAULT ADDRESS", ((TextView) row(list, 0).findViewById(R.id.single_address_default_text)).getText().toString());
        assertEquals("SET AS DEFAULT", ((TextView) row(list, 1).findViewById(R.id.single_address_default_text)).getText().toString());

        // Clicking the label on row 1 makes Palm Grove the default. The server clears Lake View's
        // flag, and the app saves Palm Grove's id and pincode in preferences.
        row(list, 1).findViewById(R.id.single_address_default_text).performClick();
        waitUntil("Palm Grove the default", () -> palm.isDefault && palm._id.equals(pref(R.string.preference_default_address_id)));
        assertFalse(lake.isDefault);
        assertEquals("560038", pref(R.string.preference_pincode));

        // Deletes Lake View, which is now row 0, through a confirmation dialog. The remaining Palm
        // Grove becomes the address in use, stored with its shipping id and its line formatted as
        // apartment, street, city and state-pincode.
        row(list, 0).findViewById(R.id.single_address_remove_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_address_delete_button).performClick();
        waitUntil("Lake View deleted", () -> !user.addresses.contains(lake) && list.getAdapter().getItemCount() == 2);
        assertEquals(palm.zoho_shipping_address_id, pref(R.string.preference_use_address_id));
        assertEquals("Palm Grove, 1 Main Road, Bengaluru, Karnataka-560038", pref(R.string.preference_use_address));

        // Row 0 is now Palm Grove. Editing it opens the same form, titled Edit Address and
        // prefilled with the apartment name.
        row(list, 0).findViewById(R.id.single_address_edit_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Edit Address", home.getSupportActionBar().getTitle().toString());
        assertEquals("Palm Grove", ((TextView) home.findViewById(R.id.add_address_choose_appartments)).getText().toString());
        type(home, R.id.add_address_UserName, "Meera Rao");
        submitWhenPincodeChecked(home, "560038");
        // The save both updates the server's record and returns to myAddress. Waiting for both
        // avoids reading the list mid-transition.
        waitUntil("the edit saved", () -> "Meera Rao".equals(palm.fullName) && current(home) == R.id.myAddress);
        assertTrue(visibleTexts(listOf(home, R.id.my_address_recycler, 2)).contains("Meera Rao"));
    }

    @Test
    public void newAddressTakesTheApartmentFromTheSearch() {
        shop();
        ShopState.User user = shopper("+919800000622");
        homePage home = open(R.id.myAddress, null);
        // Waits for the empty list so the first load has finished before the add click.
        listOf(home, R.id.my_address_recycler, 0);
        home.findViewById(R.id.add_new_address_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Add Address", home.getSupportActionBar().getTitle().toString());

        home.findViewById(R.id.add_address_choose_appartments).performClick();
        // The search list holds one row more than the server's apartments. The query "palm" then
        // narrows it to the single match.
        RecyclerView apartments = listOf(home, R.id.search_address_rv, 1 + shop().state().apartments.size());
        SearchView search = (SearchView) home.findViewById(R.id.search);
        search.setQuery("palm", false);
        waitUntil("the search narrowed", () -> apartments.getAdapter().getItemCount() == 1);
        assertEquals("Palm Grove, 18 Old Airport Road", ((TextView) row(apartments, 0).findViewById(R.id.search_street_address_tv)).getText().toString());
        row(apartments, 0).performClick();

        // Waits for both the destination and its zip field, which the chosen apartment fills in.
        waitUntil("back on the form", () -> current(home) == R.id.addAddress && home.findViewById(R.id.add_address_zip_code) != null);
        assertEquals("560038", ((EditText) home.findViewById(R.id.add_address_zip_code)).getText().toString());
        type(home, R.id.add_address_UserName, "Meera");
        type(home, R.id.add_address_flat_no, "B-204");
        type(home, R.id.add_address_phone, "9800000622");
        submitWhenPincodeChecked(home, "560038");
        // The user had no addresses before, and the asserts show the new one is saved as the
        // default.
        waitUntil("the address added", () -> user.addresses.size() == 1 && current(home) == R.id.myAddress);
        ShopState.Address added = user.addresses.get(0);
        assertEquals("Palm Grove", added.apartmentName);
        assertEquals("18 Old Airport Road", added.streetAddress);
        assertEquals("B-204", added.house_no);
        assertTrue(added.isDefault);
    }

    @Test
    public void addressFromHomeBecomesTheDeliveryAddress() {
        shop();
        ShopState.User user = shopper("+919800000623");
        // Starts at home. For a user with no addresses, the delivery-address chooser shows one
        // row, and its button opens the form.
        homePage home = open(R.id.nav_home, null);
        home.findViewById(R.id.home_delivery_address).performClick();
        RecyclerView choices = listOf(home, R.id.home_address_list, 1);
        row(choices, 0).findViewById(R.id.chhose_address_add_address_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(home, R.id.add_address_UserName, "Meera");
        type(home, R.id.add_address_flat_no, "12");
        type(home, R.id.add_address_street_po_box, "5 Church Street");
        type(home, R.id.add_address_city_name, "Bengaluru");
        type(home, R.id.add_address_state_name, "Karnataka");
        type(home, R.id.add_address_zip_code, "560001");
        type(home, R.id.add_address_phone, "9800000623");
        submitWhenPincodeChecked(home, "560001");
        waitUntil("back home", () -> user.addresses.size() == 1 && current(home) == R.id.nav_home);
        // With no apartment chosen, the saved line starts with Other, followed by the typed
        // street, city and state-pincode.
        assertEquals("Other, 5 Church Street, Bengaluru, Karnataka-560001", pref(R.string.preference_delivery_address));
        assertEquals("560001", pref(R.string.preference_pincode));
    }

    @Test
    public void formRefusesIncompleteOrUnservedAddresses() {
        // shop() resets the harness here too and gives the server state that later issues a token.
        ShopState state = shop().state();
        ShopState.User user = shopper("+919800000624");
        Bundle args = new Bundle();
        args.putString("dynamicTitle", "Add Address");
        homePage home = open(R.id.addAddress, args);
        EditText flat = home.findViewById(R.id.add_address_flat_no);
        EditText pin = home.findViewById(R.id.add_address_zip_code);
        EditText mobile = home.findViewById(R.id.add_address_phone);
        type(home, R.id.add_address_UserName, "Meera");
        type(home, R.id.add_address_street_po_box, "5 Church Street");
        type(home, R.id.add_address_city_name, "Delhi");
        type(home, R.id.add_address_state_name, "Delhi");
        // The first submit has no flat number, so the flat field carries the error and no address
        // is saved.
        home.findViewById(R.id.add_address_submit_button).performClick();
        assertEquals("Please enter flat/house no.", flat.getError().toString());

        type(home, R.id.add_address_flat_no, "12");
        // Setting the pincode triggers the server check. 110001 is refused with a toast, and the
        // following submit marks the field.
        pin.setText("110001");
        waitUntil("the pincode refused", () -> "Sorry! We do not deliver to 110001".equals(ShadowToast.getTextOfLatestToast()));
        home.findViewById(R.id.add_address_submit_button).performClick();
        assertEquals("Pincode not serviceable", pin.getError().toString());

        pin.setText("560001");
        // A five-digit mobile number fails even though the pincode now passes, and no address
        // reaches the server.
        mobile.setText("98000");
        submitWhenPincodeChecked(home, "560001");
        assertEquals("Please enter valid mobile number", mobile.getError().toString());
        assertTrue(user.addresses.isEmpty());

        // Stores the user as a guest, since the last argument is true, with a fresh token. The
        // next submit starts loginPage instead of saving, so the address list stays empty.
        signedIn(user, state.issueToken(user._id), true);
        mobile.setText("9800000624");
        home.findViewById(R.id.add_address_submit_button).performClick();
        assertEquals(loginPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.addresses.isEmpty());
    }
}
