/*
 * Drives the past-orders screen as reached from the home drawer. A buyer is set up in the stub
 * shop, and the drawer's past-orders item starts the PastOrders activity. The test then reads the
 * list in each of its two tabs. A tab's list only has rows once the pager has been laid out, so
 * layout runs again after the tab switch.
 */
package com.teldavio.android.commerce.PastOrders;

import static com.teldavio.android.commerce.AppHarness.next;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.home.ui.MyOrders.MyOrdersTest.buyer;
import static com.teldavio.android.commerce.home.ui.MyOrders.MyOrdersTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** Past orders (O3): the activity from the drawer, with a past-orders tab and a wishlist tab. */
@RunWith(RobolectricTestRunner.class)
public class PastOrdersTest {

    @Test
    public void drawerOpensPastOrdersWithItsTwoTabs() {
        // Set up before homePage is built, so the screens it opens see this buyer.
        buyer(shop().state(), "Lata");
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.pastOrders, 0);
        PastOrders past = next(home, PastOrders.class);

        TabLayout tabs = past.findViewById(R.id.past_order_tab_layout);
        assertEquals("Past Orders", tabs.getTabAt(0).getText().toString());
        assertEquals("Wishlist", tabs.getTabAt(1).getText().toString());
        View pager = past.findViewById(R.id.past_order_view_pager);
        // Lays out the pager so its current page creates the list rows before visibleTexts reads
        // them.
        layout(pager);
        List<String> rows = visibleTexts(past.findViewById(R.id.past_order_recycler_view));
        // Passes only with at least two visible texts, each equal to "Order Again"; nCopies builds
        // a list of that many equal strings to compare against.
        assertTrue(rows.size() > 1 && rows.equals(Collections.nCopies(rows.size(), "Order Again")));

        tabs.getTabAt(1).select();
        layout(pager);
        List<String> wishes = visibleTexts(past.findViewById(R.id.wishlist_recycler_view));
        // Only the first two visible texts are pinned, so any further wishlist rows don't change
        // the result.
        assertEquals(List.of("Add to Cart", "Remove"), wishes.subList(0, 2));
    }
}
