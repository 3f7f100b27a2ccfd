/*
 * Single callback that passes the selected OrderTaxBreakDown entry to a listener.
 */
package com.teldavio.android.commerce.Interfaces;

import com.teldavio.android.commerce.MyCart.Models.OrderTaxBreakDown;

public interface IMyOrderDetailsItems {
    void OnSelectCard(OrderTaxBreakDown data);
}
