/*
 * Binds a list of subcategories to grid cells that show a name and an image loaded by Glide, and
 * navigates to the product list when a cell is tapped. The category name and id given at
 * construction are shared by every cell. Each tap sends them along with that cell's subcategory id
 * and name. Navigation goes through the nav host in homePage.homeActivity, so that static activity
 * must be set and contain nav_host_fragment before any cell is bound.
 */
package com.teldavio.android.commerce.home.ui.subCategory;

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
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.SubCategory;

import java.util.List;

public class subCategoryAdapter extends RecyclerView.Adapter<subCategoryAdapter.ViewHolder> {

    public List<SubCategory> list;
    public Context context;
    public String category,catId;
    public subCategoryAdapter(List<SubCategory> list,Context context,String category,String catId) {
        this.list = list;
        this.context=context;
        this.category=category;
        this.catId=catId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_sub_category,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes the shared list directly, so the list must not change size without
        // notifying the adapter.
        final SubCategory subCategory = list.get(position);
        holder.textView.setText(subCategory.getName());

        // Shows the progress placeholder drawable until the avatar loads into the cell's image
        // view.
        Glide.with(context)
                .load(subCategory.getAvatar())
                .placeholder(R.drawable.progress_placeholder)
                .into(holder.imageView);

        // Looked up on every bind and captured by the click listener, so a tap navigates with the
        // controller found when the cell was bound.
        final NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The factory already stores both names; the setters below overwrite them with the
                // same values and add the ids, and setCategoryId or setSubCategoryId throw if
                // their id is null.
                SubCategoryFragmentDirections.ActionSubCategoryFragmentToProductList  action=SubCategoryFragmentDirections.actionSubCategoryFragmentToProductList(category,subCategory.getName());
                action.setCategoryId(catId);
                action.setCategoryName(category);
                action.setSubCategoryId(subCategory.getId());
                action.setSubCategoryName(subCategory.getName());
                navController.navigate(action);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list held by reference, the same one passed in by the fragment.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            textView=(TextView)itemView.findViewById(R.id.singleSubCategoryText);
            imageView=(ImageView)itemView.findViewById(R.id.singleSubCategoryImage);
        }
    }
}
