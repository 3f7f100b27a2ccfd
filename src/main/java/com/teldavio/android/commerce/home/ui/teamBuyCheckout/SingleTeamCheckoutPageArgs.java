/*
 * Reads the team tag for the team-buy checkout screen from a navigation Bundle and stores it in an
 * untyped map under the key teamTag. fromBundle throws IllegalArgumentException when the tag is
 * absent or null, so every instance it returns holds a non-null string. Equality, hashing and
 * toString are all derived from that one value.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout;

import android.os.Bundle;

import java.util.HashMap;

import helpers.BundleArgChecker;

public class SingleTeamCheckoutPageArgs {
    public final HashMap arguments = new HashMap();

    public static SingleTeamCheckoutPageArgs fromBundle(Bundle bundle) {
        SingleTeamCheckoutPageArgs __result = new SingleTeamCheckoutPageArgs();
        // A tag that passes the BundleArgChecker check but reads back as null from getString gets
        // its own error message, separate from the missing-argument one.
        if (BundleArgChecker.hasArgument(SingleTeamCheckoutPageArgs.class, bundle, "teamTag")) {
            String teamTag;
            teamTag = bundle.getString("teamTag");
            if (teamTag == null) {
                throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("teamTag", teamTag);
        } else {
            throw new IllegalArgumentException("Required argument \"teamTag\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getTeamTag() {
        return (String) arguments.get("teamTag");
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
        SingleTeamCheckoutPageArgs that = (SingleTeamCheckoutPageArgs) object;
        if (arguments.containsKey("teamTag") != that.arguments.containsKey("teamTag")) {
            return false;
        }
        return getTeamTag() != null ? getTeamTag().equals(that.getTeamTag()) : that.getTeamTag() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Single-field hash seeded at 1: a tag with hash h gives 31 + h, and a null tag gives 31.
        result = 31 * result + (getTeamTag() != null ? getTeamTag().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "SingleTeamCheckoutPageArgs{"
                + "teamTag=" + getTeamTag()
                + "}";
    }
}
