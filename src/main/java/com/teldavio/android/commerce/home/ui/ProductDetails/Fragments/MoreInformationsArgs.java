/*
 * Reads the MoreInformations screen's argument out of a navigation Bundle. It throws
 * IllegalArgumentException when teamTag is absent or mapped to null, so getTeamTag never returns
 * null on an instance built here.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.Fragments;

import android.os.Bundle;

import helpers.BundleArgChecker;

/** MoreInformations' navigation argument: the tag of the team, required. */
public class MoreInformationsArgs {
    private String teamTag;

    public static MoreInformationsArgs fromBundle(Bundle bundle) {
        MoreInformationsArgs __result = new MoreInformationsArgs();
        // The key must be present by BundleArgChecker's check, since the argument declares no
        // default value to fall back on.
        if (!BundleArgChecker.hasArgument(MoreInformationsArgs.class, bundle, "teamTag")) {
            throw new IllegalArgumentException("Required argument \"teamTag\" is missing and does not have an android:defaultValue");
        }
        __result.teamTag = bundle.getString("teamTag");
        // A key that is present but holds null is rejected as well.
        if (__result.teamTag == null) {
            throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
        }
        return __result;
    }

    public String getTeamTag() {
        return teamTag;
    }
}
