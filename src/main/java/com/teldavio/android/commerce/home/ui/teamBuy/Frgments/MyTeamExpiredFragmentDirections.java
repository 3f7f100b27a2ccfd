/*
 * Builds the two navigation actions that leave the expired-team screen: one to the details page
 * carrying an AllCartResult and one to the more-information screen carrying a team tag. Each
 * action keeps its single argument in a map keyed by name, rejects null when built, and turns the
 * map into a Bundle in getArguments; NavController.navigate uses that bundle with the id from
 * getActionId. equals and hashCode cover both the argument and the action id, so two actions with
 * equal arguments compare equal.
 */
package com.teldavio.android.commerce.home.ui.teamBuy.Frgments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.io.Serializable;
import java.util.HashMap;

public class MyTeamExpiredFragmentDirections {
  /**
   * Entry point used by OnOrderNow; the constructor is private, so actions are only built through
   * these factory methods.
   */
  @NonNull
  public static ActionExpireDealToFragmentDetailsPage actionExpireDealToFragmentDetailsPage(
      @NonNull AllCartResult mCartData) {
    return new ActionExpireDealToFragmentDetailsPage(mCartData);
  }

  @NonNull
  public static ActionExpireDealToMoreInformations actionExpireDealToMoreInformations(
      @NonNull String teamTag) {
    return new ActionExpireDealToMoreInformations(teamTag);
  }

  @SuppressWarnings("unchecked")
  public static class ActionExpireDealToFragmentDetailsPage implements NavDirections {
    /**
     * Argument store keyed by argument name; getArguments, the getter, equals and hashCode all
     * read from it.
     */
    public final HashMap arguments = new HashMap();

    private ActionExpireDealToFragmentDetailsPage(@NonNull AllCartResult mCartData) {
      // Fails at construction, so navigate never receives an action without the entry.
      if (mCartData == null) {
        throw new IllegalArgumentException("Argument \"mCartData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mCartData", mCartData);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("mCartData")) {
        AllCartResult mCartData = (AllCartResult) arguments.get("mCartData");
        // The choice depends on the class, not the instance: Parcelable if AllCartResult
        // implements it, otherwise Serializable, otherwise an UnsupportedOperationException when
        // navigating.
        if (Parcelable.class.isAssignableFrom(AllCartResult.class) || mCartData == null) {
          __outBundle.putParcelable("mCartData", (Parcelable) Parcelable.class.cast(mCartData));
        } else if (Serializable.class.isAssignableFrom(AllCartResult.class)) {
          __outBundle.putSerializable("mCartData", (Serializable) Serializable.class.cast(mCartData));
        } else {
          throw new UnsupportedOperationException(AllCartResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_Expire_Deal_to_Fragment_Details_page;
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
      ActionExpireDealToFragmentDetailsPage that = (ActionExpireDealToFragmentDetailsPage) object;
      // Key presence is compared first, then the values with a null-safe equals, then the action
      // id.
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
      // Example: with an argument hash of 0 the result is 31 * 1 + 0 = 31, then 31 * 31 + actionId
      // = 961 + actionId.
      result = 31 * result + (getMCartData() != null ? getMCartData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionExpireDealToFragmentDetailsPage(actionId=" + getActionId() + "){"
          + "mCartData=" + getMCartData()
          + "}";
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionExpireDealToMoreInformations implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionExpireDealToMoreInformations(@NonNull String teamTag) {
      if (teamTag == null) {
        throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamTag", teamTag);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("teamTag")) {
        String teamTag = (String) arguments.get("teamTag");
        // A String goes into the bundle directly under "teamTag", the same key the getter and
        // equals use.
        __outBundle.putString("teamTag", teamTag);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_Expire_Deal_to_moreInformations;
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
      ActionExpireDealToMoreInformations that = (ActionExpireDealToMoreInformations) object;
      if (arguments.containsKey("teamTag") != that.arguments.containsKey("teamTag")) {
        return false;
      }
      // Two actions are equal only when both tags are equal or both are null, and their action ids
      // match.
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
      return "ActionExpireDealToMoreInformations(actionId=" + getActionId() + "){"
          + "teamTag=" + getTeamTag()
          + "}";
    }
  }
}
