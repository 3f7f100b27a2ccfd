/*
 * Shows notification results as RecyclerView rows, each inflated from the notification layout with
 * only the message text filled in. The adapter keeps the caller's list itself, not a copy, so the
 * caller's later changes to that list are what the rows show. swapData appends to that list rather
 * than replacing it, then redraws every row.
 */
package com.teldavio.android.commerce.home.ui.notifiy.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.notifiy.Model.NotifyResponseResult;

import java.util.ArrayList;
import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifiyAdapterViewHolder> {

    public Context mContext;
    /**
     * Holds the same object that was passed to the constructor, so getItemCount and
     * onBindViewHolder read whatever that list holds at the time.
     */
    public List<NotifyResponseResult> mData;

    public NotifyAdapter(Context ctx, ArrayList<NotifyResponseResult> arraylist ) {
        mContext = ctx;
        mData = arraylist;
    }

    @Override
    public NotifiyAdapterViewHolder onCreateViewHolder(ViewGroup parent, int public_position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.content_notification, parent, false);
        NotifiyAdapterViewHolder viewHolder = new NotifiyAdapterViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotifiyAdapterViewHolder holder, int public_position) {

        NotifyResponseResult model= mData.get(public_position);
                holder.mNotificationHeader.setText(model.getNotification_message().toString());


    }
    public class NotifiyAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView mNotificationHeader;
        public NotifiyAdapterViewHolder(View itemView) {
            super(itemView);
            mNotificationHeader = itemView.findViewById(R.id.notification_header);

        }
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }
    public void swapData(List<NotifyResponseResult> result) {
        // Results are appended, so passing the same batch twice shows each notification twice.
        mData.addAll(result);
        notifyDataSetChanged();
    }
}
