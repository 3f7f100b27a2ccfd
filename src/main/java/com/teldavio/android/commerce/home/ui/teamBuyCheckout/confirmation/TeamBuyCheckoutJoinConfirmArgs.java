/*
 * Turns an Android Bundle into a typed set of eleven screen arguments. fromBundle copies each key
 * into the shared arguments map, uses a fixed default when the key is absent, and rejects a string
 * key whose value is null. Every getter, and equals, hashCode and toString, reads back from that
 * same map. They therefore reflect whatever fromBundle, or a direct write to the public map, left
 * there. The string defaults are text, not null references, while the two object arguments default
 * to null.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.confirmation;

import android.os.Bundle;
import android.os.Parcelable;

import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass;
import com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyPlaceOrderResult;

import java.io.Serializable;
import java.util.HashMap;

public class TeamBuyCheckoutJoinConfirmArgs {
    /**
     * Keyed by argument name and holding boxed values; fromBundle fills all eleven keys. An
     * instance made with new starts empty, so getTeamBuyPrice and getActualPrice then throw
     * NullPointerException on unboxing, while the other getters return null.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static TeamBuyCheckoutJoinConfirmArgs fromBundle(Bundle bundle) {
        TeamBuyCheckoutJoinConfirmArgs __result = new TeamBuyCheckoutJoinConfirmArgs();
        // Lets the bundle unmarshal the app's own Parcelable or Serializable classes for
        // mOrderData and mTeamData; without the app class loader, reading them can fail to find
        // those classes.
        bundle.setClassLoader(TeamBuyCheckoutJoinConfirmArgs.class.getClassLoader());
        if (bundle.containsKey("orderId")) {
            String orderId;
            orderId = bundle.getString("orderId");
            // getString also returns null when the key maps to a non-String value, so a mistyped
            // entry fails here the same way as an explicit null.
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("orderId", orderId);
        } else {
            // The default is the four-letter string "null", not a null reference, so getOrderId
            // never returns null after fromBundle; absence shows up as that text and a null check
            // will not detect it.
            __result.arguments.put("orderId", "null");
        }
        if (bundle.containsKey("createdAt")) {
            String createdAt;
            createdAt = bundle.getString("createdAt");
            if (createdAt == null) {
                throw new IllegalArgumentException("Argument \"createdAt\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("createdAt", createdAt);
        } else {
            // The default is three characters, a zero wrapped in double-quote marks, not a bare 0.
            __result.arguments.put("createdAt", "\"0\"");
        }
        if (bundle.containsKey("productName")) {
            String productName;
            productName = bundle.getString("productName");
            if (productName == null) {
                throw new IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("productName", productName);
        } else {
            __result.arguments.put("productName", "Invalid");
        }
        if (bundle.containsKey("productImage")) {
            String productImage;
            productImage = bundle.getString("productImage");
            if (productImage == null) {
                throw new IllegalArgumentException("Argument \"productImage\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("productImage", productImage);
        } else {
            __result.arguments.put("productImage", "null");
        }
        if (bundle.containsKey("teamBuyPrice")) {
            int teamBuyPrice;
            // getInt returns 0 when the stored value is not an int, so a mistyped price cannot be
            // told apart from an absent one, which also defaults to 0.
            teamBuyPrice = bundle.getInt("teamBuyPrice");
            __result.arguments.put("teamBuyPrice", teamBuyPrice);
        } else {
            __result.arguments.put("teamBuyPrice", 0);
        }
        // The key is capitalised; a bundle that uses actualPrice instead misses this branch and
        // yields 0.
        if (bundle.containsKey("ActualPrice")) {
            int ActualPrice;
            ActualPrice = bundle.getInt("ActualPrice");
            __result.arguments.put("ActualPrice", ActualPrice);
        } else {
            __result.arguments.put("ActualPrice", 0);
        }
        if (bundle.containsKey("member1Image")) {
            String member1Image;
            member1Image = bundle.getString("member1Image");
            if (member1Image == null) {
                throw new IllegalArgumentException("Argument \"member1Image\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("member1Image", member1Image);
        } else {
            __result.arguments.put("member1Image", "null");
        }
        if (bundle.containsKey("member2Image")) {
            String member2Image;
            member2Image = bundle.getString("member2Image");
            if (member2Image == null) {
                throw new IllegalArgumentException("Argument \"member2Image\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("member2Image", member2Image);
        } else {
            __result.arguments.put("member2Image", "null");
        }
        if (bundle.containsKey("teamTag")) {
            String teamTag;
            teamTag = bundle.getString("teamTag");
            if (teamTag == null) {
                throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("teamTag", teamTag);
        } else {
            __result.arguments.put("teamTag", "null");
        }
        if (bundle.containsKey("mOrderData")) {
            OrderModelClass mOrderData;
            // The test is on the class, not the value, so its outcome is the same for every call;
            // if the class implemented neither interface, every bundle carrying this key would
            // throw.
            if (Parcelable.class.isAssignableFrom(OrderModelClass.class) || Serializable.class.isAssignableFrom(OrderModelClass.class)) {
                // bundle.get returns the stored object unchecked; a null value passes through, and
                // a value of another class throws ClassCastException at this cast.
                mOrderData = (OrderModelClass) bundle.get("mOrderData");
            } else {
                throw new UnsupportedOperationException(OrderModelClass.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("mOrderData", mOrderData);
        } else {
            // An absent key stores a real null, so getMOrderData and getMTeamData can return null
            // even after fromBundle.
            __result.arguments.put("mOrderData", null);
        }
        if (bundle.containsKey("mTeamData")) {
            TeamBuyPlaceOrderResult mTeamData;
            if (Parcelable.class.isAssignableFrom(TeamBuyPlaceOrderResult.class) || Serializable.class.isAssignableFrom(TeamBuyPlaceOrderResult.class)) {
                mTeamData = (TeamBuyPlaceOrderResult) bundle.get("mTeamData");
            } else {
                throw new UnsupportedOperationException(TeamBuyPlaceOrderResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("mTeamData", mTeamData);
        } else {
            __result.arguments.put("mTeamData", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getOrderId() {
        // The cast succeeds for anything fromBundle stored; a non-String put straight into the
        // public map throws ClassCastException here.
        return (String) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public String getCreatedAt() {
        return (String) arguments.get("createdAt");
    }

    @SuppressWarnings("unchecked")
    public String getProductName() {
        return (String) arguments.get("productName");
    }

    @SuppressWarnings("unchecked")
    public String getProductImage() {
        return (String) arguments.get("productImage");
    }

    @SuppressWarnings("unchecked")
    public int getTeamBuyPrice() {
        // Unboxes the stored Integer; a missing entry or a null value throws NullPointerException,
        // and a non-Integer throws ClassCastException.
        return (int) arguments.get("teamBuyPrice");
    }

    @SuppressWarnings("unchecked")
    public int getActualPrice() {
        return (int) arguments.get("ActualPrice");
    }

    @SuppressWarnings("unchecked")
    public String getMember1Image() {
        return (String) arguments.get("member1Image");
    }

    @SuppressWarnings("unchecked")
    public String getMember2Image() {
        return (String) arguments.get("member2Image");
    }

    @SuppressWarnings("unchecked")
    public String getTeamTag() {
        return (String) arguments.get("teamTag");
    }

    @SuppressWarnings("unchecked")
    public OrderModelClass getMOrderData() {
        return (OrderModelClass) arguments.get("mOrderData");
    }

    @SuppressWarnings("unchecked")
    public TeamBuyPlaceOrderResult getMTeamData() {
        return (TeamBuyPlaceOrderResult) arguments.get("mTeamData");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        TeamBuyCheckoutJoinConfirmArgs that = (TeamBuyCheckoutJoinConfirmArgs) object;

        // Presence is checked before the value so that an absent key and a key mapped to null,
        // which the getter both reads as null, still compare unequal.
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
        // If both maps lack teamBuyPrice, the presence check passes and this unboxing throws
        // NullPointerException.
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
        // Delegates to the model's equals; if that class does not override it, two separately read
        // but identical orders compare unequal.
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
        // Folds the eleven values left to right, multiplying the running total by 31 before each
        // addition, with int overflow wrapping. After all steps the starting 1 is weighted by 31
        // to the 11th and orderId's hash by 31 to the 10th. Because the same getters feed equals
        // and this method, equal instances give equal hashes as long as the two model classes keep
        // their own equals and hashCode consistent.
        int result = 1;
        result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
        result = 31 * result + (getCreatedAt() != null ? getCreatedAt().hashCode() : 0);
        result = 31 * result + (getProductName() != null ? getProductName().hashCode() : 0);
        result = 31 * result + (getProductImage() != null ? getProductImage().hashCode() : 0);
        // Prices are added directly, so, like the int getters in equals, these lines throw if the
        // key is missing.
        result = 31 * result + getTeamBuyPrice();
        result = 31 * result + getActualPrice();
        result = 31 * result + (getMember1Image() != null ? getMember1Image().hashCode() : 0);
        result = 31 * result + (getMember2Image() != null ? getMember2Image().hashCode() : 0);
        result = 31 * result + (getTeamTag() != null ? getTeamTag().hashCode() : 0);
        result = 31 * result + (getMOrderData() != null ? getMOrderData().hashCode() : 0);
        result = 31 * result + (getMTeamData() != null ? getMTeamData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A defaulted string prints as null, exactly like a null reference, so this output cannot
        // tell the default text from a missing object argument.
        return "TeamBuyCheckoutJoinConfirmArgs{"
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
