/*
 * Wires a VeeuPostContentView to the views of its inflated layout and later removes that wiring.
 * The constructor looks up each view by id under source and stores it in a field of target. It
 * also attaches click listeners that forward to target's handler methods, and keeps its own
 * reference to every view that got a listener so unbind can detach it. unbind may run once after
 * construction: it clears target's view fields, then the listeners, then its own references. Five
 * share views are optional in the layout and all others are required, so construction fails if a
 * required one is absent.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.widget.FollowButton;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every binding through that one
 * interface call.
 */
public class VeeuPostContentView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first thing in unbind; a null here marks the binding as
     * spent, so a second unbind throws.
     */
    private VeeuPostContentView target;

    /**
     * Each of these holds a view that received a listener, so unbind can detach it later; none of
     * them is exposed to target.
     */
    private View viewShareTxt;
    private View viewShareIcon;
    private View viewCommentTxt;
    private View viewCommentIcon;
    private View viewLoveIcon;
    private View viewImgRemove;
    private View viewLoveTimes;
    private View viewAddLikesHint;
    private View viewPostOptions;
    private View viewUserInfo;
    private View viewPickBtn;
    /**
     * The five share-platform references stay null when their view is not in source, which is why
     * unbind null-checks only these.
     */
    private View viewShareFacebook;
    private View viewShareTwitter;
    private View viewShareLine;
    private View viewShareLink;
    private View viewShareMore;
    private View viewTitle;

    /**
     * Must run on the UI thread. Each required lookup goes through Utils, which throws
     * IllegalStateException carrying the description string if the id is missing under source or
     * the view has the wrong type.
     */
    @UiThread
    public VeeuPostContentView_ViewBinding(final VeeuPostContentView target, View source) {
        this.target = target;

        // Reused for every lookup that also needs a listener; after each block its value is copied
        // into the matching view field.
        View view;
        view = Utils.findRequiredView(source, R.id.titleTextView_new, "field 'mTitleView' and method 'gotoCommentFromTitle'");
        target.mTitleView = Utils.castView(view, R.id.titleTextView_new, "field 'mTitleView'", TextView.class);
        viewTitle = view;
        // A title click calls gotoCommentFromTitle, which takes no view argument, unlike the other
        // handlers here.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoCommentFromTitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.post_options, "field 'postOption' and method 'options'");
        target.postOption = Utils.castView(view, R.id.post_options, "field 'postOption'", ImageView.class);
        viewPostOptions = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                // castParam converts the clicked view to ImageView before calling options; this is
                // the same view castView already accepted as ImageView, so the cast matches.
                target.options(Utils.castParam(v, "doClick", 0, "options", 0, ImageView.class));
            }
        });
        target.portrait = Utils.findRequiredViewAsType(source, R.id.author_portrait, "field 'portrait'", ImageView.class);
        target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.veeu_love_icon, "field 'likeImg' and method 'like'");
        target.likeImg = Utils.castView(view, R.id.veeu_love_icon, "field 'likeImg'", ImageView.class);
        viewLoveIcon = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.like(v);
            }
        });
        // The heart icon above and this count both call like(v), so tapping either has the same
        // effect; the handler receives whichever view was tapped.
        view = Utils.findRequiredView(source, R.id.veeu_love_times, "field 'likeNum' and method 'like'");
        target.likeNum = Utils.castView(view, R.id.veeu_love_times, "field 'likeNum'", TextView.class);
        viewLoveTimes = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.like(v);
            }
        });
        // The comment count and the comment icon bound further down both route to gotoComment(v).
        view = Utils.findRequiredView(source, R.id.veeu_comment_txt, "field 'commentNum' and method 'gotoComment'");
        target.commentNum = Utils.castView(view, R.id.veeu_comment_txt, "field 'commentNum'", TextView.class);
        viewCommentTxt = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoComment(v);
            }
        });
        // This count text and the share icon below both call share(v).
        view = Utils.findRequiredView(source, R.id.veeu_share_txt, "field 'shareNum'");
        target.shareNum = Utils.castView(view, R.id.veeu_share_txt, "field 'shareNum'", TextView.class);
        viewShareTxt = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
        // mShareIcon is kept as a plain View, so no cast or type check is applied.
        view = Utils.findRequiredView(source, R.id.share_icon, "field 'mShareIcon'");
        target.mShareIcon = view;
        viewShareIcon = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
        target.toolGroup = Utils.findRequiredViewAsType(source, R.id.veeu_video_item_tools, "field 'toolGroup'", ViewGroup.class);
        target.recommendContainer = Utils.findRequiredViewAsType(source, R.id.rl_recommend_root, "field 'recommendContainer'", RelativeLayout.class);
        target.rlVideoRecommendContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_list_root, "field 'rlVideoRecommendContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add_likes_hint, "field 'mAddLikesHint' and method 'addToLikes'");
        target.mAddLikesHint = view;
        viewAddLikesHint = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.addToLikes(v);
            }
        });
        target.tag = Utils.findRequiredViewAsType(source, R.id.veeu_post_tag, "field 'tag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_info, "field 'authorAnimRl' and method 'userCenter'");
        target.authorAnimRl = Utils.castView(view, R.id.user_info, "field 'authorAnimRl'", RelativeLayout.class);
        viewUserInfo = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.userCenter(v);
            }
        });
        // The long-click result comes from showDebugMessage: true consumes the long press so
        // Android does not also deliver a click, and false lets the click follow.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.showDebugMessage();
            }
        });
        target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowButton'", FollowButton.class);
        target.bigVImage = Utils.findRequiredViewAsType(source, R.id.veeu_verified_label, "field 'bigVImage'", ImageView.class);
        target.authorVipLabel = Utils.findRequiredViewAsType(source, R.id.vip_label, "field 'authorVipLabel'", TextView.class);
        target.pickNumberLl = Utils.findRequiredViewAsType(source, R.id.pick_number_container, "field 'pickNumberLl'", RelativeLayout.class);
        target.pickNumberTv = Utils.findRequiredViewAsType(source, R.id.pick_number_tv, "field 'pickNumberTv'", TextView.class);
        target.pickNumberNew = Utils.findRequiredViewAsType(source, R.id.pick_number_tv_new, "field 'pickNumberNew'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pick_btn, "field 'pickBtn' and method 'clickPick'");
        target.pickBtn = Utils.castView(view, R.id.pick_btn, "field 'pickBtn'", LinearLayout.class);
        viewPickBtn = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPick(v);
            }
        });
        target.pickedTv = Utils.findRequiredViewAsType(source, R.id.picked_btn, "field 'pickedTv'", LinearLayout.class);
        target.authorNameOrigin = Utils.findRequiredViewAsType(source, R.id.author_name_origin, "field 'authorNameOrigin'", TextView.class);
        // Like mShareIcon, this is bound as a plain View without a type check.
        target.mPickCoinsLayout = Utils.findRequiredView(source, R.id.ll_pick_coins_layout, "field 'mPickCoinsLayout'");
        target.mPickCoinsCurrent = Utils.findRequiredViewAsType(source, R.id.tv_pick_coins_current, "field 'mPickCoinsCurrent'", TextView.class);
        target.mPickCoinsNext = Utils.findRequiredViewAsType(source, R.id.tv_pick_coins_next, "field 'mPickCoinsNext'", TextView.class);
        target.mContentViewGroup = Utils.findRequiredViewAsType(source, R.id.content_area, "field 'mContentViewGroup'", FrameLayout.class);
        // The ViewStub itself is bound here, not its content; once it is inflated, the stub is
        // replaced in the hierarchy and this reference no longer points at a live child.
        target.mInterestQuestionnaire = Utils.findRequiredViewAsType(source, R.id.view_interest_questionnaire, "field 'mInterestQuestionnaire'", ViewStub.class);
        // The five share-platform targets use findViewById instead of a required lookup, so a
        // layout without them still binds and the matching reference stays null.
        view = source.findViewById(R.id.share_facebook);
        if (view != null) {
            viewShareFacebook = view;
            view.setOnClickListener(new DebouncingViewClickListener() {
                @Override
                public void doClick(View v) {
                    target.shareFB(v);
                }
            });
        }
        view = source.findViewById(R.id.share_twitter);
        if (view != null) {
            viewShareTwitter = view;
            view.setOnClickListener(new DebouncingViewClickListener() {
                @Override
                public void doClick(View v) {
                    target.shareTwitter(v);
                }
            });
        }
        view = source.findViewById(R.id.share_line);
        if (view != null) {
            viewShareLine = view;
            view.setOnClickListener(new DebouncingViewClickListener() {
                @Override
                public void doClick(View v) {
                    target.shareLine(v);
                }
            });
        }
        view = source.findViewById(R.id.share_link);
        if (view != null) {
            viewShareLink = view;
            view.setOnClickListener(new DebouncingViewClickListener() {
                @Override
                public void doClick(View v) {
                    target.shareLink(v);
                }
            });
        }
        view = source.findViewById(R.id.share_more);
        if (view != null) {
            viewShareMore = view;
            view.setOnClickListener(new DebouncingViewClickListener() {
                @Override
                public void doClick(View v) {
                    target.shareMore(v);
                }
            });
        }
        // Bound only for its listener; target gets no field for this view.
        view = Utils.findRequiredView(source, R.id.comment_icon, "method 'gotoComment'");
        viewCommentIcon = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoComment(v);
            }
        });
        // Bound only for its listener, which calls clickCloseRecommendVideoBar with no argument.
        view = Utils.findRequiredView(source, R.id.img_remove, "method 'clickCloseRecommendVideoBar'");
        viewImgRemove = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCloseRecommendVideoBar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VeeuPostContentView target = this.target;
        // A second call lands here, because the first call sets this.target to null before
        // clearing anything else.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field the constructor assigned on target, in the same order, so target
        // no longer holds these views.
        target.mTitleView = null;
        target.postOption = null;
        target.portrait = null;
        target.authorName = null;
        target.likeImg = null;
        target.likeNum = null;
        target.commentNum = null;
        target.shareNum = null;
        target.mShareIcon = null;
        target.toolGroup = null;
        target.recommendContainer = null;
        target.rlVideoRecommendContainer = null;
        target.mAddLikesHint = null;
        target.tag = null;
        target.authorAnimRl = null;
        target.mFollowButton = null;
        target.bigVImage = null;
        target.authorVipLabel = null;
        target.pickNumberLl = null;
        target.pickNumberTv = null;
        target.pickNumberNew = null;
        target.pickBtn = null;
        target.pickedTv = null;
        target.authorNameOrigin = null;
        target.mPickCoinsLayout = null;
        target.mPickCoinsCurrent = null;
        target.mPickCoinsNext = null;
        target.mContentViewGroup = null;
        target.mInterestQuestionnaire = null;

        // Required-view references are dereferenced without null checks, because the constructor
        // either set each one or threw.
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewPostOptions.setOnClickListener(null);
        viewPostOptions = null;
        viewLoveIcon.setOnClickListener(null);
        viewLoveIcon = null;
        viewLoveTimes.setOnClickListener(null);
        viewLoveTimes = null;
        viewCommentTxt.setOnClickListener(null);
        viewCommentTxt = null;
        viewShareTxt.setOnClickListener(null);
        viewShareTxt = null;
        viewShareIcon.setOnClickListener(null);
        viewShareIcon = null;
        viewAddLikesHint.setOnClickListener(null);
        viewAddLikesHint = null;
        viewUserInfo.setOnClickListener(null);
        // user_info was given both a click and a long-click listener, so both are removed.
        viewUserInfo.setOnLongClickListener(null);
        viewUserInfo = null;
        viewPickBtn.setOnClickListener(null);
        viewPickBtn = null;
        // Each optional share view needs this null check, because the constructor leaves the
        // reference null when the view is absent.
        if (viewShareFacebook != null) {
            viewShareFacebook.setOnClickListener(null);
            viewShareFacebook = null;
        }
        if (viewShareTwitter != null) {
            viewShareTwitter.setOnClickListener(null);
            viewShareTwitter = null;
        }
        if (viewShareLine != null) {
            viewShareLine.setOnClickListener(null);
            viewShareLine = null;
        }
        if (viewShareLink != null) {
            viewShareLink.setOnClickListener(null);
            viewShareLink = null;
        }
        if (viewShareMore != null) {
            viewShareMore.setOnClickListener(null);
            viewShareMore = null;
        }
        viewCommentIcon.setOnClickListener(null);
        viewCommentIcon = null;
        viewImgRemove.setOnClickListener(null);
        viewImgRemove = null;
    }
}
