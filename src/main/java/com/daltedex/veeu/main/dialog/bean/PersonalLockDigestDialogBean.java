package com.daltedex.veeu.main.dialog.bean;

import android.app.AlertDialog;
import android.content.Context;

import unnamed.DialogManager;
import unnamed.PreferenceStore;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Weekly reminder about the lock-screen digest; the third one (show_desc) adds the rules. Records
 * the time and count that LockScreenManager checks before queueing the next one.
 */
public class PersonalLockDigestDialogBean extends BaseDialogBean {
    public boolean show_desc;

    public PersonalLockDigestDialogBean(Context context, int dialogType) {
        super(context, dialogType);
    }

    @Override
    public void show() {
        String message = context.getString(R.string.personal_lock_digest_notice);
        if (show_desc) {
            message += "\n\n" + context.getString(R.string.personal_lock_digest_rule);
        }
        // Written when the dialog shows, not on dismiss, so a reminder that is never read still
        // counts for LockScreenManager.
        PreferenceStore.getInstance().putLong("KEY_LAST_SHOWN_TIMESTAMP", System.currentTimeMillis());
        // Read, then write. A missing key reads as 0, so the first show stores 1.
        PreferenceStore.getInstance().putInt("KEY_SHOWN_COUNT", PreferenceStore.getInstance().getInt("KEY_SHOWN_COUNT", 0) + 1);
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> DialogManager.getInstance().clearCurrentDialog())
                .show();
    }
}
