package com.daltedex.veeu.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.main.userCenter.RefreshImageView;
import com.daltedex.veeu.reward.task.view.widget.BannerRecyclerView;
import com.daltedex.veeu.widget.CollapsedTextView;
import com.daltedex.veeu.widget.tagview.TagView;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds the me tab's views and click handlers (the fragment has no generated binding).
 */
public class VeeuWhiteMeFragment_ViewBinding implements Unbinder {
  private VeeuWhiteMeFragment target;
  private View[] clickViews;

  /**
   * Every lookup is required, so the layout must contain all these ids or binding throws, naming
   * the field.
   */
  @UiThread
  public VeeuWhiteMeFragment_ViewBinding(final VeeuWhiteMeFragment target, View source) {
    this.target = target;

    target.imgMebg = Utils.findRequiredViewAsType(source, R.id.img_mebg_img_white, "field 'imgMebg'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.uploadHintIcon = Utils.findRequiredViewAsType(source, R.id.upload_hint_icon, "field 'uploadHintIcon'", ImageView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.user_image_white, "field 'portrait'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", BBaseMaterialViewCompat.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", AppBarLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.divider_ads = Utils.findRequiredView(source, R.id.divider_ads, "field 'divider_ads'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerRecyclerView.class);
    target.mSingleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'mSingleLayout'", ImageView.class);
    target.rlpToolbarContainer = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlpToolbarContainer'", LinearLayout.class);
    target.veeuIdTv = Utils.findRequiredViewAsType(source, R.id.veeu_id_tv_white, "field 'veeuIdTv'", TextView.class);
    target.ctvProfile = Utils.findRequiredViewAsType(source, R.id.ctv_profile, "field 'ctvProfile'", CollapsedTextView.class);
    target.findFriendsEntry = Utils.findRequiredViewAsType(source, R.id.find_friend, "field 'findFriendsEntry'", ImageButton.class);
    target.settingCollapseIcon = Utils.findRequiredViewAsType(source, R.id.setting_collapsed_icon, "field 'settingCollapseIcon'", ImageView.class);
    target.settingIcon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'settingIcon'", ImageView.class);
    target.vPlaceholder = Utils.findRequiredView(source, R.id.tvSettingIcon, "field 'vPlaceholder'");
    target.editRedDot = Utils.findRequiredView(source, R.id.editRedDot, "field 'editRedDot'");
    target.imgUserIconTop1 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top3, "field 'imgUserIconTop1'", ImageView.class);
    target.imgUserIconTop2 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top2, "field 'imgUserIconTop2'", ImageView.class);
    target.imgUserIconTop3 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top1, "field 'imgUserIconTop3'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvPickCount = Utils.findRequiredViewAsType(source, R.id.tv_pick_count, "field 'tvPickCount'", TextView.class);
    target.addVideoPrompt = Utils.findRequiredView(source, R.id.me_add_video_prompt, "field 'addVideoPrompt'");
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.vEditProfile = Utils.findRequiredView(source, R.id.editBg, "field 'vEditProfile'");
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'btnUpload'", ImageView.class);
    target.followingNum = Utils.findRequiredViewAsType(source, R.id.tvFollowingNum, "field 'followingNum'", TextView.class);
    target.followersNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'followersNum'", TextView.class);
    target.mAdsContainer = Utils.findRequiredView(source, R.id.biu_gold, "field 'mAdsContainer'");
    target.personalCenterContactGroup = Utils.findRequiredViewAsType(source, R.id.personal_center_contact_group, "field 'personalCenterContactGroup'", LinearLayout.class);
    target.refreshIcon = Utils.findRequiredViewAsType(source, R.id.refresh_image_view, "field 'refreshIcon'", RefreshImageView.class);
    target.individualResumeParent = Utils.findRequiredView(source, R.id.individual_resume_parent, "field 'individualResumeParent'");
    target.mEnterCodeBottomDivider = Utils.findRequiredView(source, R.id.invitation_code_layout, "field 'mEnterCodeBottomDivider'");
    target.firstTagGroup = Utils.findRequiredViewAsType(source, R.id.first_group, "field 'firstTagGroup'", Group.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", ViewGroup.class);
    target.personalCenterHeader = Utils.findRequiredViewAsType(source, R.id.rl_personal_center_header, "field 'personalCenterHeader'", RelativeLayout.class);
    target.hitPickedInfoParent = Utils.findRequiredView(source, R.id.hit_picked_info_parent, "field 'hitPickedInfoParent'");
    target.customRank = Utils.findRequiredView(source, R.id.add_channel, "field 'customRank'");
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", TagView.class);
    target.tagViewTop = Utils.findRequiredViewAsType(source, R.id.tagViewTop, "field 'tagViewTop'", TagView.class);
    target.ivBigVip = Utils.findRequiredViewAsType(source, R.id.iv_big_vip, "field 'ivBigVip'", ImageView.class);
    // These are the clickable views, and each id must have a branch in dispatchClick or its click
    // does nothing. R.id.tvRank is a different id from R.id.tv_rank, which fills the tvRank field.
    // editProfile and iv_me_menu are clickable but fill no field.
    int[] ids = {R.id.tvRank, R.id.editProfile, R.id.upload, R.id.setting_icon, R.id.setting_collapsed_icon, R.id.iv_me_menu, R.id.tvFollowingNum, R.id.tvFansNum, R.id.img_mebg_img_white, R.id.veeu_id_tv_white};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The id is copied to a final local so each listener captures its own value; the loop index
      // cannot be captured.
      final int id = ids[i];
      // Views that also fill a field are looked up again here. Keeping them in clickViews lets
      // unbind reach the ones without a field.
      clickViews[i] = Utils.findRequiredView(source, id, "method 'onClick'");
      // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
      // re-enables them, so a double tap runs one action.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // This uses the constructor's target, not this.target, which unbind nulls. It is safe
          // because unbind removes every listener first.
          dispatchClick(target, id);
        }
      });
    }
  }

  /**
   * Ids are compared by value, and an unknown id is ignored.
   */
  private static void dispatchClick(VeeuWhiteMeFragment target, int id) {
    if (id == R.id.tvRank) {
      target.gotoHitTopPick();
    } else if (id == R.id.editProfile) {
      target.gotoEditProfile();
    } else if (id == R.id.upload) {
      target.upload();
    } else if (id == R.id.setting_icon || id == R.id.setting_collapsed_icon) {
      target.clickFindFriends();
    } else if (id == R.id.iv_me_menu) {
      target.openDrawer();
    } else if (id == R.id.tvFollowingNum) {
      target.lookupFollowing();
    } else if (id == R.id.tvFansNum) {
      target.lookupFollowers();
    } else if (id == R.id.img_mebg_img_white) {
      target.clkImgUserBg();
    } else if (id == R.id.veeu_id_tv_white) {
      target.clickVeeuId();
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared up front, so a second unbind throws before touching any view.
    VeeuWhiteMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imgMebg = null;
    target.userNickname = null;
    target.uploadHintIcon = null;
    target.portrait = null;
    target.toolbar = null;
    target.titleName = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.mAdContainer = null;
    target.actionBar = null;
    target.mSwipeLayout = null;
    target.divider_ads = null;
    target.mBanner = null;
    target.mSingleLayout = null;
    target.rlpToolbarContainer = null;
    target.veeuIdTv = null;
    target.ctvProfile = null;
    target.findFriendsEntry = null;
    target.settingCollapseIcon = null;
    target.settingIcon = null;
    target.vPlaceholder = null;
    target.editRedDot = null;
    target.imgUserIconTop1 = null;
    target.imgUserIconTop2 = null;
    target.imgUserIconTop3 = null;
    target.tvRank = null;
    target.tvPickCount = null;
    target.addVideoPrompt = null;
    target.tvLevel = null;
    target.vEditProfile = null;
    target.btnUpload = null;
    target.followingNum = null;
    target.followersNum = null;
    target.mAdsContainer = null;
    target.personalCenterContactGroup = null;
    target.refreshIcon = null;
    target.individualResumeParent = null;
    target.mEnterCodeBottomDivider = null;
    target.firstTagGroup = null;
    target.bannerLayout = null;
    target.personalCenterHeader = null;
    target.hitPickedInfoParent = null;
    target.customRank = null;
    target.tagView = null;
    target.tagViewTop = null;
    target.ivBigVip = null;
    // clickViews holds its own references, so removing listeners after the fields are nulled still
    // reaches every view.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
