/*
 * Tests the wishlist opened from the drawer for a signed-in user whose server-side wishlist holds
 * the stub shop's first two products. It checks the toolbar title and each row's texts. It then
 * removes the first row and adds the remaining product to the cart, checking the toast and the
 * stub server's user record after each step.
 */
package com.teldavio.android.commerce.home.ui.WishList;

import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** The wishlist from the drawer: its rows, removing one, adding one to the cart. */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {

    @Test
    public void wishlistListsRemovesAndAddsToCart() {
        ShopServer shop = shop();
        ShopState.User user = shop.state().addUser("+919844444444", "Mira", "mira@example.com", "secret123");
        signedIn(user, shop.state().issueToken(user._id), false);
        ShopState.Product first = shop.state().products.get(0);
        ShopState.Product second = shop.state().products.get(1);
        // The ids go into the server's wishlist before the activity starts, so the first load
        // returns two rows.
        user.wishlist.addAll(Arrays.asList(first._id, second._id));

        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_wishlist, 0);
        // The list view and its adapter appear only after loading, so the view's presence is
        // checked before its rows are counted.
        waitUntil("the wishlist", () -> home.findViewById(R.id.wish_list_rv) != null
                && ((RecyclerView) home.findViewById(R.id.wish_list_rv)).getAdapter().getItemCount() == 2);
        RecyclerView list = home.findViewById(R.id.wish_list_rv);
        assertEquals("Wishlist", home.getSupportActionBar().getTitle().toString());
        // Laying the list out at a fixed size creates the view holders that the row lookups and
        // visibleTexts read.
        list.layout(0, 0, 720, 1280);
        assertEquals(Arrays.asList(first.name, "Rs." + first.price, "Remove", "Add to cart",
                second.name, "Rs." + second.price, "Remove", "Add to cart"), visibleTexts(list));

        // Position 0 is the first product; removing it leaves only the second product, both in the
        // list and in the server's wishlist.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wish_list_remove_btn).performClick();
        waitUntil("the removal", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Item removed from wishlist", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(second._id), user.wishlist);

        // Laid out again so that position 0 is bound to the remaining product before its button is
        // clicked.
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wish_list_order_now_btn).performClick();
        waitUntil("the cart", () -> "Product is added to cart".equals(ShadowToast.getTextOfLatestToast()));
        // The cart maps product ids to quantities, and a single add gives a quantity of one.
        assertEquals(Integer.valueOf(1), user.cart.get(second._id));
    }
}
