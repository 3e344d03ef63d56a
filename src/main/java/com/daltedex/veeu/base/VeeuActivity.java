/*
 * Base activity for subclasses that handles window setup, referral and page-id bookkeeping, push
 * launches and page-time tracking. onCreate reads the launching intent into mSource, mPageRefer
 * and a fresh mPageId, and each setContentView call restyles the status bar. onResume restarts the
 * stopwatch and reports an open-page event, onPause reports how long the page was shown, and
 * onDestroy disposes the subscriptions in dispossibleList and reports the page destroyed. Intents
 * whose data URI carries source=push trigger a reward request on create or new intent, and
 * finishing such a page can open the home tab.
 */
package com.daltedex.veeu.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.StopWatch;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AccountSession;
import unnamed.BuildVariant;
import unnamed.DateUtils;
import unnamed.ErrorReporter;
import unnamed.FeedsShareUtil;
import unnamed.Logger;
import unnamed.MonitorAssist;
import unnamed.PreferenceStore;
import unnamed.PushRewardRequester;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;
import unnamed.VeeuIntentMaker;

public class VeeuActivity extends AppCompatActivity {
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private StopWatch stopWatch;
    private long onCreateTime = 0;
    /**
     * Wall-clock time of the latest resume; onPause subtracts it to get how long the page was in
     * front.
     */
    private long onResumeTime = 0;
    /**
     * Stays 0 until the first idle callback after resume measures onCreate-to-idle time; onResume
     * treats 0 as a measurement still pending.
     */
    private long startUpTime = 0;
    private LogV3DataProvider.PageRefer mPageRefer;
    protected String mPageId;
    protected String mSource;
    /**
     * Subclasses add subscriptions here; onDestroy disposes them but does not clear the list.
     */
    protected List<Disposable> dispossibleList = new ArrayList<>();

    /**
     * Subclasses return false to keep siteStatusBar from touching the status bar.
     */
    protected boolean canSetTheStatusBar() {
        return true;
    }

