/*
 * Callbacks to raise, lower or remove a cart product. The two quantity changes also pass a handler
 * that reports a boolean status back.
 */
package com.teldavio.android.commerce.Interfaces;

import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;

public interface IMyCart
{
    void OnIncrementCartItem(AllCartProducts product, int newQuantity, IMyCartHandler handler);
    void OnDecrementCartItem(AllCartProducts product, int newQuantity, IMyCartHandler handler);
    void OnRemoveCartItem(AllCartProducts product, int position);
}
