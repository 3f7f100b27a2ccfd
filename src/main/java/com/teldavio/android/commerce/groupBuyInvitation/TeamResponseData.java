/*
 * Wraps four Retrofit calls on the APICall singleton and returns each result as LiveData that is
 * filled later, when enqueue's callback runs. Each method makes a fresh MutableLiveData, so an
 * observer sees only that one request's outcome. postValue is used because it may be called from
 * any thread. HTTP errors are shown as Toasts through the stored context, using the "error" string
 * of a JSON error body when one parses. The methods differ on failure: join and reject post null
 * for every non-2xx response, team details posts null only on a network failure, and coupon
 * removal never posts null.
 */
package com.teldavio.android.commerce.groupBuyInvitation;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.cartData.Model.AllCart;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamResponseData {
    /**
     * Every Toast in the callbacks uses this context, and it is held for as long as this object
     * lives.
     */
    public Context context;

    public TeamResponseData(Context context) {
       this.context = context;
    }

    /**
     * Only a 2xx response posts a value. On an HTTP error or a network failure the LiveData is
     * never set, so observers get no callback at all.
     */
    public LiveData<AllCart> postRemoveCouponTeamDetails(String id, Map<String, String> map){
        Call<AllCart> call = APICall.getInstance().postRemoveCouponTeamDetails(id, map);
        final MutableLiveData<AllCart> mutableLiveData = new MutableLiveData<>();

        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                // isSuccessful covers codes 200 to 299. The body can still be null, for example on
                // a 204, and that null is posted as is.
                if(response.isSuccessful()){

                    AllCart pojoList = response.body();
                    Log.d("Devon", "responce body:- " + pojoList);
                    mutableLiveData.postValue(pojoList);
                }else if((response.code() >= 500) || response.errorBody() == null){

                    // Reached for codes 500 and up, or for any other error that has no body. A 503
                    // shows "Failed!" without the body being read.
                    Toast.makeText(context,"Failed!",Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        // The error body can be read only once. If it is not JSON or has no
                        // "error" key, the exception message is shown instead, for example the
                        // JSONException text for an HTML error page.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(context,  jObjError.getString("error"),Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override   
            public void onFailure(Call<AllCart> call, Throwable t) {
                // A network failure is only logged, so observers of this call stay waiting.
                Log.d("devon", "retrofit error " + t.getMessage());
            }
        });
        return  mutableLiveData;
    }

    /**
     * Same flow as the coupon call, except that a network failure passes null. Otherwise only a
     * successful response reaches observers.
     */
    public LiveData<AllCart> getTeamDetails(String id){
        Call<AllCart> call = APICall.getInstance().teamDetails(id);
        final MutableLiveData<AllCart> mutableLiveData = new MutableLiveData<>();

        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                if(response.isSuccessful()){

                    AllCart pojoList = response.body();
                    Log.d("Devon", "responce body:- " + pojoList);
                    mutableLiveData.postValue(pojoList);
                }else if((response.code() >= 500) || response.errorBody() == null){

                    Toast.makeText(context,"Failed!",Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(context,  jObjError.getString("error"),Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override   
            public void onFailure(Call<AllCart> call, Throwable t) {
                Log.d("devon", "retrofit error " + t.getMessage());
                // Posting null here lets observers react to a network failure, so they must
                // null-check. HTTP errors still post nothing.
                mutableLiveData.postValue(null);
            }
        });
        return  mutableLiveData;
    }

    //Join team API
    public LiveData<AllCart> getTeamJoinResponse(String id, Map<String, String> map) {
        // Unlike the two calls above, every HTTP response reaches observers: a 2xx posts the body
        // and any other code posts null.
        Call<AllCart> call = APICall.getInstance().joinTeam(id, map);
        final MutableLiveData<AllCart> mutableLiveData = new MutableLiveData<>();


        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                if (response.isSuccessful()) {

                    AllCart pojoList = response.body();
                    Log.d("Devon", "responce body:- " + pojoList);

                    mutableLiveData.postValue(pojoList);

                } else if ((response.code() >= 500)) {

                    // Null is posted before the Toast, so observers learn of a server error
                    // whether or not the Toast shows.
                    mutableLiveData.postValue(null);
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                } else {
                    // A 400 whose body is {"error": "..."} shows that message, and a 4xx with no
                    // body shows "Failed!". Both then fall through to the null post below.
                    if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                    mutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                // A network failure shows a Toast but posts nothing, so unlike HTTP errors it does
                // not notify observers.
                Toast.makeText(context, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("devon", "retrofit error " + t.getMessage());
            }
        });

        return mutableLiveData;
    }

    //Reject Team
    public LiveData<AllCart> getTeamRejectResponse(String id, Map<String, String> map) {
        // Handled exactly like the join call, except that it goes through rejectTeam.
        Call<AllCart> call = APICall.getInstance().rejectTeam(id, map);
        final MutableLiveData<AllCart> mutableLiveData = new MutableLiveData<>();


        call.enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                if (response.isSuccessful()) {

                    AllCart pojoList = response.body();
                    Log.d("Devon", "responce body:- " + pojoList);

                    mutableLiveData.postValue(pojoList);

                } else if ((response.code() >= 500)) {

                    mutableLiveData.postValue(null);
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                } else {
                    if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                    mutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                Toast.makeText(context, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("devon", "retrofit error " + t.getMessage());
            }
        });

        return mutableLiveData;
    }
}
