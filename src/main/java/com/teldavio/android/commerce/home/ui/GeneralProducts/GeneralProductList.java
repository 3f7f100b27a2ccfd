/*
 * Shows a two-column grid of products under a header passed as a navigation argument, and keeps
 * the toolbar cart badge current as the explore screen does. onViewCreated reads the header
 * through GeneralProductListArgs, takes the product list from the homePage host activity and wires
 * the adapter. It also adds a scroll listener that advances mCurrentPageIndex and calls
 * getNextProducts once the last item comes into view. Cart counting runs on each onResume through
 * MyCartViewModel, and the total is kept in SharedPrefManager so onCreateOptionsMenu can show it
 * on the badge. The badge views and page counters are fields shared between these callbacks.
 */
package com.teldavio.android.commerce.home.ui.GeneralProducts;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyCartResponse;
import com.teldavio.android.commerce.MyCart.Models.MyCartViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.GeneralProducts.Adapter.GeneralProductAdapter;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.ProductResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class GeneralProductList extends Fragment {

    /**
     * Resolved in onViewCreated from this fragment's nav host, once it is in place.
     */
    public NavController navController;
    public TextView headerText;
    public GeneralProductListViewModel mViewModel;
    public RecyclerView productRecycler;
    public List<ProductResult> productLists;
    public GeneralProductAdapter productAdapter;
    public MenuItem mCartIconMenuItem;
    public TextView mCountTv;
    public ImageButton mImageBtn;
    public MyCartViewModel viewModelcart;
    public String cartNumberCount = "";
    /**
     * Gate for the paging check in the scroll listener; it is cleared when a next page is
     * requested.
     */
    public boolean loading = true;
    /**
     * Page number sent to getNextProducts, starting at 0 for the first request made in
     * onViewCreated.
     */
    public int mCurrentPageIndex = 0;
    /**
     * Snapshots of the grid layout, taken on each downward scroll to decide whether the end of the
     * list is reached.
     */
    public int visibleItemCount, totalItemCount, pastVisibleItems;

    /**
     * Only the cart item is handled here, and it consumes the click; any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.toolbar_cart) {
            // Handle the on click
            navController.navigate(R.id.myCart, null, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same cart flow as the explore screen: a fragment-scoped MyCartViewModel supplies
     * the user's cart LiveData, which is observed with the view lifecycle owner. The error
     * callback only logs status, message and error body.
     */
    public final void getCartCount(
            Context context
    ) {
        viewModelcart = new ViewModelProvider(this).get(MyCartViewModel.class);
        viewModelcart.getAllCartLiveData(SharedPrefManager.getInstance(context).getUserId(), new IMyCartResponse() {
            @Override
            public void OnResponse(Response<AllCart> response) {
                Log.e("Error:", "-=> " + response.code());
                Log.e("Error:", "-=> " + response.message());
                if (response.errorBody() != null) {
                    Log.e("CartResponseError", String.valueOf(response.errorBody()));
                }
            }
        }).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
            @Override
            public void onChanged(AllCart allCart) {
                String cartItem;
                if (allCart.getIsSuccessful()) {
                    if (allCart.getRecords() > 0) {
                        int sum = 0;
                        for (int i = 0; i < allCart.getAllCartResult().getProducts().size(); i++) {
                            // Sums the quantity across all products; for example 1, 1 and 4 give
                            // 6, which is saved and shown as "6".
                            sum += Integer.valueOf(allCart.getAllCartResult().getProducts().get(i).getQuantity());
                        }
                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber(String.valueOf(sum));
                        cartNumberCount = String.valueOf(sum);
                        mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
                        mCountTv.setVisibility(View.VISIBLE);
                    } else {
                        // Only the stored count changes in this branch and the badge view keeps
                        // its current state; the next onCreateOptionsMenu reads "0" and hides it.
                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber("0");
                        cartItem = "No Item In Cart";
                        Log.d("cart Item", cartItem);
                    }
                } else {
                    cartItem = "cartEmpaty";
                    Log.d("cart Item", cartItem);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public final void getNextProducts(String limit, int nextPage) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        hashMap.put("limit", 10);
        hashMap.put("dealType", limit);
        hashMap.put("page", nextPage);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity, so fragments in the same activity get the same instance;
        // getActivity() is available by the time this callback runs.
        mViewModel = new ViewModelProvider(getActivity()).get(GeneralProductListViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        return inflater.inflate(R.layout.general_product_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        // The host activity must be homePage, and the adapter is given the list object that it
        // returns.
        productLists = ((homePage) getActivity()).getProductLists();

        headerText = view.findViewById(R.id.general_productList_header);
        // fromBundle throws IllegalArgumentException if the arguments lack a non-null "header"
        // string.
        headerText.setText((GeneralProductListArgs.fromBundle(getArguments()).getHeader()));
        productRecycler = view.findViewById(R.id.generalProductListRecycler);
        productRecycler.setHasFixedSize(true);
        // Two products per row; the same manager supplies the paging measurements in the scroll
        // listener below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        productRecycler.setLayoutManager(layoutManager);
        productAdapter = new GeneralProductAdapter(getContext(), productLists);
        productRecycler.setAdapter(productAdapter);

        // For pagination
        productRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolls with dy of 0 or less, meaning upward or purely horizontal, never trigger
                // paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // End test: the first visible position plus the visible child count
                        // reaching the total means the last item is on screen. For example, 14 + 6
                        // >= 20 asks for the next page, while 10 + 6 < 20 does not.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Paging
                            loading = false;
                            // Because loading was just cleared, later scroll events that still
                            // meet the end test skip this block while it stays false; on the first
                            // trigger the page index goes from 0 to 1.
                            mCurrentPageIndex += 1;
                            getNextProducts("",mCurrentPageIndex);
                        }
                    }
                }
            }
        });

        // The first request uses page 0 with an empty deal type, before any scrolling happens.
        getNextProducts("",mCurrentPageIndex);
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates cart_menu, unlike the explore screen, which uses the home_page menu.
        inflater.inflate(R.menu.cart_menu, menu);
        mCartIconMenuItem = menu.findItem(R.id.toolbar_cart);
        final View menuItemLayoutView = mCartIconMenuItem.getActionView();
        if (menuItemLayoutView != null) {
            mCountTv = (TextView) menuItemLayoutView.findViewById(R.id.count_tv_layout);
            mImageBtn = (ImageButton) menuItemLayoutView.findViewById(R.id.image_btn_layout);
        }
        // The badge is shown only for a saved count other than "" or "0", so a stored "0" from
        // getCartCount hides it here.
        if (!"".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber()) &&
                !"0".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber())) {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
        } else
            mCountTv.setVisibility(View.GONE);

        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image button inside the action view handles its own click and opens the
                // cart.
                navController.navigate(R.id.myCart, null, null);
            }
        });
    }

    @Override
    public void onResume() {
        // The cart count is refetched on every resume, before the superclass call.
        getCartCount(getContext());
        super.onResume();
    }
}
