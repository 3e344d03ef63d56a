/*
 * Contract for the Firebase push feature: setup and teardown, basic topic subscription, sending
 * direct and scheduled alarm messages, reading and changing whether this receiver accepts
 * messages, token refresh and click recording. Network operations return RxJava Observables for
 * callers to subscribe to. An optional FirebasePushAssist can be attached to take over
 * notification display.
 */
package com.daltedex.business.func.firebase.push;

import android.content.Intent;
import android.support.annotation.DrawableRes;

import com.daltedex.business.func.firebase.push.model.AlarmMessage;
import com.daltedex.business.func.firebase.push.model.AlarmMessageQueryResult;
import com.daltedex.business.func.firebase.push.model.PushMessage;
import com.daltedex.business.func.firebase.push.model.QueryState;

import io.reactivex.Observable;

public interface FPushManager {

    void doTest();

    void init();

    void destroy();

    void setNotificationIcon(@DrawableRes int notificationIconRes);

    Observable<Boolean> subscribeBasicTopic();

    Observable<Boolean> sendMessage(PushMessage message);

    Observable<Boolean> queryReceiverSetting();

    Observable<Boolean> modifyReceiverSetting(boolean open);

    Observable<Boolean> sendAlarmMessage(AlarmMessage alarmMessage);

    Observable<AlarmMessageQueryResult> queryAlarmMessage(QueryState queryState);

    Observable<Boolean> revokeAlarmMessage(int taskId);

    void recordEnterIfNeed(Intent intent);

    void setFirebasePushAssist(FirebasePushAssist assist);

    FirebasePushAssist getFirebasePushAssist();

    void refreshFirebaseToken();

    /**
     * Callback with a success path and an error path that carries a message.
     */
    interface OnResultListener {

        void onSuccess();

        void onError(String errorMsg);
    }

}
