/*
 * Builds the navigation actions that leave the cart screen. One goes to the coupon screen carrying
 * a coupon type and a team id; the other goes to payment checkout carrying the cart result. Each
 * static factory returns an action object that rejects null arguments when constructed and stores
 * them in a map. Navigation later reads the action id and calls getArguments to copy them into a
 * Bundle. Equality and hashing cover both the arguments and the action id, so two actions carrying
 * the same data compare equal.
 */
package com.teldavio.android.commerce.MyCart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.io.Serializable;
import java.util.HashMap;

public class MyCartDirections {
    public static ActionMyCartToCartCoupon actionMyCartToCartCoupon(@NonNull String couponType, @NonNull String teamId) {
        return new ActionMyCartToCartCoupon(couponType, teamId);
    }

    public static ActionMyCartToCartPaymentCheckout actionMyCartToCartPaymentCheckout(
            @NonNull AllCartResult mCartData) {
        return new ActionMyCartToCartPaymentCheckout(mCartData);
    }

    public static class ActionMyCartToCartCoupon implements NavDirections {
        /**
         * Keyed by argument name, and the getters, getArguments, equals and hashCode all read from
         * it by those same keys.
         */
        public final HashMap arguments = new HashMap();

        private ActionMyCartToCartCoupon(@NonNull String couponType, @NonNull String teamId) {
            // Null is rejected explicitly because the @NonNull annotation is not enforced at
            // runtime.
            if (couponType == null) {
                throw new IllegalArgumentException("Argument \"couponType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("couponType", couponType);
            if (teamId == null) {
                throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("teamId", teamId);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each key is copied only if present, and after construction both keys always are.
            if (arguments.containsKey("couponType")) {
                String couponType = (String) arguments.get("couponType");
                __result.putString("couponType", couponType);
            }
            if (arguments.containsKey("teamId")) {
                String teamId = (String) arguments.get("teamId");
                __result.putString("teamId", teamId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_myCart_to_cartCoupon;
        }

        @NonNull
        public String getCouponType() {
            return (String) arguments.get("couponType");
        }

        @NonNull
        public String getTeamId() {
            return (String) arguments.get("teamId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionMyCartToCartCoupon that = (ActionMyCartToCartCoupon) object;
            // Key presence is compared before the values so that a missing key and a stored null
            // are not treated as equal.
            if (arguments.containsKey("couponType") != that.arguments.containsKey("couponType")) {
                return false;
            }
            if (getCouponType() != null ? !getCouponType().equals(that.getCouponType()) : that.getCouponType() != null) {
                return false;
            }
            if (arguments.containsKey("teamId") != that.arguments.containsKey("teamId")) {
                return false;
            }
            if (getTeamId() != null ? !getTeamId().equals(that.getTeamId()) : that.getTeamId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier scheme over the same fields equals compares, with a null
            // value contributing 0, so equal actions give equal hashes.
            int result = 1;
            result = 31 * result + (getCouponType() != null ? getCouponType().hashCode() : 0);
            result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces text such as ActionMyCartToCartCoupon(actionId=<id>){couponType=a,
            // teamId=b}.
            return new StringBuilder("ActionMyCartToCartCoupon(actionId=").append(getActionId()).append("){couponType=")
                    .append(getCouponType()).append(", teamId=").append(getTeamId()).append("}").toString();
        }
    }

    public static class ActionMyCartToCartPaymentCheckout implements NavDirections {
        public final HashMap arguments = new HashMap();

        private ActionMyCartToCartPaymentCheckout(@NonNull AllCartResult mCartData) {
            if (mCartData == null) {
                throw new IllegalArgumentException("Argument \"mCartData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mCartData", mCartData);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("mCartData")) {
                AllCartResult mCartData = (AllCartResult) arguments.get("mCartData");
                // Stored as Parcelable when possible, otherwise as Serializable
                if (Parcelable.class.isAssignableFrom(AllCartResult.class) || mCartData == null) {
                    // The branch depends on AllCartResult's declared class, not on the instance,
                    // so it is the same for every action. A null value goes through putParcelable
                    // as a null entry.
                    __result.putParcelable("mCartData", (Parcelable) Parcelable.class.cast(mCartData));
                } else if (Serializable.class.isAssignableFrom(AllCartResult.class)) {
                    __result.putSerializable("mCartData", (Serializable) Serializable.class.cast(mCartData));
                } else {
                    // Reached only if AllCartResult implements neither interface, and then reading
                    // the arguments throws.
                    throw new UnsupportedOperationException(new StringBuilder().append(AllCartResult.class.getName()).append(
                            " must implement Parcelable or Serializable or must be an Enum.").toString());
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_myCart_to_cartPaymentCheckout;
        }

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
            ActionMyCartToCartPaymentCheckout that = (ActionMyCartToCartPaymentCheckout) object;
            // Same presence-then-value check as the coupon action, with cart data equality resting
            // on AllCartResult's own equals.
            if (arguments.containsKey("mCartData") != that.arguments.containsKey("mCartData")) {
                return false;
            }
            if (getMCartData() != null ? !getMCartData().equals(that.getMCartData()) : that.getMCartData() != null) {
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
            result = 31 * result + (getMCartData() != null ? getMCartData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder("ActionMyCartToCartPaymentCheckout(actionId=").append(getActionId()).append("){mCartData=")
                    .append(getMCartData()).append("}").toString();
        }
    }
}
