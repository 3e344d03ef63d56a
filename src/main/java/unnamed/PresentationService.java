package unnamed;

import android.content.Context;

import com.daltedex.business.bbase;
import com.daltedex.business.func.noah.presentation.ActionDriver;
import com.daltedex.business.func.noah.presentation.NativeInfoHandler;
import com.daltedex.presentation.service.toast.DummyToast;
import com.daltedex.presentation.service.toast.PresentToast;
import com.daltedex.presentation.service.toast.StatusbarToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presentation service: holds the toasts handed to it, gives each out once to be shown and
 * tracks what happened to it (shown, clicked, deleted, refused); each step is recorded as usage.
 */
public final class PresentationService {
    /**
     * Per-id states: pending after addToast, shown after markShown, done after a refuse, click or
     * delete. The mark methods do not check the current state.
     */
    private static final int STATE_PENDING = 0;
    private static final int STATE_SHOWN = 1;
    private static final int STATE_DONE = 2;

    private static String sServerUrl;
    private static String sToken;
    private static Context sContext;
    private static NativeInfoHandler sInfoHandler;
    private static ActionDriver sActionDriver;
    /**
     * Toasts are never removed, so next scans every toast added so far, oldest first.
     */
    private static final List<PresentToast> sToasts = new ArrayList<>();
    /**
     * Adding a toast whose id is already present resets that id to pending.
     */
    private static final Map<String, Integer> sStates = new HashMap<>();

    private PresentationService() {
    }

    /** Sets the presentation server. */
    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    /** Whether the service is started. */
    public static synchronized boolean isStarted() {
        return sContext != null;
    }

    /** Sets the token the service starts with. */
    public static void setToken(String token) {
        sToken = token;
    }

    /** Starts the service. */
    public static synchronized void start(Context context) {
        // Keeps the application context rather than the one passed, so an activity is not held.
        sContext = context.getApplicationContext();
    }

    /** Sets who answers info requests and carries out actions. */
    public static void setHandlers(NativeInfoHandler infoHandler, ActionDriver actionDriver) {
        sInfoHandler = infoHandler;
        sActionDriver = actionDriver;
    }

    /** Token refresh. */
    public static void refreshToken(String token) {
        sToken = token;
    }

    /** Hands the service a toast to present. */
    public static synchronized void addToast(PresentToast toast) {
        sToasts.add(toast);
        sStates.put(toast.getId(), STATE_PENDING);
    }

    /** The next status bar toast not shown yet. */
    public static synchronized StatusbarToast nextStatusbarToast() {
        // The cast holds because next returns only instances of the class asked for.
        return (StatusbarToast) next(StatusbarToast.class);
    }

    /** The next dummy toast not performed yet. */
    public static synchronized DummyToast nextDummyToast() {
        return (DummyToast) next(DummyToast.class);
    }

    /**
     * First pending toast of the given type in insertion order, or null; callers hold the class
     * lock.
     */
    private static PresentToast next(Class<? extends PresentToast> type) {
        for (PresentToast toast : sToasts) {
            // Integer.equals is used because get gives null for an unknown id.
            if (type.isInstance(toast) && Integer.valueOf(STATE_PENDING).equals(sStates.get(toast.getId()))) {
                return toast;
            }
        }
        return null;
    }

    /** The toast could not be shown, for the reason given. */
    public static synchronized void markRefused(String id, String reason) {
        // An id never added is still stored as done and recorded.
        sStates.put(id, STATE_DONE);
        record("/B/PRESENTATION_REFUSED", id, reason);
    }

    /** Whether the toast is still on show. */
    public static synchronized boolean isShowing(String id) {
        return Integer.valueOf(STATE_SHOWN).equals(sStates.get(id));
    }

    /** The toast is shown. */
    public static synchronized void markShown(String id) {
        sStates.put(id, STATE_SHOWN);
        record("/B/PRESENTATION_SHOWN", id, null);
    }

    /** The toast was clicked. */
    public static synchronized void markClicked(String id) {
        sStates.put(id, STATE_DONE);
        record("/B/PRESENTATION_CLICKED", id, null);
    }

    /** The toast was swiped away. */
    public static synchronized void markDeleted(String id) {
        sStates.put(id, STATE_DONE);
        record("/B/PRESENTATION_DELETED", id, null);
    }

    /** A presentation page finished loading. */
    public static void recordPageLoaded(String url) {
        record("/B/PRESENTATION_PAGE_LOADED", url, null);
    }

    /** A presentation page was opened. */
    public static void recordPageOpened(String url) {
        record("/B/PRESENTATION_PAGE_OPENED", url, null);
    }

    private static void record(String key, String value, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("record", value);
        if (reason != null) {
            map.put("reason", reason);
        }
        bbase.usage().recordNoFireBase(key, map);
    }
}
