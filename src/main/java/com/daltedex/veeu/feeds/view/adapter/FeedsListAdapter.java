package com.daltedex.veeu.feeds.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.adapter.BaseRecyclerViewAdapter;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.DefaultViewHolder;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedsViewHolderFactory;
import unnamed.Logger;

/**
 * Adapter of the video feed list. Its rows report taps and playback here, and the list is told
 * through its Listener.
 */
public class FeedsListAdapter extends BaseRecyclerViewAdapter {
    private final Context context;
    private final VeeuConstant.FeedsType feedsType;
    private final FeedsViewHolderFactory factory;
    private Listener listener;

    public interface Listener {
        void onItemClick(FeedsBaseItem item, int position);

        /**
         * The video at the position started playing; any other playing video should stop.
         */
        void onVideoStarted(int position);
    }

    public FeedsListAdapter(Context context, VeeuConstant.FeedsType feedsType, FeedsViewHolderFactory factory) {
        // Starts empty; the base adapter holds the list as items.
        super(new ArrayList<>());
        this.context = context;
        this.feedsType = feedsType;
        this.factory = factory;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Without a factory every row is an empty Space with nothing to render into.
        return factory != null ? factory.createViewHolder("", "", viewType, parent, this)
                : new DefaultViewHolder(new Space(parent.getContext()), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedsBaseItem item = items.get(position);
        if (item instanceof VeeuVideoItem) {
            ((VeeuVideoItem) item).setPageType(feedsType);
        }
        // The holder is cast to BaseViewHolder, so holders from the factory or DefaultViewHolder
        // must be of that type.
        item.render(context, (BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A partial update goes to the factory. With no payloads, or no factory, the row is fully
        // rebound.
        if (payloads.isEmpty() || factory == null) {
            onBindViewHolder(holder, position);
        } else {
            factory.bindViewHolder((BaseViewHolder) holder, position, payloads);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions out of range get type 0 instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position).getItemViewType() : 0;
    }

    public void onRefreshClick(BaseViewHolder holder) {
        retry(holder);
    }

    public void clickItem(BaseViewHolder holder) {
        // getAdapterPosition counts the list's refresh header at 0, so the row at list position 3
        // is item 2. An unbound holder gives -1, which becomes -2.
        int position = holder.getAdapterPosition() - 1;
        // Ignored for the header row, for unbound holders and when no listener is set.
        if (listener != null && position >= 0 && position < items.size()) {
            listener.onItemClick(items.get(position), position);
        }
    }

    public void deleteItem(int position) {
        if (position >= 0 && position < items.size()) {
            // The removed item is deactivated, then every row is redrawn. Positions out of range
            // are ignored.
            items.remove(position).deActivate();
            notifyDataSetChanged();
        }
    }

    public void startPlay(int position) {
        if (listener != null) {
            listener.onVideoStarted(position);
        }
    }

    public void prepared(int position, long duration) {
        // The playback callbacks from here on only log.
        Logger.d("FeedsListAdapter", "prepared %s %s", position, duration);
    }

    public void autoComplete(int position, long duration) {
        Logger.d("FeedsListAdapter", "autoComplete %s %s", position, duration);
    }

    public void complete(int position, long duration, long playedPosition) {
        Logger.d("FeedsListAdapter", "complete %s %s %s", position, duration, playedPosition);
    }

    public void playError(int what, int extra) {
        Logger.w("FeedsListAdapter", "playError %s %s", what, extra);
    }

    public void restoreFromFullScreen(int position, long duration, boolean justRecordPlayedPosition) {
        Logger.d("FeedsListAdapter", "restoreFromFullScreen %s", position);
    }

    public void switchVideoSource(int index, VeeuPostBean.VideoInfo videoSource) {
        Logger.d("FeedsListAdapter", "switchVideoSource %s", index);
    }
}
