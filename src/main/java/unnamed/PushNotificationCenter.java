/*
 * Turns incoming Firebase Cloud Messaging payloads into custom-layout system notifications.
 * receiveFcmMessage is the entry point. A message without a data map goes to
 * showDefaultNotification, and a tppf=cos message is handed to LamechPush. Otherwise parsePushData
 * builds the tracking record and showPushWithImages reads the display and click JSON and downloads
 * images. The result then goes either straight to showNotification or, when a doc id is present,
 * through fetchDocAndShow, which shows only after the server returns that document. The only
 * mutable shared state is the cached default icon id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.daltedex.business.bbase;
import com.daltedex.lamech.push.EdStatus;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.media.DpiType;
import com.daltedex.media.FocusLevel;
import com.daltedex.media.INiagaraItemListener;
import com.daltedex.media.INiagaraPageListener;
import com.daltedex.media.IPlatformItem;
import com.daltedex.media.Niagara;
import com.daltedex.media.PreloadStatisticInfo;
import com.daltedex.veeu.bussiness.push.NotificationReceiver;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuDocListBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushNotificationCenter {

    private static final String TAG = "NotificationCenter";

    /**
     * Small-icon resource for data-less pushes, resolved lazily by showDefaultNotification; 0
     * means not resolved yet, so a failed lookup is simply tried again on the next call.
     */
    private static int defaultIconRes = 0;

    /**
     * Every exit either shows a notification, delegates the message, or drops it without any
     * tracking.
     */
    public static void receiveFcmMessage(RemoteMessage remoteMessage, Context context) {
        Map<String, String> message = remoteMessage.getData();
        Logger.debug(TAG, "NotificationCenter.receiveFcmMsg()  message = " + message);
        // A message carrying only a notification payload gets the plain layout; if it has neither
        // a data map nor a notification payload, nothing is shown.
        if (message == null || message.size() == 0) {
            Logger.debug(TAG, "NotificationCenter.receiveFcmMsg()  no data in notification message");
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null) {
                Logger.debug(TAG, "NotificationCenter.receiveNotification Title: " + notification.getTitle());
                showDefaultNotification(notification, context);
            }
            return;
        }

        // Messages tagged tppf=cos with a msgs value go to LamechPush and skip all tracking and
        // display here; a cos message without msgs falls through to the normal path.
        String tppf = message.get("tppf");
        String flag = message.get("msgs");
        if ("cos".equals(tppf) && flag != null) {
            LamechPush.a(flag);
            return;
        }

        EventLog.PushData pushAnalyseInfo = parsePushData(message);

        // push_id is the one required field: without it the message is dropped before any received
        // event is tracked.
        if (TextUtils.isEmpty(pushAnalyseInfo.push_id)) return;
        PushEventTracker.trackReceived(pushAnalyseInfo);

        showPushWithImages(context, message, pushAnalyseInfo);
    }

    /**
     * push_id, push_type, task_id and push_send_time stay null when their keys are missing, while
     * doc_id and push_content_id default to "" because they come from nested JSON strings. For
     * example, doc_info {"doc_id":"42"} yields doc_id "42", and malformed JSON is reported and
     * leaves the field "".
     */
    private static EventLog.PushData parsePushData(Map<String, String> message) {
        String pushId = message.get("push_id");
        String pushType = message.get("push_type");
        String taskId = message.get("task_id");
        String pushSendTime = message.get("push_send_time");

        String docId = "";
        if (message.containsKey("doc_info")) {
            String docInfo = message.get("doc_info");
            if (!TextUtils.isEmpty(docInfo)) {
                try {
                    JSONObject docInfoJSON = new JSONObject(docInfo);
                    docId = docInfoJSON.has("doc_id") ? docInfoJSON.getString("doc_id") : "";
                } catch (JSONException e) {
                    ErrorReporter.report(e);
                }
            }
        }

        String pushContentId = "";
        if (message.containsKey("display_card")) {
            String displayCard = message.get("display_card");
            if (!TextUtils.isEmpty(displayCard)) {
                try {
                    JSONObject displayCardJSON = new JSONObject(displayCard);
                    pushContentId = displayCardJSON.has("push_content_id") ? displayCardJSON.getString("push_content_id") : "";
                } catch (JSONException e) {
                    ErrorReporter.report(e);
                }
            }
        }

        EventLog.PushData pushData = new EventLog.PushData();
        pushData.doc_id = docId;
        pushData.push_id = pushId;
        pushData.push_type = pushType;
        pushData.task_id = taskId;
        pushData.push_content_id = pushContentId;
        pushData.push_send_time = pushSendTime;

        return pushData;
    }

    /**
     * Needs both the display_card and click_action keys and a non-empty title; otherwise only the
     * request-image event is logged and nothing is shown. Image downloads are waited on one after
     * another, so this runs on the caller's thread for as long as they take.
     */
    private static void showPushWithImages(Context context, Map<String, String> message, EventLog.PushData pushData) {
        MonitorAssist.logNotificationReceived("notification_request_image", null, pushData.push_type, pushData.push_id);

        String imgUrl = "";
        String contentText = "";
        String title = "";
        String largeImgUrl = "";

        String displayStyle = "";
        String sound = "";
        String vibration = "";
        String theme = "";
        if (message.containsKey("display_card") && message.containsKey("click_action")) {
            String displayCard = message.get("display_card");
            if (!TextUtils.isEmpty(displayCard)) {
                // A display_card that fails to parse leaves every display field at "", so with an
                // empty title no notification is built.
                try {
                    JSONObject displayCardJSON = new JSONObject(displayCard);
                    if (displayCardJSON.has("title")) {
                        title = displayCardJSON.optString("title");
                    }
                    if (displayCardJSON.has("body")) {
                        contentText = displayCardJSON.getString("body");
                    }
                    if (displayCardJSON.has("media_type")) {
                        displayCardJSON.getString("media_type");
                    }
                    if (displayCardJSON.has("img_url")) {
                        imgUrl = displayCardJSON.getString("img_url");
                    }
                    if (displayCardJSON.has("display_style")) {
                        displayStyle = displayCardJSON.getString("display_style");
                    }
                    if (displayCardJSON.has("sound")) {
                        sound = displayCardJSON.getString("sound");
                    }
                    if (displayCardJSON.has("vibration")) {
                        vibration = displayCardJSON.getString("vibration");
                    }
                    if (displayCardJSON.has("theme")) {
                        theme = displayCardJSON.getString("theme");
                    }
                    largeImgUrl = displayCardJSON.has("large_img_url") ? displayCardJSON.getString("large_img_url") : "";
                } catch (JSONException e) {
                    ErrorReporter.report(e);
                }
            }

            // Only the path field of click_action is used; it becomes the url extra and the source
            // of reward_task in buildClickIntent.
            String clickAction = message.get("click_action");
            String redirectUrl = "";
            if (!TextUtils.isEmpty(clickAction)) {
                try {
                    JSONObject clickActionJSON = new JSONObject(clickAction);
                    redirectUrl = clickActionJSON.has("path") ? clickActionJSON.getString("path") : "";
                } catch (JSONException e) {
                    ErrorReporter.report(e);
                }
            }

            // The document cover serves only as a fallback for the large image.
            String docCoverUrl = "";
            if (message.containsKey("doc_info")) {
                String docInfo = message.get("doc_info");
                if (!TextUtils.isEmpty(docInfo)) {
                    try {
                        JSONObject docInfoJSON = new JSONObject(docInfo);
                        docCoverUrl = docInfoJSON.has("cover_img_url") ? docInfoJSON.getString("cover_img_url") : "";
                    } catch (JSONException e) {
                        ErrorReporter.report(e);
                    }
                }
            }

            if (!TextUtils.isEmpty(title)) {
                // Cast to int further down, which keeps the low 32 bits of the millisecond time.
                // It serves as both the notification id and the PendingIntent request code, so
                // successive pushes normally get their own notification and click intent.
                final long notificationId = System.currentTimeMillis();
                try {
                    Bitmap imgBitmap = null;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // into(MIN_VALUE, MIN_VALUE) asks Glide for the original image size, and
                        // get() blocks until the bitmap is ready. An InterruptedException or
                        // ExecutionException from any of the downloads ends in the catches below,
                        // and no notification is shown.
                        imgBitmap = Glide.with(AccountSession.getContext())
                                .load(imgUrl)
                                .asBitmap()
                                .centerCrop()
                                .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                    }

                    Bitmap largeImgBitmap = null;
                    if(!TextUtils.isEmpty(largeImgUrl)){
                        largeImgBitmap = Glide.with(AccountSession.getContext())
                                .load(largeImgUrl)
                                .asBitmap()
                                .centerCrop()
                                .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                    }

                    // Worked case: an empty large_img_url with cover_img_url set gives the big
                    // layout with the cover; if both are empty, the normal layout is used.
                    if(largeImgBitmap==null && !TextUtils.isEmpty(docCoverUrl)){
                        largeImgBitmap = Glide.with(AccountSession.getContext())
                                .load(docCoverUrl)
                                .asBitmap()
                                .centerCrop()
                                .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                    }

                    // Built before the branch so the doc path can attach the fetched document to
                    // the same intent later.
                    Intent intent = buildClickIntent(context, pushData, redirectUrl);

                    // With a doc id, display waits for the document request in fetchDocAndShow and
                    // may never happen; without one, it is shown at once.
                    if (!TextUtils.isEmpty(pushData.doc_id)) {
                        showDocPush(context, (int) notificationId, intent, title, contentText, imgBitmap, largeImgBitmap, pushData.doc_id, displayStyle, sound, vibration, theme, pushData);
                    } else {
                        showNotification(context, (int) notificationId, intent, title, contentText, imgBitmap, largeImgBitmap, displayStyle, sound, vibration, theme, pushData);
                    }
                } catch (InterruptedException e) {
                    Logger.error(TAG, "NotificationCenter.receiveFcmMsg() failed to get image InterruptedException =" + e);
                    ErrorReporter.report(e);
                } catch (ExecutionException e) {
                    Logger.error(TAG, "NotificationCenter.receiveFcmMsg() failed to get image  ExecutionException = " + e);
                    ErrorReporter.report(e);
                }
            }
        }
    }

    @NonNull
    public static Intent buildClickIntent(Context context, EventLog.PushData pushData, String redirectUrl) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("doc_id", pushData.doc_id);
        intent.putExtra("url", redirectUrl);
        intent.putExtra("reward_task", getRewardTask(redirectUrl));
        intent.putExtra("feature_type", pushData.push_type);
        intent.putExtra("feature_id", pushData.push_id);
        intent.putExtra("task_id", pushData.task_id);
        intent.putExtra("push_send_time", pushData.push_send_time);
        intent.setAction("ACTION_NOTIFICATION_BROADCAST");
        return intent;
    }

    private static String getRewardTask(String url) {
        Uri uri = Uri.parse(url);
        return uri == null ? "" : uri.getQueryParameter("reward_task");
    }

    /**
     * Saves the push record, the destination intent URI and the message text in KeyValueStore,
     * tracks the impression, then posts a custom-view notification whose tap fires the click
     * broadcast. The stored JSON lacks push_from and the stored URI lacks the FROM extra, because
     * both are added after they are saved.
     */
    public static void showNotification(Context context, int notificationId, final Intent intent, CharSequence title, CharSequence body, Bitmap image, Bitmap largeImage, String displayStyle, String sound, String vibration, String theme, EventLog.PushData pushData) {
        Logger.debug(TAG, "NotificationCenter.showNotification()  title=" + title);
        KeyValueStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_EXTRA", new Gson().toJson(pushData));
        pushData.push_from = "NotificationCenter";
        PushEventTracker.trackShown(pushData);
        KeyValueStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_DST_INTENT", intent.toUri(0));
        KeyValueStore.getInstance().putString("KEY_NEW_NOTICE_ALERT_MESSAGE", body != null ? body.toString() : "");
        intent.putExtra("FROM", "NotificationCenter");
        // The notification id doubles as the request code, keeping each notification's
        // PendingIntent separate; FLAG_UPDATE_CURRENT replaces the extras whenever a code repeats.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Sound, vibration and theme come from the display card strings; empty strings are passed
        // through to the parsers as they are.
        NotificationChannelBase channel = NotificationUtils.createPlayer(context, NotificationSound.fromName(sound), NotificationUtils.parseVibration(vibration), NotificationUtils.parseTheme(theme));
        NotificationCompat.Builder builder = channel.createBuilder(context);
        // large picture switches to the big layout
        RemoteViews views;
        // A large image switches to the big layout, which is the only one that sets iv_video.
        if (largeImage == null) {
            views = new RemoteViews(context.getPackageName(), R.layout.video_normal_notificaiton);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.video_big_notificaiton);
            views.setImageViewBitmap(R.id.iv_video, largeImage);
        }
        // Without a small image the app logo fills the author slot, so that slot is never empty.
        if (image == null) {
            views.setImageViewResource(R.id.iv_auther, R.mipmap.app_logo);
        } else {
            views.setImageViewBitmap(R.id.iv_auther, image);
        }
        views.setTextViewText(R.id.tv_title, title);
        views.setTextViewText(R.id.tv_desc, body);
        // GONE removes an empty description from the layout instead of leaving a blank line under
        // the title.
        views.setViewVisibility(R.id.tv_desc, TextUtils.isEmpty(body) ? View.GONE : View.VISIBLE);
        // The video icon shows only for recommended_video_push, compared ignoring case; INVISIBLE
        // keeps the other types' layout unchanged.
        if ("recommended_video_push".equalsIgnoreCase(pushData.push_type)) {
            views.setViewVisibility(R.id.iv_video_icon, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.iv_video_icon, View.INVISIBLE);
        }
        // Both Exception and Error are reported, so a failure while building or posting does not
        // escape to the message handler.
        try {
            builder.setSmallIcon(R.drawable.veeu_notification_logo).setContentTitle(title);
            if (!TextUtils.isEmpty(body)) {
                builder.setContentText(body);
            }
            // The same RemoteViews serve as collapsed and expanded content, so the chosen layout
            // shows in both states.
            builder.setAutoCancel(true)
                    .setCustomBigContentView(views)
                    .setCustomContentView(views)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, builder.build());
            channel.applyChannelSettings(context);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (Error e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * FCM doc pushes carry no analysis info, so the LamechPush status reports made later receive
     * null for it.
     */
    public static void showDocPush(Context context, int notificationId, Intent intent, CharSequence title, CharSequence body, Bitmap image, Bitmap largeImage, String docId, String displayStyle, String sound, String vibration, String theme, EventLog.PushData pushData) {
        fetchDocAndShow(context, notificationId, intent, title, body, image, largeImage, docId, displayStyle, sound, vibration, theme, pushData, null);
    }

    /**
     * Requests the document by id and shows the notification only if the response lists that exact
     * id; every outcome reports an EdStatus to LamechPush. A network failure, an unsuccessful
     * response, a null list or no match each log a feeds event and report BLOCK with
     * ED_BLOCK_RESOURCE, and nothing is shown.
     */
    public static void fetchDocAndShow(Context context, int notificationId, Intent intent, CharSequence title, CharSequence body, Bitmap image, Bitmap largeImage, String docId, String displayStyle, String sound, String vibration, String theme, EventLog.PushData pushData, PushAnalyzeInfo analyzeInfo) {
        // Read into locals up front because the callback uses them after this method has returned.
        final String pushType = pushData.push_type;
        final String pushId = pushData.push_id;
        String taskId = pushData.task_id;

        MonitorAssist.logNotificationReceived("notification_request_feeds", null, pushType, pushId);

        Map<String, String> params = new HashMap<>();
        params.put("source", "push");
        // Asynchronous: this method returns before any notification appears, and the callback
        // below runs when Retrofit delivers the result.
        VeeuApiService.getDocInfoById(docId, params, new Callback<VeeuDocListBean>() {
            @Override
            public void onResponse(Call<VeeuDocListBean> call, Response<VeeuDocListBean> response) {
                Logger.debug(TAG, "response code = [%s]", response.code());
                if (response.isSuccessful()) {
                    MonitorAssist.logNotificationReceived("notification_request_feeds_success", null, pushType, pushId);

                    List<VeeuPostBean> listBean = response.body().getDoc_list();
                    if (listBean != null) {
                        boolean haveValidDoc = false;
                        for (VeeuPostBean docBean : listBean) {
                            // Only the first entry whose id matches is used; the break stops the
                            // scan, so later duplicates are ignored.
                            if (docId.equals(docBean.getDoc_id())) {

                                haveValidDoc = true;
                                // The fetched bean travels in the click intent, so the receiver
                                // gets the document along with the tap.
                                intent.putExtra("FEEDS_BASE_ITEM", docBean);
                                showNotification(context, notificationId, intent, title, body, image, largeImage, displayStyle, sound, vibration, theme, pushData);

                                // The notification is posted either way; the status records BLOCK
                                // with ED_BLOCK_DISMISS when the app's notifications are turned
                                // off.
                                if (PackageUtil.areNotificationsEnabled(context)) {
                                    LamechPush.a(EdStatus.SUCCESS, null, analyzeInfo);
                                } else {
                                    LamechPush.a(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_DISMISS, analyzeInfo);
                                }

                                if ("recommended_video_push".equals(pushType)) {
                                    if (FeatureSwitch.getSupportNiagara()) {
                                        // Here this is the anonymous Callback, so its hash code
                                        // makes the page name distinct for each request.
                                        String moduleName = "NotificationCenter." + this.hashCode();
                                        // Registers a page at 720p, hands it a one-item list
                                        // holding the pushed video and marks that item focused at
                                        // high level; the listeners ignore their callbacks.
                                        Niagara.INSTANCE.initPage(moduleName, DpiType.DPI_720P, new INiagaraPageListener() {
                                            @Override
                                            public void onPageDpiChanged(String s, DpiType dpiType) {

                                            }

                                            @Override
                                            public void onItemDpiChanged(String s, IPlatformItem iPlatformItem, DpiType dpiType) {

                                            }
                                        });
                                        List<IPlatformItem> itemList = new ArrayList<>();
                                        itemList.add(new VeeuVideoItem(docBean));
                                        Niagara.INSTANCE.onItemListChanged(moduleName, itemList, new INiagaraItemListener() {
                                            @Override
                                            public void onPreloadStatisticInfo(String s, IPlatformItem iPlatformItem, PreloadStatisticInfo preloadStatisticInfo) {

                                            }
                                        });
                                        Niagara.INSTANCE.onItemFocused(moduleName, itemList, true, FocusLevel.FOCUS_LEVEL_HIGH);
                                    }
                                }
                                break;
                            }
                        }

                        if (!haveValidDoc) {
                            Logger.debug(TAG, "no right doc id return from server");
                            MonitorAssist.logNotificationReceived("notification_request_feeds_invalid_response", null, pushType, pushId);
                            LamechPush.a(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_RESOURCE, analyzeInfo);
                        }
                    } else {
                        Logger.debug(TAG, "NotificationReceiver.onResponse()  doc list is null");
                        MonitorAssist.logNotificationReceived("notification_request_feeds_invalid_response", null, pushType, pushId);
                        LamechPush.a(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_RESOURCE, analyzeInfo);
                    }
                } else {
                    Logger.debug(TAG, "NotificationReceiver.onResponse()  fail to get video by doc id");
                    // The event name carries the HTTP status, for example response_code:404.
                    MonitorAssist.logNotificationReceived(String.format("response_code:%s", response.code()), null, pushType, pushId);
                    LamechPush.a(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_RESOURCE, analyzeInfo);
                }
            }

            @Override
            public void onFailure(Call<VeeuDocListBean> call, Throwable t) {
                Logger.debug(TAG, "NotificationReceiver.onFailure() throwable=" + t);
                MonitorAssist.logNotificationReceived("notification_request_feeds_failed", null, pushType, pushId);
                LamechPush.a(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_RESOURCE, analyzeInfo);
            }
        });
    }

    /**
     * Shows a plain title/body notification for messages without a data map. The package's launch
     * intent is only a template: setClass retargets it to NotificationReceiver and it is sent as a
     * broadcast. If the package has no launch intent, nothing is shown or tracked.
     */
    private static void showDefaultNotification(RemoteMessage.Notification notification, Context context) {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (i != null) {
            i.setClass(context, NotificationReceiver.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("feature_type", "default_push_type");
            i.putExtra("feature_id", "default_push_id");
            i.setAction("ACTION_NOTIFICATION_BROADCAST");
            // Request code 1 is shared by every default notification; since the extras are
            // constant, FLAG_UPDATE_CURRENT leaves them all equivalent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // 兼容无title/body形式推送消息
            CharSequence title = notification.getTitle();
            CharSequence body = notification.getBody();
            title = TextUtils.isEmpty(title) ? "" : title;
            body = TextUtils.isEmpty(body) ? "" : body;
            // 获取icon图标
            if (defaultIconRes == 0) {
                try {
                    ApplicationInfo info = bbase.app().getPackageManager().getApplicationInfo(bbase.app().getPackageName(), PackageManager.GET_META_DATA);
                    if (info != null) {
                        // Prefers the manifest meta-data icon that Firebase uses for default
                        // notifications and falls back to the application icon; the result is
                        // cached for later calls.
                        int iconRes = info.metaData != null ? info.metaData.getInt("com.google.firebase.messaging.default_notification_icon") : 0;
                        defaultIconRes = iconRes != 0 ? iconRes : info.icon;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    ErrorReporter.report(e);
                }
            }
            // Low 32 bits of the current time, so successive default notifications do not replace
            // one another.
            final int notificationId = (int) System.currentTimeMillis();
            int channelId = 0;
            NotificationChannelBase channel = NotificationUtils.createPlayer(context, channelId, true, 20);
            Notification builder = channel.createBuilder(context)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(defaultIconRes)
                    .setAutoCancel(true)
                    .build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, builder);
            channel.applyChannelSettings(context);
            // Only an impression is recorded, under fixed default ids, because these messages
            // carry no push id; the MonitorAssist event and received event of the data path are
            // not sent.
            EventLog.PushData pushData = new EventLog.PushData();
            pushData.push_type = "default_push_type";
            pushData.push_id = "default_push_id";
            VeeuApplicationTracker.getIns().pushImpression(pushData, System.currentTimeMillis());
        }
    }
}
