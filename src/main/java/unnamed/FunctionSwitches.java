package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mediation's two feature switches, kept in preferences and loaded on demand.
 */
public class FunctionSwitches {
    private static final String PREFS = "function_switches";
    private final SharedPreferences prefs;
    private boolean primaryState;
    private boolean secondaryState;

    FunctionSwitches(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        load();
    }

    void load() {
        // Missing keys read as false, so both switches start off until they are saved.
        primaryState = prefs.getBoolean("primary", false);
        secondaryState = prefs.getBoolean("secondary", false);
    }

    boolean getPrimaryState() {
        return primaryState;
    }

    boolean getSecondaryState() {
        return secondaryState;
    }

    /**
     * Re-reads the switches the launcher icon depends on.
     */
    public void updateIcon() {
        // Same as load(); callers read the getters afterward to get the new states.
        load();
    }
}
