/*
 * Rebuilds the typed arguments of the order-items screen from a navigation Bundle. fromBundle
 * checks for the "mData" entry and stores it in the arguments map, which getMData, equals,
 * hashCode and toString all read. An instance built through fromBundle therefore always holds a
 * non-null MyOrdersResponseResult, and a missing or null argument fails at once with
 * IllegalArgumentException.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Fragments;

import android.os.Bundle;
import android.os.Parcelable;


import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import java.io.Serializable;
import java.util.HashMap;

import helpers.BundleArgChecker;

public class OrderItemsArgs {
    @SuppressWarnings("unchecked")
    public static OrderItemsArgs fromBundle(Bundle bundle) {
        OrderItemsArgs args = new OrderItemsArgs();
        // If this check does not find mData, control goes to the else branch, which throws because
        // the argument has no default value.
        if (BundleArgChecker.hasArgument(OrderItemsArgs.class, bundle, "mData")) {
            // MyOrdersResponseResult implements Parcelable, so with the shown model this condition
            // is false and the exception is not thrown.
            if (!Parcelable.class.isAssignableFrom(MyOrdersResponseResult.class) && !Serializable.class.isAssignableFrom(MyOrdersResponseResult.class)) {
                throw new UnsupportedOperationException(new StringBuilder().append(MyOrdersResponseResult.class.getName()).append( " must implement Parcelable or Serializable or must be an Enum.").toString());
            }

            // The cast throws ClassCastException if the bundle holds some other type under
            // "mData".
            MyOrdersResponseResult mData = (MyOrdersResponseResult) bundle.get("mData");
            if (mData == null) {
                throw new IllegalArgumentException("Argument \"mData\" is marked as non-null but was passed a null value.");
            }

            args.arguments.put("mData", mData);
        } else {
            throw new IllegalArgumentException("Required argument \"mData\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    /**
     * The raw HashMap is keyed by argument name; "mData" is the only key these methods read or
     * write.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && this.getClass() == object.getClass()) {
            OrderItemsArgs that = (OrderItemsArgs) object;
            // Presence of the key is compared first, so an instance holding mData never equals one
            // that lacks it.
            if(this.arguments.containsKey("mData") != that.arguments.containsKey("mData")) {
                return false;
            } else if(this.getMData() != null) {
                return this.getMData().equals(that.getMData());
            } else {
                return that.getMData() == null;
            }
        } else {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public MyOrdersResponseResult getMData() {
        return (MyOrdersResponseResult)this.arguments.get("mData");
    }

    public int hashCode() {
        int result = 1;
        int dataHash = 0;
        if(this.getMData() != null) {
            dataHash = this.getMData().hashCode();
        }

        // With 31 * 1 plus the data hash, an absent mData hashes to 31, and a data hash of 5 gives
        // 36.
        return 31 * result + dataHash;
    }

    public String toString() {
        return "OrderItemsArgs{mData=" + this.getMData() + "}";
    }
}
