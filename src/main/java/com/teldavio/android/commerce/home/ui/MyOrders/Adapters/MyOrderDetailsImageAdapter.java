/*
 * Shows a list of OrderTaxBreakDown entries as image-only rows in a RecyclerView.
 * onCreateViewHolder inflates item_image, the holder looks up its ImageView once, and
 * onBindViewHolder has Glide load each entry's avatar into it. The list is kept by reference, so
 * changes the owner makes appear only after it notifies the adapter.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.MyCart.Models.OrderTaxBreakDown;
import com.teldavio.android.commerce.R;

import java.util.List;

public class MyOrderDetailsImageAdapter extends RecyclerView.Adapter<MyOrderDetailsImageAdapter.MyOrderDetailsImageAdapterViewHolder> {

    public Context mContext;
    public List<OrderTaxBreakDown> mData;


    public MyOrderDetailsImageAdapter(Context mContext, List<OrderTaxBreakDown> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no rows are created and onBindViewHolder is never asked
        // for a position.
        if (mData != null)
            return mData.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderDetailsImageAdapterViewHolder holder, final int position) {
        final OrderTaxBreakDown data = mData.get(position);



        // Glide shows progress_placeholder while the avatar loads and ic_no_prod if the load
        // fails. Loading into holder.mImg lets Glide cancel the earlier request when a recycled
        // row is bound again.
        Glide.with(mContext)
                .load(data.getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(holder.mImg);


    }

    @NonNull
    @Override
    public MyOrderDetailsImageAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new MyOrderDetailsImageAdapterViewHolder(v);
    }



    public class MyOrderDetailsImageAdapterViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImg;

        public MyOrderDetailsImageAdapterViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.filter_single_item_text);
        }
    }
}
