/*
 * Hosts the past-order tabs. It installs the toolbar as the action bar and gives the view pager a
 * TabAdapter built on the support fragment manager. It then links the tab layout to the pager so
 * tabs and pages stay in step.
 */
package com.teldavio.android.commerce.PastOrders;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.teldavio.android.commerce.R;
import com.google.android.material.tabs.TabLayout;

public class PastOrders extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabAdapter tabAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_orders);

        Toolbar toolbar = (Toolbar) findViewById(R.id.past_order_toolbar);
        setSupportActionBar(toolbar);
        tabLayout = (TabLayout) findViewById(R.id.past_order_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.past_order_view_pager);
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // The tab layout takes its labels from the adapter's page titles and keeps tab selection
        // and pager position in sync both ways.
        tabLayout.setupWithViewPager(viewPager);

    }
}
