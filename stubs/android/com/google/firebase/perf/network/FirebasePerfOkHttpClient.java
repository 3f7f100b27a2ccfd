// Stand-in for firebase-perf's FirebasePerfOkHttpClient, which the registry doesn't serve.
// The real class times the call for Performance Monitoring; this one only hands it on to OkHttp.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
