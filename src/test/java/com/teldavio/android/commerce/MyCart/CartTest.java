/*
 * Checks the cart screen and the older TeamBuyCart activity under Robolectric. The cart tests seed
 * the stub shop's user.cart map, open homePage at myCart and click inside rows laid out by
 * Screens.row. They read results both from the screen and from the shop's state, which records
 * what the app sent. Steps the shop answers are awaited with waitUntil, while refusals the app
 * makes without the shop are asserted at once.
 */
package com.teldavio.android.commerce.MyCart;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.next;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.leaveBeforeTheShopAnswers;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static com.teldavio.android.commerce.MyCart.Screens.open;
import static com.teldavio.android.commerce.MyCart.Screens.row;
import static com.teldavio.android.commerce.MyCart.Screens.shopper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.GreetUser.GreetForTeamBuy;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.shop.ShopState;

/** C1: the cart list, its steppers, remove with confirmation, the wishlist toggle and the badge; T5: the legacy team cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private static String text(homePage home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void cartListsStepsWishlistsAndRemoves() {
        shop();
        ShopState.User user = shopper("+919800000601");
        user.cart.put("p1", 2);
        user.cart.put("p2", 1);
        homePage home = open(R.id.myCart, null);
        RecyclerView list = home.findViewById(R.id.my_cart_recycler_view);
        waitUntil("the cart rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        String rs = context().getString(R.string.Rs);
        // The badge counts quantities, 2 of p1 plus 1 of p2, not rows.
        assertEquals("3", SharedPrefManager.getInstance(context()).getCartItemNumber());
        assertEquals(rs + " 490", text(home, R.id.invoice_item_total));
        assertEquals(rs + " 40", text(home, R.id.invoice_item_shipping_charge));
        assertEquals(rs + " 440", text(home, R.id.invoice_order_total));

        // Stepping p1 from 2 to 3 raises the order total from 440 to 580, so one more p1 adds 140;
        // the wait checks both the shop's cart and the shown invoice.
        row(list, 0).findViewById(R.id.my_cart_single_increment_button).performClick();
        waitUntil("three apples", () -> user.cart.get("p1") == 3 && text(home, R.id.invoice_order_total).equals(rs + " 580"));
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.my_cart_single_count)).getText().toString());
        row(list, 0).findViewById(R.id.my_cart_single_decrement_button).performClick();
        waitUntil("two apples again", () -> user.cart.get("p1") == 2 && text(home, R.id.invoice_order_total).equals(rs + " 440"));

        // The same control adds to and removes from the wishlist, and the row's checkbox follows
        // the shop's list.
        View wish = row(list, 0).findViewById(R.id.my_cart_single_add_to_wishlist);
        wish.performClick();
        waitUntil("apples on the wishlist", () -> user.wishlist.contains("p1"));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.my_cart_wish_list_icon)).isChecked());
        row(list, 0).findViewById(R.id.my_cart_single_add_to_wishlist).performClick();
        waitUntil("apples off the wishlist", () -> !user.wishlist.contains("p1"));

        row(list, 1).findViewById(R.id.my_cart_single_delete_button).performClick();
        // Removal asks for confirmation; only the dialog's OK sends it, after which the list
        // shrinks to one row and the dialog is closed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to remove this item?", ((TextView) confirm.findViewById(R.id.alert_dialog_popup_text)).getText().toString());
        confirm.findViewById(R.id.alert_dialog_popup_ok_button).performClick();
        waitUntil("tomatoes removed", () -> !user.cart.containsKey("p2") && list.getAdapter().getItemCount() == 1);
        assertFalse(confirm.isShowing());

        // the shop answers a step after the shopper has left the cart
        leaveBeforeTheShopAnswers(home, () -> row(list, 0).findViewById(R.id.my_cart_single_increment_button).performClick());
        // The step sent just before leaving still reaches the shop, taking p1 from 2 to 3 though
        // the cart screen is gone.
        assertEquals(Integer.valueOf(3), user.cart.get("p1"));
    }

    @Test
    public void quantityStaysWithinTheLimits() {
        shop();
        ShopState.User user = shopper("+919800000602");
        user.cart.put("p1", 5);  // the most of p1 one order may hold
        user.cart.put("p2", 20); // the app's own ceiling
        user.cart.put("p6", 1);
        homePage home = open(R.id.myCart, null);
        RecyclerView list = home.findViewById(R.id.my_cart_recycler_view);
        waitUntil("the cart rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // Row 1 is p2 already at 20; the toast is asserted without waiting, so the app refuses
        // this step itself.
        row(list, 1).findViewById(R.id.my_cart_single_increment_button).performClick();
        assertEquals("This is the maximum quantity of this item you can add to this order", ShadowToast.getTextOfLatestToast());
        // Row 2 holds one p6, and stepping below one is refused the same way, on the device.
        row(list, 2).findViewById(R.id.my_cart_single_decrement_button).performClick();
        assertEquals("Product count can't be zero", ShadowToast.getTextOfLatestToast());
        // p1 at 5 passes the app's own check and is refused by the shop, so this toast must be
        // awaited; all three quantities stay unchanged.
        row(list, 0).findViewById(R.id.my_cart_single_increment_button).performClick();
        waitUntil("the shop's refusal", () -> "You can order at most 5 of this item".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(5), user.cart.get("p1"));
        assertEquals(Integer.valueOf(20), user.cart.get("p2"));
        assertEquals(Integer.valueOf(1), user.cart.get("p6"));
    }

    @Test
    public void legacyTeamCartGreetsThenGoesHome() {
        shop();
        shopper("+919800000603");
        TeamBuyCart cart = Robolectric.buildActivity(TeamBuyCart.class).setup().get();
        // Placing the order finishes the legacy cart and starts GreetForTeamBuy.
        cart.findViewById(R.id.my_cart_place_order_button).performClick();
        assertTrue(cart.isFinishing());
        GreetForTeamBuy greet = next(cart, GreetForTeamBuy.class);
        // The greeting moves on to homePage only after the main looper has been idled for two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(greet, homePage.class);
        assertTrue(greet.isFinishing());
    }
}
