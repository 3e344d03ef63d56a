package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * Reply of incentive/prizes/broadcast: lines about recent redemptions, shown in turn.
 */
public class RedeemBroadcastBean {
    /**
     * This may be null if the key is absent.
     */
    private List<String> broadcasts;

    public List<String> getBroadcasts() {
        return broadcasts;
    }
}
