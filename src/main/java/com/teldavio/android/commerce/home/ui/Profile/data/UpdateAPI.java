/*
 * Declares two Retrofit form-encoded POST calls keyed by user id: one sends a name, email and date
 * of birth, the other sends an old and a new password, and each reply is parsed as a plain Object.
 */
package com.teldavio.android.commerce.home.ui.Profile.data;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateAPI {

    @FormUrlEncoded
    @POST("updateProfile")
    Call<Object> updateDetails(
            @Field("userId") String userId,
            @Field("name") String userName,
            @Field("emailId") String userEmail,
            @Field("DOB") String userDOB
            );

    @FormUrlEncoded
    @POST("changePassword")
    Call<Object> updatePassword(@Field("userId") String userId,
            @Field("oldPassword")String oldPassword,
            @Field("newPassword")String newPassword
    );



}
