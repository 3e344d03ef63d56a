package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Floating reminders (the invite-friend bubble), each kept under a key and shown at the bottom end
 * of an activity's content, above the tab bar.
 */
public class ReminderManager {
    /**
     * One process-wide instance, so the reminders, the disabled keys, the host and tabTop are
     * shared by every activity that uses it.
     */
    private static final ReminderManager INSTANCE = new ReminderManager();
    /**
     * One reminder per key. Adding a key again replaces the entry, so its offsets, margins and
     * click callback start over.
     */
    private final Map<String, Reminder> reminders = new HashMap<String, Reminder>();
    /**
     * Disabled keys are kept apart from reminders, so a key stays disabled across addView and can
     * be disabled before it is added.
     */
    private final Set<String> disabled = new HashSet<String>();
    private Activity host;
    private int tabTop;

    public interface ReminderCallback {
        void onReminderClick(Context context);
    }

    public interface Callback {
        void onClick(Context context);
    }

    private static class Reminder {
        View view;
        int offsetX;
        int offsetY;
        int topMargin;
        int bottomMargin;
    }

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    /** The activity whose tab bar the reminders sit above. */
    public void attach(Activity activity) {
        host = activity;
    }

    /** The screen y of the top of the tab bar. */
    public void setTabTop(int top) {
        tabTop = top;
    }

    /**
     * A new entry starts with all offsets and margins at 0. The setters below only act on a key
     * added here first.
     */
    public void addView(View view, String key) {
        Reminder reminder = new Reminder();
        reminder.view = view;
        reminders.put(key, reminder);
    }

    public void attach(View view, String key) {
        addView(view, key);
    }

    /**
     * An unknown key is ignored, so addView must come before any callback or setter for that key.
     */
    public void setCallback(final ReminderCallback callback, String key) {
        Reminder reminder = reminders.get(key);
        if (reminder != null) {
            reminder.view.setOnClickListener(v -> callback.onReminderClick(v.getContext()));
        }
    }

    public void setCallback(final Callback callback, String key) {
        Reminder reminder = reminders.get(key);
        if (reminder != null) {
            reminder.view.setOnClickListener(v -> callback.onClick(v.getContext()));
        }
    }

    public void setOffsetX(int px, String key) {
        Reminder reminder = reminders.get(key);
        if (reminder != null) {
            reminder.offsetX = px;
        }
    }

    public void setOffsetY(int px, String key) {
        Reminder reminder = reminders.get(key);
        if (reminder != null) {
            reminder.offsetY = px;
        }
    }

    public void setTopMargin(int px, String key) {
        Reminder reminder = reminders.get(key);
        if (reminder != null) {
            reminder.topMargin = px;
        }
    }

    public void setBottomMargin(int px, String key) {
        Reminder reminder = reminders.get(key);
        if (reminder != null) {
            reminder.bottomMargin = px;
        }
    }

    /**
     * Adds the reminder to the activity's content if it is not there yet, and makes it visible.
     */
    public void show(Activity activity, String key) {
        Reminder reminder = reminders.get(key);
        if (reminder == null || activity == null || disabled.contains(key)) {
            return;
        }
        // The view is added only when it has no parent. Margins changed after that apply only
        // after detach and show. A view already inside another activity stays there and is only
        // made visible.
        if (reminder.view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            // Lifts the reminder by the height from the tab bar top to the screen bottom, but only
            // in the host activity and only once setTabTop has given a positive value. Example:
            // heightPixels 1920 and tabTop 1776 give 144.
            int aboveTabs = activity == host && tabTop > 0
                    ? activity.getResources().getDisplayMetrics().heightPixels - tabTop : 0;
            // The bottom margin sums all three. Example: bottomMargin 20, offsetY 10 and aboveTabs
            // 144 give 174 px. offsetX is the margin from the end edge.
            params.setMargins(0, reminder.topMargin, reminder.offsetX, reminder.bottomMargin + reminder.offsetY + aboveTabs);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(reminder.view, params);
        }
        reminder.view.setVisibility(View.VISIBLE);
    }

    /** A disabled reminder is taken off the screen and not shown until it is enabled again. */
    public void setBallEnabled(boolean enabled, String key) {
        if (enabled) {
            disabled.remove(key);
        } else {
            // Disabling also removes the view. Enabling does not show it again; a later show call
            // does.
            disabled.add(key);
            detach(key);
        }
    }

    public void attach(Activity activity, String key) {
        show(activity, key);
    }

    /**
     * The view stays attached, so show only has to make it visible again and does not add it a
     * second time.
     */
    public void hide(String key) {
        Reminder reminder = reminders.get(key);
        if (reminder != null) {
            reminder.view.setVisibility(View.GONE);
        }
    }

    /** Takes the reminder off the screen; show puts it back. */
    public void detach(String key) {
        Reminder reminder = reminders.get(key);
        if (reminder != null && reminder.view.getParent() != null) {
            ((ViewGroup) reminder.view.getParent()).removeView(reminder.view);
        }
    }

    /** The home tab shows no reminder; it hides the ones the other tabs showed. */
    public void recordShown(String key) {
        hide(key);
    }

    /** Full-screen video covers the tab bar, so the reminders are hidden. */
    public void setFullScreenEntered(boolean entered) {
        // Leaving full screen does nothing here. The reminders stay hidden until show is called
        // for each key.
        if (entered) {
            for (String key : reminders.keySet()) {
                hide(key);
            }
        }
    }
}
