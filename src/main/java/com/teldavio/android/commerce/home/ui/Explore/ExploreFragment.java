/*
 * Shows the explore screen and keeps a cart-count badge on the toolbar's cart action in step with
 * the server. onCreateOptionsMenu inflates the menu and shows the last count saved in
 * SharedPrefManager. onResume calls getCartCount, which asks MyCartViewModel for the user's cart
 * and, on each update, sums product quantities, saves the total and writes it into the badge. The
 * cart action and its image button both navigate to the cart destination through the NavController
 * looked up in onCreateView, and the notification item opens the notification screen. The badge
 * views are fields that the menu callback fills and the cart observer reads.
 */
package com.teldavio.android.commerce.home.ui.Explore;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.teldavio.android.commerce.Interfaces.IMyCartResponse;
import com.teldavio.android.commerce.MyCart.Models.MyCartViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.home.homePage;

import retrofit2.Response;

public class ExploreFragment extends Fragment {
    /**
     * Assigned in onCreateView, and every navigation in this fragment goes through it.
     */
    public NavController navController;
    public MenuItem mCartIconMenuItem;
    /**
     * Count label inside the cart action view; assigned in onCreateOptionsMenu and written by the
     * cart observer in getCartCount.
     */
    public TextView mCountTv;
    public ImageButton mImageBtn;
    public MyCartViewModel viewModelcart;
    /**
     * Last summed quantity as a decimal string, updated only when the cart result is successful
     * and has records.
     */
    public String cartNumberCount = "";


    /**
     * The cart item consumes the click by returning true, while the notification item navigates
     * and then falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.toolbar_cart:
                // Handle the on click
                navController.navigate(R.id.myCart, null, null);
                return true;
            case R.id.toolbar_notification:
                // Handle the on click
                navController.navigate(R.id.notifyFragment, null, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gets a fragment-scoped MyCartViewModel, which is the same instance on each call while the
     * fragment lives. It observes that model's cart LiveData with the view lifecycle owner, so
     * updates stop once the view is destroyed. The IMyCartResponse callback only logs the raw
     * response's status code, message and error body.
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
                // There are three outcomes: success with records updates the badge, success with
                // none stores "0", and an unsuccessful result only logs.
                if (allCart.getIsSuccessful()) {
                    if (allCart.getRecords() > 0) {
                        int sum = 0;
                        // Example: quantities 2 and 3 give a sum of 5, which is stored as "5" and
                        // shown on the badge.
                        for (int i = 0; i < allCart.getAllCartResult().getProducts().size(); i++) {
                            sum += Integer.valueOf(allCart.getAllCartResult().getProducts().get(i).getQuantity());
                        }
                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber(String.valueOf(sum));
                        cartNumberCount =   String.valueOf(sum);
                        // The text is read back from SharedPrefManager right after saving, so the
                        // badge shows the same value that onCreateOptionsMenu will use later.
                        mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
                        mCountTv.setVisibility(View.VISIBLE);
                    } else {
                        // With no records, "0" is stored and the badge is hidden here.
                        // The badge is hidden the next time the menu is created.
                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber("0");
                        mCountTv.setVisibility(View.GONE);
                        cartItem= "No Item In Cart";
                        Log.d("cart Item", cartItem);
                    }
                } else {
                    cartItem= "cartEmpaty";
                    Log.d("cart Item", cartItem);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment receives neither onCreateOptionsMenu nor
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.home_page, menu);
        mCartIconMenuItem = menu.findItem(R.id.toolbar_cart);
        // The cart item uses a custom action view that holds the count label and an image button,
        // so the button gets its own click listener below.
        final View menuItemLayoutView = mCartIconMenuItem.getActionView();
        if (menuItemLayoutView != null) {
            mCountTv = (TextView) menuItemLayoutView.findViewById(R.id.count_tv_layout);
            mImageBtn = (ImageButton) menuItemLayoutView.findViewById(R.id.image_btn_layout);
        }
        // The badge shows the saved count only when it is neither empty nor "0"; for example "4"
        // shows 4, while "" or "0" hides the label.
        if (!"".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber()) &&
                !"0".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber())) {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
        } else
            mCountTv.setVisibility(View.GONE);

        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.myCart, null, null);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Found from the activity held in homePage.homeActivity and its nav_host_fragment view,
        // not from this fragment.
        navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);

        return inflater.inflate(R.layout.frg_explore, container, false);
    }

    @Override
    public void onResume() {
        // Refetches the count each time the fragment resumes, before the superclass call, so the
        // badge follows the server after returning from another screen.
        getCartCount(getContext());
        super.onResume();
    }
}
