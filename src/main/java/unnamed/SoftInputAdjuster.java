/*
 * Keeps an activity's content view as tall as the window's visible display frame as that frame
 * changes. install builds the single static instance, whose constructor registers a global layout
 * listener on the content view. Each layout pass runs adjustLayout, and uninstall removes the
 * listener and drops the instance.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster
{

    private static SoftInputAdjuster instance;

    /**
     * Resizes the activity's content view to the visible display frame whenever the layout changes.
     */
    public static void install(Activity activity)
    {
        instance = new SoftInputAdjuster(activity);
    }

    private FrameLayout.LayoutParams contentParams;
    private View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so the first layout pass applies a height unless the visible height is also 0.
     */
    private int lastVisibleHeight;

    private SoftInputAdjuster(Activity activity)
    {
        // Both casts here fail if the content view or its layout params are not the FrameLayout
        // types.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.layoutListener = () -> adjustLayout();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void uninstall()
    {
        if (instance == null)
        {
            return;
        }
        if (instance.contentView != null && instance.layoutListener != null)
        {
            instance.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(instance.layoutListener);
        }
        instance = null;
    }

    private void adjustLayout()
    {
        final int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight)
        {
            final int usefulHeight = contentView.getRootView().getHeight();
            int heightDifference = usefulHeight - visibleHeight;
            // This reduces to the visible height: a root of 1920 and a visible height of 1200 give
            // a difference of 720 and a height of 1200.
            contentParams.height = usefulHeight - heightDifference;
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight()
    {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Before Lollipop the frame's height is used, and from Lollipop on its bottom edge; for
        // example, top 72 and bottom 1200 give 1128 or 1200.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? (r.bottom - r.top) : r.bottom;
    }
}
