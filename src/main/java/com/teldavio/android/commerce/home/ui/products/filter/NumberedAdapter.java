/*
 * Fills a grid with count plain TextViews, each showing its own adapter position, from 0 up to
 * count − 1.
 */
package com.teldavio.android.commerce.home.ui.products.filter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The span demo grid's cells: count cells showing their position. */
public class NumberedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int count;

    public NumberedAdapter(int count) {
        this.count = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The holder only
        // wraps the TextView, which onBindViewHolder casts back.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
