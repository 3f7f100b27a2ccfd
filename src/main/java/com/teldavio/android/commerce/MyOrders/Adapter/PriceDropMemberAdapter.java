/*
 * Shows a RecyclerView list of team members who helped lower a price, with one row per member.
 * Glide loads each avatar asynchronously, and the rows show the member's name and the same
 * discount percentage. The adapter keeps the list and discount string given to its constructor,
 * and the nested holder finds the row's three views once so that binding only fills them in.
 */
package com.teldavio.android.commerce.MyOrders.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.groupBuyInvitation.Model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class PriceDropMemberAdapter extends RecyclerView.Adapter<PriceDropMemberAdapter.PriceDropMemberAdapterViewHolder> {

    public Context mContext;
    /**
     * Every row shows this same value with "%" appended, so "5" displays as "5%".
     */
    public String discount;
    public List<TeamMember> mData;


    public PriceDropMemberAdapter(Context context, List<TeamMember> message, String discount) {
        this.mContext = context;
        this.mData = message;
        this.discount = discount;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(PriceDropMemberAdapterViewHolder holder, final int position) {
        final TeamMember model = mData.get(position);

        // The placeholder shows while loading and the male icon replaces it if loading fails.
        Glide.with(mContext).load(model.getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_character_male).
                into(holder.ProfileImage);

        // The trailing space separates the name from the percentage, which sits in its own view.
        holder.mMemberName.setText(model.getName() + " helped drop the price by ");
        holder.mDiscount.setText(discount + "%");
    }

    @Override
    public PriceDropMemberAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while parent still supplies layout
        // parameters.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.user_profile_in_team, parent, false);
        return new PriceDropMemberAdapterViewHolder(inflate);
    }

    public static class PriceDropMemberAdapterViewHolder extends RecyclerView.ViewHolder {

        public ImageView ProfileImage;
        public TextView mMemberName;
        public TextView mDiscount;


        public PriceDropMemberAdapterViewHolder(View view) {
            super(view);
            ProfileImage = view.findViewById(R.id.current_team_member1);
            mMemberName = view.findViewById(R.id.member_name);
            mDiscount = view.findViewById(R.id.discountPersent);
        }
    }
}
