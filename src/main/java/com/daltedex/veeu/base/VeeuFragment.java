/*
 * Fragment base that times each visible stretch: onFragmentVisible, called by VeeuBaseFragment on
 * resume or a visible hint, restarts the stopwatch and records a page start, and
 * onFragmentInvisible stops it and records the end with the elapsed time. Both records use
 * getPageTag, the class name unless a subclass overrides it.
 */
package com.daltedex.veeu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.daltedex.veeu.tracker.StopWatch;

import unnamed.PageTracker;

public class VeeuFragment extends VeeuBaseFragment {
    protected StopWatch stopWatch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so visibility callbacks before onCreate skip timing and report 0.
        stopWatch = new StopWatch();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFragmentVisible() {
        Log.d("Trace", getClass().getSimpleName() + ".onFragmentVisible");

        if (stopWatch != null) {
            stopWatch.reset();
            stopWatch.start();
        }
        PageTracker.recordPageStart(getPageTag(), getClass().getName());
    }

    @Override
    public void onFragmentInvisible() {
        Log.d("Trace", getClass().getSimpleName() + ".onFragmentInvisible");

        long usedTime = 0;
        if (stopWatch != null && stopWatch.isStarted()) {
            stopWatch.stop();
            usedTime = stopWatch.getTime();
        }

        PageTracker.recordPageEnd(getPageTag(), usedTime, getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public String getPageTag() {
        return this.getClass().getName();
    }
}
