// Stand-in for HMS's update install dialog (no registry serves HMS): there is no update to install, so its buttons do nothing.
package com.huawei.hms.update.dialog;

public class InstallConfirm {

    public void onPositiveClick() {
    }

    public void onNegativeClick() {
    }
}
