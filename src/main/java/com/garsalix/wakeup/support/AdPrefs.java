/*
 * Stores ad scheduling and request state in preferences through PreferenceHelper, so the values
 * survive restarts. Per-slot values take the caller's key plus a fixed suffix, so each slot keeps
 * its own frequency, interval, last request time and request counter; the other entries are single
 * global values. Getters fall back to fixed defaults when nothing was stored, which lets callers
 * tell an unset value from a real one.
 */
package com.garsalix.wakeup.support;

import android.content.Context;

import java.util.Set;

import com.garsalix.wakeup.model.RequestCounter;

public class AdPrefs {
    private PreferenceHelper preferenceHelper;

    public AdPrefs(Context context) {
        preferenceHelper = new PreferenceHelper(context);
    }

    public void setFrequency(String key, int frequency) {
        this.preferenceHelper.setInt(key + "_KEY_INT_FREQUENCY", frequency);
    }

    /**
     * Returns -1 when no frequency was saved for this key; getInterval does the same, while
     * getLastRequestTime falls back to 0.
     */
    public int getFrequency(String key) {
        return this.preferenceHelper.getInt(key + "_KEY_INT_FREQUENCY", -1);
    }

    public void setInterval(String key, long interval) {
        this.preferenceHelper.setLong(key + "_KEY_LONG_INTERVAL", interval);
    }

    public long getInterval(String key) {
        return this.preferenceHelper.getLong(key + "_KEY_LONG_INTERVAL", -1);
    }

    public void setLastRequestTime(String key, long timestamp) {
        this.preferenceHelper.setLong(key + "_KEY_LONG_LAST_REQUESTTIME", timestamp);
    }

    public long getLastRequestTime(String key) {
        return this.preferenceHelper.getLong(key + "_KEY_LONG_LAST_REQUESTTIME", 0);
    }


    /**
     * The counter is kept as the JSON text from toJson, and getRequestCount rebuilds it from that
     * text.
     */
    public void setRequestCount(String key, RequestCounter count) {
        this.preferenceHelper.setString(key + "_KEY_STRING_REQUEST_COUNT", count.toJson());
    }

    public RequestCounter getRequestCount(String key) {
        // The "{}" fallback means a slot with no saved counter still yields a RequestCounter,
        // built from an empty JSON object.
        String content = this.preferenceHelper.getString(key + "_KEY_STRING_REQUEST_COUNT", "{}");
        return new RequestCounter(content);
    }

    public void setEnableLocationUpdate(boolean enable) {
        this.preferenceHelper.setBoolean("KEY_BOOLEAN_ENABLE_LOCATION_UPDATE", enable);
    }

    public void setAidExpireInterval(long interval) {
        this.preferenceHelper.setLong("KEY_LONG_AID_EXPIRE_INTERVAL", interval);
    }

    public long getAidExpireInterval() {
        // The default is 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours, until setAidExpireInterval
        // stores another value.
        return this.preferenceHelper.getLong("KEY_LONG_AID_EXPIRE_INTERVAL", 2 * 60 * 60 * 1000L);
    }

    public void setLastPullConfigTime(long time) {
        // This key starts with a lowercase "k" and getLastPullConfigTime uses the same spelling,
        // so both must change together or saved values are no longer found.
        this.preferenceHelper.setLong("kEY_LONG_LAST_PULLCONFIGTIME", time);
    }

    public Set<String> getAidSet() {
        return this.preferenceHelper.getStringSet("KEY_STRING_AIDSET");
    }

    /**
     * The aid is appended with no separator, giving one entry per aid; 0 means no expiry time is
     * saved.
     */
    public long getAidPrefix(String aid) {
        return this.preferenceHelper.getLong("kEY_STRING_AID_PREFIX" + aid, 0L);
    }

    public void setAidPrefix(String aid, long expireTime) {
        this.preferenceHelper.setLong("kEY_STRING_AID_PREFIX" + aid, expireTime);
    }

    /**
     * After removal, getAidPrefix returns 0 again for this aid.
     */
    public void removeAidPrefix(String aid) {
        this.preferenceHelper.remove("kEY_STRING_AID_PREFIX" + aid);
    }


    public long getLastPullConfigTime() {
        return this.preferenceHelper.getLong("kEY_LONG_LAST_PULLCONFIGTIME", 0);
    }

    public void setSspPreRequest(boolean preRequest) {
        this.preferenceHelper.setBoolean("KEY_BOOLEAN_SSP_PRE_REQUEST", preRequest);
    }

    public boolean isSspPreRequest() {
        return this.preferenceHelper.getBoolean("KEY_BOOLEAN_SSP_PRE_REQUEST", false);
    }

    public void setSspRequestOk(boolean requestOk) {
        this.preferenceHelper.setBoolean("KEY_BOOLEAN_SSP_REQUESTOK", requestOk);
    }

    public boolean isSspRequestOk() {
        return this.preferenceHelper.getBoolean("KEY_BOOLEAN_SSP_REQUESTOK", false);
    }

    public void setSspRequestFailure(boolean requestFailure) {
        this.preferenceHelper.setBoolean("KEY_BOOLEAN_SSP_REQUEST_FAILURE", requestFailure);
    }

    public boolean isSspRequestFailure() {
        return this.preferenceHelper.getBoolean("KEY_BOOLEAN_SSP_REQUEST_FAILURE", false);
    }

}
