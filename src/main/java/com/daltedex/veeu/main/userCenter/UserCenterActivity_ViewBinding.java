/*
 * Connects a UserCenterActivity to the views of its profile screen, and later disconnects it. The
 * constructor looks up each required view under the source view and stores it on the activity's
 * fields. It also attaches click or long-click handlers that forward to activity methods. Both
 * back controls share one handler, and two containers are looked up only to receive handlers.
 * unbind clears the fields and removes the handlers through the six *Ref fields. It may run only
 * once, after the constructor.
 */
package com.daltedex.veeu.main.userCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.widget.CollapsedTextView;
import com.daltedex.veeu.widget.FollowButton;
import com.daltedex.veeu.widget.tagview.TagView;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, so a second unbind call throws
   * IllegalStateException.
   */
  private UserCenterActivity target;

  /**
   * Views with handlers attached, kept for unbind. The following and followers containers have no
   * activity field, so these are their only references here.
   */
  private View backRef;
  private View backCollapseRef;
  private View portraitRef;
  private View tvRankRef;
  private View followingRef;
  private View followersRef;

  /**
   * Each findRequiredView call throws, naming the field or method from its description string,
   * when the id is missing from the source layout. castView and the AsType variants throw when the
   * view has a different type. So a layout change fails here instead of leaving a null field for
   * later.
   */
  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // refresh_icon must be a RefreshImageView in the layout, or the cast fails at this point.
    target.refreshIcon = Utils.findRequiredViewAsType(source, R.id.refresh_icon, "field 'refreshIcon'", RefreshImageView.class);
    // The toolbar and ad container ids are taken from the com.facebook.ads R class, and image from
    // com.compat. The layout has to use ids that match those constants.
    target.toolbar = Utils.findRequiredViewAsType(source, com.facebook.ads.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vPlaceholder = Utils.findRequiredView(source, R.id.v_placeholder, "field 'vPlaceholder'");
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.task_appbarlayout, "field 'actionBar'", AppBarLayout.class);
    View view;
    // Back arrow for the expanded header; a tap calls onBack.
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", ImageView.class);
    backRef = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Second back control, for the collapsed toolbar. It uses the same onBack as the first, so
    // both exits behave the same way.
    view = Utils.findRequiredView(source, R.id.back_collapse, "field 'ivBackCollapse' and method 'onBack'");
    target.ivBackCollapse = Utils.castView(view, R.id.back_collapse, "field 'ivBackCollapse'", ImageView.class);
    backCollapseRef = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Two FollowButton views are bound: header_follow_btn here and personal_center_following_btn
    // further down.
    target.headerFollowBtn = Utils.findRequiredViewAsType(source, R.id.header_follow_btn, "field 'headerFollowBtn'", FollowButton.class);
    target.headNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'headNickname'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.uc_tab, "field 'tabLayout'", TabLayout.class);
    // The portrait has only a long-press handler. The value from showDebugMessage is returned as
    // it is, so the press is consumed only when that method returns true.
    view = Utils.findRequiredView(source, R.id.personal_center_portrait, "field 'portrait' and method 'showDebugMessage'");
    target.portrait = Utils.castView(view, R.id.personal_center_portrait, "field 'portrait'", ImageView.class);
    portraitRef = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.showDebugMessage();
      }
    });
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.personal_center_name, "field 'userNickname'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.personal_center_following_btn, "field 'followBtn'", FollowButton.class);
    target.personalCenterContactGroup = Utils.findRequiredViewAsType(source, R.id.personal_center_contact_group, "field 'personalCenterContactGroup'", LinearLayout.class);
    target.followingNum = Utils.findRequiredViewAsType(source, R.id.personal_center_following_num, "field 'followingNum'", TextView.class);
    target.followersNum = Utils.findRequiredViewAsType(source, R.id.personal_center_followers_num, "field 'followersNum'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.rlpToolbarContainer = Utils.findRequiredViewAsType(source, R.id.rlp_toolbar_container, "field 'rlpToolbarContainer'", LinearLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, com.facebook.ads.R.id.ad_container, "field 'mAdContainer'", BBaseMaterialViewCompat.class);
    target.mAdsContainer = Utils.findRequiredView(source, R.id.rl_ads_container, "field 'mAdsContainer'");
    target.divider_ads = Utils.findRequiredView(source, R.id.divider_ads, "field 'divider_ads'");
    target.ctvProfile = Utils.findRequiredViewAsType(source, R.id.ctv_profile, "field 'ctvProfile'", CollapsedTextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", TagView.class);
    target.tagView2 = Utils.findRequiredViewAsType(source, R.id.tag_view2, "field 'tagView2'", TagView.class);
    target.veeuIdTv = Utils.findRequiredViewAsType(source, R.id.veeu_id_tv, "field 'veeuIdTv'", TextView.class);
    target.personalCenterHeader = Utils.findRequiredViewAsType(source, R.id.personal_center_header, "field 'personalCenterHeader'", RelativeLayout.class);
    target.imgMebg = Utils.findRequiredViewAsType(source, R.id.me_bg_image, "field 'imgMebg'", ImageView.class);
    target.ivBigVip = Utils.findRequiredViewAsType(source, R.id.iv_big_vip, "field 'ivBigVip'", ImageView.class);
    target.imgUserIconTop1 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top1, "field 'imgUserIconTop1'", ImageView.class);
    target.imgUserIconTop2 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top2, "field 'imgUserIconTop2'", ImageView.class);
    target.imgUserIconTop3 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top3, "field 'imgUserIconTop3'", ImageView.class);
    target.tvUsersPicks = Utils.findRequiredViewAsType(source, R.id.tv_users_picks, "field 'tvUsersPicks'", TextView.class);
    target.customRank = Utils.findRequiredView(source, R.id.user_rank, "field 'customRank'");
    // tv_user_rank is stored as tvRank and is also made clickable to call gotoHitTopPick.
    view = Utils.findRequiredView(source, R.id.tv_user_rank, "field 'tvRank' and method 'gotoHitTopPick'");
    target.tvRank = Utils.castView(view, R.id.tv_user_rank, "field 'tvRank'", TextView.class);
    tvRankRef = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHitTopPick();
      }
    });
    target.firstTagGroup = Utils.findRequiredViewAsType(source, R.id.firstTagGroup, "field 'firstTagGroup'", Group.class);
    target.hitPickedInfoParent = Utils.findRequiredView(source, R.id.hit_picked_info_parent, "field 'hitPickedInfoParent'");
    target.topVideosParent = Utils.findRequiredView(source, R.id.top_videos_parent, "field 'topVideosParent'");
    // This view and the ones up to top_video_title use the same ids as the row views in
    // BigVipFeedsAdapter's holder, plus tv_video_time and top_video_title. Here none of them gets
    // a click handler.
    target.pickedCount = Utils.findRequiredViewAsType(source, R.id.tv_pick_count, "field 'pickedCount'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rl_root, "field 'rootView'");
    target.image = Utils.findRequiredViewAsType(source, com.compat.R.id.image, "field 'image'", ImageView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.rewardPointParent = Utils.findRequiredView(source, R.id.reward_point_parent, "field 'rewardPointParent'");
    target.tvRewardPoint = Utils.findRequiredViewAsType(source, R.id.tv_reward_point, "field 'tvRewardPoint'", TextView.class);
    target.coverView = Utils.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'delete'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.campaign_label, "field 'mLabel'", MagicButton.class);
    target.topVideoTitle = Utils.findRequiredViewAsType(source, R.id.top_video_title, "field 'topVideoTitle'", TextView.class);
    // personal_center_following is looked up only to attach the lookupFollowing handler; no
    // activity field holds it.
    view = Utils.findRequiredView(source, R.id.personal_center_following, "method 'lookupFollowing'");
    followingRef = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookupFollowing();
      }
    });
    // The followers container is handled the same way, with a tap calling lookupFollowers.
    view = Utils.findRequiredView(source, R.id.personal_center_followers, "method 'lookupFollowers'");
    followersRef = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookupFollowers();
      }
    });
  }

  /**
   * Clears the bound fields on the activity, then removes the six handlers. After this the
   * activity no longer refers to these views, and the views no longer call back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared here, a repeated unbind fails at the check above.
    this.target = null;

    target.refreshIcon = null;
    target.toolbar = null;
    target.vPlaceholder = null;
    target.actionBar = null;
    target.ivBack = null;
    target.ivBackCollapse = null;
    target.headerFollowBtn = null;
    target.headNickname = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.portrait = null;
    target.userNickname = null;
    target.followBtn = null;
    target.personalCenterContactGroup = null;
    target.followingNum = null;
    target.followersNum = null;
    target.tvLevel = null;
    target.rlpToolbarContainer = null;
    target.mAdContainer = null;
    target.mAdsContainer = null;
    target.divider_ads = null;
    target.ctvProfile = null;
    target.tagView = null;
    target.tagView2 = null;
    target.veeuIdTv = null;
    target.personalCenterHeader = null;
    target.imgMebg = null;
    target.ivBigVip = null;
    target.imgUserIconTop1 = null;
    target.imgUserIconTop2 = null;
    target.imgUserIconTop3 = null;
    target.tvUsersPicks = null;
    target.customRank = null;
    target.tvRank = null;
    target.firstTagGroup = null;
    target.hitPickedInfoParent = null;
    target.topVideosParent = null;
    target.pickedCount = null;
    target.rootView = null;
    target.image = null;
    target.ivMark = null;
    target.rewardPointParent = null;
    target.tvRewardPoint = null;
    target.coverView = null;
    target.delete = null;
    target.tvVideoTime = null;
    target.mLabel = null;
    target.topVideoTitle = null;

    // Each handler is removed with the same listener kind it was set with. The portrait had only a
    // long-click handler, so only that one is cleared.
    backRef.setOnClickListener(null);
    backRef = null;
    backCollapseRef.setOnClickListener(null);
    backCollapseRef = null;
    portraitRef.setOnLongClickListener(null);
    portraitRef = null;
    tvRankRef.setOnClickListener(null);
    tvRankRef = null;
    followingRef.setOnClickListener(null);
    followingRef = null;
    followersRef.setOnClickListener(null);
    followersRef = null;
  }
}
