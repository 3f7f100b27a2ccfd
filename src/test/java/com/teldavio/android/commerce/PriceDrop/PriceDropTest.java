/*
 * Exercises the price-drop flow of homePage against the stub shop, with a freshly signed-in user
 * in each test. A test reaches a deal in one of three ways: through the drawer, by navigating
 * straight to a destination with a dealId argument, or by starting homePage with an InviteUser
 * intent that carries a team tag. Shop answers arrive asynchronously, so they are awaited with
 * waitUntil on a view's text, a toast or a dialog. Results are checked on screen and in the shop
 * state's teams, which dropTeam seeds and dropTeamsOf counts.
 */
package com.teldavio.android.commerce.PriceDrop;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.leaveBeforeTheShopAnswers;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.login.loginPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** Price-drop deals: the list and its countdowns, a deal's details and grab, the share screen, and a friend's drop. */
@RunWith(RobolectricTestRunner.class)
public class PriceDropTest {
    /**
     * Static, so it keeps counting across test instances; setUp increments it before use, so the
     * first user gets +919700000001 and each later one a different four-digit suffix.
     */
    private static int phones;
    private ShopServer shop;
    private ShopState.User user;

    @Before
    public void setUp() {
        shop = shop();
        user = shop.state().addUser("+91970000" + String.format("%04d", ++phones), "Meera", "meera@example.com", "secret123");
        // The false here is the flag that aGuestIsSentToSignInWithoutDropping passes as true for
        // its guest.
        signedIn(user, shop.state().issueToken(user._id), false);
    }

