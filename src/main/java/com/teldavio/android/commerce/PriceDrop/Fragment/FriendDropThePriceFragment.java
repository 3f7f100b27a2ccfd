/*
 * Shows a price-drop team to an invited friend and lets them join it. The team tag comes from the
 * fragment arguments. onViewCreated binds the views, registers a guest account if no user id is
 * stored, shows a loading dialog and observes the team LiveData. A successful load is kept in
 * result and drawn by updateTeamUI, which also starts a countdown. The Drop The Price button logs
 * a Mixpanel event from result and calls acceptDeals, which sends guests to login or posts the
 * join and opens the thank-you screen.
 */
package com.teldavio.android.commerce.PriceDrop.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.MyOrders.Adapter.PriceDropMemberAdapter;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResult;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.groupBuyInvitation.Model.TeamMember;
import com.teldavio.android.commerce.groupBuyInvitation.TeamBuyViewModal;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.ProductDetails.ViewModel.MoreInformationTeamViewModel;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import timestamps.TimestampParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import helpers.MapBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendDropThePriceFragment extends Fragment {
    public RecyclerView mRecyclerView;
    /**
     * Set only by a successful team load in onViewCreated and null until then, which is why
     * onDropPriceClick checks it before logging.
     */
    public AllCartResult result;
    public PriceDropMemberAdapter mAdapter;
    public ArrayList<TeamMember> mActiveMember;
    public  TextView mProductMrp, mProductPrice,mDropThePrice,mProductName,mMinutes,mHours,mMinutesText,mHoursText,mSecond,mSecondText;
    public TextView mHelpMemberText;
    public ImageView mProductImage;
    public ImageView mProfileImage;
    /**
     * Team tag read in onCreateView. It is used to load the team, to join it, and as the teamTag
     * passed to the login and thank-you screens.
     */
    public String tag="";
    public MoreInformationTeamViewModel viewModel;
    public ProgressDialog dialog;
    public ProgressBar mProgressBar;
    public ImageView mBack;
    public MixpanelAPI mixpanel;
    public String uId = "";
    public String text="",discountValue = "";
    public TeamBuyViewModal viewModal1;
    /**
     * The one running countdown, shared by setTimer (which replaces it) and onDestroyView (which
     * cancels it).
     */
    private CountDownTimer mCountDownTimer;
    public FriendDropThePriceFragment() {
    }


    /**
     * Resolved in onViewCreated, from the nav host that holds this fragment; every navigation
     * here goes through this controller.
     */
    public NavController navController;

    /**
     * Bound to the back button in onViewCreated.
     */
    public void navigateHome(View view){
        navController.navigate(R.id.nav_home);
    }
    /**
     * Joins the team as a PRICEDROP member and goes to the thank-you screen on success. Guests are
     * sent to login instead, with the team tag passed along.
     */
    public final void acceptDeals(){

           String userId = SharedPrefManager.getInstance(getContext()).getUserId();

           if(SharedPrefManager.getInstance(getContext()).getGuest()){
               //navigate to login page

               Bundle bundle = new Bundle();
               bundle.putString("teamTag",  tag);
               navController.navigate(R.id.loginFragment,bundle);
               return;

           }



           // Body of the join request. The team type is fixed to PRICEDROP and the user id is the
           // one stored in preferences.
           HashMap map = MapBuilder.of(
                   "teamType","PRICEDROP",
                   "userId", userId);

           // The observer is tied to the view lifecycle. A null cart does nothing, an unsuccessful
           // one shows a Failed toast, and only success navigates on.
           viewModal1.getMsg(tag, map).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
               @Override
               public void onChanged(AllCart cart) {

                   if (cart != null) {
                       if (cart.getIsSuccessful()) {

                           Bundle bundle = new Bundle();
                           bundle.putString("teamTag",  tag);
                           navController.navigate(R.id.thankyou,bundle);
                       }
                       else {
                           Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                       }
                   }
               }

           });




    }
    /**
     * Builds event properties from the team and its first product, then tracks them under the
     * given event name only if the user has not opted out. Remaining user count is max size minus
     * current size, e.g. 5 and 2 give 3.
     */
    public final void sendToMixpanel ( AllCartResult resul, String name) throws JSONException {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        String email = SharedPrefManager.getInstance(getContext()).getEmailAddress();
        JSONObject props = new JSONObject();
        props.put("Item Name", resul.getProducts().get(0).getName());
        props.put("Team Type", resul.getTeamType());
        props.put("Max Team Size", resul.getTeamSizeMax());
        props.put("Current Team Size", resul.getTeamSize());
        props.put("Remaining user count", resul.getTeamSizeMax()-resul.getTeamSize());
        props.put("Item MRP", resul.getProducts().get(0).getCf_mrp_unformatted());

        props.put("Email",email);
        props.put("UserId", SharedPrefManager.getInstance(getContext()).getUserId());
        if(!mixpanel.hasOptedOutTracking()) {
            mixpanel.track(name, props);
        }
    }

    public final void setTimer(AllCartResult cartResult) {

        // The deal runs for 12 hours from the moment the team was created
        long endTime = new TimestampParser(cartResult.getCreatedAt()).timeMillis+TimeUnit.MILLISECONDS.convert(12, TimeUnit.HOURS);
        long now = new Date().getTime();
        // When diff is zero or negative the deal has already ended, so the else branch shows zeros
        // without starting a timer.
        long diff = endTime - now;
        if(diff>0) {
            // Cancels any earlier countdown so that a second team update does not leave two timers
            // writing the same fields.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mCountDownTimer = new CountDownTimer(diff, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into clock fields. For example, 3,725,000 ms is
                    // 3725 s, which gives 5 seconds, 62 % 60 = 2 minutes and 1 hour.
                    long seconds = millisUntilFinished / 1000 % 60;
                    long minutes = millisUntilFinished / (60 * 1000) % 60;
                    long hours = millisUntilFinished / (60 * 60 * 1000) % 24;

                    mHours.setText(hours + "");
                    mMinutes.setText(minutes + "");
                    mSecond.setText(seconds + "");
                }

                public void onFinish() {

                    mHours.setText("0");
                    mMinutes.setText("0");
                    mSecond.setText("0");

                }
            }.start();
        }else {
            mHours.setText("0");
            mMinutes.setText("0");
            mSecond.setText("0");
        }

    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before inflation. fromBundle throws if teamTag is missing or
        // null.
        tag = FriendDropThePriceFragmentArgs.fromBundle(getArguments()).getTeamTag();
        View view = inflater.inflate(R.layout.join_group_price_drop,container,false);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so onTick no longer writes to the views of the destroyed view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller must be set before any click handler or observer navigates.
        navController = NavHostFragment.findNavController(this);



        mixpanel =  MixpanelAPI.getInstance(getContext(),  "YOUR_MIXPANEL_TOKEN");
        mHelpMemberText = view.findViewById(R.id.help);
        mProductImage = view.findViewById(R.id.my_cart_single_image);
        mProfileImage = view.findViewById(R.id.member_icon);
        mProductMrp = view.findViewById(R.id.my_cart_single_price);
        mProductPrice = view.findViewById(R.id.productPrice);
        mProductName =  view.findViewById(R.id.my_cart_single_name);
        mDropThePrice = view.findViewById(R.id.grabDealButton);
        mRecyclerView = view.findViewById(R.id.memberJoinRecyclerView);
        mProgressBar =  view.findViewById(R.id.progressBar1);
        mHours =  view.findViewById(R.id.hours);
        mBack = view.findViewById(R.id.imgBack);

        mMinutes = view.findViewById(R.id.minutes);
        mSecond = view.findViewById(R.id.seconds);

        mHoursText = view.findViewById(R.id.hours_text);
        mMinutesText= view.findViewById(R.id.minutes_text);
        mSecondText = view.findViewById(R.id.seconds_text);

        if(SharedPrefManager.getInstance(getContext()).getUserId()==null){
            // No user yet: register a guest account keyed by the device id

            try {

                Log.e("GetTeam", "GETTEAM:: null user");
                String deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                createGusestUser(deviceId);
            }catch (Exception e){
                Toast.makeText(getContext(), "error occurred ", Toast.LENGTH_SHORT).show();
            }
        }


        // Guest registration is enqueued and returns before the response, so this can still read
        // null for a new user. The createGusestUser callback sets uId again once the account is
        // saved.
        uId = SharedPrefManager.getInstance(getContext()).getUserId();
        // The dialog stays up until the team observer fires, and every branch of that observer
        // dismisses it.
        dialog = new ProgressDialog(getContext());
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait ...");
        dialog.show();


        mBack.setOnClickListener(
                view1 -> navigateHome(view1)
        );

        mDropThePrice.setOnClickListener(
                view2 -> onDropPriceClick(view2)
        );

        // Both ViewModels are scoped to this fragment. viewModal1 serves the join call in
        // acceptDeals, and viewModel serves the team load below.
        viewModal1 = new ViewModelProvider(this).get(TeamBuyViewModal.class);
        viewModel =new ViewModelProvider(this).get(MoreInformationTeamViewModel.class);
        viewModel.getAllTeamLiveData(tag).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
            @Override
            public void onChanged(AllCart teams) {
                if(teams == null){

                    Log.e("GetTeam", "GETTEAM:: Empty");
                    dialog.dismiss();
                }
                else {
                    if (teams.getIsSuccessful()) {

                        Log.e("GetTeam", "GETTEAM:: success");
                        dialog.dismiss();
                        result = teams.getAllCartResult();
                        mActiveMember = (ArrayList<TeamMember>) teams.getAllCartResult().getMembers();
                        double  percentage = Math.round(teams.getAllCartResult().getTeamSizeMax() / teams.getAllCartResult().getMembers().size());
                        // updateTeamUI reads result, so it must run after result is assigned.
                        updateTeamUI();
                    }
                    else {
                        Log.e("GetTeam", "GETTEAM:: Failed");
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Styles the help text in two places. The last 17 characters are coloured; in the text from
     * updateTeamUI these are the quoted "Drop The Price" plus its trailing space. The four
     * characters starting at k are enlarged and bolded as the price.
     */
    public final void spanText(AllCartResult allCart,String text){
        SpannableString s1 = new SpannableString(text);
        int endIndexOfPara = text.length();

        // The price starts two characters before the first "0" after index 18
        int temp = text.indexOf( "0", 18);

        int k = temp-2;

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            public void updateDrawState(TextPaint t) {
                super.updateDrawState(t);
                t.setColor(Color.parseColor("#E51F9A"));
                t.setUnderlineText(false);

            }

        };

        ClickableSpan priceSpan= new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
            public void updateDrawState(TextPaint t) {
                super.updateDrawState(t);
                t.setColor(Color.parseColor("#41AD5D"));
                t.setUnderlineText(false);
                t.setTextSize(60);
                t.setFakeBoldText(true);

            }
        };


        //setting up the clickable part
         s1.setSpan(clickableSpan2, endIndexOfPara - 17, endIndexOfPara, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The price span covers k to k+4, so the located price is expected to be four characters
        // long.
        s1.setSpan(priceSpan, k, k+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHelpMemberText.setText(s1);
        // LinkMovementMethod makes the ClickableSpans respond to touches. Both onClick bodies are
        // empty, so the spans only style the text.
        mHelpMemberText.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * Logging runs only once the team has loaded. A JSON error while logging is printed, and the
     * join still proceeds.
     */
    public void onDropPriceClick(View view) {
        try {
            if (result != null) {
                sendToMixpanel(result, "Pricedrop Drop the Page Button");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

       acceptDeals();

    }

    /**
     * Registers a guest account for the given device id. On success the returned user is saved
     * through SharedPrefManager and uId is refreshed. Otherwise the body's error, the error field
     * of a 4xx error body, or a generic message is shown in a toast.
     */
    public final void createGusestUser(String guestId){
        HashMap map = MapBuilder.of(
                "guestId", guestId,
                "name", "Guest");
        map.put("password", "GUEST_PASSWORD_PLACEHOLDER");
        map.put("firebaseToken","");

        APICall.getInstance().registerGuest(map).enqueue(
                new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        if(response.isSuccessful()){
                            RegisterResponse body = response.body();
                            if(body.getSuccessful()){
                                RegisterResult result = body.getRegisterResult();
                                SharedPrefManager.getInstance(getContext()).saveUserData(result,false,true);
                                uId = SharedPrefManager.getInstance(getContext()).getUserId();
                            }else{
                                Toast.makeText(getContext(), body.getError(),Toast.LENGTH_SHORT).show();
                            }
                        }else if(response.code() >= 400 && response.code() < 500 && response.errorBody() != null){
                            try {
                                JSONObject errorObject = new JSONObject(response.errorBody().string());
                                Toast.makeText(getContext(),errorObject.getString("error"),Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(getContext(), e.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(getContext(), "Failed!",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        Toast.makeText(getContext(), "Error :- " + t.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Requires result to be set with at least one member and one product, since index 0 of both is
     * read. Member 0 is the person named in the help text and shown in the profile image.
     */
    public final void updateTeamUI() {

        text="Help " + result.getMembers().get(0).getName()+ " get this product for "+getString(R.string.Rs0) +" by just Clicking \"Drop The Price\" ";

        spanText(result,text);

            Glide.with(getContext())
                    .load(result.getProducts().get(0).getAvatar())
                    .placeholder(R.drawable.progress_placeholder)
                    .error(R.drawable.ic_no_prod)
                    .into(mProductImage);

        mProductName.setText(result.getProducts().get(0).getName());

        // Progress leaves member 0 out of both counts. For example, max 5 and size 2 give
        // userCount 4, accepted 1 and remaining 3, so progress is (100/4)*3 = 75. Because the
        // division is integer, max 4 gives 33*remaining.
        int userCount = result.getTeamSizeMax()-1;
        int platfromAccpeted = result.getTeamSize()-1;
        int remainTeam = userCount-platfromAccpeted;
        int progressValue = (100/userCount ) * remainTeam;
        mProgressBar.setProgress(progressValue);
        Glide.with(getContext())
                .load(result.getMembers().get(0).getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_character_female)
                .into(mProfileImage);

        mProductMrp.setText(" "+getString(R.string.Rs) +" "+ result.getProducts().get(0).getCf_mrp_unformatted());
        mProductMrp.setPaintFlags(mProductMrp.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
        mProductPrice.setText(getString(R.string.Rs) +  result.getProducts().get(0).getCf_mrp_unformatted());
        mProductName.setText(result.getProducts().get(0).getName());

        // Restarts the countdown on each team update. setTimer cancels the previous timer first.
        setTimer(result);

        try {

            mActiveMember = new ArrayList<>();
            // Share per helper passed to the adapter, computed as 100 divided by max size minus
            // one in integer arithmetic. For example, max 5 gives 25 and max 4 gives 33.
            int percentage = Math.round(100/(result.getTeamSizeMax()-1));

            mActiveMember =  (ArrayList<TeamMember>) result.getMembers();
            // Member 0 is removed so the list holds only the helpers. When the team has just one
            // member, no adapter is set.
            if(mActiveMember.size()>1){
                mActiveMember.remove(0);
                mAdapter = new PriceDropMemberAdapter(getContext(),mActiveMember,String.valueOf(percentage));
                mRecyclerView.setAdapter(mAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
                mRecyclerView.setLayoutManager(layoutManager);
            }
            // The view event is logged whether or not the member list was shown.
            sendToMixpanel(result, "Pricedrop View Help your Friend Page");

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }


}
