/*
 * Keeps app settings in one private SharedPreferences file, with four in-memory maps (long, int,
 * string, boolean) in front of it. The put methods update a map at once and queue the disk write
 * onto a background HandlerThread through the nested handler, so writes are applied later in call
 * order. The get methods read the map first and read the file only on a miss, caching what they
 * read. The SettingId accessors instead commit on the calling thread through writeBack, which
 * re-fetches the preferences and passes them to the handler. When a key is missing, they fall back
 * to defaults from the app's resources.
 */
package com.daltedex.business.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.config.SettingConst;
import com.daltedex.business.config.SettingId;

import java.util.HashMap;

import unnamed.ErrorReporter;

public class SharePreUtils {
    public final static String PREFERENCES_NAME = "settings";
    public static final String EFFECTIVE_OPEN = "EFFECTIVE_OPEN";
    public final static String CATEGORY_RETENTION_REPORTED = "CATEGORY_RETENTION_REPORTED";
    public final static String APPSFLYER_NEXT_ACTIVE_TIME = "APPSFLYER_NEXT_ACTIVE_TIME";
    public static final String BBASE_LAST_ACTIVATE_SUCCESS_TIME =
            "BBASE_LAST_ACTIVATE_SUCCESS_TIME";
    public static final String ADVERTISING_ID = "advertising_id";
    public final static String FIRST_INSTALL_TIME = "FIRST_INSTALL_TIME";

    /**
     * Set to true together with sInstance and never reset.
     */
    private static boolean mInitialized = false;

    /**
     * Created by the first getInstance call; that call's context is the one used to open the
     * preferences file.
     */
    private static SharePreUtils sInstance;

    private SharedPreferences mPrefs;

    /**
     * A key mapped to null marks it as removed: getters return the caller's default without
     * touching the file.
     */
    private HashMap<String, Long> mLongMap = new HashMap<>();
    private HashMap<String, Integer> mIntMap = new HashMap<>();
    private HashMap<String, String> mStringMap = new HashMap<>();
    private HashMap<String, Boolean> mBoolMap = new HashMap<>();

    /**
     * The HandlerThread started here is never quit, so it lives for the process and serialises
     * every queued write.
     */
    private SharePreUtils(Context context) {
        mPrefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        HandlerThread thread = new HandlerThread("BBaseSettings");
        thread.start();
        mHandler = new SharedPreferenceHandler(thread.getLooper(), mPrefs);
    }

    public static SharePreUtils getInstance() {
        return getInstance(bbase.app());
    }

    public static SharePreUtils getInstance(Context context) {
        // Only the first caller's context counts; later calls return the same instance and ignore
        // their argument.
        if (sInstance == null) {
            sInstance = new SharePreUtils(context);
            mInitialized = true;
        }
        return sInstance;
    }

    public static boolean isInitialized() {
        return mInitialized;
    }

    /**
     * A key cached as null (after removeKey) counts as absent even if it is still on disk, unless
     * some map has since cached a value for it; the preferences file is not consulted.
     */
    public boolean contains(String key) {
        boolean contained = false;
        if (mLongMap.get(key) != null) {
            contained = true;
        } else if (mIntMap.get(key) != null) {
            contained = true;
        } else if (mStringMap.get(key) != null) {
            contained = true;
        } else if (mBoolMap.get(key) != null) {
            contained = true;
        } else if (mLongMap.containsKey(key) || mIntMap.containsKey(key)
                || mStringMap.containsKey(key) || mBoolMap.containsKey(key)) {
            contained = false;
        } else {
            // Only keys no map has seen reach the file. Getters cache even a default, so
            // getInt("k", 7) on an absent key caches 7 and contains("k") then returns true.
            contained = mPrefs.contains(key);
        }
        return contained;
    }

    /**
     * Nulls in all four maps make every getter return its default at once, while the real removal
     * waits in the handler queue.
     */
    public SharePreUtils removeKey(String key) {
        mIntMap.put(key, null);
        mLongMap.put(key, null);
        mStringMap.put(key, null);
        mBoolMap.put(key, null);
        mHandler.remove(key);

        return this;
    }

    /**
     * The map is written before the message is queued, so a getBoolean right after this sees the
     * new value even before the commit runs.
     */
    public SharePreUtils putBoolean(String key, boolean val) {
        mBoolMap.put(key, val);
        mHandler.sendBoolean(key, val);

        return this;
    }

    /**
     * The first read caches its result, so a later call with another default gets the cached
     * value. For example, getBoolean("k", true) on an absent key caches true, and getBoolean("k",
     * false) then returns true.
     */
    public boolean getBoolean(String key, boolean def) {
        boolean val;
        if (mBoolMap.containsKey(key)) {
            Boolean aBoolean = mBoolMap.get(key);
            val = aBoolean == null ? def : aBoolean;
        } else {
            val = mPrefs == null ? def : mPrefs.getBoolean(key, def);
            mBoolMap.put(key, val);
        }
        return val;
    }

    public SharePreUtils putInt(String key, int val) {
        mIntMap.put(key, val);
        mHandler.sendInt(key, val);

        return this;
    }

