/*
 * Supplies rows for the wishlist list. Each row is inflated from the shared wishlist/past-order
 * layout, and its view holder caches the image, name, price and the remove and order buttons.
 * getItemCount always returns ten and onBindViewHolder sets nothing, so every row shows the
 * layout's own content.
 */
package com.teldavio.android.commerce.PastOrders.Fragments.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.google.android.material.button.MaterialButton;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.ViewHolder> {

    public Context context;

    public WishlistAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_wishlist_past_order_row, parent, false));
    }

    @Override
    public void onBindViewHolder(WishlistAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at ten rows, with no data source behind them.
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public TextView name,price;
        public MaterialButton order,remove;

        /**
         * Looks the views up once per inflated row, so later binds can reuse the references
         * without calling findViewById again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.single_wishlist_image);
            name  = itemView.findViewById(R.id.single_wishlist_name);
            price = itemView.findViewById(R.id.single_wishlist_price);
            remove= itemView.findViewById(R.id.single_wishlist_remove_button);
            order = itemView.findViewById(R.id.single_wishlist_order_button);
        }
    }
}
