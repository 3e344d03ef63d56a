package com.daltedex.veeu.network.bean;

/**
 * Summary of a featured ranking campaign.
 */
public class FeaturedRankingSummaryBean {
    private CampaignInfo campaign_info;
    /**
     * can_join is false and the counts are 0 when their keys are absent.
     */
    private boolean can_join;
    private long docs_count;
    private long today_picked_count;

    public CampaignInfo getCampaign_info() {
        return campaign_info;
    }

    public boolean isCan_join() {
        return can_join;
    }

    public long getDocs_count() {
        return docs_count;
    }

    public long getToday_picked_count() {
        return today_picked_count;
    }
}
