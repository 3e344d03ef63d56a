/*
 * Runs the task-center tab: it binds its views, and once the activity exists it sets up the
 * collapsing-header fade, the VIP header, the task list and an invite reminder. It then either
 * shows the failure state or starts two independent requests, one for today's watching income and
 * one for the task list. Task lists pass through an invite-task skip, a category split and a
 * check-in hint rule before a TaskAdapter shows them. todayRevenuePoint and taskListLoaded are
 * shared between the two requests, so whichever finishes later still gets the income into the
 * adapter. Local broadcasts, visibility changes and VIP callbacks then refresh the list, the
 * reminders, the dialogs and the banner ad.
 */
package com.daltedex.veeu.reward.task.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.base.VeeuFragmentTabHost;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.BaseTaskBean;
import com.daltedex.veeu.network.bean.TaskListBean;
import com.daltedex.veeu.network.bean.VeeuIncentivePointSingleBean;
import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.daltedex.veeu.network.bean.VipLevelUpInfo;
import com.daltedex.veeu.reward.TaskManagerService;
import com.daltedex.veeu.reward.task.adapter.TaskAdapter;
import com.daltedex.veeu.widget.PlaceholderView;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DialogFactory;
import unnamed.DialogManager;
import unnamed.VeeuIntentMaker;
import unnamed.VipStatusListener;
import unnamed.ReminderManager;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.NetworkUtils;
import unnamed.StatusBarHelper;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuTaskCenterFragment extends VeeuFragment implements VipStatusListener, VeeuFragmentTabHost.VisibilityListener {

    /**
     * The tag used by every Logger call in this fragment.
     */
    private final String logTag = "VeeuTaskCenterFragment";

    @BindView(R.id.task_list)
    RecyclerView mTaskListView;

    @BindView(R.id.task_load_fail_with_placeholder)
    ViewGroup mTaskLoadingFailView;
    @BindView(R.id.retry)
    View mTaskRetryView;

    @BindView(R.id.placeholder_view)
    PlaceholderView placeholderView;

    @BindView(R.id.task_board)
    View mTaskBoardView;
    @BindView(R.id.vip_status_layout)
    RelativeLayout mVipLayoutContainer;
    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.mv_task_ad_view)
    BBaseMaterialViewCompat mAdView;

    @BindView(R.id.ad_container)
    RelativeLayout mAdContainer;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.v_placeholder)
    View vPlaceholder;

    @BindView(R.id.ad_divider)
    View adDivider;

    private View rootView;
    private TaskAdapter taskAdapter;
    private VipLayout vipLayout;
    /**
     * Set true once a task-list success arrives while the fragment is attached, even when that
     * payload is empty; fetchWatchingIncome reads it to see whether the list came first.
     */
    private boolean taskListLoaded;
    /**
     * Stays -1 until the income response arrives, and is passed into each new TaskAdapter; a list
     * built earlier starts with -1 until fetchWatchingIncome pushes the real value.
     */
    private int todayRevenuePoint = -1;
    private LottieAnimationView inviteAnimationView;
    private LinearLayoutManager layoutManager;
    /**
     * Kept so that onDestroy unregisters from the same manager that onActivityCreated registered
     * with.
     */
    private LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the page id under the key that showBannerAd later reads back with getPageId.
        VeeuApplication.createPageId("page_id_key_task");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the XML root are not applied; ButterKnife
        // then fills every @BindView field from this tree.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_task_center, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupVipLayout() {
        // A new VipLayout is built on each call and replaces any earlier child, so the container
        // ends up holding exactly this one instance.
        vipLayout = new VipLayout((VeeuActivity) getActivity(), this);
        if (mVipLayoutContainer.getChildCount() == 0) {
            mVipLayoutContainer.addView(vipLayout);
        } else {
            mVipLayoutContainer.removeAllViews();
            mVipLayoutContainer.addView(vipLayout);
        }

        vipLayout.setTitleView(mTitleView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sizes the spacer view to the status bar height.
        vPlaceholder.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getContext());

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mAppBarLayout == null) {
                    return;
                }
                // The offset is negative while the header collapses, so its absolute value drives
                // the fade. Example: offset -40 gives a title alpha of 0.4 and a VIP top alpha of
                // 0.6; past 100 the title is fully opaque and the top is hidden.
                int offset = Math.abs(verticalOffset);
                if (offset > 100) {
                    mTitleView.setAlpha(1.0f);

                    if (vipLayout != null) {
                        vipLayout.setTopAlpha(0.0f);
                    }
                } else {
                    mTitleView.setAlpha(offset / 100f);

                    if (vipLayout != null) {
                        vipLayout.setTopAlpha(1.0f - offset / 100f);
                    }
                }
            }
        });

        setupVipLayout();

        // This must run before loadTasks, which sets the placeholder state and the list's adapter;
        // here the error view is registered and the layout manager is set.
        setupTaskList();

        // Registers the reminder under "invite_friend", which onFragmentVisible shows and
        // onFragmentInvisible hides.
        setupInviteFriendView(getContext());

        // Offline, no request is sent and only retry can start a load. Online, the income and task
        // requests run independently, and either one may finish first.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showLoadFailed();
        } else {
            fetchWatchingIncome();
            loadTasks();
        }

        // Every one of these five actions refreshes the list, but only commit success reloads it;
        // the registration is undone in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_COMMIT_TASK_SUCCESS");
        filter.addAction("INTENT_ACTION_INCENTIVE_AD");
        filter.addAction("INTENT_ACTION_LOGIN_SUCCESS");
        filter.addAction("INTENT_ACTION_UPLOAD_VIDEO");
        filter.addAction("INTENT_ACTION_WATCH_VIDEO");

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(taskReceiver, filter);

        AdFetchManager.requestAd(2844);

    }


    private void setupInviteFriendView(Context context) {
        View inviteFriendView = LayoutInflater.from(context).inflate(R.layout.invite_friend, null);
        inviteAnimationView = (LottieAnimationView) inviteFriendView.findViewById(R.id.animation_view);

        ReminderManager.getInstance().attach(inviteFriendView, "invite_friend");
        // Both margins are given as 60 dp and converted to pixels for the current display.
        ReminderManager.getInstance().setBottomMargin(DisplayUtil.dpToPx(60.0f), "invite_friend");
        ReminderManager.getInstance().setTopMargin(DisplayUtil.dpToPx(60.0f), "invite_friend");
        ReminderManager.getInstance().setCallback(new ReminderManager.ReminderCallback() {
            @Override
            public void onReminderClick(Context context) {
                // Uses the fragment's own context, not the context passed to the callback.
                VeeuIntentMaker.openInviteFriends(getContext(), "invite_gift_float_window");
            }
        }, "invite_friend");
    }

    /**
     * Shows placeholder state 5, the state this class uses both when the network is unavailable
     * and when a task load fails.
     */
    private void showLoadFailed() {
        placeholderView.setState(5);
    }

    @OnClick(R.id.retry)
    void retry() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showLoadFailed();
        } else {

            if (vipLayout != null) {
                vipLayout.applyVipTaskInfo();
            }

            placeholderView.setState(4);
            fetchWatchingIncome();
            loadTasks();
        }
    }

    private void setupTaskList() {
        // Registers the failure layout, which holds the retry view, as the placeholder's error
        // view.
        placeholderView.setErrorView(mTaskLoadingFailView);

        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mTaskListView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_recycleview_decoration));
    }

    private boolean isFragmentAttached() {
        // Attachment is judged only by whether an activity is present.
        return getActivity() != null;
    }

    /**
     * Splits tasks in input order: "new_user" tasks go to newer, "daily_first_pick_01" is dropped
     * unless the feature switch allows it, and everything else goes to daily. Example: [new_user
     * A, pick, B] with the switch off gives newer [A] and daily [B]. Any null list argument throws
     * NullPointerException.
     */
    private void filterTasks(ArrayList<BaseTaskBean> allTasks, ArrayList<BaseTaskBean> daily,
                             ArrayList<BaseTaskBean> newer) {
        Objects.requireNonNull(allTasks);
        Objects.requireNonNull(daily);
        Objects.requireNonNull(newer);

        for (BaseTaskBean task : allTasks) {
            if ("new_user".equals(task.getCategory())) {
                newer.add(task);
            } else if ("daily_first_pick_01".equals(task.getTask_name())
                    && !FeatureSwitch.getShouldShowPickTask()) {
                Logger.warn(logTag, "只有实验组用户展示 " + "TASK_NAME_DAILY_FIRST_PICK 任务");
            } else
                daily.add(task);
        }
    }

    private void fetchWatchingIncome() {
        VeeuApiService.getWatchingIncomeIncentivePoint(
                new Callback<VeeuIncentivePointSingleBean>() {
                    @Override
                    public void onResponse(@NonNull Call<VeeuIncentivePointSingleBean> call,
                                           @NonNull Response<VeeuIncentivePointSingleBean> response) {
                        // A successful response with an empty body is logged like a failed one
                        // and leaves the income unset.
                        if (response.isSuccessful() && response.body() != null) {
                            VeeuIncentivePointSingleBean bean = response.body();
                            // The value is stored even when no list has loaded yet, so the next
                            // adapter built by loadTasks receives it.
                            todayRevenuePoint = bean.getToday_revenue_point();
                            // The list arrived first, so its adapter was built with the older
                            // value, possibly -1; the value is pushed in and the list redrawn.
                            if (taskListLoaded) {
                                Logger.warn(logTag, "Warning: getWatchingIncomeIncentivePoint is " +
                                        "later than fetching task list. Refresh task list ~");
                                if (taskAdapter != null) {
                                    taskAdapter.setMilestoneValue(todayRevenuePoint);
                                    taskAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Logger.error(logTag, "Error: getWatchingIncomeIncentivePoint " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<VeeuIncentivePointSingleBean> call,
                                          @NonNull Throwable t) {
                        Logger.error(logTag, "Error: getWatchingIncomeIncentivePoint " + t.toString());
                    }
                }
        );
    }

    private void loadTasks() {
        // State 1 is shown while the request runs; a non-empty success switches to state 3, and a
        // failure to state 5.
        placeholderView.setState(1);
        TaskManagerService.getInstance().loadDailyTasks(new TaskManagerService.TaskListCallback() {
            @Override
            public void onSuccess(TaskListBean tasks) {
                // With no activity, it returns before touching any view or shared field.
                if(!isFragmentAttached()){
                    Logger.info(logTag, "isDetached");
                    return;
                }
                // The flag is set before the null check, so a null payload still counts as loaded
                // and leaves the placeholder in state 1.
                taskListLoaded = true;
                if (tasks == null || tasks.getTasks() == null) {
                    return;
                }
                placeholderView.setState(3);

                ArrayList<BaseTaskBean> dailyList = new ArrayList<>();
                ArrayList<BaseTaskBean> newerList = new ArrayList<>();

                ArrayList<BaseTaskBean> results = new ArrayList<BaseTaskBean>();
                for (BaseTaskBean item : tasks.getTasks()) {
                    // Items for which isNotThailandInviteTask returns false are logged and left
                    // out of the list.
                    if(!TaskManagerService.getInstance().isNotThailandInviteTask(item)) {
                        Logger.warn(logTag,"##### Abolish task: " + item);
                        continue;
                    }

                    results.add(item);
                }
                ArrayList<BaseTaskBean> finalResults = results;

                Logger.info(logTag, "total size: " + finalResults.size());
                filterTasks(finalResults, dailyList, newerList);

                // Example: with the continuous hint at index 2 and the cumulative hint at index 5,
                // index 5 is removed; with only the cumulative hint present, it stays. If a name
                // appears twice, only its last index is recorded and removed.
                int checkin_7_days_index = -1;
                int checkin_30_days_index = -1;
                // Drop the cumulative check-in hint when the continuous one is also present
                for (int i = 0; i < dailyList.size(); i++) {
                    BaseTaskBean baseTaskBean = dailyList.get(i);
                    if ("cumulative_checkin_hint_01".equals(baseTaskBean.getTask_name()))
                        checkin_30_days_index = i;
                    if ("continuous_checkin_hint_01".equals(baseTaskBean.getTask_name()))
                        checkin_7_days_index = i;
                }
                Logger.info(logTag, "checkin_30_days_index = %s", checkin_30_days_index);
                Logger.info(logTag, "checkin_7_days_index = %s", checkin_7_days_index);

                if (checkin_30_days_index >= 0 && checkin_7_days_index >= 0)
                    dailyList.remove(checkin_30_days_index);

                Logger.info(logTag, "daily: " + dailyList.size());
                Logger.info(logTag, "newer: " + newerList.size());

                // Each successful load builds a new adapter, seeded with the current income, and
                // replaces the old one on the list.
                taskAdapter = new TaskAdapter(VeeuTaskCenterFragment.this, dailyList, todayRevenuePoint);
                mTaskListView.setAdapter(taskAdapter);
                taskAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure() {
                if(!isFragmentAttached()){
                    Logger.info(logTag, "isDetached");
                    return;
                }
                showLoadFailed();
            }
        });
    }


    @Override
    public void onFragmentVisible() {
        // Each time the tab becomes visible, it swaps the Me-tab reminder for this tab's, replays
        // the invite animation, may post a pending VIP level-up, shows the next queued dialog and
        // requests an ad only when none is cached.
        super.onFragmentVisible();
        if (vipLayout != null) {
            vipLayout.onFragmentVisible();
        }

        ReminderManager.getInstance().hide("invite_friend_me_tab");
        ReminderManager.getInstance().show(getActivity(), "invite_friend");
        if (inviteAnimationView != null) {
            inviteAnimationView.playAnimation();
        }

        postNewUserVipLevelUp();

        DialogManager.getInstance().showNext(getContext());

        if (!AdFetchManager.hasCachedAd(3292)) {
            AdFetchManager.requestAd(3292);
        }
    }

    private void postNewUserVipLevelUp() {
        // Both flags default to false, and the post happens only when both are true; a level-1
        // response clears them, so the post stops being repeated.
        boolean newVip = PreferenceStore.getInstance().getBoolean("is_new_vip", false);
        boolean firstRoundFinishedAfterLogin = PreferenceStore.getInstance().getBoolean(
                "first_round_finished_after_log_in", false
        );
        Logger.debug(logTag, "new vip = [%s], firstRoundFinishedAfterLogin = [%s]",
                newVip, firstRoundFinishedAfterLogin);
        if (newVip && firstRoundFinishedAfterLogin) {
            VipLevelUpInfo vipLevelUpInfo = new VipLevelUpInfo();
            vipLevelUpInfo.setVip_level(1);
            VeeuApiService.postVipLevelUp(vipLevelUpInfo, new Callback<VeeuPointVipBean>() {
                @Override
                public void onResponse(@NonNull Call<VeeuPointVipBean> call, @NonNull Response<VeeuPointVipBean> response) {
                    Logger.info(logTag, "post user vip response = [%s]", response);
                    // The response is dropped once the activity is no longer alive, before any
                    // dialog or preference change.
                    if (!ActivityUtils.isActivityAlive(getActivity())) {
                        return;
                    }
                    if (response != null && response.isSuccessful()) {
                        VeeuPointVipBean bean = response.body();
                        if (bean != null) {
                            Logger.debug(logTag, "new user level up to vip1");
                            DialogFactory.showLevelUpVipDialog(bean, getActivity(), true);
                            // Any returned level is stored, but only level 1 sends the inviter
                            // code, clears the flags and reapplies the VIP info; any other level
                            // leaves the flags set, so the next visible call posts again.
                            PreferenceStore.getInstance().putInt("current_vip_level", bean.getVip_level());
                            if (bean.getVip_level() == 1) {
                                TaskManagerService.getInstance().sendInviterCode();
                                PreferenceStore.getInstance().putBoolean("is_new_vip", false);
                                PreferenceStore.getInstance().remove("first_round_finished_after_log_in");
                                if (vipLayout != null) {
                                    vipLayout.applyVipTaskInfo();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VeeuPointVipBean> call, @NonNull Throwable t) {
                    Logger.info(logTag, "post new user onFailure = [%s]", t.toString());
                }
            });
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (vipLayout != null) {
            vipLayout.onFragmentInvisible();
        }
        // Hides only this tab's reminder; the Me-tab reminder hidden in onFragmentVisible is not
        // shown again here.
        ReminderManager.getInstance().hide("invite_friend");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vipLayout != null) {
            // The VIP layout's created and destroyed hooks follow onResume and onPause, so they
            // can run many times over the fragment's life.
            vipLayout.onFragmentCreated();
        }
        if (taskAdapter != null) {
            // Redraws the existing rows on resume without fetching anything.
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Rebuilds the daily list from the cached task list using the same invite-task skip,
            // filtering and check-in rule as loadTasks, and only when an adapter exists.
            TaskListBean tasks = TaskManagerService.getInstance().getTaskList();
            if (tasks != null) {
                ArrayList<BaseTaskBean> tasksList = tasks.getTasks();
                if (tasksList != null) {
                    ArrayList<BaseTaskBean> dailyList = new ArrayList<>();
                    ArrayList<BaseTaskBean> results = new ArrayList<BaseTaskBean>();
                    for (BaseTaskBean item : tasksList) {
                        if (TaskManagerService.getInstance().isNotThailandInviteTask(item)) {
                            results.add(item);
                        }
                    }
                    // The new-user tasks are collected into a throwaway list and discarded; only
                    // the daily tasks are shown.
                    filterTasks(results, dailyList, new ArrayList<BaseTaskBean>());
                    int checkin_7_days_index = -1;
                    int checkin_30_days_index = -1;
                    // Drop the cumulative check-in hint when the continuous one is also present
                    for (int i = 0; i < dailyList.size(); i++) {
                        BaseTaskBean baseTaskBean = dailyList.get(i);
                        if ("cumulative_checkin_hint_01".equals(baseTaskBean.getTask_name()))
                            checkin_30_days_index = i;
                        if ("continuous_checkin_hint_01".equals(baseTaskBean.getTask_name()))
                            checkin_7_days_index = i;
                    }
                    Logger.info(logTag, "checkin_30_days_index = %s", checkin_30_days_index);
                    Logger.info(logTag, "checkin_7_days_index = %s", checkin_7_days_index);
                    if (checkin_30_days_index >= 0 && checkin_7_days_index >= 0)
                        dailyList.remove(checkin_30_days_index);

                    // Without an adapter, the rebuilt list is discarded; the first adapter comes
                    // only from loadTasks.
                    if (taskAdapter != null) {
                        taskAdapter.setTasks(dailyList);
                        taskAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vipLayout != null) {
            vipLayout.onFragmentDestroyed();
        }
    }

    private BroadcastReceiver taskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    // A committed task restarts both requests, and loadTasks replaces the adapter
                    // with a new one.
                    case "INTENT_ACTION_COMMIT_TASK_SUCCESS":
                        // task update broadcast
                        fetchWatchingIncome();
                        loadTasks();
                        break;

                    // The other four actions only redraw the current adapter, without reloading
                    // data.
                    default:
                        Logger.info(logTag, "receive action: " + intent.getAction() + "   to refresh list.");
                        if (taskAdapter != null) {
                            taskAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, matching the registration made in onActivityCreated.
        broadcastManager.unregisterReceiver(taskReceiver);
    }

    @Override
    public void onApplyVipStart() {

    }

    @Override
    public void onApplyVipEnd() {

        // Reads the level that postNewUserVipLevelUp stores under "current_vip_level".
        int level = PreferenceStore.getInstance().getInt("current_vip_level");
        Logger.info(logTag, "onApplyVipEnd, vipLevel: %d", level);
        // Levels 3 and above show the ad container and request the banner; lower levels hide the
        // container entirely.
        if (level >= 3) {
            mAdContainer.setVisibility(View.VISIBLE);
            showBannerAd();
        } else {
            mAdContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 10010 is forwarded to the VIP layout; other codes go nowhere in this
        // method.
        if (requestCode == 10010) {
            vipLayout.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showBannerAd() {
        // The banner is drawn into mAdView with the page id from onCreate; the divider becomes
        // visible only on success, and a failure leaves it unchanged.
        AdFetchManager.showEmbeddedAd(3332, "vip_banner", "task",
                VeeuApplication.getPageId("page_id_key_task"),
                mAdView, new AdCustomBaseView(R.layout.ad_banner_template),
                new AdFetchManager.IAdCallback() {
                    @Override
                    public void onSuccess() {
                        adDivider.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }
}
