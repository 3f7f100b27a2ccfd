/*
 * Lists price-drop deals. Each row loads the product image with Glide, shows the claimed count,
 * name, save text and a struck-through MRP, and starts a countdown to the deal's end. Tapping a
 * row passes its deal to the IMyPriceDrop handler. Each view holder keeps its own CountDownTimer,
 * and setTimer cancels it before a recycled row starts a new one.
 */
package com.teldavio.android.commerce.PriceDrop.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.Interfaces.IMyPriceDrop;
import com.teldavio.android.commerce.PriceDrop.Model.AllPriceDropResult;
import com.teldavio.android.commerce.R;

import timestamps.TimestampParser;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PriceDropAdapter extends RecyclerView.Adapter<PriceDropAdapter.PriceDropAdapterViewHolder> {


    public Context mContext;
    /**
     * Held by reference, so swapData's additions also grow the list the caller passed in.
     */
    public List<AllPriceDropResult> mData;
    public IMyPriceDrop mHandler;


    public PriceDropAdapter(Context mContext, List<AllPriceDropResult> mData, IMyPriceDrop mHandler) {
        this.mContext = mContext;
        this.mData = mData;
        this.mHandler = mHandler;
    }

    @Override
    public PriceDropAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.row_price_drop, parent, false);
        return new PriceDropAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceDropAdapterViewHolder holder, int position) {
        final AllPriceDropResult result = mData.get(position);
        // Shows the placeholder while the image loads and the no-product drawable if the load
        // fails.
        Glide.with(mContext)
                .load(result.getItemImage()).placeholder(R.drawable.progress_placeholder).error(R.drawable.ic_no_prod).into(holder.mProductImage);
        holder.mMemberView.setText(result.getTotalGrabbedDeals() + " have claimed this deal");
        holder.mProductName.setText(result.getDealProductName());
        holder.mSaveText.setText("Save " +  mContext.getString(R.string.Rs) + result.getMrp());
        holder.mMRP.setText(" " + result.getMrp());
        // ORing keeps the view's existing paint flags and adds strike-through.
        holder.mMRP.setPaintFlags(holder.mMRP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler, taps on a row do nothing.
                if (mHandler != null)
                    mHandler.OnOrderNow(result);
            }
        });
        setTimer(result, holder);
    }

    /**
     * Works out the remaining time from the parsed end date plus the offset, then either shows
     * zeros or starts a countdown. The holder's old timer must be cancelled first because recycled
     * holders keep theirs, and without that it would go on writing another deal's time into this
     * row.
     */
    public final void setTimer(AllPriceDropResult result, PriceDropAdapterViewHolder holder) {
        TimestampParser Parsed_date = new TimestampParser(result.getDealEndDate());
        // the deal ends 12 hours after its end date
        long endDate = Parsed_date.timeMillis + 12 * 60 * 60 * 1000;
        long currentDate = new Date().getTime();
        // An end time already passed, say two hours ago, gives a negative diff and takes the zero
        // branch without creating a timer.
        long diff = endDate - currentDate;
        if (holder.mTimer != null) {
            holder.mTimer.cancel();
            holder.mTimer = null;
        }
        if (diff <= 0) {
            holder.mTimeTv.setText("0d:0h:0m:0s");
        } else {
            // Ticks every five seconds, so the seconds field moves in five-second steps; the first
            // tick comes right after start.
            holder.mTimer = new CountDownTimer(diff, 5000) { //5000 = 5 sec

                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 90,061,000 ms gives days 1, hours 25 % 24 = 1, minutes 1501 %
                    // 60 = 1 and seconds 90061 % 60 = 1, shown as " 1d: 01h: 01m: 01s".
                    int days = (int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

                    // %2d pads days to two places with a space, while the other fields get leading
                    // zeros; this local diff hides the outer millisecond diff.
                    String diff = String.format("%2dd: %02dh: %02dm: %02ds", days, hours, minutes, seconds);
                    holder.mTimeTv.setText(diff);

                }

                @Override
                public void onFinish() {
                    // Shows the same zero text as a deal that had already ended at bind time.
                    holder.mTimeTv.setText("0d:0h:0m:0s");
                }
            }.start();
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class PriceDropAdapterViewHolder extends RecyclerView.ViewHolder {

        public ImageView mProductImage;
        public TextView mTimeTv, mProductName, mSaveText, mMRP, mMemberView;

        public ConstraintLayout mMainLayout;

        /**
         * Owned by the holder so setTimer can find and cancel the countdown when the row is
         * rebound.
         */
        public CountDownTimer mTimer;

        public PriceDropAdapterViewHolder(View itemView) {
            super(itemView);
            mProductImage = (ImageView) itemView.findViewById(R.id.product_image);
            mTimeTv = (TextView) itemView.findViewById(R.id.timeTV);
            mMainLayout = (ConstraintLayout) itemView.findViewById(R.id.mainLayout);
            mProductName = (TextView) itemView.findViewById(R.id.product_name);
            mMRP = (TextView) itemView.findViewById(R.id.product_mrp);
            mSaveText = (TextView) itemView.findViewById(R.id.product_save_tv);
            mMemberView = (TextView) itemView.findViewById(R.id.memeberView);
        }
    }

    /**
     * Appends to the current list instead of replacing it; notifyDataSetChanged rebinds every
     * visible row, which restarts their timers.
     */
    public void swapData(List<AllPriceDropResult> newData) {
        this.mData.addAll(newData);
        notifyDataSetChanged();
    }

}
