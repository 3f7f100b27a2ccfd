/*
 * Shows the signed-in user's price-drop deals in a vertical list and opens a deal's details when
 * one is tapped. onViewCreated sets the status bar color, points the RecyclerView at an adapter
 * over an empty list, and asks the activity-scoped PriceDropViewModel for the first page of deals.
 * The LiveData result goes to onPriceDropResponse, which swaps the rows into the adapter and logs
 * a Mixpanel event, or shows a toast on failure. The adapter calls OnOrderNow for a tapped deal,
 * and onDestroy sets the status bar back to white.
 */
package com.teldavio.android.commerce.PriceDrop.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyPriceDrop;
import com.teldavio.android.commerce.PriceDrop.Adapter.PriceDropAdapter;
import com.teldavio.android.commerce.PriceDrop.Model.AllPriceDropResult;
import com.teldavio.android.commerce.PriceDrop.Model.PriceDrop;
import com.teldavio.android.commerce.PriceDrop.Model.PriceDropViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements IMyPriceDrop because the adapter receives this fragment as its listener and reports
 * tapped deals through it.
 */
public class PriceDropFragment extends Fragment implements IMyPriceDrop {

    public RecyclerView mRecyclerView;
    public PriceDropAdapter mAdapter;
    /**
     * Given to the adapter while still empty; server results reach the adapter through swapData,
     * not through this list.
     */
    public List<AllPriceDropResult> mData;
    public PriceDropViewModel myPriceDropViewModel;
    /**
     * Set in onViewCreated, so OnOrderNow and the back button only work after the view exists.
     */
    public NavController navController;
    public TextView topText;
    public ImageView backButton;

    public MixpanelAPI mixpanel;

    public PriceDropFragment() {
    }

    /**
     * Passes the tapped deal's id in a bundle under the key "dealId" and navigates to the
     * price-drop details destination.
     */
    @Override
    public void OnOrderNow(AllPriceDropResult model) {

        String dealsId = model.getId();

        Bundle bundle = new Bundle();
        bundle.putString("dealId", dealsId);

        Log.d("dealId", "dealId::" + dealsId);

        navController.navigate(R.id.priceDropDetailsFragment, bundle, null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_price_drop, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolved once the activity holding the nav host has been created.
        navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
        mixpanel = MixpanelAPI.getInstance(getContext(), "YOUR_MIXPANEL_TOKEN");

        topText = view.findViewById(R.id.topText);


        // set up the RecyclerView
        mRecyclerView = view.findViewById(R.id.recyclerViewRow);
        // Gives the adapter a non-null, empty data set to show until the request returns.
        mData = new ArrayList<AllPriceDropResult>();
        mRecyclerView.setHasFixedSize(true);

        //back button
        backButton = view.findViewById(R.id.imgBack);
        backButton.setOnClickListener(this::onBackClicked);


        ((homePage) getActivity()).updateStatusBarColor("#7344DB");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new PriceDropAdapter(getContext(), mData, this);
        mRecyclerView.setAdapter(mAdapter);


        // Any exception raised while starting the request is logged and swallowed, so the screen
        // still shows; response failures arrive later in onPriceDropResponse.
        try {
            getPriceDrop();
        } catch (Exception ex) {
            Log.e("productList Error : ", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Reverses the status bar color set in onViewCreated.
     */
    @Override
    public void onDestroy() {

        ((homePage) getActivity()).updateStatusBarColor("#FFFFFF");
        super.onDestroy();
    }


    private void onBackClicked(View v) {
        navController.popBackStack();
    }

    /**
     * Tracks the deals-page view with the user's email and id from SharedPrefManager, unless the
     * user has opted out of tracking; a JSONException is only printed.
     */
    public final void sendToMixpanel() {
        try {
            SharedPreferences UserPrefs = getContext().getSharedPreferences(getContext().getString(R.string.userData),
                    Context.MODE_PRIVATE);
            String email = SharedPrefManager.getInstance(getContext()).getEmailAddress();

            JSONObject data = new JSONObject();
            data.put("Email", email);
            data.put("UserId", SharedPrefManager.getInstance(getContext()).getUserId());


            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track("Pricedrop View Deals Page", data);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests page 0 with a limit of 10 deals of type PRICEDROP. The ViewModel is scoped to the
     * activity, and the observer is bound to the view's lifecycle, so updates stop once this view
     * is destroyed.
     */
    public final void getPriceDrop() {
        HashMap<String, String> priceDrop = new HashMap<>();

        priceDrop.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        priceDrop.put("dealType", "PRICEDROP");
        priceDrop.put("limit", "10");
        priceDrop.put("page", "0");

        myPriceDropViewModel = new ViewModelProvider(getActivity()).get(PriceDropViewModel.class);
        myPriceDropViewModel.getAllPriceDrop(priceDrop).observe(getViewLifecycleOwner(), this::onPriceDropResponse);
    }

    /**
     * Has three branches: an HTTP success, where the body's own flag decides the outcome; a 4xx
     * code with an optional JSON error body; and every other code.
     */
    private void onPriceDropResponse(Response response) {
        Log.d("resopone", response.toString());
        if (response.isSuccessful()) {

            PriceDrop data = (PriceDrop) response.body();


            // A successful HTTP call can still report failure in its body; in that case the
            // server's error text is shown in a toast.
            if (data.getSuccessful()) {
                List<AllPriceDropResult> mData = data.getAllPriceDropResult();

                // A tracking failure is caught here so that it cannot stop the list update below.
                try {
                    sendToMixpanel();
                } catch (Exception ex) {
                    Log.d("MixPanel", "Exception" + ex);
                }


                // notifyDataSetChanged redraws every row after the swap.
                mAdapter.swapData(mData);
                mAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(getContext(), data.getError(), Toast.LENGTH_SHORT).show();
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            // For example, a 404 with the body {"error":"x"} shows "x". If reading or parsing the
            // body throws, the exception message is shown instead.
            if (response.errorBody() != null) {
                try {
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Reached for 5xx and any other code outside 2xx and 4xx; a 500, for example, shows
            // "Failed!".
            Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
