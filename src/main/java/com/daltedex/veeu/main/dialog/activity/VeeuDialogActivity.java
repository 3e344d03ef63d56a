package com.daltedex.veeu.main.dialog.activity;

import com.daltedex.veeu.base.VeeuActivity;

import unnamed.DialogManager;

/**
 * Base of the activities shown as dialogs from DialogManager's queue. Subclasses set dialogRoot
 * (the dimmed backdrop) and dialogViewRoot (the card); closing one frees the queue for the next.
 */
public class VeeuDialogActivity extends VeeuActivity {
    protected android.view.View dialogRoot;
    protected android.view.View dialogViewRoot;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whichever button or path finished the activity, so the queue is
        // always freed for the next dialog.
        DialogManager.getInstance().clearCurrentDialog();
    }
}
