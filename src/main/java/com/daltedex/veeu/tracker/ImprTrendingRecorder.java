/*
 * Applies the previous-pass comparison to the TrendingInfo entries of a feed. onRecord takes the
 * visible window and reports each TrendingInfo entry to the callback with 1 if its doc id appeared
 * in the previous successful pass. It then stores this pass's ids for the next call. One shared
 * instance holds the stored ids and the callback.
 */
package com.daltedex.veeu.tracker;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.tracker.model.TrendingInfo;

import java.util.HashSet;
import java.util.List;

import unnamed.Logger;

public class ImprTrendingRecorder {

    public HashSet<String>  mLastImpressionItemId = new HashSet<>();
    private OnItemImprCallback onItemImprCallback;

    private ImprTrendingRecorder() {
    }

    public static ImprTrendingRecorder getInstance() {
        return Holder.instance;
    }

    public boolean onRecord(FeedsImpressionItem impressionItem) {
        if (impressionItem == null) return false;
        return onRecordRecommendItemShow(impressionItem.getFirstVisibleIndex(), impressionItem.getVisibleCount(),
                impressionItem.getFeedsBaseItem());
    }

    private boolean onRecordRecommendItemShow(
            int firstVisibleIndex, int visibleCount, List<FeedsBaseItem> items) {
        Logger.info("pokertest", String.format("firstIndex=%s, visibleCount=%s, datasSize=%s", firstVisibleIndex, visibleCount, items != null ? items.size() : -1));
        // An invalid window returns false and keeps the previous ids. For first 2 and count 3 the
        // list needs at least 4 items, and the loop then clamps to the list size.
        if (firstVisibleIndex < 0 || visibleCount < 0 || items == null || items.isEmpty() || items.size() < firstVisibleIndex + visibleCount - 1)
            return false;

        HashSet<String> allItemIds = new HashSet<>();
        for (int i = firstVisibleIndex; i < firstVisibleIndex + visibleCount && i < items.size(); i++) {

            if (items.get(i) instanceof TrendingInfo) {
                TrendingInfo item = (TrendingInfo) items.get(i);
                if (item != null) {
                    // An entry without a post is still reported, always with 0, and adds no id, so
                    // it never counts as a repeat in the next pass.
                    boolean repeatedItem = false;
                    if (item.postBean != null) {
                        String id = item.postBean.getDoc_id();
                        allItemIds.add(id);
                        repeatedItem = mLastImpressionItemId.contains(id);
                    }

                    if (onItemImprCallback != null) {
                        onItemImprCallback.onItemImprMessage(item, repeatedItem ? 1 : 0);
                    }
                }
            }
        }

        mLastImpressionItemId = allItemIds;
        return true;
    }

    public void setOnItemImprCallback(OnItemImprCallback callback) {
        onItemImprCallback = callback;
    }

    public interface OnItemImprCallback {
        void onItemImprMessage(TrendingInfo item, int repeatedItem);
    }

    static class Holder {
        private static final ImprTrendingRecorder instance = new ImprTrendingRecorder();

        private Holder() {
        }
    }
}
