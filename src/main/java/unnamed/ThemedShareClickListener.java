package unnamed;

import android.view.View;

/**
 * Click on a share target of the themed share sheet.
 */
final class ThemedShareClickListener implements View.OnClickListener {
    private final ShareDialog dialog;

    ThemedShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every click is handed to the dialog together with the clicked view.
        dialog.onShareItemClick(view);
    }
}
