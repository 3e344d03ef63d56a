/*
 * Implements the push manager as a process-wide singleton registered with bbase.Ext. When
 * auto-subscribe is configured, init subscribes the device to its basic topic unless the current
 * Firebase token already succeeded, in which case it only schedules polling. The first such
 * attempt ever also queues retries one and ten minutes later on a main-thread Handler. An app
 * version change deletes and regenerates the Firebase instance ID instead. Each server call builds
 * a Retrofit FirebasePushAPI request and passes it through transformToBoolean or wrapperResult,
 * then through wrapperBasic, which sets threads and records request, success and failure usage
 * events.
 */
package com.daltedex.business.func.firebase.push;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.business.bbase;
import com.daltedex.business.func.firebase.FirebaseInfoUtils;
import com.daltedex.business.func.firebase.push.api.FirebasePushAPI;
import com.daltedex.business.func.firebase.push.exception.ResultWrapperException;
import com.daltedex.business.func.firebase.push.model.AlarmMessage;
import com.daltedex.business.func.firebase.push.model.AlarmMessageQueryResult;
import com.daltedex.business.func.firebase.push.model.BaseResult;
import com.daltedex.business.func.firebase.push.model.PushMessage;
import com.daltedex.business.func.firebase.push.model.PushSettingResult;
import com.daltedex.business.func.firebase.push.model.QueryState;
import com.daltedex.business.func.firebase.push.model.SubscribeRequestBody;
import com.daltedex.business.func.firebase.push.model.SubscribeResult;
import com.daltedex.business.func.noah.eden.TokenProvider;
import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.business.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.HttpException;

