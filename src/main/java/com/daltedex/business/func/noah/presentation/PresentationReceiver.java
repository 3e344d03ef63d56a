package com.daltedex.business.func.noah.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltedex.business.bbase;
import com.daltedex.business.func.noah.eden.TokenProvider;

import unnamed.PresentationService;

public class PresentationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleBroadCast(context, intent);
    }

    private void handleBroadCast(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        bbase.logw("getAction->" + action);
        if (action.equals("com.daltedex.presentation.action.START_WORK")) {
            PresentationClient.getInstance(context).start();
        } else if (action.equals("com.daltedex.presentation.action.REFRESH_TOKEN")) {
            PresentationService.refreshToken(TokenProvider.getToken(context));
        } else if (action.equals("com.daltedex.presentation.action.NEED_TOKEN")) {
            PresentationService.refreshToken(TokenProvider.getToken(context));
        } else if (action.equals("com.daltedex.presentation.action.CHECK_STATUS_TOAST")) {
            PresentationClient.getInstance(context).checkStatusToast();
        } else if (action.equals("com.daltedex.presentation.action.CHECK_DUMMY_TOAST")) {
            PresentationClient.getInstance(context).performDummyToast();
        } else if (action.equals("com.daltedex.presentation.action.MESSAGE_READY")) {
            PresentationClient.getInstance(context).notifyMessageReady();
        } else if (action.equals(PresentationClient.ACTION_CLICK_NOTIFICATION)) {
            PresentationClient.getInstance(context).onNotificationClick(intent.getStringExtra(PresentationClient.EXTRA_STRING_TOAST_ID));
        } else if (action.equals(PresentationClient.ACTION_DELETE_NOTIFICATION)) {
            PresentationClient.getInstance(context).onNotificationDelete(intent.getStringExtra(PresentationClient.EXTRA_STRING_TOAST_ID));
        }

    }


}
