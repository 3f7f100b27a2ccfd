package com.teldavio.android.commerce.MyCart;

import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

import org.robolectric.Robolectric;

import stubs.shop.ShopState;

/** What the cart, coupon, address and checkout tests share: a signed-in shopper on the home screen. */
public final class Screens {
    private Screens() {
    }

    /** A new registered user, signed in as the app stores one. */
    public static ShopState.User shopper(String phone) {
        ShopState state = shop().state();
        ShopState.User user = state.addUser(phone, "Meera", "meera@example.com", "secret123");
        signedIn(user, state.issueToken(user._id), false);
        return user;
    }

    public static ShopState.Address address(ShopState.User user, String apartment, String pincode, boolean isDefault) {
        ShopState.Address a = new ShopState.Address();
        a._id = "a-" + user._id + "-" + user.addresses.size();
        a.zoho_shipping_address_id = "Z" + a._id;
        a.fullName = user.name;
        a.house_no = "7";
        a.apartmentName = apartment;
        a.streetAddress = "1 Main Road";
        a.city = "Bengaluru";
        a.state = "Karnataka";
        a.pincode = pincode;
        a.phone = "9800000000";
        a.isDefault = isDefault;
        user.addresses.add(a);
        return a;
    }

    /** homePage, then the destination a user reaches by a link or a menu item. */
    public static homePage open(int destination, Bundle args) {
        homePage home = Robolectric.buildActivity(homePage.class).setup().get();
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(destination, args);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The row at this position, laid out as on a phone screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
