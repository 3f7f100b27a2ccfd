/*
 * Renders one filter group's options as plain text cells, one cell per item, with each cell
 * showing the item's name. It reads the list it was given on every count and bind, so the owner
 * must call a notify method after changing that list.
 */
package com.teldavio.android.commerce.home.ui.products.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.products.Model.filter_single_item;

import java.util.ArrayList;

public class FilterChildAdapter extends RecyclerView.Adapter<FilterChildAdapter.ViewModel> {

    public Context context;
    public ArrayList<filter_single_item> arrayList;

    /**
     * Stores the list reference as given; a null list would fail on the first getItemCount call.
     */
    public FilterChildAdapter(Context context,ArrayList<filter_single_item> arrayList)
    {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewModel holder, int position) {
        filter_single_item single_item = arrayList.get(position);
        holder.textView.setText(single_item.getName());
    }

    @Override
    public ViewModel onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent because RecyclerView adds the view itself when
        // laying out.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item,parent,false);
        return new ViewModel(view);
    }

    /**
     * Caches the single text view so binding does not search the view tree again.
     */
    public class ViewModel extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewModel(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.filter_single_item_text);
        }
    }
}
