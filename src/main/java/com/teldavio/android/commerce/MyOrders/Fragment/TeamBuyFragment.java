/*
 * Shows the signed-in user's team-buy orders in two lists, live and expired, and handles the
 * actions their adapters report back through IMyTeams. onViewCreated binds the views, shows a
 * loading dialog, gives each recycler view an adapter that holds this fragment as its listener,
 * then asks the activity-scoped view model for the first page of each list. Each observer
 * dismisses its dialog and hands the returned teams to its adapter. The callbacks either navigate
 * with the nav controller, share an invite through a send intent, or post a create-team request.
 * The fetch methods and OnCreateTeamAgain first read the stored user id and open the login screen
 * when it is the text "null".
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyTeams;
import com.teldavio.android.commerce.MyOrders.Adapter.TeamBuyAdapter;
import com.teldavio.android.commerce.MyOrders.Adapter.TeamBuyExpireTeamAdapter;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.ImageUtilityFile;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.teamBuy.Frgments.MyTeamViewModel;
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

public class TeamBuyFragment extends Fragment implements IMyTeams {

    public RecyclerView mRecyclerView, mRecyclerViewExpire;
    /**
     * Starts empty and is handed to the active adapter in onViewCreated; server results reach the
     * adapter through swapData rather than through this field.
     */
    public ArrayList<AllCartResult> mActiveData;
    public ArrayList<AllCartResult> mExpireData;
    public TeamBuyAdapter mAdapter;
    public TeamBuyExpireTeamAdapter mExpireAdapter;
    public MyTeamViewModel viewModel;
    public boolean loading = true;
    public int mCurrentPageIndex = 0;
    public ProgressDialog dialog;
    public ProgressDialog expiredDialog;
    /**
     * Filled in onViewCreated from the stored user id; OnSendInvite matches it against each
     * member's id, ignoring case, to find the current user's slot in a team.
     */
    public String uId = "";
    /**
     * Resolved from this fragment's nav host in onViewCreated, so it is null until the view exists.
     */
    public NavController navController;
    public TextView mActiveDealButton;
    public TextView mExpireDealsButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The provider is built from the activity, so this view model is shared with other
        // fragments of the same activity and outlives a rebuild of this fragment's view.
        viewModel = new ViewModelProvider(getActivity()).get(MyTeamViewModel.class);
        return inflater.inflate(R.layout.fragment_my_new_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        mActiveDealButton = view.findViewById(R.id.active_deal_button);
        mExpireDealsButton = view.findViewById(R.id.expire_deal_button);
        mRecyclerView = view.findViewById(R.id.deal_order);
        mRecyclerViewExpire = view.findViewById(R.id.expire_recyclerView);
        uId = SharedPrefManager.getInstance(getContext()).getUserId();

        /** Code For Showing Data From Server */

        dialog = new ProgressDialog(getContext());
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait ...");
        dialog.show();

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Both ACTION_DOWN and ACTION_UP of the back key are consumed, but the home activity
        // starts only on ACTION_UP, so one press opens it once. Other keys return false and keep
        // their normal handling.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Intent intent = new Intent(getActivity(), homePage.class);
                        startActivity(intent);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mActiveData = new ArrayList<AllCartResult>();
        // Both adapters receive this fragment as their IMyTeams listener, so taps on list rows
        // come back to the On... methods below.
        mAdapter = new TeamBuyAdapter(getContext(), mActiveData, this);
        mRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager managerExpire = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerViewExpire.setLayoutManager(managerExpire);
        mExpireData = new ArrayList<AllCartResult>();
        mExpireAdapter = new TeamBuyExpireTeamAdapter(getContext(), mExpireData, this);
        mRecyclerViewExpire.setAdapter(mExpireAdapter);

        // Both lists start at page 0. Each call adds its own observer to the view model's result,
        // tied to the view's lifecycle.
        getData(0);
        getDataForExpire(0);

        // The "tag" argument is a fixed string. It is not a real team tag.
        mActiveDealButton.setOnClickListener(v -> {
            TeamBuyFragmentDirections.ActionNavMyTeamsToActiveTeam directions
                    = TeamBuyFragmentDirections.actionNavMyTeamsToActiveTeam("tag");
            navController.navigate(directions);
        });

        mExpireDealsButton.setOnClickListener(v -> {
            TeamBuyFragmentDirections.ActionNavMyTeamsToExpireTeam directions
                    = TeamBuyFragmentDirections.actionNavMyTeamsToExpireTeam("tag");
            navController.navigate(directions);
        });
    }


    @Override
    public void OnSendInvite(AllCartResult result, ImageView imageView) {
        // Only the entry whose member id equals uId triggers anything. If the current user is the
        // first member in the list, an invite is built and shared. If the user is a later member
        // whose order status is "orderPending", it opens the team details screen through
        // OnLeaveGroup. A user who is not in the team does nothing.
        for (int i = 0; i < result.getMembers().size(); i++) {
            if (result.getMembers().get(i).getMemberId().equalsIgnoreCase(uId)) {
                if (i == 0) {
                    String message;
                    // PRICEDROP teams ask friends to help drop the price using the product's MRP.
                    // Other teams state the saving as MRP minus team-buy price: with an MRP of
                    // 500.0 and a team price of 400.0, the text reads "save <Rs> 100.0".
                    if (result.getTeamType().equalsIgnoreCase("PRICEDROP")) {
                        message = "Hello! Please Help me save " + getString(R.string.Rs) + " " +
                                result.getProducts().get(0).getCf_mrp_unformatted() + " on " +
                                result.getProducts().get(0).getItem_name() + "! by just clicking on 'Drop the Price'on Teamshop App! " +
                                "Just follow the links below!\n \n";
                    } else {
                        message = "Hello! Team Buy with me to save " + getString(R.string.Rs) + " " +
                                (result.getProducts().get(0).getCf_mrp_unformatted() - result.getProducts().get(0).getTeamBuyPrice())
                                + " on " + result.getProducts().get(0).getItem_name() + "! Just follow the links below!\n \n";
                    }
                    // The first product of the team supplies the name and prices; a team with no
                    // products would throw here.
                    sendInvite(result.getTeamType(), message, result.getTag(), result.getProducts().get(0).getItem_name(), result.getProducts().get(0).getCf_mrp_unformatted(), result.getProducts().get(0).getTeamBuyPrice(), imageView);
                } else {
                    if (result.getMembers().get(i).getOrderStatus().equalsIgnoreCase("orderPending")) {
                        // Position 1 is passed, but OnLeaveGroup uses only the team tag.
                        OnLeaveGroup(result, 1);
                    }
                }
            }
        }
    }

    @Override
    public void OnOrderNow(AllCartResult result) {
        // Always opens the regular details page, whatever the team type; compare OnRemind, which
        // picks the page by type.
        TeamBuyFragmentDirections.ActionNavMyTeamsToFragmentDetailsPage directions =
                TeamBuyFragmentDirections.actionNavMyTeamsToFragmentDetailsPage(result);
        navController.navigate(directions);
    }

    @Override
    public void OnRemind(AllCartResult result) {
        NavDirections directions;
        // Price-drop teams open their own details screen. Every other team type shares the regular
        // details page.
        if (result.getTeamType().equalsIgnoreCase("PRICEDROP"))
            directions = TeamBuyFragmentDirections.actionNavMyTeamsTopriceDropFragmentDetailsPage(result);
        else
            directions = TeamBuyFragmentDirections.actionNavMyTeamsToFragmentDetailsPage(result);
        navController.navigate(directions);
    }

    public void OnLeaveGroup(AllCartResult result, int position) {
        // Navigates to the more-information screen keyed by the team's tag; the position argument
        // is not read.
        TeamBuyFragmentDirections.ActionNavMyTeamsToMoreInformations directions = TeamBuyFragmentDirections.actionNavMyTeamsToMoreInformations(result.getTag());
        navController.navigate(directions);
    }

    public final void sendInvite(String teamType, String msg, String tag, String product_name, Double orginalPrice, Double teamPrice, ImageView imageView) {
        // Base invite URL with the team tag appended as the last path segment.
        String inviteLink = "https://www.teamshop.example/groupBuy/" + tag;
        String shareContent;
        try {
            // Logged at error level, so the two prices show in logcat on every invite.
            Log.e("Invite", "-=> Actual Price:" + orginalPrice + ", Team Price:" + teamPrice);
            // PRICEDROP content ends with a referrer query fragment carrying the tag, URL-encoded
            // as utm_tag%3D<tag>. Other types place the invite link between the two group message
            // strings.
            if (teamType.equalsIgnoreCase("PRICEDROP")) {
                shareContent = msg + getString(R.string.GroupMessage2)
                        + "&referrer=utm_tag%3D" + tag;
            } else {
                shareContent = msg + "\n \n " + getString(R.string.GroupMessage1)
                        + inviteLink + getString(R.string.GroupMessage2);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            // If a local URI for the image can be made, it is attached with read permission so the
            // receiving app can open it.
            Uri photoURI = ImageUtilityFile.getLocalBitmapUri(getContext(), imageView);
            if (photoURI != null) {
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*");
            }
            // This runs after the image branch, so the intent's type ends up as text/plain whether
            // or not a photo was attached.
            intent.setType("text/plain");
            // The intent is pinned to a single messaging-app package. When that app is missing,
            // startActivity throws ActivityNotFoundException and a toast is shown in place of a
            // chooser.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, shareContent);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void createTeam(String productId, String userId, int qty, ImageView ImageView) {
        ProgressDialog createTeamDialog = new ProgressDialog(getContext());
        createTeamDialog.setTitle("Creating Team");
        createTeamDialog.setMessage("Please wait we are creating a team for you!");
        createTeamDialog.show();
        // Request body for the create-group call: user id, product id and quantity. The ImageView
        // argument is not sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("productId", productId);
        params.put("qty", qty);

        APICall.getInstance().createGroup(params).enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                Log.d("alex", response.toString());
                // The dialog is dismissed first in both onResponse and onFailure, so it closes
                // whatever the outcome.
                createTeamDialog.dismiss();
                if (response.isSuccessful()) {
                    AllCart allCartResponseModel = response.body();
                    // An HTTP success can still carry the server's own failure flag. Only when it
                    // is true does the app navigate to the new team's details by its returned tag;
                    // otherwise the server's error text is shown.
                    if (allCartResponseModel.getIsSuccessful()) {
                        TeamBuyFragmentDirections.ActionNavMyTeamsToMoreInformations directions = TeamBuyFragmentDirections.actionNavMyTeamsToMoreInformations(allCartResponseModel.getAllCartResult().getTag());
                        navController.navigate(directions);
                    } else {
                        Toast.makeText(getContext(), allCartResponseModel.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // For non-2xx replies, the raw error body is shown. Reading it can throw
                        // IOException, and then the exception message is shown.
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
                createTeamDialog.dismiss();
                Toast.makeText(getContext(), "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnCreateTeamAgain(AllCartResult result, ImageView imageView) {
        getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        // The literal text "null" is treated as no signed-in user. The login screen opens and the
        // home activity is finished through its static reference.
        if (SharedPrefManager.getInstance(getContext()).getUserId().equals("null")) {
            Intent intent = new Intent(getContext(), loginPage.class);
            getContext().startActivity(intent);
            homePage.homeActivity.finish();
        } else {
            // Recreates a team for the first product of the old team, with that product's id and
            // quantity.
            createTeam(result.getProducts().get(0).getProduct(), SharedPrefManager.getInstance(getContext()).getUserId(), result.getProducts().get(0).getQuantity(), imageView);
        }
    }

    /** Function to get Active Team List By Pagination */

    public final void getData(int offset) {
        String slag = SharedPrefManager.getInstance(getContext()).getUserId();
        if (slag.equals("null")) {
            goTOLoginPage();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", slag);
            params.put("status", "live");
            params.put("page", "" + offset);
            // Each page asks for two teams. The page number is passed through as the offset
            // argument.
            params.put("limit", "2");
            // The view's lifecycle owner is the owner here, so this observer stops receiving
            // updates once the fragment's view is destroyed. Each call to this method attaches
            // another observer.
            viewModel.getTeamsByStatus(params).observe(getViewLifecycleOwner(), new Observer<Response<LiveTeams>>() {
                @Override
                public void onChanged(Response<LiveTeams> res) {
                    // A null response is treated as a failure: the dialog closes and "Failed!" is
                    // shown.
                    if (res == null) {
                        dialog.dismiss();
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (res.isSuccessful()) {
                        dialog.dismiss();
                        LiveTeams response = res.body();
                        // The body's own success flag decides between showing the list and showing
                        // the server's error text.
                        if (response.getIsSuccessful()) {
                            Log.d("test", "" + response.getResult().size());
                            List<AllCartResult> allCartResultList = response.getResult();
                            // Only the latest page is passed to the adapter, through swapData.
                            mAdapter.swapData(allCartResultList);
                        } else {
                            Toast.makeText(getContext(), response.getError(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                        // Only 4xx replies are read for a message, taken from the "error" field of
                        // the JSON error body. If parsing fails or the field is absent, the
                        // exception message is shown. 5xx and other codes show "Failed!".
                        if (res.code() >= 400 && res.code() < 500) {
                            if (res.errorBody() != null) {
                                try {
                                    JSONObject jObjError = new JSONObject(res.errorBody().string());
                                    Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else
                                Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /** Function to get Expired Team List By Pagination */

    public final void getDataForExpire(int offset) {
        String slag = SharedPrefManager.getInstance(getContext()).getUserId();
        if (slag.equals("null")) {
            goTOLoginPage();
        } else {
            // A new dialog goes into the expiredDialog field on every call. The observer reads the
            // field when it fires, so it dismisses whichever dialog was created last.
            expiredDialog = new ProgressDialog(getContext());
            expiredDialog.setTitle("Loading");
            expiredDialog.setMessage("Please wait ...");
            expiredDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", slag);
            // Same request shape as getData; only the status value "expired" differs, and the
            // results go to the expired adapter.
            params.put("status", "expired");
            params.put("page", "" + offset);
            params.put("limit", "2");
            viewModel.getTeamsByStatus(params).observe(getViewLifecycleOwner(), new Observer<Response<LiveTeams>>() {
                @Override
                public void onChanged(Response<LiveTeams> res) {
                    if (res == null) {
                        expiredDialog.dismiss();
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (res.isSuccessful()) {
                        expiredDialog.dismiss();
                        LiveTeams response = res.body();
                        if (response.getIsSuccessful()) {
                            Log.d("test", "" + response.getResult().size());
                            List<AllCartResult> allCartResultList = response.getResult();
                            mExpireAdapter.swapData(allCartResultList);
                        } else {
                            // The dialog was already dismissed a few lines above; dismissing again
                            // here has no further effect.
                            expiredDialog.dismiss();
                            Toast.makeText(getContext(), response.getError(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        expiredDialog.dismiss();
                        // Error handling matches getData: 4xx bodies are parsed for an "error"
                        // field, and everything else shows "Failed!".
                        if (res.code() >= 400 && res.code() < 500) {
                            if (res.errorBody() != null) {
                                try {
                                    JSONObject jObjError = new JSONObject(res.errorBody().string());
                                    Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else
                                Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    public final void goTOLoginPage() {
        Intent intent = new Intent(getContext(), loginPage.class);
        startActivity(intent);
        // Finishes the home activity through its static reference, so a live instance must exist
        // when this runs.
        homePage.homeActivity.finish();
    }
}
