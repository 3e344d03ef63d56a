package com.daltedex.veeu.main.dialog.bean;

import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.network.bean.CheckInInfo;
import com.daltedex.veeu.reward.checkin.DailyCheckInDialogActivity;

/**
 * Daily check-in; the dialog reads the check-in info from CheckInDialogManager.
 */
public class DailyCheckInDialogBean extends BaseDialogBean {
    public CheckInInfo checkInInfo;

    public DailyCheckInDialogBean(CheckInInfo checkInInfo, int dialogType, Context context) {
        super(context, dialogType);
        this.checkInInfo = checkInInfo;
    }

    @Override
    public void show() {
        // checkInInfo is not put in the intent. The activity gets its data from
        // CheckInDialogManager.
        startDialogActivity(new Intent(context, DailyCheckInDialogActivity.class));
    }
}
