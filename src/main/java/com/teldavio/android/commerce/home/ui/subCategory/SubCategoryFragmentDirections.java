/*
 * Builds the navigation action from the subcategory screen to the product list, carrying category
 * and subcategory ids and names. The factory takes the two names, and the ids are added afterwards
 * through chained setters that reject null. getArguments turns the map into a Bundle and writes
 * the text "null" for any id that was never set. getActionId names the route, and equals and
 * hashCode cover all four arguments plus the action id.
 */
package com.teldavio.android.commerce.home.ui.subCategory;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

public class SubCategoryFragmentDirections {
  /**
   * Both names may be null; they are stored as given and can be overwritten later through the
   * setters.
   */
  public static ActionSubCategoryFragmentToProductList actionSubCategoryFragmentToProductList(
      String categoryName, String subCategoryName) {
    return new ActionSubCategoryFragmentToProductList(categoryName, subCategoryName);
  }

  public static class ActionSubCategoryFragmentToProductList implements NavDirections {
    /**
     * Keyed by argument name; a missing id key means its setter was never called, a state that
     * getArguments and equals treat differently.
     */
    public final HashMap arguments = new HashMap();

    private ActionSubCategoryFragmentToProductList(String categoryName, String subCategoryName) {
      this.arguments.put("categoryName", categoryName);
      this.arguments.put("subCategoryName", subCategoryName);
    }

    /**
     * Returns this so calls can be chained; a null id is rejected with IllegalArgumentException.
     */
    public ActionSubCategoryFragmentToProductList setCategoryId(String categoryId) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    public ActionSubCategoryFragmentToProductList setSubCategoryId(String subCategoryId) {
      if (subCategoryId == null) {
        throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subCategoryId", subCategoryId);
      return this;
    }

    /**
     * Unlike the id setters, these accept null and overwrite the value passed to the factory.
     */
    public ActionSubCategoryFragmentToProductList setCategoryName(String categoryName) {
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    public ActionSubCategoryFragmentToProductList setSubCategoryName(String subCategoryName) {
      this.arguments.put("subCategoryName", subCategoryName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset id becomes the string "null", so the destination Bundle always holds both id
      // keys.
      if (arguments.containsKey("categoryId")) {
        String categoryId = (String) arguments.get("categoryId");
        __result.putString("categoryId", categoryId);
      } else {
        __result.putString("categoryId", "null");
      }
      if (arguments.containsKey("subCategoryId")) {
        String subCategoryId = (String) arguments.get("subCategoryId");
        __result.putString("subCategoryId", subCategoryId);
      } else {
        __result.putString("subCategoryId", "null");
      }
      // The constructor always stores both names, so in practice these keys are written for every
      // instance, possibly with null values.
      if (arguments.containsKey("categoryName")) {
        String categoryName = (String) arguments.get("categoryName");
        __result.putString("categoryName", categoryName);
      }
      if (arguments.containsKey("subCategoryName")) {
        String subCategoryName = (String) arguments.get("subCategoryName");
        __result.putString("subCategoryName", subCategoryName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_subCategoryFragment_to_productList;
    }

    public String getCategoryId() {
      return (String) arguments.get("categoryId");
    }

    public String getSubCategoryId() {
      return (String) arguments.get("subCategoryId");
    }

    public String getCategoryName() {
      return (String) arguments.get("categoryName");
    }

    public String getSubCategoryName() {
      return (String) arguments.get("subCategoryName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSubCategoryFragmentToProductList that = (ActionSubCategoryFragmentToProductList) object;
      // Presence is compared first: an action whose categoryId was never set is unequal to one set
      // to "null", even though both produce the same Bundle.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the four values (null as 0) and the action id with multiplier 31, matching the
      // fields that equals compares.
      int result = 1;
      result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
      result = 31 * result + (getSubCategoryId() != null ? getSubCategoryId().hashCode() : 0);
      result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
      result = 31 * result + (getSubCategoryName() != null ? getSubCategoryName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // An unset id prints as null, which looks the same as an id holding the string "null".
      return "ActionSubCategoryFragmentToProductList(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + ", subCategoryId=" + getSubCategoryId()
          + ", categoryName=" + getCategoryName()
          + ", subCategoryName=" + getSubCategoryName()
          + "}";
    }
  }
}
