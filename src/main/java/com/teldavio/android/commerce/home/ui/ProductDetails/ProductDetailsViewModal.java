package com.teldavio.android.commerce.home.ui.ProductDetails;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.cartData.Model.AddToCart;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product actions shared by the screens of homePage (obtained from the activity's ViewModelProvider).
 * Each call sends one request; the returned LiveData gets the raw reply, or null when none came.
 */
public class ProductDetailsViewModal extends ViewModel {

    /** POST carts/{userId}/{productId} with the body (qty). */
    public LiveData<Response<AddToCart>> getAddToCartLiveData(String userId, String productId, HashMap<String, String> body) {
        MutableLiveData<Response<AddToCart>> data = new MutableLiveData<>();
        APICall.getInstance().addToCart(userId, productId, body).enqueue(new Callback<AddToCart>() {
            @Override
            public void onResponse(Call<AddToCart> call, Response<AddToCart> response) {
                data.setValue(response);
            }

            @Override
            public void onFailure(Call<AddToCart> call, Throwable t) {
                Log.e("ProductDetailsViewModal", "add to cart failed", t);
                data.setValue(null);
            }
        });
        return data;
    }
}
