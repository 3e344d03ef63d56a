/*
 * Extends the parent binding by also binding the fragment's tip text view, after the parent
 * constructor has bound the shared views. Unbind clears this field and its own target before
 * delegating to the parent, so a repeated call throws here.
 */
package com.daltedex.veeu.main.trending;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class FeaturedHistoryRankingFragment_ViewBinding extends TopPickHistoryFragment_ViewBinding {
  private FeaturedHistoryRankingFragment target;

  @UiThread
  public FeaturedHistoryRankingFragment_ViewBinding(FeaturedHistoryRankingFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.mEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'mEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturedHistoryRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyTips = null;

    super.unbind();
  }
}
