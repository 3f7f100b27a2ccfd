/*
 * Fragment that lists the products of one category and subcategory in a two-column grid, fetching
 * ten at a time as the user scrolls, with a cart count badge in the toolbar and a filter panel
 * that can be opened and closed. onCreateView reads the navigation arguments, attaches the adapter
 * to an empty list and requests page 0; the scroll listener requests the following pages, and
 * every result is appended to that same list. onResume calls getCartCount, which writes the badge
 * view found in onCreateOptionsMenu and also stores the count in SharedPrefManager.
 * toggleVisibillity switches between the grid and the filter panel according to isFilterListOpen.
 */
package com.teldavio.android.commerce.home.ui.products;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyCartResponse;
import com.teldavio.android.commerce.MyCart.Models.MyCartViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.products.Adapter.FilterAdapter;
import com.teldavio.android.commerce.home.ui.products.Model.ProductListResult;
import com.teldavio.android.commerce.home.ui.products.Model.filter_main_model;
import com.teldavio.android.commerce.home.ui.products.Model.filter_single_item;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class productList extends Fragment {

    public RecyclerView recyclerView;
    public TextView category_text;
    public View filterLayout;
    public TextView filter;
    public RecyclerView filter_recycler;
    public FilterAdapter filterAdapter;
    public ArrayList<filter_main_model> filterMainModelArrayList;
    public TextView filter_clear;
    public TextView filter_done;
    /**
     * True while the filter panel is showing; in that state the product grid is hidden.
     */
    public Boolean isFilterListOpen = false;
    public productListAdapter adapter;
    public List<ProductListResult> list;
    public NavController navController;
    public ProductListViewModel viewModel;
    public com.teldavio.android.commerce.MyCart.Models.MyCartViewModel viewModelcart;

    /**
     * Scratch values taken from the grid layout manager on every scroll event, used only for the
     * end-of-list check.
     */
    public int pastVisibleItems, visibleItemCount, totalItemCount;
    /**
     * Allows a page request. It is cleared when a request is sent and set again only when the user
     * starts a new drag, so one drag produces at most one further request.
     */
    public boolean loading = true;
    /**
     * Zero-based page number sent as "page": 0 for the first request, then incremented before each
     * later request.
     */
    public int mCurrentPageIndex = 0;

    public productList() {
    }

    public BottomNavigationView bottomNavigationView;
    public LinearLayout tabLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would not run and the cart badge would never be
        // set up.
        setHasOptionsMenu(true);
        // hide the home tab strip and bottom navigation while the product list is shown
        tabLayout = (LinearLayout) getActivity().findViewById(R.id.toolbar_slider_layout);
        bottomNavigationView = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        bottomNavigationView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both this menu item and the badge button set up in onCreateOptionsMenu lead to the cart
        // destination.
        if (item.getItemId() == R.id.toolbar_cart) {
            this.navController.navigate(R.id.myCart, null, null);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    public TextView mCountTv;
    public ImageButton mImageBtn;
    public MenuItem mCartIconMenuItem;



    /**
     * Copy of the last total computed by getCartCount, kept as a string.
     */
    public String cartNumberCount = "";

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cart_menu, menu);
        mCartIconMenuItem = menu.findItem(R.id.toolbar_cart);
        // The badge text and its button live inside the menu item's custom action view.
        View actionView = mCartIconMenuItem.getActionView();
        if (actionView != null) {
            mCountTv = (TextView) actionView.findViewById(R.id.count_tv_layout);
            mImageBtn = (ImageButton) actionView.findViewById(R.id.image_btn_layout);
        }
        // hide the cart badge when there is no stored item count
        if ("".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber())
                || "0".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber())) {
            mCountTv.setVisibility(View.GONE);
        } else {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
        }
        // The custom action view takes the tap itself, so it needs its own listener to reach the
        // cart.
        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.myCart, null, null);
            }
        });
    }

    /**
     * Fetches the cart and sets the badge to the sum of quantities; for example, items with
     * quantities 2 and 3 give "5". An empty cart stores "0" and hides the badge.
     */
    public final void getCartCount(@NonNull Context context) {
        // The cart model is scoped to this fragment, not shared with the activity.
        this.viewModelcart = (new ViewModelProvider(this)).get(MyCartViewModel.class);
        // This callback only logs the raw HTTP response; the badge is updated from the LiveData
        // observer below, which is bound to the view lifecycle.
        this.viewModelcart.getAllCartLiveData(SharedPrefManager.getInstance(context).getUserId(), new IMyCartResponse() {
            public void OnResponse(@NonNull Response<AllCart> response) {
                Log.e("Error:", "-=> " + response.code());
                Log.e("Error:", "-=> " + response.message());
                if (response.errorBody() != null) {
                    Log.e("CartResponseError", String.valueOf(response.errorBody()));
                }

            }
        }).observe(this.getViewLifecycleOwner(), new Observer<AllCart>() {
            public void onChanged(@NonNull AllCart allCart) {
                if (allCart.getIsSuccessful()) {
                    if (allCart.getRecords() > 0) {
                        int totalQuantity = 0;

                        for(int i = 0; i < allCart.getAllCartResult().getProducts().size(); ++i) {
                            // Quantities come as strings; a value that is not a number makes
                            // Integer.valueOf throw NumberFormatException.
                            int count = Integer.valueOf(allCart.getAllCartResult().getProducts().get(i).getQuantity());
                            totalQuantity += count;
                        }

                        // Saving the total lets onCreateOptionsMenu show it at once the next time,
                        // before a new fetch comes back.
                        SharedPrefManager.getInstance(productList.this.getContext()).saveCartItemNumber(String.valueOf(totalQuantity));
                        productList.this.cartNumberCount = String.valueOf(totalQuantity);
                        productList.this.mCountTv.setText(SharedPrefManager.getInstance(productList.this.getContext()).getCartItemNumber());
                        productList.this.mCountTv.setVisibility(View.VISIBLE);
                    } else {
                        SharedPrefManager.getInstance(productList.this.getContext()).saveCartItemNumber("0");
                        productList.this.mCountTv.setVisibility(View.GONE);
                        Log.d("cart Item", "No Item In Cart");
                    }
                } else {
                    Log.d("cart Item", "cartEmpaty");
                }

            }
        });
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resolved once the activity holding the nav host has been created.
        navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
        // Inflate the layout for this fragment
        loading = true;
        // Paging starts over with every new view, because the list and the adapter below are also
        // rebuilt empty.
        mCurrentPageIndex =0;
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.productListRecycler);
        // The grid has two columns; the layout manager's positions count items, not rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize (true);

        category_text = (TextView) view.findViewById(R.id.productList_text);
        filter = (TextView) view.findViewById(R.id.productList_filter);
        filter_recycler = (RecyclerView) view.findViewById(R.id.filter_recycler_view);
        filter_clear = (TextView) view.findViewById(R.id.filter_clear_filter_text);
        filter_done = (TextView) view.findViewById(R.id.filter_done_text);

        filterLayout = (View) view.findViewById(R.id.product_list_drop_down);

        filter_recycler.setHasFixedSize(true);
        filter_recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        String category;
        // If no category argument is given, category is null, and the query still carries the
        // "category" key with a null value.
        if(productListArgs.fromBundle(getArguments()).getCategoryName() != null){
            category = productListArgs.fromBundle(getArguments()).getCategoryName();
        }else {
            category = null;
        }

        String subCategory = productListArgs.fromBundle(getArguments()).getSubCategoryName();
        // The subcategory name doubles as the screen title.
        category_text.setText(productListArgs.fromBundle(getArguments()).getSubCategoryName());

        // The adapter keeps this same list, so swapData in the adapter appends to it.
        list = new ArrayList<>();
        adapter = new productListAdapter(list, getContext());

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Starting a drag makes paging possible again after the previous request.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    loading = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Example: with 10 items loaded, 6 on screen and the first visible at position 4,
                // 6 + 4 = 10 >= 10, so the next page is requested.
                visibleItemCount=mLayoutManager.getChildCount();
                totalItemCount=mLayoutManager.getItemCount();
                pastVisibleItems=mLayoutManager.findFirstVisibleItemPosition();

                // load the next page once the end of the list is reached
                if (loading)
                {
                    // When the list is empty the first visible position is -1, so the sum stays
                    // below the item count and nothing is requested.
                    if ( (visibleItemCount + pastVisibleItems) >= totalItemCount)
                    {
                        loading = false;
                        // The index goes up before the request, so a request that fails or comes
                        // back empty still moves on to the next page.
                        mCurrentPageIndex++;
                        try {
                            // Exceptions thrown while the request is being set up are only logged;
                            // loading stays false until the next drag.
                            getProducts(category, subCategory, mCurrentPageIndex);
                        }
                        catch(Exception e){
                            Log.e("productList Error : ", String.valueOf(e.getMessage()));
                        }
                    }
                }
            }
        });

        try {
            // The first request always asks for page 0.
            getProducts(category, subCategory,mCurrentPageIndex);
        }
        catch(Exception e){
            Log.e("productList Error : ", String.valueOf(e.getMessage()));
        }

        // isFilterListOpen is not reset here, so a recreated view shows the panel in the state it
        // was last left.
        toggleVisibillity();

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter label opens and closes the panel; Done always closes it.
                isFilterListOpen = !isFilterListOpen;
                toggleVisibillity();
            }
        });

        filter_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFilterListOpen = false;
                toggleVisibillity();
            }
        });


        // Fills the filter panel with fixed groups.
        loadDummyDataInFilterList();

        return view;
    }
    public void onResume() {
        // The cart is fetched again on every resume, so the badge shows changes made on other
        // screens.
        this.getCartCount(this.getContext());
        super.onResume();
    }


    /**
     * Shows either the product grid or the filter panel, never both, and sets the arrow on the
     * filter label to point up while the panel is open and down while it is closed.
     */
    public final void toggleVisibillity(){
        // open filter list when clicked at filter button top of the product list
        if (isFilterListOpen){
            filter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            recyclerView.setVisibility(View.GONE);
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            recyclerView.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for one page of at most ten products in the given category and subcategory for the
     * current user; the results reach the adapter through the observer below.
     */
    public final void getProducts(String category, String subCategory, int mCurrentPage){
        HashMap<String, Object> query = new HashMap<>();
        query.put("category",category);
        query.put("subCategory",subCategory);
        query.put("userId",SharedPrefManager.getInstance(this.getContext()).getUserId());
        query.put("limit",10);
        query.put("page",mCurrentPage);


        // The model is bound to the activity and the observer to this fragment's view. Each call
        // adds another observer on the LiveData returned for that query.
        viewModel = new ViewModelProvider(getActivity()).get(ProductListViewModel.class);
        viewModel.getProductList(query).observe(getViewLifecycleOwner(), new Observer<List<ProductListResult>>() {
            @Override
            public void onChanged(List<ProductListResult> productListResults) {
                // A null result is ignored; any other result is appended, so a LiveData that emits
                // again adds its items again.
                if(productListResults != null) {
                    adapter.swapData(productListResults);
                }
            }
        });
    }

    /**
     * Builds six filter groups, and all of them share one sortByList object. The first and last
     * groups have the same "SORT BY" title.
     */
    public final void loadDummyDataInFilterList() {
        filterMainModelArrayList = new ArrayList<>();

        ArrayList<filter_single_item> sortByList = new ArrayList<>();
        sortByList.add(new filter_single_item("Price High to low",false,"1"));
        sortByList.add(new filter_single_item("Popularity",false,"1"));
        sortByList.add(new filter_single_item("Rating",false,"1"));
        sortByList.add(new filter_single_item("Price Low to high",false,"1"));
        sortByList.add(new filter_single_item("Newly Arrived",false,"1"));
        filter_main_model specialities = new filter_main_model("SORT BY",sortByList);
        filter_main_model specialitie = new filter_main_model("SPECIALITY",sortByList);
        filter_main_model discount = new filter_main_model("DISCOUNT",sortByList);
        filter_main_model brand = new filter_main_model("BRANDS",sortByList);
        filter_main_model price = new filter_main_model("PRICE",sortByList);
        filter_main_model sort = new filter_main_model("SORT BY",sortByList);

        filterMainModelArrayList.add(specialities);
        filterMainModelArrayList.add(specialitie);
        filterMainModelArrayList.add(discount);
        filterMainModelArrayList.add(brand);
        filterMainModelArrayList.add(price);
        filterMainModelArrayList.add(sort);

        filterAdapter = new FilterAdapter(getContext(),filterMainModelArrayList);
        filter_recycler.setAdapter(filterAdapter);
    }
}
