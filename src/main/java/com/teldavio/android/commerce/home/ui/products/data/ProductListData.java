/*
 * Fetches a product list asynchronously and exposes it as LiveData, turning each failure path into
 * a toast shown with the stored context. The caller gets an empty LiveData at once. The enqueued
 * callback fills it only on a successful HTTP response whose body also reports success, so
 * observers see no value after any error. The context field is used by every toast and must stay
 * valid until the request finishes.
 */
package com.teldavio.android.commerce.home.ui.products.data;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.ui.products.Model.ProductList;
import com.teldavio.android.commerce.home.ui.products.Model.ProductListResult;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListData {
    public Context context;
    public ProductListData(Context context){
        this.context=context;
    }

    public MutableLiveData<List<ProductListResult>> getAllProdutsByCategoryAndSubCategory(Map<String,Object> parms) {
        // Returned before the request completes; it stays unset unless the success branch in the
        // callback runs.
        MutableLiveData<List<ProductListResult>> all_products = new MutableLiveData<>();

        try {
            APICall.getInstance().getAllProductsByCategoryAndSubCategory(parms)
                    .enqueue(new Callback<ProductList>() {
                        @Override
                        public void onResponse(Call<ProductList> call, Response<ProductList> response) {
                            Toast t;

                            if (response.isSuccessful()) {
                                ProductList prods = response.body();
                                // An HTTP success can still carry an application-level failure
                                // flag; in that case the error text is logged and shown, and no
                                // list is published.
                                if (prods.getIsSuccessful()) {
                                    List<ProductListResult> list = prods.getProductListResult();
                                    // setValue works here because Retrofit on Android delivers
                                    // these callbacks on the main thread.
                                    all_products.setValue(list);
                                    Log.d("alex Product List", "Got Product List " + list.size());
                                } else {
                                    Log.d("alex product list", prods.getError());
                                    Toast.makeText(context, prods.getError(), Toast.LENGTH_SHORT).show();
                                }
                            } else if (response.code() < 400 || response.code() >= 500 || response.errorBody() == null) {
                                t = Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT);
                                t.show();
                            } else {
                                // Only a 4xx with an error body reaches here; the body must be a
                                // JSON object with an "error" string, and any read or parse
                                // failure shows the exception message instead.
                                try {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    String msg = jsonObject.getString("error");
                                    t = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                                    t.show();
                                } catch (Exception e) {
                                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ProductList> call, Throwable t) {
                            // Network and conversion failures end here, and the LiveData is left
                            // unset.
                            Toast.makeText(context, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
                            Log.d("alex Product List", "retrofit error " + t.getMessage());
                        }
                    });
        }catch (Exception e){
            Toast.makeText(context, "Error :- "+e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("productListErro",e.toString());
        }
        return all_products;
    }



}
