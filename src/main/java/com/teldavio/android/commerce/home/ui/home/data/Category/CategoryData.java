/*
 * Fetches the category list over the network and exposes it as LiveData for the home screen.
 * getAllCategories enqueues the Retrofit call and returns the LiveData at once. The callback later
 * fills it with the response's result list, or shows a Toast built from the error body; the stored
 * context is used only for those Toasts.
 */
package com.teldavio.android.commerce.home.ui.home.data.Category;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.CategoryResult;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.GetCategoryResponse;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryData {
    public Context context;

    public CategoryData(Context context) {
        this.context = context;
    }

    /**
     * Each call sends a new request and returns a new LiveData, which has no value until a
     * successful response arrives.
     */
    public LiveData<List<CategoryResult>> getAllCategories() {
        Call<GetCategoryResponse> callable = APICall.getInstance().getAllCategories();
        MutableLiveData<List<CategoryResult>> data = new MutableLiveData<>();
        callable.enqueue(new Callback<GetCategoryResponse>() {
            @Override
            public void onResponse(Call<GetCategoryResponse> call, Response<GetCategoryResponse> response) {
                if (response.isSuccessful()) {
                    GetCategoryResponse taskResponse = response.body();

                    Log.d("category", taskResponse.toString());
                    data.setValue(taskResponse.getCategoryResult());
                } else {
                    // For a 4xx with a body, the body is read as JSON and its error field is
                    // toasted, so a 404 with {"error":"x"} shows x; a 500, or a 4xx without a
                    // body, shows Failed!.
                    if (response.code() >= 400 && response.code() < 500 && response.errorBody() != null) {
                        try {
                            JSONObject object = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, object.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetCategoryResponse> call, Throwable t) {
                Log.d("dev", "retrofit error " + t.getMessage());
            }
        });

        return data;

    }


}
