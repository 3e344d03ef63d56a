/*
 * Binds the one LinearLayout that holds the top-three cards; unbind nulls it and throws if the
 * binding was already cleared.
 */
package com.daltedex.veeu.main.docdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VideoPickRankAdapter$TopThreeChildHolder_ViewBinding implements Unbinder {
	private VideoPickRankAdapter.TopThreeChildHolder target;

	@UiThread
	public VideoPickRankAdapter$TopThreeChildHolder_ViewBinding(VideoPickRankAdapter.TopThreeChildHolder target, View source) {
		this.target = target;

		// The adapter empties and refills this layout on every bind.
		target.mTopThreeLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_three_layout, "field 'mTopThreeLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoPickRankAdapter.TopThreeChildHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTopThreeLayout = null;
	}
}
