/*
 * Reads the product list screen's four navigation arguments from a Bundle into a map and exposes
 * them through typed getters. Both ids fall back to the literal string "null" when absent but
 * throw when present with a null value. Both names must be present but may be null. equals,
 * hashCode and toString are built from the four getters.
 */
package com.teldavio.android.commerce.home.ui.products;

import android.os.Bundle;

import java.util.HashMap;

import helpers.BundleArgChecker;

public class productListArgs {
  /**
   * Raw map keyed by argument name; the getters cast values back to String, hence the unchecked
   * suppressions.
   */
  public final HashMap arguments = new HashMap();

  /**
   * After a successful return all four keys are present in the map, since each branch either puts
   * a value or throws.
   */
  @SuppressWarnings("unchecked")
  public static productListArgs fromBundle(Bundle bundle) {
    productListArgs __result = new productListArgs();
    // Presence of categoryId is decided by BundleArgChecker, while the other three keys use
    // bundle.containsKey directly.
    if (BundleArgChecker.hasArgument(productListArgs.class,bundle, "categoryId")) {
      String categoryId;
      categoryId = bundle.getString("categoryId");
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryId", categoryId);
    } else 
    __result.arguments.put("categoryId","null");

    // A missing subCategoryId stores the four-character string "null", so callers comparing to
    // Java null will not detect the absence.
    if (bundle.containsKey("subCategoryId")) {
      String subCategoryId;
      subCategoryId = bundle.getString("subCategoryId");
      if (subCategoryId == null) {
        throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subCategoryId", subCategoryId);
    } else
    __result.arguments.put("subCategoryId","null");
    // Absence throws, but a key present with a null value is accepted and stored as null.
    if (bundle.containsKey("categoryName")) {
      String categoryName;
      categoryName = bundle.getString("categoryName");
      __result.arguments.put("categoryName", categoryName);
    }
    else
      throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");

    // Same rule as categoryName: the key is required, but its value may be null.
    if (bundle.containsKey("subCategoryName")) {
      String subCategoryName;
      subCategoryName = bundle.getString("subCategoryName");
      __result.arguments.put("subCategoryName", subCategoryName);
    } else
      throw new IllegalArgumentException("Required argument \"subCategoryName\" is missing and does not have an android:defaultValue");
    return __result;
  }


  /**
   * Returns the string "null" when the bundle lacked categoryId, and null only for an instance not
   * built by fromBundle.
   */
  @SuppressWarnings("unchecked")
  public String getCategoryId() {
    return (String) arguments.get("categoryId");
  }

  @SuppressWarnings("unchecked")
  public String getSubCategoryId() {
    return (String) arguments.get("subCategoryId");
  }

  @SuppressWarnings("unchecked")
  public String getCategoryName() {
    return (String) arguments.get("categoryName");
  }

  @SuppressWarnings("unchecked")
  public String getSubCategoryName() {
    return (String) arguments.get("subCategoryName");
  }

  /**
   * Two instances are equal only when each of the four keys is present in both or absent in both
   * and the values match, with null equal to null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    productListArgs that = (productListArgs) object;
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
      return false;
    }
    if (arguments.containsKey("subCategoryId") != that.arguments.containsKey("subCategoryId")) {
      return false;
    }
    if (getSubCategoryId() != null ? !getSubCategoryId().equals(that.getSubCategoryId()) : that.getSubCategoryId() != null) {
      return false;
    }
    if (arguments.containsKey("categoryName") != that.arguments.containsKey("categoryName")) {
      return false;
    }
    if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
      return false;
    }
    if (arguments.containsKey("subCategoryName") != that.arguments.containsKey("subCategoryName")) {
      return false;
    }
    if (getSubCategoryName() != null ? !getSubCategoryName().equals(that.getSubCategoryName()) : that.getSubCategoryName() != null) {
      return false;
    }
    return true;
  }

  /**
   * Null values count as 0, so an empty map hashes to 31, 961, 29791 and finally 923521 across the
   * four steps.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
    result = 31 * result + (getSubCategoryId() != null ? getSubCategoryId().hashCode() : 0);
    result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
    result = 31 * result + (getSubCategoryName() != null ? getSubCategoryName().hashCode() : 0);
    return result;
  }

  /**
   * Prints the getter values, so an absent id shows as null and a defaulted one as the string
   * "null".
   */
  @Override
  public String toString() {
    return new StringBuilder("productListArgs{categoryId=").append(getCategoryId())
        .append(", subCategoryId=").append(getSubCategoryId())
        .append(", categoryName=").append(getCategoryName())
        .append(", subCategoryName=").append(getSubCategoryName())
        .append("}").toString();
  }
}
