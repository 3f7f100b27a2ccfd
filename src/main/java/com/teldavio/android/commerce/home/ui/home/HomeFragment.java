/*
 * Builds the home feed from several independent requests whose replies can arrive in any order.
 * Each reply that carries data becomes one homeAllModel, and addRow appends it to the shared rows
 * list, re-sorts that list and refreshes the single MainAdapter. Deals arrive as a list, and each
 * deal starts its own product request through loadDealProducts. The delivery-address heading is
 * read from SharedPreferences, and tapping it toggles an address list fetched on demand. Banner
 * taps return through IOnBannerClick and navigate to product details.
 */
package com.teldavio.android.commerce.home.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Address.data.model.AddAddressResponse;
import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.PriceDrop.Model.PriceDrop;
import com.teldavio.android.commerce.PriceDrop.Model.PriceDropViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.HomeBannerModel;
import com.teldavio.android.commerce.home.ui.home.data.Category.CategoryData;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.GoingAwaySoon;
import com.teldavio.android.commerce.home.ui.home.data.within2km.HomeProductData;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerAdapter.HomeLocationAdapter;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerAdapter.MainAdapter;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerModel.homeAllModel;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerModel.homeDealsResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home feed (nav_home): banners, categories, the price-drop strip and one product strip per
 * deal, each a homeAllModel row kept in weight order; above them the delivery address, which opens
 * the user's addresses to choose from.
 */
public class HomeFragment extends Fragment implements IOnBannerClick {
    /**
     * This is the list handed to MainAdapter; addRow adds to it, re-sorts it and then notifies
     * that adapter.
     */
    public final ArrayList<homeAllModel> rows = new ArrayList<>();
    public MainAdapter adapter;
    public RecyclerView addressList;
    public TextView deliveryAddress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliveryAddress = view.findViewById(R.id.home_delivery_address);
        addressList = view.findViewById(R.id.home_address_list);
        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        deliveryAddress.setOnClickListener(v -> toggleAddressView());
        // The stored address is shown as soon as the view exists, before any request is made.
        showDeliveryAddress();

        // The fragment instance, and so this final list, can outlive its view. Without clearing,
        // coming back to the fragment would duplicate every row when the requests below add their
        // rows again.
        rows.clear();
        RecyclerView feed = view.findViewById(R.id.home_feed);
        feed.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MainAdapter(getActivity(), rows, this);
        feed.setAdapter(adapter);

        HomeProductData productData = new HomeProductData(getContext());
        // Observing with the view's lifecycle owner stops replies from being delivered after the
        // view is destroyed.
        productData.getBanners().observe(getViewLifecycleOwner(), banners -> {
            if (banners.isSuccessful()) {
                addRow(new homeAllModel(null, null, null, banners.getResult(), 2, false, "Banners", 0, null));
            }
        });
        // Categories are added whenever a value arrives, with no success check.
        new CategoryData(getContext()).getAllCategories().observe(getViewLifecycleOwner(), categories ->
                addRow(new homeAllModel(categories, null, null, null, 0, false, "Categories", 1, null)));

        // The query asks for page 0 of PRICEDROP deals with a limit of 10.
        HashMap<String, String> priceDrop = new HashMap<>();
        priceDrop.put("dealType", "PRICEDROP");
        priceDrop.put("limit", "10");
        priceDrop.put("page", "0");
        // The view model is scoped to the activity, so it is shared with the activity's other
        // fragments and outlives this fragment's view.
        new ViewModelProvider(requireActivity()).get(PriceDropViewModel.class).getAllPriceDrop(priceDrop)
                .observe(getViewLifecycleOwner(), response -> {
                    PriceDrop body = response.body();
                    // The strip is added only when the HTTP call succeeded, the body reports
                    // success and the result list is non-empty.
                    if (response.isSuccessful() && body.getSuccessful() && !body.getAllPriceDropResult().isEmpty()) {
                        addRow(new homeAllModel(null, body.getAllPriceDropResult(), null, null, 3, false, "Price Drop Deals", 2, null));
                    }
                });

