package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup of the lock screens: shown over the keyguard, full screen, bars hidden.
 */
public class WindowHelper {

    public static void applyFullScreen(Window window) {
        if (window == null) {
            return;
        }
        // These flags set the window over the keyguard and hide the status bar on every version.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The immersive flags are only set from KitKat on; older devices keep just the window
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Stable full-screen layout keeps the content where it is when the hidden bars
            // reappear.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
