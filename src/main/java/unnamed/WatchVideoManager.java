/*
 * Tracks how long a logged-in user has watched video and fires reward broadcasts when watch
 * thresholds are met. start records a start time and schedules timers. pause cancels those timers
 * and adds the elapsed time to a played total kept in the shared KeyValueStore, so the total
 * survives across sessions. The timing flag makes a second start, or a pause without a start, do
 * nothing but notify listeners. Two totals are kept: one compared against each watch task's
 * complete seconds, and an invite-friend total capped at three minutes.
 */
package unnamed;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.BaseTaskBean;
import com.daltedex.veeu.network.bean.WatchVideoTaskBean;
import com.daltedex.veeu.reward.TaskManagerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Responsible of rewarding tasks.
 */

public class WatchVideoManager implements RewardService {
    private static WatchVideoManager instance;
    private static String TAG = "RewardServiceImpl";
    private static KeyValueStore prefs;
    /**
     * Wall-clock milliseconds at the start of the current timing run. It is static so the store
     * callback in getInstance can reset it.
     */
    private static long startTime;

    private static TaskManagerService taskManager;
    private List<RewardListener> listeners = new ArrayList<RewardListener>();
    /**
     * True between an effective start and its pause, which keeps a second start from resetting
     * startTime.
     */
    private boolean timing;
    private Timer timer;
    private Timer inviteTimer;
    private TimerTask inviteTask;
    private WatchVideoTimerTask task;
    /**
     * In-memory copy of the persisted total in milliseconds, excluding the current run until pause
     * adds it.
     */
    private long playedTime;

    public List<RewardListener> getListeners() {
        return listeners;
    }

    private WatchVideoManager() {
        taskManager = TaskManagerService.getInstance();
    }

    @Override
    public void prepare() {
        // No need currently
    }

    /**
     * Resets the played time and clears the count of the given task.
     *
     * @param taskType type of task to be cleared
     */
    public void claimReward(String taskType) {
        // The timing flag is left unchanged, so while timing, the next pause adds only the time
        // since this reset.
        playedTime = 0L;
        startTime = System.currentTimeMillis();
        prefs.putValue("veeu_played_time", playedTime);

        TaskManagerService.getInstance().clearTaskCount(taskType);
    }

    /**
     * check watch task
     *
     * @param playedTime      time played
     * @param singVideoTaskOn if true, no timer is scheduled for the remaining time
     */
    private void checkWatchThreshold(long playedTime, boolean singVideoTaskOn) {
        List<BaseTaskBean> videoTasks = taskManager.getTasksByType("watch_video");
        for (BaseTaskBean bean : videoTasks) {
            Logger.log(TAG, "==> " + bean.getTask_name() + "  " + bean.getCompleted_count() + "/" + bean.getUpper_limit_count());
            // Only the first incomplete WatchVideoTaskBean with a positive threshold is handled,
            // and the break below skips the rest.
            if (!bean.isComplete() && bean instanceof WatchVideoTaskBean) {
                // For example, complete_seconds 60 gives 60000 ms; with 45000 ms already played,
                // the timer below fires after 15000 ms.
                long threshold = ((WatchVideoTaskBean) bean).getExtra().getComplete_seconds() * 1000;
                if (threshold <= 0) {
                    continue;
                }
                Logger.log(TAG, "threshold : " + threshold + " ,   time : " + playedTime);

                if (playedTime >= threshold) {
                    Logger.log(TAG, "send at once");
                    VeeuIntentMaker.broadcastWatchVideo();
                } else {
                    if (!singVideoTaskOn) {
                        long remainTime = threshold - playedTime;
                        // Any earlier watch timer is cancelled first, so only one scheduled watch
                        // broadcast is pending.
                        stopTimer();

                        Logger.log(TAG, "set remain : " + remainTime);
                        timer = new Timer();
                        task = new WatchVideoTimerTask();
                        timer.schedule(task, remainTime);
                    }
                }
                break;
            }
        }
    }

    public long getPlayedTime() {
        return (long) prefs.getValue("veeu_played_time", 0l);
    }

    private void startInviteTimer() {
        long inviteTime = (long) prefs.getValue("INVITE_FRIEND_WATCH_VIDEO_TIME", -1l);
        // The invite goal is 3 minutes (180000 ms). A value of -1 means no time is stored yet, so
        // the full 180000 ms remains; a stored 120000 leaves 60000.
        if (inviteTime < 3 * 60 * 1000) {
            inviteTimer = new Timer();

            long remainInvite;
            if (inviteTime == -1l) {
                remainInvite = 3 * 60 * 1000;
            } else {
                remainInvite = 3 * 60 * 1000 - inviteTime;
            }
            Logger.log(TAG, "remain invite:" + remainInvite);
            inviteTask = new InviteWatchTimerTask();
            inviteTimer.schedule(inviteTask, remainInvite);
        }
    }

