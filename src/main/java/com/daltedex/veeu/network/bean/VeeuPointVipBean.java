package com.daltedex.veeu.network.bean;

/**
 * Reply of the VIP level-up call: the user's VIP level.
 */
public class VeeuPointVipBean {
    /**
     * This is 0 when absent, unlike User.vip_level, which is null.
     */
    private int vip_level;

    public int getVip_level() {
        return vip_level;
    }
}
