/*
 * Builds navigation requests from the cart payment checkout screen to two destinations, each a
 * NavDirections object that pairs an action id with a Bundle of arguments. Static factory methods
 * create the objects. Required values go in through the constructor, and optional values are set
 * through chained setters that write into each object's map. getArguments turns that map into a
 * Bundle and fills in defaults for keys never set, and the typed getters apply the same defaults
 * so that reading back matches what is sent.
 */
package com.teldavio.android.commerce.MyCart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

public class CartPaymentCheckoutDirections {
  @NonNull
  public static ActionCartPaymentCheckoutToMyAddress actionCartPaymentCheckoutToMyAddress() {
    return new ActionCartPaymentCheckoutToMyAddress();
  }

  @NonNull
  public static ActionCartPaymentCheckoutToCartOrderSuccessful actionCartPaymentCheckoutToCartOrderSuccessful(
      @NonNull String mPrice) {
    return new ActionCartPaymentCheckoutToCartOrderSuccessful(mPrice);
  }

  public static class ActionCartPaymentCheckoutToMyAddress implements NavDirections {
    /**
     * Holds only values that were explicitly set; an absent key stands for the default, which is
     * why equals also compares which keys are present.
     */
    public final HashMap arguments = new HashMap();

    private ActionCartPaymentCheckoutToMyAddress() {
    }

    @NonNull
    public ActionCartPaymentCheckoutToMyAddress setKeyCode(int keyCode) {
      arguments.put("keyCode", keyCode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("keyCode")) {
        int keyCode = (int)arguments.get("keyCode");
        __result.putInt("keyCode", keyCode);
      } else {
        // An unset keyCode is sent as 0, the same default getKeyCode returns.
        __result.putInt("keyCode", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_cartPaymentCheckout_to_myAddress;
    }

    @SuppressWarnings("unchecked")
    public int getKeyCode() {
      return arguments.containsKey("keyCode") ? (int) arguments.get("keyCode") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCartPaymentCheckoutToMyAddress that = (ActionCartPaymentCheckoutToMyAddress) object;
      // Because presence is compared, an unset keyCode and one explicitly set to 0 are unequal,
      // though both send 0; hashCode ignores presence, so both still hash alike.
      if (arguments.containsKey("keyCode") != that.arguments.containsKey("keyCode")) {
        return false;
      }
      if (getKeyCode() != that.getKeyCode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and folds with multiplier 31; for example, keyCode 5 gives 31 * 1 + 5 = 36,
      // and the next step gives 36 * 31 plus the action id.
      result = 31 * result + getKeyCode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCartPaymentCheckoutToMyAddress(actionId=" + getActionId() + "){"
          + "keyCode=" + getKeyCode()
          + "}";
    }
  }

  public static class ActionCartPaymentCheckoutToCartOrderSuccessful implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory method, which puts mPrice into the
     * map at construction.
     */
    private ActionCartPaymentCheckoutToCartOrderSuccessful(@NonNull String mPrice) {
      if (mPrice == null) {
        throw new IllegalArgumentException("Argument \"mPrice\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mPrice", mPrice);
    }

    @NonNull
    public ActionCartPaymentCheckoutToCartOrderSuccessful setIsSuccess(boolean isSuccess) {
      this.arguments.put("isSuccess", isSuccess);
      return this;
    }

    @NonNull
    public ActionCartPaymentCheckoutToCartOrderSuccessful setIsPaymentOrder(boolean isPaymentOrder) {
      this.arguments.put("isPaymentOrder", isPaymentOrder);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mPrice")) {
        // Unlike the boolean flags, a missing mPrice has no fallback, so no price key is written
        // at all.
        String mPrice = (String) arguments.get("mPrice");
        __result.putString("mPrice", mPrice);
      }
      // Unset flags go out as true. These defaults are not stored in the map; the getters apply
      // them as well.
      if (arguments.containsKey("isSuccess")) {
        boolean isSuccess = (boolean) arguments.get("isSuccess");
        __result.putBoolean("isSuccess", isSuccess);
      } else {
        __result.putBoolean("isSuccess", true);
      }
      if (arguments.containsKey("isPaymentOrder")) {
        boolean isPaymentOrder = (boolean) arguments.get("isPaymentOrder");
        __result.putBoolean("isPaymentOrder", isPaymentOrder);
      } else {
        __result.putBoolean("isPaymentOrder", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_cartPaymentCheckout_to_cartOrderSuccessful;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMPrice() {
      return (String) arguments.get("mPrice");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSuccess() {
      // An unset flag reads as true, matching what getArguments sends.
      return arguments.containsKey("isSuccess") ? (boolean) arguments.get("isSuccess") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPaymentOrder() {
      return arguments.containsKey("isPaymentOrder") ? (boolean) arguments.get("isPaymentOrder") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCartPaymentCheckoutToCartOrderSuccessful that = (ActionCartPaymentCheckoutToCartOrderSuccessful) object;
      if (arguments.containsKey("mPrice") != that.arguments.containsKey("mPrice")) {
        return false;
      }
      // Null-tolerant comparison: the prices match when both are null or when they are equal by
      // content.
      if (getMPrice() != null ? !getMPrice().equals(that.getMPrice()) : that.getMPrice() != null) {
        return false;
      }
      // As with keyCode, an explicitly set true differs under equals from an unset flag, though
      // both read as true.
      if (arguments.containsKey("isSuccess") != that.arguments.containsKey("isSuccess")) {
        return false;
      }
      if (getIsSuccess() != that.getIsSuccess()) {
        return false;
      }
      if (arguments.containsKey("isPaymentOrder") != that.arguments.containsKey("isPaymentOrder")) {
        return false;
      }
      if (getIsPaymentOrder() != that.getIsPaymentOrder()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMPrice() != null ? getMPrice().hashCode() : 0);
      // Booleans fold in as 1 or 0; for example, with price hash h and both flags true: ((31 + h)
      // * 31 + 1) * 31 + 1, then that times 31 plus the action id.
      result = 31 * result + (getIsSuccess() ? 1 : 0);
      result = 31 * result + (getIsPaymentOrder() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Values are read through the getters, so unset flags print as their default true rather
      // than being left out.
      return "ActionCartPaymentCheckoutToCartOrderSuccessful(actionId=" + getActionId() + "){"
          + "mPrice=" + getMPrice()
          + ", isSuccess=" + getIsSuccess()
          + ", isPaymentOrder=" + getIsPaymentOrder()
          + "}";
    }
  }
}
