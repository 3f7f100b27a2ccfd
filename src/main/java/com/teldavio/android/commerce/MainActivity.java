/*
 * Launch screen that decides where the user goes next. On first run it asks the Play install
 * referrer for a utm_tag: a non-empty tag registers a guest account keyed by the device ANDROID_ID
 * and opens home with an invite extra, while most other referrer outcomes fall back to newhandler.
 * After a two second delay, newhandler routes to onboarding, to home, or to guest registration.
 * Alongside this, onCreate saves the FCM token through SharedPrefManager and starts an immediate
 * Play update check, whose result returns through onActivityResult under request code 5001;
 * onStart warns when there is no connection.
 */
package com.teldavio.android.commerce;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.teldavio.android.commerce.Onboarding.OnBoardingActivityOne;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.NetworkConnection;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResult;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Created anew by each checkAndImmediateUpdate call and reused by startUpdateFlow, so an
     * update flow can only start after that check has run.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Assigned only in the first-run branch of onCreate; createGusestUser(String, String) calls
     * endConnection on it, so that overload needs this field to be set.
     */
    public InstallReferrerClient referrerClient;
    /**
     * Filled asynchronously by the FCM token listener; it stays null until that listener succeeds.
     */
    public String token;

    /**
     * Success callback of the update-info task, delivered on the main thread by
     * checkAndImmediateUpdate.
     */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // Starts the update flow only when an update is in progress, or when one is available and
        // an immediate update is allowed; any other state returns quietly.
        if ((appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) && appUpdateInfo.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            return;
        }
        startUpdateFlow(appUpdateInfo);
    }

    /**
     * Each call replaces the previous manager, so the retry from onActivityResult works on a fresh
     * one; the info request completes later and hands its result to handleUpdateInfo.
     */
    public final void checkAndImmediateUpdate() {
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, this::handleUpdateInfo);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // A shared team link (.../groupBuy/<tag>) leaves its tag for home, which opens the invitation
        if (getIntent().getData() != null) {
            // apply() writes asynchronously, but later reads of the same preferences in this
            // process already see the value.
            getSharedPreferences(getString(R.string.userData), MODE_PRIVATE).edit()
                    .putString(getString(R.string.preference_group_id), getIntent().getData().getLastPathSegment()).apply();
        }
        // While this flag is true, newhandler later opens onboarding; the referrer tag path clears
        // it itself before registering a guest.
        final boolean isFirstTime = SharedPrefManager.getInstance(this).getIsFirstTime();
        Log.e("userLoginStatus", "userLogin::" + isFirstTime);
        if (isFirstTime) {
            Log.e("userLoginStatus", "userNotLogin::" + isFirstTime);
            InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
            this.referrerClient = client;
            // startConnection returns at once; all first-run routing happens inside this listener.
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // OK reads the referrer. SERVICE_UNAVAILABLE and FEATURE_NOT_SUPPORTED show a toast
                    // and go on with the normal delayed routing; other codes do nothing.
                    if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                        // Every non-OK code ends the connection here; the OK branch ends it itself
                        // after reading the referrer.
                        MainActivity.this.referrerClient.endConnection();
                    }
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            // getInstallReferrer can throw RemoteException, which is caught below
                            // and falls back to normal routing.
                            String referrerUrl = MainActivity.this.referrerClient.getInstallReferrer().getInstallReferrer();
                            MainActivity.this.referrerClient.endConnection();
                            Log.e("userLoginStatus", "referrelUrl::" + referrerUrl);
                            // A referrer such as "utm_source=x&utm_tag=abc" takes the tag path; a
                            // referrer without "utm_tag=" routes as a normal first run, which
                            // means onboarding.
                            if (!referrerUrl.contains("utm_tag=")) {
                                MainActivity.this.newhandler();
                                return;
                            }
                            // With limit -1 a trailing "utm_tag=" still yields an empty element at
                            // index 1, so that index exists once the contains check passed. Index
                            // 1 is everything after the first marker up to any second one,
                            // trailing parameters included: "utm_tag=abc&x=1" gives "abc&x=1".
                            String utmTag = referrerUrl.split("utm_tag=", -1)[1];
                            if (utmTag.length() <= 0) {
                                MainActivity.this.newhandler();
                                return;
                            }
                            try {
                                // The first-run flag is cleared before registering, so the next
                                // launch skips onboarding in newhandler.
                                SharedPrefManager.getInstance(MainActivity.this).setIsFirstTime(false);
                                String androidId = Settings.Secure.getString(MainActivity.this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                                MainActivity.this.createGusestUser(androidId, utmTag);
                                return;
                            } catch (Exception e) {
                                Toast.makeText(MainActivity.this.getApplicationContext(), "error occurred ", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            MainActivity.this.referrerClient.endConnection();
                            MainActivity.this.newhandler();
                            return;
                        }
                    } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                        Toast.makeText(MainActivity.this, "Fail to establish connection", Toast.LENGTH_SHORT).show();
                        MainActivity.this.newhandler();
                    } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                        Toast.makeText(MainActivity.this, "Feature not supported..", Toast.LENGTH_SHORT).show();
                        MainActivity.this.newhandler();
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Shows a toast only; nothing is routed from this callback.
                    Toast.makeText(MainActivity.this, "Service disconnected..", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            newhandler();
        }
        // Turn on FCM auto-init and persist the setting
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Fetch the FCM registration token
        Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
        // The listener runs on a later main-thread turn, so on a fresh activity the null check
        // below sees no token yet, and this listener is what saves it.
        tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("FirebaseMessaging", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                MainActivity.this.token = task.getResult();
                SharedPrefManager.getInstance(MainActivity.this).saveFirebaseToken(MainActivity.this.token);
                Log.d("TAG", task.getResult().toString());
            }
        });
        if (this.token != null) {
            SharedPrefManager.getInstance(this).saveFirebaseToken(this.token);
        }
        // Logs whatever token was stored before, since the fetch above has not completed yet.
        Log.e("TOKEN", "-=> 2: " + SharedPrefManager.getInstance(this).getFirebaseToken());
        // The update check runs in parallel with the routing started above.
        checkAndImmediateUpdate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A true result means no dialog is needed.
        if (NetworkConnection.checkInterntConnection(this)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.network_error));
        builder.setMessage(getString(R.string.network_error_message));
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                // This activity stays underneath the settings screen, and onStart runs again on
                // return, which checks the connection again.
                MainActivity.this.startActivity(intent);
            }
        };
        builder.setPositiveButton("yes", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Closes this activity and the ones below it in the task that share its affinity.
                MainActivity.this.finishAffinity();
            }
        };
        builder.setNegativeButton("No", negativeListener);
        builder.create().show();
    }

    /**
     * Registers a guest through APICall with a fixed name and password and an empty firebaseToken;
     * on success it saves the user data and opens home with no extras. Unlike the two-argument
     * overload, it does not touch the referrer client and finishes this activity before starting
     * home.
     */
    public final void createGusestUSer(String guestId) {
        Log.d("guestUser ", "guest user create " + guestId);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("guestId", guestId);
        hashMap.put("name", "Guest");
        hashMap.put("password", "GUEST_PASSWORD_PLACEHOLDER");
        hashMap.put("firebaseToken", "");
        APICall.getInstance().registerGuest(hashMap).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                Toast toast;
                RegisterResponse body = response.body();
                if (response.isSuccessful()) {
                    if (body.getSuccessful()) {
                        RegisterResult registerResult = body.getRegisterResult();
                        SharedPrefManager.getInstance(MainActivity.this).saveUserData(registerResult, false, true);
                        Intent intent = new Intent(MainActivity.this, homePage.class);
                        MainActivity.this.finish();
                        MainActivity.this.finishAffinity();
                        MainActivity.this.startActivity(intent);
                        return;
                    }
                    toast = Toast.makeText(MainActivity.this, body.getError(), Toast.LENGTH_SHORT);
                } else if (response.code() < 400 || response.code() >= 500 || response.errorBody() == null) {
                    toast = Toast.makeText(MainActivity.this, "Failed!", Toast.LENGTH_SHORT);
                } else {
                    try {
                        // Reading string() consumes the error body. Invalid JSON or a missing
                        // "error" key falls into the catch, which shows the exception message
                        // instead.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(MainActivity.this, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        return;
                    } catch (Exception e) {
                        toast = Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG);
                    }
                }
                toast.show();
            }
        });
    }

    /**
     * Same registration as the one-argument version, used by the referrer path; on success it
     * forwards the tag to home as teamID with Navigate set to InviteUser.
     */
    public final void createGusestUser(String guestId, final String teamId) {
        // Ends the referrer connection again before the request; it must be non-null here, which
        // holds only on the first-run path.
        this.referrerClient.endConnection();
        Log.d("guestUser ", "guest user create " + guestId);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("guestId", guestId);
        hashMap.put("name", "Guest");
        hashMap.put("password", "GUEST_PASSWORD_PLACEHOLDER");
        hashMap.put("firebaseToken", "");
        APICall.getInstance().registerGuest(hashMap).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                Toast toast;
                RegisterResponse body = response.body();
                if (response.isSuccessful()) {
                    if (body.getSuccessful()) {
                        RegisterResult registerResult = body.getRegisterResult();
                        SharedPrefManager.getInstance(MainActivity.this).saveUserData(registerResult, false, true);
                        Intent intent = new Intent(MainActivity.this, homePage.class);
                        // These extras are the only difference in the home intent from the other
                        // overload.
                        intent.putExtra("Navigate", "InviteUser");
                        intent.putExtra("teamID", teamId);
                        MainActivity.this.startActivity(intent);
                        MainActivity.this.finish();
                        MainActivity.this.finishAffinity();
                        return;
                    }
                    toast = Toast.makeText(MainActivity.this, body.getError(), Toast.LENGTH_SHORT);
                } else if (response.code() < 400 || response.code() >= 500 || response.errorBody() == null) {
                    toast = Toast.makeText(MainActivity.this, "Failed!", Toast.LENGTH_SHORT);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(MainActivity.this, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        return;
                    } catch (Exception e) {
                        toast = Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG);
                    }
                }
                toast.show();
            }
        });
    }

    /**
     * Waits 2000 ms on the looper of the calling thread, then routes. A first run goes to
     * onboarding and clears the flag, a saved login goes to home, and anything else registers a
     * guest with ANDROID_ID, which navigates only once its request succeeds.
     */
    public final void newhandler() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // The loginstatus flag lives in the userData preferences and reads as false when
                // absent.
                boolean isLoggedIn = MainActivity.this.getSharedPreferences(MainActivity.this.getString(R.string.userData), MODE_PRIVATE).getBoolean(MainActivity.this.getString(R.string.loginstatus), false);
                if (SharedPrefManager.getInstance(MainActivity.this).getIsFirstTime()) {
                    // Clearing the flag before navigating means onboarding shows only once.
                    SharedPrefManager.getInstance(MainActivity.this).setIsFirstTime(false);
                    intent = new Intent(MainActivity.this, OnBoardingActivityOne.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (isLoggedIn) {
                    intent = new Intent(MainActivity.this, homePage.class);
                } else {
                    try {
                        MainActivity.this.createGusestUSer(Settings.Secure.getString(MainActivity.this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                        return;
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this.getApplicationContext(), "error occurred ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // This activity is not finished here, so it stays below the next screen on the
                // back stack.
                MainActivity.this.startActivity(intent);
            }
        }, 2000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Context applicationContext;
        String str;
        super.onActivityResult(requestCode, resultCode, intent);
        // 5001 is the request code that startUpdateFlow passes, so only update results are handled
        // here.
        if (requestCode == 5001) {
            // Any code other than RESULT_CANCELED and RESULT_OK counts as a failure.
            if (resultCode == RESULT_CANCELED) {
                applicationContext = getApplicationContext();
                str = "Update canceled by user! Result Code: " + resultCode;
            } else if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                return;
            } else {
                applicationContext = getApplicationContext();
                str = "Update Failed! Result Code: " + resultCode;
            }
            Toast.makeText(applicationContext, str, Toast.LENGTH_LONG).show();
            // After a cancel or a failure the check runs again, so the immediate update prompt
            // returns as long as an update is still available.
            checkAndImmediateUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requires appUpdateManager from checkAndImmediateUpdate; the result comes back to
     * onActivityResult under code 5001, and a send failure is only logged.
     */
    public final void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 5001);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
