/*
 * Shows a list of AllCartResult entries in a RecyclerView, one row per entry, each with its first
 * product's image and name. onCreateViewHolder inflates the row and the view holder finds its
 * views once; onBindViewHolder then fills them from mData at the row's position. Taps on the
 * reminder button and on the product area go to the IMyTeams handler, which decides what happens
 * next. swapData appends further results to the same list and redraws every row.
 */
package com.teldavio.android.commerce.MyOrders.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teldavio.android.commerce.Interfaces.IMyTeams;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.util.ArrayList;
import java.util.List;

public class TeamBuyExpireTeamAdapter extends RecyclerView.Adapter<TeamBuyExpireTeamAdapter.TeamBuyExpireTeamAdapterViewHolder> {

    public Context mContext;
    /**
     * Holds the same list object the caller passed in, not a copy, so swapData also grows the
     * caller's list. It must not be null, because getItemCount reads its size.
     */
    public List<AllCartResult> mData;
    /**
     * May be null. Both click listeners check it, so taps then do nothing.
     */
    public IMyTeams mHandler;

    public TeamBuyExpireTeamAdapter(Context mContext, ArrayList<AllCartResult> mData,IMyTeams mHandler) {
        this.mContext = mContext;
        this.mData = mData;
        this.mHandler = mHandler;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(TeamBuyExpireTeamAdapterViewHolder holder, int position) {

        // Every result must hold at least one product. An empty product list throws on get(0)
        // here.
        AllCartResult result = mData.get(position);
        // Glide shows progress_placeholder while the avatar loads and ic_no_prod if loading fails,
        // so the row never shows an empty image.
        RequestBuilder<Drawable> builder = Glide.with(mContext)
                .load(result.getProducts().get(0).getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod);

        builder.into(holder.mProductImage);

        holder.mProductName.setText(result.getProducts().get(0).getItem_name());

        // The lambda captures this position's result. Rebinding a recycled holder sets a new
        // listener, so a tap always reports the row currently shown.
        holder.mReminderButton.setOnClickListener((v)->{
            if (mHandler != null) {
                mHandler.OnCreateTeamAgain(result, holder.mProductImage);
            }
        });

        // The whole product area is the tap target for ordering, apart from the reminder button,
        // which has its own listener.
        holder.mProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandler!= null) {
                    mHandler.OnOrderNow(result);
                }
            }
        });

    }

    @Override
    public TeamBuyExpireTeamAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout's own size settings apply.
        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.team_buy_expire_deals,viewGroup,false);

        return new TeamBuyExpireTeamAdapterViewHolder(view);

    }

    /**
     * Looks up every view of a row once, when the row is created, so binding can reuse the
     * references instead of calling findViewById again.
     */
    public class TeamBuyExpireTeamAdapterViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout mProductLayout,mCancleTextLayout,mTimeCounterLayout;
        public ImageView mProductImage,mTeamMember1,mTeamMember2;
        public TextView mProductName,mTeamText,mRightArrow,mSecondsTv,mHoursTv,mMinutesTv,mTitle,mHours,mMinutes,mSeconds,mReminderButton;

        /**
         * Constructor that initializes the views from the adapter layout
         * @param itemView the inflated item view
         */
        public TeamBuyExpireTeamAdapterViewHolder(View itemView){
            super(itemView);

            mRightArrow = (TextView) itemView.findViewById(R.id.right_arrow);
            mProductLayout = (ConstraintLayout) itemView.findViewById(R.id.product_layout);
            mSecondsTv = (TextView) itemView.findViewById(R.id.seconds_text);
            mHoursTv = (TextView) itemView.findViewById(R.id.hours_text);
            mMinutesTv = (TextView) itemView.findViewById(R.id.minutes_text);
            mCancleTextLayout = (ConstraintLayout) itemView.findViewById(R.id.cancleTextLayout);
            mTimeCounterLayout = (ConstraintLayout) itemView.findViewById(R.id.time_counter_layout);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mHours = (TextView) itemView.findViewById(R.id.hours);
            mMinutes = (TextView) itemView.findViewById(R.id.minutes);
            mSeconds = (TextView) itemView.findViewById(R.id.seconds);
            mProductImage = (ImageView) itemView.findViewById(R.id.current_team_product_image);
            mProductName = (TextView) itemView.findViewById(R.id.current_team_product_name);
            mTeamText = (TextView) itemView.findViewById(R.id.join_team_memeber_name);
            mReminderButton = (TextView) itemView.findViewById(R.id.sent_reminder_button);
            mTeamMember1 = (ImageView) itemView.findViewById(R.id.current_team_member1);
            mTeamMember2 = (ImageView) itemView.findViewById(R.id.current_team_member2);

        }
    }

    /**
     * Adds to the end of the current list rather than replacing it: 3 rows plus a list of 2 gives
     * 5. notifyDataSetChanged then rebinds all rows.
     */
    public void swapData(List<AllCartResult> list) {
        this.mData.addAll(list);
        notifyDataSetChanged();
    }


}
