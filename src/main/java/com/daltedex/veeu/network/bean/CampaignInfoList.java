/*
 * Wraps a list of campaign tags. The list is null until set, the getter returns the stored list
 * itself, and toString prints each element through CampaignInfo.toString.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class CampaignInfoList {

    private List<CampaignInfo> campaign_tags_list;

    public List<CampaignInfo> getCampaign_tags_list() {
        return campaign_tags_list;
    }

    public void setCampaign_tags_list(List<CampaignInfo> campaign_tags_list) {
        this.campaign_tags_list = campaign_tags_list;
    }

    @Override
    public String toString() {
        return "CampaignInfoList{" +
                "campaign_tags_list=" + campaign_tags_list +
                '}';
    }
}
