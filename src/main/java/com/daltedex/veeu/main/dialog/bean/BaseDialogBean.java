package com.daltedex.veeu.main.dialog.bean;

import android.content.Context;
import android.content.Intent;

/**
 * One queued dialog. DialogManager orders the queue by level (higher first) and calls show() when
 * the dialog's turn comes; dialogType tells the manager which kind it is.
 */
public abstract class BaseDialogBean {
    public int dialogType;
    protected Context context;
    /**
     * Stays 0 until setLevel is called. DialogManager orders the queue by this value.
     */
    private int level;

    public BaseDialogBean(Context context, int dialogType) {
        this.context = context;
        this.dialogType = dialogType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public abstract void show();

    /**
     * Starts the dialog's activity; a non-Activity context needs NEW_TASK.
     */
    protected void startDialogActivity(Intent intent) {
        // Starting an activity from a non-Activity context without NEW_TASK throws. An Activity
        // context keeps the dialog in the caller's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
