/*
 * A push addressed to one receiver: the Message fields plus receiver_id, with firebase_id taken
 * from FirebaseInfoUtils.getProjectId() when the object is built.
 */
package com.daltedex.business.func.firebase.push.model;

import android.support.v4.util.ArrayMap;

import com.daltedex.business.func.firebase.FirebaseInfoUtils;
import com.google.gson.annotations.SerializedName;

public class PushMessage extends Message {

    @SerializedName("receiver_id")
    protected String receiverId;

    /**
     * Outside this package, instances come from Message.createPushMessage, which has already
     * placed the p2p mark in data.
     */
    protected PushMessage(String receiverId, String title, String body, ArrayMap<String, String> data) {
        super(FirebaseInfoUtils.getProjectId(), title, body, data);
        this.receiverId = receiverId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    @Override
    public String toString() {
        return "Message{" +
                "firebase_id='" + firebaseId + '\'' +
                ", receiver_id='" + receiverId + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
