/*
 * Wraps the cart and payment-order endpoints of APICall, turning each Retrofit call into a new
 * LiveData. The three cart methods share cart(), which hands every HTTP reply to the caller's
 * handler and then posts a non-null body. The two order methods share order(), which takes no
 * handler. A network failure is only logged, so the LiveData from that call never gets a value.
 */
package com.teldavio.android.commerce.cartData;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Interfaces.IMyCartResponse;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.RPOrderResponse;
import com.teldavio.android.commerce.cartData.Model.AllCart;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's cart and its orders on the server. Each call sends one request; the caller's
 * IMyCartResponse sees the raw reply, and the returned LiveData gets the parsed body when there is
 * one.
 */
public class CartData {
    public Context context;

    public CartData(Context context) {
        this.context = context;
    }

    public LiveData<AllCart> getAllCartItem(String userId, IMyCartResponse handler) {
        return cart(APICall.getInstance().getAllCartItem(userId), handler);
    }

    public LiveData<AllCart> getAllCartItemInCart(String userId, IMyCartResponse handler) {
        return cart(APICall.getInstance().getAllCartItemInCart(userId), handler);
    }

    public LiveData<AllCart> postRemoveCouponAllCartItem(String userId, Map<String, String> parameter, IMyCartResponse handler) {
        return cart(APICall.getInstance().postRemoveCouponAllCartItem(userId, parameter), handler);
    }

    public LiveData<RPOrderResponse> razorPayCreateOrder(Map<String, Object> createOrderMap) {
        return order(APICall.getInstance().createOrder(createOrderMap));
    }

    public LiveData<RPOrderResponse> razorPayVerifyOrder(Map<String, String> verifyMap) {
        return order(APICall.getInstance().verifyOrder(verifyMap));
    }

    private LiveData<AllCart> cart(Call<AllCart> call, IMyCartResponse handler) {
        // A new LiveData for each request, so observers of an earlier call never see this reply.
        MutableLiveData<AllCart> data = new MutableLiveData<>();
        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                // Runs for error statuses too and before the value is set, so the handler sees 4xx
                // and 5xx replies that the LiveData never gets.
                handler.OnResponse(response);
                // Retrofit gives a null body for replies that aren't 2xx, so only successful ones
                // reach observers.
                if (response.body() != null) {
                    // setValue is allowed here because Retrofit runs callbacks on the main thread
                    // on Android.
                    data.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                // Neither the handler nor the LiveData hears of the failure.
                Log.e("CartData", "cart request failed", t);
            }
        });
        return data;
    }

    private LiveData<RPOrderResponse> order(Call<RPOrderResponse> call) {
        MutableLiveData<RPOrderResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<RPOrderResponse>() {
            @Override
            public void onResponse(Call<RPOrderResponse> call, Response<RPOrderResponse> response) {
                // Same rule as cart(): only a reply with a body sets a value, and a failure leaves
                // the LiveData empty.
                if (response.body() != null) {
                    data.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<RPOrderResponse> call, Throwable t) {
                Log.e("CartData", "order request failed", t);
            }
        });
        return data;
    }
}
