/*
 * Checks the details screens of a team-buy order and a price-drop order. Each test creates a team
 * through APICall against the stub shop and places the creator's COD order on it with
 * MyOrdersTest.placeOrder. open() then fetches the team as the team lists do and navigates
 * homePage to the details with it as mCartData. Texts are gathered with visibleTexts and invites
 * read from the started share intent. Each test ends by reopening the details and leaving before
 * the member's order loads.
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.leaveBeforeTheShopAnswers;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static com.teldavio.android.commerce.home.ui.MyOrders.MyOrdersTest.buyer;
import static com.teldavio.android.commerce.home.ui.MyOrders.MyOrdersTest.layout;
import static com.teldavio.android.commerce.home.ui.MyOrders.MyOrdersTest.placeOrder;
import static com.teldavio.android.commerce.home.ui.MyOrders.MyOrdersTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import stubs.shop.ShopState;

/** Team-buy and price-drop order details (O2): the team, the member's order and the invite. */
@RunWith(RobolectricTestRunner.class)
public class TeamOrderDetailsTest {
    /**
     * state and creator are made afresh for each test in setUp.
     */
    private ShopState state;
    private ShopState.User creator;
    /**
     * The activity created by open(); null until then, and invite and leaveBeforeItsOrderLoads
     * rely on it.
     */
    private homePage home;

    @Before
    public void setUp() {
        state = shop().state();
        creator = buyer(state, "Ravi");
    }

    /** Opens the details destination with the team as the team lists hand it on, once its order is loaded. */
    private View open(int destination, String tag) throws IOException {
        // The team is fetched synchronously with execute(), so it is complete before the activity
        // starts; an empty body() fails the test here.
        AllCartResult team = APICall.getInstance().teamDetails(tag).execute().body().getAllCartResult();
        home = Robolectric.buildActivity(homePage.class).setup().get();
        Bundle args = new Bundle();
        args.putParcelable("mCartData", team);
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(destination, args);
        View details = screen(home);
        // payment_mode_value stays empty until the member's order has come back, so its length
        // marks that load as done.
        waitUntil("the member's order", () -> ((TextView) details.findViewById(R.id.payment_mode_value)).length() > 0);
        layout(details);
        return details;
    }

    /** Opens the details again and goes back before the shop answers for the member's order. */
    private void leaveBeforeItsOrderLoads(int destination, String tag) throws IOException {
        // Must follow open(), which creates home; navigating inside leaveBeforeTheShopAnswers
        // leaves the screen while the member's order is pending.
        Bundle args = new Bundle();
        args.putParcelable("mCartData", APICall.getInstance().teamDetails(tag).execute().body().getAllCartResult());
        leaveBeforeTheShopAnswers(home, () -> Navigation.findNavController(home, R.id.nav_host_fragment).navigate(destination, args));
    }

    /**
     * Each call clicks the invite button and consumes the intent it starts, so two calls send two
     * invites.
     */
    private String invite(View details) {
        details.findViewById(R.id.sent_reminder_button).performClick();
        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void teamBuyOrderShowsTheOrderInvitesAndOpensItsItems() throws IOException {
        HashMap<String, Object> group = new HashMap<>();
        group.put("userId", creator._id);
        group.put("productId", "p1");
        group.put("qty", 1);
        // createGroup takes the creator, product p1 and quantity 1 and answers with the team's
        // tag, which every later call uses.
        String tag = APICall.getInstance().createGroup(group).execute().body().getAllCartResult().getTag();
        // Attaches a COD order to the team's _id; this is the order the details screen loads.
        placeOrder(state, creator, "COD", state.team(tag)._id);

        View details = open(R.id.Fragment_Details_page, tag);
        List<String> texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.containsAll(List.of("Order Not Yet Completed", "Order placed by you", "COD", "Send Invite", "4 Park Street\nPune, Maharashtra -411001")));
        assertTrue(invite(details).contains("save Rs. 70.0 on Apples 1 kg") && invite(details).contains("/groupBuy/" + tag));

        // The item count opens itemImage, listing the order's single line.
        details.findViewById(R.id.item_count).performClick();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        assertEquals(R.id.itemImage, nav.getCurrentDestination().getId());
        RecyclerView lines = screen(home).findViewById(R.id.order_items_rv);
        layout(lines);
        assertEquals(List.of("Apples 1 kg", "Rs. 150", "Qty:1"), visibleTexts(lines));
        leaveBeforeItsOrderLoads(R.id.Fragment_Details_page, tag);
    }

    @Test
    public void priceDropOrderShowsTheFriendsWhoDroppedThePrice() throws IOException {
        HashMap<String, Object> grab = new HashMap<>();
        grab.put("userId", creator._id);
        grab.put("dealId", "pd1");
        String tag = APICall.getInstance().createPriceDropGroup(grab).execute().body().getAllCartResult().getTag();
        placeOrder(state, creator, "COD", state.team(tag)._id);
        ShopState.User friend = buyer(state, "Meena Iyer");
        HashMap<String, String> join = new HashMap<>();
        join.put("userId", friend._id);
        join.put("teamType", "PRICEDROP");
        // The friend joins as PRICEDROP, the join the texts below count.
        assertTrue(APICall.getInstance().joinTeam(tag, join).execute().isSuccessful());
        // The creator is signed in again before opening, so the details show the creator's view,
        // "Order placed by You".
        signedIn(creator, state.issueToken(creator._id), false);

        View details = open(R.id.price_drop_Fragment_Details_page, tag);
        List<String> texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.containsAll(List.of("Order Not Yet Completed", "1 of 3 new user has dropped the price", "2",
                "Order placed by You", "1 friends joined your team.", "Meena Iyer helped drop the price by ", "33%")));
        assertEquals(4, ((RecyclerView) details.findViewById(R.id.recycler_only_member_icon)).getAdapter().getItemCount());
        // The price-drop invite ends with a referrer parameter carrying the team tag.
        assertTrue(invite(details).endsWith("&referrer=utm_tag%3D" + tag));

        details.findViewById(R.id.item_count).performClick();
        assertEquals(R.id.itemImage, Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId());
        // Back returns to the details, which must load the member's order again before its texts
        // are read.
        home.onBackPressed();
        View again = screen(home);
        waitUntil("the member's order again", () -> ((TextView) again.findViewById(R.id.payment_mode_value)).length() > 0);
        layout(again);
        assertTrue(visibleTexts(again).contains("Meena Iyer helped drop the price by "));
        // coming back shows these details a third time, from the same team and its members
        leaveBeforeItsOrderLoads(R.id.price_drop_Fragment_Details_page, tag);
    }
}
