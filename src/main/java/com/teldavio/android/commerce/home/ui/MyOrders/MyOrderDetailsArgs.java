/*
 * Reads and holds the order argument mData for MyOrderDetails. fromBundle validates the value and
 * stores it in the arguments map. getMData reads it back from that map. equals, hashCode and
 * toString each work from that single entry.
 */
package com.teldavio.android.commerce.home.ui.MyOrders;

import android.os.Bundle;
import android.os.Parcelable;


import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import java.io.Serializable;
import java.util.HashMap;

import helpers.BundleArgChecker;

public class MyOrderDetailsArgs {
    public final HashMap arguments = new HashMap();

    public static MyOrderDetailsArgs fromBundle(Bundle bundle) {
        MyOrderDetailsArgs myOrderDetailsArgs = new MyOrderDetailsArgs();
        // Checks run in this order: a missing key gives IllegalArgumentException; a value type
        // that is neither Parcelable nor Serializable gives UnsupportedOperationException; a null
        // value gives IllegalArgumentException.
        if (!BundleArgChecker.hasArgument(MyOrderDetailsArgs.class, bundle, "mData")) {
            throw new IllegalArgumentException("Required argument \"mData\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(MyOrdersResponseResult.class) || Serializable.class.isAssignableFrom(MyOrdersResponseResult.class)) {
            // The cast throws ClassCastException if the bundle holds another type under mData.
            MyOrdersResponseResult myOrdersResponseResult = (MyOrdersResponseResult) bundle.get("mData");
            if (myOrdersResponseResult == null) {
                throw new IllegalArgumentException("Argument \"mData\" is marked as non-null but was passed a null value.");
            } else {
                myOrderDetailsArgs.arguments.put("mData", myOrdersResponseResult);
                return myOrderDetailsArgs;
            }
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(MyOrdersResponseResult.class.getName()).append( " must implement Parcelable or Serializable or must be an Enum.").toString());
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            MyOrderDetailsArgs myOrderDetailsArgs = (MyOrderDetailsArgs) obj;
            // Two instances are equal only when both hold mData or both lack it, and their values
            // are equal or both null. fromBundle stores only non-null values, so the null branches
            // apply only to instances made with the default constructor.
            if (this.arguments.containsKey("mData") != myOrderDetailsArgs.arguments.containsKey("mData")) {
                return false;
            } else {
                MyOrdersResponseResult value;
                if (this.getMData() != null) {
                    value = this.getMData();
                    MyOrdersResponseResult otherValue = myOrderDetailsArgs.getMData();
                    return value.equals(otherValue);
                } else {
                    value = myOrderDetailsArgs.getMData();
                    if (value != null) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }
    }

    public MyOrdersResponseResult getMData() {
        return (MyOrdersResponseResult) this.arguments.get("mData");
    }

    /**
     * Null data hashes to 31; otherwise the result is 31 plus the data's hash. This matches
     * equals, which compares with the data's own equals.
     */
    public int hashCode() {
        int dataHash;
        if (this.getMData() != null) {
            dataHash = this.getMData().hashCode();
        } else {
            dataHash = 0;
        }

        return 31 + dataHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MyOrderDetailsArgs{");
        builder.append("mData=");
        builder.append(this.getMData());
        builder.append("}");
        return builder.toString();
    }
}
