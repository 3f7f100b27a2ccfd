/*
 * Maps tab positions 0, 1 and 2 to a new fragment and a tab title for a three-page
 * FragmentPagerAdapter.
 */
package com.teldavio.android.commerce.home.ui.teamBuy;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teldavio.android.commerce.home.ui.MyOrders.MyOrdersFrg;
import com.teldavio.android.commerce.home.ui.teamBuy.Frgments.MyTeamExpiredFragment;
import com.teldavio.android.commerce.home.ui.teamBuy.Frgments.MyTeamFragment;

/** The group-buy hub's pages: the user's live teams, expired teams and orders, with their tab titles. */
public class viewPagerAdapter extends FragmentPagerAdapter {

    public viewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 gets the orders page, so this switch and the one in
        // getPageTitle must stay in the same order.
        return position == 0 ? new MyTeamFragment() : position == 1 ? new MyTeamExpiredFragment() : new MyOrdersFrg();
    }

    @Override
    public int getCount() {
        // The count must match the three branches in getItem and getPageTitle; raising it alone
        // would repeat the orders page.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Live Teams" : position == 1 ? "Expired Teams" : "My Orders";
    }
}
