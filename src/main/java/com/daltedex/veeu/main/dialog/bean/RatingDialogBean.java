package com.daltedex.veeu.main.dialog.bean;

import android.app.AlertDialog;
import android.content.Context;

import unnamed.DialogManager;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Asks for a store rating. Rating sets RATING_DONE; "later" counts a prompt toward the limit of 5
 * that DialogFactory.showRatingDialog checks.
 */
public class RatingDialogBean extends BaseDialogBean {

    public RatingDialogBean(Context context, int dialogType) {
        super(context, dialogType);
    }

    @Override
    public void show() {
        // Any dismissal clears the queue. Only "later" counts a prompt, so back or an outside tap
        // adds nothing toward the limit of 5.
        new AlertDialog.Builder(context)
                .setMessage(R.string.rating_dialog_message)
                .setPositiveButton(R.string.rating_dialog_rate, (dialog, which) -> {
                    // Recorded before the store is opened, so it is set even if openUriOrMarket
                    // fails.
                    PreferenceStore.getInstance().putBoolean("RATING_DONE", true);
                    VeeuIntentMaker.openUriOrMarket(null);
                })
                .setNegativeButton(R.string.rating_dialog_later, (dialog, which) -> PreferenceStore.getInstance()
                        .putInt("RATING_COUNT", PreferenceStore.getInstance().getInt("RATING_COUNT", 0) + 1))
                .setOnDismissListener(dialog -> DialogManager.getInstance().clearCurrentDialog())
                .show();
    }
}
