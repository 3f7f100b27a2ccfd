/*
 * Fills the product grid cards with name, price, seller, a struck-through MRP, TeamBuy banners
 * showing a savings percentage, a stock overlay, an image and a wishlist checkbox. Tapping a card
 * opens product details for its id when the id is present. Checking or unchecking the box sends an
 * add or remove request through APICall and shows a toast when the reply has a body. The product
 * list is shared with the fragment and grows through swapData; toggledWishlist keeps the user's
 * wishlist choices by product id, so recycled rows show them again.
 */
package com.teldavio.android.commerce.home.ui.products;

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
import com.teldavio.android.commerce.home.ui.WishList.Models.AddToWishListResponse;
import com.teldavio.android.commerce.home.ui.WishList.Models.RemoveWishListResponse;
import com.teldavio.android.commerce.home.ui.products.Model.ProductListResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class productListAdapter extends RecyclerView.Adapter<productListAdapter.ViewHolder> {

    public Context context;
    public List<ProductListResult> list;
    /**
     * Maps a product id to the last state the user set on its checkbox. Entries are never removed
     * while the adapter exists, and they take priority over isWishlisted() from the model.
     */
    private final HashMap<String, Boolean> toggledWishlist = new HashMap<>();

    public productListAdapter(List<ProductListResult> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_product_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ProductListResult product = list.get(position);
        holder.name.setText(product.getName());
        product.getProductId();
        String teamBuyText = "TeamBuy @\n" + context.getString(R.string.Rs) + product.getTeamBuyPrice();
        String priceText = "Buy now @\n" + context.getString(R.string.Rs) + product.getPrice();
        holder.price.setText(priceText);
        holder.mSellerName.setText("Sold By -> "+product.getSellerName());

        // The price string is parsed as an int, so a value like "499.50" throws
        // NumberFormatException, and the cast cuts any fraction off the MRP before the two are
        // compared.
        if((int) product.getMrp() == Integer.parseInt(product.getPrice())){
            holder.mrp.setVisibility(View.VISIBLE);
            // When MRP equals price the view stays visible but shows no text.
            holder.mrp.setText("");
        }else {
            holder.mrp.setVisibility(View.VISIBLE);
            holder.mrp.setText(context.getString(R.string.Rs)+" "+ (int) product.getMrp());
            // The strike-through flag is only ever added. The equal-price branch empties the text
            // instead, so a recycled row shows nothing struck through.
            holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

         // Banners appear only when a positive TeamBuy price is present; the same string is parsed
         // as an int.
         if (product.getTeamBuyPrice()!= null && Integer.parseInt(product.getTeamBuyPrice()) > 0){
             // Example: MRP 500 and TeamBuy price "400" give calPrice 100, so the savings banner
             // is shown; a TeamBuy price at or above the MRP hides it.
             int calPrice =(int) product.getMrp() - Integer.parseInt(product.getTeamBuyPrice());
            holder.bottom_right_banner.setVisibility(View.VISIBLE);
            holder.bottom_right_banner.setText(teamBuyText);
            if (calPrice > 0){
                holder.top_right_banner.setVisibility(View.VISIBLE);
                double percent = (calPrice / product.getMrp())*100.0;

                // Two decimal places, formatted in the default locale, so the decimal separator
                // follows the device settings.
                String format = String.format("%.2f", percent);
                holder.top_right_banner.setText("TeamBuy to save "+ format+context.getString(R.string.Percentage));

            }else {
                holder.top_right_banner.setVisibility(View.GONE);
            }
        }else {
            holder.bottom_right_banner.setVisibility(View.GONE);
            holder.top_right_banner.setVisibility(View.GONE);
        }

        // The reorder label is always hidden in this list.
        holder.reorder.setVisibility(View.GONE);

        // Glide shows the progress placeholder while loading and the no-product drawable if
        // loading fails.
        Glide.with(this.context).load(product.getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(holder.imageView);

        // The controller is looked up through homePage.homeActivity on every bind.
        final NavController navController = Navigation.findNavController(homePage.homeActivity,R.id.nav_host_fragment);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("Product", "-=> " + product.getId());
                // A product with a null or empty id ignores taps.
                if (product.getId() != null && !product.getId().isEmpty()) {
                    productListDirections.ActionProductListToProductDetails action = productListDirections.actionProductListToProductDetails();
                    action.setProductId(product.getId());
                    navController.navigate(action);
                }

            }
        });
        // A stock of zero or less shows the out-of-stock overlay.
        if (product.getStock_on_hand() < 1) {
            holder.mOutOfStock.setVisibility(View.VISIBLE);
        }else {
            holder.mOutOfStock.setVisibility(View.GONE);
        }

        // detach the listener before restoring the state so recycling does not trigger a request
        holder.wishlist.setOnCheckedChangeListener(null);
        // An override from an earlier toggle takes priority over the model's wishlist flag.
        Boolean toggled = toggledWishlist.get(product.getId());
        holder.wishlist.setChecked(toggled != null ? toggled : product.isWishlisted());
        // The toggled value is remembered per product id, so a rebound row shows the user's last
        // choice instead of the model's value.
        holder.wishlist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is recorded before the request is sent, so a later rebind shows it
                // even if the request fails.
                toggledWishlist.put(product.getId(), isChecked);
                if (isChecked){
                   addToWishList
                           (
                           SharedPrefManager.getInstance(context).getUserId(),
                           product.getId()
                           );
                }else {
                    removeFromWishList
                            (
                             SharedPrefManager.getInstance(context).getUserId(),
                             product.getId()
                            );
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public TextView name;
        public TextView price;
        public TextView bottom_right_banner;
        public TextView top_right_banner;
        public TextView reorder;
        public TextView mrp;
        public CheckBox wishlist;
        public TextView mSellerName;
        public ConstraintLayout mOutOfStock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mrp = itemView.findViewById(R.id.single_product_list_item_mrp);
            mOutOfStock = itemView.findViewById(R.id.single_product_list_item_out_of_stoke);
            name = itemView.findViewById(R.id.single_product_list_item_name);
            imageView = itemView.findViewById(R.id.single_product_list_item_image);
            top_right_banner = itemView.findViewById(R.id.single_product_list_top_right_banner_text);
            bottom_right_banner = itemView.findViewById(R.id.single_product_list_item_bottom_banner);
            price = itemView.findViewById(R.id.single_product_list_item_buy_now);
            wishlist = itemView.findViewById(R.id.single_product_item_add_to_wishlist);
            reorder = itemView.findViewById(R.id.single_product_list_reordered_text);
            mSellerName = itemView.findViewById(R.id.single_product_list_seller_name);

        }
    }

    /**
     * Appends rather than replaces; the list is the one the fragment created.
     */
    public void swapData(List<ProductListResult> result) {
        list.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Posts the user id and product id. A successful reply with a body shows getResult() or
     * getError(), depending on getSuccessful(). Non-2xx replies and network failures show nothing,
     * and the checkbox is not changed back.
     */
    public final void removeFromWishList(String userId, String productId) {
        HashMap<String,String> param = new HashMap<>();
        param.put("userId",userId);
        param.put("productId",productId);

        Call<RemoveWishListResponse> call=APICall.getInstance()
                .removeWishlist(param);

        call.enqueue(new Callback<RemoveWishListResponse>() {
            @Override
            public void onResponse(Call<RemoveWishListResponse> call, Response<RemoveWishListResponse> response) {
                if (response.isSuccessful() && response.body() != null){
                    Toast.makeText(context,
                            response.body().getSuccessful() ? response.body().getResult() : response.body().getError(),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
            @Override
            public void onFailure(Call<RemoveWishListResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Posts the same two keys as removeFromWishList. A successful reply with a body shows the
     * body's getError() text in a toast; network failures are ignored.
     */
    public final void addToWishList(String userId, String productId) {

        HashMap<String,String> param = new HashMap<>();
        param.put("userId",userId);
        param.put("productId",productId);

        Call<AddToWishListResponse> call= APICall.getInstance().addToWishList(param);

        call.enqueue(new Callback<AddToWishListResponse>() {
            @Override
            public void onResponse(Call<AddToWishListResponse> call, Response<AddToWishListResponse> response) {
                if (response.isSuccessful() && response.body() != null){
                    Toast.makeText(context,response.body().getError(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<AddToWishListResponse> call, Throwable t) {
            }
        });
    }
}
