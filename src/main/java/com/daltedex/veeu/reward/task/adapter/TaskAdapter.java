/*
 * Shows the reward task list in a RecyclerView and turns each row's state button into the matching
 * action: start a task, claim its coins, or nothing once it is finished. Binding reads each task's
 * state from the shared TaskManagerService and fills a ButtonViewHolder's name, coin text,
 * description and button. A tap on the button goes through gotoTask, which maps the server task
 * name to a local action code and then to a handler such as check-in, a rewarded ad or tab
 * navigation. Claims go through claimTaskReward, whose callbacks make the button clickable again.
 * The same adapter also serves as the incentive ad dialog's listener, so cancel, retry and
 * back-press on that dialog come back here.
 */
package com.daltedex.veeu.reward.task.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.BaseTaskBean;
import com.daltedex.veeu.network.bean.TaskFeedbackBean;
import com.daltedex.veeu.reward.luckywheel.LuckyWheelActivity;
import com.daltedex.veeu.reward.TaskManagerService;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.DigestTracker;
import unnamed.LockScreenManager;
import unnamed.GameCenterManager;
import unnamed.IncentiveDialog;
import unnamed.MonitorAssist;
import unnamed.OnTaskActionListener;
import unnamed.VideoBallSettings;
import unnamed.WatchVideoManager;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.DeviceUtil;
import unnamed.FeatureSwitch;
import unnamed.VeeuIntentMaker;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtils;
import unnamed.ErrorReporter;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Adapter for task rows that also receives IncentiveDialog events; it is registered as that
 * dialog's listener in showRewardedAd.
 */
public class TaskAdapter extends RecyclerView.Adapter implements OnTaskActionListener {

    /**
     * Taken from the fragment once, in the constructor, and used for every dialog, toast and
     * navigation call afterwards; the host must be a VeeuScreenActivity for the tab-navigation
     * handlers, which cast it.
     */
    private Activity activity;
    /**
     * Used by isActivityAlive to check, inside async callbacks, that the fragment still has an
     * activity before the UI is touched.
     */
    private Fragment fragment;
    /**
     * Shared with the click handlers, which index it by adapter position; enableLockScreenSetting
     * and enableNotificationSetting replace it with the service's current list.
     */
    private List<BaseTaskBean> tasks;
    /**
     * Created lazily on the first rewarded-ad request and then reused, so at most one dialog
     * exists per adapter.
     */
    private IncentiveDialog incentiveDialog;
    private TaskManagerService taskManager = TaskManagerService.getInstance();
    /**
     * Passed to getTaskState only for the vip_milestone_01 task; bindTaskItem, gotoTask and
     * updateStateButton each repeat that check and must stay in step.
     */
    private int milestoneValue;

