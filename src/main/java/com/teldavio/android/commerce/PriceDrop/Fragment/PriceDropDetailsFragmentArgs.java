/*
 * Holds the dealId navigation argument read from a Bundle and compares instances by that id. When
 * the key is absent, fromBundle stores the literal string "null". When the key is present with a
 * null value, fromBundle throws IllegalArgumentException.
 */
package com.teldavio.android.commerce.PriceDrop.Fragment;

import android.os.Bundle;

import java.util.HashMap;

public class PriceDropDetailsFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static PriceDropDetailsFragmentArgs fromBundle(Bundle bundle) {
        PriceDropDetailsFragmentArgs __result = new PriceDropDetailsFragmentArgs();
        // The class loader is set before reading so the bundle can unparcel its values with this
        // app's classes.
        bundle.setClassLoader(PriceDropDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("dealId")) {
            String dealId = bundle.getString("dealId");
            if (dealId == null) {
                throw new IllegalArgumentException("Argument \"dealId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("dealId", dealId);
        } else {
            __result.arguments.put("dealId", "null");
        }
        return __result;
    }

    public String getDealId() {
        return (String) this.arguments.get("dealId");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PriceDropDetailsFragmentArgs that = (PriceDropDetailsFragmentArgs) object;
        // After fromBundle both objects always hold the key, so this check only matters for maps
        // filled some other way.
        if (this.arguments.containsKey("dealId") != that.arguments.containsKey("dealId")) {
            return false;
        }
        return getDealId() != null ? getDealId().equals(that.getDealId()) : that.getDealId() == null;
    }

    public int hashCode() {
        // Example: a null id gives 31, which agrees with equals treating two null ids as equal.
        return 31 + (getDealId() != null ? getDealId().hashCode() : 0);
    }

    public String toString() {
        return "PriceDropDetailsFragmentArgs{dealId=" + getDealId() + "}";
    }
}
