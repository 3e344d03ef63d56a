/*
 * Declares the push server's HTTP endpoints as a Retrofit interface, each a POST that returns an
 * RxJava Observable of the decoded reply. Subscription, immediate sends and scheduling take the
 * typed request models. The scheduled-task query and revoke calls and both receiver-setting calls
 * take a raw OkHttp RequestBody, which the caller must build itself.
 */
package com.daltedex.business.func.firebase.push.api;

import com.daltedex.business.func.firebase.push.model.AlarmMessage;
import com.daltedex.business.func.firebase.push.model.AlarmMessageQueryResult;
import com.daltedex.business.func.firebase.push.model.BaseResult;
import com.daltedex.business.func.firebase.push.model.PushMessage;
import com.daltedex.business.func.firebase.push.model.PushSettingResult;
import com.daltedex.business.func.firebase.push.model.SubscribeRequestBody;
import com.daltedex.business.func.firebase.push.model.SubscribeResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Paths are relative to the base URL of the Retrofit instance that creates the implementation.
 * With Retrofit's RxJava adapter, no request goes out until the returned Observable is subscribed,
 * and each new subscription sends it again.
 */
public interface FirebasePushAPI {
    /**
     * subscribe topic
     */
    @POST("firebase/subscribe_to_topic")
    Observable<SubscribeResult> subscribeTopic(@Body SubscribeRequestBody body);

    /**
     * send message
     */
    @POST("firebase/send_msg")
    Observable<BaseResult> sendMessage(@Body PushMessage message);

    /**
     * send timer message
     */
    @POST("firebase/msg_task/new")
    Observable<BaseResult> sendAlarmMessage(@Body AlarmMessage message);

    /**
     * query timer message
     */
    @POST("firebase/msg_task/get")
    Observable<AlarmMessageQueryResult> queryAlarmMessage(@Body RequestBody body);

    /**
     * revoke timer message
     */
    @POST("firebase/msg_task/revoke")
    Observable<BaseResult> revokeAlarmMessage(@Body RequestBody body);

    /**
     * query p2p message whether is forbidden or not
     */
    @POST("firebase/receiver_setting/get")
    Observable<PushSettingResult> queryReceiverSetting(@Body RequestBody body);

    /**
     * modify p2p message forbidden to true or false
     */
    @POST("firebase/receiver_setting/modify")
    Observable<PushSettingResult> modifyReceiverSetting(@Body RequestBody body);
}
