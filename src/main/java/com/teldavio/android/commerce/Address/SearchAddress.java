/*
 * When the view is created, the fragment loads apartments through AddAddressViewModel, puts an
 * "Others" entry first and builds a new adapter on every emission. The options menu sets up a
 * SearchView whose text changes feed the adapter's filter, so typing before the data arrives
 * filters nothing. A tap on a row arrives through OnAddressSelected, which stores the choice and
 * goes back; closing the SearchView also goes back.
 */
package com.teldavio.android.commerce.Address;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Address.Adapter.AdapterSearchAddress;
import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.Address.data.model.AllAddressResponse;
import com.teldavio.android.commerce.Interfaces.ISearchAddress;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;

import java.util.List;

/**
 * Lists addresses and filters them through the toolbar SearchView. Choosing one stores it in
 * SharedPrefManager and then calls navController.navigateUp().
 */
public class SearchAddress extends Fragment implements ISearchAddress {
    public SearchView searchView;
    public RecyclerView mRecyclerView;
    public AddAddressViewModel viewModel;
    public AdapterSearchAddress adapter;
    /**
     * This is resolved once the fragment's view has been created, from the view inside
     * nav_host_fragment.
     */
    public NavController navController;

    @Override
    public void OnAddressSelected(AddressModel data) {
        // The stored model may be the "Others" entry, with an empty street address.
        SharedPrefManager.getInstance(getContext()).setSearchAddress(data);
        // searchView exists only once onCreateOptionsMenu has run.
        if (searchView != null) {
            searchView.setFocusableInTouchMode(false);
            searchView.clearFocus();
        }

        navController.navigateUp();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu would not run, and no SearchView
        // would exist.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_bar, menu);
        MenuItem searchItem = menu.findItem(R.id.search);

        SearchManager mSearchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setBackgroundResource(R.drawable.search_background);
        // Each keystroke refilters the adapter; returning false leaves the SearchView's own
        // handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if(adapter!=null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        // The searchable configuration is taken from the host activity's component.
        SearchableInfo info = mSearchManager.getSearchableInfo(getActivity().getComponentName());
        searchView.setSearchableInfo(info);
        searchView.setQueryHint("Search Address");
        searchView.setQuery("", true);
        searchView.setFocusable(true);
        // The SearchView opens expanded and asks for focus, so the field is ready for typing as
        // soon as the screen shows.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // Closing the search leaves the screen, as a selection does.
                navController.navigateUp();
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frg_search_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.search_address_rv);
        // Scoped to this fragment, the ViewModel survives configuration changes but is not shared
        // with other fragments.
        viewModel = new ViewModelProvider(this).get(AddAddressViewModel.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed.
        viewModel.getAllApartments().observe(getViewLifecycleOwner(), new Observer<AllAddressResponse>() {
            @Override
            public void onChanged(AllAddressResponse allAddressResponse) {

                // The result list is changed in place, so the "Others" entry is added to the list
                // the response returned.
                List<AddressModel> aList = allAddressResponse.getResult();
                AddressModel data = new AddressModel();
                data.setApartmentName("Others");
                data.setStreetAddress("");
                // At index 0 "Others" is always listed first, and because it is in mData, queries
                // such as "oth" also match it.
                aList.add(0, data);
                // A new adapter shows the full list, so text already in the SearchView is not
                // reapplied until it changes again.
                adapter = new AdapterSearchAddress(getContext(), aList, SearchAddress.this);
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }


}
