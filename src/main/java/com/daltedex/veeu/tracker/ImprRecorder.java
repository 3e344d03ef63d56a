/*
 * Tracks which video posts were visible in the previous impression pass of a feed. Each onRecord
 * walks the visible window of the item list and reports every video item that has a post to the
 * callback, flagged 1 if its doc id was in the previous pass and 0 otherwise. It then replaces the
 * stored ids with this pass's ids. The single instance is shared, so every caller compares against
 * the same previous pass.
 */
package com.daltedex.veeu.tracker;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;

import java.util.HashSet;
import java.util.List;

import unnamed.Logger;

public class ImprRecorder {

    public HashSet<String>  mLastImpressionItemId = new HashSet<>();
    private OnItemImprCallback onItemImprCallback;

    private ImprRecorder() {
    }

    /**
     * Returns the shared recorder held by Holder, so the previous-pass set and callback are shared
     * between callers.
     */
    public static ImprRecorder getInstance() {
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
        // Rejects the pass and leaves the stored ids untouched. Example: first 3 and count 4 need
        // at least 6 items; with exactly 6 the loop stops at index 5.
        if (firstVisibleIndex < 0 || visibleCount < 0 || items == null || items.isEmpty() || items.size() < firstVisibleIndex + visibleCount - 1)
            return false;

        HashSet<String> allItemIds = new HashSet<>();
        for (int i = firstVisibleIndex; i < firstVisibleIndex + visibleCount && i < items.size(); i++) {

            if (items.get(i).isVideoItem()) {
                VeeuVideoItem item = (VeeuVideoItem) items.get(i);
                if (item != null && item.getPostBean() != null) {
                    final String id = item.getPostBean().getDoc_id();
                    allItemIds.add(id);

                    // A repeat is judged against the previous successful pass only, not against
                    // all earlier passes.
                    final boolean repeatedItem = mLastImpressionItemId.contains(id);
                    if (onItemImprCallback != null) {
                        onItemImprCallback.onItemImprMessage(item, repeatedItem ? 1 : 0);
                    }
                }
            }
        }

        // Non-video items and items without a post never enter the new set, so they cannot mark a
        // later item as repeated.
        mLastImpressionItemId = allItemIds;
        return true;
    }

    public void setOnItemImprCallback(OnItemImprCallback callback) {
        onItemImprCallback = callback;
    }

    public interface OnItemImprCallback {
        void onItemImprMessage(VeeuVideoItem item, int repeatedItem);
    }

    static class Holder {
        private static final ImprRecorder instance = new ImprRecorder();

        private Holder() {
        }
    }
}
