/*
 * Rebuilds the team buy confirmation screen's navigation arguments from an Android Bundle and
 * exposes them through typed getters. fromBundle is the only method that fills the shared
 * arguments map. Each of the eleven keys is read if present, checked, and otherwise given a fixed
 * default, so after a successful return every key is in the map. The getters, equals, hashCode and
 * toString all read that same map and cast each value back to its type. An instance made with the
 * plain constructor has an empty map, so its getters have nothing to read.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.confirmation;

import android.os.Bundle;
import android.os.Parcelable;

import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass;
import com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyPlaceOrderResult;

import java.io.Serializable;
import java.util.HashMap;

import helpers.BundleArgChecker;

public class TeamBuyCheckoutConfirmedArgs {
  @androidx.annotation.NonNull()

  public final HashMap arguments = new HashMap();

  @androidx.annotation.NonNull()

  public static TeamBuyCheckoutConfirmedArgs fromBundle(@androidx.annotation.NonNull()

  android.os.Bundle bundle) {
    // Built empty and filled key by key. If any check below throws, no partly filled instance
    // escapes.
    TeamBuyCheckoutConfirmedArgs __result = new TeamBuyCheckoutConfirmedArgs();
    // Presence of orderId is decided by BundleArgChecker.hasArgument. All other arguments use
    // bundle.containsKey.
    if (BundleArgChecker.hasArgument(TeamBuyCheckoutConfirmedArgs.class, bundle, "orderId")) {
      java.lang.String orderId;
      orderId = bundle.getString("orderId");
      // A key that is present but mapped to null is rejected, not defaulted. Only an absent key
      // gets the fallback value.
      if (orderId == null) {
        throw new java.lang.IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("orderId", orderId);
    } else {
      // The fallback is the four-letter string "null", not a Java null, so getOrderId still
      // returns a non-null value after fromBundle.
      __result.arguments.put("orderId", "null");
    }
    if (bundle.containsKey("createdAt")) {
      java.lang.String createdAt;
      createdAt = bundle.getString("createdAt");
      if (createdAt == null) {
        throw new java.lang.IllegalArgumentException("Argument \"createdAt\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("createdAt", createdAt);
    } else {
      // The createdAt fallback is a three-character string, a zero wrapped in quote marks, not the
      // bare digit.
      __result.arguments.put("createdAt", "\"0\"");
    }
    if (bundle.containsKey("productName")) {
      java.lang.String productName;
      productName = bundle.getString("productName");
      if (productName == null) {
        throw new java.lang.IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("productName", productName);
    } else {
      // An absent product name reads as the literal text "Invalid", which callers that show it
      // directly will display as is.
      __result.arguments.put("productName", "Invalid");
    }
    if (bundle.containsKey("productImage")) {
      java.lang.String productImage;
      productImage = bundle.getString("productImage");
      if (productImage == null) {
        throw new java.lang.IllegalArgumentException("Argument \"productImage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("productImage", productImage);
    } else {
      __result.arguments.put("productImage", "null");
    }
    if (bundle.containsKey("teamBuyPrice")) {
      int teamBuyPrice;
      // Bundle.getInt returns 0 when the key holds a value of another type, so a wrongly typed
      // price reads the same as an absent one.
      teamBuyPrice = bundle.getInt("teamBuyPrice");
      __result.arguments.put("teamBuyPrice", teamBuyPrice);
    } else {
      __result.arguments.put("teamBuyPrice", 0);
    }
    // The key is spelled with a capital A here, in equals, hashCode, toString and getActualPrice.
    // Renaming it means changing every one of those together.
    if (bundle.containsKey("ActualPrice")) {
      int actualPrice;
      actualPrice = bundle.getInt("ActualPrice");
      __result.arguments.put("ActualPrice", actualPrice);
    } else {
      __result.arguments.put("ActualPrice", 0);
    }
    if (bundle.containsKey("member1Image")) {
      java.lang.String member1Image;
      member1Image = bundle.getString("member1Image");
      if (member1Image == null) {
        throw new java.lang.IllegalArgumentException("Argument \"member1Image\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("member1Image", member1Image);
    } else {
      __result.arguments.put("member1Image", "null");
    }
    if (bundle.containsKey("member2Image")) {
      java.lang.String member2Image;
      member2Image = bundle.getString("member2Image");
      if (member2Image == null) {
        throw new java.lang.IllegalArgumentException("Argument \"member2Image\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("member2Image", member2Image);
    } else {
      __result.arguments.put("member2Image", "null");
    }
    if (bundle.containsKey("teamTag")) {
      java.lang.String teamTag;
      teamTag = bundle.getString("teamTag");
      if (teamTag == null) {
        throw new java.lang.IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("teamTag", teamTag);
    } else {
      __result.arguments.put("teamTag", "null");
    }
    if (bundle.containsKey("mOrderData")) {
      // The check tests the declared class, not the stored value, so it resolves the same way on
      // every call. The cast below throws ClassCastException if the stored object is of another
      // type.
      if (Parcelable.class.isAssignableFrom(OrderModelClass.class) || Serializable.class.isAssignableFrom(OrderModelClass.class)) {
        OrderModelClass mOrderData;
        mOrderData = (OrderModelClass)bundle.get("mOrderData");
        __result.arguments.put("mOrderData", mOrderData);
      } else {
        throw new UnsupportedOperationException(OrderModelClass.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Unlike the text arguments, an absent order object is stored as a real null, and
      // getMOrderData then returns null.
      __result.arguments.put("mOrderData", null);
    }
    if (bundle.containsKey("mTeamData")) {
      if (Parcelable.class.isAssignableFrom(TeamBuyPlaceOrderResult.class) || Serializable.class.isAssignableFrom(TeamBuyPlaceOrderResult.class)) {
        TeamBuyPlaceOrderResult mTeamData;
        mTeamData = (TeamBuyPlaceOrderResult)bundle.get("mTeamData");
        __result.arguments.put("mTeamData", mTeamData);
      } else {
        throw new UnsupportedOperationException(TeamBuyPlaceOrderResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("mTeamData", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TeamBuyCheckoutConfirmedArgs that = (TeamBuyCheckoutConfirmedArgs) object;
    // Key presence is compared before values. An instance lacking a key is therefore unequal to
    // one holding null under it, even though both getters would return null.
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
      return false;
    }
    if (arguments.containsKey("createdAt") != that.arguments.containsKey("createdAt")) {
      return false;
    }
    if (getCreatedAt() != null ? !getCreatedAt().equals(that.getCreatedAt()) : that.getCreatedAt() != null) {
      return false;
    }
    if (arguments.containsKey("productName") != that.arguments.containsKey("productName")) {
      return false;
    }
    if (getProductName() != null ? !getProductName().equals(that.getProductName()) : that.getProductName() != null) {
      return false;
    }
    if (arguments.containsKey("productImage") != that.arguments.containsKey("productImage")) {
      return false;
    }
    if (getProductImage() != null ? !getProductImage().equals(that.getProductImage()) : that.getProductImage() != null) {
      return false;
    }
    if (arguments.containsKey("teamBuyPrice") != that.arguments.containsKey("teamBuyPrice")) {
      return false;
    }
    // Compares the unboxed int values, so two distinct Integer objects with the same number count
    // as equal.
    if (getTeamBuyPrice() != that.getTeamBuyPrice()) {
      return false;
    }
    if (arguments.containsKey("ActualPrice") != that.arguments.containsKey("ActualPrice")) {
      return false;
    }
    if (getActualPrice() != that.getActualPrice()) {
      return false;
    }
    if (arguments.containsKey("member1Image") != that.arguments.containsKey("member1Image")) {
      return false;
    }
    if (getMember1Image() != null ? !getMember1Image().equals(that.getMember1Image()) : that.getMember1Image() != null) {
      return false;
    }
    if (arguments.containsKey("member2Image") != that.arguments.containsKey("member2Image")) {
      return false;
    }
    if (getMember2Image() != null ? !getMember2Image().equals(that.getMember2Image()) : that.getMember2Image() != null) {
      return false;
    }
    if (arguments.containsKey("teamTag") != that.arguments.containsKey("teamTag")) {
      return false;
    }
    if (getTeamTag() != null ? !getTeamTag().equals(that.getTeamTag()) : that.getTeamTag() != null) {
      return false;
    }
    if (arguments.containsKey("mOrderData") != that.arguments.containsKey("mOrderData")) {
      return false;
    }
    if (getMOrderData() != null ? !getMOrderData().equals(that.getMOrderData()) : that.getMOrderData() != null) {
      return false;
    }
    if (arguments.containsKey("mTeamData") != that.arguments.containsKey("mTeamData")) {
      return false;
    }
    if (getMTeamData() != null ? !getMTeamData().equals(that.getMTeamData()) : that.getMTeamData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field in declaration order as result = 31 * result + h, starting from 1. For
    // example, an orderId whose hash is 5 gives 31 * 1 + 5 = 36 before createdAt is folded in. Key
    // presence is not hashed, which still keeps equal instances at equal hashes.
    int result = 1;
    result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
    result = 31 * result + (getCreatedAt() != null ? getCreatedAt().hashCode() : 0);
    result = 31 * result + (getProductName() != null ? getProductName().hashCode() : 0);
    result = 31 * result + (getProductImage() != null ? getProductImage().hashCode() : 0);
    result = 31 * result + getTeamBuyPrice();
    result = 31 * result + getActualPrice();
    result = 31 * result + (getMember1Image() != null ? getMember1Image().hashCode() : 0);
    result = 31 * result + (getMember2Image() != null ? getMember2Image().hashCode() : 0);
    result = 31 * result + (getTeamTag() != null ? getTeamTag().hashCode() : 0);
    result = 31 * result + (getMOrderData() != null ? getMOrderData().hashCode() : 0);
    result = 31 * result + (getMTeamData() != null ? getMTeamData().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @androidx.annotation.NonNull()

  @Override
  public String toString() {
    // Calls every getter, so it relies on fromBundle having filled the map. On an empty map the
    // int getters would throw while unboxing.
    return "TeamBuyCheckoutConfirmedArgs{"
        + "orderId=" + getOrderId()
        + ", createdAt=" + getCreatedAt()
        + ", productName=" + getProductName()
        + ", productImage=" + getProductImage()
        + ", teamBuyPrice=" + getTeamBuyPrice()
        + ", ActualPrice=" + getActualPrice()
        + ", member1Image=" + getMember1Image()
        + ", member2Image=" + getMember2Image()
        + ", teamTag=" + getTeamTag()
        + ", mOrderData=" + getMOrderData()
        + ", mTeamData=" + getMTeamData()
        + "}";
  }

  @androidx.annotation.NonNull()

  public java.lang.String getOrderId() {
    // On a map filled by fromBundle this is never null, because a null value throws there and an
    // absent key gets a string default.
    return (java.lang.String) arguments.get("orderId");
  }

  @androidx.annotation.NonNull()

  public java.lang.String getCreatedAt() {
    return (java.lang.String) arguments.get("createdAt");
  }

  @androidx.annotation.NonNull()

  public java.lang.String getProductName() {
    return (java.lang.String) arguments.get("productName");
  }

  @androidx.annotation.NonNull()

  public java.lang.String getProductImage() {
    return (java.lang.String) arguments.get("productImage");
  }

  @SuppressWarnings("unchecked")

  public int getTeamBuyPrice() {
    // Casting Object to int unboxes a stored Integer. A missing key would throw
    // NullPointerException here, which the 0 default in fromBundle prevents.
    return (int) arguments.get("teamBuyPrice");
  }

  @SuppressWarnings("unchecked")

  public int getActualPrice() {
    return (int) arguments.get("ActualPrice");
  }

  @androidx.annotation.NonNull()

  public java.lang.String getMember1Image() {
    return (java.lang.String) arguments.get("member1Image");
  }

  @androidx.annotation.NonNull()

  public java.lang.String getMember2Image() {
    return (java.lang.String) arguments.get("member2Image");
  }

  @androidx.annotation.NonNull()

  public java.lang.String getTeamTag() {
    return (java.lang.String) arguments.get("teamTag");
  }

  @SuppressWarnings("unchecked")

  public com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass getMOrderData() {
    // May return null, either from the absent-key default or because the bundle held null under
    // this key.
    return (com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass) arguments.get("mOrderData");
  }

  @SuppressWarnings("unchecked")

  public com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyPlaceOrderResult getMTeamData() {
    return (com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyPlaceOrderResult) arguments.get("mTeamData");
  }
}
