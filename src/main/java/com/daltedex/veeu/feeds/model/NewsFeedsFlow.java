/*
 * Holds one batch of feed items with the flags from its fetch and an expiry time, and builds a
 * second list with native ad items placed after the items that ask for one. insertAdToNewsList
 * replaces the stored item list, rebuilds the ad list from it and returns that list, while adCount
 * keeps growing across calls.
 */
package com.daltedex.veeu.feeds.model;

import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.ad.AdUnit;
import com.daltedex.veeu.base.VeeuConstant.FeedsType;
import com.daltedex.veeu.feeds.view.items.AdNativeItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.PickConfig;

public class NewsFeedsFlow {
    /**
     * Thirty minutes; expiry is fixed at construction, so an object built at time t ms expires at
     * t + 1,800,000.
     */
    private static final long DEFAULT_VALID_TIME = TimeUnit.MINUTES.toMillis(30);
    private boolean flowFinish;
    private ArrayList<FeedsBaseItem> newsItemList = new ArrayList<>();
    private long expiredTime;
    private boolean clear_cache;
    private int fresh_count;
    private int adCount = 0;
    /**
     * Null until insertAdToNewsList runs.
     */
    private ArrayList<FeedsBaseItem> newsAdItemList;
    private boolean firstFetch = false;
    private String uuid;
    /**
     * Boxed, so null means it was never set.
     */
    private Boolean is_deeplink;

    public NewsFeedsFlow(ArrayList<FeedsBaseItem> newsItemList, boolean flowFinish,
        boolean clear_cache, int fresh_count) {
        this.newsItemList = newsItemList;
        this.fresh_count = fresh_count;
        this.clear_cache = clear_cache;
        this.flowFinish = flowFinish;
        this.expiredTime = System.currentTimeMillis() + DEFAULT_VALID_TIME;
    }

    public Boolean getIs_deeplink() {
        return is_deeplink;
    }

    public void setIs_deeplink(Boolean is_deeplink) {
        this.is_deeplink = is_deeplink;
    }

    public static long getDefaultValidTime() {
        return DEFAULT_VALID_TIME;
    }

    public boolean isFlowFinish() {
        return flowFinish;
    }

    public ArrayList<FeedsBaseItem> getNewsItemList() {
        return newsItemList;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public boolean isClear_cache() {
        return clear_cache;
    }

    public int getFresh_count() {
        return fresh_count;
    }

    public ArrayList<FeedsBaseItem> getNewsAdItemList() {
        return newsAdItemList;
    }

    public boolean isFirstFetch() {
        return firstFetch;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setFirstFetch(boolean firstFetch) {
        this.firstFetch = firstFetch;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getUUID() {
        return uuid;
    }

    public ArrayList<FeedsBaseItem> insertAdToNewsList(
        ArrayList<FeedsBaseItem> newsItemList, FeedsType feedsType) {
        this.newsItemList = newsItemList;
        insertAd(feedsType);
        return newsAdItemList;
    }

    // Inserts an ad item after every feed item that asks for one, using the placement ids of the feed type
    private void insertAd(FeedsType feedsType) {
        // A new list is built on each call, and the input list is not changed.
        newsAdItemList = new ArrayList<>();
        for (FeedsBaseItem feedsBaseItem : newsItemList) {
            newsAdItemList.add(feedsBaseItem);
            // If fetching returns null, the item keeps its place and no ad is added; for any feed
            // type other than the three below, no ad is ever added.
            if (feedsBaseItem.isFollowAd()) {
                AdUnit adUnit = null;
                // FOR_YOU also sets a second prior id besides the prior material id; CHANNEL and
                // RELATED set only the material id.
                if (FeedsType.FOR_YOU.equals(feedsType)) {
                    adUnit = AdFetchManager.fetchOneAdDirect(3441);
                    if (adUnit != null) {
                        adUnit.setPriorMaterialId(3439);
                        adUnit.setSecondPriorTuId(3440);
                    }
                } else if (FeedsType.CHANNEL.equals(feedsType)) {
                    adUnit = AdFetchManager.fetchOneAdDirect(3525);
                    if (adUnit != null) {
                        adUnit.setPriorMaterialId(3524);
                    }
                } else if (FeedsType.RELATED.equals(feedsType)) {
                    // RELATED picks one of two id pairs by this switch; when it is false, units
                    // come from 3522 with prior material 3521.
                    if (PickConfig.isRelatedNewAd()) {
                        adUnit = AdFetchManager.fetchOneAdDirect(3585);
                        if (adUnit != null) {
                            adUnit.setPriorMaterialId(3584);
                        }
                    }
                    else {
                        adUnit = AdFetchManager.fetchOneAdDirect(3522);
                        if (adUnit != null) {
                            adUnit.setPriorMaterialId(3521);
                        }
                    }
                }

                if (adUnit != null) {
                    AdNativeItem adItem = new AdNativeItem(adUnit);
                    newsAdItemList.add(adItem);
                    // Counts ads over the object's whole lifetime and is not reset when the list
                    // is rebuilt, so two calls that each add 2 ads report 4.
                    adCount++;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "NewsFeedsFlow{" +
            "flowFinish=" + flowFinish +
            ", newsItemList=" + newsItemList +
            ", expiredTime=" + expiredTime +
            ", clear_cache=" + clear_cache +
            ", fresh_count=" + fresh_count +
            ", adCount=" + adCount +
            ", newsAdItemList=" + newsAdItemList +
            ", firstFetch=" + firstFetch +
            '}';
    }

}
