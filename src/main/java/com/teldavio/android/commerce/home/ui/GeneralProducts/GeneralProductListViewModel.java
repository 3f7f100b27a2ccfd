/*
 * Holds no state or behavior; GeneralProductList obtains it scoped to the host activity.
 */
package com.teldavio.android.commerce.home.ui.GeneralProducts;

import androidx.lifecycle.ViewModel;

public class GeneralProductListViewModel extends ViewModel {
}
