/*
 * Fetches one product's details through APICall and hands the outcome to observers through a
 * LiveData that is returned at once, before the request completes. The callback writes one value:
 * the product result on success, or null on any failure, so observers must treat null as no
 * product. Failures reported by the server also show a toast using the application context kept at
 * construction.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.data;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.ui.ProductDetails.data.modals.SingleProductDetails;
import com.teldavio.android.commerce.home.ui.ProductDetails.data.modals.SingleProductResult;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleProductData {

    public Context context;

    public SingleProductData(Context applicationContext) {
        this.context=applicationContext;
    }

    /* CALL NETWORK CALL AND LOAD DATA INTO  LIVE DATA*/
    public LiveData<SingleProductResult> getSingleProductDetails(String SystemUserId, String pId){

        /*RETROFIT CALL */
        Call<SingleProductDetails> call = APICall.getInstance().getProductDetails(SystemUserId, pId);

        // Raw MutableLiveData so the callback can fill the same object; the caller receives it
        // empty and sees a value only when the callback fires.
        final MutableLiveData mutableLiveData = new MutableLiveData();

        call.enqueue(new Callback<SingleProductDetails>() {
            @Override
            public void onResponse(Call<SingleProductDetails> call, Response<SingleProductDetails> response) {
                // Every branch uses setValue, which LiveData accepts only on the main thread,
                // where Retrofit callbacks on Android run by default.
                if (response.isSuccessful()) {
                    SingleProductDetails singleProductDetail = response.body();
                    // A 2xx reply can still report failure in its body; then null is set and the
                    // body's error text is shown.
                    if (singleProductDetail.getIsSuccessful()) {
                        SingleProductResult singleProductResult = singleProductDetail.getSingleProductResult();
                        /* SET VALUE TO LIVE DATA */
                        mutableLiveData.setValue(singleProductResult);

                        Log.d("product single","Got Product single name is  "+singleProductResult.getName());
                    } else {
                        mutableLiveData.setValue(null);
                        Toast.makeText(context, singleProductDetail.getError(), Toast.LENGTH_SHORT).show();

                    }
                } else if (response.code() >= 400 && response.code() < 500) {
                    mutableLiveData.setValue(null);
                    if (response.errorBody() != null) {
                        try {
                            // For 4xx replies the error body is read as JSON and its error string
                            // shown; string() consumes the body, and a non-JSON body or a missing
                            // key lands in the catch, which shows the exception message instead.
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, errorObj.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Other non-2xx codes, such as 5xx, post null and show a generic toast.
                    mutableLiveData.setValue(null);
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SingleProductDetails> call, Throwable t) {
                // Network failures are logged. No toast is shown and the LiveData gets null.
                Log.d("product single", "retrofit error " + t.getMessage());
                mutableLiveData.setValue(null);
            }
        });

        return mutableLiveData;
    }

}
