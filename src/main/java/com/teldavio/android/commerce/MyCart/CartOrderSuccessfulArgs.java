/*
 * Turns the navigation argument Bundle for the order result screen into a typed holder. fromBundle
 * checks the keys and copies them into the arguments map, and the getters read them back with
 * casts. equals, hashCode and toString are all built from those getters. mPrice is required, while
 * isSuccess and isPaymentOrder default to true when absent.
 */
package com.teldavio.android.commerce.MyCart;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import helpers.BundleArgChecker;

public class CartOrderSuccessfulArgs {
	/**
	 * The map is keyed by argument name and holds a String or Boolean values. A plain new instance
	 * has an empty map, where the boolean getters would throw NullPointerException on unboxing, so
	 * use instances from fromBundle.
	 */
	public final HashMap arguments = new HashMap();

	@NonNull
	public static CartOrderSuccessfulArgs fromBundle(@NonNull Bundle bundle) {
		CartOrderSuccessfulArgs __result = new CartOrderSuccessfulArgs();
		// When hasArgument returns false, or the stored string is null, an
		// IllegalArgumentException is thrown, so no instance is returned without a price.
		if (BundleArgChecker.hasArgument(CartOrderSuccessfulArgs.class, bundle, "mPrice")) {
			String mPrice;
			mPrice = bundle.getString("mPrice");
			if (mPrice == null) {
				throw new IllegalArgumentException("Argument \"mPrice\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("mPrice", mPrice);
		} else {
			throw new IllegalArgumentException("Required argument \"mPrice\" is missing and does not have an android:defaultValue");
		}
		// A bundle holding only mPrice yields isSuccess true and isPaymentOrder true.
		if (bundle.containsKey("isSuccess")) {
			boolean isSuccess;
			isSuccess = bundle.getBoolean("isSuccess");
			__result.arguments.put("isSuccess", isSuccess);
		} else {
			__result.arguments.put("isSuccess", true);
		}
		if (bundle.containsKey("isPaymentOrder")) {
			boolean isPaymentOrder;
			isPaymentOrder = bundle.getBoolean("isPaymentOrder");
			__result.arguments.put("isPaymentOrder", isPaymentOrder);
		} else {
			__result.arguments.put("isPaymentOrder", true);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public String getMPrice() {
		return (String) arguments.get("mPrice");
	}

	@SuppressWarnings("unchecked")
	public boolean getIsSuccess() {
		return (boolean) arguments.get("isSuccess");
	}

	@SuppressWarnings("unchecked")
	public boolean getIsPaymentOrder() {
		return (boolean) arguments.get("isPaymentOrder");
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		CartOrderSuccessfulArgs that = (CartOrderSuccessfulArgs) object;
		// Key presence is compared before each value; after fromBundle all three keys are always
		// present, so the values decide.
		if (arguments.containsKey("mPrice") != that.arguments.containsKey("mPrice")) {
			return false;
		}
		if (getMPrice() != null ? !getMPrice().equals(that.getMPrice()) : that.getMPrice() != null) {
			return false;
		}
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
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// The fields are folded in with multiplier 31; with price hash h and both flags true the
		// result is 31*(31*(31+h)+1)+1. The same fields are used as in equals, so equal instances
		// hash equally.
		result = 31 * result + (getMPrice() != null ? getMPrice().hashCode() : 0);
		result = 31 * result + (getIsSuccess() ? 1 : 0);
		result = 31 * result + (getIsPaymentOrder() ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CartOrderSuccessfulArgs{" +
			"mPrice=" + getMPrice() +
			", isSuccess=" + getIsSuccess() +
			", isPaymentOrder=" + getIsPaymentOrder() +
			"}";
	}
}
