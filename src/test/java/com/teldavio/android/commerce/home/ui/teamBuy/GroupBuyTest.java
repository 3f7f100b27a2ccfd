/*
 * Tests the group-buy hub reached from the bottom navigation: its three tabs, the live and expired
 * team lists, paging of both lists, and the actions a row offers. Teams are made directly in the
 * stub shop state and back-dated through createdAt, because a team counts down twelve hours from
 * its creation. A team one hour old therefore lands in the live list, and one thirteen hours old
 * lands in the expired list. hub opens the hub and waits for its pager, list waits for an exact
 * row count and lays the list out, and row reads a row from the last layout.
 */
package com.teldavio.android.commerce.home.ui.teamBuy;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** The group-buy hub (bottom tab): live and expired teams, paging, create again, invite or order. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    /**
     * Shared by every user this class makes, so that each user gets its own phone number.
     */
    private static int phones;
    private ShopServer shop;
    private ShopState.User user;

    @Before
    public void setUp() {
        shop = shop();
        user = newUser("Kavya");
        signedIn(user, shop.state().issueToken(user._id), false);
    }

    private ShopState.User newUser(String name) {
        // The counter is raised before formatting, so the first phone ends in 0001, the next in
        // 0002, and so on. The email is the lower-cased name.
        return shop.state().addUser("+91971000" + String.format("%04d", ++phones), name, name.toLowerCase() + "@example.com", "secret123");
    }

    private ShopState.Team team(ShopState.User creator, String productId, long ageMinutes) {
        ShopState.Team t = shop.state().newTeam("TEAMBUY", creator, shop.state().product(productId), 1, 2);
        // Back-dates the team by ageMinutes. For example, 150 minutes puts createdAt 9,000,000 ms
        // before the state's clock.
        t.createdAt = shop.state().now() - ageMinutes * 60_000;
        return t;
    }

    /**
     * Adds the user as a plain member with a pending order, alongside the creator the team was
     * made with.
     */
    private void joined(ShopState.Team t, ShopState.User u) {
        ShopState.Member m = new ShopState.Member();
        m._id = "m-" + u._id;
        m.memberId = u._id;
        m.name = u.name;
        m.role = "member";
        m.orderStatus = "orderPending";
        t.members.add(m);
    }

    private homePage hub() {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        // The hub is a bottom-navigation destination, so clicking its item opens it, and the pager
        // appears once the fragment has loaded.
        home.findViewById(R.id.nav_group_buy).performClick();
        waitUntil("the hub", () -> home.findViewById(R.id.group_buy_pager) != null);
        return home;
    }

    /**
     * Waits until the list exists and its adapter holds exactly rows items, then measures and lays
     * it out at 720 by 1200 so that view holders exist for row lookups. Because the wait is on an
     * exact count, a caller can use it to wait for a later page.
     */
    private static RecyclerView list(homePage home, int id, int rows) {
        waitUntil(rows + " rows", () -> home.findViewById(id) != null
                && ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount() == rows);
        RecyclerView list = home.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list;
    }

    /**
     * Only positions bound by the last layout have a holder; any other position gives a
     * NullPointerException here.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bottomTabShowsLiveAndExpiredTeams() {
        team(user, "p1", 60);
        team(user, "p3", 13 * 60);
        homePage home = hub();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("Live Teams", tabs.getTabAt(0).getText().toString());
        assertEquals("Expired Teams", tabs.getTabAt(1).getText().toString());
        assertEquals("My Orders", tabs.getTabAt(2).getText().toString());
        // The one-hour team shows in the live list and the thirteen-hour team in the expired list,
        // each found by its product name.
        assertTrue(visibleTexts(row(list(home, R.id.my_group_recycler, 1), 0)).contains("Apples 1 kg"));
        assertTrue(visibleTexts(row(list(home, R.id.explore_verticle_recycler_view, 1), 0)).contains("Basmati Rice 5 kg"));
    }

    @Test
    public void liveTeamCountsDownTwelveHoursFromItsCreation() {
        ShopState.Team t = team(user, "p1", 150);
        homePage home = hub();
        View row = row(list(home, R.id.my_group_recycler, 1), 0);
        // Folds the row's hours, minutes and seconds fields into seconds. A team 150 minutes old
        // has 570 minutes, or 34,200 seconds, left.
        long shown = ((Long.parseLong(text(row, R.id.hours)) * 60) + Long.parseLong(text(row, R.id.minutes))) * 60
                + Long.parseLong(text(row, R.id.seconds));
        long left = (t.createdAt + 12 * ShopState.HOUR_MS - System.currentTimeMillis()) / 1000;
        // Ten seconds of slack covers the time that passes between rendering and this check.
        assertEquals(left, shown, 10);
        assertEquals("Order Not Yet Completed", text(row, R.id.title));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void liveListLoadsTheNextPageOnASwipeUp() {
        // Twelve live teams are more than the first page of ten rows, so the last two arrive with
        // the next page.
        for (int i = 0; i < 12; i++) team(user, "p2", 10);
        homePage home = hub();
        RecyclerView live = list(home, R.id.my_group_recycler, 10);
        long t0 = SystemClock.uptimeMillis();
        // A press near the bottom, dragged upward in 100-pixel steps to far above the list, is a
        // swipe large enough to reach the end and ask for the next page.
        live.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 300, 1100, 0));
        for (int y = 1000; y > -6000; y -= 100) live.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 10, MotionEvent.ACTION_MOVE, 300, y, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 20, MotionEvent.ACTION_UP, 300, -6000, 0));
        list(home, R.id.my_group_recycler, 12);
    }

    @Test
    public void expiredListLoadsTheNextPageAtItsEnd() {
        for (int i = 0; i < 12; i++) team(user, "p2", 13 * 60);
        homePage home = hub();
        // Scrolling far past the end of the expired list loads its next page, after which the list
        // holds all twelve teams.
        list(home, R.id.explore_verticle_recycler_view, 10).scrollBy(0, 100_000);
        list(home, R.id.explore_verticle_recycler_view, 12);
    }

    @Test
    public void createAgainStartsANewTeamOfTheProduct() {
        team(user, "p3", 13 * 60);
        homePage home = hub();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        // On an expired row, this button makes a new team for the same product and opens that
        // team's cart.
        row(list(home, R.id.explore_verticle_recycler_view, 1), 0).findViewById(R.id.sent_reminder_button).performClick();
        waitUntil("the new team", () -> nav.getCurrentDestination().getId() == R.id.moreInformations);
        // The new team's tag is read from the destination's arguments and looked up in the stub
        // state.
        ShopState.Team fresh = shop.state().team(nav.getBackStackEntry(R.id.moreInformations).getArguments().getString("teamTag"));
        assertEquals("live", fresh.status);
        assertEquals("p3", fresh.productId);
        assertEquals(user._id, fresh.members.get(0).memberId);
    }

    @Test
    public void creatorsInviteFallsBackWithoutWhatsApp() {
        team(user, "p1", 30);
        // With activity checking on, starting an activity that no installed app handles fails, so
        // the invite ends in the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        homePage home = hub();
        View row = row(list(home, R.id.my_group_recycler, 1), 0);
        assertEquals("Send Invite", text(row, R.id.sent_reminder_button));
        row.findViewById(R.id.button_layout).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberWithAPendingOrderIsSentToPlaceIt() {
        // Another user creates the team and this test's user joins with a pending order, so the
        // row offers Place Order.
        ShopState.Team t = team(newUser("Ravi"), "p1", 30);
        joined(t, user);
        homePage home = hub();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        View row = row(list(home, R.id.my_group_recycler, 1), 0);
        assertEquals("Place Order", text(row, R.id.sent_reminder_button));
        assertEquals("Ravi has completed the order.", text(row, R.id.join_team_memeber_name));
        row.findViewById(R.id.button_layout).performClick();
        assertEquals(R.id.moreInformations, nav.getCurrentDestination().getId());
        // The team cart receives the team's tag as its teamTag argument.
        assertEquals(t.tag, nav.getBackStackEntry(R.id.moreInformations).getArguments().getString("teamTag"));
    }

    @Test
    public void comingBackToTheHubListsEachTeamOnce() {
        team(user, "p1", 30);
        team(user, "p3", 13 * 60);
        // The controller is kept so that the activity can be paused and resumed later.
        ActivityController<homePage> started = Robolectric.buildActivity(homePage.class).setup();
        homePage home = started.get();
        home.findViewById(R.id.nav_group_buy).performClick();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        list(home, R.id.explore_verticle_recycler_view, 1);
        // Leaving the hub and popping back must not add the same teams again, and the live list is
        // checked to still have one row.
        nav.navigate(R.id.moreInformations);
        nav.popBackStack();
        list(home, R.id.my_group_recycler, 1);
        // The team added now appears after pause and resume. An expired count of two, not three,
        // shows that the reload did not repeat the first expired team.
        team(user, "p2", 14 * 60);
        started.pause().resume();
        list(home, R.id.explore_verticle_recycler_view, 2);
    }

    @Test
    public void teamBuyRouteWithoutATeamSelectsTheHubTab() {
        // The Navigate extra without a teamID leads to the hub and selects its bottom navigation
        // item.
        Intent intent = new Intent(context(), homePage.class).putExtra("Navigate", "TeamBuy");
        homePage home = Robolectric.buildActivity(homePage.class, intent).setup().get();
        assertEquals(R.id.nav_group_buy, Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertEquals(R.id.nav_group_buy, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }
}
