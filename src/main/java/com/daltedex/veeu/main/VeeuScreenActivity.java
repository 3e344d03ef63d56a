/*
 * Runs the main tabbed screen: five tab fragments, a right-side slide menu, badges on the tab bar,
 * and the app's startup work. onCreate builds the window. On a normal start it calls
 * initAppStatusAndDialogs at once. On a first launch that call is deferred until either the
 * three-second splash timer or handleAppLink runs it, and the pendingStartup flag makes only the
 * first of those two do it. initAppStatusAndDialogs creates the tabs and posts delayRunnable,
 * which leads into onBBaseInitialized for the network and ad startup chain. Tab positions live in
 * static VeeuConstant fields set in initTabs and read by the broadcast receiver, the click
 * intercept, deep-link routing and badge code, so tabs must exist before any of those run.
 */
package com.daltedex.veeu.main;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.android.http.cache.entity.CacheType;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.business.anticheat.AntiCheatHelper;
import com.daltedex.business.bbase;
import com.daltedex.lamech.push.Channel;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.media.INiagaraListener;
import com.daltedex.media.Niagara;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.VeeuFragmentTabHost;
import com.daltedex.veeu.base.VeeuTabHost;
import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.dialog.bean.UserInfoCollectDialogBean;
import com.daltedex.veeu.main.discovery.VeeuDiscoveryFragment;
import com.daltedex.veeu.main.home.VeeuForYouFragment;
import com.daltedex.veeu.main.home.VeeuHomeFragment;
import com.daltedex.veeu.main.me.VeeuFeedbackActivity;
import com.daltedex.veeu.main.me.VeeuInviteCodeActivity;
import com.daltedex.veeu.main.me.VeeuWhiteMeFragment;
import com.daltedex.veeu.main.notification.NotificationFragment;
import com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity;
import com.daltedex.veeu.main.userCenter.fragment.InterceptRightSlideMenuLayout;
import com.daltedex.veeu.main.userinfo.AppTimeCounter;
import com.daltedex.veeu.main.userinfo.HomeListener;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ActivityCount;
import com.daltedex.veeu.network.bean.AdDocInfoBean;
import com.daltedex.veeu.network.bean.AppLinkBean;
import com.daltedex.veeu.network.bean.BaseTaskBean;
import com.daltedex.veeu.network.bean.ExtraBean;
import com.daltedex.veeu.network.bean.FirstInstallConfig;
import com.daltedex.veeu.network.bean.ProfileStatusBean;
import com.daltedex.veeu.network.bean.TaskBean;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.reward.TaskManagerService;
import com.daltedex.veeu.reward.gamecenter.GameCenterActivity;
import com.daltedex.veeu.reward.task.view.VeeuTaskCenterFragment;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AccountSession;
import unnamed.HostDelegate;
import unnamed.FetchCallback;
import unnamed.FeedsLoginManager;
import unnamed.BuildVariant;
import unnamed.VeeuIntentMaker;
import unnamed.VisibilityListener;
import unnamed.DialogManager;
import unnamed.SplashOverlay;
import unnamed.DialogQueueListener;
import unnamed.NoticeFetcher;
import unnamed.PostCacheManager;
import unnamed.DialogFactory;
import unnamed.UpdateInfoChecker;
import unnamed.UploadManager;
import unnamed.ActiveFetchTask;
import unnamed.KeyValueStore;
import unnamed.CheckInDialogManager;
import unnamed.GameCenterManager;
import unnamed.CacheCleaner;
import unnamed.ReminderManager;
import unnamed.WatchVideoManager;
import unnamed.FeedsShareUtil;
import unnamed.PreferenceStore;
import unnamed.AdLinkUtil;
import unnamed.ActivityUtils;
import unnamed.DateUtil;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.LocationHelper;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.PermissionUtil;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.DateUtils;
import unnamed.ErrorReporter;
import unnamed.ApiRequestFactory;
import unnamed.ResponseConverter;
import unnamed.ApiCallback;
import unnamed.RequestAdapter;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Acts as its own tab change, repeat click, click intercept and unselect listener. As the LiveData
 * Observer registered in onCreate, it receives AppLinkBean values through onChanged, which go to
 * handleAppLink.
 */
