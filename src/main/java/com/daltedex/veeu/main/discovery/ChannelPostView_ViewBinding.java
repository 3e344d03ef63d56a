/*
 * ButterKnife binding for ChannelPostView. The constructor looks up each required child in source
 * and stores it in the view's package-level fields. It attaches a DebouncingViewClickListener to
 * title and img that calls clickVideo, and another to header and name that calls clickUser.
 * unbind() reverses this once, nulling the fields and removing the four listeners; the four
 * clickable views are kept here only so those listeners can be removed.
 */
package com.daltedex.veeu.main.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.compat.R;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

public class ChannelPostView_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and uses it to detect a second call.
     */
    private ChannelPostView target;

    private View titleView;
    private View imgView;
    private View headerView;
    private View nameView;

    @UiThread
    public ChannelPostView_ViewBinding(final ChannelPostView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when an id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'clickVideo'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleView = view;
        // The debouncing wrapper forwards to clickVideo; img gets the same handler, so tapping
        // either the title or the image opens the post.
        view.setOnClickListener(
                new DebouncingViewClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.clickVideo();
                    }
                });
        target.imgParent = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.img_parent, "field 'imgParent'");
        view = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.img, "field 'img' and method 'clickVideo'");
        target.img = Utils.castView(view, veeu.watch.funny.video.vlog.moment.R.id.img, "field 'img'", ImageView.class);
        imgView = view;
        view.setOnClickListener(
                new DebouncingViewClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.clickVideo();
                    }
                });
        // Header and name share clickUser, which receives the tapped view and uses it for the
        // context and the activity name.
        view = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.header, "field 'header' and method 'clickUser'");
        target.header = Utils.castView(view, veeu.watch.funny.video.vlog.moment.R.id.header, "field 'header'", ImageView.class);
        headerView = view;
        view.setOnClickListener(
                new DebouncingViewClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.clickUser(v);
                    }
                });
        view = Utils.findRequiredView(source, com.daltedex.veeu.login.R.id.name, "field 'name' and method 'clickUser'");
        target.name = Utils.castView(view, com.daltedex.veeu.login.R.id.name, "field 'name'", TextView.class);
        nameView = view;
        view.setOnClickListener(
                new DebouncingViewClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.clickUser(v);
                    }
                });
        // The remaining views are only looked up and cast, with no listeners.
        target.label = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.label, "field 'label'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.shadow1 = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.shadow1, "field 'shadow1'");
        target.shadow2 = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.shadow2, "field 'shadow2'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ChannelPostView target = this.target;
        // A second unbind throws IllegalStateException instead of clearing everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.imgParent = null;
        target.img = null;
        target.header = null;
        target.name = null;
        target.label = null;
        target.time = null;
        target.shadow1 = null;
        target.shadow2 = null;

        // Listeners are removed through the saved references, because the target's fields have
        // already been nulled above.
        titleView.setOnClickListener(null);
        titleView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        headerView.setOnClickListener(null);
        headerView = null;
        nameView.setOnClickListener(null);
        nameView = null;
    }
}
