/*
 * Binds CountDownTreasureBoxView's four annotated fields to views inside source and sends clicks
 * on the two images to clickTreasure and clickUnTreasure. unbind undoes this once, nulling the
 * fields and removing both listeners.
 */
package com.daltedex.veeu.reward.treasurebox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class CountDownTreasureBoxView_ViewBinding implements Unbinder {
  private CountDownTreasureBoxView target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View treasureImageView;
  private View unTreasureImageView;

  @UiThread
  public CountDownTreasureBoxView_ViewBinding(CountDownTreasureBoxView target, View source) {
    this.target = target;

    target.countDownText = Utils.findRequiredViewAsType(source, R.id.veeu_treasure_countdown_text, "field 'countDownText'", TextView.class);
    View view;
    // Each required lookup throws, with a message naming the field, if the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.veeu_treasure_image, "field 'treasureImage' and method 'clickTreasure'");
    target.treasureImage = Utils.findRequiredViewAsType(view, R.id.veeu_treasure_image, "field 'treasureImage'", ImageView.class);
    treasureImageView = view;
    // The listener calls back into the captured target, so it keeps that view reachable until it
    // is removed.
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTreasure();
      }
    });
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.veeu_treasure_countdown, "field 'countDownView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.veeu_treasure_unclicked, "field 'unTreasureImage' and method 'clickUnTreasure'");
    target.unTreasureImage = Utils.findRequiredViewAsType(view, R.id.veeu_treasure_unclicked, "field 'unTreasureImage'", ImageView.class);
    unTreasureImageView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnTreasure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownTreasureBoxView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownText = null;
    target.treasureImage = null;
    target.countDownView = null;
    target.unTreasureImage = null;

    // Removing the listeners drops their captured reference to target.
    treasureImageView.setOnClickListener(null);
    treasureImageView = null;
    unTreasureImageView.setOnClickListener(null);
    unTreasureImageView = null;
  }
}
