/*
 * Reads the required "mCartData" navigation argument from a Bundle and keeps it in a map, with
 * equality, hash and text built on that one value. Use fromBundle to get a filled instance; an
 * instance made with the default constructor has an empty map, and its getter returns null.
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import android.os.Bundle;
import android.os.Parcelable;

import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.io.Serializable;
import java.util.HashMap;

public class PriceDropMyOrderDetailsFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static PriceDropMyOrderDetailsFragmentArgs fromBundle(Bundle bundle) {
    PriceDropMyOrderDetailsFragmentArgs __result = new PriceDropMyOrderDetailsFragmentArgs();
    // Without the app's class loader, the Bundle could fail to rebuild the stored AllCartResult.
    bundle.setClassLoader(PriceDropMyOrderDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mCartData")) {
      // This only checks whether AllCartResult can be stored in a Bundle at all. If it can't, the
      // read fails with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(AllCartResult.class) || Serializable.class.isAssignableFrom(AllCartResult.class)) {
        AllCartResult mCartData = (AllCartResult) bundle.get("mCartData");
        if (mCartData == null) {
          throw new IllegalArgumentException("Argument \"mCartData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("mCartData", mCartData);
      } else {
        throw new UnsupportedOperationException(AllCartResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default value, so a Bundle without the key is rejected outright.
      throw new IllegalArgumentException("Required argument \"mCartData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public AllCartResult getMCartData() {
    return (AllCartResult) arguments.get("mCartData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PriceDropMyOrderDetailsFragmentArgs that = (PriceDropMyOrderDetailsFragmentArgs) object;
    // Key presence is compared first, so a filled instance never equals an empty one.
    if (arguments.containsKey("mCartData") != that.arguments.containsKey("mCartData")) {
      return false;
    }
    if (getMCartData() != null ? !getMCartData().equals(that.getMCartData()) : that.getMCartData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // An empty instance hashes to 31 * 1 + 0 = 31.
    result = 31 * result + (getMCartData() != null ? getMCartData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PriceDropMyOrderDetailsFragmentArgs{"
        + "mCartData=" + getMCartData()
        + "}";
  }
}
