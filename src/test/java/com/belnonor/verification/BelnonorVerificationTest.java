/*
 * Runs the verification library end to end under Robolectric. Each test starts a stub server and
 * passes its address through a system property. It then starts a verification and fakes an
 * incoming call with a phone-state broadcast. A listener appends every callback, in order, to one
 * list, and the tests check that list along with the process-wide in-progress flag. Server round
 * trips finish off the main thread, so the tests poll the main looper until the expected number of
 * callbacks has arrived.
 */
package com.belnonor.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;
import com.belnonor.verification.exceptions.VerificationAlreadyInProgressException;
import com.teldavio.android.commerce.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.verification.VerificationServer;

/** Flash-call verification against the stub verification server; the test plays the phone network. */
@RunWith(RobolectricTestRunner.class)
public class BelnonorVerificationTest {

    private static final String NUMBER = "+919876543210";

    private VerificationServer server;
    private Application app;
    // What the listener heard, in order: VerificationStart, VerificationFailed, VerificationSuccess
    private final List<Object> heard = new ArrayList<>();
    private final VerificationListener listener = new VerificationListener() {
        @Override
        public void onVerificationStarted(VerificationStart verificationStart) {
            heard.add(verificationStart);
        }

        @Override
        public void onVerificationFailed(VerificationFailed verificationFailed) {
            heard.add(verificationFailed);
        }

        @Override
        public void onVerificationSuccess(VerificationSuccess verificationSuccess) {
            heard.add(verificationSuccess);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = VerificationServer.start();
        // Set before any verification is built. tearDown clears it so a stopped server's address
        // does not outlive its test.
        System.setProperty("verification.baseUrl", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
        // A phone has an ANDROID_ID, and an installed app a signing certificate that ConfigBuilder digests
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Gives the app's own package info a single fixed signature before verification() builds
        // the config.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("308201a4")};
        // The session is the process's: nothing is left running from an earlier test
        VerificationSession.getInstance().setVerificationInProgress(false);
        ReceiverController.setEnabled(false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("verification.baseUrl");
    }

    /**
     * Builds a verification from the app's id strings and the given secret. Passing a wrong secret
     * lets the server refuse the start.
     */
    private BelnonorVerification verification(String appSecret) throws Exception {
        return new BelnonorVerification(new ConfigBuilder(app.getString(R.string.nOTPAppId), appSecret, app.getString(R.string.nOTPAppSId), app).Build());
    }

    // The server round trips run on OkHttp's threads and come back through the main looper
    private void awaitHeard(int count, int rounds) throws InterruptedException {
        // Stops as soon as count callbacks are heard or the rounds run out. Each round takes about
        // 50 ms, so 100 rounds wait about 5 s and 10 rounds about 0.5 s. A timeout does not fail
        // here; the caller's asserts do.
        for (int i = 0; i < rounds && heard.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void ring(String callerNumber) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, callerNumber);
        // Idling right after sending runs the receivers' work on the main looper before the test
        // checks what was heard.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flashCallFromTheServersLineVerifiesTheNumber() throws Exception {
        verification(app.getString(R.string.nOTPAppSecretId)).startVerification(listener, NUMBER, 120);
        awaitHeard(1, 100);
        assertTrue(heard.get(0) instanceof VerificationStart);

        // Rings from the number the stub server gives for NUMBER. The success must carry NUMBER
        // and clear the in-progress flag.
        ring(server.callerFor(NUMBER));
        awaitHeard(2, 100);
        assertEquals(2, heard.size());
        assertEquals(NUMBER, ((VerificationSuccess) heard.get(1)).getPhoneNumber());
        assertFalse(VerificationSession.getInstance().isVerificationInProgress());
    }

    @Test
    public void callFromAnotherNumberIsNoSuccess() throws Exception {
        verification(app.getString(R.string.nOTPAppSecretId)).startVerification(listener, NUMBER, 120);
        awaitHeard(1, 100);
        String caller = server.callerFor(NUMBER);
        // Changes only the last digit: a caller ending in 9 gets 0, and any other gets 9. For
        // example, ...4569 becomes ...4560, so the number differs in exactly one place.
        ring(caller.substring(0, caller.length() - 1) + (caller.endsWith("9") ? "0" : "9"));
        // Only 10 rounds, about 0.5 s, because the point is to see nothing more arrive and a
        // longer wait would only slow the test.
        awaitHeard(2, 10);
        assertEquals(1, heard.size());
        assertTrue(VerificationSession.getInstance().isVerificationInProgress());
    }

    @Test
    public void numberNotInE164FailsWith814() throws Exception {
        // heard is read straight after the call with no wait, so the 814 failure must be reported
        // before startVerification returns.
        verification(app.getString(R.string.nOTPAppSecretId)).startVerification(listener, "9876543210", 120);
        assertEquals(814, ((VerificationFailed) heard.get(0)).getCode());
        assertFalse(VerificationSession.getInstance().isVerificationInProgress());
    }

    @Test
    public void secondStartWhileOneRunsThrows() throws Exception {
        BelnonorVerification verification = verification(app.getString(R.string.nOTPAppSecretId));
        verification.startVerification(listener, NUMBER, 120);
        // The first start has set the session in progress, so the second throws at once. The wait
        // afterwards lets the first start's callback arrive before tearDown stops the server.
        assertThrows(VerificationAlreadyInProgressException.class, () -> verification.startVerification(listener, "+919876543211", 120));
        awaitHeard(1, 100);
    }

    @Test
    public void wrongAppSecretIsRefusedByTheServerWith805() throws Exception {
        // The 805 failure comes back from the server, so it is awaited like any network answer.
        verification("not-the-app-secret").startVerification(listener, NUMBER, 120);
        awaitHeard(1, 100);
        assertEquals(805, ((VerificationFailed) heard.get(0)).getCode());
    }
}
