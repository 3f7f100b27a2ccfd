/*
 * Shows a paged vertical list of the user's expired team-buy entries and lets the user open one or
 * start a new team from it. onViewCreated builds the list, its adapter and an activity-scoped view
 * model; onResume restarts at page 0, and the scroll listener asks for the next page once the last
 * row is on screen and the previous page came back full. getData sends userId, status "expired",
 * page and a limit of 10 through the view model and passes each result list to the adapter,
 * clearing mActiveData first on page 0. Adapter callbacks arrive through IMyTeams; OnSendInvite
 * and OnCreateTeamAgain both end in createTeam, which posts to the network and navigates with the
 * tag it gets back. A stored user id equal to the string "null" sends the user to the login screen
 * instead.
 */
package com.teldavio.android.commerce.home.ui.teamBuy.Frgments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyTeams;
import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.MyOrders.Adapter.TeamBuyExpireTeamAdapter;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.teamBuy.data.Model.LiveTeams;
import com.teldavio.android.commerce.login.loginPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamExpiredFragment extends Fragment implements IMyTeams {
    /**
     * Resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;
    /**
     * Vertical list of expired entries, laid out by a LinearLayoutManager that the scroll listener
     * also reads to detect the end of the list.
     */
    public RecyclerView verticle;
    public TeamBuyExpireTeamAdapter adapter;
    public MyTeamViewModel viewModel;
    /**
     * List handed to the adapter's constructor; getData clears it when page 0 arrives so a fresh
     * load does not keep rows from before.
     */
    public ArrayList<AllCartResult> mActiveData;
    /**
     * Tag of the team most recently created by createTeam, sent as the teamTag argument of the
     * more-information screen.
     */
    public String mTag = "";
    /**
     * Size of the last page received; equal to 10 (the request limit) only when more rows may
     * still exist, and both scroll callbacks page further only then.
     */
    public int itemlistdata;
    public ArrayList<AllCartResult> itemList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expire_team, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is assigned in onViewCreated, which precedes onResume. Coming back to the
        // screen starts the list over from page 0.
        mCurrentPageIndex = 0;
        getData(mCurrentPageIndex);
    }

    public int visibleItemCount;
    public int totalItemCount;
    public int pastVisibleItems;
    /**
     * Gate on paging: cleared when a page request is made so further scroll events in the same
     * gesture do not request again, and set again when the user starts dragging after a full page.
     */
    public boolean loading = true;
    /**
     * Zero-based page number sent as the "page" parameter; raised by one for each extra page and
     * reset to 0 in onResume.
     */
    public int mCurrentPageIndex = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        verticle = view.findViewById(R.id.explore_verticle_recycler_view);
        verticle.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        verticle.setLayoutManager(manager);
        // Paging happens here rather than in the adapter: the drag start re-arms the gate and
        // downward scrolls check whether the last row has come into view.
        verticle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page shorter than 10 means the server has no more rows, so the gate stays
                // closed and paging ends.
                if (itemlistdata == 10) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        loading = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end of the list, so upward scrolls and dy of
                // 0 are ignored.
                if (dy > 0)// check for scroll down
                {
                    visibleItemCount = manager.getChildCount();
                    totalItemCount = manager.getItemCount();
                    pastVisibleItems = manager.findFirstVisibleItemPosition();

                    if (loading) {
                        if (itemlistdata == 10) {
                            // Example: 4 rows visible, first visible position 6 and 10 items
                            // loaded gives 4 + 6 = 10 >= 10, so the last row is showing and page 1
                            // is requested.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                loading = false;
                                //Do pagination..i.e. fetch new data
                                mCurrentPageIndex++;
                                getData(mCurrentPageIndex);
                            }
                        }
                    }
                }
            }
        });




        mActiveData = new ArrayList<>();
        adapter = new TeamBuyExpireTeamAdapter(getContext(), mActiveData, this);
        verticle.setAdapter(adapter);
        // Scoped to the hosting activity, so fragments under the same activity that ask for
        // MyTeamViewModel get this same instance.
        viewModel = new ViewModelProvider(getActivity()).get(MyTeamViewModel.class);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString(getString(R.string.userId), "null");
        UpdateUI();
    }

    public final void UpdateUI(){

    }

    /**
     * Loads one page of expired entries for the stored user; page 0 replaces the list and later
     * pages add to what the adapter holds.
     */
    public final void getData(int page) {

        String userId = SharedPrefManager.getInstance(getContext()).getUserId();
        // The literal string "null" is how a signed-out user is recognised here, as in
        // OnSendInvite and OnCreateTeamAgain.
        if(userId.equals("null")){
            goTOLoginPage();
        } else{
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("status", "expired");
            params.put("page", ""+page);
            // The limit must stay in step with the == 10 checks in the scroll listener, or paging
            // stops early or never ends.
            params.put("limit", "10");

            // The observer follows this fragment's view lifecycle and handles a single response.
            LiveData<Response<LiveTeams>> teams = viewModel.getTeamsByStatus(params);
            teams
                    .observe(getViewLifecycleOwner(), new Observer<Response<LiveTeams>>() {
                        @Override
                        public void onChanged(Response<LiveTeams> response) {
                            teams.removeObserver(this);
                            // A null value from the view model is treated as a failed request,
                            // shown as a short toast.
                            if (response == null) {
                                Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (response.isSuccessful()) {
                                LiveTeams responseBody = response.body();
                                if (responseBody.getIsSuccessful()) {
                                    List<AllCartResult> result = responseBody.getResult();
                                    Log.d("team expire data", responseBody.getResult().toString());
                                    // Only the first page clears the list, so a resume shows the
                                    // current data and later pages add to it.
                                    if(page==0){
                                        mActiveData.clear();
                                    }

                                    // Recorded before the adapter update so the next scroll
                                    // decides from this page's size; e.g. 7 rows here stops
                                    // further paging.
                                    itemlistdata = responseBody.getResult().size();
                                    adapter.swapData(result);
                                }
                                else {
                                    Log.d("alex past team", responseBody.getError());
                                }
                            }
                            else{
                                try {
                                    // For 4xx replies the error body is parsed as JSON and its
                                    // "error" field shown; other codes, or a 4xx with no body,
                                    // give a generic toast.
                                    if (response.code() >= 400 && response.code() < 500) {
                                        if (response.errorBody() != null) {
                                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                                            Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                                        } else
                                            Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Opens the details page for the tapped entry, passing the whole entry as the mCartData
     * argument.
     */
    @Override
    public void OnOrderNow(AllCartResult mCartData) {
        MyTeamExpiredFragmentDirections.ActionExpireDealToFragmentDetailsPage directions = MyTeamExpiredFragmentDirections.actionExpireDealToFragmentDetailsPage(mCartData);
        navController.navigate(directions);
    }

    @Override
    public void OnSendInvite(AllCartResult mCartData, ImageView imageView) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        if (SharedPrefManager.getInstance(getContext()).getUserId().equals("null")) {
            Intent i = new Intent(getContext(), loginPage.class);
            getContext().startActivity(i);
            // Finishing the home activity through its static reference removes it from the back
            // stack, so Back from login does not return to it.
            homePage.homeActivity.finish();
        } else
            createTeam(mCartData.getProducts().get(0).getProduct(), SharedPrefManager.getInstance(getContext()).getUserId(), mCartData.getProducts().get(0).getQuantity(), imageView);
    }

    @Override
    public void OnRemind(AllCartResult mCartData) {
    }

    @Override
    public void OnCreateTeamAgain(AllCartResult mCartData, ImageView imageView) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        if (SharedPrefManager.getInstance(getContext()).getUserId().equals("null")) {
            Intent i = new Intent(getContext(), loginPage.class);
            getContext().startActivity(i);
            homePage.homeActivity.finish();
        } else
            createTeam(mCartData.getProducts().get(0).getProduct(), SharedPrefManager.getInstance(getContext()).getUserId(), mCartData.getProducts().get(0).getQuantity(), imageView);
    }

    /**
     * Posts userId, productId and qty, shows a progress dialog until either callback runs, and on
     * success stores the returned tag in mTag and opens the more-information screen with it.
     */
    public final void createTeam(String productId, String userId, int qty, ImageView imageView) {
        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setTitle("Creating Team");
        pd.setMessage("Please wait we are creating a team for you!");
        pd.show();
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("productId", productId);
        body.put("qty", qty);
        Call<AllCart> call = APICall.getInstance().createGroup(body);
        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                Log.d("alex", response.toString());
                // The dialog is dismissed before the body is examined, so it closes on every
                // reply.
                pd.dismiss();
                if (response.isSuccessful()) {
                    AllCart responseBody = response.body();
                    if (responseBody.getIsSuccessful()) {
                        AllCartResult data = responseBody.getAllCartResult();
                        mTag = data.getTag();
                        MyTeamExpiredFragmentDirections.ActionExpireDealToMoreInformations action = MyTeamExpiredFragmentDirections.actionExpireDealToMoreInformations(mTag);
                        navController.navigate(action);
                    } else
                        Toast.makeText(getContext(), responseBody.getError(), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // A non-2xx reply shows the raw error body text; if reading it fails, the
                        // exception message is shown instead.
                        Toast.makeText(getContext(), "Error:- " + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                Log.d("alex team resoponse", String.valueOf(t.getMessage()));
                // Network failures also dismiss the dialog before showing the error message.
                pd.dismiss();
                Toast.makeText(getContext(), "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the login screen and finishes the home activity so the signed-out user cannot go back
     * to it.
     */
    public final void goTOLoginPage(){
        Intent i =  new Intent(getContext(), loginPage.class);
        startActivity(i);
        homePage.homeActivity.finish();
    }
}
