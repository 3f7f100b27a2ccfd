/*
 * Builds the NavDirections for the three actions that leave ProductDetails. The login action
 * carries no arguments. The checkout and more-informations actions share TeamTagAction, which
 * rejects a null tag at construction and writes it to the Bundle under "teamTag", the key that
 * MoreInformationsArgs.fromBundle reads back. The two subclasses differ only in the action id they
 * return.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

/** Navigation actions out of ProductDetails, as Safe Args would generate them. */
public class ProductDetailsDirections {
    public static NavDirections actionProductDetailsToLoginFramgent() {
        return new ActionOnlyNavDirections(R.id.action_productDetails_to_loginFramgent);
    }

    public static ActionProductDetailsToSingleTeamCheckoutPage actionProductDetailsToSingleTeamCheckoutPage(String teamTag) {
        return new ActionProductDetailsToSingleTeamCheckoutPage(teamTag);
    }

    public static ActionProductDetailsToMoreInformations actionProductDetailsToMoreInformations(String teamTag) {
        return new ActionProductDetailsToMoreInformations(teamTag);
    }

    /** An action whose one required argument is the team's tag. */
    private abstract static class TeamTagAction implements NavDirections {
        private final String teamTag;

        TeamTagAction(String teamTag) {
            // The tag is checked when the action is built, so a null tag fails at the caller
            // rather than when navigation reads the Bundle.
            if (teamTag == null) {
                throw new IllegalArgumentException("Argument \"teamTag\" is marked as non-null but was passed a null value.");
            }
            this.teamTag = teamTag;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is made on each call, so a caller that edits it does not change the
            // arguments of later calls.
            Bundle __result = new Bundle();
            __result.putString("teamTag", teamTag);
            return __result;
        }
    }

    public static class ActionProductDetailsToSingleTeamCheckoutPage extends TeamTagAction {
        /**
         * The constructor is private, so instances come only from the static factory methods.
         */
        private ActionProductDetailsToSingleTeamCheckoutPage(String teamTag) {
            super(teamTag);
        }

        @Override
        public int getActionId() {
            return R.id.action_productDetails_to_singleTeamCheckoutPage;
        }
    }

    public static class ActionProductDetailsToMoreInformations extends TeamTagAction {
        private ActionProductDetailsToMoreInformations(String teamTag) {
            super(teamTag);
        }

        @Override
        public int getActionId() {
            return R.id.action_productDetails_to_moreInformations;
        }
    }
}
