/*
 * Builds the navigation actions that leave the team list, each as a NavDirections object pairing a
 * navigation action id with its arguments. The three static factories are the only way to create
 * them, since the constructors are private. Each constructor rejects a null argument and stores it
 * in a HashMap under its argument name. The navigation controller reads getActionId and
 * getArguments, where getArguments copies the map into a Bundle. equals, hashCode and toString are
 * based on the same stored argument and the action id.
 */
package com.teldavio.android.commerce.home.ui.teamBuy.Frgments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.io.Serializable;
import java.util.HashMap;

public class MyTeamFragmentDirections {

  /**
   * Used when a team's type is the price-drop kind; carries the whole cart result.
   */
  @NonNull
  public static ActionNavMyTeamsTopriceDropFragmentDetailsPage actionNavMyTeamsTopriceDropFragmentDetailsPage(
      @NonNull AllCartResult mCartData) {
    return new ActionNavMyTeamsTopriceDropFragmentDetailsPage(mCartData);
  }

  /**
   * Used for all other team types; carries the whole cart result.
   */
  @NonNull
  public static ActionActiveDealToFragmentDetailsPage actionActiveDealToFragmentDetailsPage(
      @NonNull AllCartResult mCartData) {
    return new ActionActiveDealToFragmentDetailsPage(mCartData);
  }

  /**
   * Carries only the team tag, a plain string, to the more-information screen.
   */
  @NonNull
  public static ActionActiveDealToMoreInformations actionActiveDealToMoreInformations(
      @NonNull String teamTag) {
    return new ActionActiveDealToMoreInformations(teamTag);
  }

  /**
   * Action towards the price-drop details page; its one argument is stored under the key
   * "mCartData".
   */
  public static class ActionNavMyTeamsTopriceDropFragmentDetailsPage implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionNavMyTeamsTopriceDropFragmentDetailsPage(@NonNull AllCartResult mCartData) {
      // Failing fast here keeps a missing cart result from reaching the destination, where the
      // getter is declared non-null.
      if (mCartData == null) {
        throw new IllegalArgumentException("Argument \"mCartData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mCartData", mCartData);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("mCartData")) {
        AllCartResult mCartData = (AllCartResult) arguments.get("mCartData");
        // The storage form is chosen by the declared type AllCartResult, not by the instance. If
        // that type implements Parcelable the value goes in as a Parcelable, otherwise as
        // Serializable if it implements that, otherwise the call throws. This check runs each time
        // arguments are built, not when the action is created.
        if (Parcelable.class.isAssignableFrom(AllCartResult.class) || mCartData == null) {
          __outArguments.putParcelable("mCartData", Parcelable.class.cast(mCartData));
        } else if (Serializable.class.isAssignableFrom(AllCartResult.class)) {
          __outArguments.putSerializable("mCartData", Serializable.class.cast(mCartData));
        } else {
          throw new UnsupportedOperationException(AllCartResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_myTeams_toprice_drop_Fragment_Details_page;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AllCartResult getMCartData() {
      return (AllCartResult) arguments.get("mCartData");
    }

    /**
     * Two actions are equal when they are the same class, both have or both lack the argument,
     * their arguments are equal by equals (or both null), and their action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMyTeamsTopriceDropFragmentDetailsPage that = (ActionNavMyTeamsTopriceDropFragmentDetailsPage) object;
      if (arguments.containsKey("mCartData") != that.arguments.containsKey("mCartData")) {
        return false;
      }
      if (getMCartData() != null ? !getMCartData().equals(that.getMCartData()) : that.getMCartData() != null) {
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
      // Standard 31-based combination: with argument hash h and action id a, the result is 31 *
      // (31 + h) + a, with h taken as 0 for a null argument.
      result = 31 * result + (getMCartData() != null ? getMCartData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMyTeamsTopriceDropFragmentDetailsPage(actionId=" + getActionId() + "){"
          + "mCartData=" + getMCartData()
          + "}";
    }
  }

  /**
   * Same shape as the price-drop action, but bound to the standard details page action id.
   */
  public static class ActionActiveDealToFragmentDetailsPage implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionActiveDealToFragmentDetailsPage(@NonNull AllCartResult mCartData) {
      if (mCartData == null) {
        throw new IllegalArgumentException("Argument \"mCartData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mCartData", mCartData);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("mCartData")) {
        AllCartResult mCartData = (AllCartResult) arguments.get("mCartData");
        // Same type-based choice as the price-drop action: Parcelable first, then Serializable,
        // else an exception.
        if (Parcelable.class.isAssignableFrom(AllCartResult.class) || mCartData == null) {
          __outArguments.putParcelable("mCartData", Parcelable.class.cast(mCartData));
        } else if (Serializable.class.isAssignableFrom(AllCartResult.class)) {
          __outArguments.putSerializable("mCartData", Serializable.class.cast(mCartData));
        } else {
          throw new UnsupportedOperationException(AllCartResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_Active_Deal_to_Fragment_Details_page;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AllCartResult getMCartData() {
      return (AllCartResult) arguments.get("mCartData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActiveDealToFragmentDetailsPage that = (ActionActiveDealToFragmentDetailsPage) object;
      if (arguments.containsKey("mCartData") != that.arguments.containsKey("mCartData")) {
        return false;
      }
      if (getMCartData() != null ? !getMCartData().equals(that.getMCartData()) : that.getMCartData() != null) {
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
      result = 31 * result + (getMCartData() != null ? getMCartData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionActiveDealToFragmentDetailsPage(actionId=" + getActionId() + "){"
          + "mCartData=" + getMCartData()
          + "}";
    }
  }

  /**
   * Action towards the more-information screen; its one argument is stored under "teamTag".
   */
  public static class ActionActiveDealToMoreInformations implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionActiveDealToMoreInformations(@NonNull String teamTag) {
      if (teamTag == null) {
        throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamTag", teamTag);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("teamTag")) {
        String teamTag = (String) arguments.get("teamTag");
        // A String needs no type check, so it is written with putString whenever present.
        __outArguments.putString("teamTag", teamTag);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_Active_Deal_to_moreInformations;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionActiveDealToMoreInformations that = (ActionActiveDealToMoreInformations) object;
      if (arguments.containsKey("teamTag") != that.arguments.containsKey("teamTag")) {
        return false;
      }
      // Tags are compared by string equality, so two actions with equal tags and the same id are
      // equal.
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
      // Same 31-based combination as the other actions, with the tag's string hash in place of the
      // cart result's.
      result = 31 * result + (getTeamTag() != null ? getTeamTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionActiveDealToMoreInformations(actionId=" + getActionId() + "){"
          + "teamTag=" + getTeamTag()
          + "}";
    }
  }
}
