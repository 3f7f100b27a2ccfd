/*
 * Reads the required teamTag navigation argument for FriendDropThePriceFragment and holds it in a
 * map. Equality, hashing and the string form are based on that tag.
 */
package com.teldavio.android.commerce.PriceDrop.Fragment;

import android.os.Bundle;

import java.util.HashMap;

import helpers.BundleArgChecker;

public class FriendDropThePriceFragmentArgs {

  public final HashMap arguments=new HashMap();

  /**
   * Throws IllegalArgumentException when teamTag is absent or null, so every returned instance
   * holds a non-null tag.
   */
  public static FriendDropThePriceFragmentArgs fromBundle(  Bundle bundle){
    FriendDropThePriceFragmentArgs __result=new FriendDropThePriceFragmentArgs();
    if (BundleArgChecker.hasArgument(FriendDropThePriceFragmentArgs.class,bundle,"teamTag")) {
      String teamTag;
      teamTag=bundle.getString("teamTag");
      if (teamTag == null) {
        throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("teamTag",teamTag);
    }
 else {
      throw new IllegalArgumentException("Required argument \"teamTag\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getTeamTag(){
    return (String)arguments.get("teamTag");
  }

  @Override public boolean equals(  Object object){
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    FriendDropThePriceFragmentArgs that=(FriendDropThePriceFragmentArgs)object;
    // Two instances are equal only when both have or both lack teamTag and the two tags match.
    if (arguments.containsKey("teamTag") != that.arguments.containsKey("teamTag")) {
      return false;
    }
    if (getTeamTag() != null ? !getTeamTag().equals(that.getTeamTag()) : that.getTeamTag() != null) {
      return false;
    }
    return true;
  }

  /**
   * Uses only teamTag, which keeps it consistent with equals. A null tag hashes to 31.
   */
  @Override public int hashCode(){
    int result=1;
    result=31 * result + (getTeamTag() != null ? getTeamTag().hashCode() : 0);
    return result;
  }

  @Override public String toString(){
    return "FriendDropThePriceFragmentArgs{" + "teamTag=" + getTeamTag() + "}";
  }

}
