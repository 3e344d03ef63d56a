/*
 * Builds analytics events as org.json objects and sends each one to a remote log endpoint or to a
 * local usage recorder. Most public methods return early when a required argument is empty or out
 * of range. They then fill a fresh JSONObject with event keys and an action_type, report any
 * JSONException, call sendLog and echo the object through Logger. sendLog adds shared context
 * fields and, depending on its upload flag, either posts a one-element JSONArray through the API
 * service or hands the object to UsageRecorder. The static state is a cached thread pool used by
 * two location methods and a Facebook event logger built at class load.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.LocationInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorAssist {

    private static HashSet<String> eventKeys = new HashSet<>();
    /**
     * Cached pool that creates threads on demand and reuses idle ones. Only logLocateSuccess and
     * logReportLocationSuccess submit to it, so their serialization, sendLog and Logger calls run
     * off the calling thread, in no fixed order relative to events logged directly.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in the static initializer. The context from AccountSession.getContext() must
     * therefore be available when any member of this class is first touched, because that is when
     * this line runs.
     */
    private static AppEventsLogger facebookLogger =
            AppEventsLogger.newLogger(AccountSession.getContext());

    /**
     * Passes the key unchanged to the Facebook App Events logger with no parameters or value;
     * nothing goes through sendLog, so none of the shared context fields are attached.
     */
    public static void logFacebookEvent(String eventKey) {
        facebookLogger.logEvent(eventKey);
    }

    public static void trackEvent(String event) {
        // Sends only the event name through Tracker with a new, empty attribute map, again
        // bypassing sendLog and its shared fields.
        Tracker.getInstance().logEvent(AccountSession.getContext(), event, new HashMap<String, Object>());
    }

    public static void logShowEvent(String pageInstance, String pageName, String lastEventName,
                                    long stayTime, long pageTime, long clientTimeStamp) {
        // Both the page name and the last event name are required; a null or empty value for
        // either drops the event without any record.
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(lastEventName)) {
            return;
        }
        JSONObject show = new JSONObject();
        try {
            show.put("page_name", pageName);
            show.put("event_name", lastEventName);
            show.put("stay_time", stayTime);
            show.put("page_stay_time_from_watcher", pageTime);
            show.put("client_timestamp", clientTimeStamp);
            show.put("page_instance", pageInstance);
            show.put("action_type", "show");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        // The show event ends here. It is written only to Logger and never passed to sendLog, so
        // it is neither uploaded nor recorded by UsageRecorder.
        Logger.logWithTag("#MonitorAssist#show", "show = < %s >", show.toString());
    }

    public static void onActivityCreate(Activity activity, Object pageInstance, long clientTimeStamp) {

    }

    public static void onActivityPause(Activity activity, Object pageInstance, long stayTime) {

    }

    public static void onActivityDestroy(Activity activity, Object pageInstance, long clientTimeStamp) {

    }

    public static void recordClick(Activity activity, Object viewTag, long clientTimeStamp) {

    }

    public static void logVideoActivity(String docId, String actionType, String pushId,
                                        int progress, String listType, int score, EventLog.PlayErrorInfo error,
                                        long clientTimeStamp, long readPhoneSpeed, boolean setUp, int dpi, int currentDpi) {
        // Only docId and actionType gate the event; the other arguments may be null or zero. With
        // org.json, putting a null value removes the key, so a null listType or pushId just leaves
        // that key out.
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(actionType)) {
            return;
        }

        JSONObject video = new JSONObject();
        try {
            video.put("video_id", docId);
            video.put("list_page_type", listType);
            // actionType is the video state from the caller, while the top-level action_type below
            // is fixed to "video_activity" for every record of this kind.
            video.put("video_status", actionType);
            video.put("noah_push_id", pushId);
            video.put("video_play_progress_ratio", progress);
            video.put("editor_score", score);
            video.put("client_timestamp", clientTimeStamp);
            video.put("action_type", "video_activity");
            video.put("realtime_speed", readPhoneSpeed);
            video.put("network_connected", setUp);
            video.put("dpi", dpi);
            video.put("default_dpi", currentDpi);
            // Error details are added only when an error object is supplied. If its exception is
            // null, both the message and the stack-trace text from Log.getStackTraceString become
            // empty strings.
            if (error != null) {
                video.put("play_error_code", error.error_code);
                video.put("play_error_extra", error.error_extra);
                video.put("error_type", error.exception == null ? "" : error.exception.getMessage());
                video.put("error_msg", error.exception == null ? "" : android.util.Log.getStackTraceString(error.exception));
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        // upload=true sends this event to the remote endpoint; it is recorded locally only if that
        // request fails at the network level.
        sendLog("video_activity", video, true);
        Logger.logWithTag("#MonitorAssist#video_activity", "video_activity = < %s >", video.toString());
    }

    public static void logAutoPlay(String docId, String listPage, int pos,
                                   VeeuPostBean.Rec_reason recommendReason, long clientTimeStamp) {
        // A negative list position is rejected along with empty ids, so 0 is the lowest accepted
        // position.
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(listPage) || pos < 0) {
            return;
        }
        JSONObject auto = new JSONObject();
        // Gson turns the reason object into a JSON string, and that string is stored as is.
        // rec_reason therefore holds text rather than a nested object, and a null reason becomes
        // the text "null".
        String recommendR = new Gson().toJson(recommendReason);
        try {
            auto.put("video_id", docId);
            auto.put("list_page_type", listPage);
            auto.put("position_at_list", pos);
            auto.put("rec_reason", recommendR);
            auto.put("client_timestamp", clientTimeStamp);
            auto.put("action_type", "auto_play");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("auto_play", auto, false);
        Logger.logWithTag("#MonitorAssist#auto_play", "auto_play = < %s >", auto.toString());
    }

    public static void logListActivity(String listPageType, String isRefresh, long clientTimeStamp) {
        if (TextUtils.isEmpty(listPageType) || TextUtils.isEmpty(isRefresh)) {
            return;
        }
        // Only the exact string "1" counts as a load; every other non-empty value is recorded as a
        // refresh. For example, isRefresh "1" gives list_load_type "load", while "0" or "true"
        // gives "refresh".
        String loadType = "1".equals(isRefresh) ? "load" : "refresh";
        JSONObject list = new JSONObject();
        try {
            list.put("list_page_type", listPageType);
            list.put("list_load_type", loadType);
            list.put("client_timestamp", clientTimeStamp);
            list.put("action_type", "list_activity");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("list_activity", list, false);
        Logger.logWithTag("#MonitorAssist#list_activity", "list_activity = < %s >", list.toString());
    }

    public static void logFeedsShown(int number, int pos, List<FeedsBaseItem> list, String listPageType,
                                     long clientTimeStamp) {
    }

    public static void logVideoPlayInfo(HashMap hashMap) {
        // Copies an arbitrary raw map into the event; a null or empty map produces no event at
        // all.
        if (hashMap == null || hashMap.size() < 1) {
            return;
        }
        Set set = hashMap.entrySet();
        Iterator iterator = set.iterator();
        JSONObject playInfo = new JSONObject();
        try {
            // action_type is written before the map entries, so an entry keyed "action_type"
            // overwrites it. For example, {"action_type":"x","bitrate":800} yields action_type "x"
            // and bitrate 800.
            playInfo.put("action_type", "video_play_info");
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Every key is cast to String. A non-String key throws ClassCastException, which
                // the JSONException handler does not catch, so it propagates to the caller and
                // nothing is sent.
                playInfo.put((String) entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("video_play_info", playInfo, true);
        Logger.logWithTag("#MonitorAssist#video_play_info", "video_play_info = < %s >", playInfo.toString());
    }

    public static void logUpload(String contentType, String result, String errorMsg, long clientTimeStamp) {
        // Only result is checked; a null contentType or errorMsg just leaves its key out.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        JSONObject upload = new JSONObject();
        try {
            upload.put("content_type", contentType);
            upload.put("result", result);
            upload.put("extra", errorMsg);
            upload.put("client_timestamp", clientTimeStamp);
            upload.put("action_type", "upload");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("upload", upload, false);
        Logger.logWithTag("#MonitorAssist#upload", "upload = < %s >", upload.toString());
    }

    public static void logLogin(int loginWay, String result, String errorMsg, long clientTimeStamp) {
        // A negative login platform code or an empty result drops the event; code 0 is accepted.
        if (loginWay < 0 || TextUtils.isEmpty(result)) {
            return;
        }
        JSONObject login = new JSONObject();
        try {
            login.put("login_platform", loginWay);
            login.put("login_result", result);
            login.put("extra", errorMsg);
            login.put("client_timestamp", clientTimeStamp);
            login.put("action_type", "login");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("login", login, false);
        Logger.logWithTag("#MonitorAssist#login", "login =[%s]", login.toString());
    }

    public static void onFeedsToggle(boolean open) {

    }

    public static void onVisibilityChange(boolean isTabSelected) {

    }

    public static void logStatusBarError(String type, String msg) {
        // type is not checked, so a null type shows up in extra as the text "null". For example,
        // type "bar" and msg "oom" give "bar : oom". The timestamp comes from the device clock,
        // not from the caller.
        if (TextUtils.isEmpty(msg)) return;
        JSONObject statusBarError = new JSONObject();
        try {
            statusBarError.put("extra", String.format("%s : %s", type, msg));
            statusBarError.put("client_timestamp", System.currentTimeMillis());
            statusBarError.put("action_type", "status_bar_error");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("status_bar_error", statusBarError, false);
        Logger.logWithTag("#MonitorAssist#status_bar", "status_bar =[%s]", statusBarError.toString());
    }

    public static void logThirdPartyShare(int from, String result, String errorMsg,
                                          boolean install, long clientTimeStamp) {
        // Same gating as logLogin: a negative share platform code or an empty result drops the
        // event.
        if (from < 0 || TextUtils.isEmpty(result)) {
            return;
        }
        JSONObject share = new JSONObject();
        try {
            share.put("share_platform", from);
            share.put("share_result", result);
            // The installed flag is stored as the number 1 or 0 rather than as a JSON boolean.
            share.put("is_installed", install ? 1 : 0);
            share.put("extra", errorMsg);
            share.put("client_timestamp", clientTimeStamp);
            share.put("action_type", "thirdparty_share");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("thirdparty_share", share, false);
        Logger.logWithTag("#MonitorAssist#thirdparty_share", "thirdparty_share = < %s >", share.toString());
    }

    public static void logRewardTask(String taskName, String details, long clientTimeStamp) {
        // Only the task name is required; null details leave extra out.
        if (TextUtils.isEmpty(taskName)) {
            return;
        }
        JSONObject task = new JSONObject();
        try {
            task.put("reward_task", taskName);
            task.put("extra", details);
            task.put("client_timestamp", clientTimeStamp);
            task.put("action_type", "reward_task");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("reward_task", task, false);
        Logger.logWithTag("#MonitorAssist#rewardTask", "rewardTask = < %s >", task.toString());
    }

    public static void logAdEvent(int adId, String listType, int pos, String adEvent,
                                  int adPlatform, String bannerUrl, long clientTimeStamp,
                                  long adLastTime) {
        //广告信息
        if (adId <= 0 || TextUtils.isEmpty(adEvent)) {
            // Ad events need a positive id and a non-empty event name; an adId of 0 or any
            // negative id is dropped.
            return;
        }
        JSONObject adInfo = new JSONObject();
        try {
            adInfo.put("ads_id", adId);
            adInfo.put("video_type", "ads");
            adInfo.put("list_page_type", listType);
            adInfo.put("position_at_list", pos);
            adInfo.put("client_timestamp", clientTimeStamp);
            // The caller's adEvent becomes the action_type and also the event name passed to
            // sendLog, so each ad action is recorded under its own name rather than a shared one.
            adInfo.put("action_type", adEvent);
            adInfo.put("ads_platform", adPlatform);
            adInfo.put("banner_url", bannerUrl);
            adInfo.put("ad_show_time", adLastTime);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        // upload=true, so ad events from this method take the remote path first.
        sendLog(adEvent, adInfo, true);
        Logger.logWithTag("#MonitorAssist#adEvent", "adEvent = < %s >", adInfo.toString());
    }

    public static void logOriginAdEvent(int adId, int originId, String listType, int pos, String adEvent,
                                        int adPlatform, String adUrl, long clientTimeStamp,
                                        long adLastTime) {
        //广告信息
        if (adId <= 0 || TextUtils.isEmpty(adEvent)) {
            // Same gates as logAdEvent; this variant also records the origin ad id next to the ad
            // id.
            return;
        }
        JSONObject adInfo = new JSONObject();
        try {
            adInfo.put("ads_id", adId);
            adInfo.put("origin_ads_id", originId);
            adInfo.put("video_type", "ads");
            adInfo.put("list_page_type", listType);
            adInfo.put("position_at_list", pos);
            adInfo.put("client_timestamp", clientTimeStamp);
            adInfo.put("action_type", adEvent);
            adInfo.put("ads_platform", adPlatform);
            // adUrl goes under banner_url, the same key logAdEvent uses for bannerUrl, so both
            // variants fill one field.
            adInfo.put("banner_url", adUrl);
            adInfo.put("ad_show_time", adLastTime);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog(adEvent, adInfo, true);
        Logger.logWithTag("#MonitorAssist#adEvent", "adEvent = < %s >", adInfo.toString());
    }

    public static void logAdEventNoShowTime(int adId, String listType, int pos, String adEvent,
                                            int adPlatform, String adUrl, long clientTimeStamp) {
        //广告信息
        if (adId <= 0 || TextUtils.isEmpty(adEvent)) {
            // Matches logAdEvent in gating, keys and upload flag, but records no ad_show_time.
            return;
        }
        JSONObject adInfo = new JSONObject();
        try {
            adInfo.put("ads_id", adId);
            adInfo.put("video_type", "ads");
            adInfo.put("list_page_type", listType);
            adInfo.put("position_at_list", pos);
            adInfo.put("client_timestamp", clientTimeStamp);
            adInfo.put("action_type", adEvent);
            adInfo.put("ads_platform", adPlatform);
            adInfo.put("banner_url", adUrl);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog(adEvent, adInfo, true);
        Logger.logWithTag("#MonitorAssist#adEvent", "adEvent = < %s >", adInfo.toString());
    }

    public static void logReservedEvent(String eventName, long clientTimeStamp) {

    }

    public static void onReset() {

    }

    public static void onInit() {

    }

    public static void onConfigChange(boolean close) {

    }

    public static void logCatchException(String exceptionName, Exception e) {
        // No argument is checked. A null exception gives empty error_type and error_msg, and a
        // null exceptionName leaves error_class_name out.
        JSONObject catchE = new JSONObject();
        try {
            catchE.put("client_timestamp", System.currentTimeMillis());
            catchE.put("action_type", "catch_exception");
            // error_type carries only the exception message, while error_msg below carries the
            // full stack-trace text.
            catchE.put("error_type", e == null ? "" : e.getMessage());
            catchE.put("error_msg", e == null ? "" : android.util.Log.getStackTraceString(e));
            catchE.put("error_class_name", exceptionName);
        } catch (JSONException e1) {
            ErrorReporter.report(e1);
        }
        sendLog("catch_exception", catchE, false);
        Logger.logWithTag("#MonitorAssist#catchException", "catchException = < %s >", catchE.toString());
    }

    public static void logTokenInvalid(long clientTimeStamp) {
        // The timestamp comes from the caller here, whereas logTokenInvalidException further down
        // stamps the current time itself.
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", clientTimeStamp);
            stat.put("action_type", "token_invalid_from_server");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("token_invalid_from_server", stat, false);
        Logger.logWithTag("#MonitorAssist#token_invalid_from_server", "token_invalid_from_server = < %s >", stat.toString());
    }

    public static void logNeedLogin(long clientTimeStamp) {
        // Only the caller's timestamp and the fixed action type are set; sendLog adds the shared
        // fields and records the event locally.
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", clientTimeStamp);
            stat.put("action_type", "need_login_from_server");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("need_login_from_server", stat, false);
        Logger.logWithTag("#MonitorAssist#need_login_from_server", "need_login_from_server = < %s >", stat.toString());
    }

    public static void logFeedbackClick(String positiveButton, String title, long clientTimestamp) {
        // positiveButton becomes the button label and title the dialog title; neither is checked,
        // and a null value drops its key.
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", clientTimestamp);
            stat.put("feed_back_button", positiveButton);
            stat.put("dialog_title", title);
            stat.put("action_type", "click_feed_back_button");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("click_feed_back_button", stat, false);
        Logger.logWithTag("#MonitorAssist#FeedbackButton", "FeedbackButton = < %s >", stat.toString());

    }

    public static void logLinkShorten(String shortenResult, String logMsg, long clientTimestamp) {
        // Both strings are stored verbatim; a null logMsg leaves extra_message out.
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", clientTimestamp);
            stat.put("extra_message", logMsg);
            stat.put("shorten_result", shortenResult);
            stat.put("action_type", "link_shorten");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("link_shorten", stat, false);
        Logger.logWithTag("#MonitorAssist#LinkShorten", "LinkShorten = < %s >", stat.toString());
    }

    public static void logNotificationSwitch(boolean open, long clickTime) {

        JSONObject stat = new JSONObject();
        try {
            // The switch state is stored as the string "on" or "off", and clickTime serves as the
            // client timestamp.
            stat.put("switch_status", open ? "on" : "off");
            stat.put("client_timestamp", clickTime);
            stat.put("action_type", "notification_switch_changed");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("notification_switch_changed", stat, false);
        Logger.logWithTag("#MonitorAssist#SwitchChanged", "SwitchChanged = < %s >", stat.toString());
    }

    public static void logDiscardFragment(String fragmentName, String lastEventName, long timestamp) {

        // Uses the same page_name and event_name keys as logShowEvent, but it has no empty checks
        // and it does reach sendLog.
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", timestamp);
            stat.put("page_name", fragmentName);
            stat.put("event_name", lastEventName);
            stat.put("action_type", "discard_fragment_event");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("discard_fragment_event", stat, false);
        Logger.logWithTag("#MonitorAssist#DiscardFragmentEvent", "DiscardFragmentEvent = < %s >", stat.toString());
    }

    public static void onTagLog(String tag) {

    }

    public static void logCheckLocate(String front, long timestamp) {
        // front is stored as locate_position, the key shared by all the locate and report-location
        // events.
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", timestamp);
            stat.put("locate_position", front);
            stat.put("action_type", "check_locate");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("check_locate", stat, false);
        Logger.logWithTag("#MonitorAssist#checkLocate", "checkLocate = < %s >", stat.toString());
    }

    public static void logRequestLocate(String page, String front, long start) {
        JSONObject stat = new JSONObject();
        try {
            // The start argument becomes client_timestamp, and page identifies where the request
            // came from.
            stat.put("client_timestamp", start);
            stat.put("locate_position", front);
            stat.put("page_name", page);
            stat.put("action_type", "request_locate");
            stat.put("locate_position", front);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("request_locate", stat, false);
        Logger.logWithTag("#MonitorAssist#requestLocate", "requestLocate = < %s >", stat.toString());
    }

    public static void logLocateReceived(String front, long start) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", start);
            stat.put("action_type", "locate_received");
            stat.put("locate_position", front);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("locate_received", stat, false);
        Logger.logWithTag("#MonitorAssist#onRequestLocationReceived", "onRequestLocationReceived = < %s >", stat.toString());
    }

    public static void logLocateSuccess(LocationInfo bean, String front, long end) {
        // Returns before the event is built, because serialization happens on a pool thread. The
        // bean is read when the task runs, so changes made to it after this call can show up in
        // the logged values.
        executor.submit(() -> {
            try {
                // Gson writes the bean's fields to a JSON string, which is parsed back so the
                // fields become top-level keys; a key put below replaces a bean field of the same
                // name. A null bean serializes to "null", which JSONObject cannot parse, so the
                // JSONException is reported and nothing is sent.
                JSONObject stat = new JSONObject(new Gson().toJson(bean));
                stat.put("client_timestamp", end);
                stat.put("locate_position", front);
                stat.put("action_type", "locate_success");
                sendLog("locate_success", stat, false);
                Logger.logWithTag("#MonitorAssist#onLocateSuccess", "onLocateSuccess = < %s >", stat.toString());
            } catch (JSONException e) {
                // Only JSONException is caught. Anything else thrown inside this task ends up in
                // the Future returned by submit, which is discarded.
                ErrorReporter.report(e);
            }
        });
    }

    public static void logLocateFailed(String throwable, String front, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            // The failure arrives as a string, not a Throwable, and is stored verbatim as
            // locate_error_message.
            stat.put("locate_error_message", throwable);
            stat.put("action_type", "locate_failed");
            stat.put("locate_position", front);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("locate_failed", stat, false);
        Logger.logWithTag("#MonitorAssist#RequestLocationFailed", "RequestLocationFailed = < %s >", stat.toString());
    }

    public static void logReportLocationSuccess(LocationInfo bean, String front, long end) {
        executor.submit(() -> {
            try {
                // Same off-thread pattern as logLocateSuccess: the bean's fields are merged at top
                // level, with a different action type.
                JSONObject stat = new JSONObject(new Gson().toJson(bean));
                stat.put("client_timestamp", end);
                stat.put("action_type", "report_location_success");
                stat.put("locate_position", front);
                sendLog("report_location_success", stat, false);
                Logger.logWithTag("#MonitorAssist#onReportLocationSuccess", "onReportLocationSuccess = < %s >", stat.toString());
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        });
    }

    public static void logReportLocationFailed(String throwable, String front, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            stat.put("locate_error_message", throwable);
            stat.put("action_type", "report_location_failed");
            stat.put("locate_position", front);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("report_location_failed", stat, false);
        // Mirrors logLocateFailed, including its Logger tag, but with the report_location_failed
        // action type.
        Logger.logWithTag("#MonitorAssist#RequestLocationFailed", "RequestLocationFailed = < %s >", stat.toString());
    }

    public static void logSubmitInviteCode(String inviteCode, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            // The invite code is stored as given, with no check for null or empty.
            stat.put("invite_code", inviteCode);
            stat.put("action_type", "submit_invite_code");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("submit_invite_code", stat, false);
        Logger.logWithTag("#MonitorAssist#SubmitInviteCode", "SubmitInviteCode = < %s >", stat.toString());
    }

    public static void logDocsApiError() {
        JSONObject stat = new JSONObject();
        try {
            // Stamps the device time and uses the upload path, unlike the parameterless token and
            // login events above, which are only recorded locally.
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "docs_api_error");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("docs_api_error", stat, true);
        // Logged with the class as its tag instead of a fixed tag string.
        Logger.logWithClass(MonitorAssist.class, "docs_api_error = [%s]", stat.toString());
    }

    public static void logNotificationReceived(String msg, String source, String id, String from) {
        final long timestamp = System.currentTimeMillis();
        JSONObject stat = new JSONObject();
        try {
            // Arguments map to keys by position: msg to notification_event, source to page_name,
            // id to push_type and from to push_id.
            stat.put("client_timestamp", timestamp);
            stat.put("notification_event", msg);
            stat.put("page_name", source);
            stat.put("push_type", id);
            stat.put("push_id", from);
            stat.put("action_type", "notification_received");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("notification_received", stat, false);
        Logger.logWithTag("#MonitorAssist#ReceivedNotification", "ReceivedNotification = < %s >", stat.toString());
    }

    public static void logPullDownFeeds(String reason, boolean success, String image, long end) {
        JSONObject stat = new JSONObject();
        try {
            // Keys are filled by position, not by argument name: reason goes to push_id, the
            // success flag to has_image as 1 or 0, and image to pull_down_amount.
            stat.put("client_timestamp", end);
            stat.put("push_id", reason);
            stat.put("has_image", success ? 1 : 0);
            stat.put("pull_down_amount", image);
            stat.put("action_type", "pull_down_feeds_list");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("pull_down_feeds_list", stat, false);
        Logger.logWithTag("#MonitorAssist#PullDownFeedsList", "PullDownFeedsList = < %s >", stat.toString());
    }

    public static void logAutoDisplayOperationImage(String image, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            // The image argument is recorded under push_id, as in the other operation-image
            // events.
            stat.put("push_id", image);
            stat.put("action_type", "auto_display_operation_image");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("auto_display_operation_image", stat, false);
        Logger.logWithTag("#MonitorAssist#DisplayOperationImage", "DisplayOperationImage = < %s >", stat.toString());
    }

    public static void logRequestOperationInfo(long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            stat.put("action_type", "request_operation_info");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("request_operation_info", stat, false);
        Logger.logWithTag("#MonitorAssist#requestOperationInfo", "requestOperationInfo = < %s >", stat.toString());
    }

    public static void logRequestOperationInfoResult(String success, boolean image, String id, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            // success is recorded as push_id, and the image flag decides request_result ("success"
            // when true, "failure" otherwise). id becomes failure_message.
            stat.put("push_id", success);
            stat.put("request_result", image ? "success" : "failure");
            stat.put("failure_message", id);
            stat.put("action_type", "request_operation_info_result");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("request_operation_info_result", stat, false);
        Logger.logWithTag("#MonitorAssist#requestOperationInfoResult", "requestOperationInfoResult = < %s >", stat.toString());
    }

    public static void logRequestOperationImage(String image, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            stat.put("push_id", image);
            stat.put("action_type", "request_operation_image");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("request_operation_image", stat, false);
        Logger.logWithTag("#MonitorAssist#requestOperationImage", "requestOperationImage = < %s >", stat.toString());
    }

    public static void logRequestOperationImageResult(String success, boolean image, String id, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            // Same argument-to-key mapping as logRequestOperationInfoResult, with its own action
            // type.
            stat.put("push_id", success);
            stat.put("request_result", image ? "success" : "failure");
            stat.put("failure_message", id);
            stat.put("action_type", "request_operation_image_result");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("request_operation_image_result", stat, false);
        Logger.logWithTag("#MonitorAssist#requestOperationImageResult", "requestOperationImageResult = < %s >", stat.toString());
    }

    public static void logClickEnterOperationPage(String url, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            stat.put("push_id", url);
            stat.put("action_type", "click_to_enter_operation_page");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        // sendLog receives the name click_to_enter_operating_page, while the stored action_type is
        // click_to_enter_operation_page. The local record name and the action type therefore
        // differ by one word, and queries must use the matching string.
        sendLog("click_to_enter_operating_page", stat, false);
        Logger.logWithTag("#MonitorAssist#EnterOperatingPage", "clickToEnterOperatingPage = < %s >", stat.toString());
    }

    public static void logAutoEnterOperationPage(String url, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            stat.put("push_id", url);
            stat.put("action_type", "auto_enter_operation_page");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        // As with the click variant, the name passed to sendLog uses "operating" while action_type
        // uses "operation".
        sendLog("auto_enter_operating_page", stat, false);
        Logger.logWithTag("#MonitorAssist#EnterOperatingPage", "autoEnterOperatingPage = < %s >", stat.toString());
    }

    public static void logOperatingPageLoadingFailed(String url, String statusMessage, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            // url goes to push_id and statusMessage to failure_message.
            stat.put("push_id", url);
            stat.put("failure_message", statusMessage);
            stat.put("action_type", "operating_page_loading_failed");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("operating_page_loading_failed", stat, false);
        Logger.logWithTag("#MonitorAssist#OperatingPageLoadingFailed", "OperatingPageLoadingFailed = < %s >", stat.toString());
    }

    public static void logOpenWebPage(String url, long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            // url is stored as page_launcher.
            stat.put("page_launcher", url);
            stat.put("action_type", "open_web_page");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("open_web_page", stat, false);
        Logger.logWithTag("#MonitorAssist#WebActivityShow", "WebActivityShow = < %s >", stat.toString());
    }

    public static void logClearTreasureBoxNotification(long end) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", end);
            stat.put("action_type", "on_clear_treasure_box_notification");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("on_clear_treasure_box_notification", stat, false);
        Logger.logWithTag("#MonitorAssist#ClearTreasureBoxNotification", "ClearTreasureBoxNotification = < %s >", stat.toString());
    }

    /**
     * request and response are dereferenced without checks, so both must be non-null. Only the
     * encoded path of the URL is kept, without host or query, and duration is stored in whatever
     * unit the caller measured.
     */
    public static void logApiRequestResult(long duration, Request request, Response response) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "api_request_result");
            // The network type is read when the event is logged, which may not be the network the
            // request actually used.
            stat.put("network_type", NetworkUtils.getNetworkType(AccountSession.getContext()));
            stat.put("duration", duration);
            stat.put("method", request.method());
            stat.put("status_code", response.code());
            stat.put("url", request.url().encodedPath());
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("api_request_result", stat, false);
        Logger.logWithTag("#MonitorAssist#RecordingInterface", "RecordingInterface = < %s >", stat.toString());
    }

    public static void logThumbnailLoadTime(long duration, String url) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "thumbnail_load_time");
            stat.put("network_type", NetworkUtils.getNetworkType(AccountSession.getContext()));
            stat.put("duration", duration);
            // The url argument is stored under the video_id key.
            stat.put("video_id", url);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("thumbnail_load_time", stat, false);
        Logger.logWithTag("#MonitorAssist#recordLoadTime", "recordLoadTime = < %s >", stat.toString());
    }

    public static void logCrashInfo(Throwable throwable) {
        // A null throwable is ignored and nothing is logged.
        if (throwable == null || throwable.getClass() == null) {
            return;
        }
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "crash_info");
            stat.put("crash_name", throwable.getClass().getName());
            // The text starts with the message, or an empty string, and each stack frame follows
            // on its own line. For example, message "boom" with two frames gives "boom", a
            // newline, the first frame, a newline, the second frame.
            StringBuilder sb = new StringBuilder(throwable.getMessage() == null ? "" : throwable.getMessage());
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                // The loop bound comes from a second getStackTrace() call, which returns a new
                // array of the same length as the one saved above.
                for (int i = 0; i < throwable.getStackTrace().length; i++) {
                    sb.append("\n");
                    sb.append(stackTraceElements[i]);
                }
            }
            stat.put("crash_stack", sb.toString());
            // A null message removes crash_message, while crash_stack still holds the frames.
            stat.put("crash_message", throwable.getMessage());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        sendLog("crash_info", stat, false);
        Logger.logWithTag("#MonitorAssist#recordCrashInfo", "recordCrashInfo = < %s >", stat.toString());
    }

    public static void logExternalLink(String externalLink, VeeuPostBean docBean) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", System.currentTimeMillis());

            stat.put("external_link", externalLink);
            // docBean is stored as the Java object itself, not converted through Gson the way the
            // location beans are.
            stat.put("doc_info", docBean);
            stat.put("action_type", "on_receive_external_link");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        // Uses the upload path rather than only local recording.
        sendLog("on_receive_external_link", stat, true);
        Logger.logWithTag("#MonitorAssist#on_receive_external_link", "on_receive_external_link = < %s >", stat.toString());
    }

    /**
     * upload : 是否上传服务器
     */
    public static void sendLog(final String eventName, JSONObject data, boolean upload) {
        // Takes the finished event object and changes it in place, adding the fields every event
        // shares, then wraps it in a one-element array for the upload API.
        JSONArray logArray = new JSONArray();
        try {
            // The session id defaults to an empty string. The experiment list defaults to null,
            // and putting null removes the key, so the list is omitted until one has been stored.
            data.put("request_session_id", PreferenceStore.getInstance().getString("session_id", ""));
            data.put("client_timezone", DateUtil.getTimeZoneId());
            data.put("utm_source", PreferenceStore.getInstance().getValue("UTM_SOURCE"));
            data.put("backend_experiment_list", PreferenceStore.getInstance().getString("BACKEND_EXP_LIST", null));
            // Falls back to an empty te and app version 0 when no app config is loaded.
            data.put("te", AccountSession.getAppConfig() != null ? AccountSession.getAppConfig().getTe() : "");
            data.put("client_log_version", "1.0.1");
            data.put("client_app_version", AccountSession.getAppConfig() != null ? AccountSession.getAppConfig().getAppVersion() : 0);
            // Each call gets a new random UUID. A failed upload records this same object locally,
            // so the attempted upload and its local copy share one id.
            data.put("event_uuid", UUID.randomUUID().toString());
            data.put("is_system_app", FeedsManager.getIns().isSystemApp() ? 1 : 0);
            // The next step dereferences the context without a check, so a null context stops
            // enrichment there, and the generic catch below reports it.
            data.put("client_display_name", AccountSession.getContext() != null ? AccountSession.getContext().getResources().getString(R.string.veeu_app_name) : null);
            // The package name, the fixed app name and the signature are each Base64 encoded with
            // Base64.DEFAULT, which wraps lines and ends the output with a newline. The stored
            // values therefore include that trailing newline.
            if (!TextUtils.isEmpty(AccountSession.getContext().getApplicationContext().getPackageName())) {
                data.put("client_package_name",
                        Base64.encodeToString(AccountSession.getContext().getApplicationContext().getPackageName().getBytes(), Base64.DEFAULT));
            }

            // The literal is never empty, so this branch always runs.
            if (!TextUtils.isEmpty("veeu.watch.funny.video.vlog.moment")) {
                data.put("client_app_name",
                        Base64.encodeToString("veeu.watch.funny.video.vlog.moment".getBytes(), Base64.DEFAULT));
            }

            // The signature is added only when FeedsManager returns a non-empty value.
            if (!TextUtils.isEmpty(FeedsManager.getIns().getSha1Signature())) {
                data.put("client_jks_sha1",
                        Base64.encodeToString(FeedsManager.getIns().getSha1Signature().getBytes(), Base64.DEFAULT));
            }

            // Reached only if every step above succeeded. If any step throws, the array stays
            // empty, while data keeps the fields added before the failure.
            logArray.put(data);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // With upload=true the event goes to the endpoint asynchronously and this method returns
        // at once. With upload=false it is only recorded locally, and only when UsageRecorder is
        // initialized; otherwise it is lost apart from the caller's Logger line.
        if (upload) {
            // The callback captures eventName and data, so a network failure can still record the
            // event locally under the same name.
            VeeuApiService.sendLog(logArray, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure adds one to the stored failure counter and then falls back
                    // to the local recorder.
                    PreferenceStore.getInstance().putInt("LOG_UPLOAD_FAILURE", PreferenceStore.getInstance().getInt("LOG_UPLOAD_FAILURE") + 1);
                    if (UsageRecorder.isInitialized()) {
                        UsageRecorder.recordJson(eventName, data);
                    }
                    if (e != null) {
                        // Forwards only the exception message, or an empty string when there is
                        // none.
                        onTagLog(String.format("error_message:%s", e.getMessage() != null ? e.getMessage() : ""));
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Any status outside 200–299 counts as a failure. Unlike onFailure, such a
                    // response is not recorded locally; only its status code is passed to
                    // onTagLog.
                    if (response.isSuccessful()) {
                        PreferenceStore.getInstance().putInt("LOG_UPLOAD_SUCCESS", PreferenceStore.getInstance().getInt("LOG_UPLOAD_SUCCESS") + 1);
                    } else {
                        PreferenceStore.getInstance().putInt("LOG_UPLOAD_FAILURE", PreferenceStore.getInstance().getInt("LOG_UPLOAD_FAILURE") + 1);
                        onTagLog(String.format("response_code:%s", response.code()));
                    }
                    // Closing releases the response body and its connection; it runs after both
                    // branches.
                    response.close();
                }
            });
        } else {
            // A local-only event is dropped if UsageRecorder has not been initialized.
            if (UsageRecorder.isInitialized()) {
                UsageRecorder.recordJson(eventName, data);
            }
        }
    }

    public static void logNotificationInfo(CharSequence packageName, long postTime, String action) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "notification_info");
            // packageName is stored as given, and postTime is kept apart from the logging
            // timestamp.
            stat.put("notification_package", packageName);
            stat.put("notification_create_time", postTime);
            stat.put("notification_action", action);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("notification_info", stat, false);
        Logger.logWithTag("#MonitorAssist#sendNotificationInfo", "sendNotificationInfo = < %s >", stat.toString());
    }

    public static void logTokenInvalidException(String eventName) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "token_invalid_exception");
            // Stamps the current time itself and records the API name, as logNeedLoginException
            // below also does.
            stat.put("api_name", eventName);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("token_invalid_exception", stat, false);
        Logger.logWithTag("#MonitorAssist#tokenInvalidException", "tokenInvalidException = < %s >", stat.toString());

    }

    public static void logNeedLoginException(String eventName) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "need_login_exception");
            stat.put("api_name", eventName);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("need_login_exception", stat, false);
        Logger.logWithTag("#MonitorAssist#needLoginException", "needLoginException = < %s >", stat.toString());

    }

    public static void logHandlerError(String errorMessage) {
        JSONObject stat = new JSONObject();
        try {
            // Records only the message and the current time, locally.
            stat.put("error_message", errorMessage);
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "handler_error");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("handler_error", stat, false);
        Logger.logWithTag("#MonitorAssist#handler_error", "handler_error = < %s >", stat.toString());
    }

    public static void logNotificationListenerState(int state) {
        JSONObject stat = new JSONObject();
        try {
            // The state integer is stored as given; no range is checked.
            stat.put("service_state", state);
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "notification_listener_state");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("notification_listener_state", stat, false);
        Logger.logWithTag("#MonitorAssist#notification_listener_state", "notification_listener_state = < %s >", stat.toString());
    }

    public static void logPrefetchCacheInfo(String fetchMode, String dataFetchType, Boolean hasCache, long cacheTimeDiff, String uuid) {
        JSONObject stat = new JSONObject();
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("fetch_mdoe", fetchMode);
            debugInfo.put("data_fetch_type", dataFetchType);
            debugInfo.put("cache_exist", hasCache);
            debugInfo.put("cache_time_diff", cacheTimeDiff);
            debugInfo.put("uuid", uuid);
            stat.put("client_timestamp", System.currentTimeMillis());
            // action_type is the caller's dataFetchType, while sendLog always receives
            // prefetch_cache_info. Records share one local name but differ in type, and a null
            // hasCache leaves cache_exist out of the nested object.
            stat.put("action_type", dataFetchType);
            stat.put("android_client_debug_info", debugInfo);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("prefetch_cache_info", stat, false);
        Logger.logWithTag("#MonitorAssist#sendPrefetchInfo", "prefetch_cache_info = < %s >", stat.toString());
    }

    public static void logVideoUrlEmpty(String docId) {
        JSONObject stat = new JSONObject();
        JSONObject debugInfo = new JSONObject();
        try {
            // The doc id goes into the nested debug object, not at the top level.
            debugInfo.put("doc_id", docId);
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "video_url_empty");
            stat.put("android_client_debug_info", debugInfo);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("video_url_empty", stat, false);
        Logger.logWithTag("#MonitorAssist#sendWhenVideoUrlEmpty", "video_url_empty = < %s >", stat.toString());
    }

    public static void logActivateAdditionalInfo(String deeplink, String docId, String source, String champaignId,
                                                 String adSet, String ad, long adTimeCost, long totalTimeCost,
                                                 Boolean firstLaunch, boolean upload) {
        JSONObject stat = new JSONObject();
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("source", source);
            debugInfo.put("doc_id", docId);
            debugInfo.put("champaign_id", champaignId);
            debugInfo.put("ad_set", adSet);
            debugInfo.put("ad", ad);
            debugInfo.put("load_time", adTimeCost);
            debugInfo.put("total_load_time", totalTimeCost);
            debugInfo.put("deeplink", deeplink);
            // firstLaunch is a boxed Boolean, so null leaves is_first_launch out.
            debugInfo.put("is_first_launch", firstLaunch);
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "activate_additional_info");
            stat.put("android_client_debug_info", debugInfo);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        // The caller chooses the upload flag here; every other call to sendLog in this class
        // passes a literal.
        sendLog("activate_additional_info", stat, upload);
        Logger.logWithTag("#MonitorAssist#sendDeepLinkInfo", "activate_additional_info = < %s >", stat.toString());
    }

    public static void logRequestWithDeeplink(HashMap<String, String> args) {
        JSONObject stat = new JSONObject();
        JSONObject debugInfo = new JSONObject();
        try {
            // Each map entry is copied into the nested object. A null map gives an empty nested
            // object, but the event is still uploaded.
            if (args != null) {
                for (Map.Entry<String, String> entry : args.entrySet()) {
                    debugInfo.put(entry.getKey(), entry.getValue());
                }
            }
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "request_with_deeplink");
            stat.put("android_client_debug_info", debugInfo);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("request_with_deeplink", stat, true);
        Logger.logWithTag("#MonitorAssist#request_with_deeplink", "request_with_deeplink = < %s >", stat.toString());
    }

    public static void logFirstRequestWithDeeplink() {
        JSONObject stat = new JSONObject();
        // Falls back to "not_login" when no user id is stored.
        String userId = PreferenceStore.getInstance().getString("userId", "not_login");
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("user_id", userId);
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "first_request_with_deeplink");
            stat.put("android_client_debug_info", debugInfo);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("first_request_with_deeplink", stat, true);
        Logger.logWithTag("#MonitorAssist#first_request_with_deeplink", "first_request_with_deeplink = < %s >", stat.toString());
    }

    public static void logAdvertisementToPage(String deepLink, String oldDocId) {
        JSONObject stat = new JSONObject();
        // Uses the same stored user id and fallback as logFirstRequestWithDeeplink, and also
        // uploads.
        String userId = PreferenceStore.getInstance().getString("userId", "not_login");
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("user_id", userId);
            debugInfo.put("doc_id", oldDocId);
            debugInfo.put("deeplink", deepLink);
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "advertisement_to_page");
            stat.put("android_client_debug_info", debugInfo);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("advertisement_to_page", stat, true);
        Logger.logWithTag("#MonitorAssist#advertisement_to_page", "advertisement_to_page = < %s >", stat.toString());
    }

    public static void logLoginWithGoogleError(String error, Boolean isGoogleAvailable) {
        JSONObject stat = new JSONObject();
        try {
            stat.put("error_message", error);
            // isGoogleAvailable is boxed, so null leaves is_google_connected out.
            stat.put("is_google_connected", isGoogleAvailable);
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "login_with_google_error");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        sendLog("login_with_google_error", stat, false);
        Logger.logWithTag("#MonitorAssist#login_with_google_error", "login_with_google_error = < %s >", stat.toString());
    }

    public static void logResourceCrashInfo(Throwable throwable) {
        if (throwable == null || throwable.getClass() == null) {
            return;
        }
        JSONObject stat = new JSONObject();
        JSONObject debugInfo = new JSONObject();
        try {
            // Lighter than logCrashInfo: only the class name and message go into the nested
            // object, with no stack frames.
            debugInfo.put("crash_name", throwable.getClass().getName());
            debugInfo.put("crash_message", throwable.getMessage());
            stat.put("client_timestamp", System.currentTimeMillis());
            stat.put("action_type", "get_resource_crash_info");
            stat.put("android_client_debug_info", debugInfo);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        sendLog("get_resource_crash_info", stat, false);
        Logger.logWithTag("#MonitorAssist#getResouceCrashInfo", "getResouceCrashInfo = < %s >", stat.toString());
    }
}
