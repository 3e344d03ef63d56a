package com.daltedex.veeu.main.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.userCenter.fragment.BaseUserCenterFragment;
import com.daltedex.veeu.main.userCenter.fragment.BigVipFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterPickFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterUploadFragment;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuPostListBean;
import com.daltedex.veeu.network.bean.VeeuUserBean;
import com.daltedex.veeu.widget.CollapsedTextView;
import com.daltedex.veeu.widget.FollowButton;
import com.daltedex.veeu.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.CircleTransform;
import unnamed.NetworkUtils;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.ToastUtils;
import unnamed.UserCenterPostActionListener;
import unnamed.UserCenterPostClickListener;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Another user's page, opened by the "user" route with "userId", "userName" and "iconUrl" (and
 * "PLAYED_POSITION", handed back on close). Shows the header from the server, a follow button,
 * the user's newest upload and the uploads and picks tabs (big-VIP users get their VIP feed
 * instead of the uploads tab).
 */
public class UserCenterActivity extends VeeuActivity {
    RefreshImageView refreshIcon;
    Toolbar toolbar;
    View vPlaceholder;
    AppBarLayout actionBar;
    ImageView ivBack;
    ImageView ivBackCollapse;
    FollowButton headerFollowBtn;
    TextView headNickname;
    ViewPager mViewPager;
    TabLayout tabLayout;
    ImageView portrait;
    TextView userNickname;
    FollowButton followBtn;
    LinearLayout personalCenterContactGroup;
    TextView followingNum;
    TextView followersNum;
    TextView tvLevel;
    LinearLayout rlpToolbarContainer;
    BBaseMaterialViewCompat mAdContainer;
    View mAdsContainer;
    View divider_ads;
    CollapsedTextView ctvProfile;
    TagView tagView;
    TagView tagView2;
    TextView veeuIdTv;
    RelativeLayout personalCenterHeader;
    ImageView imgMebg;
    ImageView ivBigVip;
    ImageView imgUserIconTop1;
    ImageView imgUserIconTop2;
    ImageView imgUserIconTop3;
    TextView tvUsersPicks;
    View customRank;
    TextView tvRank;
    Group firstTagGroup;
    View hitPickedInfoParent;
    View topVideosParent;
    TextView pickedCount;
    View rootView;
    ImageView image;
    ImageView ivMark;
    View rewardPointParent;
    TextView tvRewardPoint;
    View coverView;
    ImageView delete;
    TextView tvVideoTime;
    MagicButton mLabel;
    TextView topVideoTitle;

