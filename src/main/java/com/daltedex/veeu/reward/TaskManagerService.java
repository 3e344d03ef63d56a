/*
 * Keeps the daily reward task list fetched from the server, orders it for display, decides each
 * task's button state and commits completed tasks back to the server. A singleton holds the cached
 * taskList: loadDailyTasks fills it, and commitTaskWithCallback and updateTask patch it in place
 * by index. Most lookups return empty or null until that load has succeeded. Per-task local
 * progress lives in dailyResetTask through the TaskCounter inner class, which getTaskState reads.
 * The stored invite code is sent once, and sent again on later calls only after a failed send.
 */
package com.daltedex.veeu.reward;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.daltedex.veeu.main.dialog.bean.RewardSuccessDialogBean;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.BaseTaskBean;
import com.daltedex.veeu.network.bean.HotInviteFriendTaskBean;
import com.daltedex.veeu.network.bean.InviteInfo;
import com.daltedex.veeu.network.bean.TaskFeedbackBean;
import com.daltedex.veeu.network.bean.TaskListBean;
import com.daltedex.veeu.network.bean.WatchVideoVipRewardTaskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DialogManager;
import unnamed.KeyValueStore;
import unnamed.SharedPreferenceStore;
import unnamed.RewardListener;
import unnamed.VeeuIntentMaker;
import unnamed.WatchVideoManager;
import unnamed.PreferenceStore;
import unnamed.DateUtil;
import unnamed.DeviceUtil;
import unnamed.FeatureSwitch;
import unnamed.MonitorAssist;
import unnamed.Logger;
import unnamed.ToastUtils;

public class TaskManagerService {

    private String logTag = TaskManagerService.class.getSimpleName();

    private TaskListBean taskList;

    private ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * The store is given a callback that clears every key named in clearRewardStates and calls
     * resetReward on each WatchVideoManager listener, so local reward state and listener state are
     * reset together.
     */
    private KeyValueStore dailyResetTask = new SharedPreferenceStore(() -> {
        Logger.debug(logTag, "    ### Take the initiative to clear all reward states at get & put moment if date changed.");
        clearRewardStates();

        List<RewardListener> tasks = WatchVideoManager.getInstance().getListeners();
        if (tasks != null) {
            for (RewardListener task : tasks) {
                task.resetReward();
            }
        }
    });

    /**
     * Private, so the InstanceHolder instance returned by getInstance is the only one.
     */
    private TaskManagerService() {

    }

    public TaskListBean getTaskList() {
        return taskList;
    }

    public void checkDiscardedTasks() {
        Logger.debug(logTag, "checkDiscardedTaskRewardRecord today:" + DateUtil.formatSlashDate() + "   " + dailyResetTask.getValue("01234567890_date", "0"));
        // The result is discarded; only the read itself on dailyResetTask matters here.
        dailyResetTask.getValue("01234567890_date", "0");
    }

    public void clearRewardStates() {
        // Each task-name key holds the date of that task's last local increment, and its
        // veeu_task_count_ partner holds the count, as TaskCounter writes them. Removing both keys
        // of a pair makes that task's counter start again from zero.
        dailyResetTask.removeValue("login_account_01");
        dailyResetTask.removeValue("veeu_task_count_login_account_01");

        dailyResetTask.removeValue("rookie_login_01");
        dailyResetTask.removeValue("veeu_task_count_rookie_login_01");

        dailyResetTask.removeValue("veeu_played_time");
        dailyResetTask.removeValue("veeu_task_count_veeu_played_time");

        dailyResetTask.removeValue("watch_video_02");
        dailyResetTask.removeValue("veeu_task_count_watch_video_02");

        dailyResetTask.removeValue("share_video_03");
        dailyResetTask.removeValue("veeu_task_count_share_video_03");

        dailyResetTask.removeValue("upload_video_01");
        dailyResetTask.removeValue("veeu_task_count_upload_video_01");

        dailyResetTask.removeValue("invite_friend_01");
        dailyResetTask.removeValue("veeu_task_count_invite_friend_01");

        dailyResetTask.removeValue("watch_ad_01");
        dailyResetTask.removeValue("veeu_task_count_watch_ad_01");

        dailyResetTask.removeValue("RandomWatchVideoVipTimes");
        dailyResetTask.removeValue("REWARD_TIMES_FOR_TODAY");

        dailyResetTask.removeValue("PREF_NAME_TASK_VIP_MILESTONE_TASK");
    }

