/*
 * AndroidViewModel that forwards coupon lookup and cart or team posting to one CouponRepo built
 * from the Application, so the repository's Toasts use the application context. Each call stores
 * the LiveData it returns in a public field and hands it back.
 */
package com.teldavio.android.commerce.Coupon.ViewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.Coupon.Repostory.CouponRepo;
import com.teldavio.android.commerce.Coupon.Response.CouponResponse;
import com.teldavio.android.commerce.cartData.Model.AllCart;

import java.util.Map;

public class CouponViewModel extends AndroidViewModel
{
    public CouponViewModel(Application context)
    {
        super(context);
        couponRepository = new CouponRepo(context);
    }

    public CouponRepo couponRepository;
    public LiveData<CouponResponse> couponLiveData;
    /**
     * Shared by both post methods, so it holds the LiveData from whichever ran last.
     */
    public LiveData<AllCart> allCartLiveData;

    public LiveData<CouponResponse> getCouponLiveData(String id, String couponCode, Map<String, Object> objectMap)
    {
        // Each call replaces the field with a new LiveData. Observers of the old one receive no
        // later results.
        couponLiveData = couponRepository.getCouponResponse(id, couponCode,objectMap);
        return couponLiveData;
    }

    public LiveData<AllCart> postAllCartLiveData(String id, Map<String, String> cartPerModel)
    {
        allCartLiveData = couponRepository.postAllCartItem(id, cartPerModel);
        return allCartLiveData;
    }

    public LiveData<AllCart> postAllTeamLiveData(String id, Map<String, String> cartPerModel)
    {
        allCartLiveData = couponRepository.postAllTeamItem(id, cartPerModel);
        return allCartLiveData;
    }

}
