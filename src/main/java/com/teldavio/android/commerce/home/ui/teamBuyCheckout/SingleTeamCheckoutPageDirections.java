/*
 * Builds the navigation requests for the four moves out of the single-team checkout screen, each
 * one an AndroidX Navigation NavDirections object. A static factory on the outer class creates
 * each request and takes any required String arguments, and chained setters add the optional ones.
 * Each request keeps its values in a public raw HashMap. getArguments() copies that map into a new
 * Bundle, writing a fixed default for each optional key that was never stored, and getActionId()
 * names the navigation-graph action. The getters, equals, hashCode and toString all read the map,
 * not a Bundle.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass;
import com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyPlaceOrderResult;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories. Every nested request class has a private constructor, which only
 * code in this outer class can call, so outside code must go through these methods.
 */
public class SingleTeamCheckoutPageDirections {
  @NonNull
  public static ActionSingleTeamCheckoutPageToCartCoupon actionSingleTeamCheckoutPageToCartCoupon(
      @NonNull String couponType, @NonNull String teamId) {
    return new ActionSingleTeamCheckoutPageToCartCoupon(couponType, teamId);
  }

  @NonNull
  public static ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed actionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed(
      ) {
    return new ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed();
  }

  @NonNull
  public static ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed actionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed(
      ) {
    return new ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed();
  }

  @NonNull
  public static ActionSingleTeamCheckoutPageToCartOrderSuccessful actionSingleTeamCheckoutPageToCartOrderSuccessful(
      @NonNull String mPrice) {
    return new ActionSingleTeamCheckoutPageToCartOrderSuccessful(mPrice);
  }

  /**
   * Request for the coupon screen, carrying two required strings and no optional ones.
   */
  public static class ActionSingleTeamCheckoutPageToCartCoupon implements NavDirections {
    /**
     * Keyed by argument name and holding untyped Objects that the getters cast back. The map is
     * public and mutable, so callers outside this class can add or remove keys after construction.
     */
    public final HashMap arguments = new HashMap();

