/*
 * Shows the user's notifications in a vertical list fetched from the server in pages of 10.
 * onResume runs after onViewCreated has built the adapter, resets the page index to 0 and fetches
 * page 0. A page 0 response clears the shared list before the results go to the adapter. A scroll
 * listener requests the next page when the last row comes into view. The loading flag gates that
 * request, and a drag reopens the flag only when the last response held exactly 10 rows. The back
 * key starts the homePage activity.
 */
package com.teldavio.android.commerce.home.ui.notifiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.notifiy.Adapters.NotifyAdapter;
import com.teldavio.android.commerce.home.ui.notifiy.Model.NotifiyResponse;
import com.teldavio.android.commerce.home.ui.notifiy.Model.NotifyResponseResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyFragment extends Fragment {

    public RecyclerView mRecyclerView;
    public NotifyAdapter mAdapter;
    /**
     * Starts true so the first downward scroll to the end can request page 1.
     */
    public boolean loading = true;
    public int pastVisibleItems, visibleItemCount, totalItemCount,itemlistdata;
    public int mCurrentPageIndex = 0;
    public ArrayList<NotifyResponseResult> mData;

    /**
     * Resolved from this fragment's nav host in onViewCreated, so it is null until the view exists.
     */
    public NavController navController;
    public NotifyFragment() {
        // Required empty public constructor
    }

    /**
     * Sends the page index and a limit of 10 with the stored user id. The call is enqueued
     * asynchronously, and the callbacks update the list and the paging fields.
     */
    public final void getMyOrders(int pageIndex) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("limit", 10);

        Call<NotifiyResponse> call = APICall.getInstance().getNotifiy(SharedPrefManager.getInstance(getContext()).getUserId(), params);
        call.enqueue(new Callback<NotifiyResponse>() {
            @Override
            public void onResponse(Call<NotifiyResponse> call, Response<NotifiyResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body().getSuccessful()) {
                        // Read later in onScrollStateChanged to decide whether more pages may
                        // exist.
                        itemlistdata = response.body().getResult().size();
                        // Clears the list the adapter shares, so fetching page 0 again on resume
                        // does not repeat rows already shown.
                        if (pageIndex == 0) {
                            mData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.swapData(response.body().getResult());

                    }
                } else {
                    // For 4xx responses with an error body, the "error" field of the JSON body is
                    // shown. If parsing fails, the exception message is shown instead. Other codes
                    // show a generic message.
                    if ((response.code() >= 400 && response.code() < 500) && response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<NotifiyResponse> call, Throwable t) {
                // A network failure is printed and shown, and the page index steps back so the
                // same page is asked for again on the next scroll.
                t.printStackTrace();
                // This steps back only if the failed page is still the latest one requested, and
                // never goes below 0. Example: page 3 fails while the index is 3, so it becomes 2
                // and the next trigger asks for 3 again. loading is not reset here.
                if (pageIndex > 0 && pageIndex == mCurrentPageIndex) {
                    mCurrentPageIndex--;
                }
                // The callback can arrive after the fragment has lost its context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_notify, container, false);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting before the fetch means the next scroll trigger asks for page 1.
        mCurrentPageIndex = 0;
        getMyOrders(0);
    }


    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        mRecyclerView = itemView.findViewById(R.id.my_orders_rv);

        // The root view must hold focus for this key listener to receive the back key.
        itemView.setFocusableInTouchMode(true);
        itemView.requestFocus();
        itemView.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {

                // The back key is consumed for both down and up events. Only ACTION_UP starts the
                // activity, so one press launches it once.
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // handle back button
                    if( event.getAction() == KeyEvent.ACTION_UP )
                    {
                        Intent i = new Intent(getActivity(), homePage.class);
                        startActivity(i);
                    }


                    return true;

                }

                return false;

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // This list is created here and handed to the adapter, and getMyOrders clears it on page
        // 0.
        mData = new ArrayList<>();
        mAdapter = new NotifyAdapter(getContext(), mData);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward and sideways scrolls never trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Example: 10 rows in total, first visible position 4 and 6 rows visible
                        // gives 10 >= 10, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // The gate closes before the request so that further scroll events do
                            // not ask for the same page again.
                            loading = false;
                            ++mCurrentPageIndex;
                            getMyOrders(mCurrentPageIndex);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                {
                    // A full page of 10 means more rows may follow. A shorter page leaves loading
                    // false, so paging stops.
                    if (itemlistdata == 10)
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            loading = true;
                        }
                }
            }
        });
    }
}
