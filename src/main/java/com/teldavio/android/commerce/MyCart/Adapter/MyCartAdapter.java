/*
 * Drives the editable cart list. Each row shows a product's image and name, its price with an
 * optional struck-through list price and discount label, and its quantity. Quantity changes and
 * removals are not carried out here but handed to the IMyCart handler. Only when its
 * IMyCartHandler callback reports success does the adapter write the new quantity into the shared
 * list item and the row's count text. Wishlist toggling works differently: the adapter itself
 * sends the add or remove request through APICall with the stored user id and reports the reply
 * with toasts.
 */
package com.teldavio.android.commerce.MyCart.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.Interfaces.IMyCart;
import com.teldavio.android.commerce.Interfaces.IMyCartHandler;
import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.ui.WishList.Models.AddToWishListResponse;
import com.teldavio.android.commerce.home.ui.WishList.Models.RemoveWishListResponse;

import java.util.HashMap;
import java.util.List;

import helpers.MapBuilder;

import formatting.PriceTextFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.ViewHolder> {

    public Context context;
    /**
     * Kept by reference, so successful quantity changes are written into the same item objects the
     * caller passed in.
     */
    public List<AllCartProducts> allCartResultList;
    /**
     * May be null, in which case the quantity buttons and delete send nothing.
     */
    public IMyCart mHandler;


    public MyCartAdapter(Context context, List<AllCartProducts> allCartResultList, IMyCart mHandler) {
        this.context = context;
        this.allCartResultList= allCartResultList;
        this.mHandler = mHandler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored one and does not attach the
        // row itself.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_cart_single_row,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final AllCartProducts cartResult = allCartResultList.get(position);

        Glide.with(context)
                .load(cartResult.getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(holder.product_image);

        holder.product_name.setText(cartResult.getName());
        // With a discount, mDiscountedPrice shows the rate and product_price shows the list price
        // struck through. For example, a rate of 849, a list price of 999 and a discount of 15
        // show the currency and 849, the currency and 999 struck through, and "(15% OFF)". Without
        // a discount, only the list price is shown and the other two views are gone.
        if (cartResult.getCf_discount() > 0) {
            holder.product_price.setVisibility(View.VISIBLE);
            holder.mDiscountPerc.setVisibility(View.VISIBLE);
            // Both values are cast to int, so any fraction is dropped before display.
            int actualPrice = (int) cartResult.getRate();
            int offPrice = (int) cartResult.getCf_mrp_unformatted();
            holder.mDiscountedPrice.setText(context.getString(R.string.Rs) + " " + actualPrice);
            holder.product_price.setText(context.getString(R.string.Rs) + " " + offPrice);
            // OR-ing keeps the view's existing paint flags and adds strike-through to them.
            holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mDiscountPerc.setText(new StringBuilder("(").append(cartResult.getCf_discount()).append("% OFF)").toString());
        } else {
            holder.product_price.setVisibility(View.GONE);
            holder.mDiscountPerc.setVisibility(View.GONE);
            holder.mDiscountedPrice.setText(context.getString(R.string.Rs) + " " + (int) cartResult.getCf_mrp_unformatted());
        }
        // Captured as final so the async callbacks below can update this row's count.
        final TextView countView=holder.count;
        countView.setText(new StringBuilder("").append(cartResult.getQuantity()).toString());

        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current quantity is parsed from the displayed text, not from the model, so
                // that text must stay a plain integer for parseInt to succeed.
                final int quantity = Integer.parseInt(holder.count.getText()+"");
                // Requests only start below 20, so the highest reachable count is 20. At 19 a
                // request is sent and success shows 20; at 20 the toast appears instead.
                if(quantity<20) {
                    // The handler receives the current quantity, not the new one. The model and
                    // text move to quantity + 1 only when it reports success, so an unsuccessful
                    // reply leaves the row as it was.
                    if (mHandler!= null) mHandler.OnIncrementCartItem(cartResult, quantity, new IMyCartHandler() {
                        @Override
                        public void OnResponse(boolean successful) {
                            if (successful) {
                                allCartResultList.get(position).setQuantity(quantity + 1);
                                PriceTextFormatter.appendAndSetText(new StringBuilder(""), quantity + 1, countView);
                            }
                        }
                    });
                }
                else {
                    Toast.makeText(context, "This is the maximum quantity of this item you can add to this order", Toast.LENGTH_SHORT).show();
                }

            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int quantity = Integer.parseInt(holder.count.getText()+"");
                // The lower bound is 1. A count of 2 can drop to 1, but at 1 the toast is shown
                // and no request is made.
                if(quantity>1){
                    // As with increment, the handler gets the quantity before the change, and the
                    // row updates only on success.
                    if (mHandler!= null) mHandler.OnDecrementCartItem(cartResult, quantity, new IMyCartHandler() {
                        @Override
                        public void OnResponse(boolean successful) {
                            if (successful) {
                                allCartResultList.get(position).setQuantity(quantity - 1);
                                PriceTextFormatter.appendAndSetText(new StringBuilder(""), quantity - 1, countView);
                            }
                        }
                    });
                } else {
                    Toast.makeText(context, "Product count can't be zero", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.mAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state decides which request is sent. The checkbox is flipped at
                // once, before and regardless of the request's result.
                if(holder.mWishListIcon.isChecked()){
                    removeFromWishList(SharedPrefManager.getInstance(context).getUserId(),cartResult.getProduct());
                    holder.mWishListIcon.setChecked(false);

                }
                else {
                    holder.mWishListIcon.setChecked(true);
                    addToWishList(SharedPrefManager.getInstance(context).getUserId(),cartResult.getProduct());
                }
            }
        });

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not remove the item itself; the handler receives the item and
                // its bind-time position to do so.
                if (mHandler!=null) mHandler.OnRemoveCartItem(cartResult,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allCartResultList.size();
    }

    /**
     * Sends userId and productId as a parameter map and handles the reply asynchronously. A
     * successful reply toasts a confirmation or the server's error text. A non-success HTTP status
     * shows nothing, and a transport failure only prints its stack trace.
     */
    public final void addToWishList(String userId, String product) {

        HashMap<String,String> param = MapBuilder.of("userId",userId,"productId",product);
        Call<AddToWishListResponse> call = APICall.getInstance().addToWishList(param);

        call.enqueue(new Callback<AddToWishListResponse>() {
            @Override
            public void onResponse(Call<AddToWishListResponse> call, Response<AddToWishListResponse> response) {
                if (response.isSuccessful()){
                    AddToWishListResponse addToWishListResponse = response.body();
                    if (addToWishListResponse.getSuccessful()){
                        Toast.makeText(context, "Product added to whishlist", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(context, addToWishListResponse.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToWishListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Same request shape as addToWishList, except that the success toast shows the server's result
     * text and a null body is skipped.
     */
    public final void removeFromWishList(String userId,String product){
        HashMap<String,String> param = MapBuilder.of("userId",userId,"productId",product);
        Call<RemoveWishListResponse> call = APICall.getInstance().removeWishlist(param);
        call.enqueue(new Callback<RemoveWishListResponse>() {
            @Override
            public void onResponse(Call<RemoveWishListResponse> call, Response<RemoveWishListResponse> response) {
                if (response.isSuccessful() && response.body()!=null){
                    RemoveWishListResponse removeWishListResponse = response.body();
                    if (removeWishListResponse.getSuccessful()){
                        Toast.makeText(context, removeWishListResponse.getResult(), Toast.LENGTH_SHORT).show();
                    } else{
                        Toast.makeText(context, removeWishListResponse.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RemoveWishListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    /**
     * Looks up each row's views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox mWishListIcon;
        public ConstraintLayout mDelete,mAddToWishList;
        public ImageView product_image;
        public TextView product_name,product_price,count,mDiscountPerc,mDiscountedPrice;
        public ImageButton increment,decrement;


        public ViewHolder(View itemView) {
            super(itemView);
            mWishListIcon = itemView.findViewById(R.id.my_cart_wish_list_icon);
            mDelete =  itemView.findViewById(R.id.my_cart_single_delete_button);
            mAddToWishList = itemView.findViewById(R.id.my_cart_single_add_to_wishlist);
            product_image = itemView.findViewById(R.id.my_cart_single_image);
            product_name =  itemView.findViewById(R.id.my_cart_single_name);
            product_price =  itemView.findViewById(R.id.my_cart_single_price);
            mDiscountPerc =  itemView.findViewById(R.id.my_cart_total_discount_off);
            mDiscountedPrice =  itemView.findViewById(R.id.my_cart_total_price);
            count = itemView.findViewById(R.id.my_cart_single_count);
            increment = itemView.findViewById(R.id.my_cart_single_increment_button);
            decrement = itemView.findViewById(R.id.my_cart_single_decrement_button);

        }
    }


}
