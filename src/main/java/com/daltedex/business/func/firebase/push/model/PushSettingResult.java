/*
 * Reply to the receiver-setting query and modify calls; adds the p2p_forbidden flag to the
 * BaseResult status.
 */
package com.daltedex.business.func.firebase.push.model;

import com.google.gson.annotations.SerializedName;

public class PushSettingResult extends BaseResult {
    /**
     * receiver has been forbidden or not
     */
    @SerializedName("p2p_forbidden")
    private int p2pForbidden;

    public int getP2pForbidden() {
        return p2pForbidden;
    }

    public void setP2pForbidden(int p2pForbidden) {
        this.p2pForbidden = p2pForbidden;
    }

    /**
     * Only the value 1 counts as forbidden; 0, any other number, or a reply without the field (int
     * default 0) reads as allowed.
     */
    public boolean isForbidden() {
        return p2pForbidden == 1;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "error_code=" + getErrorCode() +
                ", msg='" + getMessage() + "'" +
                "p2p_forbidden=" + p2pForbidden +
                '}';
    }
}
