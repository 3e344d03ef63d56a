/*
 * Snapshot of one impression: the first visible index, how many entries were visible, the feed
 * type and a timestamp. It also holds either the feed items or the post beans that were on screen.
 * Each constructor fills only one of the two lists and leaves the other null, so readers must
 * check which one is set. There are no setters.
 */
package com.daltedex.veeu.feeds.view.items;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.List;

public class FeedsImpressionItem {
    private int firstVisibleIndex;
    private int visibleCount;
    private List<FeedsBaseItem> feedsBaseItem;
    private VeeuConstant.FeedsType feedsType;
    private long timestamp;

    public int getFirstVisibleIndex() {
        return firstVisibleIndex;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public List<FeedsBaseItem> getFeedsBaseItem() {
        return feedsBaseItem;
    }

    public VeeuConstant.FeedsType getFeedsType() {
        return feedsType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    private List<VeeuPostBean> postBeans;

    public List<VeeuPostBean> getPostBeans() {
        return postBeans;
    }

    /**
     * Stores the item list as passed, and getPostBeans returns null for records made this way.
     */
    public FeedsImpressionItem(int firstVisibleIndex, int visibleCount, List<FeedsBaseItem> baseItemList, VeeuConstant.FeedsType feedsType, long timestamp) {
        this.firstVisibleIndex = firstVisibleIndex;
        this.visibleCount = visibleCount;
        this.feedsBaseItem = baseItemList;
        this.feedsType = feedsType;
        this.timestamp = timestamp;
    }

    /**
     * Stores the post bean list as passed, and getFeedsBaseItem returns null for records made this
     * way.
     */
    public FeedsImpressionItem(int firstVisibleIndex, int visibleCount, ArrayList<VeeuPostBean> postBeans, VeeuConstant.FeedsType feedsType, long timestamp) {
        this.firstVisibleIndex = firstVisibleIndex;
        this.visibleCount = visibleCount;
        this.postBeans = postBeans;
        this.feedsType = feedsType;
        this.timestamp = timestamp;
    }
}
