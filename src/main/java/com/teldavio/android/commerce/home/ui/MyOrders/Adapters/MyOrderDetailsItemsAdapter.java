/*
 * Lists the items of an order in a RecyclerView, one content_order_items row per
 * OrderTaxBreakDown, and reports row taps to an IMyOrderDetailsItems handler. The holder looks up
 * its image, name, price and quantity views once. onBindViewHolder fills them from the entry at
 * the position and installs a click listener tied to that entry. The list and the handler are
 * stored as given, and a null handler makes taps do nothing.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.Interfaces.IMyOrderDetailsItems;
import com.teldavio.android.commerce.MyCart.Models.OrderTaxBreakDown;
import com.teldavio.android.commerce.R;

import java.util.List;

import formatting.PriceTextFormatter;

public class MyOrderDetailsItemsAdapter extends RecyclerView.Adapter<MyOrderDetailsItemsAdapter.MyOrderDetailsItemsViewHolder> {

    public Context mContext;
    public List<OrderTaxBreakDown> mData;
    public IMyOrderDetailsItems mHandler;

    public MyOrderDetailsItemsAdapter(Context mContext, List<OrderTaxBreakDown> mData, IMyOrderDetailsItems mHandler) {
        this.mContext = mContext;
        this.mData = mData;
        this.mHandler = mHandler;
    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderDetailsItemsViewHolder holder, int position) {
        final OrderTaxBreakDown data = mData.get(position);

        // Image loading matches the image-only adapter: a placeholder while the avatar loads, and
        // ic_no_prod on failure.
        Glide.with(mContext)
                .load(data.getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(holder.mImg);

        holder.mName.setText(data.getName());
        // The price text starts with the Rs string and a space, and it is passed to
        // PriceTextFormatter with the rate. If the rate has a fraction, the int cast drops it, so
        // 199.99 is passed as 199.
        PriceTextFormatter.appendAndSetText(new StringBuilder().append(mContext.getString(R.string.Rs)).append(" "), (int) data.getRate(), holder.mFinalPrice);

        // The prefix has no space after the colon, so a quantity of 3 reads Qty:3.
        holder.mQuantity.setText("Qty:"+ data.getQuantity());

        // The listener captures the entry from this binding, so a recycled row reports the item it
        // was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandler != null)
                    mHandler.OnSelectCard(data);
            }
        });
    }

    @NonNull
    @Override
    public MyOrderDetailsItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_order_items, parent, false);
        return new MyOrderDetailsItemsViewHolder(v);
    }

    public class MyOrderDetailsItemsViewHolder extends RecyclerView.ViewHolder {

        public TextView mQuantity;
        public TextView mName, mFinalPrice;
        public ImageView mImg;

        public MyOrderDetailsItemsViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.order_details_item_img);
            mName = itemView.findViewById(R.id.order_details_item_item_name);
            mFinalPrice = itemView.findViewById(R.id.order_details_item_final_price);
            mQuantity = itemView.findViewById(R.id.order_details_item_quantity_tv);
        }
    }
}
