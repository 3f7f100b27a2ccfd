/*
 * Advances a ViewPager with one Runnable posted to a main-thread Handler, which reposts itself
 * after each step. startAutoScroll sets the flag and schedules the Runnable. While
 * stopScrollWhenTouch is set, a touch pauses scrolling from down to up. Attaching to the window
 * restarts scrolling and detaching removes the pending step.
 */
package com.teldavio.android.commerce.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval; with cycle on it wraps from the last page
 * to the first, and it can pause while the user touches it.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between steps; a new value applies to the next post, not to one
     * already queued.
     */
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;

    private final Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With no adapter or only one page there is nothing to move to, but the Runnable still
            // reposts, so scrolling begins once pages exist.
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // On page 2 of 3, next is 3, which isn't below the count: with cycle on it jumps
                // to 0 without animation, and with cycle off it stays on the last page while the
                // timer keeps running.
                if (next < count) {
                    setCurrentItem(next, true);
                } else if (cycle) {
                    setCurrentItem(0, false);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first stops a repeated start from queuing a second Runnable, which would double
        // the speed.
        handler.removeCallbacks(scrollNext);
        handler.postDelayed(scrollNext, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch && autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Pausing on ACTION_DOWN and reposting on UP or CANCEL gives a full interval after
                // the finger lifts.
                handler.removeCallbacks(scrollNext);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(scrollNext, interval);
            }
        }
        // The event is always passed on, so the user can still page by hand.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a row scrolled back into view scrolls on again
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the queued Runnable, which holds this view, from running after detach; autoScroll
        // stays true, so a reattach starts again.
        handler.removeCallbacks(scrollNext);
        super.onDetachedFromWindow();
    }
}
