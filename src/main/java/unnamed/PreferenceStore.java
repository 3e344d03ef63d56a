package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.bbase;
import com.daltedex.veeu.feeds.model.ChannelDataManager;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's settings store, kept in the "feeds_preference" file (InvitedBroadcastReceiver writes
 * UTM_SOURCE and INVITED_REFERRER_CODE there too).
 */
public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private SharedPreferences prefs;

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void init() {
        prefs();
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            // Opened on first use, so AccountSession must have its context by then.
            prefs = AccountSession.getContext().getSharedPreferences("feeds_preference", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    /**
     * Returns the stored value, or def when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        // The cast is unchecked, so a stored type that differs from T fails at the caller's
        // assignment, not here.
        return contains(key) ? (T) prefs().getAll().get(key) : def;
    }

    /**
     * Stores the value under the getter of its runtime type; null removes the key.
     */
    public void put(String key, Object value) {
        // Types are checked in this order; anything else, Double included, is stored as its
        // toString text and must be read back with getString.
        if (value == null) {
            remove(key);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else {
            putString(key, value.toString());
        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getOrDefault(String key, String def) {
        return getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        // Throws ClassCastException if the key was stored with a type other than int.
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public long getLongValue(String key) {
        return getLong(key);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float def) {
        return prefs().getFloat(key, def);
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    /**
     * The device's access token, handed out by the activation service.
     */
    public String getAccessToken() {
        return bbase.getToken();
    }

    public String getToken() {
        return getAccessToken();
    }

    public String getChannel() {
        return bbase.getChannelCode();
    }

    /**
     * The signed-in user's id as saved under "userId"; "" when none is saved.
     */
    public String getUserId() {
        // Returns "" rather than null when nothing is saved, so callers can compare without a null
        // check.
        return getString("userId", "");
    }

    public String getCurrentUserId() {
        return getUserId();
    }

    public String getHostUserId() {
        return getUserId();
    }

    public String getNickName() {
        // When nothing is saved, Gson returns null for the null JSON and "" is returned; a saved
        // user with no nickname still yields null.
        HostUserInfo info = new Gson().fromJson(getString("HOST_USER_INFO"), HostUserInfo.class);
        return info == null || info.getUser() == null ? "" : info.getUser().getNickname();
    }

    public String getDefaultChannelId() {
        return ChannelDataManager.getInstance().getChannelId("");
    }

    /**
     * The experiment list of the last feeds response, saved as JSON under BACKEND_EXP_LIST.
     */
    public List<Object> getBackendExpList() {
        // Returns null when nothing is saved; numbers come back as Double because the element type
        // is Object.
        return new Gson().fromJson(getString("BACKEND_EXP_LIST"), new TypeToken<List<Object>>() {
        }.getType());
    }
}
