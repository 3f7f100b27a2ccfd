/*
 * Describes one section of the home feed. It holds the list that fits its VIEW_TYPE (categories,
 * price-drop deals, products or banners), plus a header, a sort weight, a deal entry and a flag
 * for whether the category section is expanded. The static comparator puts sections in ascending
 * weight order. All fields are public and set by the constructor. The only setter is for
 * isCategoryAllOpen.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerModel;

import com.teldavio.android.commerce.PriceDrop.Model.AllPriceDropResult;
import com.teldavio.android.commerce.home.HomeBannerModel;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.CategoryResult;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.ProductResult;

import java.util.Comparator;
import java.util.List;

public class homeAllModel {

    public List<CategoryResult> categoriesModelsArrayList;
    public List<AllPriceDropResult> allTeamResult;
    public List<HomeBannerModel> bannerList;
    public List<ProductResult> homeItemModelArrayList;
    public homeDealsResultModel dealData;
    public String headerText;
    public Integer weight;
    public Integer VIEW_TYPE;
    public boolean isCategoryAllOpen;

    /**
     * Returns the difference of the two weights. Example: weights 1 and 3 give -2, so the section
     * with weight 1 sorts first. Both weights are unboxed, so a null weight throws a
     * NullPointerException.
     */
    public static Comparator<homeAllModel> comparator = new Comparator<homeAllModel>() {
        @Override
        public int compare(homeAllModel a, homeAllModel b) {
            return a.getWeight() -  b.getWeight();
        }
    };

    /**
     * The argument order differs from the field order: banners come fourth, the view type fifth
     * and the deal entry last.
     */
    public homeAllModel(List<CategoryResult> categoriesModelsArrayList,List<AllPriceDropResult> allTeamResult,List<ProductResult> homeItemModelArrayList, List<HomeBannerModel> homeBannerModelList, Integer VIEW_TYPE, boolean isCategoryAllOpen, String headerText,Integer weight , homeDealsResultModel dealModelData ) {
        this.categoriesModelsArrayList = categoriesModelsArrayList;
        this.allTeamResult = allTeamResult;
        this.homeItemModelArrayList = homeItemModelArrayList;
        this.bannerList = homeBannerModelList;
        this.VIEW_TYPE = VIEW_TYPE;
        this.isCategoryAllOpen = isCategoryAllOpen;
        this.headerText = headerText;
        this.weight= weight;
        this.dealData=dealModelData;
    }

    public List<AllPriceDropResult> getAllTeamResult() {
        return allTeamResult;
    }

    public List<HomeBannerModel> getBannerList() {
        return bannerList;
    }


    public List<CategoryResult> getCategoriesModelsArrayList() {
        return categoriesModelsArrayList;
    }
    public homeDealsResultModel getDealData() {
        return dealData;
    }



    public String getHeaderText() {
        return headerText;
    }


    public List<ProductResult> getHomeItemModelArrayList() {
        return homeItemModelArrayList;
    }



    public Integer getVIEW_TYPE() {
        return VIEW_TYPE;
    }




    public boolean isCategoryAllOpen() {
        return isCategoryAllOpen;
    }

    public Integer getWeight() {
        return weight;
    }

    /**
     * This is the only field changed after construction, and it lets the expanded state of the
     * category section be toggled in place.
     */
    public void setCategoryAllOpen(boolean categoryAllOpen) {
        isCategoryAllOpen = categoryAllOpen;
    }
}
