/*
 * Key-value store over PreferenceStore that notices a change of day. Every get and put first
 * compares today's date with the date last stamped by putValue, and calls the listener when the
 * two differ.
 */
package unnamed;

import android.support.annotation.NonNull;

public class SharedPreferenceStore extends KeyValueStore {
    String tag = getClass().getSimpleName();
    private PreferenceStore prefs = PreferenceStore.getInstance();
    private DateChangeListener listener;

    public interface DateChangeListener {
        void onDateChanged();
    }

    public SharedPreferenceStore(@NonNull DateChangeListener listener) {
        this.listener = listener;
    }

    public void checkDate() {
        // A saved value of "0" is the default for a date never stamped, and it does not count as a
        // change.
        String SS_DATE = "01234567890_date";
        String savedDate = prefs.getString(SS_DATE, "0");
        String todayDate = DateUtil.formatSlashDate();
        Logger.debug(tag, "verifyDate today: " + todayDate + " saved: " + savedDate);
        boolean needCleanAll = false;
        // Example: a date stamped on one day and read on the next gives a mismatch and calls
        // onDateChanged. In this class only putValue rewrites the stamp, so every read before the
        // next put reports the change again.
        if (!todayDate.equals(savedDate) && !"0".equals(savedDate)) {
            needCleanAll = true;
        }

        if (needCleanAll) {
            if (listener != null) {
                listener.onDateChanged();
            }
        }
    }

    @Override
    public Object getValue(String key, Object def) {
        checkDate();

        // The runtime type of the default picks the typed getter, so a Long default reads a long
        // and a String default reads a string. A null default reads a string, and any other type,
        // such as a Float, throws IllegalArgumentException.
        if (def instanceof Long) {
            return prefs.getLong(key, (long) def);
        } else if (def instanceof Integer) {
            return prefs.getInt(key, (int) def);
        } else if (def instanceof String) {
            return prefs.getString(key, (String) def);
        } else if (def instanceof Boolean) {
            return prefs.getBoolean(key, (boolean) def);
        } else if (def == null) {
            return prefs.getString(key);
        }else{
            throw new IllegalArgumentException("param type not supported");
        }
    }

    @Override
    public void putValue(String key, Object value) {
        String SS_DATE = "01234567890_date";
        checkDate();

        // The date is stamped before the type check, so a value of an unsupported type is not
        // stored but still refreshes the stamp.
        prefs.putString(SS_DATE, DateUtil.formatSlashDate());

        if (value instanceof Long) {
            prefs.putLong(key, (long) value);
        } else if (value instanceof Integer) {
            prefs.putInt(key, (int) value);
        } else if (value instanceof String) {
            prefs.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            prefs.putBoolean(key, (boolean) value);
        }
    }

    @Override
    public void removeValue(String key) {
        // Removal skips the date check and leaves the stamp alone.
        prefs.remove(key);
    }
}
