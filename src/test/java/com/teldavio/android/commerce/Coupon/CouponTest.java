/*
 * Drives the cart's coupon screens in Robolectric against the stub shop. Each test starts a fresh
 * shop, signs in a new shopper and opens homePage at a navigation destination through
 * Screens.open. The list test applies a listed coupon and removes it, checking both the shopper's
 * stored cartCoupon and the invoice. The typed-code test reads the shop's refusals from the latest
 * toast, and the team test opens the coupon list with team arguments. Screen changes after a click
 * or an apply are awaited with waitUntil, because the shop answers asynchronously.
 */
package com.teldavio.android.commerce.Coupon;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static com.teldavio.android.commerce.MyCart.Screens.open;
import static com.teldavio.android.commerce.MyCart.Screens.row;
import static com.teldavio.android.commerce.MyCart.Screens.shopper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.shop.ShopState;

/** C2: the coupons offered to a cart or a team, applied from the list or typed, and removed. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private static String text(homePage home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Reads the id of the navigation graph's current destination, which is how the tests tell the
     * coupon screen (cartCoupon) from the cart (myCart) or home (nav_home) after an apply.
     */
    private static int current(homePage home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /**
     * Waits until the coupon list exists, has an adapter and holds exactly count rows, then looks
     * it up again, since the lambda's reference does not leave it; a list that never reaches count
     * fails the wait.
     */
    private static RecyclerView couponsOf(homePage home, int count) {
        waitUntil("the coupons", () -> {
            RecyclerView list = home.findViewById(R.id.my_coupon_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return home.findViewById(R.id.my_coupon_recycler_view);
    }

    @Test
    public void listedCouponAppliesToTheCartAndIsRemoved() {
        shop();
        ShopState.User user = shopper("+919800000611");
        user.cart.put("p3", 1);
        homePage home = open(R.id.myCart, null);
        waitUntil("the cart", () -> home.findViewById(R.id.cart_scroll_view).isShown());
        String rs = context().getString(R.string.Rs);
        assertEquals(rs + " 499", text(home, R.id.invoice_order_total));

        home.findViewById(R.id.cart_coupon_apply_layout).performClick();
        RecyclerView coupons = couponsOf(home, 2);
        assertEquals("SAVE10", ((TextView) row(coupons, 0).findViewById(R.id.coupon_name)).getText().toString());
        assertEquals("FLAT50", ((TextView) row(coupons, 1).findViewById(R.id.coupon_name)).getText().toString());
        assertEquals("Use SAVE10 to get 10% off on your first Transaction. Maximum Discount Rs.100",
                ((TextView) row(coupons, 0).findViewById(R.id.my_coupon_about_disc)).getText().toString());
        // Applying from a row returns to the cart by itself; the wait needs both the destination
        // and the shown remove layout, since myCart can be current before its coupon row appears.
        row(coupons, 0).findViewById(R.id.apply_coupon).performClick();
        waitUntil("back on the cart with the coupon", () -> current(home) == R.id.myCart && home.findViewById(R.id.cart_coupon_remove_layout) != null
                && home.findViewById(R.id.cart_coupon_remove_layout).isShown());
        assertEquals("SAVE10", user.cartCoupon);
        assertEquals("SAVE10", text(home, R.id.coupon_code));
        // Ten percent of 499 is 49.9, under the stated Rs.100 cap; the total asserted next is 449,
        // so the order total is shown without the fraction.
        assertEquals(rs + " 49.9", text(home, R.id.invoice_item_coupon_discount));
        assertEquals(rs + " 449", text(home, R.id.invoice_order_total));

        // Removing clears cartCoupon to null, raises a toast, hides the discount line and brings
        // the total back to 499.
        home.findViewById(R.id.cart_cross_icon_tv).performClick();
        waitUntil("the coupon removed", () -> home.findViewById(R.id.cart_coupon_apply_layout).isShown());
        assertNull(user.cartCoupon);
        assertEquals("Coupon removed", ShadowToast.getTextOfLatestToast());
        assertFalse(home.findViewById(R.id.invoice_item_coupon_discount_view).isShown());
        assertEquals(rs + " 499", text(home, R.id.invoice_order_total));
    }

    @Test
    public void typedCodeIsCheckedByTheShop() {
        shop();
        ShopState.User user = shopper("+919800000612");
        user.cart.put("p1", 2);
        homePage home = open(R.id.myCart, null);
        waitUntil("the cart", () -> home.findViewById(R.id.cart_scroll_view).isShown());
        home.findViewById(R.id.cart_coupon_apply_layout).performClick();
        couponsOf(home, 2);
        EditText code = home.findViewById(R.id.getCouponCode);
        // Three spaces count as no code: the apply button stays disabled.
        code.setText("   ");
        assertFalse(home.findViewById(R.id.apply_button).isEnabled());

        code.setText("NOPE");
        home.findViewById(R.id.apply_button).performClick();
        waitUntil("an unknown code refused", () -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        // FLAT50 exists but two of p1 fall short of its minimum; the refusal quotes the code as
        // typed, and the screen stays on cartCoupon with nothing stored.
        code.setText("flat50");
        home.findViewById(R.id.apply_button).performClick();
        waitUntil("a code above the cart's value refused", () -> "Add items worth Rs 139 more to use flat50".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.cartCoupon, current(home));
        assertNull(user.cartCoupon);

        // Padding and lower case do not stop a valid code: it is stored as SAVE10 and the cart
        // total reads 364.
        code.setText(" save10 ");
        home.findViewById(R.id.apply_button).performClick();
        waitUntil("back on the cart", () -> current(home) == R.id.myCart && home.findViewById(R.id.invoice_order_total) != null
                && text(home, R.id.invoice_order_total).equals(context().getString(R.string.Rs) + " 364"));
        assertEquals("SAVE10", user.cartCoupon);
    }

    @Test
    public void teamCouponAppliesToTheTeam() {
        ShopState state = shop().state();
        ShopState.User user = shopper("+919800000613");
        // The team's tag goes to the coupon screen as teamId, and couponType TEAM selects team
        // coupons, so the list holds one.
        ShopState.Team team = state.newTeam("TEAMBUY", user, state.product("p3"), 1, 2);
        Bundle args = new Bundle();
        args.putString("couponType", "TEAM");
        args.putString("teamId", team.tag);
        homePage home = open(R.id.cartCoupon, args);
        RecyclerView coupons = couponsOf(home, 1);
        assertTrue(visibleTexts(coupons).contains("TEAM20"));
        row(coupons, 0).findViewById(R.id.apply_coupon).performClick();
        // A team coupon lands on the team's couponCode rather than the shopper's cart, and the app
        // goes to nav_home instead of the cart.
        waitUntil("the team's coupon", () -> "TEAM20".equals(team.couponCode) && current(home) == R.id.nav_home);
    }
}
