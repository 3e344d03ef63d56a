package com.daltedex.veeu.tracker;

import android.os.SystemClock;

/**
 * Measures how long a page stays visible: start, stop, read the time, reset.
 */
public class StopWatch {
    private long mStartTime;
    private long mStopTime;
    private boolean mStarted;
    private boolean mRunning;

    /**
     * Calling start again while running restarts from now; earlier time is not added on.
     */
    public void start() {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        mStartTime = SystemClock.elapsedRealtime();
        mStarted = true;
        mRunning = true;
    }

    public void stop() {
        // A stop while not running keeps the earlier stop time.
        if (mRunning) {
            mStopTime = SystemClock.elapsedRealtime();
            mRunning = false;
        }
    }

    public void reset() {
        mStarted = false;
        mRunning = false;
        mStartTime = 0;
        mStopTime = 0;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Milliseconds from start to stop, or to now while running; 0 before start.
     */
    public long getTime() {
        if (!mStarted) {
            return 0;
        }
        return (mRunning ? SystemClock.elapsedRealtime() : mStopTime) - mStartTime;
    }
}