    private String userId;
    /**
     * -1 means no position was passed. finish returns a result only when the value is 0 or more.
     */
    private int playedPosition = -1;
    /**
     * pages and pageTitles are parallel and are filled once by buildPages. An empty pages list
     * means the tabs are not built yet.
     */
    private final List<BaseUserCenterFragment> pages = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        // Read before the userId check, so the early finish still hands the position back.
        playedPosition = intent.getIntExtra("PLAYED_POSITION", -1);
        // Every request and showUser's equals call use userId, so without one there is nothing to
        // show.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        // The extras fill the header at once. showUser overwrites them when the server answers.
        String userName = intent.getStringExtra("userName");
        userNickname.setText(userName);
        headNickname.setText(userName);
        loadPortrait(intent.getStringExtra("iconUrl"));
        // These sections start hidden and are shown only when the server sends data for them.
        mAdsContainer.setVisibility(View.GONE);
        divider_ads.setVisibility(View.GONE);
        topVideosParent.setVisibility(View.GONE);
        hitPickedInfoParent.setVisibility(View.GONE);
        customRank.setVisibility(View.GONE);
        // Both buttons share one listener, and setFollowState keeps their checked states equal.
        FollowButton.OnCheckedListener followListener = this::onFollowChecked;
        followBtn.setOnCheckedListener(followListener);
        headerFollowBtn.setOnCheckedListener(followListener);
        refreshIcon.setRefreshListener(this::loadUser);
        // The tabs appear once buildPages sets the pager's adapter.
        tabLayout.setupWithViewPager(mViewPager);
        // The header and the top video load independently, and either can finish first.
        loadUser();
        loadTopVideo();
    }

    private void loadPortrait(String url) {
        Glide.with(this).load(url).placeholder(R.drawable.default_placeholder_head)
                .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).into(portrait);
    }

    /**
     * Also the refresh handler. The tabs are built on the first call that ends, whatever its
     * outcome, so a refresh never rebuilds them.
     */
    void loadUser() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            refreshIcon.stopRefresh();
            ToastUtil.show(this, getString(R.string.no_internet_connection));
            // Offline, the VIP status is unknown, so the normal uploads tab is used.
            if (pages.isEmpty()) {
                buildPages(false);
            }
            return;
        }
        VeeuApiService.getUser(userId, new Callback<VeeuUserBean>() {
            @Override
            public void onResponse(Call<VeeuUserBean> call, Response<VeeuUserBean> response) {
                // Dropped after the screen starts closing, so no view is touched on a finishing
                // activity.
                if (isFinishing()) {
                    return;
                }
                refreshIcon.stopRefresh();
                // An error status is treated like an empty body: the header keeps the values from
                // the intent.
                VeeuUserBean bean = response.isSuccessful() ? response.body() : null;
                if (bean != null) {
                    showUser(bean);
                }
                if (pages.isEmpty()) {
                    // The first answer fixes the tab type. A later refresh that finds the user
                    // verified keeps whatever tab was built first.
                    buildPages(bean != null && bean.getUser() != null && bean.getUser().isVerified());
                }
            }

            @Override
            public void onFailure(Call<VeeuUserBean> call, Throwable t) {
                if (!isFinishing()) {
                    refreshIcon.stopRefresh();
                    if (pages.isEmpty()) {
                        buildPages(false);
                    }
                }
            }
        });
    }

    private void showUser(VeeuUserBean bean) {
        followingNum.setText(NumberFormatter.format(bean.getFollow_user_count()));
        followersNum.setText(NumberFormatter.format(bean.getFan_count()));
        setFollowState(bean.isIf_follow());
        // userId is non-empty here, because onCreate finished early otherwise. A match with the
        // stored id hides both follow buttons on the user's own page.
        boolean isSelf = userId.equals(PreferenceStore.getInstance().getUserId());
        followBtn.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        headerFollowBtn.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // Shown only for a count above zero. Nothing in this method hides the section again.
        if (bean.getPicked_count() != null && bean.getPicked_count() > 0) {
            tvUsersPicks.setText(getString(R.string.str_pick_count, NumberFormatter.format(bean.getPicked_count())));
            pickedCount.setText(NumberFormatter.format(bean.getPicked_count()));
            showPickers(bean.getPicker_list());
            hitPickedInfoParent.setVisibility(View.VISIBLE);
        }
        User user = bean.getUser();
        // Without a user object, only the counts, the follow state and the pick info are updated.
        if (user == null) {
            return;
        }
        userNickname.setText(user.getNickname());
        headNickname.setText(user.getNickname());
        loadPortrait(user.getProfile_picture_url());
        // An empty cover URL keeps whatever background is already shown.
        if (!TextUtils.isEmpty(user.getCover_picture_url())) {
            Glide.with(this).load(user.getCover_picture_url()).centerCrop().into(imgMebg);
        }
        if (user.getRank() != null) {
            tvRank.setText(getString(R.string.str_rank, user.getRank()));
            customRank.setVisibility(View.VISIBLE);
        }
        // Verified users get the big-VIP badge instead of the level text.
        if (!user.isVerified() && user.getVip_level() != null) {
            tvLevel.setText(getString(R.string.user_center_vip_level, user.getVip_level()));
            tvLevel.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setVisibility(View.GONE);
        }
        ivBigVip.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(user.getPersonalized_signature())) {
            ctvProfile.setVisibility(View.GONE);
        } else {
            ctvProfile.setVisibility(View.VISIBLE);
            ctvProfile.setText(user.getPersonalized_signature());
        }
        if (!TextUtils.isEmpty(user.getVeeu_id())) {
            veeuIdTv.setText(getString(R.string.veeu_id_text_string, user.getVeeu_id()));
        }
    }

    /** Up to three of the latest pickers' avatars, newest first. */
    private void showPickers(List<VeeuPostBean.PickerInfo> pickers) {
        // With five pickers, the slots show list entries 4, 3 and 2 in that order. A null list
        // hides all three slots.
        ImageView[] slots = {imgUserIconTop1, imgUserIconTop2, imgUserIconTop3};
        for (int i = 0; i < slots.length; i++) {
            // Slots past the list size are hidden, so with fewer than three pickers only the
            // trailing slots are empty.
            boolean has = pickers != null && i < pickers.size();
            slots[i].setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                Glide.with(this).load(pickers.get(pickers.size() - 1 - i).getProfile_picture_url())
                        .placeholder(R.drawable.default_placeholder_head)
                        .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).into(slots[i]);
            }
        }
    }

    /**
     * Runs once. The first tab's type depends on bigVip, and the picks tab is always second.
     */
    private void buildPages(boolean bigVip) {
        addPage(bigVip ? new BigVipFragment() : new UserCenterUploadFragment(), getString(R.string.user_center_tab_name_upload));
        addPage(new UserCenterPickFragment(), getString(R.string.user_center_tab_name_picked));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragments are created up front and handed out by index, in step with
                // pageTitles.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }
        });
    }

    /**
     * Every page gets the same userId and center_type. tab_name carries its title.
     */
    private void addPage(BaseUserCenterFragment fragment, String title) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("tab_name", title);
        args.putInt("center_type", 1);
        fragment.setArguments(args);
        pages.add(fragment);
        pageTitles.add(title);
    }

    /** The newest upload is shown above the tabs; a failed or empty answer keeps it hidden. */
    private void loadTopVideo() {
        new Thread(() -> {
            // This call returns its result directly, so it runs off the main thread. Views are
            // touched only inside runOnUiThread.
            VeeuPostListBean list = VeeuApiService.getPostList(VeeuConstant.FeedsType.USER, userId, 0, 1, null, null);
            // A null answer or an empty list leaves the top video hidden.
            if (list != null && list.getDoc_list() != null && !list.getDoc_list().isEmpty()) {
                VeeuPostBean post = list.getDoc_list().get(0);
                runOnUiThread(() -> {
                    // The screen may have closed while the request was running.
                    if (!isFinishing() && post != null) {
                        bindTopVideo(post);
                    }
                });
            }
        }).start();
    }

    private void bindTopVideo(VeeuPostBean post) {
        topVideosParent.setVisibility(View.VISIBLE);
        topVideoTitle.setText(post.getTitle());
        long seconds = post.getDuration();
        // Minutes and zero-padded seconds: 125 shows "2:05". Minutes keep counting past an hour,
        // so 3725 shows "62:05".
        tvVideoTime.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        // These item controls are not used on this screen.
        delete.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        rewardPointParent.setVisibility(View.GONE);
        ivMark.setVisibility(View.GONE);
        mLabel.setVisibility(View.GONE);
        Glide.with(this).load(post.getMediumThumbnailUrl(360)).centerCrop().into(image);
        rootView.setOnClickListener(new UserCenterPostClickListener(this, post));
        image.setOnClickListener(new UserCenterPostActionListener(this, post));
    }

    public void onVideoTapped(VeeuPostBean post, View view) {
        VeeuIntentMaker.openImmerseVideoPost(this, post, 0, 1, "user", "top_video");
    }

    public void onVideoPlayClicked(VeeuPostBean post, View view) {
        VeeuIntentMaker.openImmerseVideoPost(this, post, 0, 1, "user", "top_video_play");
    }

    /**
     * Also ends the loading state of both buttons, so every outcome of a follow tap passes through
     * here.
     */
    private void setFollowState(boolean followed) {
        followBtn.setChecked(followed);
        headerFollowBtn.setChecked(followed);
        followBtn.stopLoading();
        headerFollowBtn.stopLoading();
    }

    /** Shows the new state at once and goes back to the old one if the request fails. */
    private void onFollowChecked(boolean checked) {
        // When logged out, the buttons flip back, a login request is broadcast and no request is
        // sent.
        if (!VeeuApiService.isLogIn()) {
            setFollowState(!checked);
            VeeuIntentMaker.broadcastNeedLogin();
            return;
        }
        // Both buttons take the new state before the request and go back only if it fails.
        setFollowState(checked);
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The pages learn the new state only after the server accepts it.
                    for (BaseUserCenterFragment page : pages) {
                        page.setFollowed(checked);
                    }
                    // Only a follow is broadcast, not an unfollow. It carries the nickname
                    // currently shown.
                    if (checked) {
                        VeeuIntentMaker.broadcastFollow(userId, userNickname.getText().toString());
                    }
                } else {
                    setFollowState(!checked);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isFinishing()) {
                    setFollowState(!checked);
                }
            }
        };
        if (checked) {
            VeeuApiService.follow(userId, callback);
        } else {
            VeeuApiService.unfollow(userId, callback);
        }
    }

    void onBack() {
        finish();
    }

    /** With the debug switch on, a long press on the portrait shows the user id for copying. */
    boolean showDebugMessage() {
        // Off by default. Returning false tells the caller the press was not handled.
        if (!PreferenceStore.getInstance().getBoolean("debug_switch", false)) {
            return false;
        }
        ToastUtils.showCopyDialog(this, "Debug Message", "uid: " + userId);
        return true;
    }

    void gotoHitTopPick() {
        VeeuIntentMaker.openKolRank(this, "user", "user_info");
    }

    void lookupFollowing() {
        VeeuIntentMaker.openFollowingList(this, userId);
    }

    void lookupFollowers() {
        VeeuIntentMaker.openFollowerList(this, userId);
    }

    @Override
    public void finish() {
        // The intent's position is handed back on every close, including the back button and the
        // missing-userId exit.
        if (playedPosition > -1) {
            Intent data = new Intent();
            data.putExtra("PLAYED_POSITION", playedPosition);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
