/*
 * Retrofit interface declaring one GET request to getAllCategories, parsed into a
 * GetCategoryResponse.
 */
package com.teldavio.android.commerce.home.ui.home.data.Category;

import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.GetCategoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CategoriesAPI {
    @GET("getAllCategories")
    Call<GetCategoryResponse> getAllCategories();
}
