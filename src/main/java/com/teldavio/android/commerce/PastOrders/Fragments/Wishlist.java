/*
 * Shows the wishlist. onCreateView inflates the layout, then onViewCreated sets up the recycler
 * view with a vertical LinearLayoutManager and a WishlistAdapter built from the fragment's
 * context. onActivityCreated later obtains a WishlistViewModel scoped to this fragment.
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

import com.teldavio.android.commerce.PastOrders.Fragments.Adapters.WishlistAdapter;
import com.teldavio.android.commerce.R;

public class Wishlist extends Fragment {

    public WishlistViewModel mViewModel;

    public RecyclerView recyclerView;
    public WishlistAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wishlist_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.wishlist_recycler_view);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WishlistAdapter(getContext());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping the provider to this fragment means the same view model instance is returned
        // across configuration changes of this fragment.
        mViewModel = new ViewModelProvider(this).get(WishlistViewModel.class);
    }

}
