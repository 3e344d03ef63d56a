package com.daltedex.veeu.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.veeu.widget.CollapsedTextView;
import com.daltedex.veeu.widget.FollowButton;

import unnamed.DebouncingViewClickListener;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds the views of view_post_description to a PostDescriptionView and wires its click handlers;
 * unbind() clears them again.
 */
public class PostDescriptionView_ViewBinding implements Unbinder {
    private PostDescriptionView target;
    private View[] clickable;

    /**
     * Every lookup is required, so a layout without one of these ids throws while binding. The
     * description text names the field and any handler, so that error points to both.
     */
    @UiThread
    public PostDescriptionView_ViewBinding(final PostDescriptionView target, View source) {
        this.target = target;
        target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
        target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'mFollowButton'", FollowButton.class);
        target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'mUserInfoLayout'", ViewGroup.class);
        target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
        target.authorVipLabel = Utils.findRequiredViewAsType(source, R.id.author_vip_label, "field 'authorVipLabel'", TextView.class);
        target.bigVImage = Utils.findRequiredViewAsType(source, R.id.big_v_image, "field 'bigVImage'", ImageView.class);
        target.pickedDescribe = Utils.findRequiredViewAsType(source, R.id.picked_describe, "field 'pickedDescribe'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'tvUserRank'", TextView.class);
        target.userRank = Utils.findRequiredView(source, R.id.user_rank, "field 'userRank' and method 'goToHitTopPick'");
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", CollapsedTextView.class);
        target.hitLabel = Utils.findRequiredViewAsType(source, R.id.hit_label, "field 'hitLabel' and method 'gotoTopPick'", LinearLayout.class);
        target.labelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'labelContainer'", RelativeLayout.class);
        target.campaignRank = Utils.findRequiredViewAsType(source, R.id.campaign_rank, "field 'campaignRank'", MagicButton.class);
        target.campaignPickCount = Utils.findRequiredViewAsType(source, R.id.campaign_pick_count, "field 'campaignPickCount'", MagicButton.class);
        target.campaignTag = Utils.findRequiredViewAsType(source, R.id.campaign_tag, "field 'campaignTag'", MagicButton.class);
        target.campaignPickLabel = Utils.findRequiredViewAsType(source, R.id.campaign_pick_label, "field 'campaignPickLabel' and method 'clickCampaign'", RelativeLayout.class);
        target.campaignTagLabel = Utils.findRequiredViewAsType(source, R.id.campaign_tag_label, "field 'campaignTagLabel' and method 'clickCampaign'", RelativeLayout.class);
        target.mShareIcon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'mShareIcon' and method 'share'", ImageView.class);
        target.shareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'shareNum' and method 'share'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
        target.likeImg = Utils.findRequiredViewAsType(source, R.id.like_img, "field 'likeImg' and method 'like'", ImageView.class);
        target.comment_icon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'comment_icon'", ImageView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
        target.cmtParent = Utils.findRequiredView(source, R.id.cmt_parent, "field 'cmtParent' and method 'gotoComment'");
        // These views share one listener type, and doClick tells them apart by identity. Any view
        // added here must also be handled in unbind, which clears listeners through this array.
        clickable = new View[]{target.hitLabel, target.userRank, target.campaignPickLabel, target.campaignTagLabel,
                target.likeImg, target.cmtParent, target.mShareIcon, target.shareNum, target.portrait, target.mUserInfoLayout};
        for (View view : clickable) {
            view.setOnClickListener(new DebouncingViewClickListener() {
                @Override
                public void doClick(View v) {
                    // The comparison uses target's fields as they are when the click happens. A
                    // view without its own branch falls through to userCenter; today only portrait
                    // and mUserInfoLayout do.
                    if (v == target.hitLabel) {
                        target.gotoTopPick(v);
                    } else if (v == target.userRank) {
                        target.goToHitTopPick(v);
                    } else if (v == target.campaignPickLabel || v == target.campaignTagLabel) {
                        target.clickCampaign(v);
                    } else if (v == target.likeImg) {
                        target.like(v);
                    } else if (v == target.cmtParent) {
                        target.gotoComment(v);
                    } else if (v == target.mShareIcon || v == target.shareNum) {
                        target.share(v);
                    } else {
                        target.userCenter(v);
                    }
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here. target is nulled last, so the fields below can still be
        // reached through it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Listeners come off first so no view keeps a listener that refers to target after unbind.
        for (View view : clickable) {
            view.setOnClickListener(null);
        }
        // The array holds its own references to the views, so it is dropped together with the
        // fields.
        clickable = null;
        target.portrait = null;
        target.mFollowButton = null;
        target.mUserInfoLayout = null;
        target.authorName = null;
        target.authorVipLabel = null;
        target.bigVImage = null;
        target.pickedDescribe = null;
        target.tvRank = null;
        target.tvUserRank = null;
        target.userRank = null;
        target.subTitle = null;
        target.hitLabel = null;
        target.labelContainer = null;
        target.campaignRank = null;
        target.campaignPickCount = null;
        target.campaignTag = null;
        target.campaignPickLabel = null;
        target.campaignTagLabel = null;
        target.mShareIcon = null;
        target.shareNum = null;
        target.likeNum = null;
        target.likeImg = null;
        target.comment_icon = null;
        target.commentNum = null;
        target.cmtParent = null;
        target = null;
    }
}
