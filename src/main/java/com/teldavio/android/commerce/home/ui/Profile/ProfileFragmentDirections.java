/*
 * Describes the navigation action from the profile screen to the address screen, which carries one
 * int argument, keyCode. setKeyCode stores the value in an untyped map. getArguments copies it
 * into a Bundle and falls back to 0 when it was never set. equals, hashCode and toString work from
 * the action id and keyCode.
 */
package com.teldavio.android.commerce.home.ui.Profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

public class ProfileFragmentDirections {

  public static ActionNavMyProfileToMyAddress actionNavMyProfileToMyAddress() {
    return new ActionNavMyProfileToMyAddress();
  }

  @SuppressWarnings("unchecked")
  public static class ActionNavMyProfileToMyAddress implements NavDirections {

    /**
     * Raw map keyed by argument name, holding the boxed Integer that the getters unbox by cast.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionNavMyProfileToMyAddress.
     */
    private ActionNavMyProfileToMyAddress() {}

    @NonNull
    public ActionNavMyProfileToMyAddress setKeyCode(int keyCode) {
      this.arguments.put("keyCode",keyCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("keyCode")) {
        int keyCode = (int)arguments.get("keyCode");
        __result.putInt("keyCode", keyCode);
      } else {
        __result.putInt("keyCode", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_myProfile_to_myAddress;
    }

    /**
     * A missing keyCode yields the default 0, like getArguments.
     */
    @SuppressWarnings("unchecked")
    public int getKeyCode() {
      return arguments.containsKey("keyCode") ? (int)arguments.get("keyCode") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMyProfileToMyAddress that = (ActionNavMyProfileToMyAddress) object;
      // An unset keyCode and an explicit 0 are unequal, although both give getKeyCode 0 and so the
      // same hash.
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
      // With keyCode 1 this gives 31*1+1 = 32, and the next line gives 992 plus the action id.
      result = 31 * result + getKeyCode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMyProfileToMyAddress(actionId=" + getActionId() + "){"
          + "keyCode=" + getKeyCode()
          + "}";
    }
  }
}