        productData.getDeals().observe(getViewLifecycleOwner(), deals -> {
            if (deals.isSuccessful()) {
                for (homeDealsResultModel deal : deals.getResult()) {
                    loadDealProducts(deal);
                }
            }
        });
    }

    /** One product strip per deal, placed after the fixed rows by the deal's rank. */
    public final void loadDealProducts(homeDealsResultModel deal) {
        // Each deal sends its own request, and the replies may return in any order, which is why
        // addRow sorts after each insert.
        APICall.getInstance().getProductsByDeals(deal.getUrl()).enqueue(new Callback<GoingAwaySoon>() {
            @Override
            public void onResponse(Call<GoingAwaySoon> call, Response<GoingAwaySoon> response) {
                // Retrofit callbacks are not tied to the view lifecycle, so isAdded drops a reply
                // that lands after the fragment has left its activity.
                if (response.isSuccessful() && isAdded() && !response.body().getProductResult().isEmpty()) {
                    // The eighth argument is 3 plus the deal's rank, which keeps deals after the
                    // fixed rows (0, 1 and 2); a rank of 2, for instance, gives 5.
                    addRow(new homeAllModel(null, null, response.body().getProductResult(), null, 1, false, deal.getName(), 3 + deal.getRank(), deal));
                }
            }

            @Override
            public void onFailure(Call<GoingAwaySoon> call, Throwable t) {
            }
        });
    }

    public final void addRow(homeAllModel row) {
        rows.add(row);
        // Sorting after every insert keeps the final order the same whatever order the replies
        // arrive in. notifyDataSetChanged then redraws the whole list.
        Collections.sort(rows, homeAllModel.comparator);
        adapter.notifyDataSetChanged();
    }

    /** Shows or hides the address chooser; the heading shows the delivery address chosen. */
    public void toggleAddressView() {
        // The stored address is read again on every tap, whether the list is being opened or
        // closed.
        showDeliveryAddress();
        // Closing a visible list needs no request; addresses are fetched only when the list is
        // opened.
        if (addressList.getVisibility() == View.VISIBLE) {
            addressList.setVisibility(View.GONE);
            return;
        }
        // When no user id is stored, this is an empty string, and the request is still sent with
        // it.
        String userId = requireContext().getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE).getString(getString(R.string.userId), "");
        APICall.getInstance().getAllAddress(userId).enqueue(new Callback<AddAddressResponse>() {
            @Override
            public void onResponse(Call<AddAddressResponse> call, Response<AddAddressResponse> response) {
                // A reply that arrives after the fragment is detached, or one that was not
                // successful, leaves the list hidden.
                if (!isAdded() || !response.isSuccessful()) {
                    return;
                }
                List<AddressModel> addresses = response.body().getAddressModel();
                // The adapter receives this fragment, plus 0 when no address came back and 1
                // otherwise.
                addressList.setAdapter(new HomeLocationAdapter(getContext(), addresses, HomeFragment.this, addresses.isEmpty() ? 0 : 1));
                addressList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<AddAddressResponse> call, Throwable t) {
            }
        });
    }

    public final void showDeliveryAddress() {
        SharedPreferences preferences = requireContext().getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE);
        String address = preferences.getString(getString(R.string.preference_delivery_address), null);
        // An absent preference reads as null, which shows the prompt instead of a "Deliver to:"
        // line.
        deliveryAddress.setText(address == null ? "Choose a delivery address" : "Deliver to: " + address);
    }

    @Override
    public void OnBannerClick(HomeBannerModel banner) {
        // only a product's banner names a product to show
        if (!"product".equals(banner.getType())) {
            return;
        }
        // setProductId rejects null, so a product banner without a product id throws
        // IllegalArgumentException here.
        Navigation.findNavController(requireView()).navigate(
                HomeFragmentDirections.actionNavHomeToProductDetails().setProductId(banner.getProductId()));
    }
}
