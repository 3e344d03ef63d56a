/*
 * RecyclerView holder for a post whose itemView is itself a VeeuPostContentView. render binds the
 * item to that view, tags the itemView, records its measured size after layout, and wires the
 * delete and click callbacks back to FeedsListAdapter. It also registers itself as the view's
 * player callback. It passes start, prepare, completion, error, full-screen restore and
 * source-switch events to the adapter when that adapter is a FeedsListAdapter, and ignores the
 * other events.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.feeds.view.adapter.FeedsListAdapter;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;

import java.util.List;

import unnamed.VideoPlayerCallback;

@Keep
public class VeeuPostContentHolder extends BaseViewHolder implements VideoPlayerCallback {
    protected Activity activity;
    protected VeeuPostContentView contentView;
    private VeeuVideoItem item;

    @Override
    public void initView() {
    }

    /**
     * Position and payload are not used; the whole call is passed to the content view.
     */
    public void updateUiPartially(int position, List<Object> payload) {
        // update ui partially
        contentView.updateUiPartially();
    }

    public VeeuPostContentHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);

        // The itemView must be a VeeuPostContentView, or this cast throws.
        this.contentView = (VeeuPostContentView) itemView;
    }

    @Override
    public void render(Context context, FeedsBaseItem feedsBaseItem) {
        super.render(context, feedsBaseItem);

        // The context must be an Activity, and the item must be a VeeuVideoItem with a non-null
        // post bean, since the tag reads its doc id.
        activity = (Activity) context;
        item = ((VeeuVideoItem) feedsBaseItem);

        if (item != null) {
            // set tag
            itemView.setTag(String.format("%s_%s", VeeuApplication.getAppContext().getResources().getString(R.string.listitem_video_player), item.getPostBean().getDoc_id()));

            // set item height
            itemView.post(() -> {
                item.setItemHeight(itemView.getMeasuredHeight());
                item.setItemWith(itemView.getMeasuredWidth());
                item.setItemView(itemView);
            });

            // The adapter position is shifted down by one, matching the index that onItemDelete
            // sends to deleteItem.
            contentView.setAdapterPosition(getAdapterPosition() - 1);
            contentView.render(item);
            contentView.setItemDeleteCallback(VeeuPostContentHolder.this::onItemDelete);
            contentView.setItemClickCallback(VeeuPostContentHolder.this::onItemClick);

            // Makes this holder the target of the content view's forwarded player events.
            contentView.setVideoPlayerCallbackListener(this);
        }
    }

    @Override
    public void bindClickListener() {
    }

    private void onItemDelete() {
        ((FeedsListAdapter) mAdapter).deleteItem(getAdapterPosition() - 1);
    }

    /**
     * The click type is not used; the adapter receives the holder itself.
     */
    private void onItemClick(int type) {
        ((FeedsListAdapter) mAdapter).clickItem(VeeuPostContentHolder.this);
    }

    @Override
    public void onStartPlay(int currentPosition) {
        // Player events reach the adapter only when it is a FeedsListAdapter; otherwise they are
        // dropped.
        if (getAdapter() != null && getAdapter() instanceof FeedsListAdapter) {
            ((FeedsListAdapter) getAdapter()).startPlay(currentPosition);
        }
    }

    @Override
    public void onPrepared(int position, int duration) {
        if (getAdapter() != null && getAdapter() instanceof FeedsListAdapter) {
            ((FeedsListAdapter) getAdapter()).prepared(position, duration);
        }
    }

    @Override
    public void onAutoCompletion(int position, int duration) {
        if (getAdapter() != null && getAdapter() instanceof FeedsListAdapter) {
            ((FeedsListAdapter) getAdapter()).autoComplete(position, duration);
        }
    }

    @Override
    public void onCompletion(int position, int duration, long playedPosition) {
        if (getAdapter() != null && getAdapter() instanceof FeedsListAdapter) {
            ((FeedsListAdapter) getAdapter()).complete(position, duration, playedPosition);
        }
    }

    @Override
    public void onError(int what, int extra) {
        if (getAdapter() != null && getAdapter() instanceof FeedsListAdapter) {
            ((FeedsListAdapter) getAdapter()).playError(what, extra);
        }
    }

    @Override
    public void onRestoreFromFullScreen(int position, int duration, boolean justRecordPlayedPosition) {
        if (getAdapter() != null && getAdapter() instanceof FeedsListAdapter) {
            ((FeedsListAdapter) getAdapter()).restoreFromFullScreen(position, duration, justRecordPlayedPosition);
        }
    }

    /**
     * Full-screen entry, touch and buffer events are not passed on.
     */
    @Override
    public void onEnterFullScreen() {

    }

    @Override
    public void onTouchVideoPlayer(int currentAction, int currentScreen) {

    }

    @Override
    public void onBufferStart(int code, long speed, long percent) {

    }

    @Override
    public void onBufferEnd(int code, long speed, long percent, long time) {

    }

    @Override
    public void onSwitchVideoSource(int index, VeeuPostBean.VideoInfo newVideoSource) {
        if (getAdapter() != null && getAdapter() instanceof FeedsListAdapter) {
            ((FeedsListAdapter) getAdapter()).switchVideoSource(index, newVideoSource);
        }
    }
}
