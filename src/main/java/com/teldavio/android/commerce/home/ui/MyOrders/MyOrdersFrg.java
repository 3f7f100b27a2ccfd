/*
 * Shows the user's cart orders as a paged list that loads more on scroll, and opens the detail
 * screen for a tapped order. onViewCreated wires the RecyclerView, a MyOrdersAdapter that shares
 * mData, a back-key handler and a scroll listener. onResume loads page 0, and the scroll listener
 * asks getMyOrders for later pages. The flags loading and itemlistdata together gate paging:
 * reaching the end turns loading off, and a drag after a full page of 10 turns it back on.
 */
package com.teldavio.android.commerce.home.ui.MyOrders;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyOrders;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.MyOrders.Adapters.MyOrdersAdapter;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponse;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;
import com.teldavio.android.commerce.home.ui.teamBuy.GroupBuyDirections;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersFrg extends Fragment implements IMyOrders {

    public RecyclerView mRecyclerView;
    public MyOrdersAdapter mAdapter;
    public ArrayList<MyOrdersResponseResult> mData;

    /**
     * itemlistdata holds the size of the most recent successful page; the scroll listener compares
     * it with the page size of 10.
     */
    public int pastVisibleItems, itemlistdata;
    /**
     * When loading is true, the next time the list end is reached may trigger a request. It is
     * cleared before each request so that one scroll does not fire several.
     */
    public boolean loading = true;
    public int totalItemCount, visibleItemCount;
    public int mCurrentPageIndex = 0;

    /**
     * Resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;

    public MyOrdersFrg() {

    }

    @Override
    public void OnOrderSelected(MyOrdersResponseResult data) {

        // Navigates along the group-buy-to-details action, with the tapped order as its argument.
        GroupBuyDirections.ActionNavGroupBuyToMyOrderDetails2 directions = GroupBuyDirections.actionNavGroupBuyToMyOrderDetails2(data);
        navController.navigate(directions);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_my_orders, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches page 0, and a successful response replaces the list, so paging
        // starts again from it.
        mCurrentPageIndex = 0;
        getMyOrders(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        mRecyclerView = view.findViewById(R.id.my_orders_rv);

        // The root view must be focusable and focused to receive key events; otherwise the
        // back-key listener below never fires.
        view.setFocusableInTouchMode(true);

        view.requestFocus();

        // The back key returns to the home screen
        view.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Both the down and up events of the back key are consumed, but the home
                    // screen starts only on ACTION_UP, so one press opens it once.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Intent i = new Intent(getActivity(), homePage.class);
                        startActivity(i);
                    }

                    return true;

                }
                else
                {
                    return false;
                }
            }
        });




        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        // mData is created here and shared with the adapter, so the clear and swapData calls in
        // getMyOrders act on the list the adapter shows.
        mData = new ArrayList<>();
        mAdapter = new MyOrdersAdapter(getContext(), mData, this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0) return;
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisibleItems = manager.findFirstVisibleItemPosition();

                // Request the next page once the end of the list is reached
                if (loading) {
                    // For example, with 3 rows visible, the first at position 7, and 10 items
                    // loaded, 3 + 7 >= 10, so page mCurrentPageIndex + 1 is requested.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        loading = false;
                        mCurrentPageIndex++;
                        getMyOrders(mCurrentPageIndex);

                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A full page was returned last time, so more pages may follow
                if (itemlistdata == 10 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loading = true;
                }
            }
        });
    }

    public final void getMyOrders(final int currentIndex) {
        HashMap<String, Object> queryParams = new HashMap<>();
        // Pages are counted from 0 and hold 10 orders each, and only orders of type CART are
        // requested.
        queryParams.put("page", currentIndex);
        queryParams.put("limit", 10);
        queryParams.put("orderType", "CART");

        // The user id comes from SharedPrefManager. Retrofit runs the call in the background and
        // delivers its callbacks on the main thread, so the adapter can be updated directly.
        Call<MyOrdersResponse> call = APICall.getInstance().getOrders(SharedPrefManager.getInstance(getContext()).getUserId(), queryParams);
        call.enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(@NonNull Call<MyOrdersResponse> call, @NonNull Response<MyOrdersResponse> response) {
                if (response.isSuccessful()) {
                    MyOrdersResponse res = response.body();
                    if (res.getSuccessful()) {
                        itemlistdata = res.getResult().size();
                        // Page 0 clears the list first so that a reload replaces it; later pages
                        // are appended through swapData.
                        if (currentIndex == 0) {
                            mData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.swapData(res.getResult());
                    }
                } else if (getContext() != null) {
                    // A 4xx reply with a body is read as JSON and its error field is shown. If
                    // reading or parsing fails, the exception message is shown instead, and other
                    // failures show a generic toast.
                    if ((response.code() >= 400 && response.code() < 500) && response.errorBody() != null) {
                        String message;
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            message = jObjError.getString("error");
                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyOrdersResponse> call, @NonNull Throwable t) {
                // Transport failures are logged and reported; a failed further page may be requested again.
                t.printStackTrace();
                // The page index is rolled back only if this failed page is still the latest one
                // requested. If page 2 fails while mCurrentPageIndex is 2, the index becomes 1 and
                // loading is turned back on, so the next scroll to the end requests page 2 again.
                if (currentIndex > 0 && mCurrentPageIndex == currentIndex) {
                    mCurrentPageIndex = currentIndex - 1;
                    loading = true;
                }
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