    public static TaskManagerService getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isTaskLimitReached(String task_name) {
        // A fresh TaskCounter reads the count from the store at call time. With a limit of 1, any
        // stored count of 1 or more counts as reached.
        return new TaskCounter(task_name).isLimitReached();
    }

    public void increaseTaskCount(String task_name)
    {
        // A null or empty name is ignored, and a counter already at its limit is left unchanged.
        if (!TextUtils.isEmpty(task_name)) {
            Logger.debug(logTag, "increase task " + task_name);
            new TaskCounter(task_name).increment();
        }
    }

    public void clearTaskCount(String task_name) {
        // Only tasks present in the loaded list are cleared, so nothing is cleared before
        // loadDailyTasks has succeeded.
        if (!TextUtils.isEmpty(task_name) && findTaskByName(task_name) != null) {
            Logger.debug(logTag, "clear task " + task_name);
            new TaskCounter(task_name).clear();
        }
    }

    /**
     * Random factor for the watch video VIP milestone trigger; generated once and stored.
     */
    public double getRandomWatchVideoVipTimes() {
        // -1 marks "not generated yet". Math.random returns values in [0, 1), so once a value is
        // stored it is reused until the key is removed.
        float random_times = PreferenceStore.getInstance().getFloat("RandomWatchVideoVipTimes", -1.f);
        double random;
        if (random_times < 0) {
            random = Math.random();
            PreferenceStore.getInstance().putFloat("RandomWatchVideoVipTimes", (float) random);
        } else {
            random = random_times;
        }
        return random;
    }

    public int getRewardTimesForToday() {
        return PreferenceStore.getInstance().getInt("REWARD_TIMES_FOR_TODAY");
    }

    public TaskState getTaskState(BaseTaskBean task, Object vip_reward_count) {
        // GO is the default and the result for a null or unnamed task, and a completed task is
        // FINISH. The VIP milestone task is GET once vip_reward_count reaches
        // vip_reward_limit_count, otherwise GO. The server milestone task is FINISH when its
        // preference flag is set. Other login, rookie-login and VIP check-in tasks are GET. Any
        // remaining task is GET only when its counter was last bumped today and has hit its limit.
        TaskState state = TaskState.STATE_GO;
        if (task == null || TextUtils.isEmpty(task.getTask_name())) {
            Logger.error(logTag, "get state error: -> GO");
            return state;

        }
        if (task.isComplete()) {
            state = TaskState.STATE_FINISH;
        } else if ("vip_milestone_01".equals(task.getTask_name())) {
            try {
                WatchVideoVipRewardTaskBean copy = (WatchVideoVipRewardTaskBean) task;
                int[] interval = copy.getExtra().getComplete_limit_count_interval();
                if (interval != null) {
                    // Example: interval [2, 10] with a stored random of 0.5 gives 2 + 0.5 × 8 = 6.
                    // The trigger and today's reward count are only logged and do not change the
                    // state.
                    int trigger = (int) (interval[0] + getRandomWatchVideoVipTimes() * (interval[1] - interval[0]));
                    int already = getRewardTimesForToday();
                    Logger.debug(logTag, "############# Interval : [" + interval[0] + "," + interval[1] + "], generated trigger : " + trigger + " ,already : " + already);
                }
                Logger.debug(logTag, "############## VIP Milestone reward task : today point : " + vip_reward_count + ", vip reward limit : " + copy.getExtra().getVip_reward_limit_count());
                if (null == vip_reward_count) {
                    state = TaskState.STATE_GO;
                } else {
                    // Casting the Object to int unboxes an Integer. Any other type throws
                    // ClassCastException, which the catch below turns into GO.
                    int today_point = (int) vip_reward_count;
                    state = (today_point >= copy.getExtra().getVip_reward_limit_count()) ? TaskState.STATE_GET : TaskState.STATE_GO;
                }
            } catch (Exception e) {
                Logger.error(logTag, "Parsing vip_reward_01 fail : " + e.getMessage());
                state = TaskState.STATE_GO;
            }
        } else if ("vip_server_milestone_01".equals(task.getTask_name())
                && PreferenceStore.getInstance().getBoolean("PREF_NAME_TASK_VIP_MILESTONE_TASK", false)) {
            state = TaskState.STATE_FINISH;
        } else {
            TaskCounter counter = new TaskCounter(task.getTask_name());
            String lastDate = counter.getStoredState();
            if ("login".equals(task.getTask_type()) || "rookie_login".equals(task.getTask_type()))
            {
                state = TaskState.STATE_GET;
            }
            else if (isVipCheckin(task))
            {
                state = TaskState.STATE_GET;
            }
            else
            {
                // Checking lastDate against today keeps a count left over from an earlier day from
                // showing GET.
                if (DateUtil.formatSlashDate().equals(lastDate) && counter.isLimitReached()) {
                    state = TaskState.STATE_GET;
                }
            }
        }

        return state;
    }

