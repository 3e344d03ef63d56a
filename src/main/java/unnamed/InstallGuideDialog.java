/*
 * Shows an install-or-open guide as soon as it is constructed. The constructor stores the callback
 * and mode, then showGuideDialog builds a separate inner Dialog from a layout, shows it, and wires
 * the cancel, confirm and bottom-close views. Their listeners dismiss that inner Dialog and report
 * through GuideCallback, reading listener and isOpenMode directly from this object; those fields
 * are therefore package-private.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltedex.veeu.sdk.R;

public class InstallGuideDialog extends Dialog {

    GuideCallback listener = null;
    boolean isOpenMode = false;
    private Context context = null;

    public interface GuideCallback {
        void onConfirm(boolean isOpenMode);

        void onDismiss();
    }

    public InstallGuideDialog(Context context, boolean isOpenMode, GuideCallback callback2) {
        // Both fields must be set before showGuideDialog runs, because it reads isOpenMode for the
        // confirm label.
        super(context);
        this.listener = callback2;
        this.context = context;
        this.isOpenMode = isOpenMode;

        showGuideDialog();
    }

    private void showGuideDialog() {
        // The window the user sees is this new Dialog, not the InstallGuideDialog itself; each
        // listener receives it so it can dismiss it.
        final Dialog dialog = new Dialog(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.veeu_dialog_upload_guide, null);
        dialog.setContentView(contentView);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // Width is 80% of the screen and height wraps content. For example, a 1080-pixel-wide
        // screen gives (int)(1080 * 0.8) = 864 pixels.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new InstallGuideCancelListener(this, dialog));

        TextView confirmBtn = (TextView) contentView.findViewById(R.id.btn_confirm);
        // The label follows the mode, and the same isOpenMode is later passed to onConfirm.
        if (isOpenMode) {
            confirmBtn.setText(R.string.veeu_tips_open_veeu);
        } else {
            confirmBtn.setText(R.string.veeu_tips_install_veeu);
        }
        confirmBtn.setOnClickListener(new InstallGuideConfirmListener(this, dialog));

        TextView closeBottomTv = (TextView) contentView.findViewById(R.id.tv_close_bottom);
        closeBottomTv.setOnClickListener(new InstallGuideCloseListener(this, dialog));
    }
}
