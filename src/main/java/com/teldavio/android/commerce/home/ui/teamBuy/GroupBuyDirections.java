/*
 * Builds the one navigation action from the group-buy screen to order details, carrying a
 * MyOrdersResponseResult under the key "mData". The factory method is the only way to build the
 * action; the constructor rejects null, getArguments packs the argument into a Bundle, and
 * getActionId supplies the destination, both read by NavController.navigate. equals and hashCode
 * cover the argument and the action id.
 */
package com.teldavio.android.commerce.home.ui.teamBuy;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import java.io.Serializable;
import java.util.HashMap;

public class GroupBuyDirections {
  @NonNull
  public static ActionNavGroupBuyToMyOrderDetails2 actionNavGroupBuyToMyOrderDetails2(
      @NonNull MyOrdersResponseResult mData) {
    return new ActionNavGroupBuyToMyOrderDetails2(mData);
  }

  @SuppressWarnings("unchecked")
  public static class ActionNavGroupBuyToMyOrderDetails2 implements NavDirections {
    /**
     * Argument store keyed by name; getArguments, getMData, equals and hashCode all read the
     * "mData" entry from it.
     */
    public final HashMap arguments = new HashMap();

    private ActionNavGroupBuyToMyOrderDetails2(@NonNull MyOrdersResponseResult mData) {
      // Fails at construction, so the order-details screen never receives a missing order.
      if (mData == null) {
        throw new IllegalArgumentException("Argument \"mData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mData", mData);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("mData")) {
        MyOrdersResponseResult mData = (MyOrdersResponseResult) arguments.get("mData");
        // Decided by the class, not the value: Parcelable if MyOrdersResponseResult implements it,
        // else Serializable, else navigation throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(MyOrdersResponseResult.class) || mData == null) {
          __outBundle.putParcelable("mData", (Parcelable) Parcelable.class.cast(mData));
        } else if (Serializable.class.isAssignableFrom(MyOrdersResponseResult.class)) {
          __outBundle.putSerializable("mData", (Serializable) Serializable.class.cast(mData));
        } else {
          throw new UnsupportedOperationException(MyOrdersResponseResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_group_buy_to_myOrderDetails2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MyOrdersResponseResult getMData() {
      return (MyOrdersResponseResult) arguments.get("mData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavGroupBuyToMyOrderDetails2 that = (ActionNavGroupBuyToMyOrderDetails2) object;
      // Key presence is checked before the null-safe comparison of the values and then the action
      // ids.
      if (arguments.containsKey("mData") != that.arguments.containsKey("mData")) {
        return false;
      }
      if (getMData() != null ? !getMData().equals(that.getMData()) : that.getMData() != null) {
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
      // Example: an argument hash of 5 gives 31 * 1 + 5 = 36, then 31 * 36 + actionId = 1116 +
      // actionId.
      result = 31 * result + (getMData() != null ? getMData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the argument's own toString in one line for logs.
      return "ActionNavGroupBuyToMyOrderDetails2(actionId=" + getActionId() + "){"
          + "mData=" + getMData()
          + "}";
    }
  }
}
