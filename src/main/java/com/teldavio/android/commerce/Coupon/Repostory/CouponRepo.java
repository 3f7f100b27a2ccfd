/*
 * Sends coupon, cart and team requests through the shared APICall client and exposes each result
 * as LiveData. Each public method builds a Retrofit call, creates a fresh MutableLiveData,
 * enqueues the call and returns the LiveData at once, so the LiveData is empty until the server
 * answers. A successful response becomes the value. Any other response only shows a Toast, built
 * from the parsed body's error, the JSON error body or a fixed text. A transport failure is only
 * logged. All three callbacks follow the same error ladder and use the shared context for every
 * Toast.
 */
package com.teldavio.android.commerce.Coupon.Repostory;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Coupon.Response.CouponResponse;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.cartData.Model.AllCart;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponRepo
{

    /**
     * Used only for Toasts in this class. It must stay usable for as long as a callback can run,
     * because callbacks arrive after the method has returned.
     */
    public Context context;

    public CouponRepo(Context context)
    {
        this.context = context;
    }
    /**
     * Requests the coupon for the given id and code, passing objectMap to APICall as given.
     * Callers must observe the returned LiveData rather than read its value straight away.
     */
    public LiveData<CouponResponse> getCouponResponse(String id, String couponCode, Map<String, Object> objectMap)
    {
        Call<CouponResponse> call= APICall.getInstance().getCoupon(id,couponCode,objectMap);
        // Declared final so the anonymous callback can capture it. Each call gets its own
        // instance, so observers of an earlier call never receive a later result.
        final MutableLiveData<CouponResponse> data=new MutableLiveData<>();
        // enqueue runs the request off the calling thread. On Android, Retrofit delivers both
        // callbacks on the main thread, which setValue and Toast require.
        call.enqueue(new Callback<CouponResponse>() {
            @Override
            public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response)
            {
                if(response.isSuccessful())
                {
                    // A 2xx reply with no content, such as a 204, has a null body, so observers
                    // then receive null.
                    data.setValue(response.body());
                }
                else if(response.body() != null && !response.body().getSuccessful())

                {
                    // Shows the error field of a parsed body whose success flag is false. No value
                    // is set, so observers get nothing.
                    Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT).show();
                }
                else if (response.errorBody() != null)
                {
                    try {
                        // string() consumes the error stream, so the error body can be read only
                        // once. For example, {"error":"Invalid coupon"} shows the Toast text
                        // Invalid coupon.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e)
                    {
                        // Lands here when the body is not JSON, has no error key, or cannot be
                        // read. The exception message is shown instead.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else if(response.code() < 400 || response.code() >= 500 || response.errorBody() == null)
                {
                    // Generic text used when neither a parsed body nor an error body is available.
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<CouponResponse> call, Throwable t) {
                // Network and conversion failures are only printed and logged. The LiveData keeps
                // no value and the user sees no Toast.
                t.printStackTrace();
                Log.e("Error:", "-=> " + t.getMessage());
            }
        });
        // Returned before the request completes.
        return data;

    }

    /**
     * Posts the string map for the id through postAllCartItem and publishes the AllCart body. Its
     * error handling matches getCouponResponse, but it checks the body flag through
     * getIsSuccessful.
     */
    public LiveData<AllCart> postAllCartItem(String id, Map<String, String> cartPerModel)
    {
        Call<AllCart> call = APICall.getInstance().postAllCartItem(id, cartPerModel);
        final MutableLiveData<AllCart> data = new MutableLiveData<>();
        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response)
            {
                if(response.isSuccessful())
                {
                    AllCart result = response.body();
                    data.setValue(result);
                }
                else if(response.body() != null && !response.body().getIsSuccessful())
                {
                    Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT).show();
                }
                else if (response.errorBody() != null)
                {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else if(response.code() < 400 || response.code() >= 500 || response.errorBody() == null)
                {
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                t.printStackTrace();
                Log.e("Error:", "-=> " + t.getMessage());
            }
        });
        return data;
    }

    /**
     * Same flow as postAllCartItem, but it calls postTeamDetails. On success it also shows the
     * server's message from the body.
     */
    public LiveData<AllCart> postAllTeamItem(String id, Map<String, String> cartPerModel)
    {
        Call<AllCart> call = APICall.getInstance().postTeamDetails(id, cartPerModel);
        final MutableLiveData<AllCart> data = new MutableLiveData<>();
        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response)
            {
                if(response.isSuccessful())
                {
                    AllCart result = response.body();
                    data.setValue(result);
                    // The null check is needed because a successful reply may carry no body.
                    // Observers still receive the null value set just above.
                    if (result != null)
                    {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else if(response.body() != null && !response.body().getIsSuccessful())
                {
                    Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT).show();
                }
                else if (response.errorBody() != null)
                {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else if(response.code() < 400 || response.code() >= 500 || response.errorBody() == null)
                {
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                t.printStackTrace();
                Log.e("Error:", "-=> " + t.getMessage());
            }
        });
        return data;
    }

}
