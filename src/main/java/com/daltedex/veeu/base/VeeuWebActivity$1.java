/*
 * A handler on the given looper that acts only on message code 1. That message carries a list with
 * the title text first and the target URL second. The handler shows the text on the activity's
 * right title view and attaches a click listener for that URL.
 */
package com.daltedex.veeu.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import unnamed.ErrorReporter;

class VeeuWebActivity$1 extends Handler {

    final VeeuWebActivity activity;

    VeeuWebActivity$1(VeeuWebActivity webActivity, Looper looper) {
        super(looper);
        activity = webActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                try {
                    String title = (String) ((ArrayList) message.obj).get(0);
                    String url = (String) ((ArrayList) message.obj).get(1);
                    // If there is no right title view, the message has no effect.
                    if (activity.rightTitleView != null) {
                        activity.rightTitleView.setText(title);
                        activity.rightTitleView.setVisibility(View.VISIBLE);
                        activity.rightTitleView.setOnClickListener(new VeeuWebActivity$1$1(this, url));
                    }
                } catch (ClassCastException e) {
                    ErrorReporter.report(e);
                }
                break;
        }
    }

}
