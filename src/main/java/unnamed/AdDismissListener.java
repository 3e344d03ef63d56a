/*
 * Relays a dialog's dismissal to the owning DialogHost's controller through onDialogDismissed,
 * ignoring which dialog closed.
 */
package unnamed;

import android.content.DialogInterface;

class AdDismissListener implements DialogInterface.OnDismissListener {
    final DialogHost owner;

    AdDismissListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.controller.onDialogDismissed();
    }
}
