/*
 * Holds two invitee counts, count and vip_count. Both are int and stay 0 until set.
 */
package com.daltedex.veeu.network.bean;

public class VeeuInviteeCountBean {
    private int count;
    private int vip_count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getVip_count() {
        return vip_count;
    }

    public void setVip_count(int vip_count) {
        this.vip_count = vip_count;
    }
}
