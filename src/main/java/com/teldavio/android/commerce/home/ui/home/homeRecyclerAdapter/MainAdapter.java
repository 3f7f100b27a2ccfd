/*
 * Draws the home screen as one vertical list of mixed sections, each row taken from a homeAllModel
 * whose view type picks the layout: 0 is a category grid, 1 a horizontal product strip, 2 an
 * auto-scrolling banner pager and 3 a price-drop strip. onCreateViewHolder inflates the layout for
 * each type, and onBindViewHolder passes the row's data to a show method that builds a new nested
 * adapter on every bind. Whether the category row is expanded is stored on its model, so the
 * choice survives view recycling. The "see all" buttons find the NavController through
 * homePage.homeActivity, and the product strip first hands its list to the hosting homePage.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.PriceDrop.Model.AllPriceDropResult;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.AutoScrollViewPager;
import com.teldavio.android.commerce.home.HomeBannerAdapter;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.home.HomeFragmentDirections;
import com.teldavio.android.commerce.home.ui.home.IOnBannerClick;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.CategoryResult;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.ProductResult;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerModel.homeAllModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {
    public int CURRENT_PAGE = 2;
    public GridLayoutManager manager;

    public boolean loading = true;
    public IOnBannerClick handler;

    public int mCurrentPageIndex = 0;
    public final long DELAY_TIME = 500;
    public Context context;
    /**
     * Held by reference as passed in, so the caller and this adapter share the same row list.
     */
    public ArrayList<homeAllModel> itemList;
    public final long PERIOD_TIME = 8000;

    public MainAdapter(Context context, ArrayList<homeAllModel> allModelArrayList, IOnBannerClick handler) {
        this.context = context;
        this.itemList = allModelArrayList;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's view type is used as is, and only the values 0 to 3 have a layout in
        // onCreateViewHolder.
        return itemList.get(position).getVIEW_TYPE();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        homeAllModel item = itemList.get(position);
        String name = item.getHeaderText();
        // Logs each bound row's header and type; the string concatenation also works when the
        // header is null.
        Log.d("Header", name + " viewType : " + item.getVIEW_TYPE());

        switch (item.getVIEW_TYPE()) {
            case 0:
                // Each case casts the holder to the class that onCreateViewHolder built for the
                // same type, so the two switches must stay in step.
                showCategories((CategoryViewHolder) holder, item.getCategoriesModelsArrayList(), position);
                break;
            case 1:
                showItem((DealStripViewHolder) holder, item.getHomeItemModelArrayList(), position, name);
                break;
            case 2:
                BannerViewHolder bannerHolder = (BannerViewHolder) holder;
                // A null or empty banner list hides the row with GONE instead of removing it, so
                // the positions of the other rows do not change.
                if (item.getBannerList() != null && item.getBannerList().size() > 0) {
                    bannerHolder.itemView.setVisibility(View.VISIBLE);
                    bannerHolder.viewPager.setClipToPadding(true);
                    bannerHolder.viewPager.setPageMargin(360);
                    // A new banner adapter is built on every bind, and the banner click handler
                    // given to this adapter is passed on to it.
                    HomeBannerAdapter adapter = new HomeBannerAdapter(context, item.getBannerList(), handler);
                    bannerHolder.viewPager.setAdapter(adapter);
                    // The dot panel gets one tab for each page of the adapter that was just set,
                    // so the pager adapter must be set before this call.
                    bannerHolder.dotPanel.setupWithViewPager(bannerHolder.viewPager);
                    bannerHolder.viewPager.startAutoScroll(); // 开始轮播
                    bannerHolder.viewPager.setInterval(8000); // 将轮播间隔设置为8s
                    bannerHolder.viewPager.setCycle(true); // 设置是否循环滚动

                    // scrolling view pager listener
                    bannerHolder.viewPager.removeOnPageChangeListener(bannerHolder.pageChangeListener);
                    // The listener is kept on the holder so that the next bind of a recycled
                    // holder can remove it first, which leaves exactly one listener on the pager.
                    bannerHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                            // When a swipe or auto-scroll settles, the pager is enabled again so
                            // it accepts input.
                            if (state == ViewPager.SCROLL_STATE_IDLE) {
                                bannerHolder.viewPager.setEnabled(true);
                            }
                        }

                    };
                    bannerHolder.viewPager.addOnPageChangeListener(bannerHolder.pageChangeListener);
                } else {
                    bannerHolder.itemView.setVisibility(View.GONE);
                }
                break;
            case 3:
                showPriceDropDeals((PriceDropViewHolder) holder, item.getAllTeamResult(), position, name);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type outside 0 to 3.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.home_banner_view_pager_container, parent, false);
                holder = new BannerViewHolder(view);
                break;
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.category_layout_home, parent, false);
                holder = new CategoryViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.other_layout_home, parent, false);
                holder = new DealStripViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.price_drop_home, parent, false);
                holder = new PriceDropViewHolder(view);
        }
        return holder;
    }

    /**
     * Builds a 4-column grid of categories. A collapsed row shows at most five entries through
     * updateCategoryList, and an open row keeps the full list given to the adapter's constructor.
     */
    public final void showCategories(final CategoryViewHolder holder, final List<CategoryResult> list, final int position) {
        final categoryAdapter adapter = new categoryAdapter(context, list);
        holder.category_recycler.setLayoutManager(new GridLayoutManager(context, 4));
        manager = new GridLayoutManager(context, 2);
        holder.category_recycler.setHasFixedSize(true);
        holder.category_recycler.setAdapter(adapter);

        // The open flag is read from the model, not the holder, so a recycled holder still shows
        // the state chosen for this position.
        if (!itemList.get(position).isCategoryAllOpen()) {
            updateCategoryList(adapter, list, mCurrentPageIndex);
            holder.see_all.setText(context.getString(R.string.home_see_all));
            holder.see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        }
        // The click toggles the model flag. For example, with 12 categories a collapsed row shows
        // 5, one tap shows all 12 with the up arrow and the "see less" text, and the next tap
        // returns to 5.
        holder.see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("response", list.toString());
                // The position was captured at bind time, so the click reads the model that was
                // bound here.
                homeAllModel itemModel = itemList.get(position);
                if (itemModel.isCategoryAllOpen()) {
                    updateCategoryList(adapter, list, mCurrentPageIndex);
                    holder.see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
                    holder.see_all.setText(context.getString(R.string.home_see_all));
                    itemModel.setCategoryAllOpen(false);
                } else {
                    adapter.updateList(list);
                    holder.see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    holder.see_all.setText(context.getString(R.string.home_see_less));
                    itemModel.setCategoryAllOpen(true);
                }
            }
        });
    }

    /**
     * Fills a product strip. The header text, its color and the optional icon come from the
     * model's deal data, and the products themselves come from the list argument.
     */
    public final void showItem(DealStripViewHolder holder, final List<ProductResult> homeItemModelArrayList, int positi, String name) {
        itemAdapter adapter = new itemAdapter(homeItemModelArrayList, context);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setAdapter(adapter);

        String header = itemList.get(positi).getDealData().getName();

        // A null icon hides the star view, so a recycled holder does not keep an image from
        // another strip.
        if (itemList.get(positi).getDealData().getIcon() != null) {
            holder.mStar.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemList.get(positi).getDealData().getIcon()).into(holder.mStar);
        } else {
            holder.mStar.setVisibility(View.GONE);
        }

        holder.header.setText(header);
        // The deal color must be a string that Color.parseColor accepts, such as "#FF0000", or the
        // call throws IllegalArgumentException.
        holder.header.setTextColor(Color.parseColor(itemList.get(positi).getDealData().getColor()));

        holder.see_all.setText(context.getString(R.string.home_see_all));
        holder.see_all.setTextColor(context.getResources().getColor(R.color.colorAccent));

        // The header and this strip's product list are captured, so "see all" opens the list bound
        // to this row.
        holder.see_all.setOnClickListener(view -> openProductList(header, homeItemModelArrayList, view));
    }

    /**
     * Fills the price-drop strip. Its "see all" button goes to the price-drop screen without
     * arguments and does not pass this list along.
     */
    public final void showPriceDropDeals(PriceDropViewHolder holder, List<AllPriceDropResult> homeItemModelArrayList, int position, String name) {
        priceDropDealsAdapter adapter = new priceDropDealsAdapter(homeItemModelArrayList, context);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setAdapter(adapter);
        holder.see_all.setText(context.getString(R.string.home_see_all));
        holder.see_all.setTextColor(context.getResources().getColor(R.color.colorAccent));
        holder.see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
                navController.navigate(R.id.nav_priceDrop, null, null);
            }
        });


    }

    /**
     * Copies the first min(size, 5) results into a new list. For example, 3 results give 3 tiles
     * and 12 results give 5; the full list itself is not changed.
     */
    public final void updateCategoryList(categoryAdapter adapter, List<CategoryResult> results, int pageIndex) {
        List<CategoryResult> subList = new ArrayList<>();
        int maxCategoriesView = Math.min(results.size(), 5);
        for (int i = 0; i < maxCategoriesView; i++) {
            subList.add(results.get(i));
        }
        adapter.updateList(subList);
    }


    /**
     * The header becomes the destination's navigation argument, and the product list is passed
     * through the hosting activity, so the context must be a homePage or the cast throws.
     */
    private void openProductList(String header, List<ProductResult> results, View view) {
        NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
        HomeFragmentDirections.ActionNavHomeToGeneralProductList actionNavHomeToGeneralProductList = HomeFragmentDirections.actionNavHomeToGeneralProductList(header);
        ((homePage) context).setProductLists(results);
        navController.navigate(actionNavHomeToGeneralProductList);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView category_recycler;
        public TextView see_all;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            category_recycler = itemView.findViewById(R.id.categoriesRecyclerView);
            see_all = itemView.findViewById(R.id.category_see_all);
        }
    }

    public static class DealStripViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView header, see_all;
        public ImageView mStar;

        public DealStripViewHolder(View itemView) {
            super(itemView);
            mStar = itemView.findViewById(R.id.item_star_icon);
            header = itemView.findViewById(R.id.itemRecyclerHead);
            recyclerView = itemView.findViewById(R.id.itemRecycler);
            see_all = itemView.findViewById(R.id.itemRecyclerSeeAll);
        }
    }

    /**
     * The page-change listener field belongs to MainAdapter's bind logic, which replaces it on
     * each banner bind.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public AutoScrollViewPager viewPager;
        public TabLayout dotPanel;
        public RelativeLayout mainLayout;
        private ViewPager.OnPageChangeListener pageChangeListener;

        public BannerViewHolder(View view) {
            super(view);
            viewPager = (AutoScrollViewPager) view.findViewById(R.id.home_banner_view_pager);
            dotPanel = (TabLayout) view.findViewById(R.id.bannerLayoutDots);
            mainLayout = view.findViewById(R.id.mainLayout);

            // A touch on the pager pauses the automatic page turning.
            viewPager.setStopScrollWhenTouch(true);


            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Asks the parent views not to intercept this touch sequence, so the outer
                    // vertical list does not take horizontal swipes meant for the pager. Returning
                    // false lets the event continue to the child views.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });



        }
    }

    public static class PriceDropViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView header, see_all;

        public PriceDropViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.priceDropRecyclerHead);
            recyclerView = itemView.findViewById(R.id.priceDropRecycler);
            see_all = itemView.findViewById(R.id.priceDropRecyclerSeeAll);
        }
    }

}
