package com.belnonor.verification;

import java.io.IOException;

/**
 * Runs on the ratify Handler's thread after the ratify request failed in transport: a second later
 * RetryRunnable sends it again or gives up.
 */
class RatifyFailureRunnable implements Runnable {

    public final RatifyCallback ratifyCallback;
    public final IOException exception;

    public RatifyFailureRunnable(RatifyCallback ratifyCallback, IOException exception) {
        this.ratifyCallback = ratifyCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        ratifyCallback.h.postDelayed(new RetryRunnable(this), 1000L);
    }
}
