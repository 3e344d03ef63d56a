/*
 * Connects a BigVipFeedsAdapter.UploadViewHolder to the views of one feed row, and later
 * disconnects it. The constructor looks up each required view under the given source view and
 * stores it on the holder's fields. It also wires the image, cover and delete views to the
 * holder's handlers, and unbind reverses all of this. The three *Ref fields keep the views that
 * received listeners so that unbind can detach them. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.daltedex.veeu.main.userCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.android.veeu.magicbutton.MagicButton;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class BigVipFeedsAdapter$UploadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private BigVipFeedsAdapter.UploadViewHolder target;

  /**
   * These views received listeners and are kept so unbind can remove those listeners without
   * looking the views up again.
   */
  private View imageRef;
  private View coverRef;
  private View deleteRef;

  @UiThread
  public BigVipFeedsAdapter$UploadViewHolder_ViewBinding(BigVipFeedsAdapter.UploadViewHolder target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rl_root, "field 'rootView'");
    View view;
    // The image view carries both a click handler and a long-click handler, so it is fetched once
    // as a plain View, cast separately for the field, and reused for both listeners.
    view = Utils.findRequiredView(source, com.compat.R.id.image, "field 'image', method 'onClick', and method 'onLongClick'");
    target.image = Utils.castView(view, com.compat.R.id.image, "field 'image'", ImageView.class);
    imageRef = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Passes the holder's result through; the holder's onLongClick always returns true, so
        // every long press on the image is consumed.
        return target.onLongClick();
      }
    });
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.rewardPointParent = Utils.findRequiredView(source, R.id.reward_point_parent, "field 'rewardPointParent'");
    target.tvRewardPoint = Utils.findRequiredViewAsType(source, R.id.tv_reward_point, "field 'tvRewardPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_view, "field 'coverView' and method 'unDelete'");
    target.coverView = view;
    coverRef = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.unDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete, "field 'delete' and method 'doDelete'");
    target.delete = Utils.castView(view, R.id.icon_delete, "field 'delete'", ImageView.class);
    deleteRef = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDelete();
      }
    });
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.campaign_label, "field 'mLabel'", MagicButton.class);
    target.pickedCount = Utils.findRequiredViewAsType(source, R.id.tv_pick_count, "field 'pickedCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigVipFeedsAdapter.UploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.image = null;
    target.ivMark = null;
    target.rewardPointParent = null;
    target.tvRewardPoint = null;
    target.coverView = null;
    target.delete = null;
    target.mLabel = null;
    target.pickedCount = null;

    imageRef.setOnClickListener(null);
    imageRef.setOnLongClickListener(null);
    imageRef = null;
    coverRef.setOnClickListener(null);
    coverRef = null;
    deleteRef.setOnClickListener(null);
    deleteRef = null;
  }
}
