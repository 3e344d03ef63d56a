/*
 * Assigns QrCodeInviteActivity's annotated fields from views found under the given root and wires
 * the back view's click to target.back through a debouncing listener. unbind clears those fields
 * and the listener, and it works only once: the target is then null, so a second call throws
 * IllegalStateException.
 */
package com.daltedex.veeu.main.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.login.R;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

public class QrCodeInviteActivity_ViewBinding implements Unbinder {
  private QrCodeInviteActivity target;

  private View imgActivityBackView;

  @UiThread
  public QrCodeInviteActivity_ViewBinding(final QrCodeInviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_activity_back, "field 'imgActivityBack' and method 'back'");
    target.imgActivityBack = view;
    // The back view is kept separately so that unbind can remove its click listener after the
    // target's field has been cleared.
    imgActivityBackView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.compat.R.id.image, "field 'image'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.author_name, "field 'authorName'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.iv_qrcode, "field 'ivQrcode'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgActivityBack = null;
    target.tvTitleName = null;
    target.image = null;
    target.authorName = null;
    target.ivQrcode = null;

    imgActivityBackView.setOnClickListener(null);
    imgActivityBackView = null;
  }
}
