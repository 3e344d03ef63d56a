/*
 * Infers whether the soft keyboard opened or closed from the root view's vertical screen position
 * on each global layout pass. When it judges the keyboard closed, it notifies the registered
 * listeners. The constructor registers the watcher with the root's ViewTreeObserver, so layout
 * callbacks start at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class TextInputWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The root's screen y recorded when the keyboard was judged open.
     */
    private int initialY;
    private final List<KeyboardHideListener> listeners = new LinkedList<>();
    private boolean keyboardOpen;
    private final View rootView;

    public TextInputWatcher(View rootView) {
        this(rootView, false);
        this.keyboardOpen = false;
    }

    public TextInputWatcher(View rootView, boolean keyboardOpen) {
        this.rootView = rootView;
        this.keyboardOpen = keyboardOpen;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (rootView != null) {
            final int location[] = new int[2];
            rootView.getLocationOnScreen(location);
            Logger.debug(TextInputWatcher.class, "onGlobalLayout; location[1] = [%s], isSoftKeyboardOpened = [%s]", location[1], keyboardOpen);
            // Example: on a 1920-pixel-high display the limit is 1920 - 384 = 1536, so a root top
            // at y 1536 or less while closed marks the keyboard open.
            if (!keyboardOpen && location[1] <= DisplayUtil.getCachedDisplayMetrics().heightPixels - DisplayUtil.getCachedDisplayMetrics().heightPixels / 5) {
                keyboardOpen = true;
                initialY = location[1];
            } else if (keyboardOpen) {
                keyboardOpen = false;
                if (location[1] >= initialY) {
                    notifyKeyboardClosed();
                }
            }
        }

    }

    public void addListener(KeyboardHideListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    private void notifyKeyboardClosed() {
        for (KeyboardHideListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardClosed();
            }
        }
    }

    public interface KeyboardHideListener {
        void onKeyboardClosed();
    }
}
