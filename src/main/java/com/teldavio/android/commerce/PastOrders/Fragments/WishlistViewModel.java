/*
 * Empty ViewModel that holds no state and adds no behaviour to its base class.
 */
package com.teldavio.android.commerce.PastOrders.Fragments;

import androidx.lifecycle.ViewModel;

public class WishlistViewModel extends ViewModel {
}
