/*
 * Turns three alarm broadcast actions into local notifications, and does nothing unless
 * VideoBallSettings.isEnabled() is true. The power12 and lottery-info actions build their
 * notification at once. The lottery action first fetches the latest draw through GameCenterManager
 * and posts a result notification from its success callback. Each path builds a custom RemoteViews
 * notification whose tap sends a broadcast to LocalAlarmBroadcastReceiver, saves that intent, a
 * message and a push-event JSON under shared PreferenceStore keys, and reports an impression to
 * VeeuApplicationTracker. Every path writes the same three keys, so the latest notification's
 * values overwrite those of any earlier one.
 */
package com.daltedex.veeu.reward.treasurebox;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.daltedex.veeu.network.bean.LatestLotteryBean;
import com.daltedex.veeu.reward.LocalAlarmBroadcastReceiver;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.google.gson.Gson;

import unnamed.GameCenterManager;
import unnamed.NotificationChannelBase;
import unnamed.NotificationUtils;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.VideoBallSettings;

import veeu.watch.funny.video.vlog.moment.R;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		Logger.info("AlarmReceiver", "broadcast received.");
		if (VideoBallSettings.isEnabled()) {
			// The three action checks are separate ifs rather than else-ifs, but the action
			// strings differ, so at most one branch runs per broadcast.
			if ("com.daltedex.veeu.reward.power12.CHECK_NOTIFICATION".equals(intent.getAction())) {
				Logger.info("AlarmReceiver", "power12 check notification");

				final int SMALL_ICON = R.drawable.treasure_notification_thumb;
				final int PRIORITY_SQUISHED = 20;

				NotificationChannelBase session = NotificationUtils.createPlayer(context, 0, true, PRIORITY_SQUISHED);
				NotificationCompat.Builder builder = session.createBuilder(context);;
				builder.setCustomContentView(new RemoteViews(context.getPackageName(), R.layout.layout_treasure_notification));

				Intent dstIntent = new Intent(context, LocalAlarmBroadcastReceiver.class);
				dstIntent.setAction("ACTION_POWER12_LOCAL_ALARM_BROADCAST");
				// The intent is serialised with toUri(0) before the FROM extra is added, so the
				// stored copy has only the component and action, while the PendingIntent below
				// also carries FROM.
				PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_DST_INTENT", dstIntent.toUri(0));
				PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_MESSAGE", context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_bet_lockscreen_summary));
				dstIntent.putExtra("FROM", "AlarmReceiver");

				// All three paths use request code 0, but their actions differ, so each action
				// gets its own PendingIntent. A repeat of the same action matches the existing
				// one, and FLAG_UPDATE_CURRENT replaces its extras, so older notifications of that
				// kind then deliver the newest extras.
				builder.setContentIntent(PendingIntent.getBroadcast(context, 0, dstIntent,
						PendingIntent.FLAG_UPDATE_CURRENT));

				Bitmap icon = BitmapFactory.decodeResource(context.getResources(), SMALL_ICON);
				builder.setSmallIcon(com.daltedex.veeu.login.R.drawable.veeu_notification_logo)
						.setLargeIcon(icon)
						.setContentTitle(context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_bet_lockscreen_title))
						.setContentText(context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_bet_lockscreen_summary));

				Notification notification = builder.build();
				// Auto-cancel removes the notification from the shade once the user taps it.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// The id is the current time cast to int, so notifications posted in different
				// milliseconds get different ids and stack instead of replacing one another.
				manager.notify((int) System.currentTimeMillis(), notification);

				icon.recycle();

				EventLog.PushData data = new EventLog.PushData();
				data.push_type = "power12_remind_push";
				data.push_id = "";
				// The JSON is stored before push_from is set, so the saved extra has no push_from
				// while the tracked impression includes it.
				PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_EXTRA", new Gson().toJson(data));
				data.push_from = "AlarmReceiver";
				VeeuApplicationTracker.getIns().pushImpression(data, System.currentTimeMillis());
			}

			if ("com.daltedex.veeu.reward.lotto.CHECK_NOTIFICATION".equals(intent.getAction())) {
				Logger.info("AlarmReceiver", "lottery check notification");

				// The fetch is asynchronous, and context is a final parameter so the callback can
				// still use it to post the notification when the result arrives.
				GameCenterManager.getInstance().fetchLatestLottery(new GameCenterManager.LatestLotteryCallback() {
					@Override
					public void onSuccess(LatestLotteryBean data) {
						Logger.error("LockService", "GameCenterManager.getInstance().getFreeLottoInfoByNet --> onSuccess: " + data.toString());
						// A response with no latest draw posts nothing, and onError below only
						// logs.
						if (data.getLatest() != null){
							int lottoClass = data.getLatest().getLotto_class();
							showLottoResultNotification(context, lottoClass);
						}
					}
					@Override
					public void onError() {
						Logger.error("LockService", "GameCenterManager.getInstance().getFreeLottoInfoByNet --> onFailure");
					}
				});
			}

			if ("com.daltedex.veeu.reward.lotto_info.CHECK_NOTIFICATION".equals(intent.getAction())){
				Logger.info("AlarmReceiver", "lottery_info_push notification");

				showLottoInfoNotification(context);
			}
		}
	}

	/**
	 * Builds the lottery-info notification only from string resources, so unlike the result path
	 * it needs no fetched data.
	 */
	private void showLottoInfoNotification(Context context){

		final int SMALL_ICON = R.drawable.lotto_notification_thumb;
		final int PRIORITY_SQUISHED = 20;

		NotificationChannelBase session = NotificationUtils.createPlayer(context, 0, true, PRIORITY_SQUISHED);
		NotificationCompat.Builder builder = session.createBuilder(context);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_lotto_notification);

		String title = context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_lotto_info_push_title);
		CharSequence desc = context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_lotto_info_push_desc);

		remoteViews.setTextViewText(R.id.lotto_noti_title, title);

		// A null description hides its view instead of setting text on it.
		if (desc != null) {
			remoteViews.setTextViewText(R.id.lotto_noti_desc, desc);
		} else {
			remoteViews.setViewVisibility(R.id.lotto_noti_desc, View.GONE);
		}
		builder.setCustomContentView(remoteViews);

		Intent dstIntent = new Intent(context, LocalAlarmBroadcastReceiver.class);
		// The cast selects the CharSequence overload of putExtra, the same one used for desc on
		// the next line.
		dstIntent.putExtra("title", (CharSequence) title);
		dstIntent.putExtra("desc", desc);
		dstIntent.setAction("ACTION_LOTTO_INFO_LOCAL_ALARM_BROADCAST");
		PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_DST_INTENT", dstIntent.toUri(0));
		// A null description is stored as an empty string rather than null.
		PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_MESSAGE", desc != null ? desc.toString() : "");
		dstIntent.putExtra("FROM", "AlarmReceiver");

		builder.setContentIntent(PendingIntent.getBroadcast(context, 0, dstIntent,
				PendingIntent.FLAG_UPDATE_CURRENT));

		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), SMALL_ICON);
		builder.setSmallIcon(com.daltedex.veeu.login.R.drawable.veeu_notification_logo)
				.setLargeIcon(icon);
		if (title != null){
			builder.setContentTitle(title);
		}
		if (desc != null){
			builder.setContentText(desc);
		}

		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify((int) System.currentTimeMillis(), notification);

		icon.recycle();

		EventLog.PushData data = new EventLog.PushData();
		data.push_type = "lottery_info_push";
		// String concatenation writes a null part as the text null, e.g. title Prize with a null
		// desc gives Prize,null.
		String message = title + "," + desc;
		data.message = message;
		PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_EXTRA", new Gson().toJson(data));
		data.push_from = "AlarmReceiver";
		VeeuApplicationTracker.getIns().pushImpression(data, System.currentTimeMillis());
	}

	/**
	 * Builds the notification for a fetched draw, taking the title and text for lottoClass from
	 * GameCenterManager. buildLottoRemoteViews asks for the same two values again to fill the
	 * custom view.
	 */
	private void showLottoResultNotification(Context context, int lottoClass){

		final int SMALL_ICON = R.drawable.lotto_notification_thumb;
		final int PRIORITY_SQUISHED = 20;

		NotificationChannelBase session = NotificationUtils.createPlayer(context, 0, true, PRIORITY_SQUISHED);
		NotificationCompat.Builder builder = session.createBuilder(context);
		builder.setCustomContentView(buildLottoRemoteViews(context, R.layout.layout_lotto_notification, lottoClass));

		CharSequence title = GameCenterManager.getInstance().getNotificationTitle(context, lottoClass);
		CharSequence desc = GameCenterManager.getInstance().getNotificationDesc(context, lottoClass);

		Intent dstIntent = new Intent(context, LocalAlarmBroadcastReceiver.class);
		dstIntent.putExtra("title", title);
		dstIntent.putExtra("desc", desc);
		dstIntent.setAction("ACTION_LOTTO_RESULT_LOCAL_ALARM_BROADCAST");
		PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_DST_INTENT", dstIntent.toUri(0));
		PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_MESSAGE", desc != null ? desc.toString() : "");
		dstIntent.putExtra("FROM", "AlarmReceiver");

		builder.setContentIntent(PendingIntent.getBroadcast(context, 0, dstIntent,
				PendingIntent.FLAG_UPDATE_CURRENT));

		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), SMALL_ICON);
		builder.setSmallIcon(com.daltedex.veeu.login.R.drawable.veeu_notification_logo)
				.setLargeIcon(icon);
		// Title and text are set only when non-null and are otherwise left unset on the builder.
		if (title != null){
			builder.setContentTitle(title);
		}
		if (desc != null){
			builder.setContentText(desc);
		}

		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify((int) System.currentTimeMillis(), notification);

		icon.recycle();

		EventLog.PushData data = new EventLog.PushData();
		data.push_type = "lottery_remind_push";
		data.push_id = "";
		String message = title + "," + desc;
		data.message = message;
		PreferenceStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_EXTRA", new Gson().toJson(data));
		data.push_from = "AlarmReceiver";
		VeeuApplicationTracker.getIns().pushImpression(data, System.currentTimeMillis());
	}

	// layoutId is not used; the lotto notification layout is always inflated
	private RemoteViews buildLottoRemoteViews(Context context, int layoutId, int lottoClass){

		// Fills the lotto layout's title and, when present, its description for lottoClass. A null
		// description hides that view.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_lotto_notification);

		CharSequence title = GameCenterManager.getInstance().getNotificationTitle(context, lottoClass);
		CharSequence desc = GameCenterManager.getInstance().getNotificationDesc(context, lottoClass);

		remoteViews.setTextViewText(R.id.lotto_noti_title, title);

		if (desc != null) {
			remoteViews.setTextViewText(R.id.lotto_noti_desc, desc);
		} else {
			remoteViews.setViewVisibility(R.id.lotto_noti_desc, View.GONE);
		}

		return remoteViews;
	}
}