    /**
     * Same cache-then-file pattern as getBoolean; a cached null (from removeKey) yields def.
     */
    public int getInt(String key, int def) {
        int val;
        if (mIntMap.containsKey(key)) {
            Integer integer = mIntMap.get(key);
            val = integer == null ? def : integer;
        } else {
            val = (mPrefs == null ? def : mPrefs.getInt(key, def));
            mIntMap.put(key, val);
        }
        return val;
    }

    /**
     * The map is updated immediately, and the long is persisted later on the handler thread.
     */
    public SharePreUtils putLong(String key, long val) {
        mLongMap.put(key, val);
        mHandler.sendLong(key, val);
        return this;
    }

    public long getLong(String key, long def) {
        long val;
        if (mLongMap.containsKey(key)) {
            Long aLong = mLongMap.get(key);
            val = aLong == null ? def : aLong;
        } else {
            val = (mPrefs != null ? mPrefs.getLong(key, def) : def);
            mLongMap.put(key, val);
        }
        return val;
    }

    public SharePreUtils putString(String key, String val) {
        mStringMap.put(key, val);
        mHandler.sendString(key, val);

        return this;
    }

    /**
     * A cached null, from removeKey or putString(key, null), returns def instead.
     */
    public String getString(String key, String def) {
        String val;
        if (mStringMap.containsKey(key)) {
            val = mStringMap.get(key);
            if (val == null) {
                val = def;
            }
        } else {
            val = mPrefs == null ? def : mPrefs.getString(key, def);
            mStringMap.put(key, val);
        }

        return val;
    }

    public void setStringValue(SettingId settingId, String value) {
        setStringValue(getKey(settingId), value);
    }

    /**
     * The 0 here is used only when neither the store nor a same-named resource supplies a value.
     */
    public int getIntValue(SettingId settingId) {
        return getIntValue(getKey(settingId), 0/*default value*/);
    }

    public void setIntValue(SettingId settingId, int value) {
        setIntValue(getKey(settingId), value);
    }

    /**
     * Unlike putInt, this commits on the calling thread, bypassing the handler queue, and then
     * refreshes the preferences through writeBack.
     */
    @SuppressLint({"CommitPrefEdits"})
    private void setIntValue(String key, int value) {
        mIntMap.put(key, value);
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putInt(key, value);
        writeBack(edit);
    }

    public String getStringValue(SettingId settingId) {
        return getStringValue(getKey(settingId), SettingConst.EMPTY_STRING/*default value*/);
    }

    /**
     * The new instance reaches the handler as a queued message, so it takes effect only after
     * writes already queued ahead of it.
     */
    private void updatePreferences(Context context) {
        mPrefs = bbase.app().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

        mHandler.updateSharedPreferences(mPrefs);
    }

    private String getKey(SettingId settingId) {
        return settingId != null ? settingId.getBaseKey() : null;
    }

    /**
     * A null key yields 0 whatever defaultValue is. A missing key goes to resource defaults before
     * defaultValue.
     */
    private int getIntValue(String key, int defaultValue) {
        if (key == null) {
            return 0;
        } else if (contains(key)) {
            return getInt(key, defaultValue);
        } else {
            // The key is neither cached nor on disk, so a resource named after it supplies the
            // default.
            Object value = getDefaultValueFromRes(bbase.app(), key);
            return (value != null ? (int) value : defaultValue);
        }
    }

    /**
     * A null key yields null; otherwise the lookup order is cache or file, then resource, then
     * defaultValue.
     */
    public String getStringValue(String key, String defaultValue) {
        if (key == null) {
            return null;
        } else if (contains(key)) {
            return getString(key, defaultValue);
        } else {
            Object value = getDefaultValueFromRes(bbase.app(), key);
            return (value != null ? (String) value : defaultValue);
        }
    }

    @SuppressLint({"CommitPrefEdits"})
    public void setStringValue(String key, String value) {
        mStringMap.put(key, value);
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putString(key, value);
        writeBack(edit);
    }

    /**
     * commit() writes synchronously on the caller's thread before the preferences are re-fetched
     * and passed to the handler.
     */
    private void writeBack(SharedPreferences.Editor edit) {
        edit.commit();
        updatePreferences(bbase.app());
    }

