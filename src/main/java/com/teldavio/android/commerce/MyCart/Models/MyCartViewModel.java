/*
 * Gives cart screens a lifecycle-aware holder that forwards every request to one CartData built
 * from the Application. Each of the three cart calls stores the LiveData it gets back in
 * allCartLiveData before returning it, so the field points at the latest cart request. The two
 * Razorpay calls return their LiveData without keeping it.
 */
package com.teldavio.android.commerce.MyCart.Models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.Interfaces.IMyCartResponse;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.RPOrderResponse;
import com.teldavio.android.commerce.cartData.CartData;
import com.teldavio.android.commerce.cartData.Model.AllCart;

import java.util.Map;

public class MyCartViewModel extends AndroidViewModel {

    public CartData cartData;
    /**
     * Replaced on every cart call, so observers attached to an earlier LiveData stay on that
     * earlier object and are not moved to the new one.
     */
    public LiveData<AllCart> allCartLiveData;

    public MyCartViewModel(Application application) {
        super(application);
        cartData = new CartData(application);
    }

    public LiveData<AllCart> getAllCartLiveData(String url, IMyCartResponse iMyCartResponse) {
        allCartLiveData = cartData.getAllCartItem(url, iMyCartResponse);
        return allCartLiveData;
    }

    public LiveData<AllCart> getAllCartItemLiveData(String url, IMyCartResponse iMyCartResponse) {

        allCartLiveData = cartData.getAllCartItemInCart(url, iMyCartResponse);
        return allCartLiveData;
    }

    public LiveData<AllCart> removeCouponAllCartLiveData(String url,Map<String,String> parameter,IMyCartResponse iMyCartResponse){

        allCartLiveData = cartData.postRemoveCouponAllCartItem(url, parameter, iMyCartResponse);
        return allCartLiveData;
    }

    public LiveData<RPOrderResponse> razorPayCreateOrder(Map<String, Object> createOrderMap){

        return cartData.razorPayCreateOrder(createOrderMap);
    }

    public LiveData<RPOrderResponse> razorPayVerifyOrder(Map<String, String> verifyMap){

        return cartData.razorPayVerifyOrder(verifyMap);
    }

}
