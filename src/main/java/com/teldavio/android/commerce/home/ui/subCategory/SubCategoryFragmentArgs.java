/*
 * Reads the subcategory screen's navigation arguments from a Bundle into a map and exposes them
 * through typed getters with value-based equality. categoryId is optional and defaults to the
 * literal string "null". categoryName is required, but a null value for it is accepted. equals and
 * hashCode compare both values, so two instances built from bundles holding the same strings are
 * equal.
 */
package com.teldavio.android.commerce.home.ui.subCategory;

import android.os.Bundle;

import java.util.HashMap;

import helpers.BundleArgChecker;

public class SubCategoryFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static SubCategoryFragmentArgs fromBundle(Bundle bundle) {
    SubCategoryFragmentArgs __result = new SubCategoryFragmentArgs();
    // The helper decides whether the key counts as present; if it does, a null value is rejected,
    // otherwise the text "null" is stored, so getCategoryId never returns Java null.
    if (BundleArgChecker.hasArgument(SubCategoryFragmentArgs.class, bundle, "categoryId")) {
      String categoryId;
      categoryId = bundle.getString("categoryId");
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryId", categoryId);
    } else {
      __result.arguments.put("categoryId", "null");
    }
    // Presence is checked with containsKey only, so a key mapped to null passes, and
    // getCategoryName then returns null.
    if (!bundle.containsKey("categoryName")) {
      throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");
    }
    String categoryName;
    categoryName = bundle.getString("categoryName");
    __result.arguments.put("categoryName", categoryName);
    return __result;
  }

  public String getCategoryId() {
    return (String) arguments.get("categoryId");
  }

  public String getCategoryName() {
    return (String) arguments.get("categoryName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SubCategoryFragmentArgs that = (SubCategoryFragmentArgs) object;
    // Key presence is compared before the values, so a map missing a key differs from one that
    // maps the key to null.
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
      return false;
    }
    if (arguments.containsKey("categoryName") != that.arguments.containsKey("categoryName")) {
      return false;
    }
    if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the two values with multiplier 31, counting null as 0, so equal instances always get
    // equal hashes.
    int result = 1;
    result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
    result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubCategoryFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + ", categoryName=" + getCategoryName()
        + "}";
  }
}
