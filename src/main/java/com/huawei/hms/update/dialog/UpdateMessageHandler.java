/*
 * Turns messages into UpdateController calls: message.obj is cast to a Bundle, and what 101, 102
 * or 103 selects access$10300, access$12600 or access$12700 with that bundle. Other codes are
 * ignored.
 */
package com.huawei.hms.update.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * UpdateMessageHandler
 * 
 */
class UpdateMessageHandler extends Handler {
    /**
     * 控制
     */
    final UpdateController controller;


    /**
     * 构造方法
     * @param updateController 控制
     */
    UpdateMessageHandler(UpdateController updateController) {
        // The implicit super() is Handler's no-argument constructor, so this handler uses the
        // Looper of the thread that creates it.
        controller = updateController;
    }

    @Override
    public void handleMessage(Message message) {
        // The cast runs before the switch, so an obj that is not a Bundle throws even for
        // unhandled codes; a null obj passes on as a null bundle.
        Bundle bundle = (Bundle) message.obj;
        switch (message.what) {
            case 101:
                UpdateController.access$10300(controller, bundle);

                break;
            case 102:
                UpdateController.access$12600(controller, bundle);

                break;

            case 103:
                UpdateController.access$12700(controller, bundle);

                break;

            default:
                break;
        }

    }
}
