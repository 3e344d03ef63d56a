/*
 * Fetches an operation notice from VeeuApiService and, if it passes a per-notice display-count
 * check kept in PreferenceStore, queues it as a dialog with DialogManager. The network callback
 * feeds enqueueNotice, which stores the id as last shown and raises that id's show count after
 * queueing, so shouldShowNotice sees the new state on the next fetch. startAlarm sets a repeating
 * RTC alarm that broadcasts OperationAlarmReceiver's get-notice action every 300000 ms; stopAlarm
 * cancels it by building an equal PendingIntent.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.daltedex.veeu.main.dialog.bean.OperationDefaultDialogBean;
import com.daltedex.veeu.main.operation.OperationAlarmReceiver;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.OperationNoticeBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeFetcher {

    /**
     * Preference key for the id of the notice most recently queued; shouldShowNotice compares each
     * fetched id with it.
     */
    private static String lastNoticeIdKey = "last_show_notice_id";
    /**
     * Prefix for per-notice counters: the count for notice id "42" is stored under
     * "show_count_42".
     */
    private static String showCountKeyPrefix = "show_count_";
    /**
     * Repeat interval for the alarm: 300000 ms, which is five minutes.
     */
    private static int alarmIntervalMs = 300000;

    /**
     * Asynchronous: it returns at once, and the Retrofit callback later passes a successful body
     * to enqueueNotice; failures are only logged.
     */
    public static void fetchNotice(final Context context) {
        VeeuApiService.getOperationNotice(new Callback<OperationNoticeBean>() {
            @Override
            public void onResponse(Call<OperationNoticeBean> call, Response<OperationNoticeBean> response) {
                Logger.info("OperationDialogManager", "getOperationNotice.onResponse()  response=" + response);
                // A non-2xx response is logged and dropped; a 2xx body may still be null, and
                // enqueueNotice handles that case.
                if (response.isSuccessful()) {
                    OperationNoticeBean operationNoticeBean = response.body();
                    enqueueNotice(context, operationNoticeBean);
                } else {
                    Logger.error("OperationDialogManager", "getOperationNotice.onResponse()  response failed");
                }
            }

            @Override
            public void onFailure(Call<OperationNoticeBean> call, Throwable throwable) {
                Logger.error("OperationDialogManager", "getOperationNotice.onFailure()  throwable=" + throwable);
            }
        });
    }

    public static void startAlarm(Context context) {
        scheduleAlarm(context);
    }

    public static void stopAlarm(Context context) {
        cancelAlarm(context);
    }

    private static void enqueueNotice(Context context, OperationNoticeBean operationNoticeBean) {
        // Stops when the body or its notice id is missing, or when this id was also the last one
        // queued and has already been queued display_count times.
        if (operationNoticeBean == null || TextUtils.isEmpty(operationNoticeBean.getNotice_id())
                || !shouldShowNotice(operationNoticeBean.getNotice_id(), operationNoticeBean.getDisplay_count())) {
            Logger.info("OperationDialogManager", "no need to push");
            return;
        }

        Logger.debug("OperationDialogManager", "push to the queue");
        OperationDefaultDialogBean bean = new OperationDefaultDialogBean(context, 1);
        bean.operationNoticeBean = operationNoticeBean;
        DialogManager.getInstance().enqueue(bean);
        // Storing the id and raising its count only after enqueueing is what limits repeats: the
        // next fetch of the same id finds it as last shown with one more show.
        PreferenceStore.getInstance().putString(lastNoticeIdKey, operationNoticeBean.getNotice_id());
        // Counts start at 0 for an unseen id, so the first queueing stores 1.
        int showCount = PreferenceStore.getInstance().getInt(showCountKeyPrefix + operationNoticeBean.getNotice_id(), 0);
        PreferenceStore.getInstance().putInt(showCountKeyPrefix + operationNoticeBean.getNotice_id(), showCount + 1);
    }

    private static void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(OperationAlarmReceiver.getNoticeAction);
        intent.setPackage(context.getPackageName());
        // Request code 0 and an equal Intent make this the same PendingIntent that cancelAlarm
        // builds; FLAG_UPDATE_CURRENT keeps a single one instead of creating another.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            // First fires now, then every alarmIntervalMs; RTC alarms do not wake the device and
            // are delivered once it wakes. No alarm is set if the service is unavailable.
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), alarmIntervalMs, pi);
        }
    }

    /**
     * Cancelling matches only when the Intent and request code equal those in scheduleAlarm, which
     * is why the construction is repeated exactly.
     */
    private static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(OperationAlarmReceiver.getNoticeAction);
        intent.setPackage(context.getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.cancel(pi);
        }
    }

    // A notice is shown when it differs from the last one or has not reached its display count yet.
    private static boolean shouldShowNotice(String noticeId, int displayCount) {
        String lastNoticeId = PreferenceStore.getInstance().getString(lastNoticeIdKey, "");
        int showCount = PreferenceStore.getInstance().getInt(showCountKeyPrefix + noticeId, 0);
        // Example: last id "a", fetched "b" is shown whatever its count; fetched "a" with
        // showCount 2 is shown when displayCount is 3 but not when showCount is 3.
        return (!lastNoticeId.equals(noticeId) ) || (showCount < displayCount);
    }
}
