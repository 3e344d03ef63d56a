package com.daltedex.veeu.network.bean;

/**
 * Body of POST incentive/point/vip; is_auto marks a level-up the client triggered by itself.
 */
public class VipLevelUpInfo {
    private int vip_level;
    /**
     * This defaults to false, so a level-up counts as user-triggered unless setIs_auto(true) is
     * called.
     */
    private boolean is_auto;
    private String timezone;

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setIs_auto(boolean is_auto) {
        this.is_auto = is_auto;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
