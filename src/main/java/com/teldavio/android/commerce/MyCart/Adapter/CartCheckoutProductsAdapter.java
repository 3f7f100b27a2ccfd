/*
 * Binds a list of cart products to read-only checkout rows. Each row shows an image loaded through
 * Glide, the product name and the rate as a price. The list given to the constructor is kept by
 * reference and read on every bind, and the adapter never changes it.
 */
package com.teldavio.android.commerce.MyCart.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.R;

import java.util.List;

import formatting.PriceTextFormatter;

public class CartCheckoutProductsAdapter extends RecyclerView.Adapter<CartCheckoutProductsAdapter.CartCheckoutProductsAdapterViewHolder> {

    public Context mContext;
    public List<AllCartProducts> mData;

    public CartCheckoutProductsAdapter(Context mContext, List<AllCartProducts> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public CartCheckoutProductsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_checkout_cart_item, parent, false);
        CartCheckoutProductsAdapterViewHolder holder = new CartCheckoutProductsAdapterViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CartCheckoutProductsAdapterViewHolder holder, int position) {
        AllCartProducts products = mData.get(position);
        // The placeholder shows while the image loads, and the error drawable replaces it if the
        // load fails.
        Glide.with(mContext)
                .load(products.getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(holder.mImg);
        holder.mName.setText(products.getName());
        // The prefix is the currency string plus one space. The rate is cast to int, which drops
        // any fraction, so a rate of 499.9 would show as 499 after the prefix.
        StringBuilder pricePrefix = new StringBuilder().append(mContext.getString(R.string.Rs)).append(" ");
        // Appends the price to the prefix and shows it
        PriceTextFormatter.appendAndSetText(pricePrefix, (int) products.getRate(), holder.mPrice);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called for it.
        return mData != null ? mData.size() : 0;
    }

    public class CartCheckoutProductsAdapterViewHolder extends RecyclerView.ViewHolder{

        public ImageView mImg;
        public TextView mName,mPrice;

        public CartCheckoutProductsAdapterViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.cart_checkout_product_img);
            mName = itemView.findViewById(R.id.cart_checkout_product_name);
            mPrice = itemView.findViewById(R.id.cart_checkout_product_price);
        }
    }
}
