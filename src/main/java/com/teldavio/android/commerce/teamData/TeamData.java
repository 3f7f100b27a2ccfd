/*
 * Wraps three team-cart requests: fetching a team's items, and raising or lowering one item's
 * quantity. Each returns a new LiveData that the enqueued Retrofit callback fills. The Context
 * given to the constructor is kept only to show toasts from those callbacks. Every method posts
 * the parsed body on a success status. On errors, getAllTeamItem posts null, while the two
 * quantity methods post nothing and only show a toast. Callers must observe the returned LiveData,
 * since the methods return before the response arrives.
 */
package com.teldavio.android.commerce.teamData;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.cartData.Model.AllCart;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamData {

    public Context context;
    /**
     * The context is read for every toast in the callbacks, so it must still be usable when a
     * response arrives.
     */
    public TeamData(Context context) {
        this.context = context;
    }

    /**
     * For a success status, the body (which may be null) is given to mutableLiveData.postValue. Every
     * error status gives it null, so an observer cannot tell a failed fetch from an empty result.
     */
    public LiveData<AllCart> getAllTeamItem(String teamId) {
        Call<AllCart> call = APICall.getInstance().teamDetails(teamId);

        // A fresh holder per call means each caller observes only its own request. LiveData keeps
        // the last posted value, so an observer added after the response still receives it.
        final MutableLiveData<AllCart> mutableLiveData = new MutableLiveData<>();
        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                if(response.isSuccessful()) {
                    
                    AllCart result = response.body();
                    // postValue queues delivery to observers onto the main thread, whichever
                    // thread runs this callback.
                    mutableLiveData.postValue(result);
                }  else  {
                    Toast toast;
                    // This branch checks getIsSuccessful, while the quantity methods check
                    // getSuccessful on the same AllCart type. Here either flag state ends in a
                    // posted null, with only a log line on this path.
                    if (response.body() != null && !response.body().getIsSuccessful()) {
                        Log.d("Not Data In Cart", "Cart Not Data");
                        mutableLiveData.postValue(null);
                    } else {
                        // Null is posted before the error body is examined, so observers learn of
                        // the failure even if parsing below throws.
                        mutableLiveData.postValue(null);
                        try {
                            JSONObject jObjError = null;
                            if (response.errorBody() != null) {
                                // The parsed error is not shown. If the parse fails, the catch
                                // shows the exception message.
                                jObjError = new JSONObject(response.errorBody().string());
                            } else if (!(response.code() >= 400 && response.code() < 500) || response.errorBody() == null) {
                                toast = Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (Exception e) {
                            toast = Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                // Network failures are logged and, like error statuses, post null to observers.
                t.printStackTrace();
                Log.e("Error:", "-=> "+t.getMessage());
                mutableLiveData.postValue(null);
            }
        });

        return mutableLiveData;
    }

    /**
     * Unlike getAllTeamItem, error statuses never call mutableLiveData.postValue. The user only sees a
     * toast with the server's "error" text, or the exception message when the body is not JSON or
     * lacks that key.
     */
    public LiveData<AllCart> incrementTeamItem(String token, String itemId, String teamId) {
        // The token is passed to the request as given; nothing here checks it.
        Call<AllCart> call = APICall.getInstance().increaseItemFromTeam(token, itemId, teamId);
        final MutableLiveData<AllCart> mutableLiveData = new MutableLiveData<>();
        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                if(response.isSuccessful()) {
                    AllCart result = response.body();
                    mutableLiveData.postValue(result);
                }
                else {
                    Toast toast;
                    // When a body is present with its failure flag set, its own error text is
                    // shown as is.
                    if (response.body() != null && !response.body().getSuccessful()) {
                        toast = Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        try {
                            JSONObject jObjError = null;
                            if (response.errorBody() != null) {
                                jObjError = new JSONObject(response.errorBody().string());
                                toast = Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG);
                                toast.show();
                            } else if (response.code() < 400 || response.code() >= 500 || response.errorBody() == null) {
                                toast = Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                jObjError = new JSONObject(response.errorBody().string());
                                toast = Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        } catch (Exception e) {
                            toast = Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                // Failure is printed and shown in a toast, with no call to mutableLiveData.postValue.
                t.printStackTrace();
                Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        return mutableLiveData;
    }

    /**
     * Mirrors incrementTeamItem but uses decreaseItemFromTeam. The parsed body is posted on a
     * success status. Error statuses and network failures only show a toast and never call
     * postValue, so observers receive nothing in those cases.
     */
    public LiveData<AllCart> decrementTeamItem(String token, String itemId, String teamId) {
        Call<AllCart> call = APICall.getInstance().decreaseItemFromTeam(token, itemId, teamId);
        final MutableLiveData<AllCart> mutableLiveData = new MutableLiveData<>();
        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                if(response.isSuccessful()) {
                    AllCart result = response.body();
                    mutableLiveData.postValue(result);
                }
                else {
                    Toast toast;
                    if (response.body() != null && !response.body().getSuccessful()) {
                        toast = Toast.makeText(context, response.body().getError(), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        try {
                            JSONObject jObjError = null;
                            if (response.errorBody() != null) {
                                // Same rule as the increment path: the error body must be JSON
                                // with an "error" key, or the catch shows the exception message.
                                jObjError = new JSONObject(response.errorBody().string());
                                toast = Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG);
                                toast.show();
                            } else if (response.code() < 400 || response.code() >= 500 || response.errorBody() == null) {
                                toast = Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                jObjError = new JSONObject(response.errorBody().string());
                                toast = Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        } catch (Exception e) {
                            toast = Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                // Unlike getAllTeamItem's onFailure, nothing goes to Log.e and no value is posted;
                // the user sees only a generic toast.
                t.printStackTrace();
                Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
            }
        });

        return mutableLiveData;
    }
}
