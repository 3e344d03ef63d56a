package com.daltedex.business.anticheat;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the touches made on the main page, the signals the anti-cheat check reads.
 */
public class AntiCheatHelper {

    private static final int MAX_SAMPLES = 50;
    private static final AntiCheatHelper INSTANCE = new AntiCheatHelper();

    private final List<float[]> mainPageTouches = new ArrayList<>();

    public static AntiCheatHelper get() {
        return INSTANCE;
    }

    /**
     * Keeps position, pressure and size of each touch down, the latest {@link #MAX_SAMPLES}.
     */
    public synchronized void collectMainPageInfo(MotionEvent ev) {
        // Only the first finger going down counts. Moves, lifts and extra pointers
        // (ACTION_POINTER_DOWN) are ignored.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        // The oldest sample is dropped before the add, so the list never holds more than
        // MAX_SAMPLES. The 51st touch evicts the first.
        if (mainPageTouches.size() == MAX_SAMPLES) {
            mainPageTouches.remove(0);
        }
        // Each sample is {rawX, rawY, pressure, size}, with the position in screen coordinates
        // rather than view coordinates.
        mainPageTouches.add(new float[]{ev.getRawX(), ev.getRawY(), ev.getPressure(), ev.getSize()});
    }
}
