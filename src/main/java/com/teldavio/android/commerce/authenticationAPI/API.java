/*
 * Retrofit interface that declares three form-encoded POST calls for OTP, signup and signin, with
 * paths resolved against the client's base URL.
 */
package com.teldavio.android.commerce.authenticationAPI;

import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface API {

    @FormUrlEncoded
    @POST("auth-otp")
    Call<Object> verifyOTP(@Field("phone") String phone);

    /**
     * encoded = true puts the id into the path as given, without URL-encoding it.
     */
    @FormUrlEncoded
    @POST("signup/{id}")
    Call<RegisterResponse> registerUSer(@Path(value = "id",encoded = true) String av,@Field("phone") String phone, @Field("email") String email,
                                    @Field("name") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("signin")
    Call<RegisterResponse> loginUser(@Field("phone") String phone, @Field("password") String password);
}