import io.reactivex.functions.Action;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorReporter;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public class FPushManagerImpl implements FPushManager {
    private static final String TAG = "FPushManagerImpl";

    /**
     * Defaults to true and is set false once the delayed retries are queued, so they are queued at
     * most once for these preferences.
     */
    private static final String SP_KEY_SUBSCRIBE_TOPIC_FREQUENT = "subscribe_topic_frequent";
    /**
     * Version code seen at the last subscribe run; 0 means none has been stored yet.
     */
    private static final String SP_KEY_FPUSH_VERSION_RECORD = "fpush_version_record";
    /**
     * Time of the last subscription attempt, written before init's call and before each Handler
     * retry; subscribeTopicForFixReferrer measures elapsed time from it.
     */
    private static final String SP_KEY_FPUSH_LAST_SUBSCRIBE_TOPIC_INITIATIVE_TIME = "fpush_last_subscribe_topic_initiative_time";
    /**
     * Set true only when the matching Handler retry gets a true result.
     */
    private static final String SP_KEY_SUBSCRIBE_TOPIC_INITIATIVE_ON_ONE_MINUTE = "subscribe_topic_initiative_on_one_minute";
    private static final String SP_KEY_SUBSCRIBE_TOPIC_INITIATIVE_ON_TEN_MINUTES = "subscribe_topic_initiative_on_ten_minutes";
    /**
     * Token for which subscribeBasicTopic last completed; a match with the current token lets init
     * skip the server call.
     */
    private static final String SP_KEY_SUBSCRIBE_TOPIC_LAST_SUCCESS_FIREBASE_TOKEN = "subscribe_topic_last_success_firebase_token";

    /**
     * Handler message codes, also sent directly by subscribeTopicForFixReferrer.
     */
    private static final int SUBSCRIBE_TOPIC_INITIATIVE_ON_ONE_MINUTE = 1000;
    private static final int SUBSCRIBE_TOPIC_INITIATIVE_ON_TEN_MINUTES = 1010;

    /**
     * Labels attached to the request, success and fail usage events of each API call.
     */
    private static final String VALUE_SUBSCRIBE_TOPIC = "SUBSCRIBE_TOPIC";
    private static final String VALUE_SEND_MESSAGE = "SEND_MESSAGE";
    private static final String VALUE_QUERY_RECEIVER_SETTING = "QUERY_RECEIVER_SETTING";
    private static final String VALUE_MODIFY_RECEIVER_SETTING = "MODIFY_RECEIVER_SETTING";
    private static final String VALUE_SEND_ALARM_MESSAGE = "SEND_ALARM_MESSAGE";
    private static final String VALUE_QUERY_ALARM_MESSAGE = "QUERY_ALARM_MESSAGE";
    private static final String VALUE_SEND_ALARM_POLLING_MESSAGE = "SEND_ALARM_POLLING_MESSAGE";
    private static final String VALUE_REVOKE_ALARM_MESSAGE = "REVOKE_ALARM_MESSAGE";

    /**
     * Guards lazy creation of sInstance in registerInstance.
     */
    public static final Object lock = new Object();
    private static FPushManagerImpl sInstance = null;
    /**
     * Optional display and click hook. When it is null, FMessagingService falls back to FPushUtil,
     * and clicks get only the usage event.
     */
    private FirebasePushAssist mFirebasePushAssist;

    /**
     * Creates the singleton at most once and registers it with bbase.Ext on every call, so
     * repeated calls hand bbase the same instance.
     */
    public static void registerInstance() {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new FPushManagerImpl();
                }
            }
        }
        bbase.Ext.setFPushManager(sInstance); //register
    }

    @Override
    public void doTest() {

    }

    @Override
    public void init() {
        // Subscription runs only when the account has a Firebase config with auto-subscribe
        // enabled.
        if (bbase.account().getFirebase() != null && bbase.account().getFirebase().isAutoSubscribe()) {
            doFirebaseSubscribe();
        }
    }

    /**
     * A stored version of 0 or one equal to the current version takes the subscription path; any
     * other value takes the token-refresh path. Example: stored 0, current 57 gives subscription,
     * then 57 is stored; a later launch at 58 triggers refreshFirebaseToken, then 58 is stored.
     */
    private void doFirebaseSubscribe() {
        int versionCode = Utils.getVersionCode(bbase.app());
        int spVersionCode = SharePreUtils.getInstance().getInt(SP_KEY_FPUSH_VERSION_RECORD, 0);
        if (spVersionCode == 0 || spVersionCode == versionCode) {
            String subscribeTopicSuccessToken = SharePreUtils.getInstance().getString(SP_KEY_SUBSCRIBE_TOPIC_LAST_SUCCESS_FIREBASE_TOKEN, null);
            String currentToken = FirebaseInfoUtils.getFirebaseToken();
            // A non-empty stored token equal to the current one means subscription already
            // succeeded for this token, so only the polling alarm is scheduled through
            // TokenProvider.tokenVaildAction.
            if (!TextUtils.isEmpty(subscribeTopicSuccessToken) && subscribeTopicSuccessToken.equals(currentToken)) {
                TokenProvider.tokenVaildAction(() -> FirebasePollingHelper.get().schedulePollingAlarm(FirebasePollingHelper.ActionSource.Init));
            } else {
                TokenProvider.tokenVaildAction(() -> {
                    // The attempt time is stored before the call, so elapsed time is measured from
                    // the attempt, not from its success.
                    SharePreUtils.getInstance().putLong(SP_KEY_FPUSH_LAST_SUBSCRIBE_TOPIC_INITIATIVE_TIME, System.currentTimeMillis());
                    // Failures of this attempt reach only ErrorReporter through EmptyObserverImpl.
                    // On success, subscribeBasicTopic stores the token itself.
                    subscribeBasicTopic().subscribe(new EmptyObserverImpl<>());
                    // The flag defaults to true, so only the first attempt ever queues the one-
                    // and ten-minute retries.
                    boolean isFirst = SharePreUtils.getInstance().getBoolean(SP_KEY_SUBSCRIBE_TOPIC_FREQUENT, true);
                    if (isFirst) {
                        SharePreUtils.getInstance().putBoolean(SP_KEY_SUBSCRIBE_TOPIC_FREQUENT, false);
                        mHandler.sendEmptyMessageDelayed(SUBSCRIBE_TOPIC_INITIATIVE_ON_ONE_MINUTE, 60 * 1000);
                        mHandler.sendEmptyMessageDelayed(SUBSCRIBE_TOPIC_INITIATIVE_ON_TEN_MINUTES, 10 * 60 * 1000);
                    }
                });
            }

        } else {
            bbase.log(TAG, "RefreshFirebaseTokenService");
            refreshFirebaseToken();
        }
        // Stored after either branch, so the next launch at the same version takes the
        // subscription path.
        SharePreUtils.getInstance().putInt(SP_KEY_FPUSH_VERSION_RECORD, versionCode);

        // Runs on every doFirebaseSubscribe call, after both branches.
        subscribeTopicForFixReferrer();
    }

    /**
     * Static main-thread Handler. Any message, even an unknown code, first refreshes the last
     * attempt time. Both known codes re-run subscribeBasicTopic through bbase.fpush(), so
     * registerInstance must have run, and each sets its own success flag only on a true result;
     * errors go to ErrorReporter.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            SharePreUtils.getInstance().putLong(SP_KEY_FPUSH_LAST_SUBSCRIBE_TOPIC_INITIATIVE_TIME, System.currentTimeMillis());
            switch (msg.what) {
                case SUBSCRIBE_TOPIC_INITIATIVE_ON_ONE_MINUTE:
                    bbase.fpush().subscribeBasicTopic().subscribe(
                            b -> {
                                if (b) {
                                    SharePreUtils.getInstance().putBoolean(SP_KEY_SUBSCRIBE_TOPIC_INITIATIVE_ON_ONE_MINUTE, true);
                                }
                            }, e -> ErrorReporter.report(e));
                    break;
                case SUBSCRIBE_TOPIC_INITIATIVE_ON_TEN_MINUTES:
                    bbase.fpush().subscribeBasicTopic().subscribe(b -> {
                        if (b) {
                            SharePreUtils.getInstance().putBoolean(SP_KEY_SUBSCRIBE_TOPIC_INITIATIVE_ON_TEN_MINUTES, true);
                        }
                    }, e -> ErrorReporter.report(e));
                    break;
            }
        }
    };

    /**
     * With no recorded attempt (time 0), nothing is sent. Otherwise the branches are exclusive, so
     * at most one immediate Handler message is sent per call: the over-ten-minutes branch checks
     * one success flag, and the over-one-minute branch checks the other. Example: an attempt 5
     * minutes ago fails the first test and passes the second.
     */
    private void subscribeTopicForFixReferrer() {
        boolean subscribeTopicInitiativeOnOnemMinute = SharePreUtils.getInstance().getBoolean(SP_KEY_SUBSCRIBE_TOPIC_INITIATIVE_ON_ONE_MINUTE, false);
        boolean subscribeTopicInitiativeOnTenMinmtes = SharePreUtils.getInstance().getBoolean(SP_KEY_SUBSCRIBE_TOPIC_INITIATIVE_ON_TEN_MINUTES, false);
        long fpushLastSubscribeTopicInitiativeTime = SharePreUtils.getInstance().getLong(SP_KEY_FPUSH_LAST_SUBSCRIBE_TOPIC_INITIATIVE_TIME, 0);
        if (fpushLastSubscribeTopicInitiativeTime != 0 && System.currentTimeMillis() - fpushLastSubscribeTopicInitiativeTime > 10 * 60 * 1000) {
            if (!subscribeTopicInitiativeOnTenMinmtes) {
                mHandler.sendEmptyMessage(SUBSCRIBE_TOPIC_INITIATIVE_ON_ONE_MINUTE);
            }
        } else if (fpushLastSubscribeTopicInitiativeTime != 0 && System.currentTimeMillis() - fpushLastSubscribeTopicInitiativeTime > 60 * 1000) {
            if (!subscribeTopicInitiativeOnOnemMinute) {
                mHandler.sendEmptyMessage(SUBSCRIBE_TOPIC_INITIATIVE_ON_TEN_MINUTES);
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setNotificationIcon(@DrawableRes int notificationIconRes) {
        // A shared static field, so the last value set is in effect for every caller.
        FPushUtil.icon = notificationIconRes;
    }

    @Override
    public Observable<Boolean> subscribeBasicTopic() {
        SubscribeRequestBody requestBody = SubscribeRequestBody.createSubscribeRequestBody();
        if (TextUtils.isEmpty(requestBody.getFirebaseId()) || TextUtils.isEmpty(requestBody.getFirebaseToken())) {
            String recordValue = VALUE_SUBSCRIBE_TOPIC;
            Map<String, Object> params = new HashMap<>();
            params.put("record", recordValue);
            params.put("error_msg", "precondition");
            bbase.usage().recordNoFireBase("/B/FIREBASE_API_REQUEST_FAIL", params);
            return Observable.error(new IllegalAccessException("fail on precondition. " + requestBody));
        }
        FirebasePushAPI subscribeTopicService = RetrofitManager.getInstance().getRetrofit().create(FirebasePushAPI.class);
        Observable<SubscribeResult> subscribeTopicResultObservable = subscribeTopicService.subscribeTopic(requestBody);
        // The map runs on each server result before transformToBoolean checks its error code, so
        // local topic subscription does not depend on that check.
        return transformToBoolean(VALUE_SUBSCRIBE_TOPIC, subscribeTopicResultObservable.map(new Function<SubscribeResult, BaseResult>() {
            @Override
            public BaseResult apply(SubscribeResult subscribeResult) throws Exception {
                // When the request asks for client-side subscription, the device also subscribes
                // through FirebaseMessaging to every topic the server returns.
                if (requestBody.isSubOnClient() && subscribeResult != null) {
                    List<String> topics = subscribeResult.getTopics();
                    if (topics != null) {
                        for (String topic : topics) {
                            FirebaseMessaging.getInstance().subscribeToTopic(topic);
                        }
                    }
                }
                return subscribeResult;
            }
        }).doOnComplete(new Action() {
            // On completion, the current token is stored as the last successful one, which lets
            // later init runs skip the server call, and polling is scheduled.
            @Override
            public void run() throws Exception {
                SharePreUtils.getInstance().putString(SP_KEY_SUBSCRIBE_TOPIC_LAST_SUCCESS_FIREBASE_TOKEN, FirebaseInfoUtils.getFirebaseToken());
                FirebasePollingHelper.get().schedulePollingAlarm(FirebasePollingHelper.ActionSource.SubscribeBasicTopic);
            }
        }));
    }

    @Override
    public Observable<Boolean> sendMessage(PushMessage message) {
        if (message == null || TextUtils.isEmpty(message.getFirebaseId()) || TextUtils.isEmpty(message.getReceiverId())) {
            String recordValue = VALUE_SEND_MESSAGE;
            Map<String, Object> params = new HashMap<>();
            params.put("record", recordValue);
            params.put("error_msg", "precondition");
            bbase.usage().recordNoFireBase("/B/FIREBASE_API_REQUEST_FAIL", params);
            return Observable.error(new IllegalAccessException("fail on precondition. " + message));
        }
        FirebasePushAPI sendMessageService = RetrofitManager.getInstance().getRetrofit().create(FirebasePushAPI.class);
        Observable<BaseResult> sendMessageResultObservable = sendMessageService.sendMessage(message);
        return transformToBoolean(VALUE_SEND_MESSAGE, sendMessageResultObservable);
    }

    @Override
    public Observable<Boolean> queryReceiverSetting() {
        Map<String, Object> params = new HashMap<>();
        params.put("firebase_id", FirebaseInfoUtils.getProjectId());
        RequestBody requestBody = RetrofitManager.getRequestBody(params);
        FirebasePushAPI queryReceiverSettingService = RetrofitManager.getInstance().getRetrofit().create(FirebasePushAPI.class);
        Observable<PushSettingResult> queryReceiverSettingResultObservable = queryReceiverSettingService.queryReceiverSetting(requestBody);
        return transformToBoolean(VALUE_QUERY_RECEIVER_SETTING, queryReceiverSettingResultObservable);
    }

    @Override
    public Observable<Boolean> modifyReceiverSetting(boolean open) {
        Map<String, Object> params = new HashMap<>();
        params.put("firebase_id", FirebaseInfoUtils.getProjectId());
        // Open maps to p2p_forbidden 0 and closed maps to 1. The emitted Boolean is again the
        // server's not-forbidden state, not the value sent.
        params.put("p2p_forbidden", open ? 0 : 1);
        RequestBody requestBody = RetrofitManager.getRequestBody(params);
        FirebasePushAPI modifyReceiverSettingService = RetrofitManager.getInstance().getRetrofit().create(FirebasePushAPI.class);
        Observable<PushSettingResult> modifyReceiverSettingResultObservable = modifyReceiverSettingService.modifyReceiverSetting(requestBody);
        return transformToBoolean(VALUE_MODIFY_RECEIVER_SETTING, modifyReceiverSettingResultObservable);
    }

    @Override
    public Observable<Boolean> sendAlarmMessage(AlarmMessage alarmMessage) {
        String bbaseMark = alarmMessage.getData().get("bbase_mark");
        String recordValue = VALUE_SEND_ALARM_MESSAGE;
        if ("polling_msg".equals(bbaseMark)) {
            recordValue = VALUE_SEND_ALARM_POLLING_MESSAGE;
        }
        bbase.log(TAG, "sendAlarmMessage: " + recordValue);
        FirebasePushAPI sendAlarmMessageService = RetrofitManager.getInstance().getRetrofit().create(FirebasePushAPI.class);
        Observable<BaseResult> sendAlarmMessageResultObservable = sendAlarmMessageService.sendAlarmMessage(alarmMessage);
        return transformToBoolean(recordValue, sendAlarmMessageResultObservable);
    }

    @Override
    public Observable<AlarmMessageQueryResult> queryAlarmMessage(QueryState queryState) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", queryState.getState());
        RequestBody requestBody = RetrofitManager.getRequestBody(params);
        FirebasePushAPI queryAlarmMessageService = RetrofitManager.getInstance().getRetrofit().create(FirebasePushAPI.class);
        Observable<AlarmMessageQueryResult> queryAlarmMessageResultObservable = queryAlarmMessageService.queryAlarmMessage(requestBody);
        return wrapperResult(VALUE_QUERY_ALARM_MESSAGE, queryAlarmMessageResultObservable);
    }

    @Override
    public Observable<Boolean> revokeAlarmMessage(int taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        RequestBody requestBody = RetrofitManager.getRequestBody(params);
        FirebasePushAPI revokeAlarmMessageService = RetrofitManager.getInstance().getRetrofit().create(FirebasePushAPI.class);
        Observable<BaseResult> revokeAlarmMessageResultObservable = revokeAlarmMessageService.revokeAlarmMessage(requestBody);
        return transformToBoolean(VALUE_REVOKE_ALARM_MESSAGE, revokeAlarmMessageResultObservable);
    }

    @Override
    public void recordEnterIfNeed(Intent intent) {
        if (intent != null) {
            String bbaseMark = intent.getStringExtra("bbase_mark");
            if (!TextUtils.isEmpty(bbaseMark)) {
                bbase.usage().recordNoFireBase("/B/FIREBASE_NOTIFICATION_CLICK", bbaseMark);
                if (mFirebasePushAssist != null) {
                    mFirebasePushAssist.recordNotificationClick(intent);
                }
            }
        }
    }

    @Override
    public void setFirebasePushAssist(FirebasePushAssist assist) {
        mFirebasePushAssist = assist;
    }

    @Override
    public FirebasePushAssist getFirebasePushAssist() {
        return mFirebasePushAssist;
    }

    @Override
    public void refreshFirebaseToken(){
        Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                bbase.usage().recordNoFireBase("/B/FIREBASE_TRIGGER_REFRESH_TOKEN", "");
                FirebaseInstanceId.getInstance().deleteInstanceId();
                FirebaseInstanceId.getInstance().getToken();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new EmptyObserverImpl<>());

    }

    /**
     * Turns a server result into a Boolean. Error code 0 gives true, or for a PushSettingResult
     * the negated forbidden flag. A null result or a non-zero code becomes a
     * ResultWrapperException, which wrapperBasic records with the server code and message.
     * Example: a PushSettingResult with code 0 and forbidden true emits false and a fail event;
     * code 3 emits an error instead.
     */
    private <T extends BaseResult> Observable<Boolean> transformToBoolean(String recordValue, Observable<T> upstream) {
        return wrapperBasic(upstream.flatMap(new Function<T, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(T baseResult) throws Exception {
                if (baseResult != null && baseResult.getErrorCode() == 0) {
                    if (bbase.isDebug()) {
                        Log.i(TAG, "SEND_ALARM_MESSAGE success: " + baseResult);
                    }
                    if (baseResult instanceof PushSettingResult) {
                        return Observable.just(!((PushSettingResult) baseResult).isForbidden());
                    } else {
                        return Observable.just(true);
                    }
                } else {
                    return Observable.error(new ResultWrapperException(baseResult));
                }
            }
        }).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    bbase.usage().recordNoFireBase("/B/FIREBASE_API_REQUEST_SUCCESS", recordValue);
                } else {
                    bbase.usage().recordNoFireBase("/B/FIREBASE_API_REQUEST_FAIL", recordValue);
                }
            }
        }), recordValue);
    }

    /**
     * Same error-code check as transformToBoolean, but the result passes through unchanged. Only
     * results with code 0 reach doOnNext, so each emitted item records a success event.
     */
    private <T extends BaseResult> Observable<T> wrapperResult(String recordValue, Observable<T> upstream) {
        return wrapperBasic(upstream.flatMap(new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(T baseResult) throws Exception {
                if (baseResult != null && baseResult.getErrorCode() == 0) {
                    if (bbase.isDebug()) {
                        Log.i(TAG, "QUERY_ALARM_MESSAGE success: " + baseResult);
                    }
                    return Observable.just(baseResult);
                } else {
                    return Observable.error(new ResultWrapperException(baseResult));
                }
            }
        }).doOnNext(new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult baseResult) throws Exception {
                if (baseResult != null && baseResult.getErrorCode() == 0) {
                    bbase.usage().recordNoFireBase("/B/FIREBASE_API_REQUEST_SUCCESS", recordValue);
                } else {
                    bbase.usage().recordNoFireBase("/B/FIREBASE_API_REQUEST_FAIL", recordValue);
                }
            }
        }), recordValue);
    }

    /**
     * Subscribes upstream on the IO scheduler and delivers on the main thread, so callers'
     * callbacks and the doOnError below run on the main thread. The request event is recorded when
     * subscribed.
     */
    private <T> Observable<T> wrapperBasic(Observable<T> upstream, String recordValue) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        bbase.usage().recordNoFireBase("/B/FIREBASE_API_REQUEST", recordValue);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // One fail event per error carries the call's label. Server-side errors
                        // add the server's code and message, HTTP errors add the status code and
                        // message, and any other error adds only its message.
                        Map<String, Object> params = new HashMap<>();
                        params.put("record", recordValue);
                        if (throwable instanceof ResultWrapperException) {
                            BaseResult baseResult = ((ResultWrapperException) throwable).getBaseResult();
                            if (baseResult != null) {
                                params.put("error_msg", baseResult.getMessage());
                                params.put("error_code", baseResult.getErrorCode());
                                if (bbase.isDebug()) {
                                    Log.i(TAG, recordValue + " failure: " + baseResult);
                                }
                            }
                        } else if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            params.put("error_msg", httpException.message());
                            params.put("error_code", httpException.code());
                            if (bbase.isDebug()) {
                                Log.i(TAG, recordValue + " Failed: " + httpException.code() + " " + httpException.message());
                            }
                        } else {
                            params.put("error_msg", throwable.getMessage());
                            if (bbase.isDebug()) {
                                Log.i(TAG, recordValue + " Failed: " + throwable.getMessage());
                            }
                        }
                        bbase.usage().recordNoFireBase("/B/FIREBASE_API_REQUEST_FAIL", params);
                    }
                });
    }
}
