package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Bottom sheet over a dimmed screen; a click on any child with an id goes to the item listener,
 * and the window closes when the listener handled it.
 */
public class ActivityPopupWindow extends PopupWindow {

    public interface ItemClickListener {
        boolean onWindowItemClick(View view);
    }

    private final Activity activity;
    private ItemClickListener itemClickListener;

    public ActivityPopupWindow(View contentView, int width, int height, Activity activity) {
        // The window is focusable, so it takes focus and the back key closes it.
        super(contentView, width, height, true);
        this.activity = activity;
        setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the window; colour 0 keeps it
        // transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        wireClicks(contentView);
        // Restores full brightness however the window closes.
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims only after the show succeeded. Only this show method dims; showAsDropDown leaves
        // the screen as it is.
        setBackgroundAlpha(0.5f);
    }

    private void wireClicks(View view) {
        // Views without an id get no click handler, but their children are still visited.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(v -> {
                // The listener is read at click time, so one set after construction still applies.
                // A false result keeps the window open.
                if (itemClickListener != null && itemClickListener.onWindowItemClick(v)) {
                    dismiss();
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                wireClicks(group.getChildAt(i));
            }
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // There is nothing to dim when there is no activity or it has no window.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
