package com.daltedex.veeu.main.dialog.bean;

import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.main.dialog.activity.UserInfoCollectDialogActivity;

/**
 * Asks a signed-in user whose profile is incomplete to fill in gender and age.
 */
public class UserInfoCollectDialogBean extends BaseDialogBean {

    public UserInfoCollectDialogBean(Context context, int dialogType) {
        super(context, dialogType);
    }

    @Override
    public void show() {
        // No extras are passed; the intent names only the activity.
        startDialogActivity(new Intent(context, UserInfoCollectDialogActivity.class));
    }
}
