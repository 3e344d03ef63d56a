/*
 * Models a scheduled push: a Message whose firebase_id comes from
 * FirebaseInfoUtils.getProjectId(), plus delay_seconds.
 */
package com.daltedex.business.func.firebase.push.model;

import android.support.v4.util.ArrayMap;

import com.daltedex.business.func.firebase.FirebaseInfoUtils;
import com.google.gson.annotations.SerializedName;

public class AlarmMessage extends Message {
    /**
     * Seconds from creation to the requested time, as the Message factories compute it; negative
     * if that time had already passed.
     */
    @SerializedName("delay_seconds")
    protected long delaySeconds;

    /**
     * Stores the delay exactly as given; outside this package, instances come from the Message
     * factories.
     */
    protected AlarmMessage(String title, String body, ArrayMap<String, String> data, long delay) {
        super(FirebaseInfoUtils.getProjectId(), title, body, data);
        delaySeconds = delay;
    }

    public long getDelaySeconds() {
        return delaySeconds;
    }

    @Override
    public String toString() {
        return "Message{" +
                "firebase_id='" + firebaseId + '\'' +
                ", delay_seconds='" + delaySeconds + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
