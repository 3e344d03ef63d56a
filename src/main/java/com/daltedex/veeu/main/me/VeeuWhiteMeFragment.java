/*
 * Runs the signed-in user's own profile screen: it shows the cached host user from VeeuApiService
 * at once, then fetches a fresh copy in loadHostUser, saves it to PreferenceStore and
 * FeedsLoginManager, and draws it through showUserInfo. Below the collapsing header, a TabLayout
 * and a ViewPager are kept in step through the listener callbacks this class implements, and each
 * page is a fragment built from the TabChannel list with the user id in its arguments.
 * onCreateView must call refreshCurrentTab before initViews, because initViews builds both the
 * tabs and the pages from tabChannels. onOffsetChanged fades the title and settings icons using
 * heights that observeHeaderLayout measures once layout is done. A banner carousel, an embedded
 * ad, a floating invite reminder and a pick-crop-upload flow for the cover image complete the
 * screen.
 */
package com.daltedex.veeu.main.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.main.userCenter.RefreshImageView;
import com.daltedex.veeu.main.userCenter.cover.SelectCoverActivity;
import com.daltedex.veeu.main.userCenter.fragment.BaseUserCenterFragment;
import com.daltedex.veeu.main.userCenter.fragment.InterceptRightSlideMenuLayout;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterLikesFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterSegmentedPickFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterUploadFragment;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.MeAuthBean;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.network.bean.VeeuInviteeCountBean;
import com.daltedex.veeu.network.bean.VeeuOperationBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuUserBean;
import com.daltedex.veeu.reward.task.adapter.CardAdapter;
import com.daltedex.veeu.reward.task.view.widget.BannerRecyclerView;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.StopWatch;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.widget.CollapsedTextView;
import com.daltedex.veeu.widget.tagview.TagView;

import java.io.File;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.LoadingDialog;
import unnamed.BuildVariant;
import unnamed.VeeuIntentMaker;
import unnamed.DialogManager;
import unnamed.LockScreenManager;
import unnamed.EmptyChecker;
import unnamed.GenderChecker;
import unnamed.UserTagMapper;
import unnamed.WhiteMeClickListenerC;
import unnamed.WhiteMeClickListenerB;
import unnamed.WhiteMeClickListenerA;
import unnamed.WhiteMeBannerClickListener;
import unnamed.BannerSnapHelper;
import unnamed.DialogFactory;
import unnamed.ReminderManager;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.DateUtil;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.JsonUtil;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.PermissionUtil;
import unnamed.VipLabelHelper;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.UploadUtil;
import unnamed.ViewVisibilityUtils;
import unnamed.CircleTransform;
import unnamed.TagClickListener;
import unnamed.TagItem;
import unnamed.TagBuilder;
import unnamed.ErrorReporter;
import unnamed.ImageCropper;

/**
 * The fragment is its own listener for app bar offsets, tab selection, page changes,
 * swipe-to-refresh and touches on the pager, so the callbacks near the end of the class share the
 * fields set up in initViews and initBanner.
 */