    private static boolean isVipCheckin(BaseTaskBean task)
    {
        if (task == null)
        {
            return false;
        }
        return "vip_checkin_01".equals(task.getTask_name());
    }

    public void loadDailyTasks(TaskListCallback callBack)
    {
        VeeuApiService.getDailyTaskList(new Callback<TaskListBean>()
        {
            @Override
            public void onResponse(Call<TaskListBean> call, Response<TaskListBean> response)
            {
                // On a successful HTTP response the body replaces taskList before validation, so a
                // null body leaves the cache null and reports failure. A valid list is sorted in
                // place before onSuccess receives it. Every failure path calls onFailure with no
                // detail, and callBack may be null.
                if (response.isSuccessful())
                {
                    taskList = response.body();
                    if (!isValidTaskList(taskList))
                    {
                        Logger.error(logTag, "Server response invalid data !");
                        if (callBack != null)
                        {
                            callBack.onFailure();
                        }
                        return;
                    }
                    sortTasks(taskList.getTasks());
                    if (callBack != null)
                    {
                        callBack.onSuccess(taskList);
                    }
                }
                else if (callBack != null)
                {
                    callBack.onFailure();
                }
            }

            @Override
            public void onFailure(Call<TaskListBean> call, Throwable t)
            {
                Logger.debug(logTag, "fail:" + t.toString());
                if (callBack != null)
                {
                    callBack.onFailure();
                }
            }
        });
    }

    private void sortTasks(ArrayList<BaseTaskBean> list) {
        if (list != null && list.size() != 0) {
            // Resulting order: unfinished priority tasks, then other unfinished tasks, then
            // finished non-login tasks, then finished login tasks. Collections.sort is stable, so
            // tasks that compare equal keep the server's order. Example: [finished login, finished
            // share, open watch, open push hint] sorts to [open push hint, open watch, finished
            // share, finished login].
            Collections.sort(list, (BaseTaskBean o1, BaseTaskBean o2) -> {
                boolean firstIsPriority = isPriorityTask(o1);
                boolean secondIsPriority = isPriorityTask(o2);
                if (firstIsPriority != secondIsPriority)
                {
                    return firstIsPriority ? -1 : 1;
                }
                if (firstIsPriority)
                {
                    return 0;
                }
                if (o1.isComplete() && isLoginTask(o1))
                {
                    return o2.isComplete() && isLoginTask(o2) ? 0 : 1;
                }
                if (o2.isComplete() && isLoginTask(o2))
                {
                    return -1;
                }
                if (o1.isComplete() && !o2.isComplete())
                {
                    return 1;
                }
                if (!o1.isComplete() && o2.isComplete())
                {
                    return -1;
                }
                return 0;
            });
        }
    }

    private boolean isPriorityTask(BaseTaskBean t) {
        // Only unfinished tasks count as priority, so a finished hint or invite task falls into
        // the normal ordering.
        return !t.isComplete() && ("click_push_notification_hint_01".equals(t.getTask_name())
                || "click_lock_screen_hint_01".equals(t.getTask_name()) || isThailandInviteTask(t));
    }

