package com.daltedex.veeu.main.dialog.bean;

import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.main.dialog.activity.UpgradeDialogActivity;

/**
 * New-version notice; a forced update is not cancelable.
 */
public class UpgradeDialogBean extends BaseDialogBean {
    public String mTitle;
    public String mDescription;
    public String mLink;
    /**
     * True by default. A forced update sets it to false before show(), and the dialog reads it as
     * "cancelable".
     */
    public boolean cancelable = true;

    public UpgradeDialogBean(Context context, int dialogType) {
        super(context, dialogType);
    }

    @Override
    public void show() {
        Intent intent = new Intent(context, UpgradeDialogActivity.class);
        intent.putExtra("title", mTitle);
        intent.putExtra("description", mDescription);
        intent.putExtra("link", mLink);
        intent.putExtra("cancelable", cancelable);
        startDialogActivity(intent);
    }
}
