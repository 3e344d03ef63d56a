// Stand-in for HMS's prompt dialogs (no registry serves HMS): the callback a prompt dialog reports to.
package com.huawei.hms.update.dialog;

public final class PromptDialogs {
    private PromptDialogs() {
    }

    public interface PromptCallback {
        void onPositiveClick();
    }
}
