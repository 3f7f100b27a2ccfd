/*
 * Receives the raw Retrofit Response, so the status code and error body stay available.
 */
package com.teldavio.android.commerce.Interfaces;

import com.teldavio.android.commerce.cartData.Model.AllCart;

import retrofit2.Response;

public interface IMyCartResponse
{
    void OnResponse(Response<AllCart> response);
}
