/*
 * Binds a list of price-drop deals into RecyclerView rows. Each row shows a product image loaded
 * with Glide, the product name, a struck-through MRP, a count of claims and a countdown that
 * updates every second until the deal ends. Tapping a row opens the price drop details screen
 * through the home activity's nav host and passes the deal id in a bundle. Each countdown timer is
 * kept on its ViewHolder, so binding a recycled holder cancels the previous item's timer before
 * starting a new one.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.PriceDrop.Model.AllPriceDropResult;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

import timestamps.TimestampParser;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class priceDropDealsAdapter extends RecyclerView.Adapter<priceDropDealsAdapter.ViewHolder> {
    public Context mContext;
    public List<AllPriceDropResult> AllPriceDropResults;

    private static void openDealDetails(AllPriceDropResult AllPriceDropResult, View view) {
        // The controller is found through the static homePage.homeActivity and the
        // nav_host_fragment id, so that activity must be set and must host that fragment when a
        // row is tapped.
        NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);

        String dealId = AllPriceDropResult.getId();

        Bundle bundle= new Bundle();
        bundle.putString("dealId", dealId);

        Log.d("dealId", "dealId::"+dealId);

        navController.navigate(R.id.priceDropDetailsFragment, bundle, null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.price_drop_home_deals_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Declared final so the click lambda below captures this row's item and not whatever the
        // holder is later rebound to.
        final AllPriceDropResult AllPriceDropResult = AllPriceDropResults.get(position);
        Glide.with(mContext).load(AllPriceDropResult.getItemImage())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(holder.mProductImage);
        holder.mProductName.setText(AllPriceDropResult.getDealProductName());
        holder.mMRP.setText(mContext.getString(R.string.Rs)+""+AllPriceDropResult.getMrp());
        // The OR keeps the view's existing paint flags and adds strike-through. Every bind sets it
        // again, so recycled views always show it.
        holder.mMRP.setPaintFlags(holder.mMRP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mMemberView.setText(AllPriceDropResult.getTotalGrabbedDeals()+" have claimed this deal");
        setTimer(AllPriceDropResult,holder);

        holder.mMainLayout.setOnClickListener(view -> openDealDetails(AllPriceDropResult, view));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        if(AllPriceDropResults==null) return 0;
        return AllPriceDropResults.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView mProductImage;
        public ConstraintLayout mMainLayout;
        public TextView mProductName,mMRP,mMemberView,mTimeTv;
        /**
         * Owned by this holder and replaced by setTimer on every bind.
         */
        CountDownTimer mTimer;


        public ViewHolder(View itemView){
            super(itemView);
            mProductImage=itemView.findViewById(R.id.product_image);
            mTimeTv=itemView.findViewById(R.id.timeTV);
            mMainLayout=itemView.findViewById(R.id.mainLayout);
            mProductName=itemView.findViewById(R.id.product_name);
            mMRP=itemView.findViewById(R.id.product_mrp);
            mMemberView=itemView.findViewById(R.id.cliamedText);
        }
    }
    public priceDropDealsAdapter(List<AllPriceDropResult> AllPriceDropResults, Context mContext) {
        this.AllPriceDropResults = AllPriceDropResults;
        this.mContext = mContext;

    }
    /**
     * Time left is the deal end time plus 12 hours, minus now. When that is zero
     * or less, all zeros are shown and no timer starts.
     */
    public final void setTimer(AllPriceDropResult allTeamResult, ViewHolder holder) {
        // Without this cancel, a recycled row would keep its old timer, and two timers would write
        // to the same mTimeTv.
        if (holder.mTimer != null) {
            holder.mTimer.cancel();
            holder.mTimer = null;
        }
        TimestampParser dealEnd = new TimestampParser(allTeamResult.getDealEndDate());
        long offsetFromUtc = TimeUnit.HOURS.toMillis(12); //offset 12 hours
        long endMillis = dealEnd.timeMillis + offsetFromUtc;
        Date currDate = new Date();

        // Example: if the parsed end is 10:00, endMillis is 22:00, so at 21:00 remainingMillis is
        // 3,600,000 and a one-hour countdown starts.
        long remainingMillis = endMillis - currDate.getTime();

        if (remainingMillis <= 0) {
            holder.mTimeTv.setText("0d:0h:0m:0s");
        } else {
            // Ticks every 1000 ms and writes into the captured holder's mTimeTv.
            holder.mTimer = new CountDownTimer(remainingMillis, 1_000) {
                public void onTick(long millis) {
                    // Example: millis 90,061,000 gives 1 day, 25 hours mod 24 = 1, 1501 minutes
                    // mod 60 = 1 and 90061 seconds mod 60 = 1, which formats as " 1d: 01h: 01m:
                    // 01s". %2d pads days to a width of two.
                    int days = (int) TimeUnit.MILLISECONDS.toDays(millis);
                    int seconds = (int) (millis / 1000) % 60;
                    int minutes = (int) ((millis / (1000 * 60)) % 60);
                    int hours = (int) ((millis / (1000 * 60 * 60)) % 24);

                   String time = String.format("%2dd: %02dh: %02dm: %02ds", days,hours, minutes, seconds);



                  holder.mTimeTv.setText(time);

                }

                public void onFinish() {
                    // Shows the same text as the case where the deal had already ended at bind
                    // time.
                    holder.mTimeTv.setText("0d:0h:0m:0s");
                }

            }.start();
        }
    }

}
