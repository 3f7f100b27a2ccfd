/*
 * Confirmation fragment that fills a layout from two navigation arguments, a team order result and
 * an order object, and points two buttons back at the homePage activity. onCreateView reads the
 * arguments before inflating the layout. onViewCreated then binds the views, fills the team
 * section only when team data is present, and fills the order section only when the order has line
 * items. It ends by styling a span in the instruction text. Two instances of the same view model
 * class are obtained: one scoped to the activity in onCreateView and one scoped to the fragment in
 * onActivityCreated.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.confirmation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.groupBuyInvitation.Model.TeamMember;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrderLineItems;
import com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyPlaceOrderResult;
import com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyTeamProductsResult;

import formatting.PriceTextFormatter;

public class TeamBuyCheckoutJoinConfirm extends Fragment {

    public TeamBuyCheckoutConfirmedViewModel mViewModel;
    public TeamBuyPlaceOrderResult mTeamData;
    public OrderModelClass mData;
    public ImageView mProductImg,mTeamMem1,mTeamMem2;
    public TextView mName,mQuantity,mCartTotalPrice,mTeamBuyTopText,mTeamBuyCheckoutFirst,mCurrentTeamStatus,mCartDiscount,mHome,mMyOrder;
    public TeamBuyCheckoutConfirmedViewModel viewModel;

    /**
     * Resolved from this fragment's view once it has been created, so it is available from
     * onViewCreated onwards.
     */
    public NavController navController;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so this is a different instance from the activity-scoped one in
        // viewModel, each with its own TeamBuyOrderData.
        mViewModel = new ViewModelProvider(this).get(TeamBuyCheckoutConfirmedViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the hosting activity, so other fragments of the same activity asking for this
        // class get this same instance. getActivity must be non-null here.
        viewModel = new ViewModelProvider(getActivity()).get(TeamBuyCheckoutConfirmedViewModel.class);
        // Each fromBundle call parses the arguments Bundle again into a fresh args object. The
        // values are taken before the view exists so onViewCreated can use them.
        mTeamData = TeamBuyCheckoutJoinConfirmArgs.fromBundle(getArguments()).getMTeamData();
        mData = TeamBuyCheckoutJoinConfirmArgs.fromBundle(getArguments()).getMOrderData();


        return inflater.inflate(R.layout.fragment_team_buy_checkout_join_confirm, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the NavController through the view hierarchy. It throws IllegalStateException
        // if the view is not inside a navigation host.
        navController = Navigation.findNavController(view);

        mCurrentTeamStatus = (TextView) view.findViewById(R.id.current_team_status);
        mTeamMem1 = (ImageView)view.findViewById(R.id.current_team_member1);
        mTeamMem2 = (ImageView)view.findViewById(R.id.current_team_member2);
        mCartTotalPrice = (TextView)view.findViewById(R.id.current_team_single_price);
        mCartDiscount = (TextView) view.findViewById(R.id.my_cart_total_discount_off);
        mName = (TextView)view.findViewById(R.id.current_team_product_name);
        mQuantity = (TextView)view.findViewById(R.id.current_team_single_quantity);
        mProductImg = (ImageView)view.findViewById(R.id.current_team_product_image);
        mTeamBuyTopText = (TextView)view.findViewById(R.id.team_buy_checkout_success_team_first_step);
        mTeamBuyCheckoutFirst = (TextView)view.findViewById(R.id.team_buy_checkout_success_team_first_step_text);
        mHome = (TextView)view.findViewById(R.id.my_home_button);
        mMyOrder = (TextView)view.findViewById(R.id.my_order_button);

        if (mTeamData != null){
            // The first member's name feeds both texts, so this branch needs a non-empty member
            // list.
            String name = mTeamData.getMembers().get(0).getName();
            mTeamBuyTopText.setText("Order placed by " + name);
            Double savings = mTeamData.getSummary().getTotalSavings();
            // The savings Double is concatenated as is, so a value of 120 prints as "120.0" after
            // the rupee sign.
            mCurrentTeamStatus.setText("Congrats! You and "+name+ " saved " +" \u20b9 " + savings + " by buying together.");

            // Only the first product's thumbnail is shown. Glide shows the placeholder while
            // loading and ic_no_prod if the load fails.
            Glide.with(getContext()).load(mTeamData.getProduct().get(0).getThumbnail())
                    .error(R.drawable.ic_no_prod)
                    .placeholder(R.drawable.progress_placeholder)
                    .into(mProductImg);

            // The member whose id matches the stored user id goes into the first avatar. Every
            // other member loads into the second, so with more than two members the last
            // non-matching one stays visible there.
            for (int i=0;i<mTeamData.getMembers().size();i++){
                TeamMember teamMembers = mTeamData.getMembers().get(i);
                String userId = SharedPrefManager.getInstance(getContext()).getUserId();
                // setting current user on first image
                if (teamMembers.getMemberId().equals(userId)){
                    Glide.with(getContext()).load(teamMembers.getAvatar()).placeholder(R.drawable.profile).into(mTeamMem1);
                }else{
                    Glide.with(getContext()).load(teamMembers.getAvatar()).placeholder(R.drawable.profile).into(mTeamMem2);
                }
            }


        }


        // Checks both null and emptiness before taking index 0. Only the first line item is shown
        // even when the order has several.
        if (mData != null && mData.getSalesOrder().getLine_items().size() > 0){

            MyOrderLineItems mOrderItems = mData.getSalesOrder().getLine_items().get(0);

            mName.setText(mOrderItems.getName());
            mQuantity.setText("Qty: "+ mOrderItems.getQuantity());
            // The item total is cast to int before formatting, so any fraction is dropped from the
            // displayed order total.
            PriceTextFormatter.appendAndSetText(new StringBuilder("Order Total : " + getContext().getResources().getString(R.string.Rs) + " "), (int) mData.getSummary().getItemTotal(), mCartTotalPrice);
            // Rebuilds the pre-discount price as item total plus savings, each cast to int before
            // adding.
            int totalPrice = (int) mData.getSummary().getItemTotal() + (int) mData.getSummary().getTotalSavings();
            // The saved percentage is savings divided by that pre-discount price, times 100, then
            // rounded and shown as a whole number.
            double discount = Math.round(mData.getSummary().getTotalSavings()/ totalPrice * 100);
            mCartDiscount.setText("" + (int)discount + "%" + " Saved");


        }


        // Starts homePage with the extra Navigate=MyOrder. The Home button below starts the same
        // activity without that extra.
        mMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), homePage.class);
                intent.putExtra("Navigate", "MyOrder");
                startActivity(intent);
            }
        });

        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), homePage.class);
                startActivity(intent);
            }
        });
        // Runs last because it writes into mTeamBuyCheckoutFirst, which is bound above.
        spanText();
    }

    /**
     * Colors characters 59 through 82 of the team_buy_avoid_cancle string red with no underline.
     * The fixed range requires that string to be at least 83 characters long, or setSpan throws
     * IndexOutOfBoundsException. The span's onClick is empty, so tapping the colored text does
     * nothing. LinkMovementMethod is what lets a ClickableSpan receive taps at all.
     */
    public final void spanText() {

        String firstStep = getString(R.string.team_buy_avoid_cancle);
        SpannableString spannableString = new SpannableString(firstStep);
        ClickableSpan contactSupport1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        spannableString.setSpan(contactSupport1,59,83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTeamBuyCheckoutFirst.setText(spannableString);
        mTeamBuyCheckoutFirst.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
