/*
 * Holds a list of campaigns plus a rules link. Each CampaignBean pairs a CampaignInfo with a list
 * of VeeuPostBean entries and a picked count for today. rules_url has only a getter, so it stays
 * null unless something other than a setter fills it.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class CampaignListBean {
    private String rules_url;

    public String getRules_url() {
        return rules_url;
    }

    public List<CampaignBean> getCampaign_list() {
        return campaign_list;
    }

    private List<CampaignBean> campaign_list;

    public void setCampaign_list(List<CampaignBean> campaign_list) {
        this.campaign_list = campaign_list;
    }

    public static class CampaignBean {
        private CampaignInfo campaign_info;
        private List<VeeuPostBean> doc_list;

        /**
         * This is a boxed Integer, so the getter returns null when nothing was set, and unboxing
         * that null into an int throws NullPointerException.
         */
        private Integer today_picked_count;

        public Integer getToday_picked_count() {
            return today_picked_count;
        }

        public void setToday_picked_count(int today_picked_count) {
            this.today_picked_count = today_picked_count;
        }

        public List<VeeuPostBean> getDoc_list() {
            return doc_list;
        }

        public void setDoc_list(List<VeeuPostBean> doc_list) {
            this.doc_list = doc_list;
        }

        public CampaignInfo getCampaign_info() {
            return campaign_info;
        }

        public void setCampaign_info(CampaignInfo campaign_info) {
            this.campaign_info = campaign_info;
        }
    }
}
