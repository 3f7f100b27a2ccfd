/*
 * Reads and holds the navigation argument of the general product list, which is one required
 * string, "header". fromBundle validates the bundle and copies the value into the arguments map,
 * and getHeader reads it back. equals, hashCode and toString are all based on that single value.
 */
package com.teldavio.android.commerce.home.ui.GeneralProducts;

import android.os.Bundle;

import java.util.HashMap;

public class GeneralProductListArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static GeneralProductListArgs fromBundle(Bundle bundle) {
        GeneralProductListArgs __result = new GeneralProductListArgs();
        // The class loader is set before reading so that app-defined Parcelable values in the
        // bundle can be unmarshalled.
        bundle.setClassLoader(GeneralProductListArgs.class.getClassLoader());
        if (bundle.containsKey("header")) {
            String header;
            header = bundle.getString("header");
            if (header == null) {
                throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("header", header);
        } else {
            throw new IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getHeader() {
        return (String) arguments.get("header");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GeneralProductListArgs that = (GeneralProductListArgs) object;
        // Two instances are equal only when both hold or both lack "header" and their header
        // strings match.
        if (arguments.containsKey("header") != that.arguments.containsKey("header")) {
            return false;
        }
        if (getHeader() != null ? !getHeader().equals(that.getHeader()) : that.getHeader() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With header "Deals" the hash is 31 + "Deals".hashCode(), and a null header gives 31.
        result = 31 * result + (getHeader() != null ? getHeader().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GeneralProductListArgs{"
                + "header=" + getHeader()
                + "}";
    }
}
