/*
 * Supplies a RecyclerView with full-screen video, native-ad and loading-footer rows built from one
 * shared list of feed items. Each item's own getItemViewType picks the holder that
 * onCreateViewHolder creates and bindItemHolder fills. While a video row is bound, an ad may be
 * posted for insertion right after it when the feature switch and the ad slot allow, so the list
 * can grow during scrolling. Player callbacks from holders pass through this adapter to the
 * listener given to setVideoPlayerListener. Attaching a video row logs a scrolling impression with
 * its on-screen coordinates.
 */
package com.daltedex.veeu.main.immersion.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.adapter.BaseRecyclerViewAdapter;
import com.daltedex.veeu.feeds.view.items.AdNativeItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.ImmersiveAdNativeItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.immersion.view.ImmersiveItemHolderV2;
import com.daltedex.veeu.main.immersion.view.viewholder.FullscreenImmersiveAdItemHolder;
import com.daltedex.veeu.main.immersion.view.viewholder.ImmersiveFooterItemHolder;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AccountSession;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.MonitorAssist;
import unnamed.VideoPlayerCallback;

import veeu.watch.funny.video.vlog.moment.R;

public class ImmersiveListAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements VideoPlayerCallback{

    /**
     * Passed into each video holder created after it is set; holders already built keep the mode
     * they were given.
     */
    private int itemMode;
    protected BaseRecyclerViewAdapter.PositionChangedListener positionListener;

    /**
     * Null until the first add or clear call; every mutator that creates it creates an ArrayList,
     * which the cast in getItems relies on.
     */
    private List<FeedsBaseItem> items;
    private VideoPlayerCallback videoPlayerListener;
    private VeeuActivity activity;
    /**
     * Ad slot id used for the material lookup and for ad requests; dynamic insertion stays off
     * while it is zero or negative, including the initial -1.
     */
    private int adPosition = -1;
    /**
     * Holds the doc ids of the most recent logged impression only, because each impression
     * replaces the set rather than adding to it.
     */
    private HashSet<String> impressedDocIds;
    /**
     * Counts logged video impressions for this adapter's whole lifetime; nothing here resets it.
     */
    private int impressionCount;
    /**
     * The last video holder created, not necessarily the one on screen, since RecyclerView
     * recycles and creates holders ahead of use.
     */
    private ImmersiveItemHolderV2 currentHolder;

    public ImmersiveListAdapterV2(VeeuActivity context) {
        activity = context;
        impressedDocIds = new HashSet<>();
    }

