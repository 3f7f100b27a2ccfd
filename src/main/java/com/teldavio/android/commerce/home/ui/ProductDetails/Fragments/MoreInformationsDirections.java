/*
 * Builds the navigation actions that leave the more-information screen: one to the single team
 * checkout page carrying a required team tag, and one to the address screen carrying an optional
 * integer key code. Each static factory returns an action object that keeps its arguments in a
 * map, and the navigation library reads them through getArguments and getActionId. Both action
 * classes have private constructors, so the factories are the only way to create them. Equality
 * and hashing combine the argument values with the action id.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.Fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

public class MoreInformationsDirections {
  public static ActionMoreInformationsToSingleTeamCheckoutPage actionMoreInformationsToSingleTeamCheckoutPage(
      String teamTag) {
    return new ActionMoreInformationsToSingleTeamCheckoutPage(teamTag);
  }

  public static ActionMoreInformationseToMyAddress actionMoreInformationseToMyAddress() {
    return new ActionMoreInformationseToMyAddress();
  }

  public static class ActionMoreInformationsToSingleTeamCheckoutPage implements NavDirections {
    /**
     * Holds the arguments keyed by their bundle names; the map is raw-typed, so every read casts,
     * which is what the unchecked warnings refer to.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMoreInformationsToSingleTeamCheckoutPage(String teamTag) {
      // Null is rejected here, so a freshly built action always carries a non-null teamTag into
      // its bundle.
      if (teamTag == null) {
        throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamTag", teamTag);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("teamTag")) {
        String teamTag = (String) arguments.get("teamTag");
        __outBundle.putString("teamTag", teamTag);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreInformations_to_singleTeamCheckoutPage;
    }

    @SuppressWarnings("unchecked")
    public String getTeamTag() {
      return (String) arguments.get("teamTag");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreInformationsToSingleTeamCheckoutPage that = (ActionMoreInformationsToSingleTeamCheckoutPage) object;
      // Key presence is compared before the value, so an absent key and a key mapped to null are
      // not equal.
      if (arguments.containsKey("teamTag") != that.arguments.containsKey("teamTag")) {
        return false;
      }
      if (getTeamTag() != null ? !getTeamTag().equals(that.getTeamTag()) : that.getTeamTag() != null) {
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
      result = 31 * result + (getTeamTag() != null ? getTeamTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreInformationsToSingleTeamCheckoutPage(actionId=" + getActionId() + "){"
          + "teamTag=" + getTeamTag()
          + "}";
    }
  }

  public static class ActionMoreInformationseToMyAddress implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionMoreInformationseToMyAddress() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Unlike teamTag, keyCode always reaches the bundle: when never set it is written as 0, so
      // the destination sees 0 both for unset and for set to 0.
      if (arguments.containsKey("keyCode")) {
        int keyCode = (Integer) arguments.get("keyCode");
        __outBundle.putInt("keyCode", keyCode);
      } else {
        __outBundle.putInt("keyCode", 0);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreInformationse_to_myAddress;
    }

    @SuppressWarnings("unchecked")
    public int getKeyCode() {
      // Falls back to 0 when unset, matching the bundle default in getArguments.
      return arguments.containsKey("keyCode") ? (Integer) arguments.get("keyCode") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreInformationseToMyAddress that = (ActionMoreInformationseToMyAddress) object;
      // An unset keyCode and one explicitly set to 0 hash the same but are not equal here, because
      // key presence is compared first.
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
      // With keyCode unset, getKeyCode yields 0, so result goes 1, then 31 * 1 + 0 = 31, then 31 *
      // 31 + actionId, that is 961 + actionId, the same as after setKeyCode(0).
      result = 31 * result + getKeyCode();
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    public ActionMoreInformationseToMyAddress setKeyCode(int keyCode) {
      // Stores the value boxed as Integer, which getKeyCode and getArguments unbox; returns this
      // so the call can be chained onto the factory result.
      this.arguments.put("keyCode", keyCode);
      return this;
    }

    @Override
    public String toString() {
      return "ActionMoreInformationseToMyAddress(actionId=" + getActionId() + "){"
          + "keyCode=" + getKeyCode()
          + "}";
    }
  }
}
