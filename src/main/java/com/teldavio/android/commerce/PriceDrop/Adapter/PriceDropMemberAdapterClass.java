/*
 * Supplies the member-icon rows for a price-drop team. Each row loads the member's avatar with
 * Glide and shows the first word of the member's name. The item count follows the size of the list
 * passed to the constructor, which is kept by reference.
 */
package com.teldavio.android.commerce.PriceDrop.Adapter;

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

public class PriceDropMemberAdapterClass extends RecyclerView.Adapter<PriceDropMemberAdapterClass.PriceDropMemberAdapterClassViewHolder> {


    public Context mContext;
    public List<TeamMember> mData;



    /**
     * Takes an ArrayList but stores it as a List; the caller's later changes show up only after
     * the adapter is notified.
     */
    public PriceDropMemberAdapterClass(Context mContext, ArrayList<TeamMember> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }

    @Override
    public PriceDropMemberAdapterClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.row_only_member_icon, parent, false);
        return new PriceDropMemberAdapterClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceDropMemberAdapterClassViewHolder holder, int position) {
        TeamMember user = mData.get(position);
        // Shows the profile drawable while the avatar loads and the male character drawable if the
        // load fails.
        Glide.with(mContext).load(user.getAvatar()).placeholder(R.drawable.profile).error(R.drawable.ic_character_male).into(holder.ProfileImage);
        // Limit 3 gives at most three parts with the rest kept in the last one, for example "first
        // middle last extra" becomes ["first", "middle", "last extra"], and only "first" is shown.
        String[] nameArray = user.getName().split(" ",3);
        holder.mMemberName.setText(nameArray[0]);


    }


    @Override
    public int getItemCount() {
        // Tracks the list passed to the constructor, so any growth there changes the count.
        return mData.size();
    }

    public static class PriceDropMemberAdapterClassViewHolder extends RecyclerView.ViewHolder {

        public ImageView ProfileImage;

        public TextView mMemberName;


        public PriceDropMemberAdapterClassViewHolder(View itemView) {
            super(itemView);

            // The image view id matches the first slot of the team-member layout, which this row
            // layout reuses.
            ProfileImage = (ImageView)itemView.findViewById(R.id.current_team_member1);
            mMemberName = (TextView)itemView.findViewById(R.id.member_name);

        }
    }

}