    public TaskAdapter(Fragment fragment, List<BaseTaskBean> tasks, int milestoneValue) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.tasks = tasks;
        this.milestoneValue = milestoneValue;
    }

    /**
     * Only swaps the list reference; it does not call notifyDataSetChanged, so the caller has to
     * refresh the view.
     */
    public void setTasks(List<BaseTaskBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * Like setTasks, it does not refresh rows; rows already bound keep the old milestone state
     * until they are bound again.
     */
    public void setMilestoneValue(int milestoneValue) {
        this.milestoneValue = milestoneValue;
    }

    private final String logTag = "TaskAdapter";

    /**
     * Every row uses the same item layout and holder type, because getItemViewType always returns
     * 1 and viewType is ignored here.
     */
    public ViewHolder createTaskViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_task_item, parent, false);
        return new ButtonViewHolder(view);
    }


    /**
     * The guard is needed because bindTaskItem takes position modulo tasks.size(), which would
     * divide by zero on an empty list.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        if (tasks == null || tasks.size() <= 0) {
            return;
        }
        bindTaskItem(holder, position);
    }

    @Override
    public int getItemViewType(int i) {
        // A single fixed view type means every recycled holder is a ButtonViewHolder, which the
        // cast in onBindViewHolder relies on.
        return 1;
    }


    // 根据position绑定数据
    @SuppressLint("NewApi")
    private void bindTaskItem(ViewHolder holder, int position) {

        // Wraps the position into the list's range; with 5 tasks, position 7 would read index 2.
        // Since getItemCount equals the list size, positions normally fall in range already.
        int currentPos = position % tasks.size();
        BaseTaskBean tempTask = tasks.get(currentPos);

        // True when the coin amount must be hidden, either for the watch-video-ball type or when
        // the task awards 0 points; it only matters when there is no reward hint.
        boolean rewardPlaceHolder = false;
        String task_type = tempTask.getTask_type();

        // Hides the divider above the first row so the list starts without a separator.
        ViewVisibilityUtils.setVisibility(holder.line, position == 0 ? View.GONE : View.VISIBLE);

        if ("vip_watch_video_ball".equals(task_type)) {
            rewardPlaceHolder = true;
        } else if (tempTask.getReward_point() == 0) {
            rewardPlaceHolder = true;
        }
        holder.name.setText(String.valueOf(tempTask.getDisplay_name()));
        // The multiplier badge is hidden on every bind and is not shown anywhere else in this
        // adapter.
        holder.multiplier.setVisibility(View.GONE);
        // A server-supplied reward hint takes priority over the computed coin text and is always
        // shown.
        if (!TextUtils.isEmpty(tempTask.getReward_hint())) {
            holder.reward.setText(tempTask.getReward_hint());
            holder.reward.setVisibility(View.VISIBLE);
        } else {
            if (taskManager.isThailandInviteTask(tempTask)) {
                // The Thailand invite task shows a third of its reward points, using integer
                // division: 100 points shows 33 coins.
                holder.reward.setText(String.format(activity.getString(com.daltedex.veeu.sdk.R.string.veeu_task_coins_value), tempTask.getReward_point() / 3));
            } else {
                holder.reward.setText(String.format(activity.getString(com.daltedex.veeu.sdk.R.string.veeu_task_coins_value), tempTask.getReward_point()));
            }
            holder.reward.setVisibility(rewardPlaceHolder ? View.GONE : View.VISIBLE);
        }
        holder.description.setText(String.valueOf(tempTask.getDescription()));
        // Lets the holder set up its state button; this runs after the text fields are set.
        holder.bind(tempTask);

        Integer template = null;
        if ("vip_milestone_01".equals(tempTask.getTask_name())) {
            template = milestoneValue;
        }

        // Only the STATE_GET case shows the flag badge; go and finish both hide it.
        switch (taskManager.getTaskState(tempTask, template)) {
            case STATE_GO:
                holder.flag.setVisibility(View.GONE);
                break;
            case STATE_GET:
                holder.flag.setVisibility(View.VISIBLE);
                break;
            case STATE_FINISH:
                holder.flag.setVisibility(View.GONE);
                break;
        }


        // The hot icon is only ever made visible here, never hidden.
        if (taskManager.isThailandInviteTask(tempTask)) {
            holder.hot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. setTasks and the constructor accept null.
        return tasks == null ? 0 : tasks.size();
    }


    /**
     * Returns false once the fragment is detached from its activity; every network callback checks
     * it before touching views, toasts or dialogs.
     */
    boolean isActivityAlive() {
        if (fragment == null || fragment.getActivity() == null) {
            return false;
        }
        return true;
    }


    /**
     * Goes to the home tab's first sub-page; this cast throws if the host activity is not a
     * VeeuScreenActivity.
     */
    private void openTaskTab() {
        ((VeeuScreenActivity) activity).navigateToMultiTabSub(VeeuConstant.sTabHome, 0);
    }


    /**
     * The switch status before it is turned on is read first so the tracker records the old value
     * along with the click.
     */
    private void enableLockScreenSetting(TextView textView) {
        boolean status = LockScreenManager.isLockscreenSwitchOn();
        DigestTracker.getInstance().reportLockscreenSwitchClick(status, true, "setting_interface", activity.getClass().getName(), System.currentTimeMillis());
        LockScreenManager.setLockscreenSwitch(true);
        ToastUtil.show(textView.getContext(), textView.getContext().getString(com.daltedex.veeu.sdk.R.string.turn_on_successfully));
        // After turning the feature on, the service re-sorts its tasks and the adapter takes over
        // its list, so the finished hint task moves to its new place.
        TaskManagerService.getInstance().resortTasks();
        if (TaskManagerService.getInstance().getTaskList() != null) {
            tasks = TaskManagerService.getInstance().getTaskList().getTasks();
            if (tasks != null) {
                BaseTaskBean remove = null;
                // Drops daily_first_pick_01 from the new list unless FeatureSwitch says it should
                // be shown; the loop stops at the first match either way.
                for (BaseTaskBean bean : tasks) {
                    if ("daily_first_pick_01".equals(bean.getTask_name())) {
                        if (FeatureSwitch.getShouldShowPickTask()) {
                            break;
                        }
                        remove = bean;
                        break;
                    }
                }
                if (remove != null) {
                    tasks.remove(remove);
                }
            }
            // Runs only when the service has a task list; if getTaskList() is null the adapter
            // keeps its old list and does not refresh.
            notifyDataSetChanged();
        }
    }

    /**
     * Works like enableLockScreenSetting, but turns on the video-ball setting and schedules a
     * receipt notification instead of the lock-screen switch; the re-sort and pick-task filtering
     * are the same.
     */
    private void enableNotificationSetting(TextView textView) {
        VideoBallSettings.setEnabled(true);
        GameCenterManager.getInstance().scheduleReceiptNotification(activity);
        ToastUtil.show(textView.getContext(), textView.getContext().getString(com.daltedex.veeu.sdk.R.string.turn_on_successfully));
        TaskManagerService.getInstance().resortTasks();
        if (TaskManagerService.getInstance().getTaskList() != null) {
            tasks = TaskManagerService.getInstance().getTaskList().getTasks();
            if (tasks != null) {
                BaseTaskBean remove = null;
                for (BaseTaskBean bean : tasks) {
                    if ("daily_first_pick_01".equals(bean.getTask_name())) {
                        if (FeatureSwitch.getShouldShowPickTask()) {
                            break;
                        }
                        remove = bean;
                        break;
                    }
                }
                if (remove != null) {
                    tasks.remove(remove);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the check-in rule page in a web view and appends the stored access token as a query
     * parameter.
     */
    private void openCheckInRule() {
        VeeuIntentMaker.openWebView(activity, null, VeeuConstant.CHECKIN_RULE_URL + "?access_token=" + PreferenceStore.getInstance().getAccessToken(), "check_in_rule_task");
    }

    private void openRewardRules() {
        VeeuIntentMaker.openCheckinRule();
    }

    /**
     * The checks run in order: not logged in opens login, no network shows a toast, and a device
     * reporting a navigation bar gets a toast; only when all pass is the check-in request sent.
     */
    void commitCheckIn() {
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLogin(activity, 0);
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show(activity, activity.getString(R.string.no_internet_connection));
        } else if (DeviceUtil.hasNavigationBar(activity)) {
            ToastUtil.show(activity, "You are an emulator!");
        } else {
            // The failure text is read now, while the activity is attached, so both callbacks can
            // show it without looking up resources later.
            final String failedText = activity.getString(com.daltedex.veeu.sdk.R.string.check_in_failed);
            VeeuApiService.commitCheckinTask("vip_checkin_01", new Callback<TaskFeedbackBean>() {
                @Override
                public void onResponse(Call<TaskFeedbackBean> call, Response<TaskFeedbackBean> response) {
                    Logger.debug("TaskAdapter", "onResponse " + response.isSuccessful());
                    // The response is dropped if the fragment has lost its activity in the
                    // meantime, so nothing is shown on a detached screen.
                    if (!isActivityAlive()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        TaskFeedbackBean taskFeedback = response.body();
                        String taskName = taskFeedback.getTask().getDisplay_name();
                        String taskIdentifier = taskFeedback.getTask().getTask_name();
                        int rewardPoint = taskFeedback.getTask().getReward_point();
                        // On success the reward dialog is shown first, then the service's count
                        // for the check-in task is cleared, the returned task is merged into the
                        // service and the rows are refreshed.
                        TaskManagerService.getInstance().showRewardDialog(activity, taskIdentifier, taskName, rewardPoint);
                        TaskManagerService.getInstance().clearTaskCount("vip_checkin_01");
                        TaskManagerService.getInstance().updateTask(taskFeedback);
                        notifyDataSetChanged();
                        // Broadcasts the user's new point total from the response so other screens
                        // can update their balance.
                        VeeuIntentMaker.broadcastReward(taskFeedback.getPoint().getCurrent_point());
                        MonitorAssist.logRewardTask("vip_checkin_01", "success", System.currentTimeMillis());
                    } else {
                        Log.d(logTag, "error code:" + response.code());
                        ToastUtil.show(activity, failedText);
                        // Reading the error body can throw IOException; that exception is reported
                        // and the failure log entry is skipped.
                        try {
                            MonitorAssist.logRewardTask("vip_checkin_01",
                                    "failure; HTTP status code : " + response.code() + " reason : " + response.errorBody().string(), System.currentTimeMillis());
                        } catch (IOException e) {
                            ErrorReporter.report(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TaskFeedbackBean> call, Throwable t) {
                    Logger.debug(logTag, "onFailure " + t.toString());
                    if (!isActivityAlive()) {
                        return;
                    }
                    ToastUtil.show(activity, failedText);
                }
            });
            // The click events are tracked as soon as the request is queued, whatever its result.
            MonitorAssist.trackEvent("check_in_click");

            MonitorAssist.logFacebookEvent("check_in_click");
        }
    }

    /**
     * For the login tasks there is nothing to do once the user is logged in, so only the
     * logged-out case acts.
     */
    private void promptLogin() {
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLogin(activity, 1006);
        }
    }

    private void openLuckyWheel() {
        activity.startActivity(new Intent(activity, LuckyWheelActivity.class));
    }

    /**
     * Shared by most action codes in gotoTask: a logged-out user gets the login screen, otherwise
     * it opens the same home sub-tab as openTaskTab.
     */
    private void openVideoTab() {
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLogin(activity, 1006);
        } else {
            ((VeeuScreenActivity) activity).navigateToMultiTabSub(VeeuConstant.sTabHome, 0);
        }
    }

    /**
     * Goes to the same place as openVideoTab but also records the share-posts click events, which
     * only fire when logged in.
     */
    private void openSharePosts() {
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLogin(activity, 1006);
        } else {
            ((VeeuScreenActivity) activity).navigateToMultiTabSub(VeeuConstant.sTabHome, 0);
            MonitorAssist.trackEvent("share_posts_click");
            MonitorAssist.logFacebookEvent("share_posts_click");
        }
    }

    private void openUploadPage() {
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLogin(activity, 1006);
        } else {
            VeeuIntentMaker.openSelectVideo(activity);
        }
    }

    /**
     * The invite screen is opened with an "invite_task" source label, and the click events are
     * tracked only when the user is logged in.
     */
    private void openInvitePage() {
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLogin(activity, 1006);
        } else {
            VeeuIntentMaker.openInviteFriends(activity, "invite_task");
            MonitorAssist.trackEvent("invite_friends_click");
            MonitorAssist.logFacebookEvent("invite_friends_click");
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the incentive dialog ends the ad started by showRewardedAd, using the same ad
        // id.
        finishRewardedAd();
    }

    @Override
    public void onDialogRetry() {
        // Retry starts a new ad without the original button, so a reward earned this way reaches
        // claimTaskReward with a null TextView, which it allows for.
        showRewardedAd(null);
    }

    @Override
    public void onDialogBackPressed() {
        // Back-press is passed on only if the dialog has already been created.
        if (null != incentiveDialog) {
            incentiveDialog.onBackPressed();
        }
    }

    /**
     * Sends a claim for the named task through the service; both outcomes log the result and make
     * the button clickable again if the fragment is still attached, undoing the
     * setClickable(false) in gotoTask.
     */
    private void claimTaskReward(final TextView textView, final String taskName) {
        taskManager.commitTaskWithCallback(activity, taskName, new TaskManagerService.CommitCallback() {

            @Override
            public void onSuccess(TaskFeedbackBean taskFeedback) {
                MonitorAssist.logRewardTask(taskName, "success", System.currentTimeMillis());

                if (isActivityAlive()) {
                    if (textView != null) {
                        textView.setClickable(true);
                    }
                    // The dialog uses the display name and points from the server's response, not
                    // the values in the local list.
                    taskManager.showRewardDialog(activity, taskName, taskFeedback.getTask().getDisplay_name(), taskFeedback.getTask().getReward_point());
                }
                // The watch-video manager is told about its reward even when the fragment is gone,
                // since this runs outside the isActivityAlive check.
                if (taskName.equals("watch_video_02")) {
                    WatchVideoManager.getInstance().claimReward(taskName);
                }
            }

            @Override
            public void onFailure(int status, String reason) {
                MonitorAssist.logRewardTask(taskName, "failure:" + "status code : " + status + " reason : " + reason, System.currentTimeMillis());

                if (isActivityAlive()) {
                    if (textView != null) {
                        textView.setClickable(true);
                    }
                }
            }
        }, true);
    }

    /**
     * Logged-out users get the login screen instead of an ad; otherwise the dialog is shown in its
     * loading state before the ad is requested.
     */
    private void showRewardedAd(final TextView textView) {
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLogin(activity, 1006);
        } else {
            if (null == incentiveDialog) {
                incentiveDialog = new IncentiveDialog(activity);
                incentiveDialog.setListener(this);
            }

            incentiveDialog.showLoading();

            AdFetchManager.showIncentiveAd(2844, "task", VeeuApplication.getUuid("page_id_key_task"), activity, new AdFetchManager.IIncentiveAdCallback() {
                @Override
                public void onSuccess() {
                    // The ad loaded and is playing, so the loading dialog is closed.
                    incentiveDialog.dismiss();
                }

                @Override
                public void onFailed() {
                    // The dialog switches to its failed state; from there retry or cancel come
                    // back through onDialogRetry or onDialogCancel.
                    incentiveDialog.showFailed();
                }

                @Override
                public void onReward() {
                    // Earning the ad reward claims watch_ad_01 straight away, without another tap
                    // on the state button.
                    claimTaskReward(textView, "watch_ad_01");
                }

                @Override
                public void onDismiss() {
                }
            });

            MonitorAssist.trackEvent("watch_ad_click");
            MonitorAssist.logFacebookEvent("watch_ad_click");
        }
    }

    /**
     * Uses the same ad id as showRewardedAd so the matching incentive ad is ended.
     */
    private void finishRewardedAd() {
        AdFetchManager.finishIncentiveAd(2844);
    }


    /**
     * Base holder for the shared row views; the fields are filled by ButterKnife.bind in the
     * subclass constructor and stay null until then.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.task_name)
        TextView name;
        @BindView(R.id.task_per_value)
        TextView reward;
        @BindView(R.id.task_description)
        TextView description;
        @BindView(R.id.veeu_task_get_flag)
        TextView flag;
        @BindView(R.id.task_multiplier)
        TextView multiplier;
        @BindView(R.id.task_hot)
        ImageView hot;
        @BindView(R.id.line1)
        View line;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Called at the end of bindTaskItem so a subclass can set up any views the base class
         * leaves alone.
         */
        abstract void bind(BaseTaskBean task);
    }

    /**
     * The only holder this adapter creates; it adds the expand arrow and the state button that
     * drives task actions.
     */
    public class ButtonViewHolder extends ViewHolder {
        @BindView(R.id.task_arrow)
        ImageView arrow;
        @BindView(R.id.task_state)
        TextView stateBtn;

        public ButtonViewHolder(View view) {
            super(view);
            // Must run in this constructor; without it every @BindView field, including the base
            // class's, stays null and the first bind fails.
            ButterKnife.bind(this, view);
        }

        @OnClick
        void foldDescription(View view) {
            // Toggles the description between VISIBLE and GONE; any other visibility, such as
            // INVISIBLE, is left unchanged and the arrow does not move.
            int visibility = description.getVisibility();
            if (View.VISIBLE == visibility) {
                description.setVisibility(View.GONE);

                // Turns the arrow back from 180 to 0 degrees around its own center over 200 ms;
                // setFillAfter keeps the final angle after the animation ends.
                RotateAnimation rotateAnimation = new RotateAnimation(180, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setDuration(200);
                arrow.startAnimation(rotateAnimation);

            } else if (View.GONE == visibility) {
                description.setVisibility(View.VISIBLE);

                // The opposite turn, 0 to 180 degrees, marks the description as expanded.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setDuration(200);
                arrow.startAnimation(rotateAnimation);
            }
        }

        @OnClick
        void gotoTask(final TextView textView) {
            // getAdapterPosition can be negative while the layout is changing, and the list may
            // have shrunk since binding, so both cases are ignored with a warning.
            int pos = getAdapterPosition();
            if (pos < 0 || pos >= tasks.size()) {
                Logger.warn(logTag, "pos " + pos + " >= " + tasks.size());
                return;
            }

            final BaseTaskBean task = tasks.get(pos);
            String taskName = task.getTask_name();

            // Only the milestone task passes milestoneValue into the state lookup, matching how
            // the row was bound.
            Integer template = null;
            if ("vip_milestone_01".equals(task.getTask_name())) {
                template = milestoneValue;
            }

            TaskManagerService.TaskState taskStatus = taskManager.getTaskState(task, template);

            // A null task name would break the string switches below, so the click is ignored.
            if (taskName == null) {
                Logger.warn(logTag, "task null");
                return;
            }

            // The tag records the task and its current state and is passed to MonitorAssist at the
            // end of this method.
            stateBtn.setTag(String.format("task_button?task_name=%s&current_status=%s", task.getTask_name(), taskStatus.toString()));


            EventLog.RewardsData rewardsData = new EventLog.RewardsData();
            rewardsData.task_name = task.getTask_name();
            rewardsData.earned_coins = task.getReward_point();

            // clicked task...
            switch (taskStatus) {
                case STATE_GO:
                    VeeuApplicationTracker.getIns().goToDoTask(rewardsData, ActivityUtils.getActivity(textView).getClass().getName(), System.currentTimeMillis());

                    // map the server task name to a local action code
                    int taskType = -1;
                    switch (taskName) {
                        case "rookie_pick_01":
                            taskType = 0;
                            break;

                        case "vip_checkin_01":
                            taskType = 1;
                            break;

                        case "login_account_01":
                            taskType = 2;
                            break;

                        case "rookie_login_01":
                            taskType = 3;
                            break;

                        case "upload_video_01":
                            taskType = 4;
                            break;

                        case "vip_reward_01":
                            taskType = 5;
                            break;

                        case "rookie_level_up_01":
                            taskType = 6;
                            break;

                        case "rookie_comment_video_01":
                            taskType = 7;
                            break;

                        case "rookie_like_video_01":
                            taskType = 8;
                            break;

                        case "rookie_share_video_01":
                            taskType = 9;
                            break;

                        case "rookie_follow_01":
                            taskType = 10;
                            break;

                        case "vip_milestone_01":
                            taskType = 11;
                            break;

                        case "vip_server_milestone_01":
                            taskType = 12;
                            break;

                        case "daily_first_pick_01":
                            taskType = 13;
                            break;

                        case "watch_video_02":
                            taskType = 14;
                            break;

                        case "best_comment_01":
                            taskType = 15;
                            break;

                        case "vip_upgrade_hint_01":
                            taskType = 16;
                            break;

                        case "share_video_03":
                            taskType = 17;
                            break;

                        case "share_divide_coin_01":
                            taskType = 18;
                            break;

                        case "invite_friend_01":
                            taskType = 19;
                            break;

                        case "invite_friends_01":
                            taskType = 20;
                            break;

                        case "invite_friend_hint_01":
                            taskType = 21;
                            break;

                        case "watch_ad_01":
                            taskType = 22;
                            break;

                        case "big_wheel_milestone_01":
                            taskType = 23;
                            break;

                        case "click_lock_screen_hint_01":
                            taskType = 24;
                            break;

                        case "click_push_notification_hint_01":
                            taskType = 25;
                            break;

                        case "cumulative_checkin_hint_01":
                            taskType = 26;
                            break;

                        case "daily_upload_first_video_01":
                            taskType = 27;
                            break;

                        case "continuous_checkin_hint_01":
                            taskType = 28;
                            break;

                        default:
                            break;
                    }

                    // Several codes share a handler: 2 and 3 go to login, 5 to 16 open the video
                    // tab, 17 and 18 the share page, 19 to 21 the invite page, and both 4 and 27
                    // open the upload page.
                    switch (taskType) {
                        case 0:
                            openTaskTab();
                            break;

                        case 1:
                            commitCheckIn();
                            break;

                        case 2:
                        case 3:
                            promptLogin();
                            break;

                        case 4:
                            openUploadPage();
                            break;

                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                            openVideoTab();
                            break;

                        case 17:
                        case 18:
                            openSharePosts();
                            break;

                        case 19:
                        case 20:
                        case 21:
                            openInvitePage();
                            break;

                        case 22:
                            showRewardedAd(textView);
                            break;

                        case 23:
                            openLuckyWheel();
                            break;

                        case 24:
                            enableLockScreenSetting(textView);
                            break;

                        case 25:
                            enableNotificationSetting(textView);
                            break;

                        case 26:
                            openCheckInRule();
                            break;

                        case 27:
                            openUploadPage();
                            break;

                        case 28:
                            openRewardRules();
                            break;

                        default:
                            Logger.warn(logTag, "Click doesn't work ? Server task name : " + taskName + "   ,local task name :{ login_account_01, upload_video_01, share_video_03, invite_friend_01, watch_ad_01,  }(Current version : 2.21.02210)");
                            break;
                    }

                    break;

                // The button is disabled before the claim is sent so a second tap cannot send
                // another claim; claimTaskReward makes it clickable again when the server replies.
                case STATE_GET:
                    textView.setClickable(false);
                    VeeuApplicationTracker.getIns().getTaskRewards(rewardsData, ActivityUtils.getActivity(textView).getClass().getName(), System.currentTimeMillis());

                    // Only the share and watch-ad tasks record extra "get" events; every claimable
                    // task is claimed the same way.
                    switch (taskName) {
                        case "share_video_03":
                            MonitorAssist.trackEvent("share_posts_get");
                            MonitorAssist.logFacebookEvent("share_posts_get");
                            break;

                        case "watch_ad_01":
                            MonitorAssist.trackEvent("watch_ad_get");
                            MonitorAssist.logFacebookEvent("watch_ad_get");
                            break;

                        default:
                            break;
                    }
                    claimTaskReward(textView, taskName);
                    break;

                // Finished tasks do nothing on click, but the tag is still logged below.
                case STATE_FINISH:
                    break;
            }
            // Runs for every state, including the early return cases' absence: it is reached only
            // after the position and name checks pass.
            MonitorAssist.onActivityCreate(ActivityUtils.getActivity(stateBtn), stateBtn.getTag(), System.currentTimeMillis());
        }

        @SuppressLint("NewApi")
        @Override
        void bind(BaseTaskBean task) {
            updateStateButton(task);
        }


        /**
         * Sets the button's text, colour, background and clickability from the task's current
         * state, as computed by the service.
         */
        private void updateStateButton(BaseTaskBean task) {

            // Adds one to the shown count when the task is not complete but the service reports
            // its limit reached; with 2 of 3 done that case shows "3/3".
            int remainCount = !task.isComplete() && taskManager.isTaskLimitReached(task.getTask_name()) ? 1 : 0;

            int current_count = task.getCompleted_count();
            int max_count = task.getUpper_limit_count();

            Logger.debug(logTag, " #####remain task : " + task.getTask_name() + " complete : " + current_count + " remain : " + remainCount);


            // MessageFormat is used for the count text, for example "2/3" with 2 completed and a
            // limit of 3.
            String stateCountText = MessageFormat.format("{0}/{1}", current_count + remainCount, max_count);
            Logger.debug(logTag, "    ###### " + task.getTask_name() + "  " + stateCountText);


            Integer template = null;
            if ("vip_milestone_01".equals(task.getTask_name())) {
                template = milestoneValue;
            }

            TaskManagerService.TaskState taskStatus = taskManager.getTaskState(task, template);
            switch (taskStatus) {
                // A startable task shows "turn on" for the two settings hints, a plain "go" for
                // infinite, new-user, milestone or big-wheel tasks, and the progress count for
                // everything else.
                case STATE_GO:
                    stateBtn.setClickable(true);
                    if ("click_lock_screen_hint_01".equals(task.getTask_name()) || "click_push_notification_hint_01".equals(task.getTask_name())) {
                        stateBtn.setText(com.daltedex.veeu.sdk.R.string.task_turn_on);
                    } else if (task.isInfinite() || "new_user".equals(task.getCategory())
                            || "vip_milestone_01".equals(task.getTask_name()) || "vip_server_milestone_01".equals(task.getTask_name())
                            || "big_wheel_milestone".equals(task.getTask_type())) {
                        stateBtn.setText(com.daltedex.veeu.sdk.R.string.task_go);
                    } else {
                        stateBtn.setText(stateCountText);
                    }
                    stateBtn.setTextColor(activity.getResources().getColor(com.daltedex.veeu.login.R.color.veeu_white));
                    stateBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.task_go_bg));
                    break;

                case STATE_GET:
                    stateBtn.setClickable(true);
                    stateBtn.setText(com.daltedex.veeu.sdk.R.string.task_get);
                    stateBtn.setTextColor(activity.getResources().getColor(com.daltedex.veeu.login.R.color.veeu_white));
                    stateBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.task_get_bg));
                    break;

                // Finished tasks disable the button; the settings hints say "turned on" instead of
                // the generic finished text.
                case STATE_FINISH:
                    if ("click_lock_screen_hint_01".equals(task.getTask_name()) || "click_push_notification_hint_01".equals(task.getTask_name())) {
                        stateBtn.setText(com.daltedex.veeu.sdk.R.string.task_turned_on);
                    } else {
                        stateBtn.setText(com.daltedex.veeu.sdk.R.string.task_finish);
                    }
                    stateBtn.setClickable(false);
                    stateBtn.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_task_complete));
                    stateBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.task_go_completed));
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ButtonViewHolder instances.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTaskViewHolder(parent, viewType);
    }
}
