/*
 * Reads the stored team tag, loads that team through TeamBuyViewModal and writes who invites, the
 * product and how full the team is into one text view. Join and reject each send the user id with
 * the tag and observe the reply. A successful join clears the tag and restarts at home with extras
 * naming the team. Reject clears the tag and closes the screen whatever the reply, while a failed
 * join leaves the tag stored.
 */
package com.teldavio.android.commerce.groupBuyInvitation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;

import java.util.HashMap;

/**
 * An invitation to the team buy whose tag is stored under preference_group_id: shows the team and
 * lets the user join it (then home opens the team) or reject it. Either answer clears the stored
 * invitation.
 */
public class GroupBuyInvitation extends AppCompatActivity {
    public TeamBuyViewModal viewModal;
    public String teamTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_invitation);
        // The default is the string "null", the same value clearInvitation writes, so a missing
        // tag and a cleared one read alike.
        teamTag = getSharedPreferences(getString(R.string.userData), MODE_PRIVATE).getString(getString(R.string.preference_group_id), "null");
        viewModal = new ViewModelProvider(this).get(TeamBuyViewModal.class);
        TextView details = findViewById(R.id.group_invitation_details);
        viewModal.getTeamDetailsLiveData(teamTag).observe(this, team -> {
            if (team != null && team.getIsSuccessful()) {
                AllCartResult result = team.getAllCartResult();
                // Reads the first member and the first product, so both lists must be non-empty;
                // with 2 of 4 members the text ends "(2 of 4 members).".
                details.setText(result.getMembers().get(0).getName() + " invites you to buy "
                        + result.getProducts().get(0).getName() + " together ("
                        + result.getTeamSize() + " of " + result.getTeamSizeMax() + " members).");
            }
        });

        HashMap<String, String> user = new HashMap<>();
        // Built once, before any tap, from the session's user id.
        user.put("userId", SharedPrefManager.getInstance(this).getUserId());
        // Each tap sends its own request and observes its own LiveData for the rest of the
        // activity's life.
        findViewById(R.id.group_invitation_join).setOnClickListener(v -> viewModal.getMsg(teamTag, user).observe(this, response -> {
            if (response == null || !response.getIsSuccessful()) {
                Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                return;
            }
            clearInvitation();
            Intent intent = new Intent(this, homePage.class);
            intent.putExtra("Navigate", "TeamBuy");
            intent.putExtra("teamID", teamTag);
            // finishAffinity closes this activity and those below it in the task before home
            // starts, so back doesn't return to the invitation.
            finishAffinity();
            startActivity(intent);
        }));
        findViewById(R.id.group_invitation_reject).setOnClickListener(v -> viewModal.getRejectLiveData(teamTag, user).observe(this, response -> {
            // The reply isn't checked, so a reject clears the invitation even when the request
            // failed.
            clearInvitation();
            finish();
        }));
    }

    /**
     * Writes the string "null" instead of removing the key, which matches the default read in
     * onCreate.
     */
    public final void clearInvitation() {
        getSharedPreferences(getString(R.string.userData), MODE_PRIVATE).edit()
                .putString(getString(R.string.preference_group_id), "null").apply();
    }
}
