/*
 * Holds the coupon screen's two navigation arguments, couponType and teamId, read from a Bundle
 * into a map. fromBundle requires both keys with non-null strings and throws
 * IllegalArgumentException otherwise, so the getters return non-null values for any instance built
 * that way. Equality, hashing and toString are all based on these two values.
 */
package com.teldavio.android.commerce.Coupon;

import android.os.Bundle;

import java.util.HashMap;

public class CouponFragmentArgs {
  /**
   * Raw map keyed by argument name. An instance made with the no-arg constructor starts empty, and
   * its getters return null.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static CouponFragmentArgs fromBundle(Bundle bundle) {
    CouponFragmentArgs __result = new CouponFragmentArgs();
    // Sets the class loader so the bundle can unparcel its values with the app's classes.
    bundle.setClassLoader(CouponFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("couponType")) {
      String couponType;
      couponType = bundle.getString("couponType");
      if (couponType == null) {
        throw new IllegalArgumentException("Argument \"couponType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("couponType", couponType);
    } else {
      throw new IllegalArgumentException("Required argument \"couponType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("teamId")) {
      String teamId;
      teamId = bundle.getString("teamId");
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("teamId", teamId);
    } else {
      throw new IllegalArgumentException("Required argument \"teamId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCouponType() {
    return (String) arguments.get("couponType");
  }

  @SuppressWarnings("unchecked")
  public String getTeamId() {
    return (String) arguments.get("teamId");
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Combines the two hashes with multiplier 31. With string hashes a and b the result is
    // 31*(31*1+a)+b, which is 961+31a+b, and a null value contributes 0.
    result = 31 * result + (getCouponType() != null ? getCouponType().hashCode() : 0);
    result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CouponFragmentArgs that = (CouponFragmentArgs) object;
    // Compares key presence as well as value, so a missing key and a key holding null are told
    // apart.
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
    return true;
  }

  @Override
  public String toString() {
    return "CouponFragmentArgs{"
        + "couponType=" + getCouponType()
        + ", teamId=" + getTeamId()
        + "}";
  }
}
