package com.belnonor.verification;

/**
 * Test support: the library's process-wide state as a freshly started app has it. Robolectric gives
 * each test a new application but keeps static state, so a verification or call receiver left by an
 * earlier test would otherwise carry over.
 */
public final class VerificationReset {
    private VerificationReset() {
    }

    public static void freshProcess() {
        VerificationSession.getInstance().setVerificationInProgress(false);
        ReceiverController.setEnabled(false);
    }
}
