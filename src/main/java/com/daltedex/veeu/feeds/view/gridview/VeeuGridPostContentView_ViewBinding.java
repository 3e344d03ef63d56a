/*
 * Connects VeeuGridPostContentView to its inflated layout. The constructor looks up each child by
 * id and casts it into the view's package-visible field. For the five clickable children it
 * installs a DebouncingViewClickListener whose doClick calls clickVideo or clickUser. The
 * clickable views are also kept in this object's own fields, so unbind can remove their listeners
 * after it has nulled the target's fields.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.android.veeu.magicbutton.MagicButton;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuGridPostContentView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and used by unbind to tell whether the bindings
     * were already cleared.
     */
    private VeeuGridPostContentView target;

    /**
     * Kept only so unbind can detach the listeners. The target's own field references are gone by
     * then.
     */
    private View pickCountView;
    private View videoAuthorView;
    private View videoLayoutView;
    private View authorIconView;
    private View videoTitleView;

    @UiThread
    public VeeuGridPostContentView_ViewBinding(VeeuGridPostContentView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, so a layout missing any of these children
        // fails while binding, not on first use. The description string names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.tv_pick_count, "field 'mPickCountText' and method 'clickVideo'");
        target.mPickCountText = Utils.castView(view, R.id.tv_pick_count, "field 'mPickCountText'", TextView.class);
        pickCountView = view;
        // The pick count, title and video frame all route to clickVideo, which takes no view.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickVideo();
            }
        });

        target.mTotalTimeText = Utils.findRequiredViewAsType(source, R.id.tv_video_total_time, "field 'mTotalTimeText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_video_title, "field 'mVideoTitleText' and method 'clickVideo'");
        target.mVideoTitleText = Utils.castView(view, R.id.tv_video_title, "field 'mVideoTitleText'", TextView.class);
        videoTitleView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickVideo();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_video_author, "field 'mVideoAuthorText' and method 'clickUser'");
        target.mVideoAuthorText = Utils.castView(view, R.id.tv_video_author, "field 'mVideoAuthorText'", TextView.class);
        videoAuthorView = view;
        // The author text and icon pass the tapped view to clickUser, which uses it for the
        // profile intent's context and for the activity name in its log.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickUser(clicked);
            }
        });

        target.mDisplay = Utils.findRequiredViewAsType(source, R.id.tv_display, "field 'mDisplay'", TextView.class);

        target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'mVideoImage'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_author_icon, "field 'mAuthorImage' and method 'clickUser'");
        target.mAuthorImage = Utils.castView(view, R.id.iv_author_icon, "field 'mAuthorImage'", ImageView.class);
        authorIconView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickUser(clicked);
            }
        });

        target.mLabel = Utils.findRequiredViewAsType(source, R.id.campaign_label, "field 'mLabel'", MagicButton.class);

        view = Utils.findRequiredView(source, R.id.frame_video_layout, "field 'mVideoLayout' and method 'clickVideo'");
        target.mVideoLayout = Utils.castView(view, R.id.frame_video_layout, "field 'mVideoLayout'", ViewGroup.class);
        videoLayoutView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickVideo();
            }
        });

        target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);

        // Stored as a plain View, so no cast is needed.
        target.mViewPlayCountBackground = Utils.findRequiredView(source, R.id.view_paly_count_background, "field 'mViewPlayCountBackground'");
    }

    @CallSuper
    @Override
    public void unbind() {
        VeeuGridPostContentView target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPickCountText = null;
        target.mTotalTimeText = null;
        target.mVideoTitleText = null;
        target.mVideoAuthorText = null;
        target.mDisplay = null;
        target.mVideoImage = null;
        target.mAuthorImage = null;
        target.mLabel = null;
        target.mVideoLayout = null;
        target.mTvPlayCount = null;
        target.mViewPlayCountBackground = null;

        // Detaching the listeners means these views no longer hold callbacks into the target after
        // unbinding.
        pickCountView.setOnClickListener(null);
        pickCountView = null;
        videoTitleView.setOnClickListener(null);
        videoTitleView = null;
        videoAuthorView.setOnClickListener(null);
        videoAuthorView = null;
        authorIconView.setOnClickListener(null);
        authorIconView = null;
        videoLayoutView.setOnClickListener(null);
        videoLayoutView = null;
    }
}
