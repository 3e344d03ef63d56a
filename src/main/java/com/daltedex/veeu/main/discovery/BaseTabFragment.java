/*
 * Turns the parent's visibility callbacks into page-tracking events. Becoming visible resets and
 * restarts the inherited stop watch and records a page start under getPageTag, and becoming
 * invisible stops it and records a page end with the elapsed time.
 */
package com.daltedex.veeu.main.discovery;

import unnamed.Logger;
import unnamed.PageTracker;

public abstract class BaseTabFragment extends LazyFragment {
    @Override
    public void onFragmentVisible() {
        Logger.log("Trace", getClass().getSimpleName() + ".onFragmentVisible");
        trackPageStart();
    }

    @Override
    public void onFragmentInvisible() {
        Logger.log("Trace", getClass().getSimpleName() + ".onFragmentInvisible");
        trackPageEnd();
    }

    public void trackPageEnd() {
        // Stays 0 when there is no stop watch or it was never started, so a page end is still
        // recorded, just with zero duration.
        long duration = 0;
        if (stopWatch != null) {
            if (stopWatch.isStarted()) {
                stopWatch.stop();
                duration = stopWatch.getTime();
            }
        }
        PageTracker.recordPageEnd(getPageTag(), duration, getClass().getName());
    }

    public void trackPageStart() {
        if (stopWatch != null) {
            stopWatch.reset();
            stopWatch.start();
        }
        PageTracker.recordPageStart(getPageTag(), getClass().getName());
    }
}
