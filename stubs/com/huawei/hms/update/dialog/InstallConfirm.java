// Stand-in for HMS's update install dialog (no registry serves HMS): remembers which button was pressed.
package com.huawei.hms.update.dialog;

public class InstallConfirm {
    private Boolean accepted;

    public void onPositiveClick() {
        accepted = Boolean.TRUE;
    }

    public void onNegativeClick() {
        accepted = Boolean.FALSE;
    }

    public Boolean getAccepted() {
        return accepted;
    }
}
