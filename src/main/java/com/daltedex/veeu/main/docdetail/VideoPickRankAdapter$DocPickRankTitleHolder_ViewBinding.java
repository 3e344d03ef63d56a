/*
 * Binds the pick-rank title row. The constructor fills the holder's two count TextViews and its
 * divider from the row view, and unbind nulls them, throwing if called a second time. The divider
 * id comes from the login module's R class rather than the app's own.
 */
package com.daltedex.veeu.main.docdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VideoPickRankAdapter$DocPickRankTitleHolder_ViewBinding implements Unbinder {
	private VideoPickRankAdapter.DocPickRankTitleHolder target;

	/**
	 * Each lookup throws if its id is missing under source, naming the field in the error.
	 */
	@UiThread
	public VideoPickRankAdapter$DocPickRankTitleHolder_ViewBinding(VideoPickRankAdapter.DocPickRankTitleHolder target, View source) {
		this.target = target;

		target.todayPickCount = Utils.findRequiredViewAsType(source, R.id.today_pick_tv, "field 'todayPickCount'", TextView.class);
		target.mDivider = Utils.findRequiredView(source, com.daltedex.veeu.login.R.id.divider, "field 'mDivider'");
		target.totalPickCount = Utils.findRequiredViewAsType(source, R.id.total_pick_tv, "field 'totalPickCount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoPickRankAdapter.DocPickRankTitleHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.todayPickCount = null;
		target.mDivider = null;
		target.totalPickCount = null;
	}
}
