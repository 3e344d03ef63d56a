/*
 * Hides the controller's overlay view with GONE, so it also gives up its layout space; does
 * nothing when no overlay exists.
 */
package unnamed;

import android.view.View;

class HideViewRunnable implements Runnable {
    final AdViewController owner;

    HideViewRunnable(AdViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(this.owner.overlayView != null) {
            this.owner.overlayView.setVisibility(View.GONE);
        }

    }
}
