/*
 * Follows an order from the cart through checkout to the result screen, against the stub shop's
 * state. checkout() seeds one p3 and presses Place Order on the cart, chooseAddress() picks the
 * first saved address, and placeOrder() selects a payment option and submits. Cash on delivery
 * completes inside the app. Card and UPI start Razorpay's CheckoutActivity, after which the tests
 * call homePage's payment callbacks directly with a PaymentData from paid(), so the shop's
 * signature check decides the result. The stored order JSON in state.orders shows what the app
 * sent.
 */
package com.teldavio.android.commerce.MyCart;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static com.teldavio.android.commerce.MyCart.Screens.address;
import static com.teldavio.android.commerce.MyCart.Screens.open;
import static com.teldavio.android.commerce.MyCart.Screens.row;
import static com.teldavio.android.commerce.MyCart.Screens.shopper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.razorpay.PaymentData;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.shop.ShopState;

/** C4 and C5: checkout from the cart (address, price details, payment), the order result and its link. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private static String text(homePage home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The controller for the host fragment, whose current destination id tells which screen is
     * showing.
     */
    private static NavController nav(homePage home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment);
    }

    /** The cart of one sack of rice, opened and sent on to checkout. */
    private static homePage checkout(ShopState.User user) {
        user.cart.put("p3", 1);
        homePage home = open(R.id.myCart, null);
        waitUntil("the cart", () -> home.findViewById(R.id.cart_scroll_view).isShown());
        home.findViewById(R.id.my_cart_place_order_button).performClick();
        waitUntil("the checkout", () -> nav(home).getCurrentDestination().getId() == R.id.cartPaymentCheckout);
        return home;
    }

    /**
     * The option must be a radio id inside my_cart_payment_option_rg; the click follows at once,
     * so a refusal shows in the latest toast.
     */
    private static void placeOrder(homePage home, int paymentOption) {
        ((RadioGroup) home.findViewById(R.id.my_cart_payment_option_rg)).check(paymentOption);
        home.findViewById(R.id.cart_checkout_place_order_button).performClick();
    }

    /**
     * Fills orderId, paymentId and signature by reflection on the declared fields; a field that is
     * not there throws NoSuchFieldException and fails the test at once.
     */
    private static PaymentData paid(String orderId, String paymentId, String signature) throws Exception {
        PaymentData data = new PaymentData();
        for (String[] f : new String[][]{{"orderId", orderId}, {"paymentId", paymentId}, {"signature", signature}}) {
            Field field = PaymentData.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(data, f[1]);
        }
        return data;
    }

    /**
     * Reads the razorpay.order object nested in a stored order, holding the id handed to Razorpay
     * and its status, created and then paid.
     */
    private static JsonObject razorpayOrder(JsonObject order) {
        return order.getAsJsonObject("razorpay").getAsJsonObject("order");
    }

    /** Picks the delivery address on the address screen the checkout opens. */
    private static void chooseAddress(homePage home) {
        // The checkout opens with no address chosen; the change link opens the address list, and
        // choosing a row returns to cartPaymentCheckout on its own.
        home.findViewById(R.id.cart_checkout_change_address).performClick();
        waitUntil("the address list", () -> home.findViewById(R.id.my_address_recycler) != null
                && ((RecyclerView) home.findViewById(R.id.my_address_recycler)).getAdapter() != null);
        row(home.findViewById(R.id.my_address_recycler), 0).findViewById(R.id.single_address_use_radio_button).performClick();
        waitUntil("back on the checkout", () -> nav(home).getCurrentDestination().getId() == R.id.cartPaymentCheckout
                && home.findViewById(R.id.cart_checkout_address_tv) != null);
    }

    @Test
    public void cashOnDeliveryOrderIsPlacedAndLinksToMyOrders() {
        ShopState state = shop().state();
        ShopState.User user = shopper("+919800000631");
        address(user, "Lake View Residency", "560034", true);
        homePage home = checkout(user);
        assertEquals("Choose delivery location", text(home, R.id.cart_checkout_address_tv));
        // One p3 at 499 sits exactly on the free-delivery threshold the message names.
        assertEquals("Free delivery on orders of Rs 499 and above", text(home, R.id.checkoutMSG));
        home.findViewById(R.id.cart_checkout_price_details_layout).performClick();
        assertTrue(home.findViewById(R.id.invoice_order_total).isShown());
        // Item total 650 less the 151.0 discount on items is 499, the price the result screen
        // shows after the order.
        assertEquals("Rs. 650", text(home, R.id.invoice_item_total));
        assertEquals("Rs. 151.0", text(home, R.id.invoice_item_discount_on_item));

        // Without a chosen address the order is refused on the device with a toast.
        placeOrder(home, R.id.payment_option_pay_on_delivery);
        assertEquals("Please choose the delivery address first", ShadowToast.getTextOfLatestToast());
        // Other users' orders may be in state.orders; the check only needs the last one not to be
        // this shopper's.
        assertTrue(state.orders.isEmpty() || !user._id.equals(state.orders.get(state.orders.size() - 1).get("userId").getAsString()));

        chooseAddress(home);
        assertEquals("7, Lake View Residency, 1 Main Road, Bengaluru, Karnataka-560034", text(home, R.id.cart_checkout_address_tv));
        ((RadioGroup) home.findViewById(R.id.my_cart_payment_option_rg)).clearCheck(); // as on a fresh screen
        // With no option checked the app shows a generic toast and leaves Place Order enabled, so
        // the shopper can pick one and press again.
        home.findViewById(R.id.cart_checkout_place_order_button).performClick();
        assertEquals("Something wrong.!", ShadowToast.getTextOfLatestToast());
        assertTrue("no payment option chosen: Place Order stays usable", home.findViewById(R.id.cart_checkout_place_order_button).isEnabled());
        placeOrder(home, R.id.payment_option_pay_on_delivery);
        waitUntil("the order result", () -> nav(home).getCurrentDestination().getId() == R.id.cartOrderSuccessful);
        assertEquals("Congratulations!\nYour Order Is Placed", text(home, R.id.cart_success_placed_status_tv));
        assertEquals("Rs. 499", text(home, R.id.cart_success_price_tv));
        // The payment status line stays hidden for cash on delivery; the Razorpay test below
        // expects it shown.
        assertFalse(home.findViewById(R.id.cart_success_status_tv).isShown());
        JsonObject order = state.orders.get(state.orders.size() - 1);
        // The order reaches the shop as COD with its sales order already confirmed, and the cart
        // is emptied.
        assertEquals("COD", order.get("paymentMode").getAsString());
        assertEquals("confirmed", order.getAsJsonObject("salesOrder").get("status").getAsString());
        assertTrue(user.cart.isEmpty());

        NavController nav = nav(home);
        home.findViewById(R.id.cart_success_my_orders_btn).performClick();
        // Idling runs the navigation started by the click before the destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_group_buy, nav.getCurrentDestination().getId());
    }

    @Test
    public void razorpayResultIsVerifiedByTheShop() throws Exception {
        ShopState state = shop().state();
        ShopState.User user = shopper("+919800000632");
        address(user, "Palm Grove", "560038", true);
        homePage home = checkout(user);
        chooseAddress(home);
        placeOrder(home, R.id.payment_option_upi);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can
        // consume it below and read its OPTIONS JSON.
        waitUntil("Razorpay's checkout", () -> {
            Intent started = shadowOf(home).peekNextStartedActivity();
            return started != null && "com.razorpay.CheckoutActivity".equals(started.getComponent().getClassName());
        });
        JsonObject order = state.orders.get(state.orders.size() - 1);
        String rzpOrder = razorpayOrder(order).get("id").getAsString();
        JSONObject options = new JSONObject(shadowOf(home).getNextStartedActivity().getStringExtra("OPTIONS"));
        // The order id passed to Razorpay is the one the shop created, and the chosen option
        // appears as the prefilled method.
        assertEquals(rzpOrder, options.getString("order_id"));
        assertEquals("upi", options.getJSONObject("prefill").getString("method"));
        assertEquals("created", razorpayOrder(order).get("status").getAsString());

        // A signature made by the stub shop for this order and payment passes verification: the
        // order turns from created to paid, the success line shows and the cart empties.
        home.onPaymentSuccess("pay_1", paid(rzpOrder, "pay_1", state.razorpaySignature(rzpOrder, "pay_1")));
        waitUntil("the order result", () -> nav(home).getCurrentDestination().getId() == R.id.cartOrderSuccessful);
        assertEquals("Your Payment Is Successful", text(home, R.id.cart_success_status_tv));
        assertTrue(home.findViewById(R.id.cart_success_status_tv).isShown());
        assertEquals("paid", razorpayOrder(order).get("status").getAsString());
        assertTrue(user.cart.isEmpty());
    }

    @Test
    public void unverifiedOrFailedPaymentShowsTheFailure() throws Exception {
        ShopState state = shop().state();
        ShopState.User user = shopper("+919800000633");
        address(user, "Sunrise Towers", "560102", true);
        homePage home = checkout(user);
        chooseAddress(home);
        placeOrder(home, R.id.payment_option_card);
        waitUntil("Razorpay's checkout", () -> shadowOf(home).peekNextStartedActivity() != null);
        JsonObject order = state.orders.get(state.orders.size() - 1);
        String rzpOrder = razorpayOrder(order).get("id").getAsString();

        // A signature the shop did not make gives the failure result; the order stays created and
        // the cart keeps its one p3.
        home.onPaymentSuccess("pay_2", paid(rzpOrder, "pay_2", "forged"));
        waitUntil("the order result", () -> nav(home).getCurrentDestination().getId() == R.id.cartOrderSuccessful);
        assertEquals("Failed!", text(home, R.id.cart_success_placed_status_tv));
        assertEquals("created", razorpayOrder(order).get("status").getAsString());
        assertEquals(Integer.valueOf(1), user.cart.get("p3"));

        // Popping back to the checkout lets the error callback navigate to the result screen
        // again, now for a cancelled payment.
        nav(home).popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        home.onPaymentError(0, "Payment cancelled by user", null);
        waitUntil("the failed result", () -> nav(home).getCurrentDestination().getId() == R.id.cartOrderSuccessful);
        assertEquals("Your Payment Failed", text(home, R.id.cart_success_status_tv));
    }

    @Test
    public void stockChangedSinceLoadingKeepsTheShopperOnTheCart() {
        ShopState state = shop().state();
        ShopState.User user = shopper("+919800000634");
        user.cart.put("p7", 3);
        homePage home = open(R.id.myCart, null);
        waitUntil("the cart", () -> home.findViewById(R.id.cart_scroll_view).isShown());
        ShopState.Product cleaner = state.product("p7");
        int stock = cleaner.stock;
        // Stock drops below the three in the cart after the cart has loaded; the finally block
        // restores it even if the wait fails.
        cleaner.stock = 2;
        try {
            home.findViewById(R.id.my_cart_place_order_button).performClick();
            waitUntil("the shop's message", () -> "Some items in your cart have changed as per the available stock".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            cleaner.stock = stock;
        }
        // The shop's answer keeps the shopper on myCart and cuts the row's count to the stock of
        // 2.
        assertEquals(R.id.myCart, nav(home).getCurrentDestination().getId());
        assertEquals("2", ((TextView) row(home.findViewById(R.id.my_cart_recycler_view), 0).findViewById(R.id.my_cart_single_count)).getText().toString());
    }
}
