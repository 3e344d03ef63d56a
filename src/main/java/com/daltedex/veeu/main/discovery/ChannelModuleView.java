/*
 * Compound view that inflates the channel module layout into itself and binds its title, post
 * container and two grid post views. All three constructors funnel into the three-argument one, so
 * initViews runs exactly once however the view is created. Nothing in this class sets the content
 * of the bound views.
 */
package com.daltedex.veeu.main.discovery;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentView;

import unnamed.SizeUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class ChannelModuleView extends FrameLayout {
    @BindView(com.daltedex.veeu.sdk.R.id.parent)
    View parent;
    @BindView(com.compat.R.id.title)
    TextView title;
    @BindView(R.id.postParent)
    View postParent;
    @BindView(R.id.postItem1)
    VeeuGridPostContentView postItem1;
    @BindView(R.id.postItem2)
    VeeuGridPostContentView postItem2;

    public ChannelModuleView(@NonNull Context context) {
        this(context, null);
    }

    public ChannelModuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelModuleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_channel_module, this);
        // Binding must follow the inflate, because the bound ids exist only in the inflated
        // layout.
        ButterKnife.bind(this, this);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // Overrides the root child's width with SizeUtils.getWidth. Its layout params are non-null
        // because the layout was inflated with this view as the root.
        layoutParams.width = SizeUtils.getWidth(getContext(), 0);
        parent.setLayoutParams(layoutParams);
    }
}
