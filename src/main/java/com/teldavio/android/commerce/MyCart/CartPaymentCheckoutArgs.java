/*
 * Reads and holds this screen's single required navigation argument, the cart stored under the key
 * mCartData. fromBundle checks that the key exists and that its value is non-null, throwing
 * IllegalArgumentException otherwise. It then stores the value in the arguments map, which the
 * getter, equals, hashCode and toString all read.
 */
package com.teldavio.android.commerce.MyCart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.io.Serializable;
import java.util.HashMap;

public class CartPaymentCheckoutArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  public static CartPaymentCheckoutArgs fromBundle(@NonNull Bundle bundle) {
    CartPaymentCheckoutArgs __result = new CartPaymentCheckoutArgs();
    // Set before reading so the bundle can unpack the AllCartResult it carries.
    bundle.setClassLoader(CartPaymentCheckoutArgs.class.getClassLoader());
    if (bundle.containsKey("mCartData")) {
      // Throws when AllCartResult can be neither parcelled nor serialized, since a Bundle could
      // not hold it then.
      if (!Parcelable.class.isAssignableFrom(AllCartResult.class)
          && !Serializable.class.isAssignableFrom(AllCartResult.class)) {
        throw new UnsupportedOperationException(AllCartResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AllCartResult mCartData = (AllCartResult)bundle.get("mCartData");
      if (mCartData == null) {
        throw new IllegalArgumentException("Argument \"mCartData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mCartData", mCartData);
    } else {
      throw new IllegalArgumentException("Required argument \"mCartData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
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
    CartPaymentCheckoutArgs that = (CartPaymentCheckoutArgs) object;
    if (arguments.containsKey("mCartData") != that.arguments.containsKey("mCartData")) {
      return false;
    }
    // Instances are equal when both hold the key, or both lack it, and their carts are equal by
    // AllCartResult.equals, or both are null.
    if (getMCartData() != null ? !getMCartData().equals(that.getMCartData()) : that.getMCartData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Depends only on the cart, which keeps it consistent with equals.
    int result = 1;
    result = 31 * result + (getMCartData() != null ? getMCartData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CartPaymentCheckoutArgs{"
        + "mCartData=" + getMCartData()
        + "}";
  }
}