    private ActionSingleTeamCheckoutPageToCartCoupon(@NonNull String couponType,
        @NonNull String teamId) {
      // Checked at runtime because the annotation is only a hint to tools. If teamId is null,
      // couponType has already been stored, but the throw ends construction, so the half-filled
      // object is never handed out.
      if (couponType == null) {
        throw new IllegalArgumentException("Argument \"couponType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("couponType", couponType);
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamId", teamId);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later changes to the map do not reach a Bundle that
      // was already returned.
      Bundle __outArguments = new Bundle();
      // There is no default branch because both keys are required. The constructor stores both, so
      // a key is left out of the Bundle only if it was removed from the public map.
      if (arguments.containsKey("couponType")) {
        String couponType = (String) arguments.get("couponType");
        __outArguments.putString("couponType", couponType);
      }
      if (arguments.containsKey("teamId")) {
        String teamId = (String) arguments.get("teamId");
        __outArguments.putString("teamId", teamId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // NavController.navigate(NavDirections) uses this resource id, together with getArguments(),
      // to find the destination in the navigation graph.
      return R.id.action_singleTeamCheckoutPage_to_cartCoupon;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getCouponType() {
      // Marked @NonNull, but it reads the map directly, so it returns null if the key was removed
      // from the public map.
      return (String) arguments.get("couponType");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getTeamId() {
      return (String) arguments.get("teamId");
    }

    @Override
    public boolean equals(Object object) {
      // Two requests are equal only when they are of exactly the same class, hold the same set of
      // keys with equal values, and have the same action id.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSingleTeamCheckoutPageToCartCoupon that = (ActionSingleTeamCheckoutPageToCartCoupon) object;
      // Key presence is compared before the value. A key stored with a null value counts as
      // different from a key that is absent, even though the getter returns null for both.
      if (arguments.containsKey("couponType") != that.arguments.containsKey("couponType")) {
        return false;
      }
      if (getCouponType() != null ? !getCouponType().equals(that.getCouponType()) : that.getCouponType() != null) {
        return false;
      }
      if (arguments.containsKey("teamId") != that.arguments.containsKey("teamId")) {
        return false;
      }
      if (getTeamId() != null ? !getTeamId().equals(that.getTeamId()) : that.getTeamId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the fields as a base-31 polynomial, with int overflow wrapping silently. With
      // couponType hash a, teamId hash b and action id c, the result is ((31 + a) * 31 + b) * 31 +
      // c.
      int result = 1;
      result = 31 * result + (getCouponType() != null ? getCouponType().hashCode() : 0);
      result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the map values. A key that is absent shows as null.
      return "ActionSingleTeamCheckoutPageToCartCoupon(actionId=" + getActionId() + "){"
          + "couponType=" + getCouponType()
          + ", teamId=" + getTeamId()
          + "}";
    }
  }

  /**
   * Request for the screen that confirms a newly started team buy. It carries up to eleven
   * optional values, nine of them plain strings or ints plus two model objects.
   */
  public static class ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed implements NavDirections {
    /**
     * Only mOrderData and mTeamData have setters. The other nine keys reach the Bundle from this
     * map only if they are put into the public map directly; otherwise getArguments() writes their
     * defaults.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, so a new instance's Bundle holds only defaults.
     */
    private ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed() {
    }

    @NonNull
    public ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed setMOrderData(
        @Nullable OrderModelClass mOrderData) {
      // Storing null still makes the key present. getArguments() then takes the stored-value
      // branch, and equals() treats this instance as different from one where the setter was never
      // called.
      this.arguments.put("mOrderData", mOrderData);
      // Returns this so that calls can be chained, for example
      // factory().setMOrderData(order).setMTeamData(team).
      return this;
    }

    @NonNull
    public ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed setMTeamData(
        @Nullable TeamBuyPlaceOrderResult mTeamData) {
      this.arguments.put("mTeamData", mTeamData);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Every one of the eleven keys is written, stored or not, so when no exception is thrown the
      // receiving screen finds each key in the Bundle.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("orderId")) {
        String orderId = (String) arguments.get("orderId");
        __outArguments.putString("orderId", orderId);
      } else {
        // The default is the four-character text "null", not a Java null reference. A Bundle read
        // of this key therefore returns a non-null String.
        __outArguments.putString("orderId", "null");
      }
      if (arguments.containsKey("createdAt")) {
        String createdAt = (String) arguments.get("createdAt");
        __outArguments.putString("createdAt", createdAt);
      } else {
        // The default is a three-character string: the digit 0 with a quotation mark on each side,
        // not the bare digit.
        __outArguments.putString("createdAt", "\"0\"");
      }
      if (arguments.containsKey("productName")) {
        String productName = (String) arguments.get("productName");
        __outArguments.putString("productName", productName);
      } else {
        // An absent productName becomes the text Invalid in the Bundle, while getProductName()
        // returns null for the same state.
        __outArguments.putString("productName", "Invalid");
      }
      if (arguments.containsKey("productImage")) {
        String productImage = (String) arguments.get("productImage");
        __outArguments.putString("productImage", productImage);
      } else {
        __outArguments.putString("productImage", "null");
      }
      if (arguments.containsKey("teamBuyPrice")) {
        // The cast unboxes an Integer. A stored value of another type throws ClassCastException,
        // and a stored null throws NullPointerException.
        int teamBuyPrice = (int) arguments.get("teamBuyPrice");
        __outArguments.putInt("teamBuyPrice", teamBuyPrice);
      } else {
        // Absent prices default to 0, the same value the int getters return.
        __outArguments.putInt("teamBuyPrice", 0);
      }
      if (arguments.containsKey("ActualPrice")) {
        // The key starts with a capital A, and the map, the Bundle and the receiving side must all
        // use exactly this spelling.
        int ActualPrice = (int) arguments.get("ActualPrice");
        __outArguments.putInt("ActualPrice", ActualPrice);
      } else {
        __outArguments.putInt("ActualPrice", 0);
      }
      if (arguments.containsKey("member1Image")) {
        String member1Image = (String) arguments.get("member1Image");
        __outArguments.putString("member1Image", member1Image);
      } else {
        __outArguments.putString("member1Image", "null");
      }
      if (arguments.containsKey("member2Image")) {
        String member2Image = (String) arguments.get("member2Image");
        __outArguments.putString("member2Image", member2Image);
      } else {
        __outArguments.putString("member2Image", "null");
      }
      if (arguments.containsKey("teamTag")) {
        String teamTag = (String) arguments.get("teamTag");
        __outArguments.putString("teamTag", teamTag);
      } else {
        __outArguments.putString("teamTag", "null");
      }
      // Chooses how to put the model object into the Bundle, checked in this order: Parcelable,
      // then Serializable, else an error.
      if (arguments.containsKey("mOrderData")) {
        OrderModelClass mOrderData = (OrderModelClass) arguments.get("mOrderData");
        // isAssignableFrom tests the declared class, not the stored object, so the branch chosen
        // is the same for every non-null value. A null value always takes this branch, because
        // Class.cast(null) returns null and putParcelable accepts it.
        if (Parcelable.class.isAssignableFrom(OrderModelClass.class) || mOrderData == null) {
          __outArguments.putParcelable("mOrderData", (Parcelable) Parcelable.class.cast(mOrderData));
        } else if (Serializable.class.isAssignableFrom(OrderModelClass.class)) {
          // Used only when the class is not Parcelable but is Serializable.
          __outArguments.putSerializable("mOrderData", (Serializable) Serializable.class.cast(mOrderData));
        } else {
          // Thrown when getArguments() runs, that is at navigation time, not when the setter was
          // called.
          throw new UnsupportedOperationException(OrderModelClass.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Even when never set, the key is written with a null value, so Bundle.containsKey reports
        // it as present.
        __outArguments.putSerializable("mOrderData", null);
      }
      if (arguments.containsKey("mTeamData")) {
        TeamBuyPlaceOrderResult mTeamData = (TeamBuyPlaceOrderResult) arguments.get("mTeamData");
        // Same three-way choice as for mOrderData, applied to the team result class.
        if (Parcelable.class.isAssignableFrom(TeamBuyPlaceOrderResult.class) || mTeamData == null) {
          __outArguments.putParcelable("mTeamData", (Parcelable) Parcelable.class.cast(mTeamData));
        } else if (Serializable.class.isAssignableFrom(TeamBuyPlaceOrderResult.class)) {
          __outArguments.putSerializable("mTeamData", (Serializable) Serializable.class.cast(mTeamData));
        } else {
          throw new UnsupportedOperationException(TeamBuyPlaceOrderResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outArguments.putSerializable("mTeamData", null);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Distinguishes this request from the join-confirmed one, which carries the same argument
      // set.
      return R.id.action_singleTeamCheckoutPage_to_teamBuyCheckoutConfirmed;
    }

    /**
     * Getters read the map, not the Bundle. For a key never stored the object getters return null
     * rather than the Bundle default, while the int getters return the same 0.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public String getOrderId() {
      return (String) arguments.get("orderId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getCreatedAt() {
      return (String) arguments.get("createdAt");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getProductName() {
      return (String) arguments.get("productName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getProductImage() {
      return (String) arguments.get("productImage");
    }

    @SuppressWarnings("unchecked")
    public int getTeamBuyPrice() {
      // Reads the map, falling back to the same 0 that getArguments() writes into the Bundle.
      return arguments.containsKey("teamBuyPrice") ? (int) arguments.get("teamBuyPrice") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getActualPrice() {
      // Falls back to 0 when the key is absent, just as getArguments() does, so the getter and the
      // Bundle agree for this key.
      return arguments.containsKey("ActualPrice") ? (int) arguments.get("ActualPrice") : 0;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getMember1Image() {
      return (String) arguments.get("member1Image");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getMember2Image() {
      return (String) arguments.get("member2Image");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getTeamTag() {
      return (String) arguments.get("teamTag");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public OrderModelClass getMOrderData() {
      // Returns the stored reference itself, so changes made to the returned object show up in any
      // Bundle built afterwards.
      return (OrderModelClass) arguments.get("mOrderData");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public TeamBuyPlaceOrderResult getMTeamData() {
      return (TeamBuyPlaceOrderResult) arguments.get("mTeamData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed that = (ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed) object;
      // For each key, presence is compared first and then the value through the getter, in the
      // same field order as hashCode.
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
      // Ints are compared by value. The getter's 0 fallback matters only when both sides lack the
      // key, since differing presence has already returned false.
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
      // Equality of the model objects is left to OrderModelClass's own equals method.
      if (getMOrderData() != null ? !getMOrderData().equals(that.getMOrderData()) : that.getMOrderData() != null) {
        return false;
      }
      if (arguments.containsKey("mTeamData") != that.arguments.containsKey("mTeamData")) {
        return false;
      }
      if (getMTeamData() != null ? !getMTeamData().equals(that.getMTeamData()) : that.getMTeamData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the same fields in the same order as equals(). Key presence is not hashed, so an
      // absent key and a key stored as null give the same hash while equals() tells them apart,
      // which the equals/hashCode contract allows.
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows map values, not Bundle values. With createdAt never set, this prints createdAt=null
      // while the Bundle holds the quoted 0.
      return "ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed(actionId=" + getActionId() + "){"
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
  }

  /**
   * Request for the screen that confirms joining an existing team. Its keys, defaults, setters and
   * Bundle encoding match the confirmed request. The getClass() test in equals() keeps it from
   * ever equalling a confirmed request with identical values.
   */
  public static class ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed implements NavDirections {
    /**
     * Only the two model setters fill this map. Other keys come only from direct writes to the
     * public map.
     */
    public final HashMap arguments = new HashMap();

    private ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed() {
    }

    @NonNull
    public ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed setMOrderData(
        @Nullable OrderModelClass mOrderData) {
      // A null argument still marks the key as present, as in the confirmed request.
      this.arguments.put("mOrderData", mOrderData);
      return this;
    }

    @NonNull
    public ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed setMTeamData(
        @Nullable TeamBuyPlaceOrderResult mTeamData) {
      this.arguments.put("mTeamData", mTeamData);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes every key with the same defaults as the confirmed request, so the receiving screen
      // can read either request the same way.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("orderId")) {
        String orderId = (String) arguments.get("orderId");
        __outArguments.putString("orderId", orderId);
      } else {
        __outArguments.putString("orderId", "null");
      }
      if (arguments.containsKey("createdAt")) {
        String createdAt = (String) arguments.get("createdAt");
        __outArguments.putString("createdAt", createdAt);
      } else {
        // The same quoted-zero default is used for createdAt here.
        __outArguments.putString("createdAt", "\"0\"");
      }
      if (arguments.containsKey("productName")) {
        String productName = (String) arguments.get("productName");
        __outArguments.putString("productName", productName);
      } else {
        __outArguments.putString("productName", "Invalid");
      }
      if (arguments.containsKey("productImage")) {
        String productImage = (String) arguments.get("productImage");
        __outArguments.putString("productImage", productImage);
      } else {
        __outArguments.putString("productImage", "null");
      }
      if (arguments.containsKey("teamBuyPrice")) {
        // Unboxing the stored Integer throws if the stored value is null or of another type.
        int teamBuyPrice = (int) arguments.get("teamBuyPrice");
        __outArguments.putInt("teamBuyPrice", teamBuyPrice);
      } else {
        __outArguments.putInt("teamBuyPrice", 0);
      }
      if (arguments.containsKey("ActualPrice")) {
        int ActualPrice = (int) arguments.get("ActualPrice");
        __outArguments.putInt("ActualPrice", ActualPrice);
      } else {
        __outArguments.putInt("ActualPrice", 0);
      }
      if (arguments.containsKey("member1Image")) {
        String member1Image = (String) arguments.get("member1Image");
        __outArguments.putString("member1Image", member1Image);
      } else {
        __outArguments.putString("member1Image", "null");
      }
      if (arguments.containsKey("member2Image")) {
        String member2Image = (String) arguments.get("member2Image");
        __outArguments.putString("member2Image", member2Image);
      } else {
        __outArguments.putString("member2Image", "null");
      }
      if (arguments.containsKey("teamTag")) {
        String teamTag = (String) arguments.get("teamTag");
        __outArguments.putString("teamTag", teamTag);
      } else {
        __outArguments.putString("teamTag", "null");
      }
      if (arguments.containsKey("mOrderData")) {
        OrderModelClass mOrderData = (OrderModelClass) arguments.get("mOrderData");
        // Parcelable first, or null, then Serializable, then UnsupportedOperationException at
        // navigation time.
        if (Parcelable.class.isAssignableFrom(OrderModelClass.class) || mOrderData == null) {
          __outArguments.putParcelable("mOrderData", (Parcelable) Parcelable.class.cast(mOrderData));
        } else if (Serializable.class.isAssignableFrom(OrderModelClass.class)) {
          __outArguments.putSerializable("mOrderData", (Serializable) Serializable.class.cast(mOrderData));
        } else {
          throw new UnsupportedOperationException(OrderModelClass.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An absent model is still written as a present key with a null value.
        __outArguments.putSerializable("mOrderData", null);
      }
      if (arguments.containsKey("mTeamData")) {
        TeamBuyPlaceOrderResult mTeamData = (TeamBuyPlaceOrderResult) arguments.get("mTeamData");
        if (Parcelable.class.isAssignableFrom(TeamBuyPlaceOrderResult.class) || mTeamData == null) {
          __outArguments.putParcelable("mTeamData", (Parcelable) Parcelable.class.cast(mTeamData));
        } else if (Serializable.class.isAssignableFrom(TeamBuyPlaceOrderResult.class)) {
          __outArguments.putSerializable("mTeamData", (Serializable) Serializable.class.cast(mTeamData));
        } else {
          throw new UnsupportedOperationException(TeamBuyPlaceOrderResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outArguments.putSerializable("mTeamData", null);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // This resource id is the only value that tells NavController to use the join branch rather
      // than the confirmed branch.
      return R.id.action_singleTeamCheckoutPage_to_teamBuyCheckoutJoinConfirmed;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getOrderId() {
      return (String) arguments.get("orderId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getCreatedAt() {
      return (String) arguments.get("createdAt");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getProductName() {
      return (String) arguments.get("productName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getProductImage() {
      return (String) arguments.get("productImage");
    }

    @SuppressWarnings("unchecked")
    public int getTeamBuyPrice() {
      // Falls back to 0 when the key is absent, agreeing with the Bundle default.
      return arguments.containsKey("teamBuyPrice") ? (int) arguments.get("teamBuyPrice") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getActualPrice() {
      return arguments.containsKey("ActualPrice") ? (int) arguments.get("ActualPrice") : 0;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getMember1Image() {
      return (String) arguments.get("member1Image");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getMember2Image() {
      return (String) arguments.get("member2Image");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getTeamTag() {
      return (String) arguments.get("teamTag");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public OrderModelClass getMOrderData() {
      // Returns the stored reference, or null when the model was never set or was set to null.
      return (OrderModelClass) arguments.get("mOrderData");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public TeamBuyPlaceOrderResult getMTeamData() {
      return (TeamBuyPlaceOrderResult) arguments.get("mTeamData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Compares presence, then value, key by key, and finally the action id.
      ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed that = (ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same base-31 combination as the confirmed request. Equal values give equal hashes across
      // the two classes, and equals() still separates them by class.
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints map values, so keys that were never set show as null rather than their Bundle
      // defaults.
      return "ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed(actionId=" + getActionId() + "){"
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
  }

  /**
   * Request for the order-result screen, carrying one required price string and two boolean flags.
   */
  public static class ActionSingleTeamCheckoutPageToCartOrderSuccessful implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionSingleTeamCheckoutPageToCartOrderSuccessful(@NonNull String mPrice) {
      // Runtime guard, because @NonNull is not enforced by the language.
      if (mPrice == null) {
        throw new IllegalArgumentException("Argument \"mPrice\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mPrice", mPrice);
    }

    @NonNull
    public ActionSingleTeamCheckoutPageToCartOrderSuccessful setIsSuccess(boolean isSuccess) {
      // The boolean is autoboxed to a Boolean, so the map holds a non-null value for this key.
      this.arguments.put("isSuccess", isSuccess);
      return this;
    }

    @NonNull
    public ActionSingleTeamCheckoutPageToCartOrderSuccessful setIsPaymentOrder(
        boolean isPaymentOrder) {
      this.arguments.put("isPaymentOrder", isPaymentOrder);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // mPrice is copied only if present, while each flag always gets an entry: the stored value
      // or true.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("mPrice")) {
        String mPrice = (String) arguments.get("mPrice");
        __outArguments.putString("mPrice", mPrice);
      }
      if (arguments.containsKey("isSuccess")) {
        // The cast unboxes the stored Boolean. A non-Boolean or null value written into the public
        // map throws here.
        boolean isSuccess = (boolean) arguments.get("isSuccess");
        __outArguments.putBoolean("isSuccess", isSuccess);
      } else {
        // Absent flags default to true, matching getIsSuccess() and getIsPaymentOrder().
        __outArguments.putBoolean("isSuccess", true);
      }
      if (arguments.containsKey("isPaymentOrder")) {
        boolean isPaymentOrder = (boolean) arguments.get("isPaymentOrder");
        __outArguments.putBoolean("isPaymentOrder", isPaymentOrder);
      } else {
        __outArguments.putBoolean("isPaymentOrder", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_singleTeamCheckoutPage_to_cartOrderSuccessful;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getMPrice() {
      // Returns null only if the key was removed from the public map, because the constructor
      // always stores a non-null value.
      return (String) arguments.get("mPrice");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSuccess() {
      // Falls back to true when absent, so the getter and the Bundle report the same value.
      return arguments.containsKey("isSuccess") ? (boolean) arguments.get("isSuccess") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPaymentOrder() {
      return arguments.containsKey("isPaymentOrder") ? (boolean) arguments.get("isPaymentOrder") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSingleTeamCheckoutPageToCartOrderSuccessful that = (ActionSingleTeamCheckoutPageToCartOrderSuccessful) object;
      if (arguments.containsKey("mPrice") != that.arguments.containsKey("mPrice")) {
        return false;
      }
      if (getMPrice() != null ? !getMPrice().equals(that.getMPrice()) : that.getMPrice() != null) {
        return false;
      }
      // For example, factory("100") and factory("100").setIsSuccess(true) both return true from
      // getIsSuccess(), but one holds the key and the other does not, so equals() returns false
      // while their hashCodes match.
      if (arguments.containsKey("isSuccess") != that.arguments.containsKey("isSuccess")) {
        return false;
      }
      if (getIsSuccess() != that.getIsSuccess()) {
        return false;
      }
      if (arguments.containsKey("isPaymentOrder") != that.arguments.containsKey("isPaymentOrder")) {
        return false;
      }
      if (getIsPaymentOrder() != that.getIsPaymentOrder()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Each flag adds 1 for true and 0 for false. With price hash p, both flags true and action
      // id c, the result is (((31 + p) * 31 + 1) * 31 + 1) * 31 + c.
      int result = 1;
      result = 31 * result + (getMPrice() != null ? getMPrice().hashCode() : 0);
      result = 31 * result + (getIsSuccess() ? 1 : 0);
      result = 31 * result + (getIsPaymentOrder() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Flags print their effective values, so an unset flag shows true.
      return "ActionSingleTeamCheckoutPageToCartOrderSuccessful(actionId=" + getActionId() + "){"
          + "mPrice=" + getMPrice()
          + ", isSuccess=" + getIsSuccess()
          + ", isPaymentOrder=" + getIsPaymentOrder()
          + "}";
    }
  }
}
