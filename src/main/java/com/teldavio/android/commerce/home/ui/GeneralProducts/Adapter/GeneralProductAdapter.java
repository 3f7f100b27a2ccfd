/*
 * Binds ProductResult items to product rows. Each bind fills name, prices, TeamBuy banners, stock
 * and seller text, loads the avatar with Glide and wires two listeners. A row click navigates to
 * product details through the NavController of the activity held in homePage.homeActivity.
 * Checking or unchecking the wishlist box enqueues an add or remove request through APICall for
 * the user id from SharedPrefManager. The outcome is shown as a toast on the adapter's context.
 */
package com.teldavio.android.commerce.home.ui.GeneralProducts.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.GeneralProducts.GeneralProductListDirections;
import com.teldavio.android.commerce.home.ui.WishList.Models.AddToWishListResponse;
import com.teldavio.android.commerce.home.ui.WishList.Models.RemoveWishListResponse;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.ProductResult;

import java.util.HashMap;
import java.util.List;

import helpers.MapBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralProductAdapter extends RecyclerView.Adapter<GeneralProductAdapter.ViewHolder> {
    public List<ProductResult> productResultList;
    public Context context;
    /**
     * Maps a product id to the last checked value the user set. Bind reads it before falling back
     * to the product's isWishlisted flag. Entries are only added or overwritten, and only in the
     * wishlist listener.
     */
    private final HashMap<String, Boolean> toggledWishlist = new HashMap<>();

    public GeneralProductAdapter(Context context, List<ProductResult> productResultList) {
        this.context = context;
        this.productResultList = productResultList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's context and not attached to the parent, because
        // RecyclerView attaches each row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.single_product_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ProductResult productResult = productResultList.get(position);
        holder.name.setText(productResult.getName());
        // The banners show only when a TeamBuy price exists and parses to a positive whole number.
        // Prices are parsed with Integer.parseInt, so a value such as "99.5" throws
        // NumberFormatException.
        if (productResult.getTeamBuyPrice() != null && Integer.parseInt(productResult.getTeamBuyPrice()) > 0) {
            holder.bottom_right_banner.setVisibility(View.VISIBLE);
            holder.top_right_banner.setVisibility(View.VISIBLE);
            // Saving percent against the MRP. The MRP is truncated to int for the subtraction, but
            // dividing by the double MRP keeps the fraction. Example: MRP 1000.0 and TeamBuy price
            // 800 give (1000 - 800) / 1000.0 * 100 = 20.0, shown as 20.00 followed by the
            // Percentage string.
            double value = ((((int) productResult.getCf_mrp_unformatted()) - Integer.parseInt(productResult.getTeamBuyPrice())) / productResult.getCf_mrp_unformatted()) * 100;
            holder.top_right_banner.setText("TeamBuy to save " + String.format("%.2f", value) + context.getString(R.string.Percentage));
            int Value = Integer.parseInt(productResult.getPrice()) - Integer.parseInt(productResult.getTeamBuyPrice());
            String text = context.getString(R.string.Rs) + String.valueOf(Value);
            // The bottom banner puts the TeamBuy price on a second line after the currency string.
            String FinallText = "TeamBuy @\n" + context.getString(R.string.Rs) + productResult.getTeamBuyPrice();
            holder.bottom_right_banner.setText(FinallText);
        } else {
            holder.bottom_right_banner.setVisibility(View.GONE);
            holder.top_right_banner.setVisibility(View.GONE);
        }
        // The regular price is shown for every product; only the banners depend on TeamBuy.
        String text = "Buy now @\n" + context.getString(R.string.Rs) + productResult.getPrice();
        holder.price.setText(text);
        // The struck-through MRP is hidden when the truncated MRP equals the price. For example,
        // MRP 499.9 and price "499" count as equal. Otherwise the MRP is shown as a whole number.
        if ((int) productResult.getCf_mrp_unformatted() == Integer.parseInt(productResult.getPrice())) {
            holder.mrp.setVisibility(View.GONE);
        } else {
            holder.mrp.setVisibility(View.VISIBLE);
            holder.mrp.setText(context.getString(R.string.Rs) + " " + (int) productResult.getCf_mrp_unformatted());
            holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Visibility is set in both branches because a recycled row still carries the previous
        // product's state. A stock of zero or less shows the overlay.
        if (productResult.getStock_on_hand() < 1) {
            holder.mOutOfStock.setVisibility(View.VISIBLE);
        } else {
            holder.mOutOfStock.setVisibility(View.GONE);
        }
        holder.mSellerName.setText("Sold By -> " + productResult.getSeller());
        holder.reorder.setText("sold " + productResult.getSaleCount() + "+ times");
        Glide.with(context).load(productResult.getAvatar())
                .placeholder(R.drawable.progress_placeholder).into(holder.imageView);
        // Looked up on every bind from the activity stored in homePage.homeActivity. The click
        // lambda captures it together with this row's product.
        final NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);


        holder.itemView.setOnClickListener(v -> openProductDetails(productResult, navController, v));
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous product's listener and enqueue a wishlist request for that
        // product.
        holder.wishlist.setOnCheckedChangeListener(null);
        Boolean toggled = toggledWishlist.get(productResult.getId());
        // The user's choice wins over the loaded flag. A product loaded as wishlisted and then
        // unchecked is stored as false, so it rebinds unchecked.
        holder.wishlist.setChecked(toggled != null ? toggled : productResult.isWishlisted());
        // Each user toggle sends one request. The toggled value is remembered per product id,
        // so a later rebind shows the user's last choice instead of the loaded value.
        holder.wishlist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean wish) {
                toggledWishlist.put(productResult.getId(), wish);
                if (wish) {
                    addToWishList(SharedPrefManager.getInstance(context).getUserId(), productResult.getId());
                } else {
                    removeFromWishList(SharedPrefManager.getInstance(context).getUserId(), productResult.getId());
                }
            }
        });
    }

    /**
     * Static because it uses no adapter state. It builds the generated direction, sets only the
     * product id on it and navigates with the given controller.
     */
    private static void openProductDetails(ProductResult productResult, NavController navController, View v) {
        Log.e("Gen", "-=> " + productResult.getId());
        GeneralProductListDirections.ActionGeneralProductListToProductDetails action = GeneralProductListDirections.actionGeneralProductListToProductDetails();
        action.setProductId(productResult.getId());
        navController.navigate(action);
    }

    /**
     * Enqueues an asynchronous removal with userId and productId as the request map. On a
     * successful HTTP response with a body, the toast shows the server's result text when its
     * successful flag is true and its error text otherwise. A response that is not successful or
     * has no body shows nothing.
     */
    public final void removeFromWishList(String userId, final String productId) {
        final HashMap<String, String> map = MapBuilder.of("userId", userId, "productId", productId);
        Call<RemoveWishListResponse> call = APICall.getInstance().removeWishlist(map);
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

    /**
     * Same flow as removeFromWishList, except that the success toast uses fixed text instead of
     * the server's result.
     */
    public final void addToWishList(String userId, final String productId) {
        HashMap<String, String> map = MapBuilder.of("userId", userId, "productId", productId);
        Call<AddToWishListResponse> call = APICall.getInstance().addToWishList(map);
        call.enqueue(new Callback<AddToWishListResponse>() {
            @Override
            public void onResponse(Call<AddToWishListResponse> call, Response<AddToWishListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccessful()) {
                        Toast.makeText(context, "Item added to wishlist", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToWishListResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing on size().
        if (productResultList == null)
            return 0;

        return productResultList.size();
    }

    /**
     * Holds a row's views, looked up once per inflated row, so binding only has to set their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, price, reorder, mrp, top_right_banner, bottom_right_banner, mSellerName;
        public ImageView imageView;
        public CheckBox wishlist;
        public ConstraintLayout mOutOfStock;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mrp = itemView.findViewById(R.id.single_product_list_item_mrp);
            name = itemView.findViewById(R.id.single_product_list_item_name);
            imageView = itemView.findViewById(R.id.single_product_list_item_image);
            top_right_banner = itemView.findViewById(R.id.single_product_list_top_right_banner_text);
            bottom_right_banner = itemView.findViewById(R.id.single_product_list_item_bottom_banner);
            price = itemView.findViewById(R.id.single_product_list_item_buy_now);
            wishlist = itemView.findViewById(R.id.single_product_item_add_to_wishlist);
            reorder = itemView.findViewById(R.id.single_product_list_reordered_text);
            mOutOfStock = itemView.findViewById(R.id.single_product_list_item_out_of_stoke);
            mSellerName = itemView.findViewById(R.id.single_product_list_seller_name);
        }
    }
}
