/*
 * Builds the navigation action from the my-address screen to the add-address screen and packs its
 * arguments into a Bundle. The static factory requires dynamicTitle, and keyCode and mData are
 * added through chained setters, all kept in one HashMap keyed by argument name. getArguments
 * always writes all three keys, using 0 and null for the optional ones when unset. equals,
 * hashCode and toString work from those stored arguments and the action id.
 */
package com.teldavio.android.commerce.Address;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.R;

import java.io.Serializable;
import java.util.HashMap;

public class MyAddressDirections {
  public static ActionMyAddressToAddAddress actionMyAddressToAddAddress(
      String dynamicTitle) {
    return new ActionMyAddressToAddAddress(dynamicTitle);
  }

  public static class ActionMyAddressToAddAddress implements NavDirections {
    /**
     * The map is raw, which is why the methods that put into it or read from it suppress unchecked
     * warnings.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMyAddressToAddAddress(String dynamicTitle) {
      // Rejecting null here means the Bundle always carries a String title.
      if (dynamicTitle == null) {
        throw new IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dynamicTitle", dynamicTitle);
    }

    @SuppressWarnings("unchecked")
    public ActionMyAddressToAddAddress setKeyCode(int keyCode) {
      this.arguments.put("keyCode", keyCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionMyAddressToAddAddress setMData(AddressModel mData) {
      this.arguments.put("mData", mData);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("dynamicTitle")) {
        String dynamicTitle = (String) arguments.get("dynamicTitle");
        __outBundle.putString("dynamicTitle", dynamicTitle);
      }
      if (arguments.containsKey("keyCode")) {
        // The value was boxed to Integer by setKeyCode and is unboxed here.
        int keyCode = (int) arguments.get("keyCode");
        __outBundle.putInt("keyCode", keyCode);
      } else {
        // The receiving screen always finds keyCode; it reads 0 when no setter ran.
        __outBundle.putInt("keyCode", 0);
      }
      if (arguments.containsKey("mData")) {
        AddressModel mData = (AddressModel) arguments.get("mData");
        // Parcelable is chosen when AddressModel implements it or when mData is null, because
        // casting null succeeds. Otherwise Serializable is used. A model that is neither makes
        // getArguments throw, not setMData.
        if (Parcelable.class.isAssignableFrom(AddressModel.class) || mData == null) {
          __outBundle.putParcelable("mData", (Parcelable) Parcelable.class.cast(mData));
        } else {
          if (Serializable.class.isAssignableFrom(AddressModel.class)) {
            __outBundle.putSerializable("mData", (Serializable) Serializable.class.cast(mData));
          } else {
            throw new UnsupportedOperationException(new StringBuilder().append(AddressModel.class.getName()).append(
                " must implement Parcelable or Serializable or must be an Enum.").toString());
          }
        }
      } else {
        // Writing null keeps the mData key present even when no model was set.
        __outBundle.putSerializable("mData", null);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_myAddress_to_addAddress;
    }

    @SuppressWarnings("unchecked")
    public String getDynamicTitle() {
      return (String) arguments.get("dynamicTitle");
    }

    @SuppressWarnings("unchecked")
    public int getKeyCode() {
      // This yields the default 0 if setKeyCode was never called, like getArguments. equals,
      // hashCode and toString call this too.
      return arguments.containsKey("keyCode") ? (int) arguments.get("keyCode") : 0;
    }

    @SuppressWarnings("unchecked")
    public AddressModel getMData() {
      return (AddressModel) arguments.get("mData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyAddressToAddAddress that = (ActionMyAddressToAddAddress) object;
      // Presence is compared before values, so an action given setKeyCode(0) is not equal to one
      // never given a keyCode, although getKeyCode returns 0 for both.
      if (arguments.containsKey("dynamicTitle") != that.arguments.containsKey("dynamicTitle")) {
        return false;
      }
      if (getDynamicTitle() != null ? !getDynamicTitle().equals(that.getDynamicTitle()) : that.getDynamicTitle() != null) {
        return false;
      }
      if (arguments.containsKey("keyCode") != that.arguments.containsKey("keyCode")) {
        return false;
      }
      if (getKeyCode() != that.getKeyCode()) {
        return false;
      }
      if (arguments.containsKey("mData") != that.arguments.containsKey("mData")) {
        return false;
      }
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
      // The hash combines the getter values with the usual 31 multiplier, so the two actions just
      // described hash the same.
      int result = 1;
      result = 31 * result + (getDynamicTitle() != null ? getDynamicTitle().hashCode() : 0);
      result = 31 * result + getKeyCode();
      result = 31 * result + (getMData() != null ? getMData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return new StringBuilder("ActionMyAddressToAddAddress(actionId=").append(getActionId()).append("){")
          .append("dynamicTitle=").append(getDynamicTitle())
          .append(", keyCode=").append(getKeyCode())
          .append(", mData=").append(getMData())
          .append("}").toString();
    }
  }
}
