package com.teldavio.android.commerce.Services.Network;

import com.teldavio.android.commerce.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily builds one shared Retrofit client and the APIs proxy on first use. The server's address
 * is the system property "shop.baseUrl" when set (a setting that points the app at the shop
 * server's address), else the shop's.
 */
public class APICall {
    public static Retrofit instance;
    public static APIs api;

    public static synchronized APIs getInstance() {
        if (instance == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
            logging.setLevel(level);
            // Keep the bearer token out of the logs
            logging.redactHeader("Authorization");

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HeaderInterceptor interceptor = new HeaderInterceptor(MyApplication.getContext());
            // The header interceptor is added before the logging one, so logged requests already
            // carry the Authorization header. That is why redactHeader above masks it.
            builder.addInterceptor(interceptor);
            // Connecting and each read may each take up to 60 seconds before the call fails.
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.followRedirects(true);
            builder.followSslRedirects(true);

            builder.addInterceptor(logging);

            instance = new Retrofit.Builder()
                    .baseUrl(System.getProperty("shop.baseUrl", "https://api.shop.example/"))
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Only api is returned. instance serves as the flag that both were built.
            api = instance.create(APIs.class);
        }

        return api;
    }
}
