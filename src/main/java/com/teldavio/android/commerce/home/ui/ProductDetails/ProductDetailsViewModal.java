package com.teldavio.android.commerce.home.ui.ProductDetails;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * Product details' view model, shared by the activity's screens. Stand-in until the catalog brings
 * its own (issue 5): the order items screen only obtains it.
 */
public class ProductDetailsViewModal extends AndroidViewModel {

    public ProductDetailsViewModal(@NonNull Application application) {
        super(application);
    }
}
