/*
 * A vertical list of channels: the constructor stores the activity and the channel list, then
 * inflates the layout and fills the view with it. It sets up a RecyclerView with a vertical layout
 * and a custom divider drawable, then hands the channel list to a ChannelListAdapter.
 * bindRecyclerView must run before bindAdapter, because bindAdapter uses channelRecycler.
 */
package com.daltedex.veeu.main.explore.view.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.daltedex.veeu.main.explore.adapter.ChannelListAdapter;
import com.daltedex.veeu.network.bean.CategoryBean;

import java.util.ArrayList;

import veeu.watch.funny.video.vlog.moment.R;

public class ChannelListView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private RecyclerView channelRecycler;
    private LinearLayoutManager layoutManager;
    private ChannelListAdapter adapter;
    private ArrayList<CategoryBean.Channel> channels;

    /**
     * The channel list is passed as given to the adapter's setData, with no filtering.
     */
    public ChannelListView(Activity activity, ArrayList<CategoryBean.Channel> channels) {
        super(activity);
        this.activity = activity;
        this.channels = channels;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(activity).inflate(R.layout.channel_list_layout, null);
        // -1, -1 makes the inflated layout fill this view in both directions.
        this.addView(v, new LinearLayout.LayoutParams(-1, -1));
        bindRecyclerView(v);
        bindAdapter();
    }

    private void bindRecyclerView(View v) {
        channelRecycler = v.findViewById(R.id.rv_channel_list);
        layoutManager = new LinearLayoutManager(activity);
        channelRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's shape drawable.
        decoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_recycleview_decoration));
        channelRecycler.addItemDecoration(decoration);
    }

    private void bindAdapter() {
        adapter = new ChannelListAdapter(activity);
        adapter.setData(channels);
        channelRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    }
}
