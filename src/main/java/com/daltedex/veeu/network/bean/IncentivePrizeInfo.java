package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * Reply of incentive/prizes: the user's points and the prizes they can be redeemed for.
 */
public class IncentivePrizeInfo {
    /**
     * total_points is a long, while PrizeBean.redeem_point is an int, so a comparison between them
     * widens the int.
     */
    private long total_points;
    private List<PrizeBean> prizes;

    public long getTotal_points() {
        return total_points;
    }

    public List<PrizeBean> getPrizes() {
        return prizes;
    }
}
