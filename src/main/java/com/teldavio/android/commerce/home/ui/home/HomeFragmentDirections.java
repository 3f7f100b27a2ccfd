/*
 * Builds the NavDirections for the four actions that leave the home feed. Each action collects its
 * arguments in the HashMap of the shared Action base. putRequired rejects null for non-null
 * arguments, and bundle turns the map into a Bundle. It first writes "null" strings for the
 * optional keys it is given, so any value that was actually set overwrites that default. The
 * AddAddress action adds its own defaults for keyCode and mData on top of that.
 */
package com.teldavio.android.commerce.home.ui.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

/** Navigation actions from the home feed (nav_home), as Safe Args would generate them. */
public class HomeFragmentDirections {
  public static ActionNavHomeToGeneralProductList actionNavHomeToGeneralProductList(String header) {
    return new ActionNavHomeToGeneralProductList(header);
  }

  public static ActionNavHomeToSubCategoryFragment actionNavHomeToSubCategoryFragment(String categoryName) {
    return new ActionNavHomeToSubCategoryFragment(categoryName);
  }

  public static ActionNavHomeToProductDetails actionNavHomeToProductDetails() {
    return new ActionNavHomeToProductDetails();
  }

  public static ActionNavHomeToAddAddress actionNavHomeToAddAddress(String dynamicTitle) {
    return new ActionNavHomeToAddAddress(dynamicTitle);
  }

  /** Bundles the arguments that were set; a String argument left unset is sent as "null". */
  private abstract static class Action implements NavDirections {
    /**
     * Only String and Integer values are ever put here, and bundle relies on that: anything that
     * is not an Integer is cast to String.
     */
    public final HashMap<String, Object> arguments = new HashMap<>();

    void putRequired(String key, String value) {
      if (value == null) {
        throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
      }
      arguments.put(key, value);
    }

    /**
     * Defaults are written before the map, so order matters. For ProductDetails with
     * setProductId("p1"), the first loop puts "null", then the second loop overwrites it with
     * "p1".
     */
    Bundle bundle(String... defaultNullStrings) {
      Bundle __result = new Bundle();
      for (String key : defaultNullStrings) {
        __result.putString(key, "null");
      }
      for (String key : arguments.keySet()) {
        Object value = arguments.get(key);
        // Only keyCode is stored as an Integer and goes in as an int. Every other value, including
        // a null categoryName, goes in through putString.
        if (value instanceof Integer) {
          __result.putInt(key, (Integer) value);
        } else {
          __result.putString(key, (String) value);
        }
      }
      return __result;
    }
  }

  public static class ActionNavHomeToGeneralProductList extends Action {
    private ActionNavHomeToGeneralProductList(String header) {
      putRequired("header", header);
    }

    @Override
    public Bundle getArguments() {
      // No defaults are passed, because header is required and set at construction.
      return bundle();
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_home_to_generalProductList;
    }
  }

  public static class ActionNavHomeToSubCategoryFragment extends Action {
    private ActionNavHomeToSubCategoryFragment(String categoryName) {
      // categoryName bypasses putRequired both here and in its setter, so a null name is accepted
      // and bundled as a null string.
      arguments.put("categoryName", categoryName);
    }

    public ActionNavHomeToSubCategoryFragment setCategoryId(String categoryId) {
      putRequired("categoryId", categoryId);
      return this;
    }

    public ActionNavHomeToSubCategoryFragment setCategoryName(String categoryName) {
      arguments.put("categoryName", categoryName);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // categoryId is bundled as "null" when setCategoryId was never called.
      return bundle("categoryId");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_home_to_subCategoryFragment;
    }
  }

  public static class ActionNavHomeToProductDetails extends Action {
    private ActionNavHomeToProductDetails() {
    }

    public ActionNavHomeToProductDetails setProductId(String productId) {
      putRequired("productId", productId);
      return this;
    }

    @Override
    public Bundle getArguments() {
      return bundle("productId");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_home_to_productDetails;
    }
  }

  public static class ActionNavHomeToAddAddress extends Action {
    private ActionNavHomeToAddAddress(String dynamicTitle) {
      putRequired("dynamicTitle", dynamicTitle);
    }

    public ActionNavHomeToAddAddress setKeyCode(int keyCode) {
      arguments.put("keyCode", keyCode);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = bundle();
      // When setKeyCode was never called, keyCode defaults to 0.
      if (!arguments.containsKey("keyCode")) {
        __result.putInt("keyCode", 0);
      }
      // mData is written on every call, always as a null Serializable.
      __result.putSerializable("mData", null);
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_home_to_addAddress;
    }
  }
}
