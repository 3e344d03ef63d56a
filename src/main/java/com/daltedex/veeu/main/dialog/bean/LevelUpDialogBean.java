package com.daltedex.veeu.main.dialog.bean;

import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.main.dialog.activity.LevelUpDialogActivity;
import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.google.gson.Gson;

/**
 * VIP level-up notice; the new level travels to the dialog as JSON.
 */
public class LevelUpDialogBean extends BaseDialogBean {
    public VeeuPointVipBean postLevelUpBean;
    public boolean needSwitchToForyou;

    public LevelUpDialogBean(Context context, int dialogType) {
        super(context, dialogType);
    }

    @Override
    public void show() {
        Intent intent = new Intent(context, LevelUpDialogActivity.class);
        // Sent as a Gson string that the activity must parse back. A null bean is sent as the JSON
        // text "null".
        intent.putExtra("vip_bean", new Gson().toJson(postLevelUpBean));
        // False unless the caller set it before show().
        intent.putExtra("need_switch_to_foryou", needSwitchToForyou);
        startDialogActivity(intent);
    }
}
