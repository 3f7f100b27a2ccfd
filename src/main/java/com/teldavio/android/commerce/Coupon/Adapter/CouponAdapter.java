/*
 * Lists coupons in a RecyclerView and lets the user apply one. Each row shows the coupon code and
 * either a percent or a fixed-amount discount, and tapping the terms view expands or collapses
 * extra terms text. Tapping apply posts the code either to the user's cart or to a team. The path
 * is chosen by whether teamId is the literal string "null". A successful reply pops the nav back
 * stack and toasts the server's message, error replies become toasts, and network failures are
 * only logged.
 */
package com.teldavio.android.commerce.Coupon.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Coupon.Model.Coupon;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.home.homePage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    public List<Coupon> couponArrayList;
    public final Context context;
    /**
     * The literal string "null" (not a Java null) selects the cart path on apply, and any other
     * value is sent as the team id. A Java null here would throw NullPointerException in the apply
     * click handler, because equalsIgnoreCase is called on it.
     */
    public final String teamId;

    /**
     * Resolved once, when the adapter is built, from the home activity's nav host. The adapter
     * must therefore be created while homePage.homeActivity is set and holds that host. Both apply
     * calls pop this controller's back stack on success.
     */
    public final NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);

    public CouponAdapter(Context context, List<Coupon> coupons,String teamId) {
        this.context = context;
        this.couponArrayList = coupons;
        this.teamId=teamId;
    }

    /**
     * Reformats a date string from inputFormat's pattern to outputFormat's. If the text cannot be
     * parsed, the stack trace is printed and null is returned, so callers that concatenate the
     * result get the word "null" in their text.
     */
    public static String parseDate(String inputDate, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        Date parsed = null;
        String outputDate = null;

        // Parse the string
        try {
            parsed = inputFormat.parse(inputDate);
            outputDate = outputFormat.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    /**
     * Caches the row's views once per inflated row, so each bind reuses them instead of looking
     * them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView CouponName;
        public final Button mApplyButton;
        public TextView couponPercent,discountOnImage;
        public TextView aboutCoupon;
        public TextView term,termTextView1,termTextView2,termTextView3;

        public ViewHolder(final View view) {
            super(view);

            CouponName = view.findViewById(R.id.coupon_name);
            mApplyButton = view.findViewById(R.id.apply_coupon);
            couponPercent = view.findViewById(R.id.coupon_discount_percent);
            discountOnImage = view.findViewById(R.id.coupon_single_image);
            aboutCoupon = view.findViewById(R.id.my_coupon_about_disc);
            term = view.findViewById(R.id.coupon_Terms_conditions);
            termTextView1 = view.findViewById(R.id.coupon_Terms_conditions_tv1);
            termTextView2 = view.findViewById(R.id.coupon_Terms_conditions_tv2);
            termTextView3=view.findViewById(R.id.coupon_Terms_conditions_tv3);



        }
    }

    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the row XML's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_single_row, parent, false);
        return new CouponAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponAdapter.ViewHolder holder, final int position) {
        // position indexes couponArrayList directly, so that list must not change without the
        // adapter being notified.
        final Coupon coupon =  couponArrayList.get(position);


        holder.CouponName.setText(coupon.getCode());

        // An empty discount percent means the promotion is a fixed amount. For example, percent
        // "10" with max discount "200" gives "Get 10% discount on cart value" and "10%" on the
        // image. With an empty percent and amount "50", the R.string.Rs text, a space and "50" are
        // shown instead.
        if(coupon.getPromotions().getDiscountPercent().length()>0){
            holder.couponPercent.setText("Get "+coupon.getPromotions().getDiscountPercent()+"% discount on cart value");
            holder.discountOnImage.setText(coupon.getPromotions().getDiscountPercent()+"%");
            holder.aboutCoupon.setText("Use "+coupon.getCode()+" to get "+coupon.getPromotions().getDiscountPercent()+"% off on your first Transaction. Maximum Discount "+context.getString(R.string.Rs)+coupon.getPromotions().getMaxDiscount());
        }
        else{
            holder.couponPercent.setText("Get "+context.getString(R.string.Rs)+" "+coupon.getPromotions().getDiscountAmount()+" discount on cart value");
            holder.discountOnImage.setText(context.getString(R.string.Rs)+" "+coupon.getPromotions().getDiscountAmount());
            holder.aboutCoupon.setText("Use "+coupon.getCode()+" to get "+context.getString(R.string.Rs)+" "+coupon.getPromotions().getDiscountAmount()+" off on your first Transaction. Maximum Discount "+context.getString(R.string.Rs)+coupon.getPromotions().getMaxDiscount());
        }

        // Rows are recycled, so the terms views are collapsed on every bind. Without this, a row
        // left expanded for one coupon would show up expanded for another. termTextView3 is left
        // as the layout sets it.
        holder.termTextView1.setVisibility(View.GONE);
        holder.termTextView2.setVisibility(View.GONE);
        holder.term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // termTextView1's visibility serves as the expanded flag. The terms text is filled
                // in only when expanding, from the coupon captured for this bind.
                if(holder.termTextView1.getVisibility()==View.VISIBLE){
                    holder.termTextView1.setVisibility(View.GONE);
                    holder.termTextView2.setVisibility(View.GONE);
                }
                else {
                    holder.termTextView1.setVisibility(View.VISIBLE);
                    holder.termTextView2.setVisibility(View.VISIBLE);
                    holder.termTextView1.setText("This coupon Minimum Order Price "+context.getString(R.string.Rs)+" "+coupon.getPromotions().getMinOrderPrice());
                    // validTill is read with the yyyy-MM-dd pattern and shown as weekday, day,
                    // short month and year. A value that does not parse yields "expires on null".
                    holder.termTextView2.setText("This coupon expires on "+parseDate(coupon.getPromotions().getValidTill(), new SimpleDateFormat("yyyy-MM-dd"),new SimpleDateFormat("EEE dd MMM yyyy")));
                }

            }
        });


        holder.mApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compared case-insensitively with the literal string "null", which is also
                // CouponFragment's default TeamId.
                if(teamId.equalsIgnoreCase("null")){
                    addCoupon(coupon.getCode(), SharedPrefManager.getInstance(context).getUserId());
                }
                else {
                    addCouponInTeam(coupon.getCode(), SharedPrefManager.getInstance(context).getUserId(),teamId);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return couponArrayList.size();
    }

    /**
     * Posts the code with autoApply "true" to the user's cart through APICall and handles the
     * reply on Retrofit's callback. A successful HTTP response pops the back stack and toasts the
     * body's message. Otherwise the "error" field is read from the JSON error body. If reading or
     * parsing throws, the exception message is toasted, and when there is no error body a plain
     * "Failed!" is shown.
     */
    public final void addCoupon(String coupon, String userId) {
        HashMap<String, String> body = new HashMap<>();
        body.put("couponCode", coupon);
        body.put("autoApply", "true");
        Call<AllCart> call = APICall.getInstance().postAllCartItem(userId, body);

        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                if (response.isSuccessful()) {
                    // Success
                    AllCart allCart = response.body();
                    navController.popBackStack();
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else if(response.body()!=null && !response.body().getIsSuccessful()){
                    Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT).show();
                }
                else {
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } else if (response.code() >= 400 && response.code() < 500 && response.errorBody() != null) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            // Network or conversion failures are only logged: the user sees no toast and the
            // screen stays open.
            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                t.printStackTrace();
                Log.e("Error:", "-=> " + t.getMessage());
            }
        });
    }


    /**
     * Handles the reply the same way as addCoupon. Here the code and user id go in the body of a
     * post to the team identified by teamId, and no autoApply flag is sent.
     */
    public final void addCouponInTeam(String coupon, String userId,String teamId) {
        HashMap<String, String> body = new HashMap<>();
        body.put("couponCode", coupon);
        body.put("userId", userId);
        Call<AllCart> call = APICall.getInstance().postTeamDetails(teamId, body);
        new MutableLiveData<>();

        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                if (response.isSuccessful()) {
                    // Success
                    AllCart allCart = response.body();
                    navController.popBackStack();
                    Toast.makeText(context, allCart.getMessage(), Toast.LENGTH_SHORT).show();
                } else if(response.body()!=null && !response.body().getIsSuccessful()){
                    Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT).show();
                }
                else {
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } else if (response.code() >= 400 && response.code() < 500 && response.errorBody() != null) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                t.printStackTrace();
                Log.e("Error:", "-=> " + t.getMessage());
            }
        });
    }
}
