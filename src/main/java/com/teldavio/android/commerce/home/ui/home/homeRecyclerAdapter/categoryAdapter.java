/*
 * Shows category tiles, each an image and a name, inside the home category row. Tapping a tile
 * stores the category's sub-category list on the hosting homePage and navigates to the
 * sub-category screen with the category's id and name. updateList swaps in a whole new list, and
 * MainAdapter uses it to switch between the first five categories and the full list.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.home.HomeFragmentDirections;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.CategoryResult;

import java.util.List;

public class categoryAdapter extends RecyclerView.Adapter<categoryAdapter.ViewHolder> {

    public Context context;
    public List<CategoryResult> itemList;

    public categoryAdapter(Context context, List<CategoryResult> itemList) {
        this.context = context;
        this.itemList = itemList;
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }


    @Override
    public categoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_category_view, parent, false);
        return new categoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final categoryAdapter.ViewHolder holder, final int position) {

        final CategoryResult category = itemList.get(position);

        // The placeholder is shown while the avatar loads, which also covers an image left over
        // from a recycled tile.
        Glide.with(context)
                .load(category.getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .into(holder.imageView);
        holder.name.setText(category.getName());


        // The NavController is looked up once per bind from the static homePage.homeActivity and
        // captured by the click listener.
        NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The name is passed as the action's required argument, and the id and name are
               // also set as optional arguments.
               HomeFragmentDirections.ActionNavHomeToSubCategoryFragment actionNavHomeToSubCategoryFragment = HomeFragmentDirections.actionNavHomeToSubCategoryFragment(category.getName());
                actionNavHomeToSubCategoryFragment.setCategoryId(category.getId());
                actionNavHomeToSubCategoryFragment.setCategoryName(category.getName());
                ((homePage) context).setSubCategoryList(category.getSubCategory());
                navController.navigate(actionNavHomeToSubCategoryFragment);
               
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.single_category_Image);
            name = itemView.findViewById(R.id.single_category_name);
        }
    }

    /**
     * Replaces the list reference without copying it and redraws every tile, since no finer change
     * notification is given.
     */
    public void updateList(List<CategoryResult> resultList){
        itemList = resultList;
        notifyDataSetChanged();
    }
}
