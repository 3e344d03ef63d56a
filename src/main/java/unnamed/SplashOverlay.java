package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The splash screen, laid over an activity's content until dismissed.
 */
public class SplashOverlay {
    private static View overlay;

    public static void show(Activity activity) {
        // Removing any earlier overlay first keeps at most one splash on screen.
        dismiss();
        ViewGroup content = activity.findViewById(android.R.id.content);
        overlay = LayoutInflater.from(activity).inflate(R.layout.splash_overlay, content, false);
        content.addView(overlay);
    }

    public static void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        // Cleared even when the view was already detached, so the static field does not hold on to
        // an old view and its activity.
        overlay = null;
    }
}
