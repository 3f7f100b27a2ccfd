/*
 * Binds a list of wish-list items to rows that show a Glide-loaded image, the name, and the price
 * after a currency string. The remove and order-now buttons hand the row's item to an IWishList
 * handler. That handler owns the list and passes a new or edited one back through swapData.
 */
package com.teldavio.android.commerce.home.ui.WishList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.Interfaces.IWishList;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.WishList.Models.GetWishListResult;

import java.util.List;

public class AdapterWishList extends RecyclerView.Adapter<AdapterWishList.ViewHolderWishList> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached.
     */
    public List<GetWishListResult> mData;
    public Context mContext;
    public IWishList mHandler;


    public AdapterWishList(Context context, List<GetWishListResult> data, IWishList handler) {
        this.mContext = context;
        this.mData = data;
        this.mHandler = handler;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderWishList holder, int position) {
        // Final so both click listeners capture this row's item; the listeners are set again on
        // every bind because holders are recycled across rows.
        final GetWishListResult data = mData.get(position);
        // Shows progress_placeholder while loading and ic_no_prod if the image cannot be loaded.
        Glide
                .with(mContext)
                .load(data.getProductAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(holder.mImg);

        holder.mName.setText(data.getProductName());
        // The resource text and the price are joined with no separator: a price of "499" shows as
        // the Rs string followed directly by 499.
        holder.mPrice.setText(mContext.getResources().getString(R.string.Rs) + data.getProductPrice());

        holder.mRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandler != null) {
                    // Passes the position as it was at bind time.
                    mHandler.OnRemoveWishlist(data, position);
                }
            }
        });

        holder.mOrderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandler != null) {
                    mHandler.OnAddToCart(data);
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolderWishList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_wish_list, parent, false);
        return new ViewHolderWishList(view);
    }

    public class ViewHolderWishList extends RecyclerView.ViewHolder {
        public ImageView mImg;
        public TextView mName;
        public TextView mPrice;
        public ConstraintLayout mRemove;
        public ConstraintLayout mOrderNow;

        public ViewHolderWishList(@NonNull View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.wish_list_img);
            mName = itemView.findViewById(R.id.wish_list_name);
            mPrice = itemView.findViewById(R.id.wish_list_price);
            mRemove = itemView.findViewById(R.id.wish_list_remove_btn);
            mOrderNow = itemView.findViewById(R.id.wish_list_order_now_btn);
        }
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row, so it also refreshes the
     * rows after the caller edits that same list.
     */
    public void swapData(List<GetWishListResult> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

}
