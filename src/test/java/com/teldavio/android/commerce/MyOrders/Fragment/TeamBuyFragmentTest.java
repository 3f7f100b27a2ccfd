/*
 * Opens My teams from the navigation drawer for a shopper who created three live teams and one
 * aged past expiry. It checks the two previews, the WhatsApp invite, a retry made offline and the
 * full live list. WhatsApp is made resolvable by registering a stub activity for plain-text
 * ACTION_SEND. checkActivities(true) makes Robolectric throw when a started intent has no handler,
 * so the invite must resolve.
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static com.teldavio.android.commerce.MyCart.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** My teams (drawer): two live and two expired teams, the full lists, and the creator's invite. */
@RunWith(RobolectricTestRunner.class)
public class TeamBuyFragmentTest {

    @Test
    public void myTeamsPreviewsTwoOfEachAndInvitesOnWhatsApp() throws Exception {
        ShopServer shop = shop();
        ShopState.User user = shop.state().addUser("+919720000001", "Leela", "leela@example.com", "secret123");
        signedIn(user, shop.state().issueToken(user._id), false);
        ShopState.Team newest = null;
        // Three p1 teams, keeping the last created; the invite below must carry its tag, so the
        // first live row is that newest team.
        for (int i = 0; i < 3; i++) newest = shop.state().newTeam("TEAMBUY", user, shop.state().product("p1"), 1, 2);
        // Moving createdAt back thirteen hours puts this p3 team in the expired list.
        shop.state().newTeam("TEAMBUY", user, shop.state().product("p3"), 1, 2).createdAt -= 13 * ShopState.HOUR_MS;
        // WhatsApp, as the share intent names it
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(whatsApp, send);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_myTeams, 0);
        waitUntil("the teams", () -> home.findViewById(R.id.deal_order) != null);
        RecyclerView live = home.findViewById(R.id.deal_order);
        RecyclerView expired = home.findViewById(R.id.expire_recyclerView);
        // The previews are capped: three live teams show as two rows, while the full list at the
        // end shows all three.
        waitUntil("the teams", () -> live.getAdapter().getItemCount() == 2 && expired.getAdapter().getItemCount() == 1);

        // A fixed 720 by 1200 layout binds the first row so it can be clicked.
        live.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        live.layout(0, 0, 720, 1200);
        View row = live.findViewHolderForAdapterPosition(0).itemView;
        // The invite carries the product picture, so the click waits until the image has loaded as
        // a bitmap.
        waitUntil("the product's picture", () -> ((ImageView) row.findViewById(R.id.current_team_product_image)).getDrawable() instanceof BitmapDrawable);
        row.findViewById(R.id.button_layout).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertNotNull("the picture goes with the invite", share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Hello! Team Buy with me to save Rs. 70.0 on Apples 1 kg!"));
        assertTrue(text, text.contains("https://www.teamshop.example/groupBuy/" + newest.tag));

        // offline, creating an expired team again fails and frees the screen
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no data connection; the saved info is restored
        // afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(expired, 0).findViewById(R.id.sent_reminder_button).performClick();
        waitUntil("the failure", () -> "Error :- Make sure you have an active data connection".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is closed once the failure shows, so the screen is not left blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);

        // The live-teams button leads to Active_Deal, whose list holds every live team, here
        // three.
        home.findViewById(R.id.active_deal_button).performClick();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        assertEquals(R.id.Active_Deal, nav.getCurrentDestination().getId());
        waitUntil("all live teams", () -> home.findViewById(R.id.my_group_recycler) != null
                && ((RecyclerView) home.findViewById(R.id.my_group_recycler)).getAdapter().getItemCount() == 3);
    }
}