    public boolean isLoginTask(BaseTaskBean task) {
        return "login".equals(task.getTask_type()) ||
                "rookie_login".equals(task.getTask_type());
    }

    public boolean isThailandInviteTask(BaseTaskBean task) {
        // Expects getExtra to be non-null for any HotInviteFriendTaskBean.
        if (task instanceof HotInviteFriendTaskBean && "thailand_180913".equals(((HotInviteFriendTaskBean) task).getExtra().getActivity())) {
            return true;
        }
        return false;
    }

    public boolean isNotThailandInviteTask(BaseTaskBean task) {
        if (task instanceof HotInviteFriendTaskBean) {
            return "thailand_180913".equals(((HotInviteFriendTaskBean) task).getExtra().getActivity());
        }
        return true;
    }


    public BaseTaskBean findTaskByName(String task_name) {
        // Throws NullPointerException for a null name. Returns the first match, or null when no
        // list is loaded or no name matches.
        Objects.requireNonNull(task_name);

        if (null != taskList && null != taskList.getTasks()) {
            for (BaseTaskBean eachTask : taskList.getTasks()) {
                if (task_name.equals(eachTask.getTask_name())) {
                    return eachTask;
                }
            }
        }
        return null;
    }

    public ArrayList<BaseTaskBean> getTasksByType(String task_type) {
        Objects.requireNonNull(task_type);

        // Always returns a new list, empty when no task list is loaded; the task objects in it are
        // the same ones held in the cache.
        ArrayList<BaseTaskBean> filteredTasks = new ArrayList<BaseTaskBean>();
        if (null != taskList && null != taskList.getTasks()) {
            for (BaseTaskBean eachTask : taskList.getTasks()) {
                if (task_type.equals(eachTask.getTask_type())) {
                    filteredTasks.add(eachTask);
                }
            }
        }
        return filteredTasks;
    }

    public void updateTask(final TaskFeedbackBean feedback) {
        // Unlike the commit path, this needs taskList and its tasks to be non-null. The match
        // relies on BaseTaskBean's equals. An unmatched task is not added, but the list is
        // re-sorted either way.
        int idx = taskList.getTasks().indexOf(feedback.getTask());
        if (idx >= 0) {
            Logger.debug(logTag, "\n update " + idx + "  " + feedback.getTask().getTask_name());
            taskList.getTasks().set(idx, feedback.getTask());
        }
        sortTasks(taskList.getTasks());
    }

    public void resortTasks() {
        if (null != taskList) {
            sortTasks(taskList.getTasks());
        }
    }

    public void showRewardDialog(Context context, String task_name, String desc, int coins)
    {
        RewardSuccessDialogBean rsd = new RewardSuccessDialogBean(context, 4);
        rsd.displayName = desc;
        rsd.taskName = task_name;
        rsd.coins = coins;

        // Hands the dialog bean to DialogManager's queue instead of building a dialog here.
        DialogManager.getInstance().enqueue(rsd);
    }

    public void commitTask(final Context context, final String taskName)
    {
        // Calls commitTaskWithCallback with toPublic true. On success it logs to MonitorAssist,
        // shows the reward dialog only when the task pays points, and broadcasts
        // INTENT_ACTION_COMMIT_TASK_SUCCESS. On failure it logs and bumps the local counter, so
        // getTaskState can show GET for that task today.
        commitTaskWithCallback(context, taskName, new CommitCallback()
        {

            @Override
            public void onSuccess(TaskFeedbackBean feedback)
            {
                MonitorAssist.logRewardTask(taskName, "success", System.currentTimeMillis());
                if (feedback.getTask().getReward_point() > 0)
                {
                    showRewardDialog(context, taskName, feedback.getTask().getDisplay_name(), feedback.getTask().getReward_point());
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("INTENT_ACTION_COMMIT_TASK_SUCCESS"));
            }

            @Override
            public void onFailure(int code, String message)
            {
                MonitorAssist.logRewardTask(taskName, "failure:status code : " + code + " reason : " + message, System.currentTimeMillis());

                increaseTaskCount(taskName);
            }

        }, true);
    }