    /**
     * Builds a full resource name such as "com.example:foo" so getIdentifier can resolve it with a
     * null package. It tries integer, then string, then bool, and the first match wins. An id of 0
     * means not found. Any exception is reported and gives null.
     */
    private Object getDefaultValueFromRes(Context context, String settingKey) {
        Object defaultValue = null;
        String androidSettingKey = bbase.app().getPackageName() + ":" + settingKey;
        Resources resources = context.getResources();
        try {
            int resourceId = resources.getIdentifier(androidSettingKey, "integer", null);
            if (resourceId > 0) {
                defaultValue = resources.getInteger(resourceId);
            } else {
                resourceId = resources.getIdentifier(androidSettingKey, "string", null);
                if (resourceId > 0) {
                    defaultValue = context.getString(resourceId);
                } else {
                    resourceId = resources.getIdentifier(androidSettingKey, "bool", null);
                    if (resourceId > 0) {
                        defaultValue = resources.getBoolean(resourceId);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return defaultValue;
    }

    /**
     * Set in the constructor; every asynchronous write and removal goes through it.
     */
    private SharedPreferenceHandler mHandler;

    // Persists preference changes on a background thread.
    static class SharedPreferenceHandler extends Handler {
        /**
         * MSG_UPDATE_PREFERENCE carries no bundle; the other codes carry the key and, for setters,
         * the value.
         */
        private static final int MSG_UPDATE_PREFERENCE = 1;
        private static final int MSG_REMOVE = 2;

        private static final int MSG_SET_LONG = 3;
        private static final int MSG_SET_INT = 4;
        private static final int MSG_SET_STRING = 5;
        private static final int MSG_SET_BOOL = 6;

        private static final String EXTRA_KEY = "EXTRA_KEY";
        private static final String EXTRA_VALUE = "EXTRA_VALUE";

        private SharedPreferences sharedPreferences;
        /**
         * Written on the caller's thread and read on the handler thread when MSG_UPDATE_PREFERENCE
         * is processed.
         */
        private SharedPreferences mUpdatedSharedPreferences;

        void updateSharedPreferences(SharedPreferences sharedPreferences) {
            mUpdatedSharedPreferences = sharedPreferences;
            sendEmptyMessage(MSG_UPDATE_PREFERENCE);
        }

        SharedPreferenceHandler(Looper looper, SharedPreferences sharedPreferences) {
            super(looper);
            this.sharedPreferences = sharedPreferences;
        }

        @SuppressLint({"ApplySharedPref"})
        @Override
        public void handleMessage(Message msg) {
            // The swap is handled in queue order, so writes queued before it still go to the
            // previous instance.
            if (msg.what == MSG_UPDATE_PREFERENCE) {
                sharedPreferences = mUpdatedSharedPreferences;
                return;
            }

            // With no preferences instance yet, write messages are dropped.
            if (sharedPreferences == null) {
                return;
            }

            Bundle data = msg.getData();
            if (data == null) {
                return;
            }

            String key = data.getString(EXTRA_KEY);
            // Null or empty keys are dropped here, so putX("", v) only changes the in-memory map.
            if (TextUtils.isEmpty(key)) {
                return;
            }

            int what = msg.what;
            // Each commit blocks only this background thread; a failure is reported and the
            // message is not retried.
            try {
                if (what == MSG_REMOVE) {
                    sharedPreferences.edit().remove(key).commit();
                } else if (what == MSG_SET_LONG) {
                    long value = data.getLong(EXTRA_VALUE);
                    sharedPreferences.edit().putLong(key, value).commit();
                } else if (what == MSG_SET_INT) {
                    int value = data.getInt(EXTRA_VALUE);
                    sharedPreferences.edit().putInt(key, value).commit();
                } else if (what == MSG_SET_STRING) {
                    String value = data.getString(EXTRA_VALUE);
                    // Per SharedPreferences, putString with a null value removes the key, which is
                    // how putString(key, null) gets persisted.
                    sharedPreferences.edit().putString(key, value).commit();
                } else if (what == MSG_SET_BOOL) {
                    boolean value = data.getBoolean(EXTRA_VALUE);
                    sharedPreferences.edit().putBoolean(key, value).commit();
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        /**
         * Each sender builds a fresh Message with the key in its bundle; sendMessage appends it to
         * the queue, so writes run first in, first out.
         */
        void remove(String key) {
            Message msg = new Message();
            msg.what = MSG_REMOVE;
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_KEY, key);
            msg.setData(bundle);
            sendMessage(msg);
        }

        void sendLong(String key, long value) {
            Message msg = new Message();
            msg.what = MSG_SET_LONG;
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_KEY, key);
            bundle.putLong(EXTRA_VALUE, value);
            msg.setData(bundle);
            sendMessage(msg);
        }

        void sendInt(String key, int value) {
            Message msg = new Message();
            msg.what = MSG_SET_INT;
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_KEY, key);
            bundle.putInt(EXTRA_VALUE, value);
            msg.setData(bundle);
            sendMessage(msg);
        }

        void sendString(String key, String value) {
            Message msg = new Message();
            msg.what = MSG_SET_STRING;
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_KEY, key);
            bundle.putString(EXTRA_VALUE, value);
            msg.setData(bundle);
            sendMessage(msg);
        }

        void sendBoolean(String key, boolean value) {
            Message msg = new Message();
            msg.what = MSG_SET_BOOL;
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_KEY, key);
            bundle.putBoolean(EXTRA_VALUE, value);
            msg.setData(bundle);
            sendMessage(msg);
        }
    }

    /**
     * Composes the key as prefix, underscore, key: ("ad", "shown") reads "ad_shown".
     */
    public boolean getBooleanValue(String prefix, String key, boolean def) {
        return getBoolean(prefix + "_" + key, def);
    }

    /**
     * Uses the same composed key as getBooleanValue and the asynchronous putBoolean path.
     */
    public void setBooleanValue(String prefix, String key, boolean newAdAvailable) {
        putBoolean(prefix + "_" + key, newAdAvailable);
    }
}
