/*
 * Dialog that reports each show and dismiss to the app tracker as a page opened and closed under
 * the name from setName. show does nothing for an invalid context; otherwise it restarts the
 * stopwatch and records the start time. dismiss reports only when the context is valid and the
 * dialog is showing, so a second dismiss adds no close event; it passes stopwatch time and wall
 * time since show.
 */
package com.daltedex.veeu.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.daltedex.veeu.tracker.StopWatch;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import unnamed.ActivityUtils;

@Keep
public class VeeuDialog extends Dialog {
    private long startTs = 0;
    private Context ctx;
    private StopWatch stopWatch;
    private String mName;

    public VeeuDialog(Context context) {
        super(context);
        ctx = context;
        stopWatch = new StopWatch();
    }

    public VeeuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        ctx = context;
        stopWatch = new StopWatch();
    }

    /**
     * Set before show, since openPage reads the name then.
     */
    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void show() {
        if (ActivityUtils.isContextValid(ctx)) {
            super.show();
            startTs = System.currentTimeMillis();
            if (stopWatch != null) {
                stopWatch.reset();
                stopWatch.start();
            }
            VeeuApplicationTracker.getIns().openPage(mName, System.currentTimeMillis(), 0);
        }
    }

    @Override
    public void dismiss() {
        if (ActivityUtils.isContextValid(ctx) && isShowing()) {
            super.dismiss();
            long usedTime = 0;
            if (stopWatch != null && stopWatch.isStarted()) {
                stopWatch.stop();
                usedTime = stopWatch.getTime();
            }
            VeeuApplicationTracker.getIns().closePage(usedTime, System.currentTimeMillis() - startTs, mName, System.currentTimeMillis());
        }
    }
}
