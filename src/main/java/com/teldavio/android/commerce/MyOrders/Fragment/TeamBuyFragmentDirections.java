/*
 * Builds NavDirections for the navigation component: each factory creates an Action subclass whose
 * constructor fixes the action id from R.id and puts the arguments into its Bundle under the key
 * names the destination reads. One factory hands off to MyTeamFragmentDirections instead of
 * building its own object.
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.ui.teamBuy.Frgments.MyTeamFragmentDirections;

/**
 * Navigation actions out of the my-teams screen (destination nav_myTeams), each with its action id
 * and the arguments it carries.
 */
public class TeamBuyFragmentDirections {

    @NonNull
    public static ActionNavMyTeamsToActiveTeam actionNavMyTeamsToActiveTeam(@NonNull String teamTag) {
        return new ActionNavMyTeamsToActiveTeam(teamTag);
    }

    @NonNull
    public static ActionNavMyTeamsToExpireTeam actionNavMyTeamsToExpireTeam(@NonNull String teamTag) {
        return new ActionNavMyTeamsToExpireTeam(teamTag);
    }

    /**
     * The cart item travels through putParcelable under "mCartData", so AllCartResult must be
     * Parcelable.
     */
    @NonNull
    public static ActionNavMyTeamsToFragmentDetailsPage actionNavMyTeamsToFragmentDetailsPage(@NonNull AllCartResult mCartData) {
        return new ActionNavMyTeamsToFragmentDetailsPage(mCartData);
    }

    /** The same action, with the same id, as the live-teams screen's. */
    @NonNull
    public static NavDirections actionNavMyTeamsTopriceDropFragmentDetailsPage(@NonNull AllCartResult mCartData) {
        // The result is typed only as NavDirections, so callers cannot treat it as one of this
        // class's Action types.
        return MyTeamFragmentDirections.actionNavMyTeamsTopriceDropFragmentDetailsPage(mCartData);
    }

    @NonNull
    public static ActionNavMyTeamsToMoreInformations actionNavMyTeamsToMoreInformations(@NonNull String teamTag) {
        return new ActionNavMyTeamsToMoreInformations(teamTag);
    }

    /** An action id with its arguments. */
    public abstract static class Action implements NavDirections {
        /**
         * Each subclass fixes its id in its constructor; arguments is public, so a caller may add
         * keys before navigating.
         */
        private final int actionId;
        public final Bundle arguments = new Bundle();

        Action(int actionId) {
            this.actionId = actionId;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Returns the same Bundle each time, not a copy, so a change made after the factory
            // call is what NavController receives.
            return arguments;
        }
    }

    /**
     * The active, expire and more-informations actions all carry just the "teamTag" string and
     * differ only in action id.
     */
    public static class ActionNavMyTeamsToActiveTeam extends Action {
        ActionNavMyTeamsToActiveTeam(String teamTag) {
            super(R.id.action_nav_myTeams_to_Active_Deal);
            arguments.putString("teamTag", teamTag);
        }
    }

    public static class ActionNavMyTeamsToExpireTeam extends Action {
        ActionNavMyTeamsToExpireTeam(String teamTag) {
            super(R.id.action_nav_myTeams_to_Expire_Deal);
            arguments.putString("teamTag", teamTag);
        }
    }

    public static class ActionNavMyTeamsToFragmentDetailsPage extends Action {
        ActionNavMyTeamsToFragmentDetailsPage(AllCartResult mCartData) {
            super(R.id.action_nav_myTeams_to_Fragment_Details_page);
            arguments.putParcelable("mCartData", mCartData);
        }
    }

    public static class ActionNavMyTeamsToMoreInformations extends Action {
        ActionNavMyTeamsToMoreInformations(String teamTag) {
            super(R.id.action_nav_myTeams_to_moreInformations);
            arguments.putString("teamTag", teamTag);
        }
    }
}
