/*
 * Callbacks on a wish list entry. Removal also passes the entry's list position.
 */
package com.teldavio.android.commerce.Interfaces;

import com.teldavio.android.commerce.home.ui.WishList.Models.GetWishListResult;

public interface IWishList {
    void OnRemoveWishlist(GetWishListResult data, int position);
    void OnAddToCart(GetWishListResult data);
}
