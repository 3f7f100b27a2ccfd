/*
 * Builds the NavDirections for the two navigation actions that start from this screen, each with
 * its own arguments. A caller gets an action from a static factory, can adjust it with its setter,
 * and the navigation component then reads getActionId and getArguments. Each action keeps its
 * values in a map and turns them into a new Bundle on every getArguments call. equals and hashCode
 * cover both the argument and the action id.
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import java.io.Serializable;
import java.util.HashMap;

public class TeamBuyDetailsFragmentDirections {
  /**
   * Fails at once if teamTag is null, since the constructor rejects null.
   */
  public static ActionMyNewOrderToMoreInformations actionMyNewOrderToMoreInformations(
      String teamTag) {
    return new ActionMyNewOrderToMoreInformations(teamTag);
  }

  public static ActionTeamBuyDeatailsFragmentToItemImage actionTeamBuyDeatailsFragmentToItemImage(
      MyOrdersResponseResult mData) {
    return new ActionTeamBuyDeatailsFragmentToItemImage(mData);
  }

  /**
   * Sends one required String, "teamTag", with the action_My_New_Order_to_moreInformations action.
   */
  public static class ActionMyNewOrderToMoreInformations implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionMyNewOrderToMoreInformations(String teamTag) {
      if (teamTag == null) {
        throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamTag", teamTag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // The constructor always stores the key, so in practice the Bundle always holds "teamTag" as
      // a String.
      Bundle __result = new Bundle();
      if (arguments.containsKey("teamTag")) {
        String teamTag = (String) arguments.get("teamTag");
        __result.putString("teamTag", teamTag);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_My_New_Order_to_moreInformations;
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
      ActionMyNewOrderToMoreInformations that = (ActionMyNewOrderToMoreInformations) object;
      if (arguments.containsKey("teamTag") != that.arguments.containsKey("teamTag")) {
        return false;
      }
      if (getTeamTag() != null ? !getTeamTag().equals(that.getTeamTag()) : that.getTeamTag() != null) {
        return false;
      }
      // Two actions with the same tag still differ if their ids differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTeamTag() != null ? getTeamTag().hashCode() : 0);
      // For tag "a" (hash 97) and action id N, the result is 31 * (31 * 1 + 97) + N = 3968 + N.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyNewOrderToMoreInformations(actionId=" + getActionId() + "){"
          + "teamTag=" + getTeamTag()
          + "}";
    }
  }

  /**
   * Sends one required MyOrdersResponseResult, "mData", with the
   * action_Team_Buy_Deatails_fragment_to_itemImage action.
   */
  public static class ActionTeamBuyDeatailsFragmentToItemImage implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionTeamBuyDeatailsFragmentToItemImage(MyOrdersResponseResult mData) {
      if (mData == null) {
        throw new IllegalArgumentException("Argument \"mData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mData", mData);
    }

    /**
     * Replaces the stored value and returns this, so calls can be chained after the factory. The
     * same non-null rule applies as in the constructor.
     */
    public ActionTeamBuyDeatailsFragmentToItemImage setMData(MyOrdersResponseResult mData
        ) {
      if (mData == null) {
        throw new IllegalArgumentException("Argument \"mData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mData", mData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mData")) {
        MyOrdersResponseResult mData = (MyOrdersResponseResult) arguments.get("mData");
        // Parcelable is tried first. A null value would also take this branch and be stored as a
        // null parcelable, though the constructor and setter never let null in.
        if (Parcelable.class.isAssignableFrom(MyOrdersResponseResult.class) || mData == null) {
          __result.putParcelable("mData", (Parcelable) Parcelable.class.cast(mData));
        } else if (Serializable.class.isAssignableFrom(MyOrdersResponseResult.class)) {
          // Serializable is the fallback when the type is not Parcelable.
          __result.putSerializable("mData", (Serializable) Serializable.class.cast(mData));
        } else {
          // A type that is neither can't go into a Bundle, so building the arguments fails here.
          throw new UnsupportedOperationException(MyOrdersResponseResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_Team_Buy_Deatails_fragment_to_itemImage;
    }

    @SuppressWarnings("unchecked")
    public MyOrdersResponseResult getMData() {
      return (MyOrdersResponseResult) arguments.get("mData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTeamBuyDeatailsFragmentToItemImage that = (ActionTeamBuyDeatailsFragmentToItemImage) object;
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
      int result = 1;
      result = 31 * result + (getMData() != null ? getMData().hashCode() : 0);
      // The action id is folded in after the value, matching the order of checks in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTeamBuyDeatailsFragmentToItemImage(actionId=" + getActionId() + "){"
          + "mData=" + getMData()
          + "}";
    }
  }
}
