/*
 * Robolectric tests cover the order screens reached from the home drawer: the paged order list, an
 * order's details, its item lines and a line's product. Orders are placed through the app's API
 * client, and tests then add properties such as an invoice or a status to the returned order
 * before opening the screens. myOrders opens the list and waits for a given row count; screen
 * idles the main looper and returns the view of the current navigation destination, which later
 * checks read. Every test signs in a fresh buyer with one address first.
 */
package com.teldavio.android.commerce.home.ui.MyOrders;

import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import stubs.shop.ShopState;

/** My orders (O1): the paged list of cart orders, an order's details, its items and their products. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private ShopState state;
    private ShopState.User user;

    @Before
    public void setUp() {
        state = shop().state();
        user = buyer(state, "Asha");
    }

    /** A signed-in user with one delivery address, as sign-in and the address book leave them. */
    public static ShopState.User buyer(ShopState state, String name) {
        ShopState.User u = state.addUser("+919822222222", name, null, "secret123");
        ShopState.Address a = new ShopState.Address();
        // Address ids are built from the user's id, so a user with id 5 gets a-5 and z-5.
        a._id = "a-" + u._id;
        a.zoho_shipping_address_id = "z-" + u._id;
        a.fullName = name;
        a.streetAddress = "4 Park Street";
        a.city = "Pune";
        a.state = "Maharashtra";
        a.pincode = "411001";
        a.phone = "9822222222";
        u.addresses.add(a);
        // Signs in as this user only after the address is in place.
        signedIn(u, state.issueToken(u._id), false);
        return u;
    }

    /** Places an order as checkout does (POST orders through the app's client): the user's cart
     *  when teamId is null (the products go into it first), else their share of the team. */
    public static JsonObject placeOrder(ShopState state, ShopState.User u, String mode, String teamId, String... productIds) throws IOException {
        // Each id adds one to its cart quantity, so passing "p3" twice leaves quantity 2 for p3.
        for (String p : productIds) u.cart.merge(p, 1, Integer::sum);
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", u._id);
        body.put("paymentMode", mode);
        // A null teamId makes a CART order; any other value makes a TEAM order carrying that id.
        body.put("orderType", teamId == null ? "CART" : "TEAM");
        body.put("teamId", teamId);
        // The shipping address is the user's first address, so the user needs at least one, as
        // buyer provides.
        body.put("salesOrder", Collections.singletonMap("shipping_address_id", u.addresses.get(0)._id));
        // The test fails here unless the create-order reply is successful.
        assertTrue(APICall.getInstance().createOrder(body).execute().isSuccessful());
        // The last order in the stub's list is taken as the one just placed.
        return state.orders.get(state.orders.size() - 1);
    }

    private static String number(JsonObject order) {
        return order.getAsJsonObject("salesOrder").get("salesorder_number").getAsString();
    }

    private static RecyclerView myOrders(homePage home, int rows) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_myOrders, 0);
        RecyclerView list = screen(home).findViewById(R.id.my_orders_rv);
        // Waits for exactly rows items; the fixed layout after it creates the row holders the
        // tests click.
        waitUntil(rows + " orders", () -> list.getAdapter().getItemCount() == rows);
        layout(list);
        return list;
    }

    public static void layout(View v) {
        // A fixed 720 by 900 px screen makes RecyclerView bind real rows, which
        // findViewHolderForAdapterPosition and visibleTexts need.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 900);
    }

    public static View screen(homePage home) {
        // Idling first lets pending navigation commit, so the primary navigation fragment is the
        // destination just opened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    /** A finger dragging the list up to its end. */
    private static void dragToEnd(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // From y 800 the finger moves to 700 and then far above the screen, dragging the content
        // up past its end; the gesture ends with CANCEL rather than UP, so no fling follows.
        float[] ys = {800, 700, -9000, -9000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL};
        for (int i = 0; i < ys.length; i++) {
            // Event times step by 10 ms from the same down time.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void cashOrderOpensToItsDetailsInvoiceItemsAndProduct() throws IOException {
        // Two p3 units make one line of quantity 2; at Rs. 499 each the total is 2 × 499 = Rs.
        // 998.0, while the details count "1 Item".
        JsonObject order = placeOrder(state, user, "COD", null, "p3", "p3");
        String invoice = "https://invoices.shop.example/" + number(order) + ".pdf";
        order.addProperty("invoice", invoice); // the shop has invoiced it
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);

        RecyclerView list = myOrders(home, 1);
        List<String> row = visibleTexts(list);
        assertTrue(row.toString(), row.contains(number(order)) && row.contains("Order Confirmed"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        View details = screen(home);
        assertEquals(R.id.myOrderDetails2, nav.getCurrentDestination().getId());
        List<String> texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.containsAll(List.of("Order Confirmed", "COD", "1 Item", "Rs. 998.0", "FREE", "Rs. 302.0")));
        // On the details destination the main app bar is hidden and the toolbar shows the order
        // number instead.
        assertFalse(home.findViewById(R.id.appBarLayout).isShown());
        assertEquals("Order " + number(order), ((TextView) home.findViewById(R.id.home_toolbar_orderNumber)).getText().toString());
        // The invoice button must open the invoice address in an ACTION_VIEW intent.
        home.findViewById(R.id.home_toolbar_invoice).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(invoice, view.getDataString());
        // One press of Back opens home once
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The key pair must start exactly one homePage; the next read is null because nothing else
        // was started.
        assertEquals(homePage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Tapping the item count opens the item lines.
        details.findViewById(R.id.item_count).performClick();
        View items = screen(home);
        assertEquals(R.id.itemImage, nav.getCurrentDestination().getId());
        RecyclerView lines = items.findViewById(R.id.order_items_rv);
        layout(lines);
        assertEquals(List.of("Basmati Rice 5 kg", "Rs. 499", "Qty:2"), visibleTexts(lines));
        assertEquals(List.of("Items", "Total: ", "Rs. 998.0"), visibleTexts(home.findViewById(R.id.relativeLayout)));

        // Tapping a line opens its product, with productId p3.
        lines.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(R.id.productDetails, nav.getCurrentDestination().getId());
        assertEquals("p3", nav.getCurrentBackStackEntry().getArguments().getString("productId"));
    }

    @Test
    public void listPagesByTenAndStartsAgainOnResume() throws IOException {
        JsonObject first = placeOrder(state, user, "COD", null, "p2");
        // Twelve orders in all: the first page holds 10, and the drag to the end loads the
        // remaining 2.
        for (int i = 0; i < 11; i++) {
            placeOrder(state, user, "COD", null, "p2");
        }
        ActivityController<homePage> controller = Robolectric.buildActivity(homePage.class).setup();
        RecyclerView list = myOrders(controller.get(), 10);

        dragToEnd(list);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        layout(list);
        // scrollToPosition only takes effect on the next layout, hence the second layout before
        // reading the last row.
        list.scrollToPosition(11);
        layout(list);
        assertTrue(visibleTexts(list).contains(number(first))); // newest first: the first order is last

        // Pausing and resuming must reload from page 0, dropping back to 10 rows, and paging must
        // then work again.
        controller.pause().resume();
        waitUntil("page 0 again", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        layout(list);
        dragToEnd(list);
        waitUntil("the second page again", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void statusTextsFollowTheSalesOrder() throws IOException {
        // Orders come newest first, so the fulfilled one is row 0, the void one row 1 and the
        // unpaid draft row 2.
        placeOrder(state, user, "RAZORPAY", null, "p1"); // unpaid: still a draft
        placeOrder(state, user, "COD", null, "p1").getAsJsonObject("salesOrder").addProperty("status", "void");
        placeOrder(state, user, "COD", null, "p1").getAsJsonObject("salesOrder").addProperty("status", "fulfilled");
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();

        RecyclerView list = myOrders(home, 3);
        View delivered = list.findViewHolderForAdapterPosition(0).itemView;
        View cancelled = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Order Delivered", ((TextView) delivered.findViewById(R.id.order_status)).getText().toString());
        // The view under constraintLayout4 shows on a delivered order and is hidden on a cancelled
        // one.
        assertTrue(delivered.findViewById(R.id.constraintLayout4).isShown());
        assertEquals("Order Cancelled", ((TextView) cancelled.findViewById(R.id.order_status)).getText().toString());
        assertFalse(cancelled.findViewById(R.id.constraintLayout4).isShown());
        assertEquals("Order Processing", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.order_status)).getText().toString());
    }
}
