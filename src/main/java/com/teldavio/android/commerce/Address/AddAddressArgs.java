/*
 * Reads the AddAddress screen's navigation arguments from a Bundle into a map and exposes them
 * through typed getters. It also gives value-based equals, hashCode and toString over the same
 * three values.
 */
package com.teldavio.android.commerce.Address;

import android.os.Bundle;
import android.os.Parcelable;

import com.teldavio.android.commerce.Address.data.model.AddressModel;

import java.io.Serializable;
import java.util.HashMap;

public class AddAddressArgs {
    /**
     * Keyed by argument name; fromBundle puts all three keys in it, with defaults where the bundle
     * lacks them.
     */
    public final HashMap arguments = new HashMap();

    public static AddAddressArgs fromBundle(Bundle bundle) {
        AddAddressArgs __outArgs = new AddAddressArgs();
        // Sets the class loader so the AddressModel under mData can be unpacked from the bundle.
        bundle.setClassLoader(AddAddressArgs.class.getClassLoader());
        // dynamicTitle is required and non-null, so both a missing key and a null value throw
        // IllegalArgumentException.
        if (bundle.containsKey("dynamicTitle")) {
            String dynamicTitle;
            dynamicTitle = bundle.getString("dynamicTitle");
            if (dynamicTitle == null) {
                throw new IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.");
            }
            __outArgs.arguments.put("dynamicTitle", dynamicTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue");
        }
        // keyCode is optional and defaults to 0, which AddAddress treats as plain add mode.
        if (bundle.containsKey("keyCode")) {
            int keyCode;
            keyCode = bundle.getInt("keyCode");
            __outArgs.arguments.put("keyCode", keyCode);
        } else {
            __outArgs.arguments.put("keyCode", 0);
        }
        if (bundle.containsKey("mData")) {
            AddressModel mData;
            // Tests the class rather than the value, so the outcome is the same for every bundle.
            if (Parcelable.class.isAssignableFrom(AddressModel.class) || Serializable.class.isAssignableFrom(AddressModel.class)) {
                mData = (AddressModel) bundle.get("mData");
            } else {
                throw new UnsupportedOperationException(AddressModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __outArgs.arguments.put("mData", mData);
        } else {
            __outArgs.arguments.put("mData", null);
        }
        return __outArgs;
    }

    @SuppressWarnings("unchecked")
    public String getDynamicTitle() {
        return (String) arguments.get("dynamicTitle");
    }

    @SuppressWarnings("unchecked")
    public int getKeyCode() {
        // Unboxes the stored Integer; on instances from fromBundle this is 0 when the bundle had
        // no keyCode.
        return (int) arguments.get("keyCode");
    }

    @SuppressWarnings("unchecked")
    public AddressModel getMData() {
        return (AddressModel) arguments.get("mData");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddAddressArgs that = (AddAddressArgs) object;
        // Compares key presence and then value for each argument, so instances built from bundles
        // holding equal values are equal.
        if (arguments.containsKey("dynamicTitle") != that.arguments.containsKey("dynamicTitle")) {
            return false;
        }
        if (getDynamicTitle() != null ? !getDynamicTitle().equals(that.getDynamicTitle()) : that.getDynamicTitle() != null) {
            return false;
        }
        if (arguments.containsKey("keyCode") != that.arguments.containsKey("keyCode")) {
            return false;
        }
        if (getKeyCode() != that.getKeyCode()) {
            return false;
        }
        if (arguments.containsKey("mData") != that.arguments.containsKey("mData")) {
            return false;
        }
        if (getMData() != null ? !getMData().equals(that.getMData()) : that.getMData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the same three values that equals compares, using the usual 31 multiplier, so
        // equal instances hash alike.
        result = 31 * result + (getDynamicTitle() != null ? getDynamicTitle().hashCode() : 0);
        result = 31 * result + getKeyCode();
        result = 31 * result + (getMData() != null ? getMData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddAddressArgs{"
            + "dynamicTitle=" + getDynamicTitle()
            + ", keyCode=" + getKeyCode()
            + ", mData=" + getMData()
            + "}";
    }
}
