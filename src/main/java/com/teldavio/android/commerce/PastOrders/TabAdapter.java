/*
 * Supplies the past orders screen's pager with two fixed pages: position 0 gets a new PastOrder
 * fragment and every other position a new Wishlist, with the tab titles chosen by the same test.
 */
package com.teldavio.android.commerce.PastOrders;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teldavio.android.commerce.PastOrders.Fragments.PastOrder;
import com.teldavio.android.commerce.PastOrders.Fragments.Wishlist;

/**
 * The two tabs of the past orders screen: the past orders and the wishlist.
 */
public class TabAdapter extends FragmentPagerAdapter {

    public TabAdapter(FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the other page stays started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PastOrder();
        }
        return new Wishlist();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Past Orders" : "Wishlist";
    }
}
