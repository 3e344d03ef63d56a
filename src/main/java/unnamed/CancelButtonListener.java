package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Turn-off button of the lock digest cancel-confirm dialog; the button itself gives the page type
 * for the report.
 */
final class CancelButtonListener implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;
    private final TextView textView;
    private final LockScreenManager.DialogActionCallback callback;

    CancelButtonListener(Context context, Dialog dialog, TextView textView, LockScreenManager.DialogActionCallback callback) {
        this.context = context;
        this.dialog = dialog;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed last; the page type for the report is taken from it, not from
        // textView.
        LockScreenManager.onCancelClicked(context, dialog, textView, callback, view);
    }
}
