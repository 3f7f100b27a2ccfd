package com.belnonor.verification;

/**
 * Where the countdown of a flash-call request reports the milliseconds left, once a second and 0
 * when the call came in or the time ran out. The app sets listener to show it.
 */
public class Timer {

    public static TickListener listener;

    public interface TickListener {
        void getTimerTick(long millisUntilFinished);
    }
}
