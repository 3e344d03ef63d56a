/*
 * Holds one channel row in a list and passes its channel data and the page name to a
 * ChannelModuleView2. It also reports impressions for the row based on its adapter position.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.veeu.main.discovery.ChannelModuleView2;
import com.daltedex.veeu.main.discovery.TrendingFragment;

import veeu.watch.funny.video.vlog.moment.R;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.channel_module)
    ChannelModuleView2 channelModule;

    private final String pageName;

    public ChannelViewHolder(View view, String pageName) {
        super(view);
        this.pageName = pageName;

        ButterKnife.bind(this, view);
    }


    /**
     * Binds only ChannelItem entries; any other feed item leaves the module showing its previous
     * content.
     */
    public void bindItem(TrendingFragment.FeedItem item) {
        if (item instanceof TrendingFragment.ChannelItem) {
            TrendingFragment.ChannelItem channelItem = (TrendingFragment.ChannelItem) item;
            channelModule.bindChannel(channelItem.getChannel(), pageName);
        }
    }

    public void bindPosition(Activity activity, int position) {
        if (channelModule != null) {
            // The index passed is (position - 1) * 4 + 1, so position 1 gives 1 and position 3
            // gives 9. Each step in position adds four.
            channelModule.recordImpressions(activity, (position - 1) * 4 + 1);
        }
    }


}
