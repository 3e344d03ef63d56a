/*
 * Fills the six view fields of an AnnouncementViewHolder from a row's root view and clears them
 * again, in ButterKnife's Unbinder form. The constructor looks up each view by id; ButterKnife's
 * Utils fails if a required view is missing or, for the typed lookups, has the wrong type. unbind
 * nulls the same fields and can run only once per binding.
 */
package com.daltedex.veeu.main.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.others.R;
import com.daltedex.veeu.widget.FoldTextView;

import butterknife.internal.Utils;

public class AnnouncementAdapter$AnnouncementViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null after unbind, which is how a second unbind is detected.
     */
    private AnnouncementAdapter.AnnouncementViewHolder target;

    @UiThread
    public AnnouncementAdapter$AnnouncementViewHolder_ViewBinding(AnnouncementAdapter.AnnouncementViewHolder target, View source) {
        this.target = target;
        // The title id comes from the com.daltedex.veeu.others R class, while the other five ids
        // come from the app's R class.
        target.mTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mClickToCollapse = Utils.findRequiredView(source,
                veeu.watch.funny.video.vlog.moment.R.id.view_click_to_collapse, "field 'mClickToCollapse'");
        target.mClickToExpand = Utils.findRequiredView(source,
                veeu.watch.funny.video.vlog.moment.R.id.view_click_to_expand, "field 'mClickToExpand'");
        target.mContent = Utils.findRequiredViewAsType(source,
                veeu.watch.funny.video.vlog.moment.R.id.tv_content, "field 'mContent'", FoldTextView.class);
        target.mUpdateTime = Utils.findRequiredViewAsType(source,
                veeu.watch.funny.video.vlog.moment.R.id.tv_update_time, "field 'mUpdateTime'", TextView.class);
        target.mIsNew = Utils.findRequiredView(source,
                veeu.watch.funny.video.vlog.moment.R.id.tv_is_new, "field 'mIsNew'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementAdapter.AnnouncementViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the holder's fields.
        this.target = null;

        target.mTitle = null;
        target.mClickToCollapse = null;
        target.mClickToExpand = null;
        target.mContent = null;
        target.mUpdateTime = null;
        target.mIsNew = null;
    }
}
