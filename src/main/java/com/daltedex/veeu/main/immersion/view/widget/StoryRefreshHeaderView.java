/*
 * A pull-to-refresh header that inflates story_refresh_header into itself and binds its text and
 * icon. The two getters hand these views out so the refresh layout can change them as the pull
 * progresses.
 */
package com.daltedex.veeu.main.immersion.view.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import veeu.watch.funny.video.vlog.moment.R;

public class StoryRefreshHeaderView extends RelativeLayout {

    private Context context;
    @BindView(R.id.refresh_text)
    TextView refreshText;

    @BindView(R.id.refresh_icon)
    ImageView refreshIcon;

    public StoryRefreshHeaderView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }


    /**
     * inflate attaches the layout to this view first, so that ButterKnife.bind(this) can then find
     * refresh_text and refresh_icon among its children.
     */
    private void inflateLayout() {
        inflate(context, R.layout.story_refresh_header, this);
        ButterKnife.bind(this);
    }

    /**
     * 获取下拉刷新时的文字
     */
    public TextView getRefreshText() {
        return refreshText;
    }

    /**
     * 获取下拉刷新时的图标
     */
    public ImageView getRefreshIcon() {
        return refreshIcon;
    }

}
