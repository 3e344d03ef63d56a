/*
 * Shows one spinning loading dialog for a live VeeuActivity and dismisses it. showLoading reuses
 * the stored dialog only when that same activity owns it and inflates fresh content each time. Any
 * exception or error is passed to ErrorReporter rather than thrown.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.util.AnimationUtil;

/**
 * show loading dialog and dismiss it
 */

public class LoadingDialogHelper {
    /**
     * A single shared dialog, created on first show or for a new activity, and cleared on every
     * dismiss.
     */
    public static Dialog loadingDialog;

    public static void showLoading(VeeuActivity activity) {
        // Returns early when the activity is not alive, so no dialog is attached to a finishing or
        // destroyed activity.
        if (!ActivityUtils.isActivityAlive(activity))
            return;
        // A dialog owned by another activity is replaced, so the spinner always belongs to the
        // caller's window.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
            loadingDialog = new Dialog(activity, R.style.TransparentDialog);
            loadingDialog.setOwnerActivity(activity);
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.loading_view, null);
            loadingDialog.setContentView(view);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            view.findViewById(R.id.loading_list);
            AnimationUtil.startSpin(view.findViewById(R.id.iv_loading));
        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (java.lang.Error e) {
            ErrorReporter.report(e);
        }
    }

    public static void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (java.lang.Error e) {
            ErrorReporter.report(e);
        } finally {
            // Cleared even when dismiss fails, so the next showLoading always builds a new dialog.
            loadingDialog = null;
        }
    }
}
