/*
 * Draws the product cards of a home strip: the image, name, struck-through MRP, buy-now price,
 * TeamBuy banners and an out-of-stock overlay. Tapping a card opens product details by id. The
 * wishlist checkbox sends add or remove requests through Retrofit and shows the server's message
 * in a toast. The server is not told to change the product model, so toggledWishlist keeps each
 * tap by product id and overrides the model's isWishlisted flag when a recycled row is bound
 * again.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.WishList.Models.AddToWishListResponse;
import com.teldavio.android.commerce.home.ui.WishList.Models.RemoveWishListResponse;
import com.teldavio.android.commerce.home.ui.home.HomeFragmentDirections;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.ProductResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class itemAdapter extends RecyclerView.Adapter<itemAdapter.ViewHolder> {

    public List<ProductResult> homeItemModelArrayList;
    public Context context;
    /**
     * Maps product id to the last checkbox state the user chose. Entries live as long as this
     * adapter, which MainAdapter creates anew on each strip bind.
     */
    private final HashMap<String, Boolean> toggledWishlist = new HashMap<>();
    public final int sdk = android.os.Build.VERSION.SDK_INT;
    public final int jellybean = 16;

    public itemAdapter(List<ProductResult> homeItemModelArrayList, Context context) {
        this.homeItemModelArrayList = homeItemModelArrayList;
        this.context = context;
    }


    @Override
    public itemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_item_view_home, parent, false);
        return new itemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final itemAdapter.ViewHolder holder, int position) {

        final ProductResult productData = homeItemModelArrayList.get(position);

        Glide.with(context)
                .load(productData.getAvatar())
                .error(R.drawable.ic_no_prod)
                .placeholder(R.drawable.progress_placeholder)
                .into(holder.imageView);

        holder.name.setText(productData.getName());

      // The MRP is truncated to an int and compared with the price parsed as an int, so the price
      // must be an integer string or parseInt throws. For example, MRP 499.0 with price "499"
      // shows a blank MRP, while price "399" shows the currency string followed by 499, struck
      // through.
      if ((int) productData.getCf_mrp_unformatted() == Integer.parseInt(productData.getPrice())) {
            holder.mrp.setVisibility(View.VISIBLE);
            // Set to a space instead of being hidden, so the view keeps its place in the layout.
            holder.mrp.setText(" ");
        } else {
            holder.mrp.setVisibility(View.VISIBLE);
            holder.mrp.setText(context.getString(R.string.Rs) + " " + (int) productData.getCf_mrp_unformatted());
            holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        // TeamBuy banners appear only for a non-null, positive team price. For example, MRP 500
        // and team price "400" give save 100 and 100 / 500 * 100 = 20.00, so the text reads
        // "TeamBuy to save 20.00" followed by the percentage string.
        if (productData.getTeamBuyPrice() != null && Integer.parseInt(productData.getTeamBuyPrice()) > 0) {
            holder.bottom_right_banner.setVisibility(View.VISIBLE);
            holder.top_right_banner.setVisibility(View.VISIBLE);
            final String textBottomRightBannerValue = "TeamBuy @\n" + context.getString(R.string.Rs) + productData.getTeamBuyPrice();
            int save = (int) productData.getCf_mrp_unformatted() - Integer.parseInt(productData.getTeamBuyPrice());
            // A team price at or above the MRP gives no saving, so only the bottom banner is
            // shown.
            if (save > 0) {
                holder.top_right_banner.setVisibility(View.VISIBLE);
                double savePercentage = ((double) save / productData.getCf_mrp_unformatted()) * 100;
                holder.top_right_banner.setText("TeamBuy to save " + String.format("%.2f", savePercentage) + context.getString(R.string.Percentage));
            } else {
                holder.top_right_banner.setVisibility(View.GONE);
            }
            holder.bottom_right_banner.setText(textBottomRightBannerValue);
        } else {
            holder.bottom_right_banner.setVisibility(View.GONE);
            holder.top_right_banner.setVisibility(View.GONE);
        }

        String textBuyNowValue = "Buy now @\n" + context.getString(R.string.Rs) + productData.getPrice();
        holder.price.setText(textBuyNowValue);

        // A stock count below 1, including zero or a negative count, shows the overlay.
        if(productData.getStock_on_hand()<1){
            holder.mOutOfStoke.setVisibility(View.VISIBLE);
        }else{
            holder.mOutOfStoke.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
                HomeFragmentDirections.ActionNavHomeToProductDetails actionNavHomeToProductDetails = HomeFragmentDirections.actionNavHomeToProductDetails();
                actionNavHomeToProductDetails.setProductId(productData.getId());
                navController.navigate(actionNavHomeToProductDetails);
            }
        });

        // The old listener is cleared before setChecked. Otherwise setting the checkbox state for
        // this row would fire the listener of the product this holder showed before and send a
        // wishlist request.
        holder.wishlist.setOnCheckedChangeListener(null);
        Boolean toggled = toggledWishlist.get(productData.getId());
        // A state the user chose takes priority over the server flag that came with the product.
        holder.wishlist.setChecked(toggled != null ? toggled : productData.isWishlisted());

        holder.wishlist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is recorded before the request and regardless of the server's answer,
                // so the checkbox keeps the user's choice even if the call fails.
                toggledWishlist.put(productData.getId(), isChecked);
                if (isChecked) {
                    addToWishList(SharedPrefManager.getInstance(context).getUserId(), productData.getId());
                } else {
                    removeFromWishList(SharedPrefManager.getInstance(context).getUserId(), productData.getId());
                }
            }
        });

    }

    /**
     * Sends the user and product ids as a map in the request body. On a successful HTTP response
     * the toast shows the body's error field, and a failed call shows nothing.
     */
    public final void addToWishList(String userId, String itemId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("productId", itemId);
        Call<AddToWishListResponse> response = APICall.getInstance().addToWishList(params);
        response.enqueue(new Callback<AddToWishListResponse>() {
            @Override
            public void onResponse(Call<AddToWishListResponse> call, Response<AddToWishListResponse> response) {
                if (response.isSuccessful()) {
                    AddToWishListResponse body = response.body();
                    Toast.makeText(context, body.getError(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddToWishListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the same two-key map to the remove endpoint. A non-null success body shows its result
     * text when the server reports success and its error text otherwise; failed calls are ignored.
     */
    public final void removeFromWishList(String userId, String itemId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("productId", itemId);
        Call<RemoveWishListResponse> call = APICall.getInstance().removeWishlist(params);
        call.enqueue(new Callback<RemoveWishListResponse>() {
            @Override
            public void onResponse(Call<RemoveWishListResponse> call, Response<RemoveWishListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                     if (response.body().getSuccessful()) {
                        Toast.makeText(context, response.body().getResult(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<RemoveWishListResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty strip instead of throwing.
        if (homeItemModelArrayList == null) {
            return 0;
        }
        return homeItemModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, mrp;
        public ImageView imageView;
        public CheckBox wishlist;
        public TextView top_right_banner;
        public TextView bottom_right_banner;
        public TextView price;
        public ConstraintLayout mOutOfStoke;

        public ViewHolder(View itemView) {
            super(itemView);
            mrp = itemView.findViewById(R.id.single_product_list_item_mrp);
            name = itemView.findViewById(R.id.single_product_list_item_name);
            imageView = itemView.findViewById(R.id.single_product_list_item_image);
            top_right_banner = itemView.findViewById(R.id.single_product_list_top_right_banner_text);
            bottom_right_banner = itemView.findViewById(R.id.single_product_list_item_bottom_banner);
            price = itemView.findViewById(R.id.single_product_list_item_buy_now);
            wishlist = itemView.findViewById(R.id.single_product_item_add_to_wishlist);
            mOutOfStoke = itemView.findViewById(R.id.single_product_list_item_out_of_stoke);

        }
    }
}
