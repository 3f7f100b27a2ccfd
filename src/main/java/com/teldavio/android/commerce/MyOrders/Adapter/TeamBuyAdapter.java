/*
 * Binds a RecyclerView list of team-buy orders, one card per AllCartResult, each showing the
 * product, a status title and icon, team member avatars or a price-drop seat strip, and a
 * countdown. onBindViewHolder first resets the card's shared sections, then picks a layout from
 * the order status and team type, then either starts a per-holder CountDownTimer for live teams or
 * shows a zeroed, grey counter for all other statuses. The timer is kept on the view holder, so
 * each rebind cancels the holder's previous timer before a new one can start. swapData filters
 * incoming orders and appends them, while taps go to the IMyTeams handler as invite or remind
 * events.
 */
package com.teldavio.android.commerce.MyOrders.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.Interfaces.IMyTeams;
import com.teldavio.android.commerce.PriceDrop.Adapter.PriceDropMemberAdapterClass;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.groupBuyInvitation.Model.TeamMember;

import timestamps.TimestampParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeamBuyAdapter extends RecyclerView.Adapter<TeamBuyAdapter.TeamBuyAdapterViewHolder> {

    /**
     * Holds the same list object passed to the constructor, with no copy, so swapData's appends
     * also show up in the caller's list.
     */
    public List<AllCartResult> mData;
    public Context mContext;
    public Boolean memberStaus=false,initiator=false;
    /**
     * Receives invite and remind taps, and may be null; every call site checks it before use.
     */
    public IMyTeams mHandler;

    @Override
    public int getItemCount() {
        // Row count comes straight from mData, so mData must be non-null from construction onward.
        return mData.size();
    }

    public TeamBuyAdapter(Context context, ArrayList<AllCartResult> data, IMyTeams handler){
        mContext=context;
        mData=data;
        mHandler = handler;

    }
    @Override
    public void onBindViewHolder(@NonNull TeamBuyAdapterViewHolder holder, int position) {
         // Holders are recycled, so the next steps return the price-drop sections, the button
         // layout and the timer to a known state before any status branch changes them.
         final AllCartResult result = mData.get(position);
         holder.mPriceDropProgress.setVisibility(View.GONE);
         holder.mPriceDropLayout.setVisibility(View.GONE);
         holder.mButtonLayout.setVisibility(View.VISIBLE);
         // A recycled holder may still carry the timer started for its previous item. Cancelling
         // it stops that older countdown from writing into views that now show a different order.
         if(holder.mTimer != null){
             holder.mTimer.cancel();
             holder.mTimer = null;
         }
         // Only the first product is shown, so every result needs at least one product or get(0)
         // throws.
         Glide.with(mContext).load(result.getProducts().get(0).getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(holder.mProductImage);
        holder.mProductName.setText(result.getProducts().get(0).getItem_name());
        mContext.getSharedPreferences(mContext.getString(R.string.userData), Context.MODE_PRIVATE);
        String memberId = SharedPrefManager.getInstance(mContext).getUserId();
        // The button area forwards the product image view to the handler together with the order.
        holder.mButtonLayout.setOnClickListener(view -> onSendInviteClicked(result,holder,view));

        // Used below to decide whether the creator sees the second member's name; the message
        // appears only when the team has exactly two members.
        int numberOfTeamMember = result.getMembers().size();
        holder.mProductPrice.setText(mContext.getString(R.string.Rs)+" "+result.getSummary().getItemTotal());
        holder.mHurryUp.setVisibility(View.GONE);
        String title="";
        // A status outside these four cases leaves title empty, which routes the card to the
        // zeroed counter below and leaves the team text from the previous bind.
        switch (result.getStatus()){
            case "live":{
                title="Order Not Yet Completed";
                holder.mTeamText.setText("Waiting for member to join the team.");
                holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_panding,0, R.drawable.ic_team_member_new_team_buy,0);
                break;
            }
            // For expired teams the non-price-drop branch shows only the first member's avatar, so
            // it needs at least one member.
            case "expired":{
                holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancle,0, R.drawable.ic_team_member_new_team_buy,0);
                holder.mHurryUp.setVisibility(View.GONE);
                if(result.getTeamType().equalsIgnoreCase("PRICEDROP")){
                    holder.mPriceDropLayout.setVisibility(View.VISIBLE);
                    holder.mPriceDropDeals.setVisibility(View.VISIBLE);
                    holder.mTeamLayout.setVisibility(View.GONE);
                    holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancle,0, 0,0);
                    showPriceDropDeals(holder,result,position);
                }else{
                    holder.mPriceDropLayout.setVisibility(View.GONE);
                    holder.mTeamLayout.setVisibility(View.VISIBLE);
                    holder.mPriceDropDeals.setVisibility(View.GONE);
                    Glide.with(mContext).load(result.getMembers().get(0).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember1);
                }


                title="Order Cancelled";
                holder.mTeamText.setText("Your team did not complete the order in time. ORDER CANCELLED");
                break;
            }

            case "fulfilled":{
                holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_delivered,0, R.drawable.ic_team_member_new_team_buy,0);
                // The price-drop branch of a fulfilled order loads four avatars and needs at least
                // four members. The other branch loads two avatars and needs two.
                if(result.getTeamType().equalsIgnoreCase("PRICEDROP")){
                    holder.mPriceDropDeals.setVisibility(View.VISIBLE);
                    holder.mPriceDropLayout.setVisibility(View.VISIBLE);
                    holder.mTeamLayout.setVisibility(View.GONE);
                    holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_confirm,0, 0,0);
                    showPriceDropDeals(holder,result,position);
                    Glide.with(mContext).load(result.getMembers().get(0).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember1);
                    Glide.with(mContext).load(result.getMembers().get(1).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember2);
                    Glide.with(mContext).load(result.getMembers().get(2).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember3);
                    Glide.with(mContext).load(result.getMembers().get(3).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember4);
                }else{
                    holder.mTeamLayout.setVisibility(View.VISIBLE);
                    holder.mPriceDropLayout.setVisibility(View.GONE);
                    holder.mPriceDropDeals.setVisibility(View.GONE);
                    Glide.with(mContext).load(result.getMembers().get(0).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember1);
                    Glide.with(mContext).load(result.getMembers().get(1).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember2);
                }

                title="Order Delivered";
                holder.mTeamText.setText("Your team's order has been placed");
                break;
            }
            // The status string is matched exactly as "oder_placed". The same spelling is checked
            // again in the timer's colour choices.
            case "oder_placed":{
                holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_confirm,0, R.drawable.ic_team_member_new_team_buy,0);
                if(result.getTeamType().equalsIgnoreCase("PRICEDROP")){
                    holder.mPriceDropDeals.setVisibility(View.VISIBLE);
                    holder.mTeamLayout.setVisibility(View.GONE);
                    holder.mPriceDropLayout.setVisibility(View.VISIBLE);
                    holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_confirm,0, 0,0);
                    showPriceDropDeals(holder,result,position);
                    holder.mTeamText.setText("Your order has been placed");
                }else{
                    holder.mPriceDropLayout.setVisibility(View.GONE);
                    holder.mTeamLayout.setVisibility(View.VISIBLE);
                    holder.mPriceDropDeals.setVisibility(View.GONE);
                    Glide.with(mContext).load(result.getMembers().get(0).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember1);
                    Glide.with(mContext).load(result.getMembers().get(1).getAvatar())
                            .placeholder(R.drawable.progress_placeholder)
                            .error(R.drawable.profile)
                            .into(holder.mTeamMember2);
                    holder.mTeamText.setText("Your team's order has been placed");
                }
                holder.mButtonLayout.setVisibility(View.GONE);
                holder.mHurryUp.setVisibility(View.GONE);
                title="Order Confirmed";
                break;
            }

        }
        // The title chosen in the switch also selects the timer path, so the "live" case title
        // must match the string compared on the next line.
        holder.mTitle.setText(title);
        if(title.equalsIgnoreCase("Order Not Yet Completed")){
            // Only live teams get a running countdown, and setTimer may still show a zeroed
            // counter if the 12-hour window has already passed.
            setTimer(holder,result);
            if(result.getTeamType().equalsIgnoreCase("PRICEDROP")){
                holder.mPriceDropDeals.setVisibility(View.VISIBLE);
                holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_panding,0, 0,0);
                holder.mPriceDropLayout.setVisibility(View.VISIBLE);
                holder.mTeamLayout.setVisibility(View.GONE);
                holder.mPriceDropProgress.setVisibility(View.VISIBLE);
                // Seats other than the creator's, used as the divisor for the progress step.
                int totalMember = result.getTeamSizeMax()-1;
                showPriceDropDeals(holder,result,position);
                // Integer math with teamSizeMax 4 and teamSize 2 gives totalMember 3 and a step of
                // 100/3 = 33, so progress = 2*33 = 66.
                int progress = (result.getTeamSizeMax() - result.getTeamSize())*(100/totalMember);
                holder.mReminderButton.setText("Send Invite");
                holder.mProgressBar.setProgress(progress);
                spanText(holder,result);
            }else{
                holder.mPriceDropDeals.setVisibility(View.GONE);
                holder.mPriceDropLayout.setVisibility(View.GONE);
                holder.mTeamLayout.setVisibility(View.VISIBLE);
                holder.mPriceDropProgress.setVisibility(View.GONE);
                // Finds the signed-in user in the member list. Index 0 is treated as the team
                // creator and any later index as a joiner.
                for(int i=0; i<result.getMembers().size(); i++){
                    if(result.getMembers().get(i).getMemberId().equalsIgnoreCase(memberId)){
                        if(i == 0){
                            if(numberOfTeamMember==2){
                                String memberName = result.getMembers().get(1).getName();
                                holder.mTeamText.setText(memberName+ " has joined your team! Waiting for them to place order." );
                            }
                        }else{
                            // A joiner whose order is still "orderPending" gets a Place Order
                            // prompt, the hurry-up line and text without drawables. The message
                            // names member 0 as having completed the order.
                            if(result.getMembers().get(i).getOrderStatus().equalsIgnoreCase("orderPending")){
                                holder.mReminderButton.setText("Place Order");
                                holder.mHurryUp.setVisibility(View.VISIBLE);
                                String memberName = result.getMembers().get(0).getName();
                                holder.mTeamText.setText(memberName+ " has completed the order." );
                                holder.mHurryUp.setText("Hurry! You are yet to place the order.");
                                holder.mTeamText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                holder.mReminderButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                            }
                        }
                    }
                }
            }
        }else{
            withOutTimer(holder,result);
        }
        // The arrow and the whole product area both report the same remind event for this order.
        holder.mRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHandler !=null) {
                    mHandler.OnRemind(result);
                }
            }
        });
        holder.arrowWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHandler !=null) {
                    mHandler.OnRemind(result);
                }
            }
        });
    }

    @Override
    public TeamBuyAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout. The status branches in onBindViewHolder only toggle
        // visibility of sections inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.team_buy_active_deals, viewGroup, false);
        return new TeamBuyAdapterViewHolder(view);
    }

    /**
     * Inner class, so it can reach the adapter's members. Besides the looked-up views, it owns
     * mTimer, the one countdown allowed to update this card.
     */
    public class TeamBuyAdapterViewHolder extends RecyclerView.ViewHolder{
        public TextView mProductPrice,mSecondsTv,mHoursTv,mMinutesTv,mReminderButton,mPriceDropDeals;
        public TextView mTitle,mSeconds,mMinutes,mHours,mHurryUp,mTeamText, mProductName,mRightArrow;
        public ConstraintLayout mTimeCounterLayout,mPriceDropLayout,mTeamLayout,mCancleTextLayout,mButtonLayout,mPriceDropProgress,arrowWhole;
        public RecyclerView userRecyclerView;
        public ImageView mProductImage,mTeamMember1,mTeamMember2,mTeamMember3,mTeamMember4;
        public ProgressBar mProgressBar;
        /**
         * Set by setTimer and cleared in onBindViewHolder, so it is non-null only while a
         * countdown started for the current item may still be running.
         */
        public CountDownTimer mTimer;


        public TeamBuyAdapterViewHolder(View view){
            super(view);
            mProductPrice = view.findViewById(R.id.product_price);
            mRightArrow = view.findViewById(R.id.right_arrow);
            mSecondsTv = view.findViewById(R.id.seconds_text);
            mHoursTv = view.findViewById(R.id.hours_text);
            mMinutesTv = view.findViewById(R.id.minutes_text);
            mCancleTextLayout = view.findViewById(R.id.cancleTextLayout);
            mTimeCounterLayout = view.findViewById(R.id.time_counter_layout);
            mProgressBar = view.findViewById(R.id.progressBar1);
            mTitle = view.findViewById(R.id.title);
            mButtonLayout = view.findViewById(R.id.button_layout);
            mHours = view.findViewById(R.id.hours);
            mMinutes = view.findViewById(R.id.minutes);
            mHurryUp = view.findViewById(R.id.join_team_hurry_up);
            mSeconds = view.findViewById(R.id.seconds);
            mPriceDropProgress = view.findViewById(R.id.progressLayout);
            mTeamLayout = view.findViewById(R.id.teamData);
            mPriceDropLayout = view.findViewById(R.id.priceDropData);
            mProductImage = view.findViewById(R.id.current_team_product_image);
            mProductName = view.findViewById(R.id.current_team_product_name);
            mTeamText = view.findViewById(R.id.join_team_memeber_name);
            mReminderButton = view.findViewById(R.id.sent_reminder_button);
            mTeamMember1 = view.findViewById(R.id.current_team_member1);
            mTeamMember2 = view.findViewById(R.id.current_team_member2);
            mTeamMember3 = view.findViewById(R.id.current_team_member3);
            mTeamMember4 = view.findViewById(R.id.current_team_member4);
            arrowWhole = view.findViewById(R.id.prodctLyear);
            mPriceDropDeals = view.findViewById(R.id.price_drop_deal_button);
            userRecyclerView = view.findViewById(R.id.userRecyclerView);
        }
    }

    /**
     * Shows the finished state: 0:0:0 in white on the grey end background. The result argument is
     * not read.
     */
    public final void withOutTimer(@NonNull TeamBuyAdapterViewHolder holder, final AllCartResult result){
        holder.mTimeCounterLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
        holder.mHours.setText("0");
        holder.mMinutes.setText("0");
        holder.mSeconds.setText("0");
        holder.mHours.setTextColor(Color.WHITE);
        holder.mSeconds.setTextColor(Color.WHITE);
        holder.mMinutes.setTextColor(Color.WHITE);
        holder.mHoursTv.setTextColor(Color.WHITE);
        holder.mSecondsTv.setTextColor(Color.WHITE);
        holder.mMinutesTv.setTextColor(Color.WHITE);
    }
    public final void setTimer(@NonNull TeamBuyAdapterViewHolder holder, final AllCartResult result){
        // createdAt is parsed into epoch milliseconds, and the deadline is that value plus 12
        // hours, compared against the device clock.
        TimestampParser verificationConfig = new TimestampParser(result.getCreatedAt());
        // Teams stay open for 12 hours after creation
        long timeRemaining = verificationConfig.timeMillis + 43200000L - new Date().getTime();


        // An already-past deadline starts no timer, so mTimer stays null and the card gets the
        // same zeroed look as withOutTimer.
        if(timeRemaining<=0){
            holder.mTimeCounterLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
            holder.mHours.setText("0");
            holder.mMinutes.setText("0");
            holder.mSeconds.setText("0");
            holder.mHours.setTextColor(Color.WHITE);
            holder.mSeconds.setTextColor(Color.WHITE);
            holder.mMinutes.setTextColor(Color.WHITE);
            holder.mHoursTv.setTextColor(Color.WHITE);
            holder.mSecondsTv.setTextColor(Color.WHITE);
            holder.mMinutesTv.setTextColor(Color.WHITE);
        }else{
            // Ticks every 5 seconds rather than every second, so the shown seconds advance in
            // steps of about five.
            holder.mTimer = new CountDownTimer(timeRemaining, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 37,000,000 ms left gives 37000 s, so seconds = 40, minutes = 616 %
                    // 60 = 16 and hours = 10.
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

                    // Background bands by hours left: above 8 gets the white counter, above 4 the
                    // centre gradient, and any time left below that the end gradient. Grey
                    // variants are used when the status is "oder_placed", otherwise blue.
                    if (hours > 8) {
                        if(result.getStatus().equalsIgnoreCase("oder_placed")){
                            holder.mCancleTextLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_start);
                        }  else{
                            holder.mCancleTextLayout.setBackgroundResource(R.drawable.my_order_gradient_blue_start);
                        }
                        holder.mTimeCounterLayout.setBackgroundResource(R.drawable.team_buy_my_order_white_background);
                    }  else if(hours > 4){
                        holder.mHours.setTextColor(Color.WHITE);
                        holder.mSeconds.setTextColor(Color.WHITE);
                        holder.mMinutes.setTextColor(Color.WHITE);
                        holder.mHoursTv.setTextColor(Color.WHITE);
                        holder.mSecondsTv.setTextColor(Color.WHITE);
                        holder.mMinutesTv.setTextColor(Color.WHITE);
                        if(result.getStatus().equalsIgnoreCase("oder_placed")){
                            holder.mTimeCounterLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_center);
                        }  else{
                            holder.mTimeCounterLayout.setBackgroundResource(R.drawable.my_order_gradient_blue_center);
                        }
                    } else if (hours>0 || minutes>0 || seconds>0) {
                        holder.mHours.setTextColor(Color.WHITE);
                        if(result.getStatus().equalsIgnoreCase("oder_placed")){
                            holder.mTimeCounterLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                        }  else{
                            holder.mTimeCounterLayout.setBackgroundResource(R.drawable.my_order_gradient_blue_end);
                        }
                        holder.mHours.setTextColor(Color.WHITE);
                        holder.mSeconds.setTextColor(Color.WHITE);
                        holder.mMinutes.setTextColor(Color.WHITE);
                        holder.mHoursTv.setTextColor(Color.WHITE);
                        holder.mSecondsTv.setTextColor(Color.WHITE);
                        holder.mMinutesTv.setTextColor(Color.WHITE);
                    }else{
                        holder.mHours.setTextColor(Color.WHITE);
                        holder.mSeconds.setTextColor(Color.WHITE);
                        holder.mMinutes.setTextColor(Color.WHITE);
                        holder.mHoursTv.setTextColor(Color.WHITE);
                        holder.mSecondsTv.setTextColor(Color.WHITE);
                        holder.mMinutesTv.setTextColor(Color.WHITE);
                        holder.mTimeCounterLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                    }

                    // Values are written without zero padding, so 5 minutes shows as "5".
                    holder.mHours.setText("" + hours);
                    holder.mMinutes.setText("" + minutes);
                    holder.mSeconds.setText("" + seconds);
                }

                @Override
                public void onFinish() {
                    // On expiry the card switches to the zeroed grey counter. The order's status
                    // is not changed here.
                    withOutTimer(holder, result);
                }
            }.start();
        }
    }


    /**
     * Despite the name, incoming orders are appended to mData rather than replacing it. Before
     * that, price-drop teams are dropped unless their first member is the signed-in user.
     */
    public void swapData(List<AllCartResult> allCartResults ){
        for(int i=0;i<allCartResults.size();i++){
            if(allCartResults.get(i).getTeamType().equalsIgnoreCase("PRICEDROP")){
                // Price-drop results need at least one member, and the passed list must be mutable
                // because removals are made in place.
                if(!allCartResults.get(i).getMembers().get(0).getMemberId().
                        equalsIgnoreCase(SharedPrefManager.getInstance(mContext).getUserId())){
                    allCartResults.remove(i);
                    // Re-check the element that moved into this index
                    i--;
                }
            }
        }

        // Because mData is the constructor's list, this also grows the caller's list. The whole
        // data set is redrawn rather than just the new range.
        mData.addAll(allCartResults);
        notifyDataSetChanged();
    }

    /**
     * Builds the horizontal seat strip: the real members first, then one placeholder per empty
     * seat, all shown by a fresh PriceDropMemberAdapterClass on each bind.
     */
    public final void showPriceDropDeals(TeamBuyAdapterViewHolder holder, AllCartResult result, int position){
        TeamMember teamMember;
        int filledSeats = result.getTeamSize();
        int totalSeats = result.getTeamSizeMax();
        // With teamSizeMax 4 and teamSize 1 there are 3 empty seats, filled by placeholders named
        // user1, user2 and user3 at list positions 1, 2 and 3.
        int emptySeats = totalSeats-filledSeats;
        ArrayList<TeamMember>teamMembers = new ArrayList<>();
        teamMembers.addAll(result.getMembers());
        // Fill the empty seats with placeholder members
        for(int index =0;index<emptySeats;index++){
            teamMember = new TeamMember("https://teldavio-images.s3.ap-south-1.amazonaws.com/sampleAvtar/Avatar.png",
                    "user"+(index+1));
            // The insert index assumes the member list holds exactly teamSize entries. Fewer
            // members would make the index run past the list's end and throw.
            teamMembers.add(index+filledSeats,teamMember);
        }
        PriceDropMemberAdapterClass mAdapter = new PriceDropMemberAdapterClass(mContext,teamMembers);
        // A new layout manager is attached every time because a recycled holder's RecyclerView is
        // reused across items.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        holder.userRecyclerView.setLayoutManager(llm);
        holder.userRecyclerView.setAdapter(mAdapter);
    }

    private void onSendInviteClicked(AllCartResult result, TeamBuyAdapterViewHolder holder,View view) {
        if(mHandler !=null) {
            mHandler.OnSendInvite(result,holder.mProductImage);
        }
    }
    /**
     * Builds the live price-drop message and colours its trailing "' Drop the Price '" text. With
     * teamSizeMax 4 and teamSize 2 it reads "Waiting for 2 members to ' Drop the Price '".
     */
    public final void spanText(TeamBuyAdapterViewHolder holder,AllCartResult result){
        String user = "Waiting for "+ (result.getTeamSizeMax()-result.getTeamSize())+" members to ' Drop the Price '";
        int startIndexOfLink = user.length();
        // That quoted suffix is exactly 18 characters. The span therefore runs from length minus
        // 18, held in endIndexOfLink, to the full length, held in startIndexOfLink.
        int endIndexOfLink = user.length() - 18;
        SpannableString spannableString = new SpannableString(user);

        // Highlights the trailing "' Drop the Price '" part
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Sets the given colour and removes the underline a ClickableSpan would otherwise
                // draw.
                ds.setColor(Color.parseColor("#E51F9A"));
                ds.setUnderlineText(false);
            }
        }, endIndexOfLink, startIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.mTeamText.setText(spannableString);
        // A ClickableSpan in a TextView only receives taps when LinkMovementMethod is set as the
        // movement method.
        holder.mTeamText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
