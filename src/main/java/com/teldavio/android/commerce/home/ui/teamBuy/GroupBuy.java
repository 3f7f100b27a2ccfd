/*
 * Hosts the team-buy screen: a tab strip bound to a view pager whose pages come from
 * viewPagerAdapter. On view creation it hides the activity's search box and toolbar slider, shows
 * the bottom navigation bar, and wires the pager to the tabs. The nav controller is looked up from
 * the nav host in the activity held by homePage.homeActivity.
 */
package com.teldavio.android.commerce.home.ui.teamBuy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public class GroupBuy extends Fragment {

    public NavController navController;

    public ViewPager viewPager;
    public TabLayout fragTab;
    public viewPagerAdapter adapter;
    public LinearLayout toolbarSliderLayour;
    public String cartNumberCount = "";
    public BottomNavigationView bottomNavigationView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_group_buy, container, false);
        // Read from the static home activity rather than from this fragment, so it needs
        // homePage.homeActivity to be set before this screen is shown.
        navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the activity-level search box while this screen is shown; requireActivity throws
        // if the fragment is not attached.
        requireActivity().findViewById(R.id.home_toolbar_search).setVisibility(View.GONE);

        initializeUI(view);
    }

    private void initializeUI(View v) {
        navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
        bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
        bottomNavigationView.setVisibility(View.VISIBLE);
        toolbarSliderLayour = getActivity().findViewById(R.id.toolbar_slider_layout);
        toolbarSliderLayour.setVisibility(View.GONE);

        fragTab = v.findViewById(R.id.tab_layout);
        viewPager = v.findViewById(R.id.group_buy_pager);

        // The child fragment manager puts the pages' fragments under this fragment, so they follow
        // its lifecycle rather than the activity's.
        adapter = new viewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager fills the tabs from the adapter's page titles and keeps tab selection
        // and pager position in step, so it must run after setAdapter.
        fragTab.setupWithViewPager(viewPager);

    }

}
