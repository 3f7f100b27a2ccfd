/*
 * Passes product queries to ProductListData and exposes the LiveData that comes back. The caller
 * decides the scope of this model through its ViewModelProvider.
 */
package com.teldavio.android.commerce.home.ui.products;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.home.ui.products.Model.ProductListResult;
import com.teldavio.android.commerce.home.ui.products.data.ProductListData;

import java.util.List;
import java.util.Map;

public class ProductListViewModel extends AndroidViewModel {
    public ProductListData productListData;
    public LiveData<List<ProductListResult>> productList;


    public ProductListViewModel(@NonNull Application application) {
        super(application);
        productListData = new ProductListData(application);
    }

    public LiveData<List<ProductListResult>> getProductList(Map<String, Object> map) {
        // Each call replaces productList with a fresh LiveData for the given query map, so only
        // the LiveData from the latest call stays referenced here.
        productList = productListData.getAllProdutsByCategoryAndSubCategory(map);
        return productList;
    }


}
