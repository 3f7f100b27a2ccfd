/*
 * Single callback that passes an AllPriceDropResult when ordering is requested.
 */
package com.teldavio.android.commerce.Interfaces;

import com.teldavio.android.commerce.PriceDrop.Model.AllPriceDropResult;

public interface IMyPriceDrop {
    void OnOrderNow(AllPriceDropResult data);
}
