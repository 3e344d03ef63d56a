package unnamed;

import android.view.View;

/**
 * Click on a share target of the more-share sheet.
 */
final class MoreShareClickListener implements View.OnClickListener {
    private final ShareDialog dialog;

    MoreShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Hands every click to the dialog, which dismisses before calling its listener.
        dialog.onMoreShareItemClick(view);
    }
}
