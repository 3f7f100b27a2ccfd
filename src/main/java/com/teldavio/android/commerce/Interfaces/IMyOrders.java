/*
 * Single callback that passes the selected MyOrdersResponseResult to a listener.
 */
package com.teldavio.android.commerce.Interfaces;

import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

public interface IMyOrders
{
    void OnOrderSelected(MyOrdersResponseResult data);
}
