package com.teldavio.android.commerce.home.ui.ProductDetails;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.cartData.Model.AddToCart;
import com.teldavio.android.commerce.home.ui.ProductDetails.data.SingleProductData;
import com.teldavio.android.commerce.home.ui.ProductDetails.data.modals.SingleProductResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A product's details and adding it to the cart, as LiveData. Each call sends a new request and
 * returns its own LiveData.
 */
public class ProductDetailsViewModal extends AndroidViewModel {
    public SingleProductData singleProductData;

    public ProductDetailsViewModal(Application application) {
        super(application);
        singleProductData = new SingleProductData(application);
    }

    /** The product, or null when the server refused it. */
    public LiveData<SingleProductResult> getSingleProductResultLiveData(String productId, String userId) {
        // SingleProductData hands its first argument to the path and its second to the query.
        return singleProductData.getSingleProductDetails(productId, userId);
    }

    /** POST carts/{userId}/{productId} with the body; the response, or null when the call failed. */
    public LiveData<Response<AddToCart>> getAddToCartLiveData(String userId, String productId, Map<String, String> body) {
        MutableLiveData<Response<AddToCart>> result = new MutableLiveData<>();
        APICall.getInstance().addToCart(userId, productId, body).enqueue(new Callback<AddToCart>() {
            @Override
            public void onResponse(Call<AddToCart> call, Response<AddToCart> response) {
                result.setValue(response);
            }

            @Override
            public void onFailure(Call<AddToCart> call, Throwable t) {
                result.setValue(null);
            }
        });
        return result;
    }
}
