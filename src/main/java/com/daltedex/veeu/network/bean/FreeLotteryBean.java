package com.daltedex.veeu.network.bean;

/**
 * The current free lottery draw and the past one with its result.
 */
public class FreeLotteryBean {
    /**
     * Both use LatestLotteryBean.Lotto, whose target_ts the server never fills.
     */
    private LatestLotteryBean.Lotto current;
    private LatestLotteryBean.Lotto past;

    public LatestLotteryBean.Lotto getCurrent() {
        return current;
    }

    public LatestLotteryBean.Lotto getPast() {
        return past;
    }
}