    private static NavController nav(homePage home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment);
    }

    /** The text of a view on the screen, or "" while the screen is not shown yet. */
    private static String text(homePage home, int id) {
        TextView view = home.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Opens a deal's details directly through the nav graph, skipping the list, and returns only
     * once the product name has loaded, so callers can tap at once.
     */
    private homePage details(String dealId) {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        Bundle args = new Bundle();
        args.putString("dealId", dealId);
        nav(home).navigate(R.id.priceDropDetailsFragment, args);
        waitUntil("the deal", () -> !text(home, R.id.prodcut_name).isEmpty());
        return home;
    }

    private ShopState.Team dropTeam(ShopState.User creator) {
        // A PRICEDROP team owned by creator on product p7, then tied to deal pd1 so it matches the
        // details screen the tests open for pd1.
        ShopState.Team team = shop.state().newTeam("PRICEDROP", creator, shop.state().product("p7"), 1, 4);
        team.dealId = "pd1";
        return team;
    }

    private long dropTeamsOf(ShopState.User u) {
        // Counts only PRICEDROP teams owned by u, so teams of other kinds or owners don't move the
        // asserted counts.
        return shop.state().teams.values().stream().filter(t -> "PRICEDROP".equals(t.teamType) && u._id.equals(t.userId)).count();
    }

    /** "%2dd: %02dh: %02dm: %02ds" back to seconds. */
    private static long secondsOf(String countdown) {
        // Every run of non-digits becomes one space, e.g. " 1d: 02h: 03m: 04s" gives "1 02 03 04",
        // then ((1*24+2)*60+3)*60+4 = 93784 seconds.
        String[] f = countdown.replaceAll("[^0-9]+", " ").trim().split(" ");
        return ((Long.parseLong(f[0]) * 24 + Long.parseLong(f[1])) * 60 + Long.parseLong(f[2])) * 60 + Long.parseLong(f[3]);
    }

    @Test
    public void drawerDealsToDetailsPincodeAndGrab() {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_priceDrop, 0);
        waitUntil("the deals", () -> home.findViewById(R.id.recyclerViewRow) != null);
        RecyclerView deals = home.findViewById(R.id.recyclerViewRow);
        waitUntil("the deals", () -> deals.getAdapter().getItemCount() == 1);
        // A RecyclerView under Robolectric has no size yet, so it is measured and laid out at
        // 720x2000 to bind row 0 before its view holder is asked for.
        deals.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        deals.layout(0, 0, 720, 2000);
        View row = deals.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Floor Cleaner 1 l", ((TextView) row.findViewById(R.id.product_name)).getText().toString());
        ShopState.PriceDropDeal deal = shop.state().priceDrops.get(0);
        // The expected time left runs to the deal's end plus the shop's WINDOW_MS, not to endAt
        // alone; the 30-second delta below absorbs the time between rendering the row and this
        // read.
        long left = (deal.endAt + ShopState.WINDOW_MS - System.currentTimeMillis()) / 1000;
        assertEquals(left, secondsOf(((TextView) row.findViewById(R.id.timeTV)).getText().toString()), 30);

        row.performClick();
        waitUntil("the deal", () -> !text(home, R.id.prodcut_name).isEmpty());
        assertEquals("Save Rs. 249", text(home, R.id.save_text));
        ((EditText) home.findViewById(R.id.zip_code)).setText("560034");
        home.findViewById(R.id.pincode_button).performClick();
        waitUntil("the pincode check", () -> !text(home, R.id.check_text).isEmpty());
        assertEquals("Delivered within 2 days", text(home, R.id.check_text));

        home.findViewById(R.id.grabDealButton).performClick();
        waitUntil("the grabbed deal", () -> !text(home, R.id.invite_text).isEmpty());
        assertEquals("Invite 3 friends to \"Drop the Price\" for you", text(home, R.id.invite_text));
        // Grabbing creates exactly one PRICEDROP team for the user.
        assertEquals(1, dropTeamsOf(user));
    }

    @Test
    public void anEndedDealCountsZeroAndCannotBeGrabbed() {
        homePage home = details("pd2");
        // The details timer shows unpadded fields, unlike the list's countdown, so an ended deal
        // reads exactly as below.
        assertEquals("0d:0h:0m:0s", text(home, R.id.deal_timer));
        assertFalse(home.findViewById(R.id.grabDealButton).isEnabled());
    }

    @Test
    public void aDealThatIsGoneSaysSoAndLeavesTheScreenFree() {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        Bundle args = new Bundle();
        args.putString("dealId", "pd-gone");
        nav(home).navigate(R.id.priceDropDetailsFragment, args);
        waitUntil("the answer", () -> "Deal not found".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed load the loading dialog must be closed, or the screen would stay
        // blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anInviteToATeamThatIsGoneSaysSoOnDropping() {
        Intent intent = new Intent(context(), homePage.class).putExtra("Navigate", "InviteUser").putExtra("teamID", "gone");
        homePage home = Robolectric.buildActivity(homePage.class, intent).setup().get();
        // The dialog closing means the team lookup has answered, so the tap below acts on a
        // settled screen.
        waitUntil("the team's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.grabDealButton).performClick();
        waitUntil("the refusal", () -> "Team not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSecondLiveDropIsRefused() {
        // The user already owns a live drop team, so the grab below must be refused and the count
        // must stay at one.
        dropTeam(user);
        homePage home = details("pd1");
        home.findViewById(R.id.grabDealButton).performClick();
        waitUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("You already have a live Price Drop deal", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the user on the details screen rather than moving on.
        assertEquals(R.id.priceDropDetailsFragment, nav(home).getCurrentDestination().getId());
        assertEquals(1, dropTeamsOf(user));
    }

    @Test
    public void shareScreenInvitesWithTheTeamsTag() {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        Bundle args = new Bundle();
        args.putString("dealId", "pd1");
        nav(home).navigate(R.id.pricDropAddressFragment, args);
        waitUntil("the team", () -> !text(home, R.id.invite_text).isEmpty());
        // The team the share screen made for the user; its tag is what the invite link must carry.
        String tag = shop.state().teams.values().stream().filter(t -> user._id.equals(t.userId)).findFirst().get().tag;

        home.findViewById(R.id.sendInviteButton).performClick();
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals("com.whatsapp", invite.getPackage());
        // %3D is the URL-encoded '=', so the link ends with the referrer parameter utm_tag=<tag>.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("&referrer=utm_tag%3D" + tag));
        home.findViewById(R.id.shareToggle).performClick();
        // The toggle shows the same link text that the invite sent.
        assertEquals(invite.getStringExtra(Intent.EXTRA_TEXT), text(home, R.id.share_link));
        home.findViewById(R.id.homeButton).performClick();
        assertEquals(R.id.nav_home, nav(home).getCurrentDestination().getId());

        // once that team has ended, a new one is answered after the shopper has left the screen
        shop.state().team(tag).createdAt -= 13 * ShopState.HOUR_MS;
        // The second count shows the new team was still created, even though the screen was left
        // before the shop answered.
        leaveBeforeTheShopAnswers(home, () -> nav(home).navigate(R.id.pricDropAddressFragment, args));
        assertEquals(2, dropTeamsOf(user));
    }

    /**
     * Opens homePage the way an invite link does, with Navigate=InviteUser and the team's tag, and
     * waits until the help text naming the team's owner has loaded.
     */
    private homePage invited(ShopState.Team team) {
        Intent intent = new Intent(context(), homePage.class).putExtra("Navigate", "InviteUser").putExtra("teamID", team.tag);
        homePage home = Robolectric.buildActivity(homePage.class, intent).setup().get();
        waitUntil("the team", () -> text(home, R.id.help).startsWith("Help Nila get this product"));
        return home;
    }

    @Test
    public void friendDropsThePriceAndIsThanked() {
        ShopState.Team team = dropTeam(shop.state().addUser("+919844444444", "Nila", "nila@example.com", "secret123"));
        homePage home = invited(team);
        home.findViewById(R.id.grabDealButton).performClick();
        waitUntil("the thanks", () -> !text(home, R.id.thanks_text).isEmpty());
        assertEquals("You dropped the price of Floor Cleaner 1 l to Rs. 166.00", text(home, R.id.thanks_text));
        // The signed-in user must now be a member of the team with orderStatus "dropped".
        assertTrue(team.members.stream().anyMatch(m -> user._id.equals(m.memberId) && "dropped".equals(m.orderStatus)));

        home.findViewById(R.id.goToDealButton).performClick();
        waitUntil("the deal", () -> !text(home, R.id.prodcut_name).isEmpty());
        assertEquals("Floor Cleaner 1 l", text(home, R.id.prodcut_name));
    }

    @Test
    public void aGuestIsSentToSignInWithoutDropping() {
        ShopState.User guest = shop.state().addUser(null, "Guest", null, "secret123");
        // Reuses the counter so this guest id differs from one run of the test to the next within
        // the JVM.
        guest.guestId = "guest-" + phones;
        signedIn(guest, shop.state().issueToken(guest._id), true);
        ShopState.Team team = dropTeam(shop.state().addUser("+919855555555", "Nila", "nila@example.com", "secret123"));
        homePage home = invited(team);
        home.findViewById(R.id.grabDealButton).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(loginPage.class.getName(), login.getComponent().getClassName());
        // The team's tag travels to loginPage under the teamTag extra.
        assertEquals(team.tag, login.getStringExtra("teamTag"));
        // Waits a second of wall time, so any join request the tap may have sent has had time to
        // land before the member count is read.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil("any join to land", () -> System.currentTimeMillis() > settled);
        // Only the one existing member remains, so the guest was not added.
        assertEquals(1, team.members.size());
    }
}