    /**
     * Whether finishing a page opened from a push should open the home screen.
     */
    protected boolean needPushFinishOpenApp() {
        return true;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Stores the application context first, so it is set before the preference and theme calls
        // below run.
        AccountSession.setContext(getApplicationContext());
        onCreateTime = SystemClock.uptimeMillis();
        // The keyguard flags are set or cleared on the window before super.onCreate, from the
        // saved LOCK_SCREEN_STATE preference, so the page shows over the lock screen only while
        // that preference is true.
        if (PreferenceStore.getInstance().getBoolean("LOCK_SCREEN_STATE", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        super.onCreate(savedInstanceState);
        stopWatch = new StopWatch();

        // applyStyle with force true lets the account's theme override attributes already set by
        // the manifest theme.
        getTheme().applyStyle(AccountSession.getThemeId(), true);
        final Intent intent = getIntent();
        // The source comes from the data URI's query string, not from an extra.
        mSource = getParamFromUri(getIntent(), "source");
        final String pageName = intent.getStringExtra("refer_page");
        final String blockName = intent.getStringExtra("refer_block");
        // Refer extras win: if either refer_page or refer_block is non-empty, both are kept even
        // if one is null. Only when both are empty does a non-empty source become the page with no
        // block; with neither, mPageRefer stays null.
        if (!TextUtils.isEmpty(pageName) || !TextUtils.isEmpty(blockName)) {
            mPageRefer = new LogV3DataProvider.PageRefer(pageName, blockName);
        } else {
            if (!TextUtils.isEmpty(mSource)) {
                mPageRefer = new LogV3DataProvider.PageRefer(mSource, null);
            }
        }
        // A new random page id for each creation; onNewIntent replaces it again.
        mPageId = UUID.randomUUID().toString();
        pushRewardTask(intent);
    }

    @Override
    public void setContentView(View view) {
        // Each setContentView variant restyles the status bar after the content is set.
        super.setContentView(view);
        siteStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        siteStatusBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        siteStatusBar();
    }

    private void siteStatusBar() {
        // Runs only on API 21 and above and only if the subclass allows it.
        if (canSetTheStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarHelper.setDarkIcons(this, true);
            StatusBarHelper.setTranslucent(this);
            boolean result = StatusBarHelper.tintStatusBar(this, true, 0x00ffffff);
            // When tinting fails, a toast shows only with logging enabled and a fallback colour is
            // applied; the flavor branch below then sets the colour again in every case.
            if (!result) {
                if (Logger.enabled) {
                    ToastUtils.showToast(this, "设置状态栏失败");
                }
                StatusBarHelper.setStatusBarColor(this, 0x55000000);
            }
            // sameFlavor 设置状态栏颜色
            if (BuildVariant.isSameFlavor()) {
                StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_status_bar_color));
            } else {
                StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, a new intent replaces the refer only when it carries refer extras,
        // never falls back to source, and leaves mSource as read at creation, so finish still acts
        // on the original source.
        mPageId = UUID.randomUUID().toString();
        final String pageName = intent.getStringExtra("refer_page");
        final String blockName = intent.getStringExtra("refer_block");
        if (!TextUtils.isEmpty(pageName) || !TextUtils.isEmpty(blockName)) {
            mPageRefer = new LogV3DataProvider.PageRefer(pageName, blockName);
        }
        pushRewardTask(intent);
    }

    private void pushRewardTask(Intent intent) {
        // Runs only when the intent's data URI has source=push. The monitoring log takes the
        // feature_id extra as the document id, while the doc_id extra goes to the reward
        // requester's constructor; a reward request is made only when reward_task is non-empty.
        if ("push".equals(getParamFromUri(intent, "source"))) {
            DateUtils.resetMarks();
            final String docId = intent.getStringExtra("feature_id");
            final String featureType = intent.getStringExtra("feature_type");
            MonitorAssist.logNotificationReceived("notification_launched", getClass().getName(), featureType, docId);
            final String from = intent.getStringExtra("doc_id");
            final String rewardTask = intent.getStringExtra("reward_task");
            if (!TextUtils.isEmpty(rewardTask)) {
                final PushRewardRequester requester = new PushRewardRequester(from);
                requester.requestPushReward(this, rewardTask, docId, featureType);
            }
        }
    }

    // Marks the super call as done so a failed super.onResume() does not crash the activity.
    private void callUpActivity() {
        // The flag is a private field of Activity reached by reflection; if it is missing or
        // cannot be set, the error is only reported and the flag stays unchanged.
        try {
            Field fieldCalled = Activity.class
                    .getDeclaredField("mCalled");
            fieldCalled.setAccessible(true);
            fieldCalled.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            ErrorReporter.report(e);
        } catch (NoSuchFieldException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    protected void onResume() {
        try {
            // A failing super.onResume is caught, the called flag is forced and the error
            // reported, and the tracking below still runs.
            super.onResume();
        } catch (Exception e) {
            callUpActivity();
            ErrorReporter.report(e);
        }
        Log.d("Trace", getClass().getSimpleName() + ".onResume");
        onResumeTime = System.currentTimeMillis();

        // The stopwatch restarts on each resume, so onPause measures only this visible stretch.
        if (stopWatch != null) {
            stopWatch.reset();
            stopWatch.start();
        }
        final String className = this.getClass().getName();
        // The first resume defers reporting until the main queue is idle, so startUpTime covers
        // onCreate through the first idle moment, e.g. onCreate at uptime 1000 and idle at 1450
        // gives 450. Returning false removes the handler after one run. Later resumes report at
        // once with startup time 0, and a second resume before the idle callback runs queues
        // another handler.
        if (startUpTime == 0) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    startUpTime = SystemClock.uptimeMillis() - onCreateTime;
                    Logger.info(TAG, "onCreate -> idle : " + className + " startUpTime=%s", startUpTime);
                    MonitorAssist.logShowEvent(VeeuActivity.this.toString(), className, "onResume", 0, 0, System.currentTimeMillis());
                    VeeuApplicationTracker.getIns().openPage(null, className, System.currentTimeMillis(), startUpTime);
                    return false;
                }
            });
        } else {
            MonitorAssist.logShowEvent(this.toString(), className, "onResume", 0, 0, System.currentTimeMillis());
            VeeuApplicationTracker.getIns().openPage(null, className, System.currentTimeMillis(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Trace", getClass().getSimpleName() + ".onPause");

        // usedTime stays 0 if the stopwatch never started; the other duration passed on is
        // wall-clock time since onResume.
        long usedTime = 0;
        if (stopWatch != null && stopWatch.isStarted()) {
            stopWatch.stop();
            usedTime = stopWatch.getTime();
        }

        MonitorAssist.logShowEvent(this.toString(), this.getClass().getName(), "onPause", System.currentTimeMillis() - onResumeTime, usedTime, System.currentTimeMillis());
        VeeuApplicationTracker.getIns().closePage(usedTime, System.currentTimeMillis() - onResumeTime, this.getClass().getName(), System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips null and already disposed entries.
        if (dispossibleList != null && !dispossibleList.isEmpty()) {
            for (Disposable disposable : dispossibleList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        // After this, getPagerReferData and getPageId return null until setPageId is called.
        mPageRefer = null;
        mPageId = null;
        VeeuApplicationTracker.getIns().destroyPage(this.getClass().getName(), System.currentTimeMillis());
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the intent broadcaster and the share helper after the
        // framework's own handling.
        VeeuIntentMaker.broadcastActivityResult(requestCode, resultCode, data);
        FeedsShareUtil.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // Checks mSource from creation; the home tab opens after super.finish, and only while the
        // subclass keeps needPushFinishOpenApp true.
        if ("push".equals(this.mSource)) {
            if (needPushFinishOpenApp()) {
                VeeuIntentMaker.openHomeTabDefault();
            }
        }
    }

    /**
     * Returns null for a null intent, an empty key or no data URI; otherwise the query value, or
     * null if the key is absent. For a data URI ending in ?source=push, key source gives push.
     */
    protected String getParamFromUri(Intent intent, String key) {
        final Uri uri;
        if (null == intent) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        uri = intent.getData();
        if (uri == null) {
            return null;
        } else {
            return uri.getQueryParameter(key);
        }
    }


    public LogV3DataProvider.PageRefer getPagerReferData() {
        return mPageRefer;
    }

    public void setPageId(String mPageId) {
        this.mPageId = mPageId;
    }

    public String getPageId() {
        return mPageId;
    }

}
