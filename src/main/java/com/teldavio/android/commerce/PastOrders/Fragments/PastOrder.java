/*
 * Shows past orders in a RecyclerView: onCreateView only inflates the layout, then onViewCreated
 * wires the list to a pastOrdersAdapter and gets a PastOrderViewModel scoped to this fragment.
 */
package com.teldavio.android.commerce.PastOrders.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.PastOrders.Fragments.Adapters.pastOrdersAdapter;
import com.teldavio.android.commerce.R;

/**
 * The past orders tab: a list of rows from pastOrdersAdapter, made as the Wishlist tab is.
 */
public class PastOrder extends Fragment {

    public PastOrderViewModel mViewModel;

    public RecyclerView recyclerView;
    public pastOrdersAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.past_order_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist only once the layout is inflated, so lookups happen here rather than in
        // onCreateView.
        recyclerView = (RecyclerView) view.findViewById(R.id.past_order_recycler_view);
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip relayouts of it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new pastOrdersAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // ViewModelProvider(this) ties the view model to the fragment, so it survives
        // configuration changes and is reused when the view is recreated.
        mViewModel = new ViewModelProvider(this).get(PastOrderViewModel.class);
    }
}
