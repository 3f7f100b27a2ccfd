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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.login.loginPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** The home shell and its feed: drawer header, routing extras, feed rows and the address picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ShopServer shop;
    private ShopState.User user;

    @Before
    public void setUp() {
        shop = shop();
        user = shop.state().addUser("+919811111111", "Kiran", "kiran@example.com", "secret123");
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
        Intent intent = new Intent(context(), homePage.class).putExtra("Navigate", "login");
        homePage home = Robolectric.buildActivity(homePage.class, intent).setup().get();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(loginPage.class.getName(), started.getComponent().getClassName());
        assertEquals("123456", started.getStringExtra("phoneNumber"));
    }

    @Test
    public void feedShowsBannersCategoriesPriceDropsAndDeals() {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.home_feed);
        int rows = 3 + shop.state().deals.size();
        waitUntil("every feed row", () -> feed.getAdapter().getItemCount() == rows);
        feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 720, 20000);
        List<String> texts = visibleTexts(feed);
        assertEquals(shop.state().categories.get(0).name, texts.get(1));
        assertTrue(texts.contains("Price Drop Deals"));
        for (ShopState.Deal deal : shop.state().deals) {
            assertTrue(deal.name, texts.contains(deal.name));
        }
    }

    @Test
    public void choosingAnAddressMakesItTheDeliveryAddress() {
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
        choices.measure(0, 0);
        choices.layout(0, 0, 720, 1000);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();

        SharedPreferences prefs = context().getSharedPreferences(context().getString(R.string.userData), 0);
        assertEquals("Lake View, 12 MG Road, Pune, Maharashtra-411001", prefs.getString(context().getString(R.string.preference_delivery_address), null));
        assertEquals("411001", prefs.getString(context().getString(R.string.preference_pincode), null));
        assertEquals("Deliver to: Lake View, 12 MG Road, Pune, Maharashtra-411001", heading.getText().toString());
        assertFalse(choices.isShown());
    }
}
