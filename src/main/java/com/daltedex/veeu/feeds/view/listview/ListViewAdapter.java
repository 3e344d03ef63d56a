/*
 * RecyclerView adapter for a feed list of FeedsBaseItem objects. Rendering is left to each item,
 * after video and ad items are stamped with the adapter's feed type. View holders come from the
 * injected factory, or are blank Space holders when there is none. removeData and trackImpression
 * treat an adapter position as the list index plus one. On each attach, trackImpression reports
 * video items to two trackers. It keeps the last impressed doc id so a repeat can be flagged.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.adapter.BaseRecyclerViewAdapter;
import com.daltedex.veeu.feeds.view.items.AdBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.DefaultViewHolder;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.FeedsViewHolderFactory;
import unnamed.Logger;
import unnamed.MonitorAssist;

public class ListViewAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private String sourceName;
    private String channelName;
    private String pageName;

    /**
     * After each impression this is replaced by a set holding only that impression's doc id. So
     * is_duplicated flags only an immediate repeat: docs A, A give 0 then 1, but A, B, A give 0,
     * 0, 0.
     */
    private HashSet<String> impressedDocIds;
    private VeeuConstant.FeedsType feedsType;

    /**
     * Counts impressions that have a post bean over the adapter's lifetime. From the 15th onward,
     * every further impression logs the video_impression event; it is never reset here.
     */
    private int impressionCount;
    private FeedsViewHolderFactory viewHolderFactory;
    private String sessionId;
    private boolean hasMore;

    public ListViewAdapter(Context context, String pageName, String sourceName, String channelName,
                           VeeuConstant.FeedsType feedsType, FeedsViewHolderFactory viewHolderFactory) {
        // This constructor builds the adapter with a null session id, which is passed to the
        // trackers as is.
        this(context, pageName, sourceName, channelName, feedsType, null, viewHolderFactory);
    }

    public ListViewAdapter(Context context, String pageName, String sourceName, String channelName,
                           VeeuConstant.FeedsType feedsType, String sessionId,
                           FeedsViewHolderFactory viewHolderFactory) {
        super(new ArrayList<>());
        this.context = context;
        this.pageName = pageName;
        this.sourceName = sourceName;
        this.channelName = channelName;
        this.feedsType = feedsType;
        this.viewHolderFactory = viewHolderFactory;
        impressedDocIds = new HashSet<>();
        this.sessionId = sessionId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayloads((BaseViewHolder) holder, position, payloads);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewHolderFactory != null) {
            // The factory receives two empty strings plus the view type, parent and adapter.
            return viewHolderFactory.createViewHolder("", "", viewType, parent, this);
        } else {
            // Without a factory each holder wraps an empty Space view, so items bound to it show
            // nothing of their own.
            return new DefaultViewHolder(new Space(parent.getContext()), this);
        }
    }

    @Override
    public ArrayList<FeedsBaseItem> getItems() {
        return items;
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        // Here the position is used directly as the list index, without the one-place shift used
        // in removeData.
        FeedsBaseItem renderItem = items.get(position);
        if (renderItem instanceof VeeuVideoItem) {
            ((VeeuVideoItem) renderItem).setPageType(feedsType);
        }
        if (renderItem instanceof AdBaseItem) {
            ((AdBaseItem) renderItem).setType(feedsType);
        }
        renderItem.render(context, holder, position);
    }

    public void bindPayloads(BaseViewHolder holder, int position, List<Object> mPayloads) {
        // Partial binds with payloads only happen through the factory; without one they do nothing
        // and the holder keeps its last render.
        if (viewHolderFactory != null) {
            viewHolderFactory.bindViewHolder(holder, position, mPayloads);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null items both map to type 0.
        if (position < 0 || position >= items.size()) {
            return 0;
        }
        FeedsBaseItem feedsBaseItem = items.get(position);
        if (feedsBaseItem != null) {
            return feedsBaseItem.getItemViewType();
        } else {
            return 0;
        }
    }

    /**
     * Keeps only the items before the first clearable one. The loop stops there, so [A keep, B
     * clearable, C keep] becomes [A]. No notify call is made, so the caller must refresh the view.
     */
    public void clearClearableItems() {
        if (items != null) {
            ArrayList<FeedsBaseItem> newItms = new ArrayList<>();
            for (FeedsBaseItem baseItem : items) {
                if (baseItem.isClearable()) {
                    break;
                } else {
                    newItms.add(baseItem);
                }
            }
            // Clearing and refilling keeps the same list object, so the list returned by getItems
            // stays current.
            items.clear();
            items.addAll(newItms);
        } else {
            items = new ArrayList<>();
        }
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        if (viewRecycleListener != null) {
            int itemViewType = holder.getItemViewType();
            // With a listener set, holders of these types skip the superclass recycling and only
            // report it; without a listener every type is recycled.
            if (itemViewType == 0
                    || itemViewType == 12
                    || itemViewType == 10
                    || itemViewType == 100) {
                viewRecycleListener.onRecycleSkipped();
                return;
            }
        }
        super.recycleViewHolder(holder);
    }

    public void removeData(int pos) {
        Logger.printf("GridViewAdapter", "removeData(pos = [%s])", pos);
        if (items == null || items.size() <= pos)
            return;
        // The item is deactivated before it leaves the list.
        items.get(pos).deActivate();
        items.remove(pos);

        // Adapter positions are shifted by one relative to the item list.
        int s = pos + 1;
        // Example: with 5 items, removing pos 2 leaves 4, so s = 3 and e = 5. That removes adapter
        // position 3 and rebinds positions 3 to 4. Removing the last item (pos 4) gives s = e = 5,
        // so no range is rebound.
        int e = items.size() + 1;
        notifyItemRemoved(s);
        if (s != e) {
            notifyItemRangeChanged(s, e - s);
        }

        if (dataChangeListener != null) {
            // The listener gets the list index, not the adapter position, followed by the new item
            // count.
            dataChangeListener.onItemRemoved(pos);
            dataChangeListener.onDataCountChanged(items.size());
        }
    }

    public boolean getHasMore() {
        return hasMore;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        trackImpression((BaseViewHolder)holder);
    }

    public void trackImpression(BaseViewHolder holder) {
        // The superclass attach handling runs for every holder, before any of the filters below.
        super.onViewAttachedToWindow(holder);
        final int pos = holder.getAdapterPosition() - 1;
        if (holder == null) {
            return;
        }
        // Adapter position 0 and RecyclerView.NO_POSITION (-1) are rejected by the last test, so
        // pos is never negative past this point.
        if (items == null || items.size() <= 0 || items.size() <= pos || holder.getAdapterPosition() <= 0)
            return;
        final FeedsBaseItem baseItem = items.get(pos);
        if (baseItem == null || !baseItem.isVideoItem())
            return;
        // Posting runs the logging later on the UI thread, after the attach callback has returned.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                HashSet<String> docIdSetToSave = new HashSet<>();
                VeeuVideoItem videoItem = (VeeuVideoItem) baseItem;
                if (videoItem.getPostBean() != null) {
                    docIdSetToSave.add(videoItem.getPostBean().getDoc_id());
                    impressionCount++;
                    if (impressionCount >= 15) {
                        MonitorAssist.logFacebookEvent("video_impression");
                    }
                    // If the item has no view, the reported coordinate stays (0, 0).
                    int[] location =  new int[2];
                    if(videoItem.getItemView() != null){
                        videoItem.getItemView().getLocationOnScreen(location);
                    }
                    EventLog.ImpressionInfo info = new EventLog.ImpressionInfo();
                    // Both duplicate flags compare with the previous set, which is replaced only
                    // at the end of this run.
                    info.is_duplicated = impressedDocIds.contains(videoItem.getPostBean().getDoc_id())
                            ? 1 : 0;
                    info.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                    info.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                    info.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                    info.coordinate = String.format("(%s, %s)", location[0], location[1]);
                    videoItem.setPageType(feedsType);
                    EventLog.DocData docData = DocDataProvider.getDocData(videoItem);
                    // The context's class name is sent as the page identifier to the first
                    // tracker.
                    VeeuApplicationTracker.getIns().scrollingImpression(docData, info,
                            context.getClass().getName(), sessionId, System.currentTimeMillis());

                    int alraeady_logged = impressedDocIds.contains(videoItem.getPostBean().getDoc_id()) ? 1 : 0;
                    VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider.Builder(videoItem.getAdapterPos(),
                            channelName,
                            pageName,
                            sourceName,
                            context instanceof VeeuActivity ?
                                    ((VeeuActivity) context).getPagerReferData() : null)
                            .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()), LogV3DataProvider.processDocId(videoItem.getPostBean())))
                            .setAction_info(new LogV3DataProvider.DocImpressionActionInfo(alraeady_logged ))
                            .setRec_reason(videoItem.getPostBean() != null ? videoItem.getPostBean().getRec_reason() : null)
                            .get(), System.currentTimeMillis());
                }

                // This also runs when the post bean is null; in that case the set becomes empty
                // and the next impression is never flagged.
                impressedDocIds = docIdSetToSave;

            }
        });
    }



}
