/*
 * Robolectric tests drive the home activity against a stub shop whose state each test seeds or
 * reads directly. setUp adds a user, issues a token and signs in before any test builds homePage,
 * so the shell, feed and address picker show this user. Each test builds the activity, waits for
 * asynchronous replies with waitUntil and lays views out by hand so rows bind. It then clicks
 * views and idles the main looper before checking navigation destinations, toasts, shared
 * preferences and the stub's user record.
 */
package com.teldavio.android.commerce.home;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.login.loginPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** The home shell and its feed: drawer header, routing extras, feed rows, banners and the address picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ShopServer shop;
    private ShopState.User user;

    @Before
    public void setUp() {
        shop = shop();
        user = shop.state().addUser("+919811111111", "Kiran", "kiran@example.com", "secret123");
        // Signing in here, ahead of every buildActivity call, is what lets the drawer header show
        // this user's name.
        signedIn(user, shop.state().issueToken(user._id), false);
    }

    @Test
    public void shellShowsTheUserAndTheHomeBars() {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        assertEquals("Kiran", ((TextView) home.findViewById(R.id.nav_header_userName)).getText().toString());
        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        assertTrue(home.findViewById(R.id.home_toolbar_search).isShown());
        assertTrue(home.findViewById(R.id.bottom_navigation).isShown());
    }

    @Test
    public void navigateLoginOpensTheLoginScreen() {
        // The "Navigate" extra set to "login" must make home start the login screen at once.
        Intent intent = new Intent(context(), homePage.class).putExtra("Navigate", "login");
        homePage home = Robolectric.buildActivity(homePage.class, intent).setup().get();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(loginPage.class.getName(), started.getComponent().getClassName());
        // The expected phone number is the fixed value "123456", not the signed-in user's number.
        assertEquals("123456", started.getStringExtra("phoneNumber"));
    }

    /** The home feed, once every row is in, laid out on a screen tall enough for all of them. */
    private RecyclerView feed(homePage home) {
        RecyclerView feed = home.findViewById(R.id.home_feed);
        // The count is three fixed rows plus one per seeded deal, so with two deals it waits for
        // five items; checking earlier could see a partly filled feed.
        waitUntil("every feed row", () -> feed.getAdapter().getItemCount() == 3 + shop.state().deals.size());
        // An exact height of 20000 px makes RecyclerView lay out and bind every row, not only
        // those that fit one screen, so findViewById and visibleTexts reach all of them.
        feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 720, 20000);
        return feed;
    }

    @Test
    public void feedShowsBannersCategoriesPriceDropsAndDealsWithWishlistHearts() {
        RecyclerView feed = feed(Robolectric.buildActivity(homePage.class).setup().get());
        List<String> texts = visibleTexts(feed);
        assertEquals(shop.state().categories.get(0).name, texts.get(1));
        assertTrue(texts.contains("Price Drop Deals"));
        for (ShopState.Deal deal : shop.state().deals) {
            assertTrue(deal.name, texts.contains(deal.name));
        }

        // findViewById returns the first heart it meets in the laid-out feed; one click must add
        // exactly one item to the stub user's wishlist.
        feed.findViewById(R.id.single_product_item_add_to_wishlist).performClick();
        waitUntil("the confirmation", () -> "Item added to wishlist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user.wishlist.size());
    }

    @Test
    public void onlyAProductBannerOpensItsProduct() {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        ViewPager pager = feed(home).findViewById(R.id.home_banner_view_pager);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        // ViewPager children are not ordered by page position, so sorting by left edge puts page 0
        // first.
        pages.sort(Comparator.comparingInt(View::getLeft));
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);

        pages.get(1).performClick(); // the seed's category banner
        // Idling runs whatever the click posted to the main looper before the destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
        pages.get(0).performClick(); // its product banner
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.productDetails, nav.getCurrentDestination().getId());
        // The product banner must pass its product's id, here p3, as the productId argument.
        assertEquals("p3", nav.getBackStackEntry(R.id.productDetails).getArguments().getString("productId"));

        // Back on home the feed is built again from its replies, each row once
        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = feed(home);
        // Once the feed is full again, 500 ms of wall time pass so any late or repeated reply
        // would have landed; the count must still be exactly three plus the deal count, with no
        // duplicate rows.
        long settled = System.currentTimeMillis() + 500;
        waitUntil("the replies to settle", () -> System.currentTimeMillis() > settled);
        assertEquals(3 + shop.state().deals.size(), again.getAdapter().getItemCount());
    }

    @Test
    public void bannersScrollOnAfterTheRowComesBackIntoView() {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        ViewPager pager = feed(home).findViewById(R.id.home_banner_view_pager);
        // Removing the pager from its row and adding it back at the same index detaches and
        // reattaches it, as scrolling the row out of view and back does.
        ViewGroup row = (ViewGroup) pager.getParent();
        int at = row.indexOfChild(pager);
        row.removeView(pager);
        row.addView(pager, at);
        // The expected page wraps to 0 after the last; with three pages and the pager on page 2,
        // next is 0.
        int next = (pager.getCurrentItem() + 1) % pager.getAdapter().getCount();
        // Eight seconds of main-looper time must be enough for the pager to advance on its own
        // after reattaching.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(next, pager.getCurrentItem());
    }

    @Test
    public void choosingAnAddressMakesItTheDeliveryAddress() {
        // The address is added before the activity is built, so the picker's list holds it at
        // position 0.
        ShopState.Address address = new ShopState.Address();
        address._id = "a-home-1";
        address.fullName = "Kiran";
        address.apartmentName = "Lake View";
        address.streetAddress = "12 MG Road";
        address.city = "Pune";
        address.state = "Maharashtra";
        address.pincode = "411001";
        address.phone = "9811111111";
        user.addresses.add(address);

        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        TextView heading = home.findViewById(R.id.home_delivery_address);
        heading.performClick();
        RecyclerView choices = home.findViewById(R.id.home_address_list);
        waitUntil("the address list", choices::isShown);
        // measure(0, 0) passes UNSPECIFIED specs; the following layout creates the holder for
        // position 0 so its row can be clicked.
        choices.measure(0, 0);
        choices.layout(0, 0, 720, 1000);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();

        SharedPreferences prefs = context().getSharedPreferences(context().getString(R.string.userData), 0);
        // The saved address joins apartment, street, city and state with commas and adds the
        // pincode after a hyphen; the pincode is also stored on its own.
        assertEquals("Lake View, 12 MG Road, Pune, Maharashtra-411001", prefs.getString(context().getString(R.string.preference_delivery_address), null));
        assertEquals("411001", prefs.getString(context().getString(R.string.preference_pincode), null));
        // The heading shows that string after "Deliver to: ", and the list hides once a choice is
        // made.
        assertEquals("Deliver to: Lake View, 12 MG Road, Pune, Maharashtra-411001", heading.getText().toString());
        assertFalse(choices.isShown());
    }
}
