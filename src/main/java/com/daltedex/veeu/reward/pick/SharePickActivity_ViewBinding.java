/*
 * Binds a SharePickActivity's two LinearLayouts, dialog_container and share_list_container, into
 * its fields on the UI thread, and clears them in unbind. unbind can run only once, because a
 * second call finds target already null and throws.
 */
package com.daltedex.veeu.reward.pick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class SharePickActivity_ViewBinding implements Unbinder {
    private SharePickActivity target;

    @UiThread
    public SharePickActivity_ViewBinding(SharePickActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout, and
        // the quoted field name appears in the error message.
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'mainContainer'", LinearLayout.class);
        target.shareList = Utils.findRequiredViewAsType(source, R.id.share_list_container, "field 'shareList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePickActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContainer = null;
        target.shareList = null;
    }
}
