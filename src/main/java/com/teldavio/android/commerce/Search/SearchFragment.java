/*
 * Runs a product search when the keyboard's search action fires and shows the products in a
 * two-column grid. results is the list handed to the adapter when the view is built. Each usable
 * reply clears it, passes the new products to swapData and shows or hides the empty label. Failed
 * replies, unsuccessful replies and replies that arrive after the fragment is detached leave the
 * grid as it was.
 */
package com.teldavio.android.commerce.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.ui.products.Model.ProductList;
import com.teldavio.android.commerce.home.ui.products.Model.ProductListResult;
import com.teldavio.android.commerce.home.ui.products.productListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The search screen (destination searchActivity) the toolbar's search bar opens: the typed text is
 * sent on the keyboard's search action, and the products found show as product-list cards, which
 * open the product's details.
 */
public class SearchFragment extends Fragment {
    /**
     * Final, so the field always refers to the list given to the adapter's constructor.
     */
    public final List<ProductListResult> results = new ArrayList<>();
    public productListAdapter adapter;
    public TextView empty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        empty = view.findViewById(R.id.search_empty);
        RecyclerView list = view.findViewById(R.id.search_results);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new productListAdapter(results, getContext());
        list.setAdapter(adapter);
        EditText text = view.findViewById(R.id.search_text);
        text.setOnEditorActionListener((v, actionId, event) -> {
            // Any other editor action, and text that is blank after trimming, returns false, so
            // the event goes to the default handling and no request is sent.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || v.getText().toString().trim().isEmpty()) {
                return false;
            }
            // The trimmed text is the query, so "  shoes " searches for "shoes".
            search(v.getText().toString().trim());
            return true;
        });
    }

    public final void search(String query) {
        APICall.getInstance().getSearchProducts(query).enqueue(new Callback<ProductList>() {
            @Override
            public void onResponse(Call<ProductList> call, Response<ProductList> response) {
                // Checked in order: still added, HTTP success, then the body's own flag; any false
                // returns without touching the views.
                if (!isAdded() || !response.isSuccessful() || !response.body().getIsSuccessful()) {
                    return;
                }
                results.clear();
                adapter.swapData(response.body().getProductListResult());
                // The label follows whether results holds anything once swapData has run.
                empty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ProductList> call, Throwable t) {
            }
        });
    }
}
