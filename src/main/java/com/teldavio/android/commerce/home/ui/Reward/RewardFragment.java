/*
 * Fragment that shows the reward layout and adds the home toolbar menu, with a cart badge and a
 * notification entry. onCreate asks for an options menu. onCreateView takes the NavController from
 * the home activity's nav host, and building the menu finds the badge's text view and button in
 * the cart item's action view. Each onResume then fetches the cart, sums the item quantities, and
 * saves the total through SharedPrefManager. It also sets the badge, so the menu can show the
 * stored count the next time it is built.
 */
package com.teldavio.android.commerce.home.ui.Reward;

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

public  class RewardFragment extends Fragment {
    public NavController navController;
    /**
     * The last count summed from the cart reply; nothing else in this fragment reads it.
     */
    public String cartNumberCount = "";
    public MenuItem mCartIconMenuItem;
    public TextView mCountTv;
    public ImageButton mImageBtn;
    public MyCartViewModel viewModelcart;

    /**
     * The IMyCartResponse callback only logs the reply's code, message and error body. The badge
     * is updated from the observed AllCart value, and only while the view's lifecycle is active.
     */
    public final void getCartCount(final Context context)
    {
        // ViewModelProvider(this) returns the same instance on later calls for this fragment, so
        // repeated resumes reuse one MyCartViewModel.
        viewModelcart= new ViewModelProvider(this).get(MyCartViewModel.class);
        viewModelcart.getAllCartLiveData(SharedPrefManager.getInstance(context).getUserId(), new IMyCartResponse() {
            @Override
            public void OnResponse(Response<AllCart> response) {
                Log.e("Error:", "-=> " +response.code());
                Log.e("Error:", "-=> " +response.message());
                if (response.errorBody() != null ) {
                    Log.e("CartResponseError", String.valueOf(response.errorBody()));
                }

            }
        }).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
            @Override
            public void onChanged(AllCart response) {
                String cartEmpty="";
                if (response.getIsSuccessful()) {

                    if (response.getRecords()>0){
                        int count = 0;
                        // Quantities are strings parsed as ints and added up; quantities "2" and
                        // "3" give 5, and the badge then shows "5". A quantity that is not a
                        // number throws NumberFormatException.
                        for (int i=0;i<response.getAllCartResult().getProducts().size();i++)
                        {
                            count = count + Integer.valueOf(response.getAllCartResult().getProducts().get(i).getQuantity());
                        }

                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber(String.valueOf(count));
                        cartNumberCount = String.valueOf(count);
                        // The badge text is read back from SharedPrefManager, which at this point
                        // holds the count just saved.
                        mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
                        mCountTv.setVisibility(View.VISIBLE);
                        // Returning here skips the log below, so only the empty and unsuccessful
                        // cases are logged.
                        return;
                    }
                    else{
                        // Stores "0" and hides the badge here, as the next menu build would.
                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber("0");
                        mCountTv.setVisibility(View.GONE);
                        cartEmpty="No Item In Cart";
                    }

                }
                else {
                    // An unsuccessful reply leaves the stored count and the badge as they were.
                    cartEmpty="cartEmpaty";
                }
                Log.d("cart Item", cartEmpty);

            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.home_page,menu);
        mCartIconMenuItem = menu.findItem(R.id.toolbar_cart);
        final View actionView =  mCartIconMenuItem.getActionView();
        // Only an action view on the cart item supplies the badge text and the button.
        if(actionView != null)
        {
            mCountTv =  actionView.findViewById(R.id.count_tv_layout);
            mImageBtn= actionView.findViewById(R.id.image_btn_layout);
        }

        // A stored count of "" or "0" hides the badge; any other value is shown as it is.
        if("".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber()) || "0".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber())){
            mCountTv.setVisibility(View.GONE);
        }
        else{
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
        }

        // A custom action view takes its own clicks, so the button needs this listener to reach
        // the cart.
        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.myCart,null,null);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The cart and notification items navigate; any other item is left to the default
        // handling.
        switch (item.getItemId()){
            case R.id.toolbar_cart:
                navController.navigate(R.id.myCart,null,null);
                return true;
            case R.id.toolbar_notification:
                navController.navigate(R.id.notifyFragment,null,null);
                return true;
                default :
                    return super.onOptionsItemSelected(item);
        }

    }
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The controller is found through the static homePage.homeActivity and its
        // nav_host_fragment, before this fragment's view exists.
        navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reward, container, false);
    }

    @Override
    public void onResume() {
        // The fetch runs on every resume, so the badge is refreshed whenever the user comes back
        // to this screen.
        getCartCount(getContext());
        super.onResume();

    }
}
