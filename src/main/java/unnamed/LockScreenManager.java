/*
 * Runs the lock-screen digest feature: a preference-backed on/off switch, a screen-off receiver
 * that opens VeeuDigestActivity while the switch is on, and dialogs for turning it off. Those
 * dialogs chain: the lock-digest dialog's confirm opens a cancel-confirmation dialog. Its keep
 * handler, onCancelConfirmClicked, reports target on. onCancelClicked reports target off and calls
 * DialogActionCallback.onTurnOff, which clears the switch and calls
 * LockDismissCallback.onDismiss(true). Listeners reach the static on...Clicked handlers through
 * AspectManager. Further helpers cover overlay permission, full-screen UI, the weekly personal
 * notice, the daily reward limit and the next-hour digest timestamp, all sharing static fields and
 * PreferenceStore keys.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.main.dialog.bean.PersonalLockDigestDialogBean;
import com.daltedex.veeu.main.digetst.VeeuDigestActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.BaseTaskBean;
import com.daltedex.veeu.network.bean.TaskBean;
import com.daltedex.veeu.network.bean.TaskFeedbackBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import veeu.watch.funny.video.vlog.moment.R;

public class LockScreenManager {

    /**
     * Outcome of the cancel-confirmation dialog; the one built in onConfirmClicked ignores keep
     * and clears the switch on turn-off.
     */
    interface DialogActionCallback {

        void onKeepEnabled();

        void onTurnOff();
    }

    /**
     * Weak, so this static field does not keep a finished lock-screen activity from being garbage
     * collected.
     */
    private static WeakReference<Activity> boundActivity;
    private static long screenStartTime;
    private static long videoClickTime;
    private static String videoClickPage;

    /**
     * Remembers the lock screen now showing; one still open from before is finished, so only one
     * stays on top.
     */
    public static void bindActivity(Activity activity) {
        // A previous activity is finished only when it is still alive, is not the one being bound,
        // and is not already finishing; binding the same activity again leaves it running.
        Activity previous = boundActivity != null ? boundActivity.get() : null;
        if (previous != null && previous != activity && !previous.isFinishing()) {
            previous.finish();
        }
        boundActivity = new WeakReference<>(activity);
    }

    /**
     * Marks the time the lock screen came up.
     */
    public static void startScreen() {
        screenStartTime = System.currentTimeMillis();
    }

    /**
     * Time a video was opened from the lock screen for a watch reward.
     */
    public static void recordClickTime(long time) {
        videoClickTime = time;
    }

    /**
     * Page the rewarded video was opened from.
     */
    public static void recordActivityName(String name) {
        videoClickPage = name;
    }

    public static boolean isLockscreenSwitchOn() {
        // Until the key is first written, the default comes from FeatureSwitch.
        return PreferenceStore.getInstance().getBoolean("SHOW_LOCK_SCREEN_SWITCH", FeatureSwitch.getLockscreenTurnedOnByDefault());
    }

    /**
     * The screen going off opens the lock-screen digest while the switch is on. The system hands
     * screen-off only to a receiver registered at run time.
     */
    public static void registerScreenOffReceiver(Context context) {
        // The switch is read on each broadcast, not at registration, so setLockscreenSwitch takes
        // effect without registering again.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (isLockscreenSwitchOn()) {
                    // NEW_TASK is required because the start comes from a receiver's context, not
                    // from an activity.
                    c.startActivity(new Intent(c, VeeuDigestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * Turning the switch on while the notice flag reads true writes that flag false, so the next
     * shouldShowPersonalLockNotice returns false and showPersonalNoticeIfNeeded enqueues nothing.
     * Example: switch off by default, user turns it on, flag becomes false.
     */
    public static void setLockscreenSwitch(boolean on) {
        PreferenceStore.getInstance().putBoolean("SHOW_LOCK_SCREEN_SWITCH", on);
        //开启了开关，则恢复提醒过的标志位（提醒开启开关）
        if (on && shouldShowPersonalLockNotice())
            PreferenceStore.getInstance().putBoolean("KEY_ENABLE_SHOWN_PERSONAL_LOCK_NOTICE", false);
    }

    /**
     * @return true 需要提醒，false 不需要提醒
     */
    public static boolean shouldShowPersonalLockNotice() {
        // With no stored value the notice is due exactly when the switch is off by default.
        return PreferenceStore.getInstance().getBoolean("KEY_ENABLE_SHOWN_PERSONAL_LOCK_NOTICE", !FeatureSwitch.getLockscreenTurnedOnByDefault());
    }

    /**
     * Builds the turn-off dialog and wires its close, dismiss and confirm buttons; nothing happens
     * for a context ActivityUtils rejects. Close and dismiss only dismiss it, while confirm goes
     * on to the cancel-confirmation dialog.
     */
    public static void showLockDigestDialog(final Context context, final LockDismissCallback listener) {
        if (ActivityUtils.isValidContext(context)) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.veeu_dialog_lock_digest, null);
            //拒绝打开
            final Dialog dialog = DialogFactory.createDialogAt(context, dialogView, "lock_digest_switch", 0);
            dialogView.findViewById(com.daltedex.veeu.others.R.id.iv_close).setOnClickListener(new LockDigestCloseListener(context, dialog));
            ((TextView) dialogView.findViewById(R.id.tv_dialog_btn_dismiss)).setOnClickListener(new LockDigestDismissListener(context, dialog));
            ((TextView) dialogView.findViewById(R.id.tv_dialog_btn_confirm)).setOnClickListener(new LockDigestConfirmListener(context, listener, dialog));
        }
    }

    /**
     * Dismisses only while the context is still valid, as onDismissClicked does.
     */
    static final void onCloseIconClicked(final Context context, final Dialog dialog, final View view) {
        if (ActivityUtils.isValidContext(context)) {
            dialog.dismiss();
        }
    }

    static final void onDismissClicked(final Context context, final Dialog dialog, final View view) {
        if (ActivityUtils.isValidContext(context)) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the cancel-confirmation dialog before dismissing this one; showCancelConfirmDialog
     * checks the context itself, so an invalid context opens and dismisses nothing. Only the
     * turn-off path changes state: the switch is cleared first, then the listener, if any, gets
     * onDismiss(true).
     */
    static final void onConfirmClicked(final Context context, final LockDismissCallback listener, final Dialog dialog, final View view) {
        showCancelConfirmDialog(context, new DialogActionCallback() {
            @Override
            public void onKeepEnabled() {
                // 确认保持锁屏开关开启
            }

            @Override
            public void onTurnOff() {
                setLockscreenSwitch(false);
                if (listener != null) {
                    listener.onDismiss(true);
                }
            }
        });
        if (ActivityUtils.isValidContext(context)) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the second dialog: the close icon only dismisses, bt_confirm keeps the switch through
     * CancelConfirmListener, and the cancel button gets CancelButtonListener with the same
     * callback. The TextViews go along so handlers can read the page type for the report.
     */
    private static void showCancelConfirmDialog(final Context context, final DialogActionCallback callback) {
        if (ActivityUtils.isValidContext(context)) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.veeu_dialog_lock_digest_cancel_confirm, null);
            //拒绝打开Confirm
            final Dialog dialog = DialogFactory.createDialogAt(context, dialogView, "lock_digest_cancel_confirm", 0);
            dialogView.findViewById(com.daltedex.veeu.others.R.id.iv_close).setOnClickListener(new CancelCloseListener(context, dialog));
            final TextView bt_confirm = (TextView) dialogView.findViewById(R.id.tv_dialog_btn_confirm);
            bt_confirm.setOnClickListener(new CancelConfirmListener(context, dialog, callback, bt_confirm));
            final TextView cancel_confirm = (TextView) dialogView.findViewById(R.id.tv_dialog_btn_cancel);
            cancel_confirm.setOnClickListener(new CancelButtonListener(context, dialog, cancel_confirm, callback));
        }
    }

    static final void onCancelCloseClicked(final Context context, final Dialog dialog, final View view) {
        if (ActivityUtils.isValidContext(context)) {
            dialog.dismiss();
        }
    }

    /**
     * Order: dismiss, let the callback keep the switch, then report the current switch as old
     * state with on as target. Example: switch on gives current "on", target "on".
     */
    static final void onCancelConfirmClicked(final Context context, final Dialog dialog, final DialogActionCallback callback, final TextView textView, final View view) {
        if (ActivityUtils.isValidContext(context)) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.onKeepEnabled();
        }
        boolean isSwitchOn = isLockscreenSwitchOn();
        DigestTracker.getInstance().reportLockscreenSwitchClick(isSwitchOn ? true : false, true, "lockscreen_interface", ActivityUtils.getPageType(textView), System.currentTimeMillis());
    }

    /**
     * Reports before calling onTurnOff, so the old state is read before the callback can clear the
     * switch. Example: switch on gives current "on", target "off", and then onTurnOff runs.
     */
    static final void onCancelClicked(final Context context, final Dialog dialog, final TextView textView, DialogActionCallback callback, final View view) {
        if (ActivityUtils.isValidContext(context)) {
            dialog.dismiss();
        }

        boolean isSwitchOn = isLockscreenSwitchOn();
        DigestTracker.getInstance().reportLockscreenSwitchClick(isSwitchOn ? true : false, false, "lockscreen_interface", ActivityUtils.getPageType(textView), System.currentTimeMillis());
        if (callback != null) {
            callback.onTurnOff();
        }
    }

    /**
     * Enqueues the notice at most once per 7 days (604,800,000 ms) and only while fewer than three
     * have been shown; it reads but never updates the stored timestamp or count. Example: count 2
     * and last shown 8 days ago give a notice with show_desc true, while count 3 gives nothing.
     */
    public static void showPersonalNoticeIfNeeded(Context context) {
        if (ActivityUtils.isValidContext(context) && shouldShowPersonalLockNotice()) {
            // A missing timestamp reads as 0, so the interval check then always passes.
            long lastShownTimestamp = PreferenceStore.getInstance().getLong("KEY_LAST_SHOWN_TIMESTAMP", 0L);
            long diff = System.currentTimeMillis() - lastShownTimestamp;
            //弹窗间隔，一星期提醒一次
            if (diff >= 7 * 24 * 60 * 60 * 1000L) {
                int shownCount = PreferenceStore.getInstance().getInt("KEY_SHOWN_COUNT", 0);
                //提醒第三次的时候弹出规则说明
                boolean shouldShowRule = shownCount == 2;
                if (shownCount < 3) {
                    PersonalLockDigestDialogBean bean = new PersonalLockDigestDialogBean(context, 10);
                    bean.setLevel(1);
                    bean.show_desc = shouldShowRule;
                    DialogManager.getInstance().enqueue(bean);
                }
            }
        }
    }

    /**
     * From API 19 the status and navigation bars are hidden in sticky immersive mode, so a swipe
     * shows them only briefly; API 11 and lower are left unchanged.
     */
    public static void setFullScreenUi(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//for lower api versions.
            android.view.View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.GONE);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            android.view.View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * API 23 and up ask Settings directly, API 18 to 22 ask AppOpsManager through checkAppOps, and
     * older versions have no such check and get true.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return checkAppOps(context, 24);
        } else {
            return true;
        }
    }

    /**
     * Calls AppOpsManager.checkOp by reflection; any exception, such as the method being absent,
     * leaves MODE_IGNORED and so gives false. Only MODE_ALLOWED counts as permitted. Outside an
     * IPC call Binder.getCallingUid returns this process's own uid.
     */
    private static boolean checkAppOps(final Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int result = AppOpsManager.MODE_IGNORED;
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            result = ((Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName())).intValue();
        } catch (Exception e) {

        }
        return result == AppOpsManager.MODE_ALLOWED;
    }


    /**
     * Clears the daily limit flag once the stored date differs from today's "yyyy-MM-dd" string,
     * and stores today. A missing date defaults to today, so the flag then stays set. Example:
     * flag set on day A and this called on day B, so the flag becomes false and the date B.
     */
    public static void resetDailyCoinLimit() {
        boolean upperLimitDigestCoins = PreferenceStore.getInstance().getBoolean("UPPER_LIMIT_DIGEST_COINS", false);
        String now = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        if (upperLimitDigestCoins && !now.equals(PreferenceStore.getInstance().getString("UPPER_LIMIT_DIGEST_COINS_DATE", now))) {
            PreferenceStore.getInstance().putBoolean("UPPER_LIMIT_DIGEST_COINS", false);
            PreferenceStore.getInstance().putString("UPPER_LIMIT_DIGEST_COINS_DATE", now);
        }
    }

    /**
     * Commits the watch-reward task and reads the returned counts. Above the limit nothing is
     * stored or reported; at the limit the flag and today's date are stored, then the reward is
     * reported; below it only the report goes out. Example: limit 5 and completed 5 give flag plus
     * report, while completed 6 gives nothing.
     */
    public static void commitRewardTask(String pageType) {
        VeeuApiService.commitTask("lockscreen_watch_reward_01", new Callback<TaskFeedbackBean>() {
            @Override
            public void onResponse(Call<TaskFeedbackBean> call, Response<TaskFeedbackBean> response) {
                if (response.isSuccessful()) {
                    TaskFeedbackBean body = response.body();
                    if (body != null) {
                        BaseTaskBean task = body.getTask();
                        if (task != null) {
                            int completed_count = task.getCompleted_count();
                            int upper_limit_count = task.getUpper_limit_count();
                            int reward_point = task.getReward_point();
                            if (completed_count > upper_limit_count) {
                                return;
                            } else if (completed_count == upper_limit_count) {
                                //今天到达上限不进行领取提示
                                PreferenceStore.getInstance().putBoolean("UPPER_LIMIT_DIGEST_COINS", true);
                                PreferenceStore.getInstance().putString("UPPER_LIMIT_DIGEST_COINS_DATE", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                            }
                            //每日奖励领取之后上报
                            EventLog.RewardsData rewards = new EventLog.RewardsData();
                            rewards.task_name = task.getTask_name();
                            rewards.earned_coins = task.getReward_point();
                            VeeuApplicationTracker.getIns().showLockScreenRewards(rewards, pageType, System.currentTimeMillis());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskFeedbackBean> call, Throwable t) {

            }
        });
    }

    /**
     * callback must be non-null and gets exactly one call per request: onSuccess only for a 2xx
     * response with a body, onFailure for an empty body, a non-2xx response or a transport error.
     */
    public static void fetchRewardTask(final TaskCallback callback) {
        VeeuApiService.getTaskByName("lockscreen_watch_reward_01", new Callback<TaskBean>() {
            @Override
            public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {
                if (response.isSuccessful()) {
                    Logger.log("LockDigestUtil", "getVideoRewardTask success");
                    TaskBean body = response.body();
                    if (body != null) {
                        callback.onSuccess(body);
                    } else {
                        Logger.log("LockDigestUtil", "getVideoRewardTask failed");
                        callback.onFailure();
                    }
                } else {
                    Logger.log("LockDigestUtil", "getVideoRewardTask failed");
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<TaskBean> call, Throwable t) {
                Logger.log("LockDigestUtil", "getVideoRewardTask failed");
                callback.onFailure();
            }
        });
    }

    /**
     * Rounds up to the next whole hour since the epoch, always strictly later, and stores it.
     * Example: 5,400,000 ms (1.5 h) gives (1 + 1) × 3,600,000 = 7,200,000, and an exact 3,600,000
     * also gives 7,200,000. Boundaries fall on UTC hours.
     */
    public static void saveNextHourTimestamp(long timestamp) {
        long hour = 1000 * 3600;
        timestamp = (timestamp / hour + 1) * hour;
        Logger.log("DigestInfoCache", "save millisInFuture = %s", DateUtils.formatTime(timestamp, "yyyy-MM-dd HH:mm:ss"));
        DigestCache.getInstance().saveMillisInFuture(timestamp);
    }
}
