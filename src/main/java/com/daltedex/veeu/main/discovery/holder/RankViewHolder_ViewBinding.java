/*
 * Binds a RankViewHolder to the views inside a source view. The constructor finds each required
 * view by resource id and assigns it to the holder's fields. It also wires the three parent
 * containers so a click calls the holder's matching navigation method through a debouncing
 * listener. unbind undoes this exactly once: it nulls the holder's fields and detaches the click
 * listeners. Copies of the three clickable views are kept here so their listeners can still be
 * removed after the holder's fields are cleared.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class RankViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a second unbind call is detected.
     */
    private RankViewHolder target;

    private View topPickParentView;
    private View topHitParentView;
    private View trendingUserParentView;

    @UiThread
    public RankViewHolder_ViewBinding(final RankViewHolder target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is not in source; the description string names the field
      // and method for that error message.
      view = Utils.findRequiredView(source, R.id.topPickParent, "field 'topPickParent' and method 'gotoPickTrending'");
      target.topPickParent = view;
      topPickParentView = view;
      // Each click goes through DebouncingViewClickListener, whose doClick forwards to the
      // holder's method, here gotoPickTrending.
      view.setOnClickListener(new DebouncingViewClickListener() {
          @Override
          public void doClick(View v) {
            target.gotoPickTrending();
          }
      });
      // findRequiredViewAsType also checks the view's class, so a layout where this id is not an
      // ImageView fails at bind time rather than at first use.
      target.ivVideoPig = Utils.findRequiredViewAsType(source, R.id.iv_video_pig, "field 'ivVideoPig'", ImageView.class);
      target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
      view = Utils.findRequiredView(source, R.id.topHitParent, "field 'topHitParent' and method 'gotoVnPickTrending'");
      target.topHitParent = view;
      topHitParentView = view;
      view.setOnClickListener(new DebouncingViewClickListener() {
          @Override
          public void doClick(View v) {
            target.gotoVnPickTrending();
          }
      });
      target.ivHitAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_hit_author_icon, "field 'ivHitAuthorIcon'", ImageView.class);
      target.ivHitBigVip = Utils.findRequiredViewAsType(source, R.id.iv_hit_big_vip, "field 'ivHitBigVip'", ImageView.class);
      target.tvHitAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_hit_author_name, "field 'tvHitAuthorName'", TextView.class);
      view = Utils.findRequiredView(source, R.id.trendingUserParent, "field 'trendingUserParent' and method 'gotoBigVTrending'");
      target.trendingUserParent = view;
      trendingUserParentView = view;
      view.setOnClickListener(new DebouncingViewClickListener() {
          @Override
          public void doClick(View v) {
            target.gotoBigVTrending();
          }
      });
      target.ivAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'ivAuthorIcon'", ImageView.class);
      target.ivBigVip = Utils.findRequiredViewAsType(source, R.id.iv_big_vip, "field 'ivBigVip'", ImageView.class);
      target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      // The target is copied first and the field is nulled before any clearing, so a repeated call
      // throws instead of clearing twice.
      RankViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.topPickParent = null;
      target.ivVideoPig = null;
      target.tvVideoTitle = null;
      target.topHitParent = null;
      target.ivHitAuthorIcon = null;
      target.ivHitBigVip = null;
      target.tvHitAuthorName = null;
      target.trendingUserParent = null;
      target.ivAuthorIcon = null;
      target.ivBigVip = null;
      target.tvAuthorName = null;

      // Listeners are removed through the saved references because the holder's own fields were
      // nulled above; each anonymous listener captures target, so leaving it attached would keep
      // the holder reachable from the view.
      topPickParentView.setOnClickListener(null);
      topPickParentView = null;
      topHitParentView.setOnClickListener(null);
      topHitParentView = null;
      trendingUserParentView.setOnClickListener(null);
      trendingUserParentView = null;
    }
}
