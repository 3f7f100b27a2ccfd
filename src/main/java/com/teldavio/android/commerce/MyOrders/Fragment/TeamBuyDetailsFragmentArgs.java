/*
 * Turns a Bundle into a holder for one required, non-null AllCartResult under "mCartData", and
 * compares, hashes and prints holders by that value. fromBundle is the only route that fills the
 * map; otherwise getMCartData returns null.
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import android.os.Bundle;
import android.os.Parcelable;

import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.io.Serializable;
import java.util.HashMap;

public class TeamBuyDetailsFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static TeamBuyDetailsFragmentArgs fromBundle(Bundle bundle) {
    TeamBuyDetailsFragmentArgs __result = new TeamBuyDetailsFragmentArgs();
    // Sets the loader used to rebuild app classes stored in the Bundle before it reads any value.
    bundle.setClassLoader(TeamBuyDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mCartData")) {
      if (Parcelable.class.isAssignableFrom(AllCartResult.class) || Serializable.class.isAssignableFrom(AllCartResult.class)) {
        // Present but null is also an error: the argument is declared non-null.
        AllCartResult mCartData = (AllCartResult) bundle.get("mCartData");
        if (mCartData == null) {
          throw new IllegalArgumentException("Argument \"mCartData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("mCartData", mCartData);
      } else {
        // Reached only when AllCartResult can be neither parcelled nor serialized.
        throw new UnsupportedOperationException(AllCartResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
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
    TeamBuyDetailsFragmentArgs that = (TeamBuyDetailsFragmentArgs) object;
    // A holder with the key and one without it are never equal, even before their values are
    // compared.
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
    // Uses the same 31-based formula as equals' single field, so equal holders share a hash; a
    // null value adds 0.
    result = 31 * result + (getMCartData() != null ? getMCartData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TeamBuyDetailsFragmentArgs{"
        + "mCartData=" + getMCartData()
        + "}";
  }
}
