/*
 * Declares a Retrofit GET to getProducts that sends every map entry as a query parameter and
 * parses the reply body as a ProductList.
 */
package com.teldavio.android.commerce.home.ui.products.data;

import com.teldavio.android.commerce.home.ui.products.Model.ProductList;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ProductListAPI {
    @GET("getProducts")
    Call<ProductList> getAllProductsByCategoryAndSubCategory(
            @QueryMap Map<String,String> parms
    );
}
