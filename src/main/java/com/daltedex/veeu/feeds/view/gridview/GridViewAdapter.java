/*
 * RecyclerView adapter for a grid feed. View holders come from a FeedsViewHolderFactory, or are
 * empty Space placeholders when there is no factory. Binding tags video and ad items with the feed
 * type and lets each item render itself. Attaching a holder triggers impression logging for video
 * items to both trackers, marking a doc as duplicated when it matches the previous impression.
 * Adapter positions sit one ahead of indices in items, as removeData and trackItemImpression both
 * shift by one.
 */
package com.daltedex.veeu.feeds.view.gridview;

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

public class GridViewAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private String channelId;
    private String channelName;
    /**
     * Counts impressions that had a post bean; from the 15th onward, each further impression also
     * logs a video_impression event.
     */
    private int videoImpressionCount;
    /**
     * Holds only the doc ids from the most recent impression run: at most one id, or none if that
     * item had no post bean.
     */
    private HashSet<String> duplicatedDocIds;

    private String scene;
    private String pageId;

    private VeeuConstant.FeedsType feedsType;

    private String referPage;

    private boolean enabled;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        renderItem(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        bindViewHolderWithPayloads(holder, position, payloads);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // trackItemImpression calls super.onViewAttachedToWindow itself, so the base handling
        // still runs.
        trackItemImpression((BaseViewHolder) holder);
    }


    /**
     * May be null; then holders are Space placeholders and payload binding does nothing.
     */
    private FeedsViewHolderFactory viewHolderFactory;

    public GridViewAdapter(Context context, String channelId, String channelName, String referPage, VeeuConstant.FeedsType feedsType,
                           FeedsViewHolderFactory factory) {
        // Delegates with a null scene.
        this(context, channelId, channelName, referPage, feedsType, null, factory);
    }

    public GridViewAdapter(Context context, String channelId, String channelName, String referPage, VeeuConstant.FeedsType feedsType,
                           String scene, FeedsViewHolderFactory factory) {
        super(new ArrayList<>());
        this.context = context;
        this.channelId = channelId;
        this.channelName = channelName;
        this.referPage = referPage;
        this.feedsType = feedsType;
        this.viewHolderFactory = factory;
        this.duplicatedDocIds = new HashSet<>();
        this.scene = scene;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The fallback placeholder has no content, so items rendered into it show nothing.
        return viewHolderFactory != null
                ? viewHolderFactory.createViewHolder(channelId, channelName, viewType, parent, this)
                : new DefaultViewHolder(new Space(parent.getContext()), this);
    }

    @Override
    public ArrayList<FeedsBaseItem> getData() {
        // Returns the live items list, so changes made through it alter what the adapter shows.
        return items;
    }

    /**
     * Position indexes items directly and must be in range, or get throws.
     */
    public void renderItem(@NonNull BaseViewHolder holder, int position) {
        FeedsBaseItem item = items.get(position);
        if (item instanceof VeeuVideoItem) {
            VeeuVideoItem videoItem = (VeeuVideoItem) item;
            videoItem.setPageType(feedsType);
        }
        if (item instanceof AdBaseItem) {
            AdBaseItem adBaseItem = (AdBaseItem) item;
            adBaseItem.setType(feedsType);
        }
        item.render(context, holder, position);
    }

    public void bindViewHolderWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        if (viewHolderFactory != null) {
            viewHolderFactory.bindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemViewType(int pos) {
        // Out-of-range positions and null items both map to view type 0.
        if (pos < 0 || pos >= items.size()) {
            return 0;
        }
        FeedsBaseItem item = items.get(pos);
        if (item != null) {
            return item.getItemViewType();
        }
        return 0;
    }

    /**
     * Keeps the items before the first clearable one and drops that item and everything after it.
     * For example, [A, B, C(clearable), D] becomes [A, B]. A null list becomes a new empty list.
     * No change notification is sent.
     */
    public void removeClearableItems() {
        if (items != null) {

            ArrayList<FeedsBaseItem> tmpArray = new ArrayList<>();
            for (FeedsBaseItem item : items) {
                if (item.isClearable()) {
                    break;
                }
                tmpArray.add(item);
            }
            // Clearing and refilling keeps the same list object, so earlier references from
            // getData stay valid.
            items.clear();
            items.addAll(tmpArray);

        } else {
            items = new ArrayList<>();
        }
    }

    @Override
    public void onHolderAttached(final RecyclerView.ViewHolder viewHolder) {
        if (attachCallback != null) {
            final int type = viewHolder.getItemViewType();
            // These four types go only to attachCallback and skip the base handling. Any other
            // type, or a missing callback, falls through to super.
            if (type == 0
                    || type == 12
                    || type == 10
                    || type == 100
            ) {
                attachCallback.onAttached();
                return;
            }
        }
        super.onHolderAttached(viewHolder);
    }

    public void removeData(int pos) {
        Logger.debug("GridViewAdapter", "removeData(pos = [%s])", pos);
        // pos must be non-negative; the check only guards the upper bound.
        if (items != null && items.size() > pos) {
            items.get(pos).deActivate();
            items.remove(pos);

            // Example: with 5 items, removing pos 2 leaves 4, so itemCount = 3 and newItemCount =
            // 5. Adapter row 3 is reported removed and rows 3 to 4 are refreshed. Removing the
            // last item (pos 4) gives 5 and 5, so no range refresh is sent.
            int itemCount = 1 + pos;
            int newItemCount = items.size() + 1;
            notifyItemRemoved(itemCount);
            if (itemCount != newItemCount) {
                notifyItemRangeChanged(itemCount, newItemCount - itemCount);
            }

            // The listener receives the items index, not the adapter position, followed by the new
            // count.
            if (dataChangeListener != null) {
                dataChangeListener.onItemRemoved(pos);
                dataChangeListener.onDataCountChanged(items.size());
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void trackItemImpression(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Converts the adapter position to an items index by removing the leading row.
        final int position = holder.getAdapterPosition() - 1;
        // Adapter position 0 and NO_POSITION (-1) both return here, so position is at least 0
        // beyond this point.
        if (holder == null || items == null || items.size() <= 0 || items.size() <= position || holder.getAdapterPosition() <= 0) {
            return;
        }
        final FeedsBaseItem feedsItem = items.get(position);
        if (feedsItem == null || !feedsItem.isVideoItem()) {
            return;
        }
        // Deferred to the view's message queue, so logging and the screen-location read happen
        // after the attach callback returns.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                final HashSet<String> docIds = new HashSet<>();
                VeeuVideoItem videoItem = (VeeuVideoItem) feedsItem;
                if (videoItem.getPostBean() != null) {
                    docIds.add(videoItem.getPostBean().getDoc_id());

                    videoImpressionCount++;
                    if (videoImpressionCount >= 15) {
                        MonitorAssist.logFacebookEvent("video_impression");
                    }

                    // get view position
                    int position[] = new int[2];
                    // Without an item view the coordinate is logged as (0, 0).
                    if (videoItem.getItemView() != null) {
                        videoItem.getItemView().getLocationOnScreen(position);
                    }

                    // construct impression info
                    EventLog.ImpressionInfo info = new EventLog.ImpressionInfo();
                    // Set to 1 only when the same doc was logged by the immediately previous
                    // impression. For example, X then X gives 1, but X, Y, X gives 0 for the
                    // second X.
                    info.is_duplicated = duplicatedDocIds.contains(videoItem.getPostBean().getDoc_id()) ? 1 : 0;
                    info.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                    info.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                    info.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                    info.coordinate = String.format("(%s, %s)", position[0], position[1]);

                    videoItem.setPageType(feedsType);
                    EventLog.DocData docData = DocDataProvider.getDocData(videoItem);
                    // The context's class name is sent as the page identifier.
                    VeeuApplicationTracker.getIns().scrollingImpression(docData, info, context.getClass().getName(), scene, System.currentTimeMillis());
                    // Computed before duplicatedDocIds is replaced below, so it matches
                    // info.is_duplicated.
                    int is_duplicated = duplicatedDocIds.contains(videoItem.getPostBean().getDoc_id()) ? 1 : 0;
                    VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider
                            .Builder(videoItem.getAdapterPos(), referPage, channelId, channelName, context instanceof VeeuActivity ? ((VeeuActivity) context).getPagerReferData() : null)
                            .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()), LogV3DataProvider.processDocId(videoItem.getPostBean())))
                            .setAction_info(new LogV3DataProvider.DocImpressionActionInfo(is_duplicated))
                            .setRec_reason(videoItem.getPostBean() != null ? videoItem.getPostBean().getRec_reason() : null)
                            .get(), System.currentTimeMillis());
                }
                // Replaced even when there was no post bean, which clears the duplicate memory.
                duplicatedDocIds = docIds;
            }
        });
    }

    /**
     * Only impressions logged after this call use the new refer page.
     */
    public void setReferPage(String referPage) {
        this.referPage = referPage;
    }
}
