/*
 * Shows the user's orders as order_status rows and forwards a tapped order to an IMyOrders
 * handler. onBindViewHolder reads each result's sales order for its number, line-item count,
 * status label and icon, and shipment date. parseDate converts that date from one SimpleDateFormat
 * pattern to another. swapData appends a page of results and refreshes the whole list, which is
 * how the owner feeds in paged data.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyOrders;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyOrdersAdapterViewHolder> {

    public Context mContext;
    public List<MyOrdersResponseResult> mData;
    public IMyOrders mHandler;

    /**
     * The list passed in becomes mData itself, so the appends done by swapData also change the
     * caller's list.
     */
    public MyOrdersAdapter(Context mContext, ArrayList<MyOrdersResponseResult> mData, IMyOrders mHandler) {
        this.mContext = mContext;
        this.mData = mData;
        this.mHandler = mHandler;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrdersAdapterViewHolder holder, int position) {

        final MyOrdersResponseResult data = mData.get(position);
        // Both values are joined to an empty string so that setText receives a CharSequence. The
        // item count from size() is an int, and setText(int) would treat it as a string resource
        // id.
        holder.mOrderNum.setText("" + data.getSalesOrder().getSalesorder_number());
        holder.mTotalOrderItems.setText("" + data.getSalesOrder().getLine_items().size());
        String status = "";
        // Maps the backend status code to a label and a leading icon. A status outside these four
        // leaves the label empty and sets no icon during this bind.
        switch (data.getSalesOrder().getStatus()) {
            case "void":
                status = "Order Cancelled";
                holder.mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancle, 0, 0, 0);
                break;
            case "draft":
                status = "Order Processing";
                holder.mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_panding, 0, 0, 0);
                break;
            case "fulfilled":
                status = "Order Delivered";
                holder.mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_delivered, 0, 0, 0);
                break;
            case "confirmed":
                status = "Order Confirmed";
                holder.mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_confirm, 0, 0, 0);
                break;
        }
        holder.mOrderStatus.setText(status);
        // Cancelled orders and orders without a shipment date hide the delivery row
        if (!data.getSalesOrder().getStatus().equalsIgnoreCase("void")) {
            holder.mDeliveryLayout.setVisibility(View.VISIBLE);
            // An empty shipment date hides the row. Otherwise a value in yyyy-MM-dd form is
            // rewritten as day, short month name and year, with month names in the device's
            // default locale.
            if (data.getSalesOrder().getShipment_date().length() > 0) {
                SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy");
                holder.mDeliveryDate.setText(parseDate(data.getSalesOrder().getShipment_date(), inputDateFormat, outputDateFormat));
            } else {
                holder.mDeliveryLayout.setVisibility(View.GONE);
            }
        } else {
            holder.mDeliveryLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandler != null)
                    mHandler.OnOrderSelected(data);
            }
        });
    }

    @NonNull
    @Override
    public MyOrdersAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.order_status, parent, false);
        return new MyOrdersAdapterViewHolder(v);
    }

    /**
     * Appends rather than replaces; a caller that wants a fresh list clears mData first.
     * notifyDataSetChanged then rebinds every row.
     */
    public void swapData(List<MyOrdersResponseResult> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public class MyOrdersAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView mDeliveryDate, mOrderStatus, mOrderNum, mTotalOrderItems;
        public ConstraintLayout mMainOrderLayout;
        public ConstraintLayout mDeliveryLayout;

        public MyOrdersAdapterViewHolder(View itemView) {
            super(itemView);
            mOrderNum = itemView.findViewById(R.id.order_number_value);
            // constraintLayout4 is the delivery-date row that onBindViewHolder shows or hides.
            mDeliveryLayout = itemView.findViewById(R.id.constraintLayout4);
            mTotalOrderItems = itemView.findViewById(R.id.order_items_value);
            mOrderStatus = itemView.findViewById(R.id.order_status);
            mDeliveryDate = itemView.findViewById(R.id.order_delevery_value);
            mMainOrderLayout = itemView.findViewById(R.id.main_order_layout);
        }
    }

    /**
     * Parses curTime with inputParser and formats the result with outputParser. If parsing throws
     * ParseException, the stack trace is printed and null is returned.
     */
    static public String parseDate(String curTime, SimpleDateFormat inputParser, SimpleDateFormat outputParser) {
        String outputText = null;
        try {
            Date date = inputParser.parse(curTime);
            outputText = outputParser.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputText;
    }
}
