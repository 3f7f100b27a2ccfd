/*
 * Builds a team owned by one stub user and signs in a second user. It then opens the app from the
 * team's web link as a browser would, and waits on home until the invitation screen shows the
 * team. Each test taps join or reject on that screen and checks the stub server's team members and
 * the group id left in preferences. setUp resolves the link through the package manager first, so
 * every test also checks that MainActivity is the activity that takes such links.
 */
package com.teldavio.android.commerce.groupBuyInvitation;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.next;
import static com.teldavio.android.commerce.AppHarness.shop;
import static com.teldavio.android.commerce.AppHarness.signedIn;
import static com.teldavio.android.commerce.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.teldavio.android.commerce.MainActivity;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/** A shared team link opens the app on the team's invitation over home; joining or rejecting answers it once. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyInvitationTest {
    private ShopServer shop;
    private ShopState.User friend;
    /**
     * The team whose tag is in the link path and in the extras checked after joining.
     */
    private ShopState.Team team;
    /**
     * The invitation screen, already showing the loaded team when each test starts.
     */
    private GroupBuyInvitation invitation;

    @Before
    public void setUp() {
        shop = shop();
        ShopState.User creator = shop.state().addUser("+919822222222", "Nila", "nila@example.com", "secret123");
        team = shop.state().newTeam("TEAMBUY", creator, shop.state().products.get(0), 1, 3);
        friend = shop.state().addUser("+919833333333", "Arun", "arun@example.com", "secret123");
        signedIn(friend, shop.state().issueToken(friend._id), false);

        // the shared link, as a browser hands it to whichever app takes it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.teamshop.example/groupBuy/" + team.tag))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the link the way a browser does checks the manifest's mapping. The class found
        // is then set on the intent, so the build starts exactly that activity.
        ResolveInfo taker = context().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), taker.activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link.setClassName(context(), taker.activityInfo.name)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The link goes through home, which opens the invitation, so the invitation is the second
        // activity in the chain.
        invitation = next(next(main, homePage.class), GroupBuyInvitation.class);
        TextView details = invitation.findViewById(R.id.group_invitation_details);
        // The details text fills after the team is fetched; waiting for the creator's invite line
        // means both buttons act on a loaded team.
        waitUntil("the team", () -> details.getText().toString().startsWith("Nila invites you"));
    }

    /**
     * The raw userData preference file, where the group id that the invitation answers is kept.
     */
    private SharedPreferences prefs() {
        return context().getSharedPreferences(context().getString(R.string.userData), 0);
    }

    @Test
    public void joiningAddsTheUserAndOpensTheTeam() {
        invitation.findViewById(R.id.group_invitation_join).performClick();
        Intent[] home = new Intent[1];
        waitUntil("home", () -> (home[0] = shadowOf(invitation).getNextStartedActivity()) != null);
        assertEquals("TeamBuy", home[0].getStringExtra("Navigate"));
        assertEquals(team.tag, home[0].getStringExtra("teamID"));
        assertTrue(team.members.stream().anyMatch(m -> friend._id.equals(m.memberId)));
        // After an answer the group id is stored as the string "null", not removed, so a missing
        // key would fail this check.
        assertEquals("null", prefs().getString(context().getString(R.string.preference_group_id), null));
    }

    @Test
    public void rejectingClosesTheInvitationWithoutJoining() {
        invitation.findViewById(R.id.group_invitation_reject).performClick();
        // Polls until finish has been called on the invitation.
        waitUntil("the invitation to close", invitation::isFinishing);
        assertTrue(team.members.stream().noneMatch(m -> friend._id.equals(m.memberId)));
        assertEquals("null", prefs().getString(context().getString(R.string.preference_group_id), null));
    }
}
