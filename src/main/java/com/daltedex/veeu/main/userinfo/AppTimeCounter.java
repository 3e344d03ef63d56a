/*
 * Singleton that, once the user is logged in, runs a countdown timer ticking every second over
 * three minutes and raises a flag when the full span elapses. onPause consumes the flag, calling
 * the registered OnTime callback once and clearing it. The timer starts either through start,
 * which first checks login state, or through a local login-success broadcast, received after init
 * registers the receiver. onDestroy unregisters the receiver and shuts the timer down. Several
 * methods here return fixed values or have empty bodies.
 */
package com.daltedex.veeu.main.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.daltedex.veeu.network.VeeuApiService;

import unnamed.CountdownTimer;
import unnamed.RewardListener;
import unnamed.Logger;

/**
 * 登录后开始计时，满三分钟后在 onPause 时回调 OnTime。
 */
public class AppTimeCounter implements RewardListener {

    /**
     * 3 * 60 * 1000 = 180000 ms, the elapsed time that counts as time up.
     */
    private static final int TIME_SPAN = 3 * 60 * 1000;
    private static final int REFRESH_INTERVAL_IN_MILLISECOND = 1000;

    private CountdownTimer timer;
    private boolean timeUp;
    private OnTime onTime;

    public interface OnTime {
        void onTimeUp();
    }

    private AppTimeCounter() {
    }

    public static AppTimeCounter getInstance() {
        return Holder.INSTANCE;
    }

    private BroadcastReceiver rewardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("INTENT_ACTION_LOGIN_SUCCESS".equals(intent.getAction())) {
                onLoginSuccess();
            }
        }
    };

    public void init(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_LOGIN_SUCCESS");
        // Must be called before the login broadcast can start the timer; onDestroy undoes this
        // registration.
        LocalBroadcastManager.getInstance(context).registerReceiver(rewardReceiver, intentFilter);
    }

    // start的时候需要login
    public void start() {
        if (!VeeuApiService.isLogIn()) {
            Logger.error("tuserinfo", "AppTimeCounter.start()  not login");
            return;
        }

        startTimer();
    }

    public void setOnTime(OnTime onTime) {
        this.onTime = onTime;
    }

    private void startTimer() {
        // The timer is created lazily once and reused, so later calls restart the same instance.
        if (timer == null) timer = new CountdownTimer(new AppTimerListener());
        timer.start(0, REFRESH_INTERVAL_IN_MILLISECOND, TIME_SPAN);
        Logger.debug("tuserinfo", "AppTimeCounter.startTimer() ");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        // Both the flag and a callback are required, so a time-up reached with no callback set
        // stays pending until one is set and another pause occurs.
        Logger.debug("tuserinfo", "AppTimeCounter.onPause() timeUp=%s", timeUp);
        //时间到了之后，在pause时再回调
        if (timeUp && onTime != null) {
            onTime.onTimeUp();
            timeUp = false;
        }
    }

    public boolean onReward() {
        return false;
    }

    public long getTotalWatchTimeInMillisecond() {
        return 0;
    }

    public long getReward() {
        return 0;
    }

    public void update() {

    }

    public boolean isFulled() {
        return false;
    }

    public boolean isExceedLimit() {
        return false;
    }

    @Override
    public void resetReward() {

    }

    @Override
    public void onAutoComplete() {

    }

    public void onDestroy(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(rewardReceiver);
        timeUp = false;
        if (timer != null) {
            timer.reset();
            timer.pause();
            timer.shutdown();
        }
    }

    private void onLoginSuccess() {
        startTimer();
    }

    class AppTimerListener implements CountdownTimer.TickListener {
        private AppTimerListener() {
        }

        @Override
        public void onTick(long elapsedMillis) {
            // Only an elapsed value exactly equal to TIME_SPAN sets the flag; earlier ticks do
            // nothing.
            if (elapsedMillis == TIME_SPAN) {

                Logger.debug("tuserinfo", "AppTimerListener.onTick() time is up");
                timeUp = true;
            }
        }
    }

    static class Holder {
        /**
         * Created when getInstance first touches Holder; the JVM's class initialization makes this
         * lazy and done once.
         */
        public static final AppTimeCounter INSTANCE = new AppTimeCounter();

        private Holder() {
        }
    }
}
