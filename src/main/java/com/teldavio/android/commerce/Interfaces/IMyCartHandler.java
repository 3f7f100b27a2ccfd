/*
 * Single callback that receives a boolean status, as passed by IMyCart quantity changes.
 */
package com.teldavio.android.commerce.Interfaces;

public interface IMyCartHandler
{
    void OnResponse(boolean status);
}
