/*
 * Declares the Retrofit endpoint that fetches one product's details by id, parsed into
 * SingleProductDetails.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.data;

import com.teldavio.android.commerce.home.ui.ProductDetails.data.modals.SingleProductDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SingleProductAPI {

    /**
     * With encoded = true, pid goes into the path unescaped, so a slash in it adds a path segment.
     */
    @GET("getProducts/{pid}")
    Call<SingleProductDetails> getProductDetails(@Path(value = "pid", encoded = true) String pid);
}
