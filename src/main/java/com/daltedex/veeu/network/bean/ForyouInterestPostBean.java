package com.daltedex.veeu.network.bean;

import java.util.HashSet;

/**
 * Body of POST interest: the chosen interest ids, or only 0 when the questionnaire was closed.
 */
public class ForyouInterestPostBean {
    /**
     * A set, so an id picked twice is sent once and the order of picking is not kept.
     */
    private HashSet<Integer> interest_ids;

    public void setInterest_ids(HashSet<Integer> interest_ids) {
        this.interest_ids = interest_ids;
    }
}