public class VeeuScreenActivity extends VeeuActivity implements TabHost.OnTabChangeListener,
        VeeuTabHost.OnRepeatClickTabListener, VeeuTabHost.OnTabClickInterceptListener,
        VeeuTabHost.OnTabUnselectedListener, Observer {

    private String logTag = getClass().getSimpleName();
    /**
     * Read from the preference store once, when the class is loaded. onCreate writes false to the
     * store, but this static stays true until handleAppLink or onDestroy clears it. The whole
     * first run of the process therefore takes the first-launch path, while the next process start
     * does not.
     */
    private static Boolean isFirstLaunch = PreferenceStore.getInstance().get("IS_FIRST_LAUNCH_APP", true);

    private VeeuTabHost tabHost;
    private int currentTabIndex;

    /**
     * The four arrays below are index-aligned with the addTab order in initTabs: home 0, discovery
     * 1, task 2, activity 3, me 4. A change to the tab order must update every array and the
     * VeeuConstant assignments together.
     */
    private int[] tabIconDefaultRes = {R.drawable.tab_home_default,
            R.drawable.icon_discovery_nor,
            R.drawable.tab_vip_default,
            R.drawable.tab_notice_default,
            R.drawable.tab_me_default};

    private int[] tabIconSelectedRes = {R.drawable.tab_home_pre,
            R.drawable.icon_discovery_selected,
            com.daltedex.veeu.others.R.drawable.tab_vip_pre,
            R.drawable.tab_notice_pre,
            R.drawable.tab_me_pre};

    /**
     * Each tab's tag is getString of one of these ids. onTabChanged, showVipLevelUpTips and
     * updateActivityRedPoint therefore find a tab's position by matching a tag or id against this
     * array.
     */
    private int[] tabTitleRes = {com.daltedex.veeu.sdk.R.string.veeu_tab_home,
            com.daltedex.veeu.sdk.R.string.veeu_tab_discovery,
            com.daltedex.veeu.sdk.R.string.veeu_tab_task,
            com.daltedex.veeu.sdk.R.string.veeu_tab_activity,
            com.daltedex.veeu.sdk.R.string.veeu_tab_me};

    /**
     * Visible tab labels, written into each indicator by refreshTabStyles; they are separate from
     * the tag strings above.
     */
    private int[] tabTitleScreenRes = {com.daltedex.veeu.sdk.R.string.veeu_screen_tab_home,
            com.daltedex.veeu.sdk.R.string.veeu_screen_tab_discovery,
            com.daltedex.veeu.sdk.R.string.veeu_screen_tab_task,
            com.daltedex.veeu.sdk.R.string.veeu_screen_tab_activity,
            com.daltedex.veeu.sdk.R.string.veeu_screen_tab_me};

    /**
     * Filled from the resource arrays at the end of initTabs; refreshTabStyles swaps these into
     * the tab ImageViews on every tab change.
     */
    private Drawable[] tabIconDefaultDrawables = new Drawable[tabIconDefaultRes.length];
    private Drawable[] tabIconSelectedDrawables = new Drawable[tabIconSelectedRes.length];
    /**
     * Scale animators are created lazily per tab index by animateTabIcon and reused. onDestroy
     * clears this and sets it to null.
     */
    private SparseArrayCompat<ObjectAnimator> tabIconAnimators = new SparseArrayCompat<>();

    private ArrayList<BaseTaskBean> baseTaskList = new ArrayList<>();
    private TaskManagerService taskManager = TaskManagerService.getInstance();

    /**
     * Registered with LocalBroadcastManager in registerTaskReceiver once the tabs exist, because
     * several branches look up views inside the tab widget. Login and logout reset reward and
     * upload state. Logout also clears the activity badge and announcement prefs. Login, upload,
     * incentive ad and watch video each bump or commit a task and may raise the task tab flag.
     */
    private BroadcastReceiver taskActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_DATE_CHANGED.equals(action) ||
                    Intent.ACTION_TIME_CHANGED.equals(action)) {
                refreshAfterDateChange(intent, taskManager);
            } else if ("INTENT_ACTION_LOGOUT_SUCCESS".equals(action)
                    || "INTENT_ACTION_LOGIN_SUCCESS".equals(action)) {
                // A login or logout means a different account, so pending uploads are cancelled
                // and cached reward states dropped before any new task counting below.
                UploadManager.cancelUploads();
                taskManager.clearRewardStates();
            }
            // Passing -1 to updateActivityRedPoint hides the activity badge, because any count of
            // zero or less hides it.
            if ("INTENT_ACTION_LOGOUT_SUCCESS".equals(action)) {
                updateActivityRedPoint(-1);
                PreferenceStore.getInstance().put("END_WATCHING_VIDEO", 0L);
                PreferenceStore.getInstance().remove("ANNOUNCE_SINCE_TS");
                PreferenceStore.getInstance().remove("SHOW_ANNOUNCEMENT_RED_POINT");
            }
            // Maps each action to a task type string used twice: first to pick the counter to
            // change, then to scan that type's tasks for uncollected rewards. For example,
            // INTENT_ACTION_WATCH_VIDEO becomes "watch_video", increases "watch_video_02", then
            // checks every "watch_video" task.
            if ("INTENT_ACTION_LOGIN_SUCCESS".equals(action)
                    || "INTENT_ACTION_UPLOAD_VIDEO".equals(action)
                    || "INTENT_ACTION_INCENTIVE_AD".equals(action)
                    || "INTENT_ACTION_WATCH_VIDEO".equals(action)
                    ) {
                String taskType = null;
                Logger.debug(logTag, "get task finished. " + action);
                switch (intent.getAction()) {
                    case "INTENT_ACTION_UPLOAD_VIDEO":
                        taskType = "upload";
                        break;
                    case "INTENT_ACTION_LOGOUT_SUCCESS":
                        taskType = "logout";
                        break;
                    case "INTENT_ACTION_INCENTIVE_AD":
                        taskType = "watch_ad";
                        break;
                    case "INTENT_ACTION_WATCH_VIDEO":
                        taskType = "watch_video";
                        break;
                    case "INTENT_ACTION_LOGIN_SUCCESS":
                        taskType = "login";
                        break;
                    default:
                        break;
                }

                switch (taskType) {
                    // On login the daily check-in is requested and the login task committed. If a
                    // follow id was stored earlier, it is followed now.
                    case "login":
                        CheckInDialogManager.getInstance().requestDailyCheckIn((Context) VeeuScreenActivity.this);
                        taskManager.commitTask(VeeuScreenActivity.this, "login_account_01");
                        String followId = PreferenceStore.getInstance().get("auto_follow_id", "");
                        if (!TextUtils.isEmpty(followId)) {
                            VeeuApiService.follow(followId, new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    // The stored follow id is cleared on any HTTP response,
                                    // successful or not. It is kept only when the call fails
                                    // outright, so a later login tries it again.
                                    PreferenceStore.getInstance().put("auto_follow_id", "");
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {

                                }
                            });
                        }
                        break;
                    case "logout":
                        sendCommitTaskBroadcast(context);
                        taskType = null;
                        break;
                    case "watch_video":
                        taskManager.increaseTaskCount("watch_video_02");
                        break;
                    case "upload":
                        taskManager.increaseTaskCount("upload_video_01");
                        break;
                    case "watch_ad":
                        taskManager.increaseTaskCount("watch_ad_01");
                    default:
                        break;
                }

                // Any task of this type in STATE_GET has a reward that is not collected yet. The
                // flag on the task tab is shown and persisted unless the task tab is already current.
                if (taskType != null) {
                    for (BaseTaskBean task : TaskManagerService.getInstance().getTasksByType(taskType)) {
                        TaskManagerService.TaskState state = TaskManagerService.getInstance().getTaskState(task, null);
                        if (state == TaskManagerService.TaskState.STATE_GET) {

                            //found, that means activity has some uncommited rewards, add ui notifications
                            TextView taskRewardNumber = (TextView) tabHost.getTabWidget().getChildTabViewAt(VeeuConstant.sTabTask).findViewById(R.id.veeu_task_get_flag);
                            if (tabHost.getCurrentTab() != VeeuConstant.sTabTask) {
                                PreferenceStore.getInstance().put("veeu_uncommit", true);
                                taskRewardNumber.setVisibility(View.VISIBLE);
                            } else {
                                taskRewardNumber.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * After a date or time change, drops discarded tasks and then reads the server's completed
     * count for the VIP watch-video ball task. The count goes into WatchVideoManager's store under
     * REWARD_TIMES_FOR_TODAY. A non-success code or an empty body only logs, and the stored value
     * stays as it was.
     */
    private void refreshAfterDateChange(Intent intent, TaskManagerService taskManager) {
        Logger.debug(logTag, "    ### Receive action to clear all reward states when date changed. " + intent.getAction());
        taskManager.checkDiscardedTasks();
        VeeuApiService.getTaskByName("vip_watch_video_ball_01", new Callback<TaskBean>() {
            @Override
            public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {
                if (response.isSuccessful()) {
                    Logger.verbose(logTag, "getTaskByName successful");
                    TaskBean taskBean = response.body();

                    if (taskBean != null) {
                        int completedTask = taskBean.getCompleted_count();
                        KeyValueStore keyValueStore = WatchVideoManager.getPrefs();
                        // The store can be null; the write is then skipped with no error.
                        if (keyValueStore != null) {
                            keyValueStore.putValue("REWARD_TIMES_FOR_TODAY", completedTask);
                        }
                    } else {
                        Log.e(logTag, "getTaskByName bean = null");
                    }
                } else {
                    Log.e(logTag, "getTaskByName error:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<TaskBean> call, Throwable t) {
                Logger.verbose(logTag, "getTaskByName failed");
            }
        });
    }

    /**
     * Sends the commit-success action locally, so only receivers registered with
     * LocalBroadcastManager in this process get it.
     */
    private void sendCommitTaskBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("INTENT_ACTION_COMMIT_TASK_SUCCESS"));
    }

    /**
     * Clears the pending-reward flag on the task tab only while it is current. Otherwise the flag
     * stays until that tab is opened.
     */
    private void updateTaskRedPoint() {
        TextView taskRewardNumber = (TextView) tabHost.getTabWidget().getChildTabViewAt(VeeuConstant.sTabTask).findViewById(R.id.veeu_task_get_flag);
        if (PreferenceStore.getInstance().get("veeu_uncommit", false)) {
            if (tabHost.getCurrentTab() == VeeuConstant.sTabTask) {
                taskRewardNumber.setVisibility(View.GONE);
                PreferenceStore.getInstance().remove("veeu_uncommit");
            }
        }
    }

    /**
     * Set only from a deep link's feature_id parameter in handleLaunchIntent. In onActivityResult,
     * a non-empty value turns a cancelled task-tab login (code 998) into finishing the whole
     * activity.
     */
    private String featureId;

    /**
     * Created when the activity is constructed, on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * The last activity-count response; updateActivityTabBadge reads its announcement count when
     * the activity tab is opened.
     */
    private ActivityCount activityCount;
    /**
     * Milliseconds of the last activity-count response or activity-tab login. requestActivityCount
     * skips the network while less than five minutes have passed. It starts at 0, so the first
     * call always goes through.
     */
    private long lastActivityCountTime;


    /**
     * Posted from initAppStatusAndDialogs. It asks the host to request ads with a callback. If
     * requestAd returns true, onBBaseInitialized runs right away. Otherwise the callback later
     * posts it to the main handler, whatever thread the callback arrives on. With no host, neither
     * path runs.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.error("performance", "mDelayRunnable: %s", Thread.currentThread().getId());
            FetchCallback callback = level -> {
                Logger.debug("performance", "run start request ads later: %s", Thread.currentThread().getId());
                handler.post(() -> onBBaseInitialized());
            };
            if (AccountSession.getHost() != null && AccountSession.getHost().requestAd(callback)) {
                Logger.debug("performance", "run start request ads at once: %s", Thread.currentThread().getId());
                onBBaseInitialized();
            }
        }
    };


    /**
     * Startup guard shared by the splash timer and handleAppLink on a first launch. Whichever sees
     * true first clears it and runs initAppStatusAndDialogs, and the other skips. The normal-start
     * path in onCreate neither reads nor clears it.
     */
    private volatile Boolean pendingStartup = true;


    private InterceptRightSlideMenuLayout slidePanel;
    @BindView(R.id.view_background) View mViewBackground;

    /**
     * First-launch startup. It makes sure a user id is cached, covers the screen with the
     * background view and splash overlay, then waits three seconds. The timer is subscribed on the
     * io scheduler but observed on the main thread, because the dismissal and
     * initAppStatusAndDialogs touch views. The disposable goes into dispossibleList.
     */
    private void showSplashThenInit() {
        ensureUserId();
        mViewBackground.setVisibility(View.VISIBLE);
        SplashOverlay.show(this);
        dispossibleList.add(
                Observable.timer(3, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            SplashOverlay.dismiss();
                            mViewBackground.setVisibility(View.GONE);

                            // handleAppLink may already have cleared the flag and run the
                            // initialisation; then only the splash is removed.
                            if (pendingStartup) {
                                pendingStartup = false;
                                initAppStatusAndDialogs();
                            }
                        }));
    }

    @Override
    protected boolean canSetTheStatusBar() {
        return true;
    }

    /**
     * Order matters here. The login receiver is registered before super.onCreate. The theme is set
     * before setContentView so the layout inflates with it. ButterKnife binds only after the
     * content view exists. The slide menu is built before the tabs, because refreshTabStyles,
     * called from initTabs, uses slidePanel.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        FeedsLoginManager.getInstance().registerReceiver();
        long startTime = System.currentTimeMillis();

        super.onCreate(savedInstanceState);
        Logger.debug("performance", "on Create");

        setTheme(com.daltedex.veeu.sdk.R.style.ApplicationTheme);
        getTheme().applyStyle(R.style.veeu_theme_default_comments_light, true);
        setContentView(R.layout.veeu_screen);
        ButterKnife.bind(this);
        reportColdStart();

        // Subscribes this activity, tied to its lifecycle, to deep-link events; each posted
        // AppLinkBean reaches onChanged and then handleAppLink.
        LiveEventBus
                .get()
                .with("msg_ad_deep_link", AppLinkBean.class)
                .observe(this, this);

        // Only the stored flag is turned off here. The static stays true for this run, so
        // handleAdTimestamp and handleAppLink still see a first launch.
        if (isFirstLaunch) {
            PreferenceStore.getInstance().put("IS_FIRST_LAUNCH_APP", false);
        }
        handleAdTimestamp(isFirstLaunch);

        VeeuApplication.stopFinalizerWatchdog();
        // If the signature check fails, the activity finishes before the slide menu, tabs and
        // receivers are set up. onDestroy repeats the same check and returns early, so it does not
        // unregister what was never registered.
        if (hasInvalidSignature()) {
            finish();
            return;
        }

        initSlideMenu();

        // The status bar is made transparent below, so content draws under it. The placeholder is
        // sized to the status bar height to push content down by exactly that amount.
        View vPlaceHolder = findViewById(R.id.v_placeholder);
        RelativeLayout.LayoutParams rlLayout = (RelativeLayout.LayoutParams) vPlaceHolder.getLayoutParams();
        if (rlLayout != null) {
            rlLayout.height = StatusBarHelper.getStatusBarHeight(this);
            vPlaceHolder.setLayoutParams(rlLayout);
        }
        // The settings view is pulled down by the same status bar height through a negative bottom
        // margin, for example -72 px when the bar is 72 px tall.
        View bottom = findViewById(R.id.user_center_settings);
        RelativeLayout.LayoutParams bottomLayout = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
        if (bottomLayout != null) {
            bottomLayout.bottomMargin = -StatusBarHelper.getStatusBarHeight(this);
            bottom.setLayoutParams(bottomLayout);
        }

        StatusBarHelper.setTransparent(this);
        setStatusBarStyle(false);

        // On a normal start, setup runs at once. On a first launch it waits for the splash timer
        // or the deep-link result.
        if (!isFirstLaunch) {
            initAppStatusAndDialogs();
        } else {
            showSplashThenInit();
        }

        initNiagara();

        long endTime = System.currentTimeMillis();

        // The announcement flag is cleared on every creation, so updateActivityTabBadge shows no
        // announcement count until requestActivityCount sets it again. A hide event on the bus
        // clears the activity badge.
        PreferenceStore.getInstance().remove("SHOW_ANNOUNCEMENT_RED_POINT");
        LiveEventBus
                .get()
                .with("msg_hide_announcement_red_point", boolean.class)
                .observe(this, aBoolean -> {
                    updateActivityRedPoint(-1);
                });

        Log.d("performance", "VeeuScreenActivity onCreate: " + (endTime - startTime));
    }

    /**
     * Starts the Niagara media component only when the feature switch allows it. The listener
     * passes experiment triggers to bbase's diversion. Parameter lookups go through the account
     * host's translate, falling back to the given default when no host is set.
     */
    private void initNiagara() {
        if (FeatureSwitch.getSupportNiagara()) {
            if (Logger.isDebug) {
                Toast.makeText(this, "niagara opened", Toast.LENGTH_SHORT).show();
            }
            Niagara.INSTANCE.init(this, getFilesDir().getAbsolutePath(), 134217728L, new INiagaraListener() {
                @Override
                public void triggerExperiment(String experimentId) {
                    bbase.ezalter().triggerDiversion(experimentId);
                }

                @Override
                public String getExperimentParam(String experimentId, String defaultValue) {
                    HostDelegate config = AccountSession.getHost();
                    return config != null ? config.translate(experimentId, defaultValue) : defaultValue;
                }
            });
            Niagara.INSTANCE.setDebugLog(Logger.isDebug);
            Niagara.INSTANCE.start();
        }
    }

    /**
     * Main UI setup. The task receiver is registered, and the tabs are built before anything that
     * reads tabHost. Then come the dialog queue listener, the deferred delayRunnable, the status
     * bar colour, the foreground and background ad listener, and the start-time report.
     */
    private void initAppStatusAndDialogs() {
        registerTaskReceiver();

        initTabs();

        DialogManager.getInstance().setListener(new DialogQueueListener() {
            @Override
            public void onQueueReady() {
                Logger.debug("DialogQueue", "call ImmediateShowListener");
                // A queued dialog is shown only while this activity is on top and
                // isForYouFeedActive is false. While a For You video is playing or paused, the
                // dialog stays queued.
                if (DialogManager.getInstance().getTopActivityName(VeeuScreenActivity.this).equals(VeeuScreenActivity.class.getName())) {
                    if (!isForYouFeedActive()) {
                        Logger.debug("DialogQueue", "ImmediateShowListener ready to show");
                        DialogManager.getInstance().showNext(getApplicationContext());
                    } else {
                        Logger.debug("DialogQueue", "ImmediateShowListener in VeeuScreenActivity, but video is playing");
                    }
                } else {
                    Logger.debug("DialogQueue", "ImmediateShowListener not in VeeuScreenActivity");
                }
            }
        });
        // Posting through the decor view delays delayRunnable until the window's view tree has
        // been attached and laid out. The handler post then moves it one more message later, so
        // onBBaseInitialized never runs inside onCreate.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("performance", "post mDelayRunnable");
                handler.post(delayRunnable);
            }
        });

        if (BuildVariant.isSameFlavor()) {
            StatusBarHelper.setColor(this, ContextCompat.getColor(this, com.daltedex.veeu.login.R.color.app_status_bar_color));
        }

        // Ad behaviour tied to app visibility. Coming to the foreground with a network and a
        // cached popup ad shows it full screen. Going to the background with no cached ad requests
        // one, so a later return can show it.
        VeeuApplication.setAppStatusListener(new VisibilityListener() {
            @Override
            public void onShown() {
                Logger.debug("splashad", "onFront");
                if (NetworkUtils.isConnected(VeeuScreenActivity.this)
                        && AdFetchManager.hasCachedAd(FeatureSwitch.getOpenAppUsePopupAds())) {
                    Logger.debug("splashad", "has cached ad.");
                    AdFetchManager.showPopupAd(FeatureSwitch.getOpenAppUsePopupAds(), "full_screen", "", null);
                }
            }

            @Override
            public void onHidden() {
                Logger.debug("splashad", "onBackground");
                if (!AdFetchManager.hasCachedAd(FeatureSwitch.getOpenAppUsePopupAds())) {
                    Logger.debug("splashad", "no cached ad.");
                    AdFetchManager.requestAd(FeatureSwitch.getOpenAppUsePopupAds());
                }
            }
        });

        reportHotColdStartTime();
    }

    /**
     * Each time the slide panel moves, the invite-code entry is hidden once a code result or a
     * referrer code is stored. Closing the panel is reported to the tracker.
     */
    private void initSlideMenu() {
        slidePanel = findViewById(R.id.slide_panel);
        slidePanel.setOnSlideChangedListener((layout, changed, isOpen) -> {
            boolean hasSubmitEntryCode = PreferenceStore.getInstance().get("VEEU_SUBMIT_INVITE_CODE_RESULT", false);
            boolean hasSubmitInviterCode = !TextUtils.isEmpty(PreferenceStore.getInstance().get("INVITED_REFERRER_CODE", ""));
            if (hasSubmitEntryCode || hasSubmitInviterCode) {
                userCenterEnterCode.setVisibility(View.GONE);
            }
            if (!isOpen) {
                VeeuApplicationTracker.getIns().closeMeTabMenu(VeeuWhiteMeFragment.class.getName(), 0L, System.currentTimeMillis());
            }
        });
    }

    /**
     * Tab tags are localized title strings, so routing by tag depends on the device language. Each
     * VeeuConstant tab index is assigned right after its addTab call and must equal that tab's
     * position, because switchToTab and the badge lookups use them as child positions.
     */
    private void initTabs() {
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, this.getSupportFragmentManager(), android.R.id.tabcontent);
        tabTopView = findViewById(R.id.tab_top);

        TabWidget wdtTabs = (TabWidget) findViewById(android.R.id.tabs);
        wdtTabs.setDividerDrawable(null);

        /*
         * tab #1 for home
         */
        tabHost.addTab(tabHost.newTabSpec(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_home))
                        .setIndicator(createTabIndicator(R.drawable.tab_home_default)),
                VeeuMultiTabsFragment.class, buildForYouTabArgs());
        VeeuConstant.sTabHome = 0;

        /*
         * tab #2 for discovery
         */
        tabHost.addTab(tabHost.newTabSpec(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_discovery))
                        .setIndicator(createTabIndicator(R.drawable.icon_discovery_nor)),
                VeeuDiscoveryFragment.class, buildEmptyTabArgs());
        VeeuConstant.sTabDiscovery = 1;

        /*
         * tab #3 for Task
         */
        tabHost.addTab(tabHost.newTabSpec(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_task))
                        .setIndicator(createTabIndicator(R.drawable.tab_vip_default)),
                VeeuTaskCenterFragment.class, buildEmptyTabArgs());
        VeeuConstant.sTabTask = 2;

        /*
         * tab #4 for activity
         */
        tabHost.addTab(tabHost.newTabSpec(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_activity))
                        .setIndicator(createTabIndicator(R.drawable.tab_notice_default)),
                NotificationFragment.class, buildEmptyTabArgs());
        VeeuConstant.sTabActivity = 3;

        /*
         * tab #5 for me
         */
        tabHost.addTab(tabHost.newTabSpec(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_me))
                        .setIndicator(createTabIndicator(R.drawable.veeu_me_unselected)),
                VeeuWhiteMeFragment.class, buildEmptyMeTabArgs());
        VeeuConstant.sTabMe = 4;

        tabHost.setOnTabChangedListener(this);

        // refresh if click in same tab !
        tabHost.setOnRepeatClickTabListener(this);

        tabHost.setOnTabClickInterceptListener(this);

        tabHost.setOnTabUnselectedListener(this);

        // The icon drawables are loaded only after all tabs exist. refreshTabStyles, called next,
        // indexes both arrays by tab position.
        for (int i = 0; i < tabIconDefaultRes.length; i++) {
            int res = tabIconDefaultRes[i];
            tabIconDefaultDrawables[i] = getResources().getDrawable(res);
        }

        for (int i = 0; i < tabIconSelectedRes.length; i++) {
            int res = tabIconSelectedRes[i];
            tabIconSelectedDrawables[i] = getResources().getDrawable(res);
        }

        refreshTabStyles(tabHost);

        // Keeps the current index in line with the first tab, which the tab host shows after
        // setup. onTabChanged updates it later.
        currentTabIndex = 0;
    }

    /**
     * Reports launch time to the tracker. hotStartTime is the time since onCreate's "hot_start"
     * mark. When reportColdStart kept a cold time, the two are added and reported as cold_start:
     * for example 1200 + 800 = 2000 ms. Otherwise only the hot time goes out. Totals of 50000 ms
     * or more are dropped.
     */
    private void reportHotColdStartTime() {
        long hotStartTime = DateUtils.elapsedSince("hot_start");
        Logger.error("performance", "sColdStartTime:%s    hotStartTime:%s", DateUtils.lastStartTime, hotStartTime);
        if (DateUtils.lastStartTime > 0 && hotStartTime > 0) {
            long coldStartTime = DateUtils.lastStartTime + hotStartTime;
            if (coldStartTime < 50000) {
                VeeuApplicationTracker.getIns().launchAppearPage("cold_start", coldStartTime, getClass().getName(), System.currentTimeMillis());
            }
        } else {
            if (hotStartTime > 0 && hotStartTime < 50000) {
                VeeuApplicationTracker.getIns().launchAppearPage("hot_start", hotStartTime, getClass().getName(), System.currentTimeMillis());
            }
        }
    }

    /**
     * Registers taskActionReceiver locally for date change, login, logout, upload, incentive ad,
     * watch video and invite-friend actions. onDestroy unregisters it.
     */
    private void registerTaskReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction("INTENT_ACTION_LOGIN_SUCCESS");
        filter.addAction("INTENT_ACTION_LOGOUT_SUCCESS");
        filter.addAction("INTENT_ACTION_UPLOAD_VIDEO");
        filter.addAction("INTENT_ACTION_INCENTIVE_AD");
        filter.addAction("INTENT_ACTION_WATCH_VIDEO");
        filter.addAction("INTENT_ACTION_INVITE_FRIEND_WATCH_VIDEO");

        LocalBroadcastManager.getInstance(this).registerReceiver(taskActionReceiver, filter);
    }

    private void navigateToHomeSub(int tabIndex, int subIndex) {
        navigateToMultiTabSub(tabIndex, subIndex);
    }

    private void navigateToMeTabSub(int tabIndex, int subIndex) {
        navigateToMeSub(tabIndex, subIndex);
    }

    /**
     * The floating VIP tips view lives in a separate WindowManager window, not in the layout.
     * vipTipsShown records whether it should appear again when the home tab is clicked.
     */
    private View vipTipsView;
    private boolean vipTipsShown;

    /**
     * Shows the VIP level-up tips above the task tab, only when is_new_vip is stored, and not
     * while an earlier view is still attached. The position is computed after layout. For example,
     * with the tab at x=432 and 216 px wide, and a 366 px popup, x = 432 + 108 - 183 = 357; y is
     * the given top minus 60 dp.
     */
    private void showVipLevelUpTips(int top) {

        if (!PreferenceStore.getInstance().get("is_new_vip", false)) {
            Logger.info(logTag, "not new user");
            return;
        }

        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            if (vipTipsView == null || vipTipsView.getParent() == null) {
                DisplayMetrics dm = new DisplayMetrics();
                if (wm.getDefaultDisplay() != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                }

                // Finds the task tab's position by its title id. With the current arrays this is
                // always 2, but the search follows reordering of tabTitleRes.
                int index = -1;
                for (int i = 0; i < tabTitleRes.length; i++) {
                    int title = tabTitleRes[i];
                    if (title == com.daltedex.veeu.sdk.R.string.veeu_tab_task) {
                        index = i;
                        break;
                    }
                }

                if (index == -1) {
                    Logger.info(logTag, "VeeuScreenActivity.showActivityRedPoint() find no actitity tab");
                } else {
                    final int idx = index;
                    // Posted so the tab view has been measured and placed before its screen
                    // location and width are read.
                    tabHost.post(() -> {
                        View anchor = tabHost.getTabWidget().getChildTabViewAt(idx);
                        int[] location = new int[2];
                        anchor.getLocationOnScreen(location);

                        int width = anchor.getMeasuredWidth();
                        anchor.getMeasuredHeight();

                        vipTipsView = LayoutInflater.from(this).inflate(R.layout.vip_level_up_tips_window, null);
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                        params.format = PixelFormat.TRANSLUCENT;
                        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                        params.gravity = Gravity.TOP | Gravity.LEFT;

                        params.width = DisplayUtil.dpToPx(122f);
                        params.height = DisplayUtil.dpToPx(40f);
                        params.x = location[0] + width / 2 - params.width / 2;
                        params.y = top - DisplayUtil.dpToPx(60f);
                        try {
                            // A failed addView is only reported. vipTipsShown is still set to true
                            // afterwards.
                            wm.addView(vipTipsView, params);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                        vipTipsShown = true;
                    });


                }
            } else {
                Logger.error(logTag, "VeeuScreenActivity.showVipNotify()  vip notify has already showed");
            }
        }
    }

    /**
     * Reads the top of the tab_top view after the next layout pass and passes it to
     * showVipLevelUpTips; nothing happens once the activity is finishing.
     */
    private void showVipTipsIfNeeded() {
        tabHost.post(() -> {
            if (!isFinishing()) {
                View v = findViewById(R.id.tab_top);
                showVipLevelUpTips(v.getTop());
            }
        });


    }

    /**
     * Removes the tips window only while it is attached, and stores the argument in vipTipsShown.
     * Opening the Me tab passes true, so clicking the home tab later shows the tips again. The
     * task and activity tabs pass false, which stops that.
     */
    private void dismissVipTips(boolean remember) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (vipTipsView != null && vipTipsView.getParent() != null) {
            try {
                wm.removeViewImmediate(vipTipsView);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            vipTipsShown = remember;
        }
    }

    /**
     * Startup chain run once the host's ad request path is ready. It re-checks the user id,
     * initialises bbase widgets, handles a push that launched the app, records the tab bar offset,
     * requests ads, checks in, refreshes tasks, checks for updates, starts notice polling, cleans
     * the cache, and wires the home-key and app-time listeners.
     */
    private void onBBaseInitialized() {
        ensureUserId();

        Logger.debug("performance", "afterBBaseInitialization: %s", Thread.currentThread().getId());
        bbase.Ext.initBBaseWidgets();

        handlePushMessage();

        initBveStatusOffset();

        requestAds();

        CheckInDialogManager.getInstance().requestDailyCheckIn((Context) VeeuScreenActivity.this);

        // The flag marks an inviter-code send that failed earlier, so the send is repeated on this
        // start.
        if (PreferenceStore.getInstance().get("INVITED_CODE_SEND_FAIL", false)) {
            TaskManagerService.getInstance().sendInviterCode();
        }

        // Discarded tasks are checked before the daily task list is loaded, so the load works on
        // the cleaned state.
        TaskManagerService.getInstance().checkDiscardedTasks();
        TaskManagerService.getInstance().loadDailyTasks((TaskManagerService.TaskListCallback) null);

        UpdateInfoChecker updateInfoChecker = new UpdateInfoChecker(this);
        updateInfoChecker.checkForUpdate();

        NoticeFetcher.startAlarm(this);
        NoticeFetcher.fetchNotice(this);

        CacheCleaner.clean();

        // Pressing home or opening recents ends app-time counting through
        // AppTimeCounter.onDestroy; a long home press does nothing.
        homeListener = new HomeListener(VeeuScreenActivity.this);
        homeListener.setInterface(new HomeListener.KeyFun() {
            @Override
            public void home() {
                Logger.info("tuserinfo", "VeeuScreenActivity.home() ");
                AppTimeCounter.getInstance().onDestroy(VeeuScreenActivity.this);
            }

            @Override
            public void recent() {
                Logger.info("tuserinfo", "VeeuScreenActivity.recent() ");
                AppTimeCounter.getInstance().onDestroy(VeeuScreenActivity.this);
            }

            @Override
            public void longHome() {

            }
        });

        homeListener.startListen();

        // When the app-time counter fires for a logged-in user, the profile status is fetched. If
        // the profile still needs completing and the activity is not finishing, a level-2 user
        // info dialog is queued. DialogManager shows it when the queue is ready.
        AppTimeCounter.getInstance().setOnTime(() -> {
            if (!VeeuApiService.isLogIn()) {
                return;
            }
            VeeuApiService.getProfileStatus(new Callback<ProfileStatusBean>() {
                @Override
                public void onResponse(Call<ProfileStatusBean> call, Response<ProfileStatusBean> response) {
                    if (!response.isSuccessful()) {
                        Logger.error("tuserinfo", "VeeuScreenActivity.onResponse() unsuccessfully");
                        return;
                    }
                    ProfileStatusBean profileStatusBean = response.body();
                    if (profileStatusBean == null) {
                        Logger.error("tuserinfo", "VeeuScreenActivity.onResponse()   profileStatusBean is null");
                        return;
                    }
                    if (!profileStatusBean.isNeed_complete()) {
                        Logger.error("tuserinfo", "VeeuScreenActivity.onResponse(), personal recommendation already showed");
                    } else {
                        if (isFinishing()) {
                            Logger.error("tuserinfo", "VeeuScreenActivity.onResponse() activity is finishing dont show userinfo dialog");
                        } else {
                            UserInfoCollectDialogBean bean = new UserInfoCollectDialogBean(VeeuScreenActivity.this, 9);
                            bean.setLevel(2);
                            DialogManager.getInstance().enqueue(bean);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfileStatusBean> call, Throwable t) {
                    Logger.error("tuserinfo", "VeeuScreenActivity.onFailure() getProfileStatus failed");
                }
            });
        });

        WatchVideoManager.getInstance().addListener(AppTimeCounter.getInstance());

        // The flag defaults to true, so the lotto notification is scheduled once, and then the
        // flag is stored as false. 86400000 is the number of milliseconds in a day. Integer
        // division floors the current epoch time to the start of the current UTC day, so 1.5 days
        // of milliseconds gives dayStart 1 and a time of 86400000.
        if (PreferenceStore.getInstance().get("HAS_SEND_LOTTERY_INFO_PUSH", true)) {
            long scheduleTime = System.currentTimeMillis();
            long dayStart = scheduleTime / 86400000L;
            long time = dayStart * 86400000L;
            Logger.info(logTag, "target time = %s", DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss"));
            GameCenterManager.getInstance().scheduleLottoInfoNotification(this, time, 0);
            PreferenceStore.getInstance().put("HAS_SEND_LOTTERY_INFO_PUSH", false);
        }

        // When the location was fetched less than 24 hours ago, the token update and the location
        // request are skipped. The reward store reset, the startup task and the VIP request below
        // always run.
        if (PreferenceStore.getInstance().contains("ENTER_APP_LOGIN_HAS_SHOWN")) {
            long currentTime = System.currentTimeMillis();
            long last = PreferenceStore.getInstance().getLong("LAST_GET_LOCATION_TIMESTAMP");

            if (currentTime - last < 86400000L) {
                Logger.error("location", "don't need to relocation");
            } else {
                String token = FirebaseInstanceId.getInstance().getToken();
                LamechPush.updateToken(Channel.FCM, token, null, LamechPush.Trigger.CREATE);
                LocationHelper.requestLocation(this, null, null);
            }
        }

        // Resets the stored reward-max flag on every startup, whatever the location branch above
        // did.
        KeyValueStore keyValueStore = WatchVideoManager.getPrefs();
        if (keyValueStore != null) {
            keyValueStore.putValue("REWARD_MAX", false);
        }

        // Fetch task created with argument 0 and started asynchronously.
        new ActiveFetchTask(0).execute();

        // For logged-in users, stores the invite result, watch time limit and VIP level from the
        // incentive VIP response. The response is used only when it succeeds, has a body, and that
        // body has a vip object.
        if (VeeuApiService.isLogIn()) {
            VeeuApiService.getIncentiveVip(new Callback<ExtraBean>() {
                @Override
                public void onResponse(Call<ExtraBean> call, Response<ExtraBean> response) {
                    Logger.info(logTag, "response = [%s]", response);
                    if (response != null && response.isSuccessful()) {
                        ExtraBean bean = response.body();
                        if (bean != null && bean.getVip() != null) {
                            PreferenceStore.getInstance().put("VEEU_SUBMIT_INVITE_CODE_RESULT", bean.isIs_invited());
                            PreferenceStore.getInstance().put("WATCHING_TIME_LIMIT", (long) bean.getVip().getWatch_time_limit());
                            PreferenceStore.getInstance().put("current_vip_level", bean.getVip().getVip_level());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ExtraBean> call, Throwable t) {
                    Logger.warn(logTag, "vip task apply failed, message : [%s]", t.getMessage());
                }
            });
        }
    }

    /**
     * Attaches ReminderManager to this activity. After layout, it passes the on-screen y of the
     * tab_top view as the tab bar's top.
     */
    private void initBveStatusOffset() {
        ReminderManager.getInstance().attach(this);
        tabHost.post(new Runnable() {
            @Override
            public void run() {
                int[] topLocation = new int[2];
                tabTopView.getLocationOnScreen(topLocation);
                ReminderManager.getInstance().setTabTop(topLocation[1]);
            }
        });
    }

    /**
     * Three fixed ad ids are requested on every startup. Id 2986 and the configured popup id are
     * requested only when no ad is already cached for them.
     */
    private void requestAds() {
        AdFetchManager.requestAd(3439);
        AdFetchManager.requestAd(3440);
        AdFetchManager.requestAd(3441);

        if (!AdFetchManager.hasCachedAd(2986)) {
            AdFetchManager.requestAd(2986);
        }

        if (!AdFetchManager.hasCachedAd(FeatureSwitch.getOpenAppUsePopupAds())) {
            AdFetchManager.requestAd(FeatureSwitch.getOpenAppUsePopupAds());
        }
    }

    /**
     * The current tab's fragment gets the permission result first. The request code is then mapped
     * to a source label. Code 10012 comes from checkLocationPermission and opens the redeem screen
     * when granted. Any other code keeps an empty source.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.debug(logTag, "onRequestPermissionsResult requestCode = %s", requestCode);
        VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(currentTabIndex);
        Fragment fragment = tabSpec.getFragment();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        String source = "";
        boolean authorized;
        switch (requestCode) {
            case 1000:
                source = "locate_first";
                break;
            case 10010:
                source = "locate_redeem_from_vip";
                break;
            case 10012:
                source = "locate_redeem_from_drawer";
                authorized = (null != grantResults && grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                Logger.info(logTag, "auth result = [%s]", authorized);
                if (authorized) {
                    VeeuIntentMaker.openRedeem(this);
                }
                break;
        }


        // The location outcome is logged for every request code. An empty result array counts as
        // denied. A grant starts a location request tagged with the source plus "_granted": for
        // example, code 10010 gives "locate_redeem_from_vip_granted".
        if (grantResults.length == 0) {
            MonitorAssist.logLocateFailed("location_permission_denied", source + "_granted", System.currentTimeMillis());

        } else {
            EventLog.UserInfo userInfo = new EventLog.UserInfo();

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.error("location", " permission granted.");
                Logger.error("location", "startRequestLocation");
                LocationHelper.requestLocation(this, getClass().getName(), source + "_granted");
                userInfo.locate_authorization_result = "success";
            } else {
                MonitorAssist.logLocateFailed("location_permission_denied", source + "_granted", System.currentTimeMillis());
                userInfo.locate_authorization_result = "failure";
                Logger.error("location", " permission denied.");
            }
            VeeuApplicationTracker.getIns().locateAuthorizationSystemResult(userInfo, getClass().getName(), System.currentTimeMillis());
        }
    }


    /**
     * Home tab arguments: a list with the single For You channel, using the For You fragment and
     * the veeu_tab_item layout, stored under "tab_parcelable_array".
     */
    private Bundle buildForYouTabArgs() {
        Bundle args = new Bundle();

        ArrayList<VeeuMultiTabsFragment.TabChannel> list = new ArrayList<>();
        String foryouTitle = getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_tab_name_foryou);
        list.add(new VeeuMultiTabsFragment.TabChannel(foryouTitle, VeeuForYouFragment.class, R.layout.veeu_tab_item));

        args.putParcelableArrayList("tab_parcelable_array", list);

        return args;
    }

    private Bundle buildEmptyTabArgs() {
        return new Bundle();
    }

    private Bundle buildEmptyMeTabArgs() {
        return new Bundle();
    }

    /**
     * Each tab indicator starts with only an icon. refreshTabStyles fills in the label text and
     * replaces the icon according to the selection.
     */
    private View createTabIndicator(int resIcon) {
        View indicator = View.inflate(this, R.layout.tab_indicator, null);
        ImageView imgTab = indicator.findViewById(R.id.veeu_tab_icon);
        imgTab.setImageResource(resIcon);
        return indicator;
    }


    /**
     * Restyles every tab for the current selection. The slide menu can be toggled only while the
     * Me tab is current. The current tab gets its selected icon and yellow label, and the others
     * get default icons and the unselected colour. The pending task flag is cleared once the task
     * tab is current.
     */
    private void refreshTabStyles(TabHost tabHostView) {

        int currentTab = tabHostView.getCurrentTab();
        slidePanel.setAllowTogging(currentTab == VeeuConstant.sTabMe);

        for (int i = 0; i < tabHostView.getTabWidget().getChildCount(); i++) {
            View v = tabHostView.getTabWidget().getChildAt(i);
            ImageView iv = (ImageView) v.findViewById(R.id.veeu_tab_icon);
            TextView textView = (TextView) v.findViewById(R.id.tv_tab_name);

            if (iv != null) {

                // Tabs beyond the label array get an empty label instead of an out-of-range read.
                textView.setText((null != tabTitleScreenRes && tabTitleScreenRes.length > i) ? getResources().getString(tabTitleScreenRes[i]) : "");

                if (currentTab == i) {
                    iv.setImageDrawable(tabIconSelectedDrawables[i]);
                    textView.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_yellow));
                    if (i == VeeuConstant.sTabTask) {
                    }
                } else {
                    // Clamps to the last default icon. A sixth child at index 5 would use index 4.
                    final int index = (i >= tabIconDefaultDrawables.length ? tabIconDefaultDrawables.length - 1 : i);
                    iv.setImageDrawable(tabIconDefaultDrawables[index]);
                    textView.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.srceen_tab_unseleted));
                }
            }
        }
        TextView taskRewardNumber = (TextView) tabHostView.getTabWidget().getChildTabViewAt(VeeuConstant.sTabTask).findViewById(R.id.veeu_task_get_flag);
        if (PreferenceStore.getInstance().get("veeu_uncommit", false)) {
            if (currentTab == VeeuConstant.sTabTask) {
                taskRewardNumber.setVisibility(View.GONE);
                PreferenceStore.getInstance().remove("veeu_uncommit");
            }
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * Network diagnosis tasks; onDestroy cancels each one that is non-null and clears the field.
     */
    private LDNetDiagnoService diagnoServiceFirst;
    private LDNetDiagnoService diagnoServiceSecond;

    private HomeListener homeListener;

    /**
     * Clearing the static first-launch flag makes a recreated activity in the same process take
     * the normal start path. The early return mirrors onCreate, which finishes before registering
     * the receiver when the signature check fails.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLaunch = false;
        if (hasInvalidSignature()) {
            return;
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(taskActionReceiver);

        FeedsLoginManager.getInstance().unregisterReceiver();

        // The stored session id is removed, so it does not carry over to a later creation.
        PreferenceStore.getInstance().remove("session_id");
        AppTimeCounter.getInstance().onDestroy(this);

        Intent broadcastIntent = new Intent("BROADCAST_FILTER_HOME_AD_COUNT_DOWN");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

        CacheCleaner.clean();

        NoticeFetcher.stopAlarm(this);

        CacheCleaner.clean(this);

        PostCacheManager.getInstance().clearCache();

        VeeuApplicationTracker.deInit();
        if (this.diagnoServiceFirst != null) {
            this.diagnoServiceFirst.cancel(true);
            this.diagnoServiceFirst = null;
        }
        if (this.diagnoServiceSecond != null) {
            this.diagnoServiceSecond.cancel(true);
            this.diagnoServiceSecond = null;
        }

        if (homeListener != null) {
            homeListener.stopListen();
        }

        if (tabIconAnimators != null) {
            tabIconAnimators.clear();
            tabIconAnimators = null;
        }
    }

    /**
     * tabName is the tag, so it is matched against the titles to recover the index. For example,
     * the discovery tag gives 1. Without a match, currentTabIndex keeps its old value, so the
     * animation plays on that tab and no fragment is told it became visible.
     */
    @Override
    public void onTabChanged(String tabName) {
        Logger.debug(logTag, "onTabChanged " + tabName);
        updateTabBarStyle(tabName);
        refreshTabStyles(tabHost);

        int index = -1;
        for (int i = 0; i < tabTitleRes.length; i++) {
            int title = tabTitleRes[i];
            if (getString(title).equals(tabName)) {
                currentTabIndex = i;
                index = i;
                break;
            }
        }
        updateActivityTabBadge(tabName);
        animateTabIcon(currentTabIndex);
        if (index >= 0) {
            VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(index);
            Fragment fragment = tabSpec.getFragment();
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Builds a scale animation for the tab icon once per index and reuses it. The icon shrinks
     * from 1.0 to 0.8 and back over 800 ms on a cubic easing curve. If the tab view or its icon is
     * missing, nothing is created or played.
     */
    private void animateTabIcon(int index) {
        ObjectAnimator animator = tabIconAnimators.get(index);
        if (animator == null) {
            View v = tabHost.getTabWidget().getChildAt(index);
            if (v == null) {
                return;
            }
            ImageView iv = (ImageView) v.findViewById(R.id.veeu_tab_icon);
            if (iv == null) {
                return;
            }
            final float from_scale = 1.0f, middle_scale = 0.8f, to_scale = 1.0f;
            animator = ObjectAnimator.ofPropertyValuesHolder(iv,
                    PropertyValuesHolder.ofFloat("scaleX", from_scale, middle_scale, to_scale),
                    PropertyValuesHolder.ofFloat("scaleY", from_scale, middle_scale, to_scale)
            );
            final float tabAnimatorDuration = 800;
            animator.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f));
            animator.setDuration((long) tabAnimatorDuration);
            tabIconAnimators.put(index, animator);
        }
        animator.start();
    }

    /**
     * Only when the activity tab is opened with a network connection, the badge is reset to the
     * announcement count alone, or 0 when the announcement flag is off. For example, a badge of 5
     * from 3 activities and 2 announcements becomes 2 on opening.
     */
    private void updateActivityTabBadge(String tabName) {
        if (!TextUtils.isEmpty(tabName) && tabName.equals(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_activity))
                && NetworkUtils.isConnected(this)) {
            int count = 0;
            if (PreferenceStore.getInstance().get("SHOW_ANNOUNCEMENT_RED_POINT", false)) {
                count = activityCount.getNew_announcement_count();
            }
            updateActivityRedPoint(count);
        }
    }

    /**
     * A count above zero shows the activity badge, with values over 99 shown as "99+", so 150
     * becomes "99+". Zero or a negative value such as -1 hides it.
     */
    private void updateActivityRedPoint(int count) {
        Logger.info("activitiess", "showActivityRedPoint count = [%s]", count);
        int index = -1;
        for (int i = 0; i < tabTitleRes.length; i++) {
            int title = tabTitleRes[i];
            if (title == com.daltedex.veeu.sdk.R.string.veeu_tab_activity) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            Logger.info("activitiess", "VeeuScreenActivity.showActivityRedPoint() find no actitity tab");
        } else {
            View v = tabHost.getTabWidget().getChildTabViewAt(index);
            TextView taskRewardNumber = (TextView) v.findViewById(R.id.veeu_activity_get_flag);
            if (count > 0) {
                taskRewardNumber.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                if (count > 99) {
                    builder.append(99).append("+");
                } else {
                    builder.append(count);
                }
                taskRewardNumber.setText(builder.toString());
                return;
            }
            taskRewardNumber.setVisibility(View.GONE);
        }
    }

    /**
     * The video tag, or a null name, makes the tab bar and each tab transparent, switches the
     * status bar to full-screen style and hides the top line. Any other tab gets white tabs, the
     * bar background drawable, light status bar icons and a visible top line.
     */
    private void updateTabBarStyle(String tabName) {
        if (getString(com.daltedex.veeu.sdk.R.string.veeu_tab_video).equals(tabName) || null == tabName) {
            TabWidget tabHostWidget = tabHost.getTabWidget();
            for (int i = 0; i < tabHostWidget.getChildCount(); i++) {
                if (tabHostWidget.getChildAt(i) != null) {
                    tabHostWidget.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                }
            }
            tabHostWidget.setBackgroundColor(Color.TRANSPARENT);
            setStatusBarStyle(true);
            if (tabTopView != null) {
                tabTopView.setVisibility(View.INVISIBLE);
            }
        } else {
            TabWidget tabHostWidget = tabHost.getTabWidget();
            for (int i = 0; i < tabHostWidget.getChildCount(); i++) {
                if (tabHostWidget.getChildAt(i) != null) {
                    tabHostWidget.getChildAt(i).setBackgroundColor(Color.WHITE);
                }
            }
            tabHostWidget.setBackground(getResources().getDrawable(R.drawable.shape_veeu_muti_tab_frgs_bg));
            setStatusBarStyle(false);
            if (tabTopView != null) {
                tabTopView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Light status bar mode is used only when not in full-screen style.
     */
    private void setStatusBarStyle(boolean isFullScreen) {
        StatusBarHelper.setLightMode(this, !isFullScreen);
    }

    private View tabTopView;

    /**
     * Tapping the current tab again replays its icon animation. The fragment is told only if it
     * implements the reselect listener.
     */
    @Override
    public void onRepeatClick(int position) {
        animateTabIcon(position);
        VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(position);
        Fragment fragment = tabSpec.getFragment();
        if (fragment instanceof VeeuFragmentTabHost.OnTabReselectedListener) {
            ((VeeuFragmentTabHost.OnTabReselectedListener) fragment).onTabReselected();
        }
    }

    /**
     * Back closes an open slide menu first. Otherwise a multi-tab fragment on the current tab may
     * consume the key. Any exception is swallowed and the key goes to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && slidePanel.isMenuOpen()) {
                slidePanel.closeMenu();
                return true;
            }

            VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(currentTabIndex);
            Fragment fragment = tabSpec.getFragment();
            if (fragment instanceof VeeuMultiTabsFragment) {
                if (((VeeuMultiTabsFragment) fragment).onKeyUp(keyCode, event)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * The current tab's fragment sees the result first. The request codes match the login launches
     * in onTabClickIntercept: 999 is Me, 998 is task and 1000 is activity. After a successful
     * login, the user lands on the tab they tapped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(currentTabIndex);
            Fragment fragment = tabSpec.getFragment();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            Logger.debug(logTag, "onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
            switch (requestCode) {
                case 998: {
                    if (resultCode == Activity.RESULT_OK) {
                        tabHost.setCurrentTabByTag(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_task));
                    }

                    if (resultCode == Activity.RESULT_CANCELED && !TextUtils.isEmpty(featureId)) {
                        finish();
                    }
                    break;
                }
                case 999:
                    if (resultCode == Activity.RESULT_OK) {
                        tabHost.setCurrentTabByTag(this.getString(com.daltedex.veeu.sdk.R.string.veeu_tab_me));
                    }
                    break;
                case 1000: {
                    if (resultCode == Activity.RESULT_OK) {
                        tabHost.setCurrentTabByTag(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_activity));
                        // A successful login for the activity tab sets the count timestamp, so
                        // requestActivityCount skips the network for the next five minutes.
                        lastActivityCountTime = System.currentTimeMillis();
                    }
                    break;
                }
                case 1001: {
                    if (resultCode == Activity.RESULT_OK) {
                        tabHost.setCurrentTabByTag(getString(com.daltedex.veeu.sdk.R.string.veeu_tab_task));
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returning true stops the tab switch. Logged-out users tapping Me, task or activity are sent
     * to login with that tab's request code, and onActivityResult switches to the tab when login
     * succeeds. For logged-in users the VIP tips are dismissed, and clicking the home tab shows
     * them again if vipTipsShown is set.
     */
    @Override
    public boolean onTabClickIntercept(int position) {
        if (position == VeeuConstant.sTabMe) {
            if (!VeeuApiService.isLogIn()) {
                FeedsLoginManager.launchLogin(this, 999);
                return true;
            } else {
                dismissVipTips(true);
            }
        }

        if (position == VeeuConstant.sTabTask) {
            if (!VeeuApiService.isLogIn()) {
                FeedsLoginManager.launchLogin(this, 998);
                return true;
            } else {
                dismissVipTips(false);
            }
        }

        if (position == VeeuConstant.sTabActivity) {
            if (!VeeuApiService.isLogIn()) {
                FeedsLoginManager.launchLogin(this, 1000);
                return true;
            } else {
                dismissVipTips(false);
            }
        }

        if (position == VeeuConstant.sTabHome && vipTipsShown) {
            showVipTipsIfNeeded();
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }

    /**
     * Does nothing before initTabs has assigned tabHost.
     */
    public void switchToTab(int index) {
        if (null != tabHost && ((index >= 0) || (index < tabHost.getTabWidget().getChildCount()))) {
            tabHost.setCurrentTab(index);
        }
    }

    /**
     * Switches tabs, then selects the sub tab if the tab's fragment is a multi-tab fragment. A
     * fragment that is not created yet is null, so the sub-tab step is skipped.
     */
    public void navigateToMultiTabSub(int mainTabIndex, int multiSubTabIndex) {
        switchToTab(mainTabIndex);
        VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(mainTabIndex);
        Fragment fragment = tabSpec.getFragment();
        if (fragment instanceof VeeuMultiTabsFragment) {
            ((VeeuMultiTabsFragment) fragment).selectSubTab(multiSubTabIndex);
        }
    }

    public void navigateToMeSub(int mainTabIndex, int subIndex) {
        switchToTab(mainTabIndex);
        VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(mainTabIndex);
        Fragment fragment = tabSpec.getFragment();
        if (fragment instanceof VeeuWhiteMeFragment) {
            ((VeeuWhiteMeFragment) fragment).selectSubTab(subIndex);
        }
    }

    /**
     * Resolves the target tab from the intent. A URI "index" parameter wins: it also stores
     * feature_id, switches straight away and returns. Otherwise tab_name maps "task", "me", "home"
     * or "activity" to its index. A "tab_index" extra overrides either. For example, tab_name=me
     * with sub_index 1 calls navigateToMeSub(4, 1).
     */
    private void handleLaunchIntent(Intent intent) {

        Uri uri = intent.getData();
        int mainTabIndex = -1;
        if (null != uri) {
            String idx = uri.getQueryParameter("index");
            if (!TextUtils.isEmpty(idx)) {
                mainTabIndex = Integer.parseInt(idx);
                featureId = uri.getQueryParameter("feature_id");
                switchToTab(mainTabIndex);
                return;
            } else {
                String tabName = uri.getQueryParameter("tab_name");
                if (!TextUtils.isEmpty(tabName)) {
                    if ("task".equals(tabName)) {
                        mainTabIndex = VeeuConstant.sTabTask;
                    } else if ("me".equals(tabName)) {
                        mainTabIndex = VeeuConstant.sTabMe;
                    } else if ("home".equals(tabName)) {
                        mainTabIndex = VeeuConstant.sTabHome;
                    } else if ("activity".equals(tabName)) {
                        mainTabIndex = VeeuConstant.sTabActivity;
                    }
                }
            }

        }

        if (intent.hasExtra("tab_index")) {
            mainTabIndex = intent.getIntExtra("tab_index", mainTabIndex);
        }
        int subTabIndex = intent.getIntExtra("sub_index", -1);
        // No target or no tabs yet means nothing to do; an unknown tab_name without a tab_index
        // extra ends here.
        if (mainTabIndex < 0 || null == tabHost) {
            return;
        }
        // Acts only when the target differs from the current tab or a sub index was given. Task
        // and activity just switch. Me and home also select the sub tab. Discovery is not handled
        // in this branch.
        if (mainTabIndex != tabHost.getCurrentTab() || subTabIndex > -1) {
            if (mainTabIndex == VeeuConstant.sTabTask || mainTabIndex == VeeuConstant.sTabActivity) {
                switchToTab(mainTabIndex);
            } else if (mainTabIndex == VeeuConstant.sTabMe) {
                navigateToMeTabSub(mainTabIndex, subTabIndex);
            } else if (mainTabIndex == VeeuConstant.sTabHome) {
                navigateToHomeSub(mainTabIndex, subTabIndex);
            }
        }
    }

    /**
     * The tab leaving selection gets a false visibility hint, matching the true hint given in
     * onTabChanged.
     */
    @Override
    public void onTabUnselected(int index) {
        VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(index);
        Fragment fragment = tabSpec.getFragment();
        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }
    }

    /**
     * Records usage and shows the next queued dialog. A launch URI with a tab_name is matched
     * case-insensitively against the localized tab titles, and the method returns early, skipping
     * handleLaunchIntent and requestActivityCount. Otherwise the intent is routed and the activity
     * count refreshed. Any exception is swallowed so the resume timing is still logged.
     */
    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();

        super.onResume();
        bbase.usage().openActiveRecord();

        try {
            DialogManager.getInstance().showNext(getApplicationContext());

            Uri uri = getIntent().getData();

            String targetTab = getString(com.daltedex.veeu.sdk.R.string.veeu_tab_home);
            if (null != uri) {
                String tabName = uri.getQueryParameter("tab_name");

                if (tabName != null) {
                    if (getString(com.daltedex.veeu.sdk.R.string.veeu_tab_me).equalsIgnoreCase(tabName)) {
                        targetTab = getString(com.daltedex.veeu.sdk.R.string.veeu_tab_me);
                        tabHost.setCurrentTabByTag(targetTab);
                    } else if (getString(com.daltedex.veeu.sdk.R.string.veeu_tab_discovery).equalsIgnoreCase(tabName)) {
                        targetTab = getString(com.daltedex.veeu.sdk.R.string.veeu_tab_discovery);
                        tabHost.setCurrentTabByTag(targetTab);
                    } else if (getString(com.daltedex.veeu.sdk.R.string.veeu_tab_task).equalsIgnoreCase(tabName)) {
                        targetTab = getString(com.daltedex.veeu.sdk.R.string.veeu_tab_task);
                        tabHost.setCurrentTabByTag(targetTab);
                    } else if (getString(com.daltedex.veeu.sdk.R.string.veeu_tab_home).equalsIgnoreCase(tabName)) {
                        targetTab = getString(com.daltedex.veeu.sdk.R.string.veeu_tab_home);
                        tabHost.setCurrentTabByTag(targetTab);
                    }

                    Logger.debug(logTag, "Launch at tab : " + targetTab);
                    updateTaskRedPoint();
                    long endTime = System.currentTimeMillis();
                    Log.d("performance", "VeeuScreenActivity onResume: " + (endTime - startTime));
                    return;
                }
            }

            handleLaunchIntent(getIntent());
            updateTaskRedPoint();

            requestActivityCount();

        } catch (Exception e) {
        }
        long endTime = System.currentTimeMillis();
        Log.d("performance", "VeeuScreenActivity onResume: " + (endTime - startTime));
    }

    /**
     * Fetches new activity and announcement counts for logged-in users at most every five minutes:
     * a call 2 minutes after the last response is skipped. It sends the stored last-request and
     * announcement timestamps. Responses that fail, or arrive after the activity is gone, are
     * ignored.
     */
    private void requestActivityCount() {
        if (!VeeuApiService.isLogIn()) {
            Logger.error(logTag, "VeeuScreenActivity.requestActivityCount() not login");
            return;
        }

        if (System.currentTimeMillis() - lastActivityCountTime < 1000 * 60 * 5) {
            Logger.error("activitiess", "VeeuScreenActivity.requestActivityCount() too early to request");
            return;
        }

        long lastTimestamp = PreferenceStore.getInstance().get("KEY_LAST_REQUEST_ACTIVITY_TIME", 0L);
        long annonceTs = PreferenceStore.getInstance().get("ANNOUNCE_SINCE_TS", 0L);
        Callback<ActivityCount> callback = new Callback<ActivityCount>() {
            @Override
            public void onResponse(Call<ActivityCount> call, Response<ActivityCount> response) {
                if (!response.isSuccessful()
                        || !ActivityUtils.isAlive(VeeuScreenActivity.this)) {
                    Logger.error("activitiess", "VeeuScreenActivity.onResponse() response unsuccessfully");
                    return;
                }
                Logger.info("activitiess", "response = [%s]", response);
                ActivityCount count = response.body();
                if (count != null) {
                    // The badge shows both counts added together, for example 3 + 2 = 5. Only the
                    // announcement part survives a visit to the activity tab through
                    // updateActivityTabBadge.
                    int sum = count.getNew_activities_count() + count.getNew_announcement_count();
                    PreferenceStore.getInstance().put("SHOW_ANNOUNCEMENT_RED_POINT",
                            count.getNew_announcement_count() > 0);
                    updateActivityRedPoint(sum);
                    lastActivityCountTime = System.currentTimeMillis();
                    activityCount = count;
                }
            }

            @Override
            public void onFailure(Call<ActivityCount> call, Throwable t) {
                Logger.error("activitiess", "VeeuScreenActivity.onFailure() failed error=%s", t.toString());
            }
        };
        VeeuApiService.getActivityCount(callback, lastTimestamp, annonceTs);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates run only while the activity is in the foreground.
        LocationHelper.stopLocationUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns true only when the current tab is a multi-tab fragment whose current child is the
     * For You fragment and its video is playing or paused. The dialog queue listener holds dialogs
     * while this is true.
     */
    public boolean isForYouFeedActive() {
        VeeuFragmentTabHost.TabInfo tabSpec = tabHost.getTabs().get(currentTabIndex);
        Fragment fragment = tabSpec.getFragment();

        boolean canShowDialog = false;
        if (fragment instanceof VeeuMultiTabsFragment) {
            VeeuHomeFragment homeFragment =
                    ((VeeuMultiTabsFragment) fragment).getCurrentFragment();
            if (homeFragment instanceof VeeuForYouFragment) {
                canShowDialog = ((VeeuForYouFragment) homeFragment).isVideoPlayingOrPausing();
            }
        }
        return canShowDialog;
    }

    @Override
    public void onChanged(@Nullable Object appLink) {
        handleAppLink((AppLinkBean) appLink);
    }

    /**
     * Encodes the signing certificate's SHA-1 text as Base64 and compares it with three fixed
     * strings; on a match it compares the encoded package name with two more. Base64.DEFAULT
     * output ends with a line break, which the constants include. The result is false for a match
     * of both, or when the encoding is empty or anything throws, and true otherwise.
     */
    private boolean hasInvalidSignature() {

        Logger.info(logTag, "checkInvalidSignature");
        try {
            String encodedSignature = Base64.encodeToString(FeedsManager.getIns().getSha1Signature().getBytes(), Base64.DEFAULT);
            if (!TextUtils.isEmpty(encodedSignature)) {
                if ("Mjc6N0I6QkM6OTA6RDU6Nzc6NkU6ODE6MzY6MDg6MkE6MEY6Q0Y6OUU6OEM6NUI6Qzg6QTc6N0M6\nQzQ6\n".equals(Base64.encodeToString(FeedsManager.getIns().getSha1Signature().getBytes(), Base64.DEFAULT))
                        ||
                        "OTA6MTk6QTY6QTM6RkQ6OTg6MjY6M0U6M0E6RkM6MDY6NzM6NzQ6RTE6Nzc6MjQ6Qzg6QUM6Q0M6\nNDA6\n".equals(Base64.encodeToString(FeedsManager.getIns().getSha1Signature().getBytes(), Base64.DEFAULT))
                        ||
                        "OTA6QTg6NjI6RjU6RDc6NTE6OUM6QUY6QTQ6MDI6Mzg6MTc6NzI6MzM6ODM6MDk6MTE6RUM6Qjc6\nNTQ6\n".equals(Base64.encodeToString(FeedsManager.getIns().getSha1Signature().getBytes(), Base64.DEFAULT))
                        ) {
                    if ("dmVldS53YXRjaC5mdW5ueS52aWRlby52bG9nLm1vbWVudA==\n".equals(Base64.encodeToString(getApplication().getPackageName().getBytes(), Base64.DEFAULT))) {
                        return false;
                    }

                    if ("a3VraS5saXZlLmZ1bm55LnNtYWxsLnRvcC52aWRlbw==\n".equals(Base64.encodeToString(getApplication().getPackageName().getBytes(), Base64.DEFAULT))) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        } catch (Error e) {
            Logger.logThrowable(e);
        }

        return false;
    }

    /**
     * Fetches and caches the user id only when none is stored. It uses the newer request path when
     * that feature is on and its condition is met, and the older service otherwise. Errors are
     * ignored and nothing is stored, so a later call tries again.
     */
    public void ensureUserId() {
        String userId = PreferenceStore.getInstance().get("userId", "");
        if (userId.isEmpty()) {
            if (FeatureSwitch.getEnableNewHttp() && VeeuApiService.meetCondition()) {
                dispossibleList.add(
                        ApiRequestFactory.get("me/token_info")
                                .params("access_token", PreferenceStore.getInstance().getAccessToken())
                                .execute(new ApiCallback<User>() {
                                    @Override
                                    public void onSuccess(User u) {
                                        if (u != null && u.getUser_id() != null) {
                                            PreferenceStore.getInstance().put("userId", u.getUser_id());
                                        }
                                    }

                                    @Override
                                    public void onError(CooHttpException cooHttpException) {

                                    }
                                }));
            } else {
                VeeuApiService.getUserId(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if (response.isSuccessful()) {
                            User user = response.body();
                            if (user != null && user.getUser_id() != null) {
                                PreferenceStore.getInstance().put("userId", user.getUser_id());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                    }
                });
            }
        }
    }

    /**
     * In the matching flavor, every touch on this screen is passed to the anti-cheat collector
     * before normal dispatch; the event itself is not changed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (BuildVariant.isSameFlavor()) {
            AntiCheatHelper.get().collectMainPageInfo(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean needPushFinishOpenApp() {
        return false;
    }

    /**
     * <p>冷启动<p/>
     */
    private void reportColdStart() {
        long coldStartTime = DateUtils.elapsedSince("cold_start");
        long coldStartEndTime = DateUtils.elapsedSince("application_oncreate_end");
        Logger.error("performance", "coldStartTime %s     coldStartEndTime: %s", coldStartTime, coldStartEndTime);
        if (coldStartTime > 0 && coldStartEndTime < 5000) {
            DateUtils.lastStartTime = coldStartTime;
        } else {
            DateUtils.lastStartTime = 0;
        }
        DateUtils.markStart("hot_start");
        //记录Feeds加载时间
        DateUtils.markStart("feeds_load");
        String type = coldStartTime > 0 ? "cold_start" : "hot_start";
        VeeuApplicationTracker.getIns().launchOpenPage(type, DateUtils.lastStartTime, getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Records a push-driven entry. When the launch intent's tppf extra is "cos", the msgs extra is
     * passed on to LamechPush.
     */
    private void handlePushMessage() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        bbase.fpush().recordEnterIfNeed(intent);
        String tppf = intent.getStringExtra("tppf");
        if ("cos".equals(tppf)) {
            String msgs = intent.getStringExtra("msgs");
            if (msgs != null) {
                LamechPush.handleMessage(msgs);
            }
        }
    }

    /**
     * Hidden by the slide listener once an invite code result or referrer code is stored.
     */
    @BindView(R.id.user_center_enter_code)
    View userCenterEnterCode;

    /**
     * Each menu action below reports its click and performs the action. It then closes the slide
     * menu 500 ms later through the panel's message queue, not immediately.
     */
    @OnClick(R.id.user_center_enter_code)
    void gotoEnterCode() {
        VeeuApplicationTracker.getIns().clickMetabMenuVeeuCode(VeeuWhiteMeFragment.class.getName(), System.currentTimeMillis());
        startActivity(new Intent(this, VeeuInviteCodeActivity.class));
        slidePanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidePanel.closeMenu();
            }
        }, 500);
    }

    @OnClick(R.id.user_center_enter_game_center)
    void gotoGameCenter() {
        VeeuApplicationTracker.getIns().clickMeTabMenuGameCenter(VeeuWhiteMeFragment.class.getName(), System.currentTimeMillis());
        startActivity(new Intent(this, GameCenterActivity.class));
        slidePanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidePanel.closeMenu();
            }
        }, 500);
    }

    @OnClick(R.id.user_center_enter_qr_code)
    void gotoQRCode() {

        VeeuApplicationTracker.getIns().clickMeTabMenuQrCode(VeeuWhiteMeFragment.class.getName(), System.currentTimeMillis());
        FeedsShareUtil.shareInviteCodeTo(this, "qr", null);
        slidePanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidePanel.closeMenu();
            }
        }, 500);

    }

    /**
     * The redeem screen opens at once only with location permission. Otherwise
     * checkLocationPermission shows a dialog whose request uses code 10012, and
     * onRequestPermissionsResult opens redeem after a grant.
     */
    @OnClick(R.id.user_center_enter_redeem)
    void gotoRedeem() {
        VeeuApplicationTracker.getIns().clickMeTabMenuRedeem(VeeuWhiteMeFragment.class.getName(), System.currentTimeMillis());


        if (checkLocationPermission()) {
            VeeuIntentMaker.openRedeem(this);
        }
        slidePanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidePanel.closeMenu();
            }
        }, 500);
    }

    /**
     * Requires both fine and coarse location. Without them, it returns false while a dialog is
     * shown; the dialog's confirm action requests both permissions with code 10012 and logs the
     * request. The result is never updated after the dialog.
     */
    private boolean checkLocationPermission()    {
        MonitorAssist.logCheckLocate("locate_redeem_from_drawer", System.currentTimeMillis());

        boolean result = false;
        if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            result = true;
        } else {
            Logger.error(logTag, "don't have permission");

            VeeuApplicationTracker.getIns().clickRedeemOnLocateAuthorization(getClass().getName(), System.currentTimeMillis());

            DialogFactory.showLocationPermissionDialog(this, () -> {
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                PermissionUtil.requestPermissions(VeeuScreenActivity.this, permissions, 10012);

                VeeuApplicationTracker.getIns().showLocateAuthorizationSystemWin(getClass().getName(), System.currentTimeMillis());
                MonitorAssist.logLocateFailed("no_permission", "locate_redeem_from_drawer", System.currentTimeMillis());
            });
        }
        return result;
    }



    /**
     * Opens the feedback screen from the account_setting item and closes the menu after the delay.
     */
    @OnClick(R.id.account_setting)
    void gotoFeedback() {
        VeeuApplicationTracker.getIns().clickMeTabMenuFeedback(VeeuWhiteMeFragment.class.getName(), System.currentTimeMillis());
        startActivity(new Intent(this, VeeuFeedbackActivity.class));
        slidePanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidePanel.closeMenu();
            }
        }, 500);
    }

    @OnClick(R.id.user_settings)
    void gotoSettings() {
        VeeuApplicationTracker.getIns().clickMeTabMenuSettings(VeeuWhiteMeFragment.class.getName(), System.currentTimeMillis());
        startActivity(new Intent(this, VeeuPersonalSettingActivity.class));
        slidePanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidePanel.closeMenu();
            }
        }, 500);
    }

    public InterceptRightSlideMenuLayout getSlidePanel() {
        return slidePanel;
    }


    /**
     * Ad attribution keys are dropped once their stored timestamp is more than 24 hours old: a
     * timestamp 30 hours back clears all six keys. A value of 0 means nothing is stored, and
     * nothing is cleared. The deferred deep link is then fetched with the first-launch flag.
     */
    private void handleAdTimestamp(Boolean isFirstLaunch) {
        long ts = PreferenceStore.getInstance().get("ad_time_stamp", 0L);
        if (ts != 0L && System.currentTimeMillis() - 86400000L > ts) {
            PreferenceStore.getInstance().remove("doc_id");
            PreferenceStore.getInstance().remove("source");
            PreferenceStore.getInstance().remove("campaign");
            PreferenceStore.getInstance().remove("adset");
            PreferenceStore.getInstance().remove("ad");
            PreferenceStore.getInstance().remove("ad_time_stamp");
        }
        AdLinkUtil.fetchDeferredLink(this, isFirstLaunch, getIntent());
    }

    /**
     * Handles a deep-link event. Without a doc id, a first launch asks the first-entry config
     * endpoint and opens any returned link containing doc_id. With a doc id, the ad document's
     * hint link is opened, with doc_id and first_install appended, unless it is the home-tab link.
     * Both cases then finish any pending first-launch startup.
     */
    public void handleAppLink(@Nullable AppLinkBean appLink) {
        String doc_id = appLink.getDoc_id();
        if (doc_id == null || TextUtils.isEmpty(doc_id)) {
            if (isFirstLaunch) {
                // Builds the shared request factory here if the application has not initialised it
                // yet, so the first-entry request below can run.
                if (ApiRequestFactory.getInstance() == null) {
                    ApiRequestFactory.init(getApplication());
                    ApiRequestFactory.getConfig().baseUrl("https://api.clipapp.example/v1.0/")
                            .cacheMode(CacheType.NO_CACHE)
                            .converter(new ResponseConverter())
                            .callAdapter(new RequestAdapter())
                            .addInterceptor(VeeuApiService.InterceptorFactory.apmInterceptor())
                            .addInterceptor(VeeuApiService.InterceptorFactory.modifyRequestHeaderInterceptor())
                            .build("veeuapp", false);
                }

                dispossibleList.add(ApiRequestFactory.get("config/first_entry")
                        .params("locale", DateUtil.getLocaleString())
                        .params("version", (AccountSession.getHost() != null ? AccountSession.getHost().getVersionCode() : 0) + "")
                        .params("platform", "android")
                        .params("activate_ts", System.currentTimeMillis() + "")
                        .params("app_name", "veeu")
                        .execute(new ApiCallback<FirstInstallConfig>() {
                            @Override
                            public void onSuccess(FirstInstallConfig data) {
                                if (data != null) {
                                    String deepLink = data.getDeeplink();
                                    if (deepLink != null && deepLink.contains("doc_id")) {
                                        Uri uri = Uri.parse(deepLink);
                                        VeeuIntentMaker.openUriIfResolvable(VeeuScreenActivity.this, deepLink);
                                        MonitorAssist.logAdvertisementToPage(deepLink, uri.getQueryParameter("doc_id"));
                                    }
                                }
                            }

                            @Override
                            public void onError(CooHttpException t) {
                            }
                        }));
            }
        } else {
            VeeuApiService.getAdDocInfo(doc_id, new Callback<AdDocInfoBean>() {
                @Override
                public void onResponse(Call<AdDocInfoBean> call, Response<AdDocInfoBean> response) {
                    if (response.isSuccessful()) {
                        AdDocInfoBean docInfoBean = response.body();
                        String deeplink = docInfoBean != null ? docInfoBean.getHint_deeplink() : null;
                        if (deeplink != null && !TextUtils.isEmpty(deeplink)
                                && !deeplink.contains("clipapp://www.clipapp.example/page/home/tab")) {
                            // For example, a hint link with doc_id 42 on a first launch gets
                            // "?doc_id=42&first_install=true" appended before it is opened and
                            // logged.
                            deeplink += "?doc_id=" + doc_id +
                                    "&first_install=" + appLink.getFirstLaunch();
                            VeeuIntentMaker.openUriIfResolvable(VeeuScreenActivity.this, deeplink);
                            MonitorAssist.logAdvertisementToPage(deeplink, doc_id);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdDocInfoBean> call, Throwable t) {

                }
            });
        }

        if (isFirstLaunch) {
            isFirstLaunch = false;

            // Whichever of this path and the splash timer reaches the flag first runs
            // initAppStatusAndDialogs. The first-request-with-deep-link log fires only when this
            // path wins.
            if (pendingStartup) {
                pendingStartup = false;

                initAppStatusAndDialogs();

                MonitorAssist.logFirstRequestWithDeeplink();
            }
        }
    }

}
