/*
 * Exercises the catalog screens hosted by homePage's navigation graph, with a signed-in stub user
 * and a homePage built in setUp. Screens are reached by taps, nav() navigations, drawer menu
 * actions or bottom tab selections. screen() idles the main looper and returns the nav host's
 * primary fragment, so each call reflects the latest navigation. Lists fill asynchronously from
 * the stub server, so list() and feed() poll for an exact row count. lay() forces a 720-pixel-wide
 * measure and layout, so a RecyclerView binds the view holders that row() clicks. Cart, wishlist
 * and team changes are checked directly on the stub's state objects.
 */
package com.teldavio.android.commerce.home;

import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.visibleTexts;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.ComingSoonFrg;
import com.teldavio.android.commerce.home.ui.ProductDetails.ProductDetails;
import com.teldavio.android.commerce.home.ui.ProductDetails.Fragments.MoreInformations;
import com.teldavio.android.commerce.home.ui.Reward.RewardFragment;
import com.teldavio.android.commerce.home.ui.WebView;
import com.teldavio.android.commerce.home.ui.notifiy.NotifyFragment;
import com.teldavio.android.commerce.home.ui.wallet.WalletFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** The catalog from the home shell: categories, lists, search, product details, team start, info screens. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    private ShopServer shop;
    private ShopState.User user;
    private homePage home;

    @Before
    public void setUp() {
        shop = shop();
        user = shop.state().addUser("+919822222222", "Asha", "asha@example.com", "secret123");
        signedIn(user, shop.state().issueToken(user._id), false);
        home = Robolectric.buildActivity(homePage.class).setup().get();
    }

    /**
     * Looked up from the activity on each call, so it is always the controller of the current
     * host.
     */
    private NavController nav() {
        return Navigation.findNavController(home, R.id.nav_host_fragment);
    }

    private Fragment screen() {
        // Idling first lets pending fragment transactions from the last click or navigation commit
        // before the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void lay(View view, int height) {
        // Exact specs give the view a fixed size; without a layout pass a RecyclerView in a test
        // has no size and binds no rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    private static RecyclerView list(Fragment screen, int id, int rows) {
        RecyclerView list = screen.requireView().findViewById(id);
        // Polls for an exact count, so a list holding more rows than expected keeps waiting
        // instead of passing.
        waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A 4000-pixel height binds the wanted position; findViewHolderForAdapterPosition returns
        // null for an unbound one, and reading itemView would then throw.
        lay(list, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /** Product details once the product has loaded. */
    private ProductDetails details(String productId) {
        Bundle args = new Bundle();
        args.putString("productId", productId);
        // Navigates with the productId argument and waits until the stub product's name is shown,
        // so fields filled from the loaded product are ready.
        nav().navigate(R.id.productDetails, args);
        ProductDetails details = (ProductDetails) screen();
        String name = shop.state().product(productId).name;
        waitUntil("the product", () -> text(details, R.id.product_desc_name).equals(name));
        return details;
    }

    private RecyclerView feed() {
        RecyclerView feed = home.findViewById(R.id.home_feed);
        // The feed holds three fixed rows plus one per deal in the stub state; two deals, for
        // example, give five rows.
        waitUntil("every feed row", () -> feed.getAdapter().getItemCount() == 3 + shop.state().deals.size());
        // 20000 pixels tall so every feed row, with its nested lists, is bound.
        lay(feed, 20000);
        return feed;
    }

    /**
     * Runs the drawer item's action as if it were tapped, without opening the drawer.
     */
    private void drawer(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void categoryTileLeadsToSubcategoriesProductsAndDetails() {
        RecyclerView categories = feed().findViewById(R.id.categoriesRecyclerView);
        // Position 0 of the categories strip opens that category's subcategory list.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment subCategories = screen();
        RecyclerView subs = list(subCategories, R.id.sub_category_recycler, 2);
        lay(subs, 2000);
        assertTrue(visibleTexts(subs).containsAll(Arrays.asList("Fresh Fruits", "Fresh Vegetables")));
        // The bottom bar is hidden while the subcategory screen is shown.
        assertFalse(home.findViewById(R.id.bottom_navigation).isShown());

        row(subs, 0).performClick();
        Fragment products = screen();
        assertEquals("Fresh Fruits", text(products, R.id.productList_text));
        row(list(products, R.id.productListRecycler, 1), 0).performClick();

        ProductDetails details = (ProductDetails) screen();
        waitUntil("the details", () -> text(details, R.id.product_desc_name).equals("Apples 1 kg"));
        assertEquals("Rs. 150", text(details, R.id.product_desc_price));
        assertEquals("Buy Together @ Rs. 150\n 31.82% OFF", text(details, R.id.product_desc_bottom_group_buy_textView));
        assertEquals("Green Basket Stores", text(details, R.id.product_desc_catalog_seller));
    }

    @Test
    public void productListLoadsTenAtATimeAndTheNextPageOnScrollingToTheEnd() {
        // The fourth stub category gets a new subcategory with twelve products, so paging shows:
        // ten arrive first and two on the next page.
        ShopState.Category household = shop.state().categories.get(3);
        ShopState.SubCategory shelf = new ShopState.SubCategory();
        shelf._id = "sc-paging";
        shelf.name = "Paging Shelf";
        household.subCategory.add(shelf);
        for (int i = 1; i <= 12; i++) {
            ShopState.Product p = new ShopState.Product();
            p._id = "pp" + i;
            p.name = "Sponge " + i;
            p.description = "A sponge";
            p.category = household._id;
            p.subCategory = shelf._id;
            p.seller = "s2";
            p.price = p.mrp = 10;
            p.stock = 5;
            p.dealTypes = new ArrayList<>();
            shop.state().products.add(p);
        }
        Bundle args = new Bundle();
        args.putString("categoryName", household.name);
        args.putString("subCategoryName", shelf.name);
        nav().navigate(R.id.productList, args);

        RecyclerView products = list(screen(), R.id.productListRecycler, 10);
        // At 600 pixels only some rows are on screen; scrolling to position 9 and laying out again
        // brings the last loaded row into view, which is what requests the next page.
        lay(products, 600);
        assertEquals(10, products.getAdapter().getItemCount());
        products.scrollToPosition(9);
        lay(products, 600);
        waitUntil("the second page", () -> products.getAdapter().getItemCount() == 12);
    }

    @Test
    public void dealSeeAllListsTheDealsProductsAndOpensOne() {
        // findViewById returns the first match in the feed, so this is the see-all of the first
        // deal row; its header names that deal.
        feed().findViewById(R.id.itemRecyclerSeeAll).performClick();
        Fragment deal = screen();
        assertEquals("Trending now", text(deal, R.id.general_productList_header));
        RecyclerView products = list(deal, R.id.generalProductListRecycler, 2);
        assertTrue(visibleTexts(row(products, 0)).contains("Apples 1 kg"));

        row(products, 0).performClick();
        ProductDetails details = (ProductDetails) screen();
        waitUntil("the details", () -> text(details, R.id.product_desc_name).equals("Apples 1 kg"));
    }

    @Test
    public void searchFindsProductsAndOpensOne() {
        home.findViewById(R.id.home_toolbar_search).performClick();
        Fragment search = screen();
        assertEquals("Search", home.getSupportActionBar().getTitle().toString());
        EditText query = search.requireView().findViewById(R.id.search_text);
        // Setting the text and sending IME_ACTION_SEARCH through onEditorAction acts as the
        // keyboard's search key would.
        query.setText("rice");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = list(search, R.id.search_results, 1);
        assertTrue(visibleTexts(row(results, 0)).contains("Basmati Rice 5 kg"));

        row(results, 0).performClick();
        ProductDetails details = (ProductDetails) screen();
        waitUntil("the details", () -> text(details, R.id.product_desc_name).equals("Basmati Rice 5 kg"));
    }

    @Test
    public void wishlistToggleOnACardAddsAndRemovesTheProduct() {
        feed().findViewById(R.id.itemRecyclerSeeAll).performClick();
        // The wishlist toggle on the first product card; the same view is clicked twice to add and
        // then remove.
        View wish = row(list(screen(), R.id.generalProductListRecycler, 2), 0).findViewById(R.id.single_product_item_add_to_wishlist);

        wish.performClick();
        waitUntil("the confirmation", () -> "Item added to wishlist".equals(ShadowToast.getTextOfLatestToast()));
        // p1 is the product on that first card, so the server's wishlist for the user now holds
        // it.
        assertTrue(user.wishlist.contains("p1"));
        wish.performClick();
        waitUntil("the removal", () -> "Item removed from wishlist".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.wishlist.isEmpty());
    }

    @Test
    public void pincodeCheckTellsWhetherTheProductIsDelivered() {
        ProductDetails details = details("p1");
        TextView answer = details.requireView().findViewById(R.id.check_text);
        // The pincode field and button are fields on the fragment, so the test drives them
        // directly.
        details.pinCodeEditText.setText("560034");
        details.pincodeButton.performClick();
        waitUntil("delivery", () -> answer.getText().toString().equals("Delivered within 2 days"));
        // isValidPinCode follows the last server answer: true for a delivered pincode, false after
        // a refused one.
        assertTrue(details.isValidPinCode);

        details.pinCodeEditText.setText("110001");
        details.pincodeButton.performClick();
        waitUntil("no delivery", () -> answer.getText().toString().equals("Sorry! This product cannot be delivered to this location."));
        assertEquals(Color.RED, answer.getCurrentTextColor());
        assertFalse(details.isValidPinCode);
    }

    @Test
    public void pincodeShorterThanSixDigitsIsNotSent() throws InterruptedException {
        ProductDetails details = details("p1");
        details.pinCodeEditText.setText("11000");
        details.pincodeButton.performClick();
        // A short sleep and then an idle give any reply time to arrive; the answer text staying
        // empty shows that none was displayed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(details, R.id.check_text));
        assertFalse(details.isValidPinCode);
    }

    @Test
    public void addToCartPutsTheProductInTheCartAndCountsIt() {
        // The cart already holds two of p3, so adding one p4 should make the badge read 3, the sum
        // of quantities.
        user.cart.put("p3", 2);
        ProductDetails details = details("p4");
        details.product_desc_single_buy_button.performClick();
        // mCountTv may still be null until the badge exists, so the null check comes first.
        waitUntil("the badge", () -> details.mCountTv != null && "3".equals(details.mCountTv.getText().toString()));
        assertEquals(Integer.valueOf(1), user.cart.get("p4"));
        assertEquals("Product is added to cart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productOfAnotherSellerAsksBeforeReplacingTheCart() {
        user.cart.put("p6", 2);
        ProductDetails details = details("p4");
        // Waits until the seller of the current cart has loaded, so the click below can be
        // compared against it.
        waitUntil("the cart's seller", () -> details.productSellerName.equals("Green Basket Stores"));

        details.product_desc_single_buy_button.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Replace cart item?", ((TextView) ask.findViewById(R.id.alert_dialog_popup_text)).getText().toString());
        // Cancel closes the dialog and leaves the cart untouched; OK on the second try replaces
        // the cart with p4 alone.
        ask.findViewById(R.id.alert_dialog_popup_cancel_button).performClick();
        assertFalse(ask.isShowing());
        assertEquals("[p6]", user.cart.keySet().toString());

        details.product_desc_single_buy_button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_popup_ok_button).performClick();
        waitUntil("the replaced cart", () -> user.cart.keySet().toString().equals("[p4]"));
    }

    @Test
    public void buyTogetherStartsATeamAndOpensItsCart() {
        ProductDetails details = details("p1");
        // Buy together creates a team on the server and moves to the team's screen.
        details.productDescGroupBuy.performClick();
        waitUntil("the team's screen", () -> screen() instanceof MoreInformations);
        Fragment team = screen();
        waitUntil("the team's cart", () -> text(team, R.id.more_info_quantity).equals("1"));
        assertEquals("Apples 1 kg", text(team, R.id.more_info_product_name));
        assertEquals("1 of 2 members", text(team, R.id.more_info_team_size));
        // The screen's teamTag names the team the server created, which is then checked for its
        // owner.
        ShopState.Team created = shop.state().team(((MoreInformations) team).teamTag);
        assertEquals(user._id, created.userId);

        // The increment button changes the team's quantity on the server as well as the label.
        team.requireView().findViewById(R.id.more_info_increment).performClick();
        waitUntil("two in the team", () -> text(team, R.id.more_info_quantity).equals("2"));
        assertEquals(2, created.quantity);
    }

    @Test
    public void exploreTabsNotificationIconListsNotificationsTenAtATime() {
        // Twelve notifications for this user, so the first page holds ten and the second page two.
        for (int i = 1; i <= 12; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("_id", "n-" + user._id + "-" + i);
            n.addProperty("notification_message", "Note " + i);
            n.addProperty("userId", user._id);
            shop.state().notifications.add(n);
        }
        home.bottomNavigationView.setSelectedItemId(R.id.nav_explore);
        assertEquals("Explore", home.getSupportActionBar().getTitle().toString());
        assertTrue(home.findViewById(R.id.bottom_navigation).isShown());
        // Called only to idle, so the tab's fragment is in place before the toolbar menu item is
        // clicked.
        screen();
        shadowOf(home).clickMenuItem(R.id.toolbar_notification);

        NotifyFragment notes = (NotifyFragment) screen();
        RecyclerView rows = list(notes, R.id.my_orders_rv, 10);
        // Newest first: the top row is Note 12, the last one added, and after paging Note 1 sits
        // at index 11.
        assertEquals("Note 12", visibleTexts(row(rows, 0)).get(0));
        lay(rows, 300);
        // Scrolling far past the end of a 300-pixel list reaches its last row, which triggers the
        // next page.
        rows.scrollBy(0, 3000);
        waitUntil("the next page", () -> rows.getAdapter().getItemCount() == 12);
        assertEquals("Note 1", notes.mData.get(11).getNotification_message());
    }

    @Test
    public void contactUsShowsTheShopsMessage() {
        drawer(R.id.nav_contact_us);
        Fragment contact = screen();
        // The expected text is read from the stub's settings, so the screen must show whatever the
        // server serves.
        String message = shop.state().settings.get("contactUsMessage").getAsString();
        waitUntil("the message", () -> text(contact, R.id.Email_text).equals(message));
    }

    @Test
    public void helpOpensThePrivacyPolicyPageInTheWebView() {
        drawer(R.id.help);
        screen().requireView().findViewById(R.id.help_privacy_policy_card).performClick();
        WebView page = (WebView) screen();
        assertEquals("Privacy Policy", home.getSupportActionBar().getTitle().toString());
        // The page URL is built on the stub's base URL, so the policy page loads from the same
        // server as the API.
        String url = shadowOf(page.mWebView).getLastLoadedUrl();
        assertEquals(shop.baseUrl() + "privacy-policy.html", url);
    }

    @Test
    public void infoScreensOpenFromTheDrawerAndTheRewardTab() {
        // Each drawer action replaces the current screen: settings opens the coming-soon
        // placeholder, wallet the wallet screen.
        drawer(R.id.nav_setting);
        assertTrue(screen() instanceof ComingSoonFrg);
        assertTrue(visibleTexts(screen().requireView()).contains("Coming soon"));
        drawer(R.id.nav_wallet);
        assertTrue(screen() instanceof WalletFragment);
        assertEquals("Wallet", home.getSupportActionBar().getTitle().toString());

        // On the reward tab the toolbar search stays shown.
        home.bottomNavigationView.setSelectedItemId(R.id.nav_bottom_reward);
        assertTrue(screen() instanceof RewardFragment);
        assertTrue(home.findViewById(R.id.home_toolbar_search).isShown());
    }
}
