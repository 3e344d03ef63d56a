package com.daltedex.veeu.main.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.CategoryBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AspectManager;
import unnamed.SelectTagClickClosure;
import unnamed.ToastUtil;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Picks the tag of an upload from the server's channels: categories on the left, the chosen
 * category's channels on the right. The channel name comes back as "tag_name" with RESULT_OK.
 */
public class SelectTagActivity extends VeeuActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * categories and categoryNames stay parallel: index i in both is the same category. The list's
     * click listener relies on this.
     */
    final List<CategoryBean.Category> categories = new ArrayList<>();
    final List<String> categoryNames = new ArrayList<>();
    ArrayAdapter<String> categoryAdapter;
    GridView channelGrid;

    static {
        Factory factory = new Factory("SelectTagActivity.java", SelectTagActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.upload.SelectTagActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ListView categoryList = findViewById(R.id.lv_categories);
        // The adapter wraps categoryNames itself, so that list must be cleared and refilled in
        // place, never replaced, and then notifyDataSetChanged called.
        categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categoryNames);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new SelectTagActivity$1(this));
        channelGrid = findViewById(R.id.gv_channels);
        // The channel grid stays empty until this answer arrives.
        VeeuApiService.getAllChannels(new ChannelsCallback());
    }

    /** Named, so javac gives it no $N name that the listener files already use. */
    class ChannelsCallback implements Callback<CategoryBean> {
            @Override
            public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                // An answer that arrives after the screen starts closing is dropped, so no toast
                // or adapter update reaches a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // A missing body or channel list counts as an error answer: a timeout toast is
                // shown and both lists stay as they were.
                if (response.isSuccessful() && response.body() != null && response.body().getChannels() != null) {
                    showCategories(response.body().getChannels());
                } else {
                    ToastUtil.show(SelectTagActivity.this, getString(R.string.request_time_out));
                }
            }

            @Override
            public void onFailure(Call<CategoryBean> call, Throwable t) {
                if (!isFinishing()) {
                    ToastUtil.show(SelectTagActivity.this, getString(R.string.no_internet_connection));
                }
            }
    }

    void showCategories(List<CategoryBean.Category> list) {
        // Both lists are cleared first, so a second answer replaces the old data instead of adding
        // to it.
        categories.clear();
        categoryNames.clear();
        categories.addAll(list);
        for (CategoryBean.Category category : list) {
            categoryNames.add(category.getChannel_name());
        }
        categoryAdapter.notifyDataSetChanged();
        // The first category's channels are shown at once. An empty answer leaves the grid as it
        // was.
        if (!categories.isEmpty()) {
            showChannels(categories.get(0));
        }
    }

    /** A category without channels can be picked as the tag itself. */
    void showChannels(CategoryBean.Category category) {
        // A null children list is treated as empty.
        final List<CategoryBean.Channel> channels = category.getChildren() != null ? category.getChildren() : new ArrayList<>();
        if (channels.isEmpty()) {
            List<String> single = new ArrayList<>();
            single.add(category.getChannel_name());
            // A single cell holding the category's name. Its listener ignores position.
            channelGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, single));
            channelGrid.setOnItemClickListener(new SelectTagActivity$2(this, category));
            return;
        }
        List<String> names = new ArrayList<>();
        for (CategoryBean.Channel channel : channels) {
            names.add(channel.getChannel_name());
        }
        channelGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The new listener replaces the previous one, so positions always index the list just
        // shown.
        channelGrid.setOnItemClickListener(new SelectTagActivity$1$1(this, channels));
    }

    void finishWithTag(String tagName) {
        Intent data = new Intent();
        // The caller reads the chosen name under the key "tag_name".
        data.putExtra("tag_name", tagName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new SelectTagClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The back icon is the only view using this listener, so any click closes the screen without
     * setting a result.
     */
    public static final void handleClick(SelectTagActivity activity, View v, JoinPoint joinPoint) {
        activity.finish();
    }
}
