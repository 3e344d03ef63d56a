package com.daltedex.veeu.feeds.view.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

/**
 * Holder of a post row of the single-column feeds.
 */
public class VeeuListPostContentHolder extends BaseViewHolder implements VeeuListPostContentView.ItemClickCallback {
    private final VeeuListPostContentView contentView;
    private VeeuVideoItem videoItem;

    public VeeuListPostContentHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        contentView = (VeeuListPostContentView) itemView;
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindClickListener() {
    }

    @Override
    public void render(Context context, FeedsBaseItem item) {
        // A null item passes this cast and clears videoItem, so onSelected then does nothing; an
        // item of any other type throws ClassCastException.
        videoItem = (VeeuVideoItem) item;
        if (videoItem != null) {
            videoItem.setItemView(itemView);
            // Minus 1 gives the data index, since the refresh header sits at adapter position 0.
            contentView.setAdapterPosition(getAdapterPosition() - 1);
            contentView.bind(videoItem, getAdapterPosition() - 1);
            // Set again on every bind, so clicks always reach the holder that shows the row now.
            contentView.setItemClickCallback(this);
        }
    }

    /**
     * The row became the first one in view: its video item gets the focus.
     */
    public void onSelected() {
        if (videoItem != null) {
            videoItem.setFocus(true);
        }
    }
}
