package com.daltedex.veeu.main.dialog.bean;

import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.main.dialog.activity.RewardSuccessDialogActivity;

/**
 * Tells the user a task paid out coins.
 */
public class RewardSuccessDialogBean extends BaseDialogBean {
    public String displayName;
    public String taskName;
    public int coins;

    public RewardSuccessDialogBean(Context context, int dialogType) {
        super(context, dialogType);
    }

    @Override
    public void show() {
        Intent intent = new Intent(context, RewardSuccessDialogActivity.class);
        // Unset names are passed as null extras.
        intent.putExtra("display_name", displayName);
        intent.putExtra("task_name", taskName);
        // Sent as an int, so the activity must read it with getIntExtra.
        intent.putExtra("coins", coins);
        startDialogActivity(intent);
    }
}
