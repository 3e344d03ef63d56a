/*
 * Builds the JSON request bodies for the push server. An abstract base holds firebase_id, title,
 * body and a data map kept as a JSON string, and static factories produce PushMessage and
 * AlarmMessage instances from it. Each factory writes a mark value under the bbase_mark data key,
 * and the marks tell p2p, alarm and polling messages apart. Alarm variants also record the
 * requested time and turn it into a delay in seconds. The Type argument decides whether title and
 * body stay in the top-level fields or move into data under bb_title and bb_body, with the
 * top-level fields left empty.
 */
package com.daltedex.business.func.firebase.push.model;

import android.support.v4.util.ArrayMap;

import com.daltedex.business.utils.JsonTools;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public abstract class Message implements Serializable {

    /**
     * Only Notification keeps title and body in the top-level fields; Data, and any other value,
     * takes the data-map path in the factories.
     */
    public enum Type {
        Notification,
        Data
    }

    /**
     * Reserved data key: the factories reject a caller map that already has it, then write one of
     * the mark values below under it.
     */
    public static final String MESSAGE_DATA_MARK_KEY = "bbase_mark";

    /**
     * p2p message mark, the key of it in data is "bbase_mark"
     */
    public static final String MESSAGE_DATA_MARK_P2P = "p2p_msg";

    /**
     * topic message mark, the key of it in data is "bbase_mark"
     */
    public static final String MESSAGE_DATA_MARK_TOPIC = "topic_msg";

    /**
     * alarm clock message mark, the key of it in data is "bbase_mark"
     */
    public static final String MESSAGE_DATA_MARK_ALARM = "alarm_msg";

    /**
     * key in data for the alarm clock message launch expect time
     */
    public static final String MESSAGE_DATA_MARK_EXPECT_TIME = "bbase_expect_time";

    /**
     * polling message, the key of it in data is "bbase_mark"
     */
    public static final String MESSAGE_DATA_MARK_POLLING = "polling_msg";

    /**
     * data title, the key of it in data is "bb_title"
     */
    public static final String MESSAGE_DATA_MARK_TITLE = "bb_title";

    /**
     * data body, the key of it in data is "bb_body"
     */
    public static final String MESSAGE_DATA_MARK_BODY = "bb_body";

    /**
     * Both subclasses fill this from FirebaseInfoUtils.getProjectId().
     */
    @SerializedName("firebase_id")
    protected String firebaseId;

    protected String title;

    protected String body;

    /**
     * Held as a JSON string rather than a map, so it is serialized as one string field whose
     * content is itself JSON.
     */
    protected String data;

    /**
     * The map is converted to JSON at once, so later changes to the caller's map do not reach this
     * message.
     */
    protected Message(String firebaseId, String title, String body, ArrayMap<String, String> data) {
        this.firebaseId = firebaseId;
        this.title = title;
        this.body = body;
        setData(data);
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Parses a fresh map from the stored string on every call, so edits to the returned map are
     * lost unless they are passed back through setData.
     */
    public ArrayMap<String, String> getData() {
        return JsonTools.gson.fromJson(data, new TypeToken<ArrayMap<String, String>>() {
        }.getType());
    }

    /**
     * Replaces the whole stored JSON; nothing is merged with earlier data.
     */
    public void setData(ArrayMap<String, String> data) {
        this.data = JsonTools.gson.toJson(data);
    }

    /**
     * No extra data and the default Type.Data.
     */
    public static AlarmMessage createAlarmMessageByExpectTime(String title, String body,
                                                              long expectTime) {
        return createAlarmMessageByExpectTime(title, body, null, expectTime);
    }

    /**
     * Uses the default Type.Data.
     */
    public static AlarmMessage createAlarmMessageByExpectTime(String title, String body,
                                                              ArrayMap<String, String> data,
                                                              long expectTime) {
        return createAlarmMessageByExpectTime(title, body, data, expectTime, Type.Data);
    }

    /**
     * @param type default is Type.Data
     */
    public static AlarmMessage createAlarmMessageByExpectTime(String title, String body,
                                                              ArrayMap<String, String> data,
                                                              long expectTime, Type type) {
        // expectTime is epoch milliseconds, like System.currentTimeMillis(). The gap is divided by
        // 1000 and truncated toward zero. For example, a time 90500 ms ahead gives 90.5 and then
        // 90, and a time already past gives a negative delay.
        long delaySeconds = (long) ((expectTime - System.currentTimeMillis()) * 1f / 1000);
        /**
         * data content is key-value, so init a map when data is null
         */
        if (data == null) {
            // A new map is made only for null; a map the caller supplies is changed in place by
            // the puts below.
            data = new ArrayMap<>();
        }
        AlarmMessage message;
        // Both reserved keys are checked before anything is written, so a rejected call leaves the
        // caller's map unchanged.
        if (data.containsKey(MESSAGE_DATA_MARK_KEY)) {
            throw new IllegalArgumentException("the key '" + MESSAGE_DATA_MARK_KEY + "' of data has been occupied");
        }

        if (data.containsKey(MESSAGE_DATA_MARK_EXPECT_TIME)) {
            throw new IllegalArgumentException("the key '" + MESSAGE_DATA_MARK_EXPECT_TIME + "' of data has been occupied");
        }

        // The expect time is stored as its decimal string in milliseconds, next to the alarm mark.
        data.put(MESSAGE_DATA_MARK_KEY, MESSAGE_DATA_MARK_ALARM);
        data.put(MESSAGE_DATA_MARK_EXPECT_TIME, String.valueOf(expectTime));
        switch (type) {
            case Notification:
                message = new AlarmMessage(title, body, data, delaySeconds);
                break;
            default:
                // Caller entries under bb_title or bb_body are overwritten here without a check.
                data.put(MESSAGE_DATA_MARK_TITLE, title);
                data.put(MESSAGE_DATA_MARK_BODY, body);
                // On the data path, the top-level title and body are sent as empty strings.
                message = new AlarmMessage("", "", data, delaySeconds);
                break;
        }
        return message;
    }

    /**
     * Carries only the polling mark and the expect time, with empty title and body and no caller
     * data; the delay is worked out as in createAlarmMessageByExpectTime.
     */
    public static AlarmMessage createAlarmMessageForPolling(long expectTime) {
        long delaySeconds = (long) ((expectTime - System.currentTimeMillis()) * 1f / 1000);
        ArrayMap<String, String> data = new ArrayMap<>();
        data.put(MESSAGE_DATA_MARK_KEY, MESSAGE_DATA_MARK_POLLING);
        data.put(MESSAGE_DATA_MARK_EXPECT_TIME, String.valueOf(expectTime));
        return new AlarmMessage("", "", data, delaySeconds);
    }

    /**
     * No extra data and the default Type.Data.
     */
    public static PushMessage createPushMessage(String receiverId, String title, String body) {
        return createPushMessage(receiverId, title, body, null);
    }

    /**
     * Uses the default Type.Data.
     */
    public static PushMessage createPushMessage(String receiverId, String title, String body,
                                                ArrayMap<String, String> data) {
        return createPushMessage(receiverId, title, body, data, Type.Data);
    }

    /**
     * @param type default is Type.Data
     */
    public static PushMessage createPushMessage(String receiverId, String title, String body,
                                                ArrayMap<String, String> data, Type type) {
        /**
         * data content is key-value, so init a map when data is null
         */
        if (data == null) {
            // As in the alarm factory, a map the caller supplies is changed in place.
            data = new ArrayMap<>();
        }
        PushMessage message;
        // Only bbase_mark is reserved here, so a caller value under bbase_expect_time passes
        // through.
        if (data.containsKey(MESSAGE_DATA_MARK_KEY)) {
            throw new IllegalArgumentException("the key '" + MESSAGE_DATA_MARK_KEY + "' of data has been occupied");
        }
        // Marks the message as p2p, in place of the alarm or polling marks.
        data.put(MESSAGE_DATA_MARK_KEY, MESSAGE_DATA_MARK_P2P);
        switch (type) {
            case Notification:
                message = new PushMessage(receiverId, title, body, data);
                break;
            default:
                data.put(MESSAGE_DATA_MARK_TITLE, title);
                data.put(MESSAGE_DATA_MARK_BODY, body);
                // Same layout as the alarm data path: the content moves to bb_title and bb_body,
                // and the top-level fields are empty.
                message = new PushMessage(receiverId, "", "", data);
                break;
        }
        return message;
    }

}
