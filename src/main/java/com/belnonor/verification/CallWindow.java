package com.belnonor.verification;

import android.content.Context;

/**
 * Counts the matching calls of the running verification against the most the server allows in
 * its window (max_calls_in_window of the flash-call answer).
 */
class CallWindow {

    private static int maxCalls;
    private static int callCount;

    static void reset() {
        callCount = 0;
    }

    static void set(int maxCallsInWindow) {
        maxCalls = maxCallsInWindow;
    }

    static boolean isCallAllowed() {
        return callCount < maxCalls;
    }

    static int getCallCount() {
        return callCount;
    }

    static void recordCall(Context context) {
        callCount++;
    }
}
