/*
 * Holds one video post row in the grid feed, whose item view must itself be a
 * VeeuGridPostContentView, or the constructor's cast throws. render binds a VeeuVideoItem to that
 * view, gives it the row position and sets this holder as its click callback. bindPayloads ignores
 * type and payloads and just refreshes the view.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

import java.util.List;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuGridPostContentHolder extends BaseViewHolder  implements VeeuGridPostContentView.ItemClickCallback{

    protected Activity activity;
    private VeeuVideoItem videoItem;
    protected VeeuGridPostContentView contentView;


    public VeeuGridPostContentHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        contentView = (VeeuGridPostContentView) itemView;
    }

    public void bindPayloads(int type, List<Object> payloads){
        contentView.refresh();
    }

    @Override
    public void initView() {
    }

    @Override
    public void render(Context context, FeedsBaseItem item) {
        super.render(context, item);
        // The context must be an Activity and the item a VeeuVideoItem, or these casts throw. A
        // null item is skipped.
        activity = (Activity) context;
        videoItem = (VeeuVideoItem) item;
        if(videoItem != null) {
            itemView.setTag(R.id.imageloader_uri, videoItem.getPostBean().getDoc_id());
            // Posted so it runs after layout, when the measured size is known. Read immediately,
            // the size could still be zero.
            itemView.post(() -> {
                videoItem.setItemHeight(itemView.getMeasuredHeight());
                videoItem.setItemWith(itemView.getMeasuredWidth());
                videoItem.setItemView(itemView);
            });
            // Minus one leaves out the grid wrapper's header row.
            contentView.setAdapterPosition(getAdapterPosition()-1);
            contentView.bind(videoItem);
            contentView.setItemClickCallback(this);
        }
    }

    @Override
    public void bindClickListener() {}
}
