/*
 * Row object for the duplicated_doc table, one record per event with an event uuid, a document id,
 * a client timestamp and a user id. Both constructors read the user id from the preference store
 * when they run, so each record carries whichever user was stored at the moment it was built.
 */
package com.daltedex.veeu.duplicatedoc;

import android.support.annotation.Keep;
import android.text.TextUtils;

import unnamed.PreferenceStore;

@Keep
public class DuplicatedDocBean {
    /**
     * Stays 0 until something sets it; in the table this column is the autoincrement primary key.
     */
    public int _id;

    private String event_uuid;

    private String doc_id;

    private long client_timestamp;

    /**
     * Boxed with a default of 0, so the three-argument constructor leaves it at 0 rather than
     * null.
     */
    private Integer duplicated_in_same_session = 0;

    private String user_id;

    public DuplicatedDocBean(String event_uuid, String doc_id, long client_timestamp) {
        this.event_uuid = event_uuid;
        this.doc_id = doc_id;
        this.client_timestamp = client_timestamp;
        String userId = PreferenceStore.getInstance().getUserId();
        // TextUtils.isEmpty is true for both null and "", so a missing preference and an empty one
        // both store a null user_id.
        user_id = TextUtils.isEmpty(userId) ? null : userId;
    }

    public DuplicatedDocBean(String event_uuid, String doc_id, long client_timestamp, int duplicated_in_same_session) {
        this.event_uuid = event_uuid;
        this.doc_id = doc_id;
        this.client_timestamp = client_timestamp;
        this.duplicated_in_same_session = duplicated_in_same_session;
        String userId = PreferenceStore.getInstance().getUserId();
        user_id = TextUtils.isEmpty(userId) ? null : userId;
    }

    public String getEvent_uuid() {
        return event_uuid;
    }

    public void setEvent_uuid(String event_uuid) {
        this.event_uuid = event_uuid;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public long getClient_timestamp() {
        return client_timestamp;
    }

    public void setClient_timestamp(long client_timestamp) {
        this.client_timestamp = client_timestamp;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String userId) {
        this.user_id = userId;
    }

    @Override
    public String toString() {
        return "DuplicatedDocBean{" +
                "_id=" + _id +
                ", event_uuid='" + event_uuid + '\'' +
                ", doc_id='" + doc_id + '\'' +
                ", client_timestamp=" + client_timestamp +
                ", duplicated_in_same_session=" + duplicated_in_same_session +
                ", user_id=" + user_id +
                '}';
    }

}
