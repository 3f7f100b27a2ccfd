/*
 * Shows the signed-in user's live team-buy groups as a paged list and handles the actions each row
 * reports back through the IMyTeams callbacks. onViewCreated builds the list, adapter and scroll
 * listener and arms the loading flag. The first onResume then calls getData for page 0, which asks
 * the activity-scoped MyTeamViewModel for ten live teams and hands the result to the adapter.
 * Scrolling to the end of the list requests the next page, using the mCurrentPageIndex, loading
 * and itemlistdata fields shared between the listener and getData. Row actions either navigate
 * with MyTeamFragmentDirections or build a share intent in sendInvite.
 */
package com.teldavio.android.commerce.home.ui.teamBuy.Frgments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyTeams;
import com.teldavio.android.commerce.MyOrders.Adapter.TeamBuyAdapter;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.ImageUtilityFile;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.teamBuy.data.Model.LiveTeams;
import com.teldavio.android.commerce.login.loginPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class MyTeamFragment extends Fragment implements IMyTeams{

    /**
     * Backing list handed to the adapter in onViewCreated; it is recreated empty each time the
     * view is built.
     */
    public ArrayList<AllCartResult> mActiveData;
    public MyTeamViewModel viewModel;
    public String uId = "";
    public RecyclerView recyclerView;

    public TeamBuyAdapter adapter;

    /**
     * Spinner shown while a page request is in flight and hidden as soon as any response,
     * including null, arrives.
     */
    public ProgressBar dialog;
   public   Boolean  initiator=false,memberStaus =false;
    /**
     * Resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;
    public List<Object> itemList = new ArrayList<>();
    /**
     * mCurrentPageIndex is the zero-based page last requested; the other three hold the layout
     * manager's counts from the latest downward scroll.
     */
    public int mCurrentPageIndex = 0, pastVisibleItems, visibleItemCount,totalItemCount;

    /**
     * True means the next trigger may fetch, either onResume or reaching the list end; each fetch
     * sets it false, and only a drag after a full page sets it back.
     */
    public boolean loading = true;

    /**
     * Number of teams in the most recent successful page; a value of 10, the request limit, means
     * more pages may exist.
     */
    public int itemlistdata ;

    @Override
    public void OnCreateTeamAgain(AllCartResult mCartData, ImageView shareImage) {

    }

    /**
     * Opens the more-information screen for this team, passing only its tag.
     */
    @Override
    public void OnOrderNow(AllCartResult mCartData) {
        MyTeamFragmentDirections.ActionActiveDealToMoreInformations action=
        MyTeamFragmentDirections.actionActiveDealToMoreInformations(mCartData.getTag());
        navController.navigate(action);
    }

    /**
     * Picks the detail screen by team type: "PRICEDROP", matched ignoring case, goes to the
     * price-drop details page, and any other type goes to the standard details page; both receive
     * the whole cart result.
     */
    @Override
    public void OnRemind(AllCartResult mCartData) {
        NavDirections action;
        if(mCartData.getTeamType().equalsIgnoreCase("PRICEDROP")) {
            action=
                    MyTeamFragmentDirections.
                            actionNavMyTeamsTopriceDropFragmentDetailsPage(mCartData);
        } else {
            action=
                    MyTeamFragmentDirections.actionActiveDealToFragmentDetailsPage(mCartData);
        }
        navController.navigate(action);
    }

    /**
     * Finds the current user (uId) among the team members. If the user is the first member, the
     * first product's name, unformatted MRP and team price are shared as an invite, so that branch
     * needs at least one product. For any other member whose order status is "orderPending", the
     * order screen opens. A user not found among the members causes nothing to happen.
     */
    @Override
    public void OnSendInvite(AllCartResult mCartData, ImageView imageView) {
        for (int i=0;i<mCartData.getMembers().size();i++)
        {
            if (mCartData.getMembers().get(i).getMemberId().equalsIgnoreCase(uId))
           {
               if (i==0) // first member of the team shares the invite
               {

                   sendInvite(mCartData.getTag(),
                           mCartData.getProducts().get(0).getItem_name(),
                           mCartData.getProducts().get(0).getCf_mrp_unformatted(),
                           mCartData.getProducts().get(0).getTeamBuyPrice(), imageView);
               } else {
                   if (mCartData.getMembers().get(i).getOrderStatus().equalsIgnoreCase("orderPending"))
                   {
                       OnOrderNow(mCartData);
                   }

               }


           }

        }

    }

    //region Get Data from Server
    public final void getData(int page) {

        // A stored id of the literal text "null" means no signed-in user, so the login screen
        // opens instead of a request being made.
        uId = SharedPrefManager.getInstance(getContext()).getUserId();
        if (uId.equals("null")){
            goTOLoginPage();

        }else {
            dialog.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("userId", uId);
            params.put("status", "live");
            params.put("page",page + "");
            // Page size is fixed at 10, which is also the value the scroll listener compares
            // itemlistdata against.
            params.put("limit",10 + "");

            // Observed with the view's lifecycle owner, so the callback stops once this view is
            // destroyed.
            viewModel.getTeamsByStatus(params).observe(getViewLifecycleOwner(), response -> {
                dialog.setVisibility(View.GONE);
                Toast toast;
                if (response == null) {
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Outcomes: app-level success fills the list; app-level failure shows the body's
                // error text; a 4xx with an error body shows its JSON "error" field, or the parse
                // exception's message; anything else shows "Failed!".
                if (response.isSuccessful()) {
                    LiveTeams mGetObject = response.body();
                    if (mGetObject.getIsSuccessful()) {
                        // Kept so the scroll listener knows whether this page was full; for
                        // example, 7 results means the last page was reached.
                        itemlistdata=mGetObject.getResult().size();
                        Log.d("test",""+mGetObject.getResult().size());

                        List<AllCartResult> products = mGetObject.getResult();
                        // A page-0 response starts a fresh list.
                        if (page == 0)
                            itemList.clear();

                        adapter.swapData(products);
                        return;

                    }else
                        toast = Toast.makeText(getContext(), mGetObject.getError(), Toast.LENGTH_SHORT);
                }else if(response.code() >= 400 && response.code() < 500 && response.errorBody() != null){
                    JSONObject mObject = null;
                    try {
                        mObject = new JSONObject(response.errorBody().string());
                        toast = Toast.makeText(getContext(), mObject.getString("error"), Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    } catch (Exception e) {
                        toast = Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG);
                    }
                }else
                    toast = Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT);
                toast.show();
            });
        }
    }
    //endregion


    //region Go TO Login Page
    public final void goTOLoginPage(){
        // Finishes the activity held in homePage.homeActivity after starting login, so back does
        // not return to the team list.
        Intent mIntent = new Intent(getContext(), loginPage.class);
        startActivity(mIntent);
        homePage.homeActivity.finish();
    }
    //endregion

    //region Life Cycle Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to the hosting activity, so the view model and its data source outlive this
        // fragment's view and are shared with other fragments that ask the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(MyTeamViewModel.class);
        View root = inflater.inflate(R.layout.fragment_active_team, container, false);
        return root;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only fetches when armed, so resuming again with the same view does not reload the
        // current page.
        if (loading)
        {
            getData(mCurrentPageIndex);
            loading = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        // The search field lives in the activity's toolbar, not in this fragment's layout, and is
        // hidden while this list shows.
        TextView homeSearch = getActivity().findViewById(R.id.home_toolbar_search);
        homeSearch.setVisibility(View.GONE);

        mActiveData = new ArrayList<>();
        // A new view starts with an empty list, so its first resume loads page 0 again.
        mCurrentPageIndex = 0;
        loading = true;
        //region Init Components
        dialog = view.findViewById(R.id.team_buy_progress_bar);
        getContext().getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE).getString(getString(R.string.userId), "null");
        //endregion

        recyclerView = view.findViewById(R.id.my_group_recycler);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new TeamBuyAdapter(getContext(), mActiveData, MyTeamFragment.this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag re-arms loading only if the last page held exactly 10 teams; a shorter
                // page means the end was reached and no more requests are made.
                if (itemlistdata==10)
                {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        loading=true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                // Only downward scrolls can trigger a fetch.
                if (dy > 0) {
                    visibleItemCount = manager.getChildCount();
                    totalItemCount = manager.getItemCount();
                    pastVisibleItems = manager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // End test: with 10 items, first visible position 4 and 6 visible rows, 6
                        // + 4 = 10 >= 10, so the page index goes up by one and that page is
                        // requested. Loading is cleared first so further scroll events don't fire
                        // duplicate requests.
                        if ( (visibleItemCount + pastVisibleItems) >= totalItemCount){
                            loading =false;
                            mCurrentPageIndex++;
                            getData(mCurrentPageIndex);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }
    //endregion

    public final void sendInvite(String itemTag, String itemName, Double itemActualPrice,
                            Double itemTeamBuyPrice, ImageView imageView) {
        String url="https://www.teamshop.example/groupBuy/";
        String shareiTag = url + itemTag;

        try {
            Log.e("Invite", "-=> Actual Price:" + itemActualPrice + ", Team Price:" + itemTeamBuyPrice);

            // The saving shown is the actual price minus the team price; for example, 500.0 and
            // 350.0 give "150.0" after the R.string.Rs text.
            String urlToShare = "Hello! Team Buy with me to save "+ getString(R.string.Rs)+ " " +(itemActualPrice - itemTeamBuyPrice) + " on "
                    + itemName +"! Just follow the links below!\n" + " \n";
            String text = urlToShare + getString(R.string.GroupMessage1) + shareiTag + getString(R.string.GroupMessage2);
            Intent forImage = new Intent(Intent.ACTION_SEND);
            // The passed image is attached as a stream with read permission granted when the
            // utility returns a URI; otherwise only the text is sent.
            Uri uri = ImageUtilityFile.getLocalBitmapUri(getContext(), imageView);
            if (uri != null) {
                forImage.putExtra(Intent.EXTRA_STREAM, uri);
                forImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                forImage.setType("image/*");
            }
            forImage.setType("text/plain");
            // The intent is limited to one package, so if that package is not installed
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            forImage.setPackage("com.whatsapp");
            forImage.putExtra(Intent.EXTRA_TEXT, text);
            try {
                getContext().startActivity(forImage);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any other exception while building the message is printed and the share is
            // abandoned.
            e.printStackTrace();
        }
    }

}
