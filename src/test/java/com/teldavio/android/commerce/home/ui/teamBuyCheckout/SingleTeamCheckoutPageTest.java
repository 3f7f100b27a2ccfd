/*
 * Tests the team checkout screen: the totals it shows for a team, the team's coupon, placing the
 * team order by cash on delivery or through Razorpay, and the confirmation screens that follow for
 * a creator or a joining member. setUp signs in a user with one address and stores that address's
 * zoho_shipping_address_id as the address to use, so checkout has a delivery address. Most tests
 * make a team in the stub shop state and open its checkout by tag through checkout and loaded.
 * They then check both the screens and the order and team records held by the stub server.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static com.teldavio.android.commerce.MyCart.Screens.address;
import static com.teldavio.android.commerce.MyCart.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.razorpay.PaymentData;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.teamBuy.GroupBuyTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** Team checkout: the team's totals, its coupon, and the order by cash or Razorpay, then the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SingleTeamCheckoutPageTest {
    /**
     * Shared by every user made in this class, so each gets a distinct phone number.
     */
    private static int phones;
    private ShopServer shop;
    private ShopState.User user;

    @Before
    public void setUp() {
        shop = shop();
        user = newUser("Divya");
        signedIn(user, shop.state().issueToken(user._id), false);
        ShopState.Address a = new ShopState.Address();
        a._id = "a-" + user._id;
        // The preference written below stores this id, not _id, as the address to use.
        a.zoho_shipping_address_id = "Z" + a._id;
        a.fullName = "Divya";
        a.pincode = "560034";
        user.addresses.add(a);
        context().getSharedPreferences(context().getString(R.string.userData), 0).edit()
                .putString(context().getString(R.string.preference_use_address_id), a.zoho_shipping_address_id).apply();
    }

    private ShopState.User newUser(String name) {
        return shop.state().addUser("+91973000" + String.format("%04d", ++phones), name, name.toLowerCase() + "@example.com", "secret123");
    }

    private static NavController nav(homePage home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment);
    }

    private static String text(homePage home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Opens the home activity, navigates straight to the team checkout with the team's tag as
     * teamTag, and waits until it has loaded.
     */
    private homePage checkout(ShopState.Team team) {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        Bundle args = new Bundle();
        args.putString("teamTag", team.tag);
        nav(home).navigate(R.id.singleTeamCheckoutPage, args);
        return loaded(home);
    }

    /** Waits for the team checkout to show its team, when Place Order is ready. */
    private static homePage loaded(homePage home) {
        // The button can exist before it is enabled, so its presence alone does not mean the team
        // has loaded.
        waitUntil("the team", () -> home.findViewById(R.id.my_cart_place_order_button) != null
                && home.findViewById(R.id.my_cart_place_order_button).isEnabled());
        return home;
    }

    /**
     * Selects the payment option by its view id, then taps Place Order without waiting for any
     * result.
     */
    private static void placeOrder(homePage home, int paymentOption) {
        home.findViewById(paymentOption).performClick();
        home.findViewById(R.id.my_cart_place_order_button).performClick();
    }

    /** Places a Razorpay order and waits for Razorpay's checkout screen to open on it. */
    private static void payOnline(homePage home, int paymentOption) {
        placeOrder(home, paymentOption);
        // A one-element array lets the lambda record the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] checkout = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the first
        // non-null one for the check below.
        waitUntil("Razorpay's checkout", () -> (checkout[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals("com.razorpay.CheckoutActivity", checkout[0].getComponent().getClassName());
    }

    /**
     * The order's teamId is a JSON string, and String.valueOf on it includes the quotes, so the
     * team id is quoted before the comparison. Throws NoSuchElementException if no order names the
     * team.
     */
    private JsonObject orderOf(ShopState.Team team) {
        return shop.state().orders.stream().filter(o -> ("\"" + team._id + "\"").equals(String.valueOf(o.get("teamId")))).findFirst().get();
    }

    @Test
    public void creatorPaysCashAndSeesTheTeamCreated() {
        ShopState.Team team = shop.state().newTeam("TEAMBUY", user, shop.state().product("p1"), 1, 2);
        homePage home = checkout(team);
        // For p1, the item total of 220, less the 70 discount, plus 40 shipping, gives the order
        // total of 190.
        assertEquals("Rs. 220", text(home, R.id.invoice_item_total));
        assertEquals("Rs. 70", text(home, R.id.invoice_item_discount_on_item));
        assertEquals("+ Rs. 40.0", text(home, R.id.invoice_item_shipping_charge));
        assertEquals("Rs. 190", text(home, R.id.invoice_order_total));
        // Tapped with no payment option selected, the button stays enabled, so no order has
        // started.
        home.findViewById(R.id.my_cart_place_order_button).performClick();
        assertTrue("no payment option chosen: Place Order stays usable", home.findViewById(R.id.my_cart_place_order_button).isEnabled());

        placeOrder(home, R.id.payment_option_pay_on_delivery);
        waitUntil("the confirmation", () -> nav(home).getCurrentDestination().getId() == R.id.teamBuyCheckoutConfirmed);
        waitUntil("the confirmation", () -> home.findViewById(R.id.current_team_status) != null);
        // The creator's confirmation asks for one more friend within the twelve-hour window.
        assertEquals("Your team is created! Invite 1 friend to join it within 12 hours.", text(home, R.id.current_team_status));
        assertEquals("Order Total : Rs. 190", text(home, R.id.current_team_single_price));
        // Cash on delivery is recorded as COD, and the creator's own order is marked placed while
        // the team stays live.
        assertEquals("COD", orderOf(team).get("paymentMode").getAsString());
        assertEquals("orderPlaced", team.members.get(0).orderStatus);
        assertEquals("live", team.status);
    }

    @Test
    public void theAddressChosenOnTheTeamCartCarriesTheOrder() {
        // Removing the stored address id leaves the team cart with no delivery location, so it
        // asks the user to choose one.
        context().getSharedPreferences(context().getString(R.string.userData), 0).edit()
                .remove(context().getString(R.string.preference_use_address_id)).apply();
        ShopState.Address chosen = address(user, "Lake View Residency", "560034", false);
        ShopState.Team team = shop.state().newTeam("TEAMBUY", user, shop.state().product("p1"), 1, 2);
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        Bundle args = new Bundle();
        args.putString("teamTag", team.tag);
        nav(home).navigate(R.id.moreInformations, args);
        waitUntil("the team cart", () -> home.findViewById(R.id.more_info_change_address) != null);
        assertEquals("Choose delivery location", text(home, R.id.more_info_address));

        home.findViewById(R.id.more_info_change_address).performClick();
        waitUntil("the address list", () -> home.findViewById(R.id.my_address_recycler) != null
                && ((RecyclerView) home.findViewById(R.id.my_address_recycler)).getAdapter() != null);
        // Tapping the radio button of row 1 selects that address and returns to the team cart,
        // which then shows the chosen address.
        row(home.findViewById(R.id.my_address_recycler), 1).findViewById(R.id.single_address_use_radio_button).performClick();
        waitUntil("the team cart", () -> home.findViewById(R.id.more_info_address) != null);
        assertEquals("7, Lake View Residency, 1 Main Road, Bengaluru, Karnataka-560034", text(home, R.id.more_info_address));

        home.findViewById(R.id.more_info_continue).performClick();
        // Continue leads on to the checkout, and loaded waits for it before the order is placed.
        placeOrder(loaded(home), R.id.payment_option_pay_on_delivery);
        waitUntil("the confirmation", () -> nav(home).getCurrentDestination().getId() == R.id.teamBuyCheckoutConfirmed);
        // The order's sales order carries the chosen address's zoho_shipping_address_id as its
        // shipping address.
        assertEquals(chosen.zoho_shipping_address_id, orderOf(team).getAsJsonObject("salesOrder").get("shipping_address_id").getAsString());
    }

    @Test
    public void memberPaysCashAndSeesTheJoinConfirmation() {
        ShopState.User ravi = newUser("Ravi");
        ShopState.Team team = shop.state().newTeam("TEAMBUY", ravi, shop.state().product("p1"), 1, 2);
        // The creator has already ordered and this test's user is a member with a pending order,
        // so this payment is the last one outstanding. The team's status then reads oder_placed.
        team.members.get(0).orderStatus = "orderPlaced";
        ShopState.Member me = new ShopState.Member();
        me.memberId = user._id;
        me.name = user.name;
        me.role = "member";
        me.orderStatus = "orderPending";
        team.members.add(me);
        homePage home = checkout(team);

        placeOrder(home, R.id.payment_option_pay_on_delivery);
        waitUntil("the confirmation", () -> nav(home).getCurrentDestination().getId() == R.id.teamBuyCheckoutJoinConfirmed);
        waitUntil("the confirmation", () -> home.findViewById(R.id.team_buy_checkout_success_team_first_step) != null);
        assertEquals("Order placed by Ravi", text(home, R.id.team_buy_checkout_success_team_first_step));
        // The member's order total here is 220, while the creator's total for the same product is
        // 190.
        assertEquals("Order Total : Rs. 220", text(home, R.id.current_team_single_price));
        assertEquals("oder_placed", team.status);
        home.findViewById(R.id.my_order_button).performClick();
        // The my-orders button starts a new activity with Navigate set to MyOrder.
        assertEquals("MyOrder", shadowOf(home).getNextStartedActivity().getStringExtra("Navigate"));
    }

    @Test
    public void removingTheTeamCouponRestoresTheTotal() {
        ShopState.Team team = shop.state().newTeam("TEAMBUY", user, shop.state().product("p1"), 1, 2);
        // Set on the team before the checkout opens, so the page loads with the coupon applied:
        // 190 less the 30 saved gives 160.
        team.couponCode = "TEAM20";
        homePage home = checkout(team);
        assertEquals("You saved Rs. 30.0", text(home, R.id.cart_save_tv));
        assertEquals("Rs. 160", text(home, R.id.invoice_order_total));

        home.findViewById(R.id.cart_cross_icon_tv).performClick();
        // Removing the coupon goes through the server, so the test waits for the total to return
        // to 190.
        waitUntil("the coupon removed", () -> text(home, R.id.invoice_order_total).equals("Rs. 190"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cart_coupon_apply_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cart_coupon_remove_layout).getVisibility());
        // Removal leaves the team's coupon code as an empty string in the stub state.
        assertEquals("", team.couponCode);
    }

    /**
     * Builds the PaymentData that the Razorpay success callback receives. Order id, payment id and
     * signature are set through the class's setter methods, called by reflection with
     * setAccessible.
     */
    private static PaymentData payment(String orderId, String paymentId, String signature) throws Exception {
        PaymentData data = new PaymentData();
        for (String[] f : new String[][] {{"setOrderId", orderId}, {"setPaymentId", paymentId}, {"setSignature", signature}}) {
            Method set = PaymentData.class.getDeclaredMethod(f[0], String.class);
            set.setAccessible(true);
            set.invoke(data, f[1]);
        }
        return data;
    }

    /**
     * Reads the id of the Razorpay order that the stub server attached to the team's order.
     */
    private String razorpayOrderId(ShopState.Team team) {
        JsonObject order = orderOf(team);
        return order.getAsJsonObject("razorpay").getAsJsonObject("order").get("id").getAsString();
    }

    @Test
    public void razorpayPaymentIsVerifiedThenConfirmed() throws Exception {
        ShopState.Team team = shop.state().newTeam("TEAMBUY", user, shop.state().product("p3"), 1, 2);
        homePage home = checkout(team);
        payOnline(home, R.id.payment_option_card);
        String rzp = razorpayOrderId(team);
        // Razorpay amounts are in the smallest currency unit, so 46000 is Rs. 460 for p3, the same
        // figure the failed-payment test finds as mPrice.
        assertEquals(46000, orderOf(team).getAsJsonObject("razorpay").getAsJsonObject("order").get("amount").getAsInt());

        // The signature comes from the stub state's own razorpaySignature for this order and
        // payment, and the order is then expected to turn paid.
        home.onPaymentSuccess("pay_1", payment(rzp, "pay_1", shop.state().razorpaySignature(rzp, "pay_1")));
        waitUntil("the confirmation", () -> nav(home).getCurrentDestination().getId() == R.id.teamBuyCheckoutConfirmed);
        assertEquals("paid", orderOf(team).getAsJsonObject("razorpay").getAsJsonObject("order").get("status").getAsString());
        assertEquals("orderPlaced", team.members.get(0).orderStatus);
    }

    @Test
    public void failedRazorpayPaymentShowsTheUnpaidResult() {
        ShopState.Team team = shop.state().newTeam("TEAMBUY", user, shop.state().product("p3"), 1, 2);
        homePage home = checkout(team);
        payOnline(home, R.id.payment_option_upi);

        // The error callback is called directly, as the checkout activity would call it on a
        // cancel. The destination is read right after without a wait, so the navigation happens
        // within this call.
        home.onPaymentError(2, "Payment cancelled", null);
        assertEquals(R.id.cartOrderSuccessful, nav(home).getCurrentDestination().getId());
        Bundle result = nav(home).getBackStackEntry(R.id.cartOrderSuccessful).getArguments();
        assertFalse(result.getBoolean("isSuccess"));
        assertTrue(result.getBoolean("isPaymentOrder"));
        assertEquals("460", result.getString("mPrice"));
        assertEquals("orderPending", team.members.get(0).orderStatus);
    }

    @Test
    public void joiningFromAnInvitationOpensTheTeamsCheckout() {
        ShopState.Team team = shop.state().newTeam("TEAMBUY", newUser("Ravi"), shop.state().product("p1"), 1, 2);
        // Navigate set to TeamBuy together with a teamID, as an invitation carries, opens that
        // team's checkout instead of the hub.
        Intent intent = new Intent(context(), homePage.class).putExtra("Navigate", "TeamBuy").putExtra("teamID", team.tag);
        homePage home = Robolectric.buildActivity(homePage.class, intent).setup().get();
        assertEquals(R.id.singleTeamCheckoutPage, nav(home).getCurrentDestination().getId());
        waitUntil("the team", () -> home.findViewById(R.id.invoice_order_total) != null
                && text(home, R.id.invoice_order_total).equals("Rs. 190"));
        // The free-delivery note is searched for among all visible texts under the nav host.
        assertTrue(visibleTexts(home.findViewById(R.id.nav_host_fragment)).contains("Free delivery on orders of Rs 499 and above"));
    }
}
