/*
 * Feeds a ViewPager one page per HomeBannerModel, inflating home_top_card and loading the model's
 * avatar into its image with Glide. instantiateItem returns the page view itself as the key
 * object. That is why isViewFromObject compares by identity and destroyItem casts the object back
 * to a View to remove it. Taps go to the IOnBannerClick handler only for clickable banners.
 */
package com.teldavio.android.commerce.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.home.IOnBannerClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater layoutInflater;

    public boolean enabled;
    public List<HomeBannerModel> adsModelArrayList;
    public IOnBannerClick handler;
    public HomeBannerAdapter(Context context, List<HomeBannerModel> adsModelArrayList, IOnBannerClick handler) {
        this.context             = context;
        this.adsModelArrayList   = adsModelArrayList;
        this.handler             = handler;
        this.enabled             = true;
    }

    @Override
    public int getCount() {
        // The list must not be null. The count reads its current size, so later changes to the
        // list need notifyDataSetChanged on this adapter.
        return adsModelArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater is looked up again for each page and kept in the public field.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false, so the view is not in the container until the addView below.
        View itemView = layoutInflater.inflate(R.layout.home_top_card, container, false);

        ImageView img_ads = itemView.findViewById(R.id.featured_image_home);

        HomeBannerModel data = adsModelArrayList.get(position);
        // Load the image using Glide
         Glide.with(context)
                .load(data.getAvatar())
                .error(R.drawable.ic_no_prod)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().centerCrop())
                 .placeholder(R.drawable.progress_placeholder)
                .into(img_ads);

        // This addView is required because inflate did not attach the page; destroyItem undoes it.
        container.addView(itemView, 0);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each page's listener keeps its own banner model. Taps on non-clickable banners,
                // or with no handler set, do nothing.
                if (data.isClickable() && handler != null) {
                    handler.OnBannerClick(data);
                }
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the itemView that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
