/*
 * Builds the navigation action from the product list screen to the product details screen,
 * carrying one productId argument. Callers get an action from the factory method, set the id, and
 * hand it to the navigation controller, which reads the action id and the argument Bundle. Two
 * actions compare equal when their id presence, id value and action id match.
 */
package com.teldavio.android.commerce.home.ui.products;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

public class productListDirections {
  /**
   * Returns a new action with no productId set, so getArguments will supply the string "null"
   * unless setProductId is called.
   */
  public static ActionProductListToProductDetails actionProductListToProductDetails() {
    return new ActionProductListToProductDetails();
  }

  public static class ActionProductListToProductDetails implements NavDirections {
    /**
     * Raw map of the arguments set so far, read back through unchecked casts.
     */
    public final HashMap arguments = new HashMap();

    private ActionProductListToProductDetails() {
    }

    /**
     * Rejects null outright and returns this so the call can be chained after the factory method.
     */
    public ActionProductListToProductDetails setProductId(String productId) {
      if (productId == null) {
        throw new IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("productId", productId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to it do not affect this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("productId")) {
        String productId = (String) arguments.get("productId");
        __result.putString("productId", productId);
      } else {
        // Without a set id the destination receives the literal string "null" rather than a
        // missing key.
        __result.putString("productId","null");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_productList_to_productDetails;
    }

    @SuppressWarnings("unchecked")
    public String getProductId() {
      // Returns null when no id has been set, unlike getArguments, which supplies "null".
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
      ActionProductListToProductDetails that = (ActionProductListToProductDetails) object;
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      if (getProductId() != null ? !getProductId().equals(that.getProductId()) : that.getProductId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the productId hash (0 when unset) with the action id, matching the fields equals
     * compares.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getProductId() != null ? getProductId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Renders the action id as its integer resource value.
     */
    @Override
    public String toString() {
      return new StringBuilder("ActionProductListToProductDetails(actionId=").append(getActionId())
          .append("){productId=").append(getProductId())
          .append("}").toString();
    }
  }
}
