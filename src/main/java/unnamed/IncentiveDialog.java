package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.daltedex.veeu.base.VeeuDialog;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Shown while the rewarded ad of the "watch ad" task loads; when it fails the user may retry or
 * cancel. Back is handed to the listener.
 */
public class IncentiveDialog extends VeeuDialog {
    private OnTaskActionListener listener;
    private final View loadingView;
    private final View failedView;

    public IncentiveDialog(Context context) {
        super(context);
        setName(IncentiveDialog.class.getName());
        setContentView(R.layout.dialog_incentive);
        // A touch outside does not close the dialog; the user leaves through retry, cancel or
        // back.
        setCanceledOnTouchOutside(false);
        loadingView = findViewById(R.id.incentive_loading);
        failedView = findViewById(R.id.incentive_failed);
        // Retry leaves the dialog up; only cancel dismisses it here.
        findViewById(R.id.incentive_retry).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDialogRetry();
            }
        });
        findViewById(R.id.incentive_cancel).setOnClickListener(v -> {
            // Dismissed first, so the listener is told of the cancel with the dialog already gone.
            dismiss();
            if (listener != null) {
                listener.onDialogCancel();
            }
        });
        setOnKeyListener((dialog, keyCode, event) -> {
            // Only the key-up of back is taken, so one press reports once. With no listener, back
            // falls through to the dialog's default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
                listener.onDialogBackPressed();
                return true;
            }
            return false;
        });
    }

    public void setListener(OnTaskActionListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);
        show();
    }

    public void showFailed() {
        loadingView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
        // Guarded because it may follow showLoading while the dialog is already up; then only the
        // views swap.
        if (!isShowing()) {
            show();
        }
    }
}
