/*
 * Screen that lists coupons and applies one, typed in or tapped, to the user's cart or to a team.
 * Its navigation arguments give the coupon type and team id, and the user id comes from shared
 * preferences; with no stored id the user is sent to the login screen. init asks CouponViewModel
 * for the first page of coupons of that type, and any results are handed to a new CouponAdapter
 * together with TeamId. A typed code is applied through the view model, and a successful reply
 * pops the back stack.
 */
package com.teldavio.android.commerce.Coupon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Coupon.Adapter.CouponAdapter;
import com.teldavio.android.commerce.Coupon.Model.Coupon;
import com.teldavio.android.commerce.Coupon.Response.CouponResponse;
import com.teldavio.android.commerce.Coupon.ViewModel.CouponViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.login.loginPage;

import java.util.HashMap;
import java.util.List;

public class CouponFragment extends Fragment {

    public EditText mCouponEnter;
    public Button mApplyBtn;

    public List<Coupon> mCouponItems;

    public RecyclerView recyclerView;
    public CouponAdapter adapter;
    public CouponViewModel viewModel;
    public Parcelable recyclerViewState;

    public String Uid="";
    /**
     * Defaults to the string "null", the value CouponAdapter reads as the cart path. onViewCreated
     * overwrites it with the teamId argument.
     */
    public String TeamId="null";
    /**
     * Resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;

    /**
     * Re-checks the field after every edit, so the apply button tracks whether a non-blank code is
     * present.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkFieldsForEmptyValues();
        }
    };




    /**
     * Posts the code with autoApply "true" against the user's cart. navController.popBackStack() is
     * reached only when getSuccessful() is true; any other response does nothing here.
     */
    public void ApplyCouponInCart(String couponName, String Uid){
        HashMap<String, String> body = new HashMap<>();
        body.put("couponCode", couponName);
        body.put("autoApply", "true");
        // ViewModelProvider(this) returns the same CouponViewModel for this fragment on each call.
        // Observing with the view lifecycle owner drops the observer when the view is destroyed.
        viewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        viewModel.postAllCartLiveData(Uid, body).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
            @Override
            public void onChanged(AllCart allCart) {
                if(allCart != null && allCart.getSuccessful()) {
                    navController.popBackStack();
                }
            }
        });
    }

    /**
     * Team variant: the code and user id go in the body posted for TeamId, with no autoApply flag.
     * As on the cart path, only a reply whose getSuccessful() is true pops the back stack.
     */
    public void ApplyCouponInTeam(String couponName, String Uid, String TeamId){
        HashMap<String, String> body = new HashMap<>();
        body.put("couponCode", couponName);
        body.put("userId", Uid);
        viewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        viewModel.postAllTeamLiveData(TeamId, body).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
            @Override
            public void onChanged(AllCart allCart) {
                if(allCart != null && allCart.getSuccessful()) {
                    navController.popBackStack();
                }
            }
        });
    }

    /**
     * Whitespace counts as empty: "  " trims to "" and disables the button, while " ab " enables
     * it.
     */
    public final void checkFieldsForEmptyValues() {
        if (mCouponEnter.getText().toString().trim().equals("")) {
            mApplyBtn.setEnabled(false);
        } else {
            mApplyBtn.setEnabled(true);
        }
    }


    /**
     * Requests one page of coupons, 10 per page, at the page index given (onViewCreated passes 0).
     * mCouponItems is replaced only by a successful response. The list is redrawn only when
     * records is above zero, so an empty result leaves whatever was shown before.
     */
    public final void init(String token, String type, int page){
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);

        viewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        viewModel.getCouponLiveData(token, type, params).observe(getViewLifecycleOwner(), new Observer<CouponResponse>() {
            @Override
            public void onChanged(CouponResponse res) {
                if(res != null && res.getSuccessful()) {
                    mCouponItems = res.getResult();
                    if (res.getRecords() > 0)
                        updateCouponUI();
                }
            }
        });

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolved here, once the view exists, from the nav host that holds this fragment.
        navController = NavHostFragment.findNavController(this);

        // fromBundle throws IllegalArgumentException if either argument is missing or null.
        final String couponType = CouponFragmentArgs.fromBundle(getArguments()).getCouponType();
        TeamId = CouponFragmentArgs.fromBundle(getArguments()).getTeamId();

        mCouponEnter = view.findViewById(R.id.getCouponCode);
        mApplyBtn = view.findViewById(R.id.apply_button);
        recyclerView = view.findViewById(R.id.my_coupon_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                getString(R.string.userData), Context.MODE_PRIVATE);
        // When no user id is stored, the default "null" comes back. In that case the stored data
        // is cleared, the login screen is started and the home activity is finished.
        final String uid = sharedPreferences.getString(getString(R.string.userId), "null");
        if (uid.equals("null")) {
            sharedPreferences.edit().clear().commit();
            startActivity(new Intent(getContext(), loginPage.class));
            homePage.homeActivity.finish();
        }


        mCouponEnter.addTextChangedListener(mTextWatcher);
        // Called once directly so the button starts disabled for an empty field, before any edit
        // triggers the watcher.
        checkFieldsForEmptyValues();


        mApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String couponName = mCouponEnter.getText().toString().trim();

                // The type is matched case-insensitively. A type other than TEAM or CART makes the
                // button do nothing and skips loading coupons.
                if (couponType.equalsIgnoreCase("TEAM")) {
                    ApplyCouponInTeam(couponName,uid,TeamId);
                } else if (couponType.equalsIgnoreCase("CART")) {
                    ApplyCouponInCart(couponName,uid);
                }


            }
        });


        if (couponType.equalsIgnoreCase("TEAM")) {
            init("Single","TEAM", 0);
        }
        else if (couponType.equalsIgnoreCase("CART")) {
            init("Single","CART", 0);
        }

    }



    /**
     * Saves the layout manager's state, such as scroll position, before swapping in a new adapter
     * and restores it afterwards, so a refresh does not jump back to the top.
     */
    public final void updateCouponUI() {
        recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        adapter = new CouponAdapter(getContext(), mCouponItems,TeamId);
        recyclerView.setAdapter(adapter);
        // Restore previous recyclerview state
        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
    }
}
