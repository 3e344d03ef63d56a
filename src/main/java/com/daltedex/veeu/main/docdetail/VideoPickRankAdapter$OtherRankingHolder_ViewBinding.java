/*
 * Binds the ranked-user row holder. Five views are looked up under source and stored in the
 * holder, and unbind nulls them and marks the binding released so that a repeated call throws. No
 * listeners are attached here; the adapter sets the row's click handler on each bind.
 */
package com.daltedex.veeu.main.docdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VideoPickRankAdapter$OtherRankingHolder_ViewBinding implements Unbinder {
	private VideoPickRankAdapter.OtherRankingHolder target;

	@UiThread
	public VideoPickRankAdapter$OtherRankingHolder_ViewBinding(VideoPickRankAdapter.OtherRankingHolder target, View source) {
		this.target = target;

		target.rank = Utils.findRequiredViewAsType(source, R.id.tv_trending_ranking, "field 'rank'", TextView.class);
		target.userIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'userIcon'", ImageView.class);
		// bigV is kept as a plain View, so any view type under this id is accepted; the adapter
		// changes only its visibility.
		target.bigV = Utils.findRequiredView(source, R.id.view_bigv_logo, "field 'bigV'");
		target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'nickName'", TextView.class);
		target.pickCount = Utils.findRequiredViewAsType(source, R.id.tv_pick_count, "field 'pickCount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoPickRankAdapter.OtherRankingHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.rank = null;
		target.userIcon = null;
		target.bigV = null;
		target.nickName = null;
		target.pickCount = null;
	}
}
