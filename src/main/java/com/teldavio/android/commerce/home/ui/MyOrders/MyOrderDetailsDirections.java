/*
 * Describes the navigation action from order details to the item image screen, carrying one
 * MyOrdersResponseResult under the key mData. The static factory builds the action, and the
 * constructor rejects null and stores the value in the arguments map. getArguments copies that
 * value into a Bundle for the NavController, which uses it together with the id from getActionId.
 * equals and hashCode compare the stored value and the action id, so two actions for equal orders
 * are interchangeable.
 */
package com.teldavio.android.commerce.home.ui.MyOrders;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import java.io.Serializable;
import java.util.HashMap;

public class MyOrderDetailsDirections {

    public static ActionMyOrderDetails2ToItemImage actionMyOrderDetails2ToItemImage(MyOrdersResponseResult mData) {
        return new ActionMyOrderDetails2ToItemImage(mData);
    }

    public static class ActionMyOrderDetails2ToItemImage implements NavDirections {
        /**
         * A raw map keyed by argument name. mData is the only key ever put, and the constructor
         * always puts it.
         */
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionMyOrderDetails2ToItemImage(MyOrdersResponseResult mData) {
            if (mData == null) {
                throw new IllegalArgumentException("Argument \"mData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mData", mData);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("mData")) {
                MyOrdersResponseResult mData = (MyOrdersResponseResult) arguments.get("mData");
                // Chooses the Bundle form from the argument's declared class: Parcelable if
                // MyOrdersResponseResult implements it, otherwise Serializable, otherwise the
                // action cannot be packed and throws. The null test on the value matters only if
                // the map holds null, which the constructor prevents.
                if (Parcelable.class.isAssignableFrom(MyOrdersResponseResult.class) || mData == null) {
                    __result.putParcelable("mData", Parcelable.class.cast(mData));
                } else if (Serializable.class.isAssignableFrom(MyOrdersResponseResult.class)) {
                    __result.putSerializable("mData", Serializable.class.cast(mData));
                } else {
                    throw new UnsupportedOperationException(MyOrdersResponseResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_myOrderDetails2_to_itemImage;
        }

        @SuppressWarnings("unchecked")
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
            ActionMyOrderDetails2ToItemImage that = (ActionMyOrderDetails2ToItemImage) object;
            if (arguments.containsKey("mData") != that.arguments.containsKey("mData")) {
                return false;
            }
            // Two null values match; a non-null value is compared with
            // MyOrdersResponseResult.equals.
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
            // With value hash h and action id a, the result is 31 * (31 + h) + a.
            result = 31 * result + ((getMData() != null) ? getMData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMyOrderDetails2ToItemImage(actionId=" + getActionId() + "){"
                    + "mData=" + getMData()
                    + "}";
        }
    }
}
