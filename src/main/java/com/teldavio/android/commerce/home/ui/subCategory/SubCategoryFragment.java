/*
 * Shows the subcategories of one category in a three-column grid, titled with the category name
 * taken from the navigation arguments. While it is on screen it hides the host activity's toolbar
 * slider and bottom navigation, and nothing here makes them visible again. The subcategory list
 * comes from the host activity, which must be homePage. That list is handed to the adapter
 * together with the category name and id, and the adapter handles taps.
 */
package com.teldavio.android.commerce.home.ui.subCategory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.SubCategory;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

public class SubCategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public subCategoryAdapter adapter;
    public TextView sub_category_text;
    public LinearLayout tabLayout;
    public BottomNavigationView bottomNavigationView;

    public SubCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);
        // These views belong to the activity's layout rather than this fragment's, so they are
        // looked up through getActivity(); the host must contain both ids before setVisibility is
        // called.
        tabLayout = (LinearLayout) getActivity().findViewById(R.id.toolbar_slider_layout);
        bottomNavigationView = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        bottomNavigationView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.sub_category_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true);
        sub_category_text = (TextView) view.findViewById(R.id.sub_category_text);
        // fromBundle throws if categoryName is absent, while a missing categoryId comes back as
        // the string "null".
        String cat = SubCategoryFragmentArgs.fromBundle(getArguments()).getCategoryName();
        sub_category_text.setText(cat);
        // The cast requires the host to be homePage; the adapter keeps a reference to the returned
        // list rather than a copy.
        loadData2(((homePage)getActivity()).getSubCategoryList(), cat,SubCategoryFragmentArgs.fromBundle(getArguments()).getCategoryId());
        return view;
    }

    /**
     * Must run after recyclerView is assigned in onCreateView; each call replaces the current
     * adapter.
     */
    public final void loadData2(List<SubCategory> list, String category,String catId) {
        adapter = new subCategoryAdapter(list, getContext(), category,catId);
        recyclerView.setAdapter(adapter);
    }
}
