/*
 * Shows address models in a RecyclerView and narrows them by a typed query. mData keeps the full
 * list and mFilterData the list currently shown; the two start as the same list. The Filter's
 * performFiltering builds the matching list and publishResults swaps it into mFilterData and
 * redraws. getItemCount and onBindViewHolder read only mFilterData, and a tap on a row hands that
 * row's model to mHandler.
 */
package com.teldavio.android.commerce.Address.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.Interfaces.ISearchAddress;
import com.teldavio.android.commerce.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchAddress extends RecyclerView.Adapter<AdapterSearchAddress.AdapterSearchAddressViewHolder> implements Filterable {
    public Context mContext;
    public List<AddressModel> mData;
    public List<AddressModel> mFilterData;
    public ISearchAddress mHandler;

    /**
     * mFilterData refers to the same list as mData, so every item shows before any filter has run.
     */
    public AdapterSearchAddress(Context mContext, List<AddressModel> mData, ISearchAddress handler) {
        this.mContext = mContext;
        this.mData = mData;
        this.mFilterData = mData;
        this.mHandler = handler;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                List<AddressModel> shown;
                if (query.isEmpty()) {
                    shown = mData;
                } else {
                    ArrayList<AddressModel> filteredList = new ArrayList<>();

                    for (AddressModel item : mData) {
                        // Matching is a case-insensitive substring test on the apartment name or
                        // the street address, so "park" matches "Green Park" or "12 Park Rd". Both
                        // getters must return non-null, or toLowerCase throws.
                        if (item.getApartmentName().toLowerCase().contains(query.toLowerCase()) || item.getStreetAddress().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(item);
                            System.out.println(item);
                        }
                    }

                    // When nothing matches, a lone "Others" entry with an empty street is shown,
                    // so a non-empty query never leaves the list empty.
                    if(filteredList.isEmpty()){
                        AddressModel data = new AddressModel();
                        data.setApartmentName("Others");
                        data.setStreetAddress("");
                        filteredList.add(0, data);

                        for (int i=0;i<filteredList.size();i++){
                            System.out.println(filteredList.get(i).getApartmentName());
                        }
                    }

                    // performFiltering runs on the Filter's worker thread. publishResults assigns
                    // the list on the main thread before notifying.
                    shown = filteredList;
                }
                FilterResults results = new FilterResults();
                results.values = shown;

                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {

                mFilterData = (ArrayList<AddressModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Returning 0 while mFilterData is null lets the RecyclerView draw an empty list without
        // reading it.
        if (mFilterData != null)
            return mFilterData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(AdapterSearchAddressViewHolder holder, int position) {
        AddressModel data = mFilterData.get(position);

        // An empty street prints the name alone, as for the "Others" entry; otherwise the row
        // reads "Name, Street".
        if (data.getStreetAddress().isEmpty()) {
            holder.mStreet.setText(data.getApartmentName());
        } else {
            holder.mStreet.setText(data.getApartmentName() + ", " + data.getStreetAddress());
        }

        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The handler is optional; with none, taps do nothing.
                if (mHandler != null) {

                    mHandler.OnAddressSelected(data);
                }
            }
        });
    }

    @Override
    public AdapterSearchAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets its layout params apply, while attachToRoot false leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_search_address, parent, false);
        return new AdapterSearchAddressViewHolder(view);
    }


    public class AdapterSearchAddressViewHolder extends RecyclerView.ViewHolder {
        public TextView mStreet;

        public AdapterSearchAddressViewHolder(View itemView) {
            super(itemView);

            // The TextView is looked up once per holder and reused on every bind.
            mStreet = (TextView) itemView.findViewById(R.id.search_street_address_tv);
        }

    }
}
