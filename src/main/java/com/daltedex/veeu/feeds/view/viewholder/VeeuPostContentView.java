/*
 * Renders one feed post as a card: author or picker row, like, comment and share counts, title,
 * pick and follow controls, a recommendation strip and an interest questionnaire. render() stores
 * the VeeuVideoItem and fills every widget from its VeeuPostBean. updateUiPartially() later pulls
 * fresher counts and follow state from PostBeanRepository. The like, share, pick and follow
 * handlers write their changes back to that repository, so the same document shown elsewhere can
 * refresh from it. Click handlers are bound by ButterKnife and dereference `item`, so render()
 * must run before the user can click. Subclasses supply playback progress and the player callback.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.adapter.BaseItemDefaultDecoration;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.recommend.picked.RecommendPickRecycleView;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ForyouInterest;
import com.daltedex.veeu.network.bean.ForyouInterestPostBean;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;
import com.daltedex.veeu.widget.FollowButton;
import com.daltedex.veeu.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.LoadingDialog;
import unnamed.VeeuIntentMaker;
import unnamed.ForyouInterestManager;
import unnamed.PostQuestionnaireItemClickListener;
import unnamed.PostQuestionnaireWithViewsClickListener;
import unnamed.PostQuestionnaireLastClickListener;
import unnamed.CommentsListDialog;
import unnamed.PostCommentResultCallback;
import unnamed.LoadingListener;
import unnamed.ExposureTracker;
import unnamed.PostCacheManager;
import unnamed.DialogFactory;
import unnamed.VideoPlayerCallback;
import unnamed.PickCallback;
import unnamed.PickUtils;
import unnamed.FeedsShareUtil;
import unnamed.ShareDialog;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.NetworkUtils;
import unnamed.VipLabelHelper;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.ViewAnimHelper;
import unnamed.CircleTransform;
import unnamed.TagClickListener;
import unnamed.TagItem;

import veeu.watch.funny.video.vlog.moment.R;

@Keep
public abstract class VeeuPostContentView extends RelativeLayout implements FollowButton.OnCheckedListener {
  /**
   * These ids are passed to ItemClickCallback.onItemClick: AUTHOR by userCenter, COMMENT by
   * gotoComment and TITLE by gotoCommentFromTitle, each before that handler's own page-type check.
   */
  public static final int ITEM_ID_AUTHOR = 0;
  public static final int ITEM_ID_COMMENT = 1;
  public static final int ITEM_ID_TITLE = 2;
  public static final int ITEM_ID_PLAYER = 3;
  /**
   * Screen y of the bottom edge of the parent RecyclerView, computed in render's posted runnable
   * and handed to PickUtils.showTipsAfterPick. It stays at its previous value, 0 at first, until
   * that runnable has run with a RecyclerView parent.
   */
  protected int mParentBottom;
  protected DialogFactory.DeleteCallback mDeleteCallback;
  /**
   * Resolved once in the constructor and used for Glide loads, dialogs, toasts and broadcasts.
   * initDocInfo checks it for null and for a finishing or destroyed state before loading images.
   */
  protected Activity mAttachActivity;
  /**
   * The post currently shown. It is null until render() succeeds, and most click handlers read
   * item.getPostBean() without a null check.
   */
  protected VeeuVideoItem item;
  /**
   * like() posts a delayed hide of the likes hint here and registers hintCountDownReceiver.
   * unliking, or a countdown broadcast, clears the pending hide and unregisters the receiver.
   */
  protected Handler hintCountDownHandler = new Handler();
  protected HintCountDownReceiver hintCountDownReceiver = new HintCountDownReceiver();
  /**
   * Paired with AdCountDownReceiver, which clears this handler's pending messages and unregisters
   * itself when the countdown broadcast arrives.
   */
  private Handler adCountDownHandler = new Handler();
  private AdCountDownReceiver adCountDownReceiver = new AdCountDownReceiver();
  @BindView(R.id.veeu_view_post_layout)
  FrameLayout mContentViewGroup;
  @BindView(R.id.veeu_hint_go_to_like)
  View mAddLikesHint;
  @BindView(R.id.veeu_pick_user_follow_button)
  FollowButton mFollowButton;
  @BindView(R.id.veeu_pick_coins_layout)
  View mPickCoinsLayout;
  @BindView(R.id.veeu_pick_coins_current)
  TextView mPickCoinsCurrent;
  @BindView(R.id.veeu_pick_coins_next)
  TextView mPickCoinsNext;
  @BindView(R.id.veeu_share_icon)
  View mShareIcon;
  /**
   * Inflated lazily on the first questionnaire that has interests. The inflated root is kept in
   * mInterestQuestionnaireLayout and reused, because a ViewStub can be inflated only once.
   */
  @BindView(R.id.viewstub_interest_questionnaire)
  ViewStub mInterestQuestionnaire;
  @BindView(R.id.home_post_content_title)
  TextView mTitleView;
  /**
   * Set through setSource. initRecommendPicked takes a parameter with the same name, which shadows
   * this field inside that method.
   */
  protected int source = 0;
  protected ItemClickCallback mItemClickCallback;
  private View mInterestQuestionnaireLayout;
  private String TAG = "VeeuPostContentView";
  private VeeuConstant.FeedsType pageType;
  /**
   * Whether the shown post counts as picked by this card. render() resets it, updatePickInfo
   * copies it from pick_info, and refreshPickWidgets sets it to true. initRecommendPicked reads it
   * for the "from_refresh" source.
   */
  private boolean picked;
  @BindView(R.id.veeu_like_img)
  ImageView likeImg;
  @BindView(R.id.veeu_like_num)
  TextView likeNum;
  @BindView(R.id.veeu_portrait)
  ImageView portrait;
  @BindView(R.id.veeu_author_anim_rl)
  RelativeLayout authorAnimRl;
  @BindView(R.id.veeu_author_name)
  TextView authorName;
  @BindView(R.id.veeu_author_name_origin)
  TextView authorNameOrigin;
  @BindView(R.id.vip_label)
  TextView authorVipLabel;
  @BindView(R.id.tv_pick)
  LinearLayout pickBtn;
  @BindView(R.id.veeu_picked)
  LinearLayout pickedTv;
  @BindView(R.id.veeu_pick_number_ll)
  RelativeLayout pickNumberLl;
  @BindView(R.id.veeu_pick_num)
  TextView pickNumberTv;
  @BindView(R.id.veeu_new_pick_number)
  TextView pickNumberNew;
  @BindView(R.id.veeu_comment_txt)
  TextView commentNum;
  @BindView(R.id.veeu_recommend_container)
  RelativeLayout recommendContainer;
  @BindView(R.id.tv_tag)
  TextView tag;
  @BindView(R.id.veeu_share_txt)
  TextView shareNum;
  @BindView(R.id.veeu_btn_post_options)
  ImageView postOption;
  @BindView(R.id.rl_recommend)
  RelativeLayout rlVideoRecommendContainer;
  @BindView(R.id.veeu_item_small_v)
  ImageView bigVImage;
  @BindView(R.id.toolGroup)
  ViewGroup toolGroup;
  /**
   * Display text and id of the recommendation reason, filled by initLikeEtc only when the reason
   * has non-blank display text.
   */
  private String tagName;
  private String tagId;
  /**
   * The recommendation strip. updateRecommendRV creates it and deinitRecommendPicked releases it
   * and sets it back to null. The load-finished listener checks for null, so a strip released
   * before its load completes is not attached.
   */
  private RecommendPickRecycleView recommendPickRecycleView;
  /**
   * Share-result listener. Every platform callback adds one share through updateShareCount.
   * shareMore and share pass it to FeedsShareUtil, and the per-platform handlers call it
   * themselves right after starting the share.
   */
  ShareDialog.ShareDialogListener callback = new ShareDialog.ShareDialogListener() {
    @Override
    public void onFacebook() {
      updateShareCount();
    }

    @Override
    public void onTwitter() {
      updateShareCount();
    }

    @Override
    public void onLine() {
      updateShareCount();
    }

    @Override
    public void onWhatsApp() {
      updateShareCount();
    }

    @Override
    public void onCopyLink() {
      updateShareCount();
    }

    @Override
    public void onSms() {
      updateShareCount();
    }

    @Override
    public void onEmail() {
      updateShareCount();
    }

    @Override
    public void onQrCode() {
      updateShareCount();
    }
  };
  /**
   * Supplied by the adapter through setAdapterPosition. render() copies it into the item, and the
   * recommendation strip's exposure event reports it.
   */
  private int adapterPosition;
  /**
   * Attached to CommentsListDialog. On a failed comment post it copies the repository's comment
   * count for the doc back into the item and redraws the count. A successful post changes nothing
   * here.
   */
  private PostCommentResultCallback mPostCallback = new PostCommentResultCallback() {
    @Override
    public void onPostFailed(String docId) {
      if (item != null && item.getPostBean() != null) {
        VeeuPostBean postBean = PostBeanRepository.getIns().getDocById(item.getPostBean().getDoc_id());
        if (postBean != null) {
          item.getPostBean().setComment_count(postBean.getComment_count());
          updateCommentCount();
        }
      }
    }

    @Override
    public void onPostSucceeded() {
    }
  };

  /**
   * The layout must be inflated into this view before ButterKnife.bind can find the annotated
   * views. The follow listener can only be set after binding, because mFollowButton is null until
   * then.
   */
  public VeeuPostContentView(Context context, int type) {
    super(context);
    inflate(context, R.layout.veeu_single_post, this);
    mAttachActivity = ActivityUtils.getActivity(this);
    ButterKnife.bind(this, this);
    mFollowButton.setOnCheckedListener(this);
    //初始bottomTool的padding参数
    toolGroup.setPadding(0, 0, 0, 0);
  }

  public void setSource(int source) {
    this.source = source;
  }

  public void setItemDeleteCallback(DialogFactory.DeleteCallback callback) {
    mDeleteCallback = callback;
  }

  public void setItemClickCallback(ItemClickCallback callback) {
    mItemClickCallback = callback;
  }

  /**
   * Re-reads repository state without a full render. The share, comment and like counts and the
   * liked flag come from the repository copy of the doc, and the followed flag comes from the
   * repository copy of the picker. For example, a repository like_count of 12 against an item
   * value of 10 sets the item to 12 and redraws likeNum.
   */
  public void updateUiPartially() {
    if (item == null || item.getPostBean() == null) {
      return;
    }
    VeeuPostBean postBean = PostBeanRepository.getIns().getDocById(item.getPostBean().getDoc_id());
    Logger.debug(VeeuPostContentView.class, "postBean = [%s], video item = [%s]", postBean, item);
    if (postBean != null) {
      item.getPostBean().setShare_count(postBean.getShare_count());
      item.getPostBean().setComment_count(postBean.getComment_count());
      item.getPostBean().setLike_count(postBean.getLike_count());
      item.getPostBean().setIs_liked(postBean.isIs_liked());
    }
    PickInfo.User user = null;
    if (item.getPostBean().getPick_info() != null && item.getPostBean().getPick_info().getUser() != null) {
      user = PostBeanRepository.getIns().getUserInfoByUserId(item.getPostBean().getPick_info().getUser().getUser_id());
      if (user != null) {
        item.getPostBean().getPick_info().getUser().setIs_followed(user.isIs_followed());
      }
    }
    Logger.debug(VeeuPostContentView.class, "user = [%s]", user);
    // The widgets are redrawn only when at least one repository entry was found. With neither,
    // nothing on screen changes.
    if (user != null || postBean != null) {
      initLikeEtc();
      updatePickInfo(postBean, user);
      // The "from_refresh" path can open the recommendation strip for a post that has since been
      // picked or liked, provided the strip has not yet been shown for this doc.
      initRecommendPicked("from_refresh");
      updateCommentCount();
      updateShareInfo();
    }
  }

  public void updateCommentCount() {
    if (item == null || item.getPostBean() == null) {
      return;
    }
    commentNum.setText(NumberFormatter.format(item.getPostBean().getComment_count()));
  }

  private void updateShareInfo() {
    if (item == null || item.getPostBean() == null) {
      return;
    }
    shareNum.setText(NumberFormatter.format(item.getPostBean().getShare_count()));
  }

  /**
   * Applies the repository's pick state to the pick widgets. It returns early when the item has no
   * pick_info or no picker user. The follow button uses the repository user's flag when one was
   * found, and otherwise the item's own flag.
   */
  private void updatePickInfo(VeeuPostBean newPostBean, PickInfo.User user) {
    if (item == null || item.getPostBean() == null) return;
    if (item.getPostBean().getPick_info() == null || item.getPostBean().getPick_info().getUser() == null) return;

    boolean isFollowed = item.getPostBean().getPick_info().getUser().isIs_followed();
    showFollowBtn(user != null ? user.isIs_followed() : isFollowed);

    String currentUser = PreferenceStore.getInstance().getUserId();
    // The current user is the "host" when their stored id equals the picker's id. When a
    // repository copy has a picker, the host test is redone against that copy's picker.
    boolean isHost = currentUser != null && currentUser.equals(item.getPostBean().getPick_info().getUser().getUser_id());
    int currPickCount = 0;
    if (newPostBean != null && newPostBean.getPick_info() != null) {
      if (newPostBean.getPick_info().getUser() != null)
        isHost = currentUser != null && currentUser.equals(newPostBean.getPick_info().getUser().getUser_id());
      item.getPostBean().getPick_info().setIs_picked(newPostBean.getPick_info().isIs_picked());
      item.getPostBean().getPick_info().setPicked_count(newPostBean.getPick_info().getPicked_count());

      // When the doc is already picked, the pick button is hidden. The picked label is shown only
      // while the coins layout is hidden, so it does not appear next to a reward display.
      if (newPostBean.getPick_info().isIs_picked()) {
        pickBtn.setVisibility(View.GONE);
        if (mPickCoinsLayout != null && mPickCoinsLayout.getVisibility() == GONE) {
          pickedTv.setVisibility(View.VISIBLE);
        }
      }

      // The count stays 0 when there is no repository copy with pick_info. The host branch below
      // prints this value.
      currPickCount = newPostBean.getPick_info().getPicked_count();
    }

    Logger.debug(VeeuPostContentView.class, "belongHostUser = [%s]", isHost);
    picked = item.getPostBean().getPick_info().isIs_picked();
    // For the host, the follow button is always hidden. If the doc is picked, the author row and
    // the item's picker fields are replaced with the cached host profile. The VIP level comes from
    // preferences and defaults to -1 when unset.
    if (isHost) {
      mFollowButton.setVisibility(GONE);
      if (item.getPostBean().getPick_info().isIs_picked()) {
        HostUserInfo userInfo = PostInfoCache.getInstance().getUserInfo();
        int vipLevel = PreferenceStore.getInstance().getInt("current_vip_level", -1);
        if (userInfo != null && userInfo.getUser() != null) {
          authorName.setText(userInfo.getUser().getNickname());
          Glide.with(mAttachActivity).load(userInfo.getUser().getProfile_picture_url()).load(userInfo.getUser().getProfile_picture_url())
              .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head).crossFade().bitmapTransform(new CircleTransform(mAttachActivity)).into(portrait);
          item.getPostBean().getPick_info().getUser().setUser_id(userInfo.getUser().getUser_id());
          item.getPostBean().getPick_info().getUser().setNickname(userInfo.getUser().getNickname());
          item.getPostBean().getPick_info().getUser().setProfile_picture_url(userInfo.getUser().getProfile_picture_url());
          item.getPostBean().getPick_info().getUser().setVip_level(vipLevel);
        }
        authorVipLabel.setText(VipLabelHelper.getVipLabel(vipLevel));
        pickNumberTv.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_pick_count), NumberFormatter.format(currPickCount)));
        pickNumberTv.setVisibility(View.VISIBLE);
        pickNumberNew.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Binds a post to this card. The item and page type are stored and the pick flag and coin views
   * are reset first, because everything after reads them. The old recommendation strip is released
   * before initRecommendPicked decides afresh, so a strip belonging to another doc is not left
   * showing. An item with a null post bean is ignored.
   */
  public void render(@NonNull VeeuVideoItem item) {
    if (item == null) return;
    if (item.getPostBean() == null) return;

    this.item = item;
    pageType = this.item.getPageType();
    picked = false;
    // Copies the position set by setAdapterPosition, so the adapter has to set it before calling
    // render.
    this.item.setAdapterPos(getAdapterPosition());
    if (mPickCoinsLayout != null) {
      mPickCoinsLayout.setVisibility(View.GONE);
    }
    if (mPickCoinsNext != null) {
      mPickCoinsNext.setVisibility(View.GONE);
    }
    if (mPickCoinsCurrent != null) {
      mPickCoinsCurrent.setVisibility(View.GONE);
    }

    initLikeEtc();
    initDocInfo();
    deinitRecommendPicked();
    initRecommendPicked("from_init");
    showInterestQuestionnaire();
    // Deferred with post() so it runs after layout, when the parent's screen position and measured
    // height are valid. For example, a RecyclerView with top 200 and height 1600 gives
    // mParentBottom = 1800.
    post(() -> {
      ViewParent vp = getParent();
      if (vp instanceof RecyclerView) {
        RecyclerView recycler = (RecyclerView) vp;
        int[] location = new int[2];
        recycler.getLocationOnScreen(location);
        Logger.debug(VeeuVideoContentView.class, "top = [%s], height = [%s]", location[1], recycler.getMeasuredHeight());
        mParentBottom = location[1] + recycler.getMeasuredHeight();
      }
    });
  }

  /**
   * Fills the counts, title and avatar. A post status of 1 enables the title, comment and share
   * counts and the like image; any other status disables them. The title is unlimited on the
   * comment page and limited to 2 lines elsewhere.
   */
  protected void initDocInfo() {
    commentNum.setText(NumberFormatter.format(item.getPostBean().getComment_count()));
    shareNum.setVisibility(View.VISIBLE);
    mShareIcon.setVisibility(VISIBLE);
    shareNum.setText(NumberFormatter.format(item.getPostBean().getShare_count()));
    mTitleView.setText(item.getPostBean().getTitle());
    mTitleView.setVisibility(TextUtils.isEmpty(item.getPostBean().getTitle()) ? GONE : VISIBLE);
    mTitleView.setMaxLines(pageType == VeeuConstant.FeedsType.COMMENT ? Integer.MAX_VALUE : 2);
    int status = item.getPostBean().getStatus();
    mTitleView.setEnabled(status == 1);
    shareNum.setEnabled(status == 1);
    commentNum.setEnabled(status == 1);
    likeImg.setEnabled(status == 1);

    // Glide.with(Activity) rejects an activity that is already destroyed, so image loading and
    // everything after it is skipped in that case. Activity.isDestroyed exists only from API 17.
    if (mAttachActivity == null || mAttachActivity.isFinishing()
        || (Build.VERSION.SDK_INT >= 17 && mAttachActivity.isDestroyed())
        ) {
      return;
    }

    // A post with a picker shows the picker's avatar and pick widgets. Otherwise it shows the
    // publisher's avatar and hides every pick widget.
    if (item.getPostBean().getPick_info() != null && item.getPostBean().getPick_info().getUser() != null) {
      PickInfo pickInfo = item.getPostBean().getPick_info();
      Glide.with(mAttachActivity)
          .load(pickInfo.getUser().getProfile_picture_url())
          .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
          .crossFade()
          .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).listener(new RequestListener() {

        // Both listener paths return false, so Glide still applies its normal error or resource
        // handling to the ImageView. The listener only logs load failures.
        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
          return handleException(e, (String) model, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
          return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
        }

        public boolean handleException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          Logger.warn(TAG, "glide onException");
          return false;
        }

        public boolean handleResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
          return false;
        }
      }).into(portrait);
      showPickInfo(pickInfo);
    } else {

      Glide.with(mAttachActivity).load(item.getPostBean().getPublisher_profile_picture_url()).placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head).crossFade()
          .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).listener(new RequestListener() {

        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
          return handleException(e, (String) model, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
          return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
        }

        public boolean handleException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          Logger.warn(TAG, "glide onException");
          return false;
        }

        public boolean handleResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
          return false;
        }
      }).into(portrait);
      hidePickInfo();
    }
    // On the comment page the options button is made invisible and given zero width, so it keeps
    // no space in the row.
    if (pageType == VeeuConstant.FeedsType.COMMENT) {
      //在评论页面，隐藏选项按钮，并且将该view的宽度压缩为0
      postOption.setVisibility(View.INVISIBLE);
      ViewGroup.LayoutParams mLp = postOption.getLayoutParams();
      mLp.width = 0;
      postOption.setLayoutParams(mLp);
    } else {
      postOption.setVisibility(VISIBLE);
    }
  }

  /**
   * Animates the author row shrinking toward the pick count and then refreshes the pick widgets.
   * The positions are summed across nested parents to get coordinates in this view's parent. For
   * example, authorAnimRl.x = 16 gives a start x of 16 when getX() is 0. A pick count with x 300 +
   * 10 and width 80 gives a target of 300 + 10 + 80/2 = 350; the halving is integer division.
   */
  private void pickSuccess(String docId, int pickCount, String notificationTxt, Integer pointGained, List<Integer> pickRewardCount) {
    Logger.info(TAG, "pickSuccess; docId = [%s], pickCount = [%s], hint = [%s], rewardPoint = [%s], pickRewardCount = [%s]",
        docId, pickCount, notificationTxt, pointGained, pickRewardCount);
    float cardStartX = getX() + authorAnimRl.getX();
    float cardStartY = getY() + authorAnimRl.getY();
    float targetX = getX() + pickNumberLl.getX() + pickNumberTv.getX() + pickNumberTv.getWidth() / 2;
    float targetY = getY() + pickNumberLl.getY() + pickNumberTv.getY() + pickNumberTv.getHeight() / 2;
    PickUtils.playScaleFadeOut(authorAnimRl, cardStartX, cardStartY, targetX, targetY, new PickUtils.PickAnimCallback() {

      @Override
      public void onAnimStart() {

      }

      @Override
      public void onAnimEnd() {
        Logger.info(TAG, "startUserInfoShrinkAnim finished, pickRewardCount = [%s]", pickRewardCount);
        PickUtils.animateAlpha(authorAnimRl, 0, 1);
        // userInfoApplied is false here, so afterPickUserInfo swaps the author row to the host's
        // profile once the animation has finished.
        refreshPickWidgets(false, pickCount, notificationTxt, pickRewardCount);
      }
    });

    // The pick broadcast is sent only when the server returned both a notification text and gained
    // points.
    if (notificationTxt != null && pointGained != null) {
      VeeuIntentMaker.broadcastPickVideo(docId, notificationTxt, pointGained);
    }
  }

  /**
   * Pick result from the pick dialog. userInfoApplied is true, so the existing author row is kept,
   * and the follow state reported by the dialog is applied to both the item and the button.
   */
  private void pickSuccessWithoutAnim(boolean isFollowed, String docId, int pickCount, String notificationTxt, Integer pointGained, List<Integer> pickRewardCount) {
    refreshPickWidgets(true, pickCount, notificationTxt, pickRewardCount);
    refreshFollowedWidgets(isFollowed);
    if (notificationTxt != null && pointGained != null) {
      VeeuIntentMaker.broadcastPickVideo(docId, notificationTxt, pointGained);
    }
  }

  /**
   * Expects item to be set, since only the post bean and its pick chain are null-checked.
   */
  private void refreshFollowedWidgets(boolean isFollowed) {
    if (item.getPostBean() != null &&
        item.getPostBean().getPick_info() != null &&
        item.getPostBean().getPick_info().getUser() != null) {
      item.getPostBean().getPick_info().getUser().setIs_followed(isFollowed);
    }
    showFollowBtn(isFollowed);
  }

  /**
   * Shows the post-pick state. A non-empty reward list hides the picked label and shows the coins
   * layout; a null or empty list does the reverse. For example, [5] shows the coins layout with
   * "5" in mPickCoinsCurrent, while [5, 10] runs the coin increase animation.
   */
  private void refreshPickWidgets(boolean userInfoApplied, int pickCount, final String notificationTxt, final List<Integer> pickRewardCount) {
    afterPickUserInfo(userInfoApplied, pickCount, pickRewardCount != null && pickRewardCount.size() > 0 ? GONE : VISIBLE, pickRewardCount != null && pickRewardCount.size() > 0 ? VISIBLE : GONE);
    PickUtils.recordPickTimestamp();
    PickUtils.showTipsAfterPick(mParentBottom, notificationTxt, mPickCoinsLayout, null);
    // Set before later refreshes, because the "from_refresh" check in initRecommendPicked treats a
    // picked post as eligible for the strip.
    picked = true;
    //PICK之后刷新推荐列表
    initRecommendPicked("from_pick");
    if (pickRewardCount != null) {
      // 增加金币上升动画
      if (pickRewardCount.size() == 1) {
        mPickCoinsCurrent.setVisibility(View.VISIBLE);
        mPickCoinsCurrent.setText(String.valueOf(pickRewardCount.get(0)));
      } else {
        showCoinsUpAnimation(pickRewardCount);
      }
    }

    // On the comment page the updated bean is written to the repository here as well, so the list
    // page can pick up the new pick state through updateUiPartially.
    if (pageType == VeeuConstant.FeedsType.COMMENT) {
      if (item != null && item.getPostBean() != null) {
        PostBeanRepository.getIns().setPostBean(item.getPostBean());
      }
    }
    // Slides the new count in over the old one. The new text is set when the animation starts. At
    // the end the main text view takes the new count and the overlay is hidden, leaving
    // pickNumberTv as the only visible count.
    PickUtils.slideOutAndIn(pickNumberTv, pickNumberNew, new PickUtils.PickAnimCallback() {

      @Override
      public void onAnimStart() {
        pickNumberNew.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_pick_count), NumberFormatter.format(pickCount)));
        pickNumberTv.setVisibility(View.VISIBLE);
        pickNumberNew.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimEnd() {
        pickNumberTv.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_pick_count), NumberFormatter.format(pickCount)));
        pickNumberTv.setVisibility(View.VISIBLE);
        pickNumberNew.setVisibility(View.INVISIBLE);
      }
    });
  }

  /**
   * pick coins 增长显示动画
   */
  private void showCoinsUpAnimation(List<Integer> list) {
    PickUtils.showPickCoins(mPickCoinsCurrent, mPickCoinsNext, list);
  }

  /**
   * Draws a picked post in one of three states: already picked shows the picked label, pickable
   * shows the pick button, and otherwise neither is shown. The coins layout is hidden in every
   * state.
   */
  private void showPickInfo(PickInfo pickInfo) {
    authorName.setText(pickInfo.getUser().getNickname());
    authorName.setVisibility(VISIBLE);
    authorNameOrigin.setVisibility(View.GONE);

    int vipLevel = pickInfo.getUser().getVip_level();
    authorVipLabel.setText(VipLabelHelper.getVipLabel(vipLevel));

    if (pickInfo.isIs_picked()) {  // is pick
      pickBtn.setVisibility(View.GONE);
      pickedTv.setVisibility(View.VISIBLE);
      if (mPickCoinsLayout != null) {
        mPickCoinsLayout.setVisibility(View.GONE);
      }
    } else if (pickInfo.isCould_pick()) {  // can pick
      pickBtn.setVisibility(View.VISIBLE);
      pickedTv.setVisibility(View.GONE);
      if (mPickCoinsLayout != null) {
        mPickCoinsLayout.setVisibility(View.GONE);
      }
    } else {  // can't pick
      pickBtn.setVisibility(View.GONE);
      pickedTv.setVisibility(View.GONE);
      if (mPickCoinsLayout != null) {
        mPickCoinsLayout.setVisibility(View.GONE);
      }
    }

    showFollowBtn(pickInfo.getUser().isIs_followed());
    mFollowButton.setVisibility(View.VISIBLE);

    String strUserId = PreferenceStore.getInstance().getUserId();
    // The follow button is hidden when the picker is the current user, so a user cannot follow
    // themselves.
    if (strUserId.equals(pickInfo.getUser().getUser_id())) {
      mFollowButton.setVisibility(View.GONE);
    }

    pickNumberLl.setVisibility(VISIBLE);
    pickNumberTv.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_pick_count), NumberFormatter.format(pickInfo.getPicked_count())));
    pickNumberTv.setVisibility(View.VISIBLE);
    pickNumberNew.setVisibility(View.INVISIBLE);

    // A verified picker shows the verified badge instead of the VIP label; the two are never
    // visible together.
    if (pickInfo.getUser().isVerified()) {
      bigVImage.setVisibility(VISIBLE);
      authorVipLabel.setVisibility(GONE);
    } else {
      bigVImage.setVisibility(GONE);
      authorVipLabel.setVisibility(VISIBLE);
    }
  }

  /**
   * Shows the publisher's name in the separate origin text view and hides the picker name, VIP
   * label, pick, follow, count and badge widgets.
   */
  private void hidePickInfo() {
    authorNameOrigin.setText(item.getPostBean().getPublisher_name());
    authorNameOrigin.setVisibility(View.VISIBLE);
    authorName.setVisibility(GONE);
    authorVipLabel.setVisibility(GONE);
    pickBtn.setVisibility(View.GONE);
    pickedTv.setVisibility(View.GONE);
    if (mPickCoinsLayout != null) {
      mPickCoinsLayout.setVisibility(View.GONE);
    }
    mFollowButton.setVisibility(GONE);
    pickNumberLl.setVisibility(GONE);
    bigVImage.setVisibility(GONE);
  }

  /**
   * 设置PICK后显示的内容。
   *
   * @param curPickCount2 PICK后的数量
   */
  private void afterPickUserInfo(boolean userInfoApplied, int curPickCount2, int pickBtnVis, int coinsVis) {
    HostUserInfo hostUserInfo = PostInfoCache.getInstance().getUserInfo();
    int vipLevel = PreferenceStore.getInstance().getInt("current_vip_level", -1);
    if (!userInfoApplied) {
      if (hostUserInfo != null) {
        authorName.setText(hostUserInfo.getUser().getNickname());
        Glide.with(mAttachActivity).load(hostUserInfo.getUser().getProfile_picture_url()).load(hostUserInfo.getUser().getProfile_picture_url())
            .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head).crossFade().bitmapTransform(new CircleTransform(mAttachActivity)).listener(new RequestListener() {

          @Override
          public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            return handleException(e, (String) model, target, isFirstResource);
          }

          @Override
          public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
          }

          public boolean handleException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            Logger.warn(TAG, "glide onException");
            return false;
          }

          public boolean handleResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
          }
        }).into(portrait);
      }
      authorVipLabel.setText(VipLabelHelper.getVipLabel(vipLevel));
      mFollowButton.setVisibility(GONE);
    }

    if (hostUserInfo != null && item != null && item.getPostBean() != null && item.getPostBean().getPick_info() != null) {
      item.getPostBean().getPick_info().setPicked_count(curPickCount2);
      item.getPostBean().getPick_info().setIs_picked(true);
      if (!userInfoApplied) {
        item.getPostBean().getPick_info().getUser().setUser_id(hostUserInfo.getUser().getUser_id());
        item.getPostBean().getPick_info().getUser().setNickname(hostUserInfo.getUser().getNickname());
        item.getPostBean().getPick_info().getUser().setProfile_picture_url(hostUserInfo.getUser().getProfile_picture_url());
        item.getPostBean().getPick_info().getUser().setVip_level(vipLevel);
      }

      PostBeanRepository.getIns().setPostBean(item.getPostBean());
    }

    // The pick button is always hidden after a pick. pickBtnVis and coinsVis only choose between
    // the picked label and the reward coins.
    pickBtn.setVisibility(View.GONE);
    pickedTv.setVisibility(pickBtnVis);

    // 设置 PICK 金币显示
    if (mPickCoinsLayout != null) {
      mPickCoinsLayout.setVisibility(coinsVis);
    }
  }

  /**
   * Returns false, so the long click is not consumed. The copy dialog with the picker id and doc
   * id appears only when Logger.isDebug is set.
   */
  @Nullable
  @OnLongClick
  @Optional
  boolean showDebugMessage() {
    if (Logger.isDebug) {
      ToastUtils.showCopyDialog(getContext(), "Debug Message",
          String.format("uid: %s\ndocId: %s", item.getPostBean().getPick_info().getUser().getUser_id(), item.getPostBean().getDoc_id())
      );
    }
    return false;
  }

  /**
   * Checks connectivity first and login second; a logged-out user gets the login popup instead of
   * the pick dialog. The playback progress from the subclass is attached to the pick event. A
   * successful pick updates the card without animation and then commits the pick task.
   */
  @OnClick
  void clickPick(View v) {
    if (!NetworkUtils.isNetworkConnected(mAttachActivity)) {
      ToastUtils.showToast(mAttachActivity, mAttachActivity.getString(R.string.no_internet_connection));
      return;
    }
    //PICK之前先判断用户是否登录，未登录则提示登录
    if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
      FeedsLoginManager.launchLoginPopup(mAttachActivity, 1012);
    } else {
      EventLog.DocPickInfo docPickInfo = new EventLog.DocPickInfo();
      docPickInfo.progress_ratio = getProgressPercent();
      PickUtils.showPickPostDialog(mAttachActivity, item, docPickInfo,
          new PickCallback.PickDialogCallback() {
            @Override
            public void onPickResult(boolean isFollowed, int pickCount, Integer pickRewardPoint, String notificationTxt, List<Integer> pickRewardCount) {
              pickSuccessWithoutAnim(isFollowed, item.getPostBean().getDoc_id(), pickCount, notificationTxt, pickRewardPoint, pickRewardCount);
              PickUtils.commitPickTask(mAttachActivity, item);
            }
          });
    }
  }

  /**
   * Playback progress used as the pick event's progress_ratio; each subclass defines how it is
   * measured.
   */
  protected abstract int getProgressPercent();

  /**
   * FollowButton callback: a checked state requests a follow and an unchecked state requests an
   * unfollow.
   */
  @Override
  public void onChecked(boolean checked) {
    if (checked) {
      follow();
    } else {
      unFollow();
    }
  }

  protected abstract void setVideoPlayerCallbackListener(VideoPlayerCallback videoPlayerCallback);

  /**
   * The button is checked before the request is sent. A failed or non-2xx response unchecks it
   * again, and so does being offline or logged out. The target is the picker when pick_info has a
   * user, and otherwise the publisher.
   */
  private void follow() {
    if (!NetworkUtils.isNetworkConnected(mAttachActivity)) {
      showFollowBtn(false);
      mFollowButton.stopLoading();
      ToastUtils.showToast(mAttachActivity, mAttachActivity.getString(R.string.no_internet_connection));
      return;
    }
    if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
      FeedsLoginManager.launchLoginPopup(mAttachActivity, 1012);
      showFollowBtn(false);
      mFollowButton.stopLoading();
    } else {
      String targetId;
      if (item.getPostBean().getPick_info() != null && item.getPostBean().getPick_info().getUser() != null) {
        targetId = item.getPostBean().getPick_info().getUser().getUser_id();
      } else {
        targetId = item.getPostBean().getUser_id();
      }
      String targetName;
      if (item.getPostBean().getPick_info() != null && item.getPostBean().getPick_info().getUser() != null) {
        targetName = item.getPostBean().getPick_info().getUser().getNickname();
      } else {
        targetName = item.getPostBean().getPublisher_name();
      }
      showFollowBtn(true);
      final String followUserId = targetId;
      VeeuApiService.follow(targetId, new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
          mFollowButton.stopLoading();
          if (response.isSuccessful()) {
            // A successful follow inserts or updates the user in the repository with followed =
            // true, so other cards showing the same user pick it up in updateUiPartially. Retrofit
            // delivers this callback on the Android main thread, so touching views here is
            // allowed.
            if (!TextUtils.isEmpty(followUserId)) {
              PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(followUserId);
              if (user == null) {
                user = new PickInfo.User();
                user.setUser_id(followUserId);
              }
              user.setIs_followed(true);
              PostBeanRepository.getIns().setUserInfo(user);

              if (item != null && item.getPostBean() != null && item.getPostBean().getPick_info() != null
                  && item.getPostBean().getPick_info().getUser() != null) {
                item.getPostBean().getPick_info().getUser().setIs_followed(true);
              }
            }
          } else {
            showFollowBtn(false);
          }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
          mFollowButton.stopLoading();
          showFollowBtn(false);
        }
      });
      // Sent as soon as the request is queued, without waiting for the server's reply.
      VeeuIntentMaker.broadcastFollow(targetId, targetName);
    }
  }

  private void showFollowBtn(boolean show) {
    if (mFollowButton != null) {
      mFollowButton.setChecked(show);
    }
  }

  /**
   * Mirrors follow(): the button is unchecked at once, and it is checked again when the request
   * fails, the device is offline or the user is logged out. A successful unfollow stores followed
   * = false in the repository.
   */
  private void unFollow() {
    if (!NetworkUtils.isNetworkConnected(mAttachActivity)) {
      showFollowBtn(true);
      mFollowButton.stopLoading();
      ToastUtils.showToast(mAttachActivity, mAttachActivity.getString(R.string.no_internet_connection));
      return;
    }
    if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
      FeedsLoginManager.launchLoginPopup(mAttachActivity, 1012);
      showFollowBtn(true);
      mFollowButton.stopLoading();
    } else {
      String targetId;
      if (item.getPostBean().getPick_info() != null && item.getPostBean().getPick_info().getUser() != null) {
        targetId = item.getPostBean().getPick_info().getUser().getUser_id();
      } else {
        targetId = item.getPostBean().getUser_id();
      }
      showFollowBtn(false);
      final String unfollowUserId = targetId;
      VeeuApiService.unfollow(targetId, new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
          mFollowButton.stopLoading();
          if (response.isSuccessful()) {
            if (!TextUtils.isEmpty(unfollowUserId)) {
              PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(unfollowUserId);
              if (user == null) {
                user = new PickInfo.User();
                user.setUser_id(unfollowUserId);
              }
              user.setIs_followed(false);
              PostBeanRepository.getIns().setUserInfo(user);

              if (item != null && item.getPostBean() != null && item.getPostBean().getPick_info() != null
                  && item.getPostBean().getPick_info().getUser() != null) {
                item.getPostBean().getPick_info().getUser().setIs_followed(false);
              }
            }
          } else {
            showFollowBtn(true);
          }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
          mFollowButton.stopLoading();
          showFollowBtn(true);
        }
      });
      // The unfollowed toast is shown as soon as the request is queued, before the response
      // arrives.
      ToastUtils.showToast(mAttachActivity, getResources().getString(com.daltedex.veeu.sdk.R.string.pick_unfollowed));
    }
  }

  /**
   * Each platform handler tags the share URL with the same utm_source and utm_campaign parameters,
   * starts the share and then adds one to the share count at once. The count therefore rises even
   * if the share is never completed.
   */
  @OnClick
  @Optional
  void shareFB(View v) {
    VeeuPostBean post = item.getPostBean();
    String url = FeedsShareUtil.appendQueryParam(post.getShare_url(), "utm_source", "veeuapp");
    url = FeedsShareUtil.appendQueryParam(url, "utm_campaign", "share_doc_list");
    FeedsShareUtil.shareToFacebook2(mAttachActivity, url, post.getDoc_id(), post.getVideo_type(),
        post.getContent_type(), 1, (s, b) -> {
        });
    if (callback != null) {
      callback.onFacebook();
    }
  }

  @OnClick
  @Optional
  void shareTwitter(View v) {
    VeeuPostBean post = item.getPostBean();
    String url = FeedsShareUtil.appendQueryParam(post.getShare_url(), "utm_source", "veeuapp");
    url = FeedsShareUtil.appendQueryParam(url, "utm_campaign", "share_doc_list");
    FeedsShareUtil.shareToTwitter2(mAttachActivity, url, post.getDoc_id(), post.getVideo_type(),
        post.getContent_type(), 1, (platform, isInstalled) -> {
        });
    if (callback != null) {
      callback.onTwitter();
    }
  }

  @OnClick
  @Optional
  void shareLine(View v) {
    VeeuPostBean post = item.getPostBean();
    String url = FeedsShareUtil.appendQueryParam(post.getShare_url(), "utm_source", "veeuapp");
    url = FeedsShareUtil.appendQueryParam(url, "utm_campaign", "share_doc_list");
    FeedsShareUtil.shareToLine2(mAttachActivity, url, post.getDoc_id(), post.getVideo_type(),
        post.getContent_type(), 1, (platform, isInstalled) -> {
        });
    if (callback != null) {
      callback.onLine();
    }
  }

  @OnClick
  @Optional
  void shareLink(View v) {
    VeeuPostBean post = item.getPostBean();
    String url = FeedsShareUtil.appendQueryParam(post.getShare_url(), "utm_source", "veeuapp");
    url = FeedsShareUtil.appendQueryParam(url, "utm_campaign", "share_doc_list");
    FeedsShareUtil.copyLinkToClipboard(mAttachActivity, url, post.getDoc_id(), post.getVideo_type(),
        post.getContent_type(), 1, null);
    if (callback != null) {
      callback.onCopyLink();
    }
  }

  /**
   * Unlike the single-platform handlers, the share listener is passed into the share sheet, so the
   * count rises only when a platform is chosen.
   */
  @OnClick
  @Optional
  void shareMore(View v) {
    VeeuPostBean post = item.getPostBean();
    String url = FeedsShareUtil.appendQueryParam(post.getShare_url(), "utm_source", "veeuapp");
    url = FeedsShareUtil.appendQueryParam(url, "utm_campaign", "share_doc_list");
    FeedsShareUtil.shareVideo(mAttachActivity, url, post.getDoc_id(), post.getView_type(),
        post.getContent_type(), 1, callback, (s, b) -> {
        });
  }

  /**
   * Opens the general share flow with the same listener and logs a share click for this doc. The
   * class name of the clicked view's activity is used as the page name.
   */
  @OnClick
  @Optional
  void share(View v) {
    FeedsShareUtil.shareVideoPost(mAttachActivity, item.getPostBean(), callback, (s, b) -> {
    }, "share_doc_list");

    EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
    shareInfo.shared_doc_id = item.getPostBean().getDoc_id();
    VeeuApplicationTracker.getIns().clickShare(shareInfo, ActivityUtils.getActivity(v).getClass().getName(), System.currentTimeMillis());
  }

  /**
   * Adds one share locally, for example 9 becomes 10, redraws the count and saves the bean so
   * other views see the new total.
   */
  private void updateShareCount() {
    if (item.getPostBean() != null) {
      int cur_shareCount = item.getPostBean().getShare_count() + 1;
      shareNum.setText(NumberFormatter.format(cur_shareCount));
      item.getPostBean().setShare_count(cur_shareCount);
      PostBeanRepository.getIns().setPostBean(item.getPostBean());
    }
  }

  /**
   * Sets the recommendation tag and the like state. The tag text is set only when the reason's
   * display text is not blank; otherwise the tag is hidden. A post with an empty doc id is always
   * treated as not liked, and that also rewrites the bean's liked flag.
   */
  protected void initLikeEtc() {
    VeeuPostBean.Rec_reason recReason = item.getPostBean().getRec_reason();
    if (recReason != null && recReason.getDisplay() != null && recReason.getDisplay().trim().length() > 0) {
      tagName = recReason.getDisplay();
      tagId = recReason.getId();
      tag.setText(tagName);
    } else {
      tag.setVisibility(View.GONE);
    }
    boolean isLiked = item.getPostBean().isIs_liked();
    // The drawable follows the bean's liked flag. The selected state set next is what like() reads
    // to decide whether a tap likes or unlikes.
    likeImg.setImageDrawable(likeImg.getResources().getDrawable(isLiked ? com.daltedex.veeu.sdk.R.drawable.list_like_pre : com.daltedex.veeu.sdk.R.drawable.list_like));
    if (TextUtils.isEmpty(item.getPostBean().getDoc_id()) || !isLiked) {
      likeImg.setSelected(false);
      item.getPostBean().setIs_liked(false);
    } else {
      likeImg.setSelected(true);
      item.getPostBean().setIs_liked(true);
    }
    likeNum.setText(NumberFormatter.format(item.getPostBean().getLike_count()));
  }

  /**
   * Opens the home screen on sub-tab index 2.
   */
  @OnClick
  void addToLikes(View v) {
    VeeuIntentMaker.openHomeTabWithSubIndex(mAttachActivity, 2);
  }

  /**
   * Toggles the like state based on likeImg.isSelected(). A like count of 10 becomes 9 on unlike
   * or 11 on like. The liked doc cache, the local LIKE or UNLIKE broadcast and the repository are
   * all updated. A logged-out user only gets the login popup.
   */
  @OnClick
  void like(View v) {
    if (!VeeuApiService.isLogIn()) {
      FeedsLoginManager.launchLoginPopup(mAttachActivity, 1003);
      return;
    }
    int likeNumber = item.getPostBean().getLike_count();
    String docid = item.getPostBean().getDoc_id();

    if (likeImg.isSelected()) {
      //已点赞的情况，点击之后即为取消点赞
      likeImg.setSelected(false);
      likeImg.setImageDrawable(likeImg.getResources().getDrawable(com.daltedex.veeu.sdk.R.drawable.list_like));
      //缓存未点赞的docid
      NumberFormatter.removeLikedDoc(docid);
      updateLikedList(false, docid);
      //将doc改为未点赞状态
      item.getPostBean().setLike_count(likeNumber - 1);
      item.getPostBean().setIs_liked(false);
      likeNum.setText(NumberFormatter.format(likeNumber - 1));

      // Unliking hides the likes hint, cancels its pending auto-hide and unregisters the countdown
      // receiver, so no delayed hide or broadcast handling is left over from the earlier like.
      setLikesHintVisibility(View.INVISIBLE);
      if (hintCountDownHandler != null) {
        hintCountDownHandler.removeCallbacksAndMessages(null);
      }
      LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(hintCountDownReceiver);

      //日志
      VeeuApplicationTracker.getIns().undoLike(DocDataProvider.getDocData(item), ActivityUtils.getActivity(v).getClass().getName(), System.currentTimeMillis());
    } else {
      likeImg.setSelected(true);
      likeImg.setImageDrawable(likeImg.getResources().getDrawable(com.daltedex.veeu.sdk.R.drawable.list_like_pre));
      //缓存已经点赞的docid
      NumberFormatter.saveLikedDoc(docid);
      updateLikedList(true, docid);
      //点赞之后刷新推荐列表
      initRecommendPicked("from_like");
      //将doc改为已点赞状态
      item.getPostBean().setLike_count(likeNumber + 1);
      item.getPostBean().setIs_liked(true);
      likeNum.setText(NumberFormatter.format(likeNumber + 1));

      // Liking shows the hint for 3000 ms. The receiver is registered so that a countdown
      // broadcast cancels that timed hide.
      setLikesHintVisibility(View.VISIBLE);
      IntentFilter filter = new IntentFilter("BROADCAST_FILTER_HOME_AD_COUNT_DOWN");
      LocalBroadcastManager.getInstance(getContext()).registerReceiver(hintCountDownReceiver, filter);
      hintCountDownHandler.postDelayed(() -> {
        Logger.info(TAG, "ad countdown finished");
        setLikesHintVisibility(View.INVISIBLE);
      }, 3 * 1000);
      ViewAnimHelper.vibrate(ActivityUtils.getActivity(likeImg), 50);
      //日志
      VeeuApplicationTracker.getIns().like(DocDataProvider.getDocData(item), ActivityUtils.getActivity(v).getClass().getName(), System.currentTimeMillis());
    }
    PostBeanRepository.getIns().setPostBean(item.getPostBean());
    AnimationUtil.pulse(likeImg);
  }

  protected void setLikesHintVisibility(int visibility) {
    if (mAddLikesHint != null) {
      mAddLikesHint.setVisibility(visibility);
    }
  }

  /**
   * Tells local listeners that a doc was liked or unliked, using the action name and the doc id
   * extra as the contract.
   */
  private void updateLikedList(boolean liked, String mTargetId) {
    Logger.info(TAG, "CommentsActivity.updateLikedList() " + " like=" + liked + ",docId=" + mTargetId);
    Intent intent = new Intent();
    intent.setAction(liked ? "INTENT_ACTION_LIKE" : "INTENT_ACTION_UNLIKE");
    intent.putExtra("EXTRA_TARGET_ID", mTargetId);
    LocalBroadcastManager.getInstance(mAttachActivity).sendBroadcast(intent);
  }

  /**
   * The callback is notified even on the comment page, and then the handler returns there.
   * Elsewhere, short videos use an in-place comments dialog, which needs the host to be a
   * VeeuActivity because of the cast. Single-image news opens the immersive news screen, and every
   * other type opens the comments screen.
   */
  @OnClick
  void gotoComment(final View v) {
    if (mItemClickCallback != null) {
      mItemClickCallback.onItemClick(ITEM_ID_COMMENT);
    }
    if (pageType == VeeuConstant.FeedsType.COMMENT)
      return;
    if (item != null && item.getPostBean() != null && "short_video".equals(item.getPostBean().getContent_type())) {
      if (item != null && item.getPostBean() != null) {
        CommentsListDialog dialog = new CommentsListDialog((VeeuActivity) mAttachActivity, item.getPostBean(), null);
        dialog.setPostCommentResultCallback(mPostCallback);
        VeeuApplicationTracker.getIns().clickComment(DocDataProvider.getDocData(item), mAttachActivity.getClass().getName(), System.currentTimeMillis());
      }
    } else if (item != null && item.getPostBean() != null && "single_image_news".equals(item.getPostBean().getContent_type())) {
      VeeuIntentMaker.openImmerseNewsDefault(ActivityUtils.getActivity(mTitleView), item.getPostBean(), 1105);
    } else {
      VeeuIntentMaker.openCommentsWithItem(ActivityUtils.getActivity(mTitleView), item, 0, true);
    }
    //判断点击内容是否为评论
    if (v.getId() == R.id.veeu_comment_txt) {
      VeeuApplicationTracker.getIns().clickComment(DocDataProvider.getDocData(item), ActivityUtils.getActivity(v).getClass().getName(), System.currentTimeMillis());
    }
  }

  /**
   * Opens the comments screen from the title tap. It passes false as the last argument where
   * gotoComment passes true.
   */
  @OnClick
  void gotoCommentFromTitle() {
    if (mItemClickCallback != null) {
      mItemClickCallback.onItemClick(ITEM_ID_TITLE);
    }
    if (pageType == VeeuConstant.FeedsType.COMMENT)
      return;
    VeeuIntentMaker.openCommentsWithItem(ActivityUtils.getActivity(mTitleView), item, 0, false);
  }

  /**
   * On a user page, the owner of the post gets the delete dialog, and other users or logged-out
   * users get the report dialog. Every other page shows the video menu with "normal".
   */
  @OnClick
  void options(ImageView imgOptions) {
    if (item.getPageType() == VeeuConstant.FeedsType.USER) {
      if (!TextUtils.isEmpty(PreferenceStore.getInstance().getUserId())) {
        if (PreferenceStore.getInstance().getUserId().equals(item.getPostBean().getUser_id())) {
          DialogFactory.showDeleteDialog(imgOptions, item.getPostBean().getDoc_id(), mDeleteCallback);
        } else {
          DialogFactory.showOtherUserReportDialog(imgOptions, item.getPostBean().getDoc_id(), item, mDeleteCallback);
        }
      } else {
        DialogFactory.showOtherUserReportDialog(imgOptions, item.getPostBean().getDoc_id(), item, mDeleteCallback);
      }
    } else {
      DialogFactory.showVideoMenu(imgOptions, item, "normal", mDeleteCallback);
    }
  }

  /**
   * Does nothing on the user page itself, and returns before notifying the callback. Elsewhere it
   * opens the picker's profile when the post has a picker, and otherwise the publisher's profile.
   */
  @OnClick
  void userCenter(View v) {
    if (pageType == VeeuConstant.FeedsType.USER)
      return;
    if (mItemClickCallback != null) {
      mItemClickCallback.onItemClick(ITEM_ID_AUTHOR);
    }
    String userId;
    if (item.getPostBean().getPick_info() != null && item.getPostBean().getPick_info().getUser() != null) {
      userId = item.getPostBean().getPick_info().getUser().getUser_id();
    } else {
      userId = item.getPostBean().getUser_id();
    }
    String userName;
    if (item.getPostBean().getPick_info() != null && item.getPostBean().getPick_info().getUser() != null) {
      userName = item.getPostBean().getPick_info().getUser().getNickname();
    } else {
      userName = item.getPostBean().getPublisher_name();
    }
    String profileUrl;
    if (item.getPostBean().getPick_info() != null && item.getPostBean().getPick_info().getUser() != null) {
      profileUrl = item.getPostBean().getPick_info().getUser().getProfile_picture_url();
    } else {
      profileUrl = item.getPostBean().getPublisher_profile_picture_url();
    }
    VeeuIntentMaker.openUserProfile(v.getContext(), userId, userName, profileUrl);
    //日志统计用户中心点击次数
    VeeuApplicationTracker.getIns().clickUserInfoArea(DocDataProvider.getDocData(item), ActivityUtils.getActivity(v).getClass().getName(), System.currentTimeMillis());
  }

  /**
   * Blocks the doc so that initRecommendPicked returns early for it from then on, then releases
   * the strip and logs the close.
   */
  @OnClick
  void clickCloseRecommendVideoBar() {
    PostCacheManager.getInstance().addBlockedId(item.getPostBean().getDoc_id());
    deinitRecommendPicked();
    ExposureTracker.getInstance().trackBarClose(mAttachActivity.getClass().getName(), System.currentTimeMillis());
  }

  /**
   * Default is false, which makes initRecommendPicked return before showing anything. Subclasses
   * override this to enable the strip.
   */
  protected boolean enableShowRecommendWidget() {
    return false;
  }

  /**
   * Hides the container and releases the strip. Clearing the reference also stops a load that
   * finishes later from attaching the strip.
   */
  private void deinitRecommendPicked() {
    Logger.info(TAG, "deinitRecommendPicked");
    recommendContainer.setVisibility(View.GONE);
    if (recommendPickRecycleView != null) {
      recommendPickRecycleView.release();
      recommendContainer.removeView(recommendPickRecycleView);
      recommendPickRecycleView = null;
    }
  }

  /**
   * Decides whether to build the recommendation strip, and only on the For You page. A doc marked
   * disliked here has already been given a strip. "from_init" rebuilds only for such a marked doc.
   * "from_refresh" builds only for an unmarked doc that is picked or liked, preferring the
   * repository's liked flag. "from_pick", "from_like" and "from_refresh_video_play_progress" build
   * only for an unmarked doc, and any other source builds regardless of the mark.
   */
  protected void initRecommendPicked(String source) {
    Logger.info(TAG, "initRecommendPicked -> source = [%s]", source);
    if (pageType == VeeuConstant.FeedsType.FOR_YOU && item != null && item.getPostBean() != null) {
      String docId = item.getPostBean().getDoc_id();
      if (!enableShowRecommendWidget() || PostCacheManager.getInstance().isBlocked(docId)) {
        return;
      }
      boolean showRecommend = PostCacheManager.getInstance().isDisliked(docId);
      if ("from_init".equals(source) && !showRecommend) {
        return;
      } else if ("from_refresh".equals(source)) {
        if (showRecommend) {
          return;
        }
        boolean isCurLiked = item.getPostBean().isIs_liked();
        VeeuPostBean postBean = PostBeanRepository.getIns().getDocById(docId);
        if (postBean != null) {
          isCurLiked = postBean.isIs_liked();
        }
        if (!picked && !isCurLiked) {
          return;
        }
      } else if (("from_pick".equals(source)
          || "from_like".equals(source)
          || "from_refresh_video_play_progress".equals(source)) && showRecommend) {
        return;
      }
    } else {
      return;
    }

    // Marking the doc before loading makes a later render take the "from_init" path and rebuild
    // the strip, while further likes or picks do not create a second one.
    PostCacheManager.getInstance().addDislikedId(item.getPostBean().getDoc_id());
    updateRecommendRV(item.getPostBean().getDoc_id());
  }

  /**
   * Creates the strip and starts its load for this doc. The strip is attached and shown only when
   * loading finishes and it is still the current one, and that is also when the exposure event is
   * logged. The layout manager and item decoration are set before init so the first load lays out
   * with them.
   */
  private void updateRecommendRV(String docId) {
    recommendPickRecycleView = new RecommendPickRecycleView(mAttachActivity, new LoadingListener() {
      @Override
      public void onFinished() {
        if (rlVideoRecommendContainer != null && recommendPickRecycleView != null && mAttachActivity != null) {
          rlVideoRecommendContainer.removeAllViews();
          recommendContainer.setVisibility(View.VISIBLE);
          rlVideoRecommendContainer.addView(recommendPickRecycleView);
          ExposureTracker.getInstance().trackBarShown(item.getPostBean(), mAttachActivity.getClass().getName(), System.currentTimeMillis(), getAdapterPosition());
        }
      }
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(mAttachActivity, LinearLayoutManager.HORIZONTAL, false) {
      @Override
      public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException during child layout is logged rather than allowed to crash
        // the list.
        try {
          super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
          Logger.logError(e);
        }
      }
    };
    recommendPickRecycleView.setLayoutManager(layoutManager);
    recommendPickRecycleView.addItemDecoration(new BaseItemDefaultDecoration(getResources(), com.daltedex.veeu.sdk.R.dimen.veeu_dimen_4dp));
    recommendPickRecycleView.init(docId);
  }

  /**
   * 展示感兴趣的问题
   */
  private void showInterestQuestionnaire() {
    if (item != null && item.getPostBean() != null && item.getPostBean().isFollowed_by_interest()) {
      Logger.info(TAG, "showInterestQuestionnaire");
      showInterestQuestionnaire(ForyouInterestManager.getInstance().getForyouInterest(item.getPostBean().getDoc_id()));
    } else {
      if (mInterestQuestionnaireLayout != null) {
        mInterestQuestionnaireLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Does nothing when there are no interests. Otherwise it reuses the inflated layout, rebuilds
   * the tags from scratch and reattaches all listeners. Because of that, calling it again with a
   * new list, as onNotMyStyleClicked does, replaces what is shown.
   */
  private void showInterestQuestionnaire(ForyouInterest foryouInterest) {
    Logger.info(TAG, "foryouInterest = [%s]", foryouInterest);
    if (foryouInterest != null && foryouInterest.getInterest_list() != null && foryouInterest.getInterest_list().size() != 0) {
      if (mInterestQuestionnaireLayout == null) {
        mInterestQuestionnaireLayout = mInterestQuestionnaire.inflate();
      }
      ImageView imgClose = mInterestQuestionnaireLayout.findViewById(R.id.img_close_interest);
      final LinearLayout tvChooseDone = mInterestQuestionnaireLayout.findViewById(R.id.ll_choose_done);
      final TextView tvChooseDoneText = tvChooseDone.findViewById(R.id.tv_choose_done);
      LinearLayout tvNotMyStyle = mInterestQuestionnaireLayout.findViewById(R.id.ll_not_my_style);
      TagView tagView = mInterestQuestionnaireLayout.findViewById(R.id.interest_tag_view);
      tagView.removeAllViews();
      tagView.clearTags();
      tagView.setTags(buildTagList(foryouInterest));
      imgClose.setOnClickListener(new PostQuestionnaireItemClickListener(this));
      tagView.setOnTagClickListener(new TagClickListener() {
        @Override
        public void onItemChanged(int position, TagItem data) {
          // Checked tag ids are kept per doc in ForyouInterestManager, and a tag whose id is not
          // an Integer is stored as -1. The done button switches to its enabled look when the set
          // is non-empty, and back to its plain look when it becomes empty.
          if (data != null) {
            if (data.selected) {
              String docId = null;
              ForyouInterestManager.getInstance().addCheckedTag(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : docId, data.tag instanceof Integer ? ((Integer) data.tag) : -1);
              HashSet<Integer> list = ForyouInterestManager.getInstance().getCheckedTags(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : docId);
              if (list != null && list.size() > 0) {
                tvChooseDone.setBackgroundResource(R.drawable.shape_foryou_interest_enable);
                tvChooseDoneText.setTextColor(Color.WHITE);
                tvChooseDoneText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_interest_done_selected, 0, 0, 0);
              }
            } else {
              String docId = null;
              ForyouInterestManager.getInstance().removeCheckedTag(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : docId, data.tag instanceof Integer ? ((Integer) data.tag) : -1);
              //选择0项的时候改回原样
              HashSet<Integer> list = ForyouInterestManager.getInstance().getCheckedTags(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : docId);
              if (list != null && list.size() == 0) {
                tvChooseDone.setBackgroundResource(R.drawable.shape_foryou_interest);
                tvChooseDoneText.setTextColor(mAttachActivity.getResources().getColor(com.daltedex.veeu.login.R.color.veeu_black_sub_9));
                tvChooseDoneText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_interest_done, 0, 0, 0);
              }
            }
          }
        }

        @Override
        public void onChanged() {

        }
      });
      tvNotMyStyle.setOnClickListener(new PostQuestionnaireWithViewsClickListener(this, tvChooseDone, tvChooseDoneText));
      tvChooseDone.setOnClickListener(new PostQuestionnaireLastClickListener(this));
    }
  }

  /**
   * Hides the questionnaire and posts an interest set containing only 0 to record the close. The
   * close event is logged only when the manager has an interest id list for this doc.
   */
  public final void onCloseInterestClicked(View v) {
    if (mInterestQuestionnaireLayout != null) {
      mInterestQuestionnaireLayout.setVisibility(View.GONE);
    }
    //手动提交一条没有interest信息的数据，用于记录用户关闭
    ForyouInterestPostBean postBean = new ForyouInterestPostBean();
    HashSet<Integer> list = new HashSet<Integer>();
    list.add(0);
    postBean.setInterest_ids(list);
    VeeuApiService.postForyouInterest(postBean, new Callback<Void>() {
      @Override
      public void onResponse(Call<Void> call, Response<Void> response) {
        Logger.info(TAG, "close onResponse = [%s] ", response);
      }

      @Override
      public void onFailure(Call<Void> call, Throwable t) {
        Logger.logError(t);
      }
    });
    EventLog.UserInfo user = new EventLog.UserInfo();
    user.interest_id_list = ForyouInterestManager.getInstance().getInterestIdList(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : null);
    if (user.interest_id_list != null)
      VeeuApplicationTracker.getIns().clickCloseInterstTag(user, mAttachActivity.getClass().getName(), System.currentTimeMillis());
  }

  /**
   * Asks the server for a new interest list. A non-empty list clears this doc's checked tags,
   * redraws the tags and resets the done button to its plain look, since nothing is checked. An
   * empty list, an error response or a network failure shows the "no more types" toast while the
   * activity is alive.
   */
  public final void onNotMyStyleClicked(final LinearLayout tvChooseDone, final TextView tvChooseDoneText, View v) {
    VeeuApiService.getInterest(new Callback<ForyouInterest>() {
      @Override
      public void onResponse(Call<ForyouInterest> call, Response<ForyouInterest> response) {
        Logger.info(TAG, "onResponse  = [%s]", response);
        if (response != null && response.isSuccessful()) {
          ForyouInterest foryouInterest = response.body();
          if (foryouInterest != null && foryouInterest.getInterest_list() != null && foryouInterest.getInterest_list().size() > 0) {
            ForyouInterestManager.getInstance().clearCheckedTags(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : null);
            showInterestQuestionnaire(foryouInterest);
            if (ActivityUtils.isActivityAlive(mAttachActivity)) {
              if (tvChooseDone != null) {
                tvChooseDone.setBackgroundResource(R.drawable.shape_foryou_interest);
              }
              if (tvChooseDoneText != null) {
                tvChooseDoneText.setTextColor(mAttachActivity.getResources().getColor(com.daltedex.veeu.login.R.color.veeu_black_sub_9));
              }
              if (tvChooseDoneText != null) {
                tvChooseDoneText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_interest_done, 0, 0, 0);
              }
            }
          } else {
            if (ActivityUtils.isActivityAlive(mAttachActivity)) {
              ToastUtils.showToast(mAttachActivity, mAttachActivity.getResources().getString(com.daltedex.veeu.sdk.R.string.no_more_types));
            }
          }
        } else {
          if (ActivityUtils.isActivityAlive(mAttachActivity)) {
            ToastUtils.showToast(mAttachActivity, mAttachActivity.getResources().getString(com.daltedex.veeu.sdk.R.string.no_more_types));
          }
        }
      }

      @Override
      public void onFailure(Call<ForyouInterest> call, Throwable t) {
        Logger.logError(t);
        if (ActivityUtils.isActivityAlive(mAttachActivity)) {
          ToastUtils.showToast(mAttachActivity, mAttachActivity.getResources().getString(com.daltedex.veeu.sdk.R.string.no_more_types));
        }
      }
    });
  }

  /**
   * Needs at least one checked tag; otherwise, or when the set is null, it shows the "choose at
   * least one" toast. The loading dialog is dismissed on every result. Only a successful response
   * hides the questionnaire and removes this doc's committed interest and checked tags; an error
   * or failure shows the time-out toast and keeps the selection.
   */
  public final void onChooseDoneClicked(View v) {
    final HashSet<Integer> list = ForyouInterestManager.getInstance().getCheckedTags(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : null);
    if (list != null) {
      Logger.info(TAG, "");
      if (list.size() > 0) {
        final LoadingDialog dialog = new LoadingDialog();
        dialog.show(mAttachActivity, com.daltedex.veeu.sdk.R.style.TransparentDialog);
        ForyouInterestPostBean postBean = new ForyouInterestPostBean();
        postBean.setInterest_ids(list);

        VeeuApiService.postForyouInterest(postBean, new Callback<Void>() {
          @Override
          public void onResponse(Call<Void> call, Response<Void> response) {
            String docId = null;
            Logger.info(TAG, "postForyouInterest response = [%s]", response);
            if (dialog != null) {
              dialog.dismiss();
            }
            if (response != null && response.isSuccessful()) {
              if (ActivityUtils.isActivityAlive(mAttachActivity)) {
                ToastUtils.showToast(mAttachActivity, mAttachActivity.getResources().getString(com.daltedex.veeu.sdk.R.string.thank_you_for_your_participation));
              }
              if (mInterestQuestionnaireLayout != null) {
                mInterestQuestionnaireLayout.setVisibility(View.GONE);
              }
              ForyouInterestManager.getInstance().removeCommittedInterest(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : docId);
              ForyouInterestManager.getInstance().clearCheckedTags(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : docId);
            } else {
              if (ActivityUtils.isActivityAlive(mAttachActivity)) {
                ToastUtils.showToast(mAttachActivity, mAttachActivity.getResources().getString(com.daltedex.veeu.sdk.R.string.request_time_out));
              }
            }
          }

          @Override
          public void onFailure(Call<Void> call, Throwable t) {
            Logger.logError(t);
            if (dialog != null) {
              dialog.dismiss();
            }
            if (ActivityUtils.isActivityAlive(mAttachActivity)) {
              ToastUtils.showToast(mAttachActivity, mAttachActivity.getResources().getString(com.daltedex.veeu.sdk.R.string.request_time_out));
            }
          }
        });

      } else {
        if (ActivityUtils.isActivityAlive(mAttachActivity)) {
          ToastUtils.showToast(mAttachActivity, mAttachActivity.getResources().getString(com.daltedex.veeu.sdk.R.string.choose_one_topic_at_least));
        }
      }
    } else {
      if (ActivityUtils.isActivityAlive(mAttachActivity)) {
        ToastUtils.showToast(mAttachActivity, mAttachActivity.getResources().getString(com.daltedex.veeu.sdk.R.string.choose_one_topic_at_least));
      }
    }
  }

  /**
   * Returns null when there is no interest list. Interests with an empty display name are skipped,
   * and each tag's selected state is restored from the checked set for this doc.
   */
  private ArrayList<TagItem> buildTagList(ForyouInterest foryouInterest) {
    ArrayList<TagItem> tags = null;
    if (foryouInterest != null && foryouInterest.getInterest_list() != null) {
      tags = new ArrayList<TagItem>();
      for (int i = 0, size = foryouInterest.getInterest_list().size(); i < size; i++) {
        TagItem tagItem = new TagItem();
        ForyouInterest.InterestList interestList = foryouInterest.getInterest_list().get(i);
        tagItem.tag = interestList.getId();
        tagItem.title = interestList.getDisplay_name();
        tagItem.selected = ForyouInterestManager.getInstance().isTagChecked(item != null && item.getPostBean() != null ? item.getPostBean().getDoc_id() : null, interestList.getId());
        if (!TextUtils.isEmpty(tagItem.title)) {
          tags.add(tagItem);
        }
      }
    }
    return tags;
  }

  /**
   * Position last supplied by the adapter, 0 until setAdapterPosition is called.
   */
  protected int getAdapterPosition() {
    return adapterPosition;
  }

  public void setAdapterPosition(int position) {
    adapterPosition = position;
  }

  /**
   * Receives one of the ITEM_ID constants when the author, comment or title area is tapped.
   */
  public interface ItemClickCallback {
    void onItemClick(int itemId);
  }

  /**
   * Registered by like(). When the countdown broadcast arrives, it cancels the pending 3-second
   * hint hide and unregisters itself, so it acts at most once per registration.
   */
  class HintCountDownReceiver extends BroadcastReceiver {

    private HintCountDownReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if ("BROADCAST_FILTER_HOME_AD_COUNT_DOWN".equals(intent.getAction())) {
        if (hintCountDownHandler != null) {
          hintCountDownHandler.removeCallbacksAndMessages(null);
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
      }
    }
  }

  /**
   * Same pattern as HintCountDownReceiver, but it clears adCountDownHandler.
   */
  class AdCountDownReceiver extends BroadcastReceiver {

    private AdCountDownReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if ("BROADCAST_FILTER_HOME_AD_COUNT_DOWN".equals(intent.getAction())) {
        if (adCountDownHandler != null) {
          adCountDownHandler.removeCallbacksAndMessages(null);
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
      }
    }
  }
}
