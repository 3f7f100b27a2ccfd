/*
 * Hides the host activity's bottom navigation bar and toolbar slider layout whenever this fragment
 * builds its view, then inflates the settings layout. Nothing in this fragment makes those two
 * views visible again. The view model is fetched later, once the activity has been created.
 */
package com.teldavio.android.commerce.home.ui.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldavio.android.commerce.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class SettingsFragment extends Fragment {

    public SettingsViewModel mViewModel;
    public BottomNavigationView bottomNavigationView;
    public LinearLayout tabLayout;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so it outlives configuration changes but is not shared with the
        // activity.
        mViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabLayout = getActivity().findViewById(R.id.toolbar_slider_layout);
        bottomNavigationView=getActivity().findViewById(R.id.bottom_navigation);
        bottomNavigationView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        return inflater.inflate(R.layout.settings_fragment, container, false);
    }

}
