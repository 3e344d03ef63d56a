/*
 * Shows a spinning image in a dialog with a transparent background, then stops the spin and hides
 * it. Each show call that passes the context check builds a new Dialog and stores it and its image
 * view in fields. dismiss and disableCancel later read those fields. disableCancel has no effect
 * until show has created a dialog, so call it after show.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.util.AnimationUtil;

public class LoadingDialog {

    private Dialog dialog;
    private ImageView loadingView;

    public void show(Context context, int dialogThemeId) {
        // An invalid context returns before any field changes, so later calls act on the previous
        // dialog, if there is one.
        if (!ActivityUtils.isContextValid(context)) return;

        // -1 means no theme. The one-argument overload passes it so the default Dialog constructor
        // is used.
        if (dialogThemeId == -1) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, dialogThemeId);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.veeu_dialog_loading, null);
        loadingView = (ImageView) view.findViewById(R.id.iv_loading_view);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        AnimationUtil.startSpin(loadingView);
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // dialog takes 80% of the screen width
        int maxWidth = (int) (displayWidth * 0.80);
        // The width is applied after show(). For example, on a display 1080 pixels wide the dialog
        // becomes (int)(1080 * 0.80) = 864 pixels.
        layoutParams.width = maxWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void show(Context context) {
        show(context, -1);
    }

    public void dismiss() {
        if (loadingView != null) {
            loadingView.clearAnimation();
            // No context is stored, so the image view's context is checked. The spin is cleared
            // even when that context is no longer valid.
            Context currentContext = loadingView.getContext();
            if (ActivityUtils.isContextValid(currentContext) && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void disableCancel() {
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