public class VeeuWhiteMeFragment extends VeeuFragment implements
        AppBarLayout.OnOffsetChangedListener,
        TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnTouchListener {

    private static final String TAG = "VeeuMeFragment";

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_mebg_img_white)
    ImageView imgMebg;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.user_nickname)
    TextView userNickname;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.upload_hint_icon)
    ImageView uploadHintIcon;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.user_image_white)
    ImageView portrait;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.toolbar)
    Toolbar toolbar;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.title_name)
    TextView titleName;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.view_pager)
    ViewPager mViewPager;
    /*广告*/
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.ad_container)
    BBaseMaterialViewCompat mAdContainer;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.actionBar)
    AppBarLayout actionBar;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.divider_ads)
    View divider_ads;

    /**
     * Last app bar offset handled by onOffsetChanged, which returns early when a repeated callback
     * brings the same value.
     */
    int verticalOffset;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.banner)
    BannerRecyclerView mBanner;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.single_layout)
    ImageView mSingleLayout;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.rlToolbar)
    LinearLayout rlpToolbarContainer;

    /**
     * The banner list uses a horizontal layout manager and a snap helper that scrolls on its own
     * until detached in onDestroyView.
     */
    private LinearLayoutManager layoutManager;
    private BannerSnapHelper bannerSnapHelper;
    private CardAdapter cardAdapter;
    /**
     * Last banner payload from the server, kept so that refreshData can hand the same banners to
     * cardAdapter again after a pull-to-refresh.
     */
    private VeeuOperationBean operation;

    /**
     * Created once in initViews; refreshPage, onFragmentVisible and the user-switch loop read
     * pages from it by index.
     */
    private BaseFragmentAdapter pagerAdapter;

    /**
     * Set to 66% of the header's measured height, for example 594 px for a 900 px header, each
     * time observeHeaderLayout runs.
     */
    private double headerCollapseHeight;
    /**
     * App bar offsets in px at which the collapsed title starts and finishes fading in: the
     * portrait's top and bottom minus the toolbar container's height. With portrait top 300,
     * bottom 500 and a 150 px toolbar they are 150 and 350.
     */
    private int titleStartShowHeight;
    private int titleFinishShowHeight;

    /**
     * Copies of host user fields taken in loadUserData and showUserInfo; userId is passed to every
     * page fragment and compared against pageUserId to notice a change of account.
     */
    private String nickname;
    private String portraitUrl;
    private String coverUrl;
    private String userId;
    private String avatarUrl;
    private String inviteCode;
    private String thirdPartyType;
    /**
     * Built by refreshCurrentTab; its order sets the tab index, the page index and the name given
     * to each page fragment.
     */
    private ArrayList<TabChannel> tabChannels;
    /**
     * Tab index asked for through selectSubTab and applied in onResume once the tab exists, then
     * set to -1. As an int field it starts at 0, so the first onResume selects tab 0 when tabs are
     * present.
     */
    private int pendingTabIndex;
    private String currentTabName;
    /**
     * Where the current drag started in onTouch; Integer.MIN_VALUE means no start has been
     * recorded yet, and ACTION_UP or ACTION_CANCEL sets it back to that value.
     */
    private int lastTouchX;
    private int lastTouchY;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.veeu_id_tv_white)
    TextView veeuIdTv;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.ctv_profile)
    CollapsedTextView ctvProfile;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.find_friend)
    ImageButton findFriendsEntry;

    /**
     * One listener shared by the portrait and the nickname, so both areas of the header behave the
     * same when tapped.
     */
    private View.OnClickListener headerClickListener = new WhiteMeClickListenerC(this);

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.setting_collapsed_icon)
    ImageView settingCollapseIcon;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.setting_icon)
    ImageView settingIcon;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tvSettingIcon)
    View vPlaceholder;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.editRedDot)
    View editRedDot;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_user_icon_top3)
    ImageView imgUserIconTop1;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_user_icon_top2)
    ImageView imgUserIconTop2;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_user_icon_top1)
    ImageView imgUserIconTop3;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_rank)
    TextView tvRank;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_pick_count)
    TextView tvPickCount;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.me_add_video_prompt)
    View addVideoPrompt;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_level)
    TextView tvLevel;
    /**
     * Allows the add-video prompt at most once per fragment instance; showAddVideoPrompt clears it
     * the first time it shows the prompt.
     */
    private boolean showAddPrompt = true;
    /**
     * Time of the last onFragmentVisible in ms; it starts at 0, so the first time the fragment
     * becomes visible the 60 s reload check passes.
     */
    private long lastShowTime;
    /**
     * User id the page fragments were built or last updated for; onFragmentVisible compares it
     * with the host user's id to tell whether the account has changed.
     */
    private String pageUserId;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.editBg)
    View vEditProfile;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.upload)
    ImageView btnUpload;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tvFollowingNum)
    TextView followingNum;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tvFansNum)
    TextView followersNum;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.biu_gold)
    View mAdsContainer;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.personal_center_contact_group)
    LinearLayout personalCenterContactGroup;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.refresh_image_view)
    RefreshImageView refreshIcon;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.individual_resume_parent)
    View individualResumeParent;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.invitation_code_layout)
    View mEnterCodeBottomDivider;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.first_group)
    Group firstTagGroup;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.banner_layout)
    ViewGroup bannerLayout;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.rl_personal_center_header)
    RelativeLayout personalCenterHeader;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.hit_picked_info_parent)
    View hitPickedInfoParent;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.add_channel)
    View customRank;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tag_view)
    TagView tagView;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tagViewTop)
    TagView tagViewTop;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.iv_big_vip)
    ImageView ivBigVip;

    /**
     * A new dialog is created for each cover upload and dismissed from the upload callbacks.
     */
    private LoadingDialog loadingDialog;

    /**
     * Measures how long the side panel stays open, from openDrawer's open branch to its close
     * branch.
     */
    private StopWatch stopWatch;

    /**
     * Animation inside the floating invite view; it is played each time the fragment becomes
     * visible.
     */
    private LottieAnimationView inviteAnimationView;

    /**
     * Reloads user data without the third-party auth request, refreshes the edit red dot, then
     * applies any tab index left by selectSubTab before the tabs existed.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Only a fragment already shown reloads here; a hidden one reloads through
        // onFragmentVisible instead.
        if (isVisible()) {
            loadUserData(false);
        }

        updateEditRedDot();

        // The bounds check keeps getTabAt from returning null for an index such as 5 with three
        // tabs; after use the index is set to -1 so later resumes keep the user's own choice.
        if (tabLayout != null && pendingTabIndex > -1 && pendingTabIndex < tabLayout.getTabCount()) {
            tabLayout.getTabAt(pendingTabIndex).select();
            pendingTabIndex = -1;
        }
    }

    /**
     * Builds the three tab channels in the order upload, picked, likes, each using the white tab
     * item layout. It does not touch views, so it can run before initViews, which reads the list.
     */
    private void refreshCurrentTab() {
        String tab1 = getResources().getString(com.daltedex.veeu.sdk.R.string.user_center_tab_name_upload);
        String tab2 = getResources().getString(com.daltedex.veeu.sdk.R.string.user_center_tab_name_picked);
        String tab3 = getResources().getString(com.daltedex.veeu.sdk.R.string.user_center_tab_name_likes);

        // 构建默认的 tabs
        tabChannels = new ArrayList<>(3);
        tabChannels.add(new TabChannel(tab1, UserCenterUploadFragment.class, veeu.watch.funny.video.vlog.moment.R.layout.veeu_tab_item_white));

        // The picked tab gets a question-mark icon only while rewards are on; initViews shows that
        // icon and gives its area a click listener, and tabs without an icon hide it.
        if (!FeatureSwitch.isRewardDisabled()) {
            tabChannels.add(new TabChannel(tab2, com.daltedex.veeu.sdk.R.drawable.me_ask_mark, UserCenterSegmentedPickFragment.class, veeu.watch.funny.video.vlog.moment.R.layout.veeu_tab_item_white));
        } else {
            tabChannels.add(new TabChannel(tab2, UserCenterSegmentedPickFragment.class, veeu.watch.funny.video.vlog.moment.R.layout.veeu_tab_item_white));
        }

        tabChannels.add(new TabChannel(tab3, UserCenterLikesFragment.class, veeu.watch.funny.video.vlog.moment.R.layout.veeu_tab_item_white));

        // The first tab starts as the current one, matching the ViewPager's first page.
        currentTabName = tab1;
    }

    /**
     * Used before touching views from network callbacks, which can arrive after the hosting
     * activity has gone.
     */
    private boolean isActivityAttached() {
        return ActivityUtils.isActivityAlive(getActivity());
    }

    /**
     * Fetches the host user when the network is up and stops the refresh icon's spinner on every
     * outcome: success, HTTP error, failure, or no network at all, in which case a toast is shown
     * and no request is made.
     */
    private void loadHostUser() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            VeeuApiService.getHostUser(new Callback<VeeuUserBean>() {
                @Override
                public void onResponse(Call<VeeuUserBean> call, Response<VeeuUserBean> response) {
                    // The spinner is stopped before the response is checked, so an error response
                    // still ends the refresh animation.
                    if (refreshIcon.isRefreshing()) {
                        refreshIcon.stopRefresh();
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        VeeuUserBean hostUserInfo = response.body();
                        // Drawing and saving are skipped once the activity is gone, so a late
                        // response neither touches released views nor writes to PreferenceStore.
                        if (isActivityAttached()) {
                            showUserInfo(hostUserInfo);
                            String name = hostUserInfo.getUser().getNickname();
                            String invite_code = hostUserInfo.getUser().getInvite_code();
                            String hostUserCreateTime = hostUserInfo.getUser().getCreate_time();
                            boolean hasSubmitInviteCode = hostUserInfo.getUser().isIs_invited();
                            // Whether this user has already entered an invite code is saved for
                            // other screens to read.
                            PreferenceStore.getInstance().putBoolean("VEEU_SUBMIT_INVITE_CODE_RESULT", hasSubmitInviteCode);
                            // The title text changes only when the nickname from the server
                            // differs from the cached one.
                            if (!TextUtils.equals(name, nickname)) {
                                nickname = name;
                                titleName.setText(name);
                            }

                            // After the screen is updated, the fresh user is stored through
                            // FeedsLoginManager and key fields are copied into PreferenceStore,
                            // including the whole bean as JSON under an invite-code key.
                            FeedsLoginManager.storeUserInfo(hostUserInfo);

                            PreferenceStore.getInstance().putBoolean("is_new_vip", hostUserInfo.getUser().is_new_vip());
                            PreferenceStore.getInstance().putString("VEEU_HOST_INVITE_CODE", invite_code);
                            PreferenceStore.getInstance().putString("VEEU_HOST_USER_INFO_WITH_INVITE_CODE", JsonUtil.toJson(hostUserInfo));
                            PreferenceStore.getInstance().putString("HOST_USER_CREATE_TIME", hostUserCreateTime);
                        }
                    } else {
                        Log.e(TAG, "error:" + response.code());
                    }
                }

                @Override
                public void onFailure(Call<VeeuUserBean> call, Throwable t) {
                    if (refreshIcon.isRefreshing()) {
                        refreshIcon.stopRefresh();
                    }
                }
            });
        } else {
            if (refreshIcon.isRefreshing()) {
                refreshIcon.stopRefresh();
            }
            ToastUtils.show(getActivity(), getString(com.daltedex.veeu.login.R.string.biu_net_error));
        }
    }

    /**
     * Runs for both pull-to-refresh and the refresh icon: it fetches the host user again and asks
     * only the page now shown to reload. getItem returns null for an index out of range, and
     * instanceof then skips the call.
     */
    private void refreshPage() {
        loadHostUser();
        Fragment item = pagerAdapter.getItem(mViewPager.getCurrentItem());
        if (item instanceof BaseUserCenterFragment) {
            ((BaseUserCenterFragment) item).loadData();
        }
    }

    /**
     * Gives each tab equal width (weight 1) with the given start and end margins in dp, by
     * reaching into TabLayout's private "slidingTabIndicator" field (design 28) through reflection.
     */
    public void applyTabSpacing(TabLayout tabLayout, int start, int end) {
        // The private field is looked up on the runtime class of the TabLayout passed in, so the
        // name must exist on that exact class.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            ErrorReporter.report(e);
        }

        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            ErrorReporter.report(e);
        }
        // The start and end values are turned from dp into px using the system display metrics;
        // dp10 holds the start margin and dp20 the end margin whatever is passed in. With 20 dp at
        // density 3.0 each becomes 60 px.
        int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, start, Resources.getSystem().getDisplayMetrics());
        int dp20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, end, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View tabView = layout.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly: on a 1080 px strip with three tabs
            // and 60 px margins on each side, every tab gets (1080 - 360) / 3 = 240 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dp10;
            params.rightMargin = dp20;
            tabView.setLayoutParams(params);

            tabView.invalidate();
        }
    }

    /**
     * Returns 0 when tabChannels is null or empty, so loops over the tabs simply do not run before
     * refreshCurrentTab.
     */
    private int getTabCount() {
        return hasTabs() ? tabChannels.size() : 0;
    }

    /**
     * Records the index even when it cannot be selected yet, so onResume can apply it later. The
     * index is not cleared here, so the next onResume selects the same tab once more and then
     * clears it.
     */
    public void selectSubTab(int index) {
        this.pendingTabIndex = index;
        if (tabLayout != null && this.pendingTabIndex > -1 && this.pendingTabIndex < tabLayout.getTabCount()) {
            tabLayout.getTabAt(index).select();
        }
    }

    private boolean hasTabs() {
        return tabChannels != null && !tabChannels.isEmpty();
    }

    /**
     * Draws the avatar cropped to a circle, with a default head while loading; nothing is loaded
     * once the context's activity is no longer alive.
     */
    private void loadPortrait(final Context context, final String userId, final String imageUrl) {
        if (ActivityUtils.isActivityAlive(context)) {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                    .crossFade()
                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                    .into(portrait);
        }
    }

    /**
     * An empty cover URL leaves the current image alone. When there is a cover, the upload hint is
     * hidden because the user already has one. The request is tied to the application context, so
     * it is not cancelled with the activity.
     */
    private void loadCover(final Context context, final String coverUrl) {
        if (ActivityUtils.isActivityAlive(context) && !TextUtils.isEmpty(coverUrl)) {
            if (uploadHintIcon != null) {
                uploadHintIcon.setVisibility(View.INVISIBLE);
            }

            Glide.with(getActivity().getApplicationContext())
                    .load(coverUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(veeu.watch.funny.video.vlog.moment.R.drawable.pic_cover1)
                    .into(imgMebg);
        }
    }

    /**
     * Only collapses the profile text; expanding happens in onFragmentVisible and inside
     * CollapsedTextView.
     */
    public final void onProfileExpandClick(View view) {
        if (ctvProfile.isExpanded()) {
            ctvProfile.collapse();
        }
    }

    /**
     * Opens the pick rules page in a web view, with the same string as both title arguments, and
     * logs the click with the current time.
     */
    public final void onPickRuleClick(View view) {
        VeeuIntentMaker.openWebView(getActivity(), getString(com.daltedex.veeu.sdk.R.string.veeu_pick_rule), VeeuConstant.PICK_RULES_URL, getString(com.daltedex.veeu.sdk.R.string.veeu_pick_rule));
        VeeuApplicationTracker.getIns().clickPickRulePage(getClass().getName(), System.currentTimeMillis());
    }

    public final void onEditProfileClick(View view) {
        gotoEditProfile();
    }

    /**
     * Wires the header, tags, profile text, refresh icon, app bar and tabs, then builds the pager.
     * It reads tabChannels, so refreshCurrentTab must run first.
     */
    private void initViews() {

        showAddVideoPrompt();
        tagViewTop.setVisibility(View.VISIBLE);
        individualResumeParent.setVisibility(View.VISIBLE);
        // Tapping any tag in either tag view opens profile editing; the tag-list change callback
        // is left empty.
        tagView.setOnTagClickListener(new TagClickListener() {
            @Override
            public void onItemChanged(int position, TagItem item) {
                gotoEditProfile();
            }

            @Override
            public void onChanged() {

            }
        });
        tagViewTop.setOnTagClickListener(new TagClickListener() {
            @Override
            public void onItemChanged(int position, TagItem item) {
                gotoEditProfile();
            }

            @Override
            public void onChanged() {

            }
        });
        portrait.setOnClickListener(headerClickListener);
        userNickname.setOnClickListener(headerClickListener);
        ctvProfile.setOnClickListener(new WhiteMeClickListenerB(this));
        // Expanding or collapsing the profile text changes the header's height and the portrait's
        // position, so the title fade thresholds are measured again.
        ctvProfile.setOnExpandedClickListener(new CollapsedTextView.ExpandListener() {
            @Override
            public void onExpand() {
                // Once expanded, the profile text's tips stop taking clicks; onFragmentVisible
                // turns them back on and expands the text again.
                ctvProfile.setTipsClickable(false);
                observeHeaderLayout();
            }

            @Override
            public void onCollapse() {
                observeHeaderLayout();
            }
        });
        // The placeholder above the collapsed title is as tall as the status bar, so the title
        // sits just below it.
        vPlaceholder.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getContext());
        observeHeaderLayout();

        // The refresh icon goes through the same delayed refreshData as the swipe gesture.
        refreshIcon.setRefreshListener(() -> refreshData());
        actionBar.addOnOffsetChangedListener(this);
        userNickname.setText(nickname);
        if (!TextUtils.isEmpty(portraitUrl)) {
            loadPortrait(getActivity(), userId, portraitUrl);
        }

        tabLayout.addOnTabSelectedListener(this);
        // Posted so it runs after this method has returned, when the loop below has already added
        // every tab view to the strip that applyTabSpacing changes.
        tabLayout.post(() -> applyTabSpacing(tabLayout, 20, 20));

        // Each channel becomes a tab with its custom layout; the loop then looks up the name text,
        // icon frame and icon in that layout without null checks, so every layout used by
        // refreshCurrentTab must contain those three ids.
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TabChannel channel = tabChannels.get(i);
            tab.setText(channel.name);
            if (channel.custom_view != 0) {
                tab.setCustomView(channel.custom_view);
            }
            View customView = tab.getCustomView();
            ((TextView) customView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.veeu_tab_name)).setText(channel.name);

            FrameLayout flIcon = customView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tab_icon_parent);
            ImageView ivIcon = customView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.veeu_tab_icon);
            // A tabIcon of 0 or below means no icon. Otherwise the icon is shown and its frame
            // gets its own click listener, separate from tab selection.
            if (channel.tabIcon <= 0) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setImageResource(channel.tabIcon);
                ivIcon.setVisibility(View.VISIBLE);
                flIcon.setOnClickListener(new WhiteMeClickListenerA(this));
            }

            tab.setText(channel.name);
            tabLayout.addTab(tab);
        }

        // With only one tab, the selection indicator is made transparent, since there is nothing
        // to tell apart.
        if (getTabCount() == 1) {
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        }

        mViewPager.addOnPageChangeListener(this);
        // The pager's touch listener is the fragment's onTouch, which opens the side panel on a
        // long left swipe past the last page.
        mViewPager.setOnTouchListener(this);

        // Pages are created up front by buildFragments and managed through the activity's support
        // fragment manager. An offscreen limit of 2 keeps the pages on both sides of the current
        // one alive, which with three pages is all of them.
        pagerAdapter = new BaseFragmentAdapter(getActivity().getSupportFragmentManager(), buildFragments());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2);

        // The screen starts expanded: the collapsed title and its placeholder are hidden and only
        // the large settings icon shows, matching the expanded branch of onOffsetChanged.
        vPlaceholder.setVisibility(View.INVISIBLE);
        titleName.setVisibility(View.INVISIBLE);
        settingIcon.setVisibility(View.VISIBLE);
        settingCollapseIcon.setVisibility(View.GONE);

        // While expanded, the toolbar hands its touches to the header under it, so taps over the
        // toolbar area still reach the header's views; onOffsetChanged removes this once the title
        // starts to show.
        toolbar.setOnTouchListener(toolbarTouchListener);

    }

    /**
     * The prompt is hidden and stays hidden once it has shown in this instance, once
     * KEY_UPLOAD_PROMPT exists (upload() sets it), or when the view is not bound.
     */
    private void showAddVideoPrompt() {
        if (!showAddPrompt || PreferenceStore.getInstance().contains("KEY_UPLOAD_PROMPT") || addVideoPrompt == null) {
            ViewVisibilityUtils.setVisibility(addVideoPrompt, View.GONE);
            return;
        }

        showAddPrompt = false;
        ViewVisibilityUtils.setVisibility(addVideoPrompt, View.VISIBLE);
        // Otherwise it shows for 4000 ms, 4 s, and then hides itself.
        addVideoPrompt.postDelayed(() -> ViewVisibilityUtils.setVisibility(addVideoPrompt, View.GONE), 4000);
    }


    /**
     * Adds a one-time layout listener: it waits for a pass in which the header has a height above
     * 0, then removes itself and computes the collapse height and the title fade thresholds from
     * the portrait and toolbar. Each call adds a new listener, one per expand, collapse or
     * initViews.
     */
    private void observeHeaderLayout() {
        personalCenterHeader.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (personalCenterHeader != null
                                        && personalCenterHeader.getMeasuredHeight() > 0) {
                                    // Removing the listener first keeps later layout passes from
                                    // running this again until observeHeaderLayout is called once
                                    // more.
                                    personalCenterHeader
                                            .getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                    headerCollapseHeight =
                                            personalCenterHeader.getMeasuredHeight() * 0.66F;
                                    titleStartShowHeight =
                                            portrait.getTop()
                                                    - rlpToolbarContainer.getMeasuredHeight();
                                    titleFinishShowHeight =
                                            portrait.getBottom()
                                                    - rlpToolbarContainer.getMeasuredHeight();
                                    Logger.i(
                                            TAG,
                                            "titleBarStartShowHeight: %d, titleBarFinishShowHeight: %d",
                                            titleStartShowHeight,
                                            titleFinishShowHeight);
                                }
                            }
                        });
    }

    /**
     * The edit red dot shows until HAS_CLICKED_EDIT_PROFILE_ENTRY is true; gotoEditProfile and
     * clickVeeuId set it, and this method, called from onResume, then hides the dot.
     */
    private void updateEditRedDot() {
        boolean hasClickedEditProfile =
                PreferenceStore.getInstance()
                        .getBoolean("HAS_CLICKED_EDIT_PROFILE_ENTRY", false);
        if (!hasClickedEditProfile) {
            if (editRedDot != null) {
                editRedDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (editRedDot != null) {
                editRedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates each page by reflection, so every fragment class needs a public no-argument
     * constructor. A class that fails is reported and left out, leaving the list shorter than the
     * tabs. Each page gets the user id, its tab name and a center_type of 2, and pageUserId
     * records which user the pages were built for.
     */
    private List<Fragment> buildFragments() {
        List<Fragment> list = new ArrayList<>();
        if (hasTabs()) {
            for (TabChannel channel : tabChannels) {
                try {
                    Fragment fragment = channel.fragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    bundle.putString("tab_name", channel.name);
                    bundle.putInt("center_type", 2);
                    fragment.setArguments(bundle);
                    list.add(fragment);
                } catch (java.lang.InstantiationException e) {
                    ErrorReporter.report(e);
                } catch (IllegalAccessException e) {
                    ErrorReporter.report(e);
                }
            }
        }
        pageUserId = userId;
        return list;
    }

    /**
     * Opens the rank list with the two source labels only while the activity is alive.
     */
    @OnClick(veeu.watch.funny.video.vlog.moment.R.id.tvRank)
    void gotoHitTopPick() {
        if (ActivityUtils.isActivityAlive(getActivity())) {
            VeeuIntentMaker.openKolRank(getActivity(), "me", "user_info");
        }
    }


    /**
     * The flag is written only the first time; the red dot disappears at the next onResume through
     * updateEditRedDot.
     */
    @OnClick(veeu.watch.funny.video.vlog.moment.R.id.editProfile)
    void gotoEditProfile() {
        if (!PreferenceStore.getInstance()
                .contains("HAS_CLICKED_EDIT_PROFILE_ENTRY")) {
            PreferenceStore.getInstance()
                    .putBoolean("HAS_CLICKED_EDIT_PROFILE_ENTRY", true);
        }
        VeeuApplicationTracker.getIns().clickToEditProfile(getClass().getName(), System.currentTimeMillis());
        VeeuIntentMaker.openEditProfile(getContext());
    }

    /**
     * Setting KEY_UPLOAD_PROMPT keeps showAddVideoPrompt from showing the prompt again, even in
     * new instances of the fragment.
     */
    @OnClick
    void upload() {
        PreferenceStore.getInstance().putBoolean("KEY_UPLOAD_PROMPT", true);
        ViewVisibilityUtils.setVisibility(addVideoPrompt, View.GONE);
        VeeuIntentMaker.openSelectVideo(getActivity());
        VeeuApplicationTracker.getIns().uploadVideo(getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Attached to the toolbar only while the header is expanded; it sends each toolbar touch on to
     * the header and returns whatever the header returns.
     */
    View.OnTouchListener toolbarTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return personalCenterHeader.dispatchTouchEvent(motionEvent);
        }
    };

    /**
     * Both settings icons lead here. The user id is "not_login" when nobody is logged in, and the
     * last argument is true when friend access has not been granted yet (IS_AUTH_FRIENDS defaults
     * to false).
     */
    @OnClick({veeu.watch.funny.video.vlog.moment.R.id.setting_icon, veeu.watch.funny.video.vlog.moment.R.id.setting_collapsed_icon})
    void clickFindFriends() {
        if (isActivityAttached()) {
            final String userId = VeeuApiService.isLogIn() ?
                    VeeuApiService.getHostUser().getUser().getUser_id() : "not_login";
            String thirdPartyType = PreferenceStore.getInstance()
                    .getString("THIRD_PARTY_TYPE");
            boolean isAuthFriends =
                    PreferenceStore.getInstance().getBoolean("IS_AUTH_FRIENDS", false);
            VeeuIntentMaker.openFindFriends(getContext(), userId, thirdPartyType, !isAuthFriends);
            VeeuApplicationTracker.getIns().clickAddFriend(getClass().getName(), System.currentTimeMillis());
        }
    }

    /**
     * Toggles the activity's side panel. Opening resets and starts the stop watch; closing stops
     * it and logs how long the panel was open, or 0 when the watch was missing or not started.
     */
    @OnClick
    void openDrawer() {
        VeeuScreenActivity activity = (VeeuScreenActivity) getActivity();
        if (activity != null) {
            InterceptRightSlideMenuLayout slidePanel = activity.getSlidePanel();
            if (slidePanel.isOpen()) {

                long duration = 0L;
                if (stopWatch != null && stopWatch.isStarted()) {
                    stopWatch.stop();
                    duration = stopWatch.getTime();
                }

                VeeuApplicationTracker.getIns().closeMeTabMenu(VeeuWhiteMeFragment.class.getName(), duration, System.currentTimeMillis());
                slidePanel.close();
            } else {
                VeeuApplicationTracker.getIns().clickMeTabMenu(VeeuWhiteMeFragment.class.getName(), System.currentTimeMillis());

                if (stopWatch != null) {
                    stopWatch.reset();
                    stopWatch.start();
                }
                slidePanel.open();
            }
        }

    }

    /**
     * Opens the following list for the host user, or for "not_login" when nobody is logged in.
     */
    @OnClick
    void lookupFollowing() {
        final String userId = VeeuApiService.isLogIn() ?
                VeeuApiService.getHostUser().getUser().getUser_id() : "not_login";
        VeeuIntentMaker.openFollowingList(getContext(), userId);
    }

    @OnClick
    void lookupFollowers() {
        final String userId = VeeuApiService.isLogIn() ?
                VeeuApiService.getHostUser().getUser().getUser_id() : "not_login";
        VeeuIntentMaker.openFollowerList(getContext(), userId);
    }

    /**
     * Dismisses the upload cover hint for good, then offers two sources: the gallery, which first
     * needs storage permission and returns under request code 100, or SelectCoverActivity, which
     * receives the current cover URL.
     */
    @OnClick
    void clkImgUserBg() {
        PreferenceStore.getInstance().putBoolean("SHOW_UPLOAD_COVER_HINT", false);
        if (uploadHintIcon != null) {
            uploadHintIcon.setVisibility(View.INVISIBLE);
        }

        DialogFactory.showPhotoChooser(getActivity(), new DialogFactory.ViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == com.daltedex.veeu.sdk.R.id.tv_select_from_photo) {
                    // Without permission, checkStoragePermission asks for it under code 102, and
                    // onRequestPermissionsResult opens the picker once it is granted; the tracking
                    // event is logged either way.
                    if (checkStoragePermission()) {
                        VeeuIntentMaker.pickImage(getActivity(), 100);
                    }
                    VeeuApplicationTracker.getIns().clkChangeCoverFromPhoto(VeeuWhiteMeFragment.this.getClass().getName(), System.currentTimeMillis());
                } else if (id == com.daltedex.veeu.sdk.R.id.tv_selected) {
                    Intent selectedCover = new Intent(getActivity(), SelectCoverActivity.class);
                    selectedCover.putExtra("EXTRA_CURRENT_COVER", coverUrl);
                    startActivity(selectedCover);
                    VeeuApplicationTracker.getIns().clkChangeCoverFromVeeu(VeeuWhiteMeFragment.this.getClass().getName(), System.currentTimeMillis());
                }
            }
        });

        VeeuApplicationTracker.getIns().clickChangeCover(getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Does nothing unless the server marks the id as editable. The edit screen returns under
     * request code 1003, which onActivityResult handles by saving the new id.
     */
    @OnClick(veeu.watch.funny.video.vlog.moment.R.id.veeu_id_tv_white)
    void clickVeeuId() {
        if (VeeuApiService.getHostUser() != null && VeeuApiService.getHostUser().getUser() != null && VeeuApiService.getHostUser().getUser().isCan_edit_veeu_id()) {
            if (!PreferenceStore.getInstance()
                    .contains("HAS_CLICKED_EDIT_PROFILE_ENTRY")) {
                PreferenceStore.getInstance()
                        .putBoolean("HAS_CLICKED_EDIT_PROFILE_ENTRY", true);
            }

            String veeuId = VeeuApiService.getHostUser().getUser().getVeeu_id();
            VeeuIntentMaker.openEditVeeuId(getActivity(), 1003, veeuId);
        }
    }

    /**
     * The stop watch exists for the fragment's whole life, and a UUID is saved under
     * "page_id_key_me", which loadBannerAd later reads for its ad request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopWatch = new StopWatch();
        VeeuApplication.saveUuid("page_id_key_me");
    }

    /**
     * Binds the views first, since loadUserData and every init step below write to bound views;
     * then it builds the tab list before initViews reads it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layout, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layout.inflate(veeu.watch.funny.video.vlog.moment.R.layout.layout_user_center_constain_white, null);
        ButterKnife.bind(this, view);

        // Passing true also asks the server for the third-party auth type, which decides whether
        // the find-friends entry shows.
        loadUserData(true);

        UploadUtil.init(getActivity());

        refreshCurrentTab();
        initViews();
        initBanner();
        initInviteEntry(getContext());
        LockScreenManager.bindActivity(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner's auto-scroll reposts itself until detached; onCreateView attaches a new one.
        bannerSnapHelper.attachToRecyclerView(null);
    }

    /**
     * Runs each time the fragment comes on screen. It reloads user data when at least 60 * 1000
     * ms, one minute, has passed since it was last shown: visible at 10:00:00 and again at
     * 10:00:45 skips the reload, at 10:01:10 reloads. It also moves the invite reminder onto this
     * tab and loads the banner ad.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        if (ctvProfile != null) {
            ctvProfile.setTipsClickable(true);
            ctvProfile.expand();
        }
        ReminderManager.getInstance().detach("invite_friend");
        ReminderManager.getInstance().attach(getActivity(), "invite_friend_me_tab");

        if (inviteAnimationView != null) {
            inviteAnimationView.playAnimation();
        }

        if (System.currentTimeMillis() - lastShowTime >= 60 * 1000) {
            loadUserData(true);
        }
        boolean hostUserInfoChanged = false;

        HostUserInfo hostUser = VeeuApiService.getHostUser();
        if (hostUser != null) {
            // A host user id that differs from the one the pages were built for means a new
            // account, so the header reloads and the pages are pointed at the new id below.
            if (!TextUtils.equals(hostUser.getUser().getUser_id(), pageUserId)) {
                userId = hostUser.getUser().getUser_id();
                loadUserData(false);
                hostUserInfoChanged = true;
            }
        }
        lastShowTime = System.currentTimeMillis();

        // Shows the next queued dialog, if DialogManager has one, each time the tab is shown.
        DialogManager.getInstance().showNext(getContext());
        if (VeeuApiService.isLogIn() && tabLayout != null && pagerAdapter != null) {
            // For a new account every page gets the new user id; otherwise only the page under the
            // selected tab reloads. The loop casts every page, so each page class must be a
            // BaseUserCenterFragment.
            if (hostUserInfoChanged) {
                for (Fragment fragment : pagerAdapter.fragments) {
                    ((BaseUserCenterFragment) fragment).setUserId(userId);
                }
                pageUserId = userId;
            } else {
                Fragment item = pagerAdapter.getItem(tabLayout.getSelectedTabPosition());
                if (null != item && item instanceof BaseUserCenterFragment) {
                    ((BaseUserCenterFragment) item).loadData();
                }
            }
        }
        loadBannerAd();
    }

    /**
     * Removes the me-tab invite reminder; onFragmentVisible removes the general one and adds this
     * tab's one, so only one shows at a time.
     */
    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        ReminderManager.getInstance().detach("invite_friend_me_tab");
    }

    /**
     * Registers the floating invite view under the "invite_friend_me_tab" key, offset by 60 dp on
     * each axis; tapping it opens the invite screen with the float-window source.
     * onFragmentVisible and onFragmentInvisible attach and detach it by the same key.
     */
    private void initInviteEntry(Context context) {
        View inviteView = LayoutInflater.from(context).inflate(veeu.watch.funny.video.vlog.moment.R.layout.invite_friend, null);
        inviteAnimationView = inviteView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.animation_view);
        ReminderManager.getInstance().addView(inviteView, "invite_friend_me_tab");
        ReminderManager.getInstance().setOffsetX(DisplayUtil.dpToPx(60), "invite_friend_me_tab");
        ReminderManager.getInstance().setOffsetY(DisplayUtil.dpToPx(60), "invite_friend_me_tab");
        ReminderManager.getInstance().setCallback(new ReminderManager.Callback() {
            @Override
            public void onClick(Context context) {
                VeeuIntentMaker.openInviteFriends(getContext(), "invite_gift_float_window");

            }
        }, "invite_friend_me_tab");
    }

    /**
     * Requests the embedded banner ad for the "me" page using the page UUID saved in onCreate. The
     * divider above the ad is shown only on success; failure leaves it as it was.
     */
    private void loadBannerAd() {
        AdFetchManager.showEmbeddedAd(2986, "me_banner", "me", VeeuApplication.getUuid("page_id_key_me"), mAdContainer,
                new AdCustomBaseView(veeu.watch.funny.video.vlog.moment.R.layout.ad_banner_template), new AdFetchManager.IAdCallback() {
                    @Override
                    public void onSuccess() {
                        divider_ads.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    /**
     * Does nothing when no host user is cached. Otherwise it starts a server refresh, fills the
     * cached fields and the title from the cached user, sets the find-friends entry's visibility,
     * and saves invitee counts. With checkThirdPartyType true it also fetches the auth type from
     * the server.
     */
    private void loadUserData(boolean checkThirdPartyType) {
        Logger.e("nick", "init Data ");
        HostUserInfo hostUser = VeeuApiService.getHostUser();
        if (hostUser != null) {
            loadHostUser();
            nickname = hostUser.getUser().getNickname();
            userId = hostUser.getUser().getUser_id();
            inviteCode = hostUser.getUser().getInvite_code();
            avatarUrl = hostUser.getUser().getProfile_picture_url();

            titleName.setText(nickname);

            thirdPartyType = PreferenceStore.getInstance().getString("THIRD_PARTY_TYPE");

            // Find-friends shows only for the two Facebook login types, and even then not when
            // BuildVariant.isSameFlavor() is true; every other type hides it.
            if ("com.daltedex.oauth2.facebook".equals(thirdPartyType) || "com.daltedex.phone.facebook".equals(thirdPartyType)) {
                if (BuildVariant.isSameFlavor()){
                    findFriendsEntry.setVisibility(View.GONE);
                }else {
                    findFriendsEntry.setVisibility(View.VISIBLE);
                }
            } else {
                findFriendsEntry.setVisibility(View.GONE);
            }
            if (checkThirdPartyType) {
                // The server's auth type and friend-access flag replace the saved ones, and the
                // entry's visibility is decided again with the same rule as above.
                VeeuApiService.getMeAuth(new Callback<MeAuthBean>() {
                    @Override
                    public void onResponse(Call<MeAuthBean> call, Response<MeAuthBean> response) {
                        if (response.isSuccessful()) {
                            MeAuthBean meAuthBean = response.body();
                            if (meAuthBean != null) {
                                String type = meAuthBean.getThirdparty_type();
                                PreferenceStore.getInstance().putString("THIRD_PARTY_TYPE",
                                        type);
                                PreferenceStore.getInstance()
                                        .putBoolean("IS_AUTH_FRIENDS",
                                                meAuthBean.isIs_auth_friends());
                                thirdPartyType = meAuthBean.getThirdparty_type();
                                if ("com.daltedex.oauth2.facebook".equals(type) || "com.daltedex.phone.facebook".equals(type)) {
                                    if (BuildVariant.isSameFlavor()){
                                        findFriendsEntry.setVisibility(View.GONE);
                                    }else {
                                        findFriendsEntry.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    findFriendsEntry.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MeAuthBean> call, Throwable t) {

                    }

                });
            }

            // Saves the invitee and VIP invitee counts to PreferenceStore while the activity is
            // alive; failures are only logged.
            VeeuApiService.getInviteeCount(new Callback<VeeuInviteeCountBean>() {
                @Override
                public void onResponse(Call<VeeuInviteeCountBean> call,
                                       Response<VeeuInviteeCountBean> response) {
                    if (isActivityAttached()) {
                        if (response.isSuccessful()) {
                            VeeuInviteeCountBean invitee = response.body();
                            int count = invitee.getCount();
                            MessageFormat.format("{0}", count);
                            PreferenceStore.getInstance().putInt("INVITEE_COUNT", count);

                            int vipCount = invitee.getVip_count();
                            MessageFormat.format("{0}", vipCount);
                            PreferenceStore.getInstance().putInt("VIP_COUNT", vipCount);
                        } else {
                            Logger.d(TAG, "getInviteeCount failed: " + response.code());
                        }
                    }
                }

                @Override
                public void onFailure(Call<VeeuInviteeCountBean> call, Throwable t) {
                    Logger.d(TAG, "getInviteeCount failed");
                }
            });
        }
    }

    /**
     * Draws a fresh host user. The picked info block shows only when the user has a rank. Follow
     * and fan counts go through NumberFormatter. The rank label, VIP level label, signature, id,
     * verified badge, medals, top tags, nickname, portrait and cover are then set from the user
     * object.
     */
    private void showUserInfo(VeeuUserBean bean) {
        if (bean.getUser() == null || bean.getUser().getRank() == null) {
            ViewVisibilityUtils.setVisibility(hitPickedInfoParent, View.GONE);
        } else {
            if (bean.getPicked_count() != null) {
                tvPickCount.setText(String.format(VeeuApplication.getAppContext()
                        .getString(com.daltedex.veeu.sdk.R.string.str_pick_count), NumberFormatter.format(bean.getPicked_count())));
            }
            showPickers(bean.getPicker_list());
            ViewVisibilityUtils.setVisibility(hitPickedInfoParent, View.VISIBLE);
        }
        followingNum.setText(NumberFormatter.format(bean.getFollow_user_count()));
        followersNum.setText(NumberFormatter.format(bean.getFan_count()));

        User user = bean.getUser();

        // The user info event is logged even when the user is null, in which case buildUserInfo
        // passes null.
        VeeuApplicationTracker.getIns()
                .loginUserInfoAreaFromMe(VeeuWhiteMeFragment.class.getName(), buildUserInfo(user),
                        System.currentTimeMillis());
        if (user != null) {
            Integer rank = user.getRank();
            if (rank != null) {
                // A ranked user is sent to the first tab and sees the rank entry. An unranked,
                // unverified user with a VIP level sees that level label instead. Verified users
                // see neither label.
                selectSubTab(0);
                tvRank.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_rank), rank));
                ViewVisibilityUtils.setVisibility(customRank, View.VISIBLE);
            } else {
                ViewVisibilityUtils.setVisibility(customRank, View.GONE);
                if (!user.isVerified()) {
                    Integer vipLevel = user.getVip_level();
                    if (vipLevel != null) {
                        tvLevel.setText(VipLabelHelper.getVipLabel(vipLevel));
                        ViewVisibilityUtils.setVisibility(tvLevel, View.VISIBLE);
                    } else {
                        ViewVisibilityUtils.setVisibility(tvLevel, View.GONE);
                    }
                } else {
                    ViewVisibilityUtils.setVisibility(tvLevel, View.GONE);
                }
            }
            if (!TextUtils.isEmpty(user.getPersonalized_signature())) {
                ctvProfile.setVisibility(View.VISIBLE);
                ctvProfile.setText(user.getPersonalized_signature());
            } else {
                ctvProfile.setVisibility(View.GONE);
            }
            // Without a custom id the label shows the edit-id placeholder text instead.
            if (!TextUtils.isEmpty(user.getVeeu_id())) {
                veeuIdTv.setText(String.format(VeeuApplication.getAppContext()
                        .getString(com.daltedex.veeu.sdk.R.string.veeu_id_text_string), user.getVeeu_id()));
            } else {
                veeuIdTv.setText(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.me_edit_veeuid_placeholder));
            }
            // Medals show only for verified users who have at least one; the group is hidden in
            // every other case.
            if (user.isVerified()) {
                ivBigVip.setVisibility(View.VISIBLE);
                List<User.Medal> medals = user.getMedals();
                if (medals != null && !medals.isEmpty()) {
                    showMedals(medals);
                    firstTagGroup.setVisibility(View.VISIBLE);
                } else {
                    firstTagGroup.setVisibility(View.GONE);
                }
            } else {
                ivBigVip.setVisibility(View.GONE);
                firstTagGroup.setVisibility(View.GONE);
            }
            if (tagView.hasTags()) {
                individualResumeParent.setVisibility(View.VISIBLE);
            }

            // The top tags are rebuilt from scratch: an age tag with the gender icon when age is
            // known, else a gender-only tag when the gender is valid and maps to an icon.
            tagViewTop.clearTags();
            List<TagItem> list = new ArrayList<>();

            if (user.getAge() != null) {
                list.add(new TagItem(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.user_age), user.getAge()),
                        UserTagMapper.getGenderIconRes(user.getGender()), null, false));
            } else if (GenderChecker.isValidGender(user.getGender()) && UserTagMapper.getGenderIconRes(user.getGender()) != 0) {
                list.add(new TagItem("", UserTagMapper.getGenderIconRes(user.getGender()), null, false));
            }
            if (EmptyChecker.isNotEmpty(user.getConstellation())){
                list.add(new TagItem(VeeuApplication.getAppContext().getString(UserTagMapper.getZodiacNameRes(user.getConstellation())), null, false));
            }
            // Gender counts as a label only when valid and not "other". With gender "other", no
            // age and no constellation, hasLabel is false and the add-more-tags prompt is
            // appended.
            boolean hasLabel = (GenderChecker.isValidGender(user.getGender()) && !"other".equals(user.getGender()))
                    || user.getAge() != null
                    || EmptyChecker.isNotEmpty(user.getConstellation());
            if (!hasLabel) {
                list.add(new TagItem(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.add_more_tags), veeu.watch.funny.video.vlog.moment.R.drawable.me_label_add, null, false));
            }

            tagViewTop.setTags(list);
            String nicknameText = user.getNickname();
            userNickname.setText(nicknameText);
            String userId = user.getUser_id();
            String updatedPortraitUrl = user.getProfile_picture_url();
            // The portrait loads again only when none is cached or the URL has changed, so
            // repeated refreshes do not reload the same image.
            if (TextUtils.isEmpty(portraitUrl) || !portraitUrl.equals(updatedPortraitUrl)) {
                portraitUrl = updatedPortraitUrl;
                loadPortrait(getActivity(), userId, portraitUrl);
            }

            coverUrl = user.getCover_picture_url();
            // Without a cover the default cover is drawn, and the upload hint shows unless the
            // user has already tapped the cover (SHOW_UPLOAD_COVER_HINT defaults to true).
            if (!TextUtils.isEmpty(coverUrl)) {
                loadCover(getActivity(), user.getCover_picture_url());
            } else {

                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                // Both Exception and Error from loading the resource are caught and only logged,
                // so a failed drawable load does not end the screen.
                try {
                    imgMebg.setImageDrawable(getResources().getDrawable(veeu.watch.funny.video.vlog.moment.R.drawable.pic_cover1));
                    boolean isShowUploadCoverHint =
                            PreferenceStore.getInstance()
                                    .getBoolean("SHOW_UPLOAD_COVER_HINT", true);
                    uploadHintIcon.setVisibility(isShowUploadCoverHint ? View.VISIBLE : View.INVISIBLE);
                } catch (Exception e) {
                    MonitorAssist.logResourceCrashInfo(e);
                } catch (Error e) {
                    MonitorAssist.logResourceCrashInfo(e);
                }
            }

        }

    }

    /**
     * Hides all three picker avatars, then fills them from the end of the list in the order
     * imgUserIconTop3 (bound to img_user_icon_top1), imgUserIconTop2, imgUserIconTop1. With five
     * pickers, items 4, 3 and 2 are shown and items 1 and 0 are skipped; with one picker only
     * imgUserIconTop3 is shown.
     */
    private void showPickers(List<VeeuPostBean.PickerInfo> picker_list) {
        ViewVisibilityUtils.setVisibility(imgUserIconTop1, View.GONE);
        ViewVisibilityUtils.setVisibility(imgUserIconTop2, View.GONE);
        ViewVisibilityUtils.setVisibility(imgUserIconTop3, View.GONE);
        if (picker_list == null || picker_list.isEmpty()) {
            return;
        }

        List<ImageView> imageViews = new ArrayList<>(3);
        imageViews.add(imgUserIconTop3);
        imageViews.add(imgUserIconTop2);
        imageViews.add(imgUserIconTop1);
        for (int i = picker_list.size() - 1; i >= 0; i--) {
            VeeuPostBean.PickerInfo pickerInfo = picker_list.get(i);
            if (imageViews.isEmpty()) {
                return;
            }

            ImageView imageView = imageViews.remove(0);
            loadPicker(imageView, pickerInfo);
        }
    }

    /**
     * Loads one circular avatar with the application context and shows the view, unless the view
     * is null or its activity is gone.
     */
    private void loadPicker(final ImageView imageView, VeeuPostBean.PickerInfo pickerInfo) {
        if (imageView == null || !ActivityUtils.isActivityAlive(imageView.getContext())) {
            return;
        }

        Glide.with(VeeuApplication.getAppContext())
                .load(pickerInfo.getProfile_picture_url())
                .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                .crossFade()
                .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                .into(imageView);

        ViewVisibilityUtils.setVisibility(imageView, View.VISIBLE);
    }

    /**
     * Rebuilds the medal tags: important medals get white text on a gradient, the rest yellow text
     * and fill with a white border of width 4. The tag view is hidden when no tags result.
     */
    private void showMedals(List<User.Medal> medals) {
        tagView.clearTags();
        for (User.Medal medal : medals) {
            if (medal.isImportant()) {
                tagView.addTag(new TagBuilder.Builder()
                        .setTitle(medal.getName())
                        .setTextColor(ContextCompat.getColor(VeeuApplication.getAppContext(), com.daltedex.veeu.login.R.color.veeu_white))
                        .setTextSize(12F)
                        .setBackground(ContextCompat.getDrawable(VeeuApplication.getAppContext(), veeu.watch.funny.video.vlog.moment.R.drawable.medal_gradient))
                        .build()
                );
            } else {
                tagView.addTag(new TagBuilder.Builder()
                        .setTitle(medal.getName())
                        .setTextColor(ContextCompat.getColor(VeeuApplication.getAppContext(), com.daltedex.veeu.sdk.R.color.veeu_yellow))
                        .setTextSize(12F)
                        .setStrokeColor(ContextCompat.getColor(VeeuApplication.getAppContext(), com.daltedex.veeu.login.R.color.veeu_white))
                        .setBorderWidth(4F)
                        .setBorderStyle(1)
                        .setFillColor(ContextCompat.getColor(VeeuApplication.getAppContext(), com.daltedex.veeu.sdk.R.color.veeu_yellow))
                        .build());
            }
        }
        ViewVisibilityUtils.setVisibility(tagView, tagView.hasTags() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the tracking payload: null for a null user, otherwise v_user is 1 for verified and 0
     * for unverified, with the signature and a one-item list holding the verified title, or null
     * when there is none.
     */
    private EventLog.UserInfo buildUserInfo(User user) {
        EventLog.UserInfo userInfo;
        if (user == null) {
            userInfo = null;
        } else {
            userInfo = new EventLog.UserInfo();
            userInfo.v_user = user.isVerified() ? 1 : 0;
            userInfo.signature = user.getPersonalized_signature();
            userInfo.v_tag = user.getVerified_title() == null ? null : java.util.Collections.singletonList(user.getVerified_title());
        }
        return userInfo;
    }

    /**
     * Sets up the banner: the swipe layout that holds the carousel refreshes the page, the list
     * scrolls horizontally, and the snap helper pages on an interval of 1000. It then asks for the
     * "me_middle" operation with a locale date string; an error or failure hides the whole banner
     * area.
     */
    private void initBanner() {
        Logger.d(TAG, "initBanner");
        mSwipeLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mBanner.setLayoutManager(layoutManager);
        cardAdapter = new CardAdapter(getActivity());
        mBanner.setAdapter(cardAdapter);
        bannerSnapHelper = new BannerSnapHelper();
        bannerSnapHelper.setInterval(1000);
        bannerSnapHelper.attachToRecyclerView(mBanner);
        String date = DateUtil.getLocaleString();
        VeeuApiService.getOperation("me_middle", new Callback<VeeuOperationBean>() {
            @Override
            public void onResponse(Call<VeeuOperationBean> call, Response<VeeuOperationBean> response) {
                Logger.d(TAG, "getOperation;response = [%s] ", response);
                if (response != null && response.body() != null && response.isSuccessful()) {
                    VeeuOperationBean operation = response.body();
                    onBannerLoaded(operation);
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<VeeuOperationBean> call, Throwable t) {
                bannerLayout.setVisibility(View.GONE);
            }
        }, date);
    }

    /**
     * Stores the payload and updates views on the UI thread. With no banners the area is hidden;
     * with one, a single image replaces the swipe layout and gets its own click listener; with two
     * or more, the carousel shows. The adapter receives the list in every non-empty case.
     */
    public void onBannerLoaded(VeeuOperationBean operation) {
        Logger.d(TAG, "onBannerSuccess");
        this.operation = operation;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (this.operation == null || this.operation.getBanners() == null || this.operation.getBanners().size() <= 0) {
                    Logger.i(TAG, "no banner");
                    bannerLayout.setVisibility(View.GONE);
                    return;
                }
                bannerLayout.setVisibility(View.VISIBLE);
                if (this.operation.getBanners().size() == 1) {
                    mSingleLayout.setVisibility(View.VISIBLE);
                    mSwipeLayout.setVisibility(View.GONE);
                    VeeuOperationBean.Banners banners = this.operation.getBanners().get(0);
                    if (banners != null) {
                        if (mSingleLayout == null) {
                            return;
                        }
                        Context context = mSingleLayout.getContext();
                        if (!ActivityUtils.isActivityAlive(context)) {
                            return;
                        }

                        Glide.with(context)
                                .load(banners.getMaterial_url())
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        Logger.w(TAG, "glide onException");
                                        ErrorReporter.report(e);
                                        // Returning false from both Glide callbacks lets Glide go
                                        // on with its normal failure and success handling; the
                                        // listener only logs and reports.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(mSingleLayout);

                        mSingleLayout.setOnClickListener(new WhiteMeBannerClickListener(this,banners));
                    }
                } else {
                    mSingleLayout.setVisibility(View.GONE);
                    mSwipeLayout.setVisibility(View.VISIBLE);
                }
                if (cardAdapter != null) {
                    cardAdapter.setItems(this.operation.getBanners());
                    cardAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * http and https URLs open only if something can resolve them; any other non-null value is sent
     * as a raw data intent, which falls back to the home screen.
     */
    public final void onBannerClick(VeeuOperationBean.Banners banners, View v) {
        // Only http and https URLs take the first branch.
        if (!TextUtils.isEmpty(banners.getUrl()) && (URLUtil.isHttpsUrl(banners.getUrl()) || URLUtil.isHttpUrl(banners.getUrl()))) {
            VeeuIntentMaker.openUriIfResolvable(getContext(), banners.getUrl());
        } else if (banners.getUrl() != null) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(banners.getUrl()));
            VeeuIntentMaker.startIntentOrHome(getContext(), intent);
        }
    }

    /**
     * Swipe-to-refresh goes through the same delayed refreshData as the refresh icon.
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Waits 1500 ms on a Handler of the calling thread, then refreshes the page, stops the swipe
     * indicator, and, when banners were loaded, snaps back to the current banner and gives the
     * adapter the stored list again.
     */
    private void refreshData() {
        Logger.d(TAG, "onRefresh");
        new Handler().postDelayed(() -> {
            refreshPage();
            mSwipeLayout.setRefreshing(false);
            if (operation != null) {
                bannerSnapHelper.snapTo(bannerSnapHelper.getCurrentPosition(), true);
                cardAdapter.setItems(operation.getBanners());
                cardAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    /**
     * Handles three results: 100 is a gallery pick that goes to cropping; 69 carries the cropper's
     * output file, whose path is uploaded when not empty; 1003 is the id editor, accepted only
     * with RESULT_OK (-1).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (data != null) {
                cropImage(data.getData());
            }
        } else if (requestCode == 69) {
            if (data != null) {
                if (ImageCropper.getOutputUri(data) != null && !TextUtils.isEmpty(ImageCropper.getOutputUri(data).getPath())) {
                    uploadCover(ImageCropper.getOutputUri(data).getPath());
                }
            }
        } else if (requestCode == 1003) {
            if (resultCode == -1 && data != null) {
                String editVeeId = data.getStringExtra("EXTRA_EDIT_VEEU_ID_RESULT");
                if (!TextUtils.isEmpty(editVeeId)) {
                    // The new id is written into the cached host user, marked as no longer
                    // editable so clickVeeuId stops opening the editor, and stored again in
                    // PostInfoCache.
                    HostUserInfo hostUser = VeeuApiService.getHostUser();
                    if (hostUser != null && hostUser.getUser() != null) {
                        hostUser.getUser().setVeeu_id(editVeeId);
                        hostUser.getUser().setCan_edit_veeu_id(false);
                        PostInfoCache.getInstance().setUserInfo(hostUser);
                    }
                    if (veeuIdTv != null) {
                        veeuIdTv.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.veeu_id_text_string), editVeeId));
                    }
                }
            }
        }
    }

    /**
     * Starts the cropper for the picked image: free-style cropping at a 16:9 aspect ratio, saved
     * as JPEG at quality 80 with the crop frame shown and the grid hidden. It stops quietly when
     * the URI is null, the activity is gone, or UploadUtil cannot create the output file.
     */
    private void cropImage(Uri uri) {
        if (uri == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        ImageCropper.Options options = new ImageCropper.Options();
        options.setToolbarColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.me_profile_photo_crop_tool_bar_color));
        options.setToolbarTitle(getContext().getResources().getString(com.daltedex.veeu.sdk.R.string.me_profile_photo_crop_title_text));
        options.setStatusBarColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.me_profile_photo_crop_photo_status_bar_color));
        options.setFreeStyle(true);
        options.setOutputSize(0, 0, 3);
        options.setCompressFormat(Bitmap.CompressFormat.JPEG);
        options.setShowCropFrame(true);
        options.setCompressQuality(80);
        options.setShowCropGrid(false);
        File file = UploadUtil.createImageFile(getActivity());
        if (file == null) {
            return;
        }

        ImageCropper.of(uri, Uri.fromFile(file)).withAspectRatio(16F, 9F).withOptions(options).start(getActivity());
    }

    /**
     * Uploads only when both the path and the shown nickname are not empty, since the nickname is
     * passed along with the file; offline, it shows a toast and uploads nothing. The loading
     * dialog is dismissed in the callbacks only while the activity is alive.
     */
    private void uploadCover(String path) {
        CharSequence charSequence = userNickname.getText();
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(charSequence)) {
            if (!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                ToastUtils.show(getActivity(), getResources().getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
            } else {
                loadingDialog = new LoadingDialog();
                loadingDialog.show(getActivity());
                UploadUtil.upload(path, charSequence.toString(), "me_cover_picture", new UploadUtil.TransferCallback() {
                    @Override
                    public void onTransferFinish(VeeuUserBean vbean) {
                        // On success the new cover is drawn and its URL kept for the next cover
                        // chooser, and the returned user is stored through FeedsLoginManager.
                        if (ActivityUtils.isActivityAlive(getActivity())) {
                            if (vbean != null && vbean.getUser() != null) {
                                loadCover(getActivity(),
                                        vbean.getUser().getCover_picture_url());
                                coverUrl = vbean.getUser().getCover_picture_url();
                            }
                            FeedsLoginManager.storeUserInfo(vbean);

                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onTransferError() {
                        if (ActivityUtils.isActivityAlive(getActivity())) {
                            ToastUtils.show(getActivity(), getActivity().getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_request_time_out));
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true only when both read and write storage permissions are held. Otherwise it asks
     * for both under code 102 and returns false, and the gallery opens later from
     * onRequestPermissionsResult.
     */
    private boolean checkStoragePermission() {
        boolean hasPermission = false;
        if (PermissionUtil.hasPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")
                && PermissionUtil.hasPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            hasPermission = true;
        } else {
            Logger.e(TAG, "don't have permission of WRITE_EXTERNAL_STORAGE");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            PermissionUtil.requestPermissions(getActivity(), permissions, 102);
        }
        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.d(TAG, "onRequestPermissionsResult; requestCode = [%s], permissions = [%s], grantResults = [%s]", requestCode, permissions, grantResults);
        // Only the first result is checked, and 0 is PERMISSION_GRANTED; a denied or empty result
        // does nothing.
        boolean authResult = grantResults != null && grantResults.length > 0 && grantResults[0] == 0;
        Logger.d(TAG, "auth result = [%s]", authResult);

        if (authResult && getActivity() != null) {
            // Code 101 opens the redeem screen and code 102 resumes the gallery pick that
            // checkStoragePermission put off.
            if (requestCode == 101) {
                VeeuIntentMaker.openRedeem(getActivity());
            } else if (requestCode == 102){
                VeeuIntentMaker.pickImage(getActivity(), 100);
            }
        }
    }

    /**
     * The offset is 0 when fully expanded and grows more negative as the header collapses. Past
     * -titleFinishShowHeight the collapsed title and small settings icon show fully; above
     * -titleStartShowHeight the expanded look returns and the toolbar passes touches to the
     * header; in between both icons show and cross-fade.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (verticalOffset != offset) {
            verticalOffset = offset;
            float total = appBarLayout.getTotalScrollRange();
            float absOffset = Math.abs(offset);
            if (offset <= -titleFinishShowHeight) {
                titleName.setVisibility(View.VISIBLE);
                vPlaceholder.setVisibility(View.VISIBLE);

                settingIcon.setVisibility(View.GONE);
                settingCollapseIcon.setVisibility(View.VISIBLE);

                titleName.setAlpha(1.0f);
                vPlaceholder.setAlpha(1.0f);
                settingIcon.setAlpha(0.0f);
                settingCollapseIcon.setAlpha(1.0f);
                toolbar.setOnTouchListener(null);
            } else if (offset > -titleStartShowHeight) {
                titleName.setVisibility(View.INVISIBLE);
                vPlaceholder.setVisibility(View.INVISIBLE);

                settingIcon.setVisibility(View.VISIBLE);
                settingCollapseIcon.setVisibility(View.GONE);

                titleName.setAlpha(0.0f);
                vPlaceholder.setAlpha(0.0f);
                settingIcon.setAlpha(1.0f);
                settingCollapseIcon.setAlpha(0.0f);
                toolbar.setOnTouchListener(toolbarTouchListener);
            } else {
                titleName.setVisibility(View.VISIBLE);
                vPlaceholder.setVisibility(View.VISIBLE);

                settingIcon.setVisibility(View.VISIBLE);
                settingCollapseIcon.setVisibility(View.VISIBLE);

                // The fade runs linearly between the two thresholds: with 150 and 350, an offset
                // of -250 gives (250 - 150) / (350 - 150) = 0.5, so the title is half visible and
                // the large icon half faded.
                float fAlpha = (absOffset - titleStartShowHeight)
                        / (titleFinishShowHeight - titleStartShowHeight);
                titleName.setAlpha(fAlpha);
                vPlaceholder.setAlpha(fAlpha);
                settingCollapseIcon.setAlpha(fAlpha);
                settingIcon.setAlpha(1 - fAlpha);
                toolbar.setOnTouchListener(null);
            }

        }
    }

    /**
     * Moves the pager to the chosen tab, colours its name dark grey and records its name;
     * selecting position 1 also logs the clickGoLikesBtn event.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (1 == (position)) {
            VeeuApplicationTracker.getIns().clickGoLikesBtn(VeeuWhiteMeFragment.class.getName(), System.currentTimeMillis());
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }

        View customView = tab.getCustomView();
        if (customView != null) {
            ((TextView) customView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.veeu_tab_name)).setTextColor(Color.parseColor("#262626"));
        }

        if (tab.getText() != null) {
            currentTabName = tab.getText().toString();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The name of a tab that loses selection turns light grey, and currentTabName is cleared
        // until onTabSelected sets the new one.
        Log.d(TAG, "onTabUnselected " + tab.getText());
        View customView = tab.getCustomView();
        if (customView != null) {
            ((TextView) customView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.veeu_tab_name)).setTextColor(Color.parseColor("#939393"));
        }

        if (tab.getText() != null) {
            currentTabName = null;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    // 在最后一页向左滑动时打开侧滑菜单
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // With consumed set to true, the method returns true only when it handles a long left
        // swipe; every other event returns false, so the pager keeps scrolling normally.
        Logger.i("onTouch", "被摸了～");
        boolean consumed = true;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Logger.i("", "");
                lastTouchX = Integer.MIN_VALUE;
                lastTouchY = Integer.MIN_VALUE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Integer.MIN_VALUE == lastTouchX){
                    lastTouchX = (int) motionEvent.getX();
                }
                if (Integer.MIN_VALUE == lastTouchY){
                    lastTouchY = (int) motionEvent.getY();
                }
                int deltaX = (int) motionEvent.getX() - lastTouchX;
                int deltaY = (int) motionEvent.getY() - lastTouchY;

                Logger.i("onTouch",String.format("x=%s, deltaX=%s, lastX=%s", motionEvent.getX(), deltaX, lastTouchX));
                // The swipe counts when the pager is on its last child, horizontal movement is
                // larger than vertical, and the finger has moved more than 150 px left: from x 600
                // to x 400 with 30 px vertical drift gives deltaX -200, which opens the panel.
                boolean isHorizontal = Math.abs(deltaX) > Math.abs(deltaY);
                // ACTION_MOVE, 向左移动
                if (mViewPager.getCurrentItem() + 1 == mViewPager.getChildCount() &&
                        isHorizontal && deltaX < 0 && deltaX < -150)
                {
                    VeeuScreenActivity activity = (VeeuScreenActivity) getActivity();
                    if (null != activity) {
                        InterceptRightSlideMenuLayout slidePanel = activity.getSlidePanel();
                        if (!slidePanel.isOpen()){
                            slidePanel.open();
                            return consumed;
                        }
                    }
                    return consumed;
                }

                break;
        }

        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Swiping the pager selects the matching tab and logs the channel name, so tabs and pages stay
     * in step in both directions; the index must be valid for both tabChannels and the tab layout.
     */
    @Override
    public void onPageSelected(int position) {
        TabChannel channel = tabChannels.get(position);
        VeeuApplicationTracker.getIns().ucSwitchTab(getClass().getName(), channel.name, System.currentTimeMillis());
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Serves a fixed list of ready-made fragments. Each time a page is created it removes every
     * page already attached under this container's tags and adds only the one asked for, so just
     * one page is added to the container at a time.
     */
    public class BaseFragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private List<Fragment> fragments;

        public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public
        @Nullable
        Fragment getItem(int position) {
            // Returns null for an index out of range or with no list, and refreshPage and
            // onFragmentVisible check for that before using the page.
            return fragments != null && position >= 0 && position < fragments.size() ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Tags use FragmentPagerAdapter's "android:switcher:<container>:<id>" form, where
            // getItemId defaults to the position, so fragments added earlier under those tags are
            // found and removed.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < getCount(); i++) {
                long itemId = getItemId(i);
                String tag = makeFragmentTag(container.getId(), itemId);
                BaseUserCenterFragment f = (BaseUserCenterFragment) fragmentManager.findFragmentByTag(tag);
                if (f != null) {
                    transaction.remove(f);
                }
            }
            // commitAllowingStateLoss lets the change go through even after the activity has saved
            // its state, where commit would throw.
            transaction.add(container.getId(), getItem(position), makeFragmentTag(container.getId(), getItemId(position))).attach(getItem(position)).commitAllowingStateLoss();
            return getItem(position);
        }

        /**
         * Returning POSITION_NONE tells the pager to treat every page as changed, so a data change
         * makes it create pages again.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        private String makeFragmentTag(int containerViewId, long id) {
            return "android:switcher:" + containerViewId + ":" + id;
        }

    }

    /**
     * Describes one tab: its name, the layout for its custom view, an optional icon and the
     * fragment class for its page. writeToParcel and the Parcel constructor must read and write
     * name, custom_view, tabIcon and fragment in the same order.
     */
    public static class TabChannel implements Parcelable {
        private String name;
        @LayoutRes
        private int custom_view;
        @DrawableRes
        private int tabIcon;
        private Class<? extends Fragment> fragment;

        /**
         * A channel built without an icon stores 0, which initViews treats as no icon and hides.
         */
        public TabChannel(String name, Class<? extends Fragment> fragment, @LayoutRes int custom_view) {
            this(name, 0, fragment, custom_view);
        }

        public TabChannel(String name, @DrawableRes int tabIcon, Class<? extends Fragment> fragment, @LayoutRes int custom_view) {
            this.name = name;
            this.tabIcon = tabIcon;
            this.fragment = fragment;
            this.custom_view = custom_view;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.custom_view);
            dest.writeInt(this.tabIcon);
            // The fragment class is written with writeSerializable, which works because
            // java.lang.Class is Serializable, and it is cast back on reading.
            dest.writeSerializable(this.fragment);
        }

        protected TabChannel(Parcel in) {
            this.name = in.readString();
            this.custom_view = in.readInt();
            this.tabIcon = in.readInt();
            this.fragment = (Class<? extends Fragment>) in.readSerializable();
        }

        public static final Creator<TabChannel> CREATOR = new Creator<TabChannel>() {
            @Override
            public TabChannel createFromParcel(Parcel source) {
                return new TabChannel(source);
            }

            @Override
            public TabChannel[] newArray(int size) {
                return new TabChannel[size];
            }
        };
    }
}
