/*
 * Shows a list of filter groups, each row pairing a heading with its own nested grid of option
 * labels. For every bound row a fresh GridLayoutManager and a fresh FilterChildAdapter are built
 * over that group's list, so nested state is never carried between rows that reuse a view holder.
 * The group list is held by reference, so changes to it only show after the adapter is notified.
 */
package com.teldavio.android.commerce.home.ui.products.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.products.Model.filter_main_model;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewModel> {

    public Context context;
    public ArrayList<filter_main_model> arrayList;

    public FilterAdapter(Context context, ArrayList<filter_main_model> arrayList)
    {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewModel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.single_filter_layout,parent,false);
        return new ViewModel(view);
    }

    @Override
    public void onBindViewHolder(ViewModel holder, int position) {
        filter_main_model parent = arrayList.get(position);
        int w = holder.recyclerView.getWidth();

        holder.heading.setText(parent.getFilter_type());

        holder.recyclerView.setHasFixedSize(true);
        // The grid is 55 spans wide, so a row fills up once the summed span sizes of its cells
        // pass 55.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,55);
        // each chip spans a width proportional to its label length
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Here position indexes the group's child list, not the outer list. Span size is
                // twice the name length: "Red" takes 6 spans, so nine three-letter names (54
                // spans) share one line and a tenth wraps.
                return parent.getList().get(position).getName().length() * 2;
            }
        });
        holder.recyclerView.setLayoutManager(gridLayoutManager);

        // The child adapter gets the same list object the group model holds, not a copy.
        FilterChildAdapter childAdapter = new FilterChildAdapter(context,parent.getList());
        holder.recyclerView.setAdapter(childAdapter);
        childAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the heading and the nested RecyclerView once per inflated row, so binding only sets
     * data.
     */
    public class ViewModel extends RecyclerView.ViewHolder {

        public TextView heading;
        public RecyclerView recyclerView;
        public ViewModel(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.single_filter_header);
            recyclerView = itemView.findViewById(R.id.single_filter_recycler);
        }
    }
}
