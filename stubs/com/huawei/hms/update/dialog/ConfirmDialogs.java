// Stand-in for HMS's confirm dialogs (no registry serves HMS): the callback a confirm dialog reports to.
package com.huawei.hms.update.dialog;

public final class ConfirmDialogs {
    private ConfirmDialogs() {
    }

    public interface ConfirmCallback {
        void onPositiveClick();

        void onNegativeClick();
    }
}