    public void commitTaskWithCallback(final Context context, final String taskName, final CommitCallback callBack, final boolean toPublic)
    {
        // When not logged in, nothing is sent and neither callback runs.
        if (!VeeuApiService.isLogIn())
        {
            return;
        }

        // When DeviceUtil.hasNavigationBar reports true, a toast is shown, no request is made and
        // no callback runs.
        if (DeviceUtil.hasNavigationBar(context))
        {
            ToastUtils.showToast(context, "You are an emulator!");
            return;
        }

        VeeuApiService.commitTask(taskName, new Callback<TaskFeedbackBean>()
        {

            @Override
            public void onResponse(Call<TaskFeedbackBean> call, Response<TaskFeedbackBean> response)
            {

                Logger.debug(logTag, "ci task " + taskName + " ok :   " + response.code());
                if (response.isSuccessful())
                {
                    TaskFeedbackBean fb = response.body();
                    Logger.debug(logTag, "feedback :" + fb);
                    if (!isValidFeedback(fb))
                    {
                        Logger.error(logTag, "Server response invalid data !");
                        if (callBack != null)
                        {
                            callBack.onFailure(response.code(), "failed:server returns valid response");
                        }
                    }
                    else
                    {
                        // The cached entry is replaced by the server's copy when found, but the
                        // list is not re-sorted here; resortTasks or updateTask does that.
                        if (taskList != null && taskList.getTasks() != null)
                        {
                            int idx = taskList.getTasks().indexOf(fb.getTask());
                            if (idx >= 0)
                            {
                                Logger.debug(logTag, "\n update task " + idx + "  " + fb.getTask().getTask_name());
                                taskList.getTasks().set(idx, fb.getTask());
                            }
                        }
                        // Broadcasts the new current point total before the caller's onSuccess
                        // runs.
                        VeeuIntentMaker.broadcastReward(fb.getPoint().getCurrent_point());
                        if (callBack != null)
                        {
                            callBack.onSuccess(fb);
                        }

                        // task committed, clear its local count
                        new TaskCounter(taskName).clear();

                        // notification
                        if (toPublic) {
                            notifyTaskSuccess(context);
                        }

                    }
                }
                else
                {
                    Logger.debug(logTag, "error code:" + response.code());
                    if (callBack != null)
                    {
                        callBack.onFailure(response.code(), "failed:");
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskFeedbackBean> call, Throwable t)
            {
                Logger.debug(logTag, "onFailure " + t.toString());
                if (callBack != null)
                {
                    // -1 marks a transport failure rather than an HTTP status.
                    callBack.onFailure(-1, t.toString());
                }
            }
        });
    }

    public void sendInviterCode() {
        // Skips when logged out. Otherwise it also skips when VEEU_WATCH_TIME_EXCEED_3_MINUTES is
        // already set and the last send did not fail, so the code goes out on the first eligible
        // call and again only after a failure. INVITED_CODE_SEND_FAIL records each outcome.
        if (!VeeuApiService.isLogIn()) {
            Logger.info(logTag, "Haven't login, don't send invite code");
        } else if (PreferenceStore.getInstance().getBoolean("VEEU_WATCH_TIME_EXCEED_3_MINUTES", false) && !PreferenceStore.getInstance().getBoolean("INVITED_CODE_SEND_FAIL", false)) {
            Logger.info(logTag, "WATCH_TIME_EXCEED_3_MINUTES is true and INVITED_CODE_SEND_FAIL is false, return");
        } else {
            PreferenceStore.getInstance().putBoolean("VEEU_WATCH_TIME_EXCEED_3_MINUTES", true);
            // With no stored code nothing is sent, yet the flag set just above stays set. A later
            // call then retries only if a failure was recorded earlier.
            if (PreferenceStore.getInstance().getString("INVITED_REFERRER_CODE") != null) {
                Logger.info(logTag, "get invite code, send!!!");
                String code = PreferenceStore.getInstance().getString("INVITED_REFERRER_CODE");
                InviteInfo inviteInfo = new InviteInfo(code);
                VeeuApiService.postMeInviter(inviteInfo, new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            Logger.info(logTag, "postMeInviter success!");
                            PreferenceStore.getInstance().putBoolean("INVITED_CODE_SEND_FAIL", false);
                        } else {
                            Logger.info(logTag, "postMeInviter failed.");
                            PreferenceStore.getInstance().putBoolean("INVITED_CODE_SEND_FAIL", true);
                        }

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logger.info(logTag, "postMeInviter failed.");
                        PreferenceStore.getInstance().putBoolean("INVITED_CODE_SEND_FAIL", true);
                    }
                });
            } else {
                Logger.info(logTag, "no invite code, not send!!!");
            }
        }
    }


    public void notifyTaskSuccess(final Context context)
    {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("INTENT_ACTION_COMMIT_TASK_SUCCESS"));
    }

    private boolean isValidTaskList(TaskListBean taskList2) {
        if (taskList2 == null) {
            return false;
        }
        return true;
    }

    private boolean isValidFeedback(TaskFeedbackBean feedback) {
        // Rejects a missing task or point, and impossible numbers: upper limit below 1, a negative
        // reward or completed count, negative points, or a current point above the cumulative
        // total, for example current 50 with cumulative 40.
        if (feedback == null) {
            return false;
        }
        BaseTaskBean task = feedback.getTask();
        TaskFeedbackBean.Point point = feedback.getPoint();
        if (task == null || point == null) {
            return false;
        }
        if (task.getUpper_limit_count() < 1 || task.getReward_point() < 0 || task.getCompleted_count() < 0) {
            return false;
        }
        if (point.getCurrent_point() < 0 || point.getCumulative_point() < 0 || point.getCurrent_point() > point.getCumulative_point()) {
            return false;
        }
        return true;
    }

    public boolean isWatchIncomeFloatEnabled() {
        // A stored switch wins; FeatureSwitch supplies the value only when nothing is stored under
        // that key.
        return PreferenceStore.getInstance().getBoolean("WATCH_INCOME_FLOAT_SWITCH", FeatureSwitch.getFloatingwindowShow());
    }

    public enum TaskState {
        STATE_GO, STATE_GET, STATE_FINISH
    }

    /**
     * The instance is created when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once.
     */
    static class InstanceHolder {
        private static TaskManagerService instance = new TaskManagerService();
    }

    public interface CommitCallback {
        void onSuccess(TaskFeedbackBean feedback);

        void onFailure(int status_code, String message);
    }

    public interface TaskListCallback {
        void onSuccess(TaskListBean body);

        void onFailure();

    }

    /**
     * Gives one call's view of a task's local progress. The task-name key stores the date of the
     * last increment, and veeu_task_count_ plus the name stores the count, both in dailyResetTask.
     * The count is read once in the constructor, so an instance goes stale if the store changes
     * afterwards.
     */
    class TaskCounter {
        String taskName;
        int count;
        int limit;
        String counterKey;
        KeyValueStore store = dailyResetTask;

        TaskCounter(String task_name) {
            this.taskName = task_name;
            this.counterKey = "veeu_task_count_" + task_name;
            this.count = (int) store.getValue(counterKey, 0);

            // Both branches set the limit to 1, so a single increment reaches it.
            if (TaskManagerService.this.findTaskByName(task_name) == null) {
                limit = 1;
            } else {
                limit = 1;
            }
        }

        String getStoredState() {
            return (String) store.getValue(taskName, "");
        }

        void increment() {
            // With limit 1, the first call stores today's date and a count of 1. Later calls do
            // nothing until clear or clearRewardStates removes the keys.
            if (!isLimitReached()) {
                store.putValue(taskName, DateUtil.formatSlashDate());
                store.putValue(counterKey, ++count);
            }
        }

        void clear() {
            // Removal is skipped when the count read at construction is 0, which also leaves any
            // date key in place.
            if (count > 0) {
                store.removeValue(taskName);
                store.removeValue(counterKey);
            }
        }

        boolean isLimitReached() {
            return count >= limit;
        }
    }
}