    private void cancelInviteTimer() {
        if (inviteTimer != null) {
            inviteTimer.purge();
            inviteTimer.cancel();
            inviteTimer = null;
            // inviteTask is non-null whenever inviteTimer is, because startInviteTimer sets both
            // together.
            inviteTask.cancel();
            inviteTask = null;
            Logger.log(TAG, "cancel previous invite watch timer");
        }
    }

    @Override
    public void start() {
        if (listeners != null) {
            for (RewardListener listener : listeners) {
                listener.onStart();
            }
        }

        if (!timing && VeeuApiService.isLogIn()) {
            startTime = System.currentTimeMillis();
            // timing is set before the early returns below, so a later pause still adds this run's
            // time and cancels the invite timer even when no watch task was checked.
            timing = true;

            playedTime = getPlayedTime();

            startInviteTimer();

            if(taskManager.getTaskList() == null || taskManager.getTaskList().getTasks() == null || taskManager.getTaskList().getTasks().size() == 0) {
                Logger.log(TAG, "no tasks yet...");
                return;
            }

            if(taskManager.isTaskLimitReached("watch_video_02")) {
                Logger.log(TAG, "in GET state,stop timing");
                return;
            }

            checkWatchThreshold(playedTime, false);

            Logger.log(TAG, "start time : " + playedTime);
        }
    }


    @Override public void pause() {
        if (listeners != null) {
            for (RewardListener listener : listeners) {
                listener.onPause();
            }
        }

        if (timing && VeeuApiService.isLogIn()) {
            cancelInviteTimer();

            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;

                task.cancel();
                task = null;
                Logger.log(TAG, "cancel previous timer");
            }
            timing = false;

            // For example, if the persisted total was 20000 ms and 10000 ms passed since start,
            // 30000 ms is saved.
            playedTime += System.currentTimeMillis() - startTime;
            prefs.putValue("veeu_played_time", playedTime);
            Logger.log(TAG, "pause time : " + playedTime);

            // The invite total grows by the same run only while it is under 3 minutes. Once it
            // reaches 180000 ms it is no longer updated, and startInviteTimer schedules nothing.
            long inviteTime = (long) prefs.getValue("INVITE_FRIEND_WATCH_VIDEO_TIME", -1L);
            long timeToPause = System.currentTimeMillis() - startTime;
            if (inviteTime < 3 * 60 * 1000) {
                prefs.putValue("INVITE_FRIEND_WATCH_VIDEO_TIME", inviteTime + timeToPause);
            }
        }
    }

    public void stopTimer() {
        Logger.log(TAG, "terminate");

        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;

            task.cancel();
            task = null;
            Logger.log(TAG, "cancel previous timer");
        }
    }

    public static WatchVideoManager getInstance() {
        // The class lock is held for the whole check, so the store and the instance are created
        // once even with concurrent callers.
        synchronized (WatchVideoManager.class) {
            if (instance == null) {
                synchronized (WatchVideoManager.class) {
                    // The callback given to the store clears the persisted played time and
                    // restarts startTime. The in-memory playedTime is untouched until the next
                    // start reloads it.
                    prefs = new SharedPreferenceStore(() -> {
                        prefs.removeValue("veeu_played_time");
                        startTime = System.currentTimeMillis();
                    });
                    instance = new WatchVideoManager();
                }
            }
        }
        return instance;
    }

    public static KeyValueStore getPrefs() {
        return prefs;
    }

    public void addListener(RewardListener listener) {
        // There is no duplicate check, so a listener added twice receives each event twice.
        // getListeners returns this same list, not a copy.
        listeners.add(listener);
    }

    @Override public void notifyAutoComplete() {
        if (listeners != null) {
            for (RewardListener listener : listeners) {
                listener.onAutoComplete();
            }
        }
    }

    /**
     * Runs on the Timer's own thread, not on the thread that scheduled it.
     */
    class WatchVideoTimerTask extends TimerTask {
        @Override
        public void run() {
            Logger.log(TAG, "task send rewardWatchVideoBroadcast");
            VeeuIntentMaker.broadcastWatchVideo();
        }
    }

    class InviteWatchTimerTask extends TimerTask {
        @Override
        public void run() {
            Logger.log(TAG, "task send rewardInviteFriendWatchVideoBroadcast");
            VeeuIntentMaker.broadcastInviteFriendWatchVideo();
        }
    }
}
