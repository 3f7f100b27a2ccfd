/*
 * Reads the ProductDetails argument out of a navigation Bundle. An absent productId is tolerated
 * and leaves the field at its default, but a key that is present with a null value throws.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails;

import android.os.Bundle;

import helpers.BundleArgChecker;

/** ProductDetails' navigation argument: productId, "null" when the sender set none. */
public class ProductDetailsArgs {
    /**
     * This is the four-letter string "null", not a null reference, so getProductId never returns
     * null.
     */
    private String productId = "null";

    public static ProductDetailsArgs fromBundle(Bundle bundle) {
        ProductDetailsArgs __result = new ProductDetailsArgs();
        if (BundleArgChecker.hasArgument(ProductDetailsArgs.class, bundle, "productId")) {
            __result.productId = bundle.getString("productId");
            if (__result.productId == null) {
                throw new IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.");
            }
        }
        return __result;
    }

    public String getProductId() {
        return productId;
    }
}
