// Stand-in for HMS's update controller (no registry serves HMS): keeps the last bundle each update step was handed.
package com.huawei.hms.update.dialog;

import android.os.Bundle;

public class UpdateController {
    private Bundle checkResult;
    private Bundle downloadProgress;
    private Bundle downloadResult;

    static void access$10300(UpdateController controller, Bundle bundle) {
        controller.checkResult = bundle;
    }

    static void access$12600(UpdateController controller, Bundle bundle) {
        controller.downloadProgress = bundle;
    }

    static void access$12700(UpdateController controller, Bundle bundle) {
        controller.downloadResult = bundle;
    }
}
