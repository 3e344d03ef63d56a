/*
 * A process-wide single instance that adds one configured View to the WindowManager as an overlay
 * window and later removes it. Callers set the view and size, then call show, which rebuilds the
 * layout params from the stored width and height on each call. hide removes the view and returns
 * the context remembered from the last show or setContext. The view and context persist between
 * calls, so hide acts on whatever show last attached.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class FloatingWindow {
    /**
     * volatile ensures the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile FloatingWindow sInstance;
    private WindowManager.LayoutParams layoutParams;
    /**
     * The size passed to the layout params stays 0 until the setters are called, and it is read
     * only when show runs.
     */
    private int width;
    private int height;
    private View view;
    private Context context;
    private boolean shown = true;

    private FloatingWindow() {
    }

    public static FloatingWindow getInstance() {
        if (sInstance == null) {
            synchronized (FloatingWindow.class) {
                // This second check under the lock stops two threads that both saw null from
                // creating two instances.
                if (sInstance == null) {
                    sInstance = new FloatingWindow();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns this so calls can be chained, for example getInstance().setView(v).setContext(c).
     */
    public FloatingWindow setView(View view) {
        this.view = view;
        return this;
    }

    public FloatingWindow setContext(Context context) {
        this.context = context;
        return this;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void show(Context context) {
        // Does nothing without a view or a context. The given context replaces the stored one, so
        // a later hide uses this same context's window service.
        if (this.shown && this.view != null && context != null) {
            this.context = context;
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            if (windowManager != null) {
                this.layoutParams = this.createLayoutParams(this.width, this.height);
                // A view that already has a parent is treated as attached and is not added again,
                // because WindowManager.addView rejects a view that is already added. In that case
                // the fresh params are built but not applied.
                if (this.view.getParent() == null) {
                    try {
                        windowManager.addView(this.view, this.layoutParams);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            }

        }
    }

    private WindowManager.LayoutParams createLayoutParams(int containerWidth, int containerHeight) {
        WindowManager.LayoutParams params = null;
        // The bare-params branch runs only when no context is stored, and show always stores one
        // before calling this method.
        if (this.context == null) {
            params = new WindowManager.LayoutParams();
        } else {
            params = new WindowManager.LayoutParams();
            params.type = 2;
            params.format = -3;
            params.flags = 520;
            params.gravity = 83;
            params.width = containerWidth;
            params.height = containerHeight;
            // The window sits at offset 0,0 from the edge chosen by the gravity, sized by the
            // stored width and height.
            params.x = 0;
            params.y = 0;
        }

        return params;
    }

    public Context hide() {
        if (this.context == null) {
            return null;
        } else {
            WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
            // Only a view that is currently attached gets removed, and removeViewImmediate
            // detaches it synchronously rather than on a later frame.
            if (windowManager != null && this.view.getParent() != null) {
                try {
                    windowManager.removeViewImmediate(this.view);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }

            // The stored context is returned but not cleared.
            return this.context;
        }
    }
}