    public void setItemMode(int mode){
        itemMode = mode;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 101 is the ad row and 2001 the loading footer; every other type, including the
        // -1 returned for out-of-range positions, gets a video holder.
        switch (viewType) {
            case 101:
                holder = new FullscreenImmersiveAdItemHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.veeu_immersive_ad, parent, false));
                break;
            case 2001:
                holder = new ImmersiveFooterItemHolder(
                        LayoutInflater.from(activity).inflate(R.layout.item_immersive_loading_footer, parent, false));
                break;
            default:
                currentHolder = new ImmersiveItemHolderV2(LayoutInflater.from(activity).inflate(R.layout.item_immersive_v2, parent, false), itemMode);
                holder = currentHolder;
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions or a null list give -1, which onCreateViewHolder turns into a
        // video holder.
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position).getItemViewType();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    public void setAdPosition(int pos) {
        this.adPosition = pos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list are ignored rather than bound.
        if (items != null) {
            if (items.size() > position) {
                bindItemHolder(getItemViewType(position), position, holder);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty or missing payload list means a full rebind; a payload on a video holder only
        // refreshes part of its UI, and payloads on ad or footer rows do nothing.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder != null) {
                if(holder instanceof ImmersiveItemHolderV2){
                    ((ImmersiveItemHolderV2)holder).updateUiPartially();
                }
            }
        }
    }

    /**
     * Only types 101 and 2 are bound here; footers and other types keep whatever their holder
     * already shows. Example: position 4 is a video flagged to follow an ad, position 5 is another
     * video and adPosition is 7; if the provider returns material for slot 7, an ad is posted for
     * position 5 and the old item 5 moves to 6.
     */
    private void bindItemHolder(int viewType, final int position, RecyclerView.ViewHolder holder) {
        switch (viewType) {
            case 101:
                FullscreenImmersiveAdItemHolder fullscreenAdItemHolder = (FullscreenImmersiveAdItemHolder) holder;
                fullscreenAdItemHolder.bind(activity, (AdNativeItem) items.get(position), this);
                break;
            case 2:
                ImmersiveItemHolderV2 immersiveItemHolder = (ImmersiveItemHolderV2) holder;
                immersiveItemHolder.bind(
                        activity,
                        items.get(position) instanceof VeeuVideoItem ? (VeeuVideoItem) items.get(position) : null,
                        this
                );

                if (FeatureSwitch.getEnableImmAdDynamicInsert()) {
                    if ((items.get(position) instanceof VeeuVideoItem)) {
                        if (items.get(position).isFollowAd()) {
                            // Insertion needs a following video that is not already an ad, so
                            // rebinding the same row after an ad has landed at position + 1 does
                            // not add a second one.
                            if (items.size() > position + 1 && (items.get(position + 1) instanceof VeeuVideoItem) && items.get(position + 1).getItemViewType() != 101) {
                                if (adPosition > 0) {
                                    IEmbeddedMaterial adItem = AccountSession.getMaterialProvider().getEmbeddedMaterial(adPosition);
                                    if (adItem != null) {
                                        // The ad unit comes from AdFetchManager while the material
                                        // it shows is the one looked up from the provider above.
                                        AdNativeItem adNativeItem = new ImmersiveAdNativeItem(AdFetchManager.fetchOneAdDirect(adPosition));
                                        adNativeItem.getAdUnit().setAd(adItem);
                                        // The insert and its notify are posted to run together
                                        // later, because changing the list or calling
                                        // notifyItemInserted during a bind pass breaks RecyclerView.
                                        addItemOnMain(position + 1, adNativeItem);
                                    }

                                    // A cache refill is requested whenever the slot has no cached
                                    // ad, whether or not an ad was just inserted.
                                    if (!AdFetchManager.hasCachedAd(adPosition)) {
                                        AdFetchManager.requestAd(adPosition);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * By the time the posted task runs the list may have changed, so it checks again: the position
     * must not exceed the size, and it must either be the end of the list or not already hold an
     * ad. Example: with 10 items, position 10 appends; position 5 is skipped if item 5 is type
     * 101.
     */
    private void addItemOnMain(final int position, final FeedsBaseItem item) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (items != null && items.size() >= position
                        && (items.size() == position || items.get(position).getItemViewType() != 101)) {
                    addItem(position, item);
                    notifyItemInserted(position);
                }
            }
        });
    }

    /**
     * Posts only the notification, for callers that have already changed the list themselves.
     */
    private void notifyInsertedOnMain(final int position) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemInserted(position);
            }
        });
    }

    public void addItem(FeedsBaseItem item) {
        if (items != null) {
            items.add(item);
        } else {
            items = new ArrayList<>();
            items.add(item);
        }
    }

    /**
     * With a null list a new one is created, so only position 0 is valid in that case; any other
     * index throws IndexOutOfBoundsException.
     */
    public void addItem(int position, FeedsBaseItem item) {
        if (items != null) {
            items.add(position, item);
        } else {
            items = new ArrayList<>();
            items.add(position, item);
        }
    }

    public ArrayList<FeedsBaseItem> getItems() {
        return (ArrayList<FeedsBaseItem>) items;
    }


    /**
     * When no list exists yet, position is ignored and the new list is filled with copies of the
     * given references rather than keeping the given list.
     */
    public void addItems(int position, List<FeedsBaseItem> items) {
        if (this.items != null) {
            this.items.addAll(position, items);
        } else {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }
    }


    /**
     * The removed item is deactivated before it leaves the list; the position listener hears the
     * index unless the removed row was the loading footer.
     */
    public void removeItemAt(int index) {
        if (items != null && items.size() > index && index > -1) {
            FeedsBaseItem removeItem = items.get(index);
            removeItem.deActivate();
            items.remove(index);
            notifyItemRemoved(index);
            notifyDataSetChanged();

            if (positionListener != null && removeItem.getItemViewType() != 2001) {
                positionListener.onPositionChanged(index);
            }
        }
    }

    /**
     * Full-screen entry and the two buffer events stop here and are not passed on to
     * videoPlayerListener.
     */
    @Override
    public void onEnterFullScreen() {

    }

    /**
     * This and the forwarding methods below call videoPlayerListener directly, so
     * setVideoPlayerListener must run before any bound holder reports playback.
     */
    @Override
    public void onStartPlay(int playerId) {
        videoPlayerListener.onStartPlay(playerId);
    }

    @Override
    public void onPrepared(int playerId, int videoDuration) {
        videoPlayerListener.onPrepared(playerId, videoDuration);
    }

    @Override
    public void onAutoCompletion(int playerId, int videoDuration) {
        videoPlayerListener.onAutoCompletion(playerId, videoDuration);
    }

    @Override
    public void onCompletion(int playerId, int videoDuration, long totalTimePlayed) {
        videoPlayerListener.onCompletion(playerId, videoDuration, totalTimePlayed);
    }

    @Override
    public void onError(int playerId, int videoDuration) {
        videoPlayerListener.onError(playerId, videoDuration);
    }

    @Override
    public void onRestoreFromFullScreen(int currentState, int playerId, boolean responsePlayIconClick) {
        videoPlayerListener.onRestoreFromFullScreen(currentState, playerId, responsePlayIconClick);
    }

    @Override
    public void onTouchVideoPlayer(int playerId, int videoDuration) {
        videoPlayerListener.onTouchVideoPlayer(playerId, videoDuration);
    }

    @Override
    public void onSwitchVideoSource(int playerId, VeeuPostBean.VideoInfo currentPlayingResolution) {
        videoPlayerListener.onSwitchVideoSource(playerId, currentPlayingResolution);
    }

    @Override
    public void onBufferStart(int playerId, long currentPosition, long duration) {

    }

    @Override
    public void onBufferEnd(int playerId, long currentPosition, long duration, long totalTimePlayed) {

    }

    /**
     * Clearing sends no change notification; callers must notify the RecyclerView themselves.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
    }

    public void setVideoPlayerListener(VideoPlayerCallback listener) {
        videoPlayerListener = listener;
    }

    public void setPositionChangedListener(BaseRecyclerViewAdapter.PositionChangedListener listener) {
        positionListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns -1 when the holder has no current position, which this check
        // filters out together with positions past the end.
        if (holder != null && items != null && holder.getAdapterPosition() >= 0 && items.size() > holder.getAdapterPosition()) {
            //刷新声音的状态
            if (holder instanceof ImmersiveItemHolderV2) {
                 ((ImmersiveItemHolderV2)holder).updateMuteState();
            }

            //Log impression
            final FeedsBaseItem currentItem = items.get(holder.getAdapterPosition());
            if (currentItem != null && currentItem.isVideoItem()) {
                final View root = holder.itemView;
                // The impression work is posted to the row's view, so it runs after this attach
                // callback returns rather than during it.
                root.post(() -> {
                    final HashSet<String> currentDocIds = new HashSet<>();

                    final VeeuVideoItem videoItem = (VeeuVideoItem) currentItem;
                    if (videoItem.getPostBean() != null) {
                        final String docId = videoItem.getPostBean().getDoc_id();
                        currentDocIds.add(docId);

                        impressionCount++;
                        // From the 15th impression on, the event is logged again on every further
                        // impression, not only once.
                        if (impressionCount >= 15) {
                            MonitorAssist.logFacebookEvent("video_impression");
                        }

                        final int[] location = new int[2];
                        // If the item has no view, the location stays zero and the coordinate
                        // reads "(0, 0)".
                        if (videoItem.getItemView() != null) {
                            videoItem.getItemView().getLocationOnScreen(location);
                        }

                        EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
                        // Compared only with the previous impression's doc ids: A then A gives 1,
                        // but A, B, A gives 0 for the second A.
                        impressionInfo.is_duplicated = impressedDocIds.contains(videoItem.getPostBean().getDoc_id()) ? 1 : 0;

                        impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                        impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                        impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                        impressionInfo.coordinate = String.format("(%s, %s)", location[0], location[1]);

                        EventLog.DocData docData = DocDataProvider.getDocData(videoItem);
                        VeeuApplicationTracker.getIns().scrollingImpression(docData, impressionInfo, activity.getClass().getName(), System.currentTimeMillis());
                    }

                    // A post without a bean leaves this set empty, so the next impression counts
                    // as not duplicated.
                    impressedDocIds = currentDocIds;
                });
            }
        }
    }
}
