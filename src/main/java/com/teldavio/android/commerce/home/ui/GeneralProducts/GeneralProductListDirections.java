/*
 * Builds the navigation action from the general product list to product details, which carries an
 * optional "productId" string. The static factory returns a fresh action with no arguments, and
 * setProductId stores a non-null id and returns the same object for chaining. getArguments turns
 * the map into the Bundle that the NavController receives together with getActionId. Equality and
 * hashing cover both the id and the action id.
 */
package com.teldavio.android.commerce.home.ui.GeneralProducts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

public class GeneralProductListDirections {
  @NonNull
  public static ActionGeneralProductListToProductDetails actionGeneralProductListToProductDetails(
      ) {
    return new ActionGeneralProductListToProductDetails();
  }

  public static class ActionGeneralProductListToProductDetails implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the static factory.
     */
    private ActionGeneralProductListToProductDetails() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGeneralProductListToProductDetails setProductId(@NonNull String productId) {
      // @NonNull is not enforced at run time, so this explicit check rejects null with
      // IllegalArgumentException.
      if (productId == null) {
        throw new IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("productId", productId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("productId")) {
        String productId = (String) arguments.get("productId");
        __result.putString("productId", productId);
      } else {
        // With no id set, the bundle holds the four-letter string "null" rather than a null value,
        // so the destination finds a string under "productId" in both branches.
        __result.putString("productId", "null");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_generalProductList_to_productDetails;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProductId() {
      return (String) arguments.get("productId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGeneralProductListToProductDetails that = (ActionGeneralProductListToProductDetails) object;
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      if (getProductId() != null ? !getProductId().equals(that.getProductId()) : that.getProductId() != null) {
        return false;
      }
      // Besides the id, the action ids must match for two actions to be equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example with id "p1": result = 31 * (31 + "p1".hashCode()) + action id; with no id the
      // inner term is 31.
      result = 31 * result + (getProductId() != null ? getProductId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGeneralProductListToProductDetails(actionId=" + getActionId() + "){"
          + "productId=" + getProductId()
          + "}";
    }
  }
}
