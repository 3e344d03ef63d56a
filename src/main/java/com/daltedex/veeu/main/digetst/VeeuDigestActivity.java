/*
 * Shows a full-screen, portrait-only lock-screen digest. The screen has a clock and date header,
 * an optional notice banner read from preferences, and a swipeable banner of shuffled video feed
 * items. It also shows the user's coin total and check-in hint, and the latest lottery ticket or
 * maximum prize. onCreate binds views, registers a minute-tick receiver and an event-bus observer,
 * then loadData fills the feeds, digest and lottery sections. Each section comes from DigestCache
 * while it is fresh, otherwise from the network, and network results are saved back to the cache.
 * refreshRewardState sets canEarnCoins, which decides whether a banner tap first plays a coin
 * animation before opening the video. Timers, delayed runnables and the receiver are cancelled in
 * onPause or onDestroy.
 */
package com.daltedex.veeu.main.digetst;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.media.IPlatformItem;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.main.lock.SwipeBackActivity;
import com.daltedex.veeu.main.lock.SwipeUnlockLayout;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.LatestLotteryBean;
import com.daltedex.veeu.network.bean.LockDigestBean;
import com.daltedex.veeu.network.bean.TaskBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.reward.checkin.CheckInRewardType;
import com.daltedex.veeu.reward.gamecenter.GameCenterActivity;

import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.VeeuIntentMaker;
import unnamed.FeedsCallback;
import unnamed.DigestPageTransformer;
import unnamed.DigestTracker;
import unnamed.LockDismissCallback;
import unnamed.BannerItemClickListener;
import unnamed.TaskCallback;
import unnamed.LockScreenManager;
import unnamed.FeedsFetcher;
import unnamed.WindowHelper;
import unnamed.CoinsAnimator;
import unnamed.DigestCache;
import unnamed.GameCenterManager;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.MonitorAssist;
import unnamed.Logger;
import unnamed.DateUtils;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.SpanTextBuilder;
import unnamed.ErrorReporter;
import android.arch.lifecycle.Observer;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuDigestActivity extends SwipeBackActivity implements FeedsCallback, Observer {

    private final String className = getClass().getName();
    private Context activityContext;
    private List<IPlatformItem> platformItems = new ArrayList<>();

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.flp_new_notice_alert)
    FrameLayout flpNewNoticeAlert;
    @BindView(R.id.tv_newNoticeAlert)
    TextView newNoticeAlert;
    @BindView(R.id.tv_lock_digest_redeem)
    TextView tvLockDigestRedeem;
    @BindView(R.id.tv_lock_digest_redeem_bhat)
    TextView tvLockDigestRedeemBhat;
    @BindView(R.id.iv_daily_check_in_icon)
    ImageView imgCheckinIcon;
    @BindView(R.id.tv_daily_checkin_hint)
    TextView tvDailyCheckInHint;
    @BindView(R.id.tv_daily_check_mid_name)
    TextView tvDailyCheckMidName;
    @BindView(R.id.ll_lotto_result_container)
    LinearLayout llLottoResultContainer;
    @BindView(R.id.tv_lotto_max_coins)
    TextView tvLottoMaxCoins;
    @BindView(R.id.tv_lotto_result_tips)
    TextView tvLottoResultTips;
    @BindView(R.id.tv_redeem_coins)
    TextView tvRedeemCoins;
    @BindView(R.id.tv_lock_digest_video_reward_get_tips)
    TextView tvLockDigestVideRewardTips;
    /**
     * Bound to tv_redeem_coins2, and shown instead of the reward tip whenever coins cannot be
     * earned right now (limit reached or countdown running).
     */
    @BindView(R.id.tv_redeem_coins2)
    TextView tvLockDigestVideRewardGotTips;
    @BindView(R.id.tv_reward_got_next_time)
    TextView tvRewardGotNextTime;
    /**
     * Hosts the feed items; banner taps post their delayed open-video runnable on this view, so
     * cancelCallbacks removes it from here.
     */
    @BindView(R.id.cvp_banner)
    CenterViewPager mBanner;
    @BindView(R.id.rl_checkin_root)
    RelativeLayout rlCheckinRoot;
    @BindView(R.id.rl_lock_digest_lottery)
    RelativeLayout rlLockDigestLottery;
    @BindView(R.id.rl_lock_digest_coins_redeem)
    RelativeLayout rlLockDigestCoinsRedeem;
    /**
     * Container that CoinsAnimator draws the flying coin images into, between the reward tip and
     * the coin total.
     */
    @BindView(R.id.coins_anim_playground)
    ViewGroup mCoinsAnimPlayground;
    @BindView(R.id.tv_coins_add_notice)
    TextView tvCoinsAddNotice;

    /**
     * Coins shown as gained per rewarded banner tap and added to the displayed total; stays 10
     * until a successful reward-task fetch replaces it with getReward_point.
     */
    private int rewardPoint = 10;

    private DigestPageTransformer pageTransformer;
    private DigestBannerAdapter bannerAdapter;
    private SwipeUnlockLayout swipeLayout;
    /**
     * Last digest, taken first from the cache and then from a network response; may be null, so
     * every reader except updateDigestInfo checks it.
     */
    private LockDigestBean digestBean;
    /**
     * Last lottery info; same cache-then-network rule as digestBean, and updateLotto does nothing
     * while it is null.
     */
    private LatestLotteryBean lottoBean;
    /**
     * Countdown to the lottery draw; at most one runs, because updateLotto cancels the old one
     * before starting another.
     */
    private CountDownTimer lottoTimer;
    /**
     * Countdown to the next coin reward; replaced by each startRewardCountdown call and cancelled
     * when the daily limit is hit.
     */
    private CountDownTimer rewardTimer;
    private FeedsFetcher feedsLoader;
    /**
     * True between onResume and onPause; the hourly refresh runs at once only when this is set.
     */
    private boolean resumed;
    /**
     * Set by an on-the-hour tick that arrives while paused, so onResume can run the refresh it
     * skipped; onPause clears it.
     */
    private boolean pendingRefresh;
    /**
     * Whether a banner tap earns coins; written only by refreshRewardState and its task callback,
     * and read by the banner click and the trackers.
     */
    private boolean canEarnCoins;
    private CoinsAnimator coinsAnimator;

    /**
     * Guards against overlapping feed fetches; set in requestFeeds and cleared in both
     * FeedsCallback methods, so a request that never calls back blocks later ones.
     */
    private boolean netRunning;
    /**
     * Adapter item count after the last render. It is passed to each fetch, and while it is 0 the
     * batch being rendered is treated as the first one.
     */
    private int lastItemCount;
    /**
     * Kept so cancelCoinAnimation can stop the "+N coins" rise if the activity pauses
     * mid-animation.
     */
    private AnimationSet coinsAnimSet;
    /**
     * Stored so cancelCallbacks can remove the 150 ms delayed notice when the activity pauses.
     */
    private Runnable coinsAddRunnable;
    /**
     * Stored so cancelCallbacks can remove the 800 ms delayed video open; if the activity pauses
     * first, the video is not opened.
     */
    private Runnable bannerRunnable;
    /**
     * Single DismissCallback shared by the click handlers and the settings dialog, so all exits go
     * through the same onDismiss logic.
     */
    private LockDismissCallback lockCallback;

    /**
     * ACTION_TIME_TICK arrives once a minute. Each tick redraws the clock, and the tick at minute
     * 0 also re-evaluates the coin reward state.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinutes = calendar.get(Calendar.MINUTE);
            // Only the first tick of each hour triggers the reward refresh, e.g. the tick at 14:00
            // runs it but the tick at 14:01 does not.
            if (currentMinutes == 0){
                Logger.d("DigestInfoCache", "整点啦！！！");
                if (resumed){
                    refreshRewardState();
                } else {
                    // Deferred because refreshRewardState touches views and starts timers;
                    // onResume picks this flag up.
                    pendingRefresh = true;
                }
            }
            // The receiver can still fire while the activity is finishing, so the view update is
            // skipped unless the activity is active and views are bound.
            if (ActivityUtils.isActive(context) && tvTime != null) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                tvTime.setText( format.format(new Date()) );
            }
        }
    };

    /**
     * Receives "msg_digest_checkin_event" posts. The value is cast to LockDigestBean only to pass
     * it on; onDigestChanged ignores it and reloads from the network.
     */
    @Override
    public void onChanged(@Nullable Object value) {
        onDigestChanged((LockDigestBean) value);
    }

    /**
     * Handles leaving the lock screen. With requestDirect true it dismisses the keyguard and
     * finishes. With false it only stores LOCK_SCREEN_STATE as true and leaves this activity open
     * behind whatever was launched.
     */
    class DismissCallback implements LockDismissCallback {
        private DismissCallback() {
        }

        @Override
        public void onDismiss(boolean requestDirect) {
            // Callbacks can arrive from a dialog after the activity is gone; nothing is done then.
            if (!ActivityUtils.isActive(activityContext)) return;
            if (requestDirect) {
                unlockKeyguard();
                finish();
            } else {
                PreferenceStore.getInstance().put("LOCK_SCREEN_STATE", true);
            }
        }
    }

    @Override
    protected boolean canSetTheStatusBar() {
        return false;
    }

    /**
     * Order matters here. The layout must be set before ButterKnife binds views, and
     * activityContext must be set before any helper uses it. initHeader must create bannerAdapter
     * before loadData, because renderFeeds silently drops items while the adapter is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.applyFullScreen(this.getWindow());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_lock_screen_digest);
        activityContext = this;
        LockScreenManager.bindActivity(this);
        ButterKnife.bind(this);

        lockCallback = new DismissCallback();
        swipeLayout = getSwipeUnlockLayout();
        // Swipes are picked up within 100 dp of the tracked edge; the listener below reacts to
        // none of the swipe events.
        swipeLayout.setEdgeSize(DisplayUtil.dpToPx(100));
        swipeLayout.setEdgeTrackingEnabled(8);
        swipeLayout.setSwipeListener(new SwipeUnlockLayout.SwipeListener() {
            @Override
            public void onSwipe(int dir, float fraction) {

            }

            @Override
            public void onSwipeState(int state) {

            }

            @Override
            public void onSwipeFinish() {

            }
        });

        // The activity is both lifecycle owner and observer, and each event leads to onChanged and
        // a forced network reload of the digest.
        LiveEventBus.get().with("msg_digest_checkin_event", LockDigestBean.class).observe(this, this);

        LockScreenManager.startScreen();

        // Must be paired with the unregisterReceiver call in onDestroy, which throws if this
        // registration never happened.
        registerTimeReceiver();

        initLoader();
        initHeader();
        loadData();
    }

    /**
     * ACTION_TIME_TICK can only be received by a receiver registered at runtime, not one declared
     * in the manifest, hence this explicit registration.
     */
    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        this.registerReceiver(timeTickReceiver, filter);
    }

    private void initLoader() {
        // This activity is passed as the FeedsCallback, so fetch results return through
        // onFeedsListSuccess or onFeedsListError.
        feedsLoader = new FeedsFetcher(this);
    }

    private void initHeader() {
        // Two-line date in the default locale: abbreviated month and day of month on the first
        // line, abbreviated weekday on the second.
        SimpleDateFormat dataFormat = new SimpleDateFormat("MMM d\nEEE");
        tvDate.setText(dataFormat.format(new Date()));

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        // The clock is set once here; after that only the minute-tick receiver updates it.
        tvTime.setText( timeFormat.format(new Date()) );

        // The notice shows only when a destination intent string is stored; clickNoticeAlert
        // clears these keys, so it shows at most until tapped.
        String dstIntent = PreferenceStore.getInstance().getString("KEY_NEW_NOTICE_ALERT_DST_INTENT", null);
        if (!TextUtils.isEmpty(dstIntent)) {
            flpNewNoticeAlert.setVisibility(View.VISIBLE);
            String message = PreferenceStore.getInstance().getString("KEY_NEW_NOTICE_ALERT_MESSAGE", null);
            newNoticeAlert.setText(message);
        } else {
            flpNewNoticeAlert.setVisibility(View.GONE);
        }

        // Builds the adapter last so that loadData, called right after, can render cached feeds
        // into it.
        setupBanner();
    }

    /**
     * Three independent loads, all allowed to use the cache; a cache hit draws its section right
     * away, and a network load draws when its callback arrives.
     */
    private void loadData(){
        loadFeeds();
        loadDigest(false);
        loadLotto(false);
    }

    private void setupBanner() {
        bannerAdapter = new DigestBannerAdapter(activityContext, new BannerItemClickListener() {
            @Override
            public void onItemClick(final int position, final VeeuPostBean bean) {
                // The rewarded path needs all three conditions; if any fails, the video opens at
                // once with no animation or delay.
                boolean isInLockRewardDate = VeeuApiService.meetCondition();
                boolean isLogin = VeeuApiService.isLogIn();
                if (canEarnCoins && isInLockRewardDate && isLogin) {
                    // The click time and activity name are handed to LockScreenManager before the
                    // animation starts, so they reflect the tap rather than the delayed open.
                    LockScreenManager.recordClickTime(System.currentTimeMillis());
                    LockScreenManager.recordActivityName(VeeuDigestActivity.this.getClass().getName());
                    playCoinAnimation(rewardPoint);
                    // The open is delayed by 800 ms, matching the coin flight duration in
                    // playCoinAnimation, so the video starts as the coins land.
                    bannerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have paused or finished during the delay, in which
                            // case the open and tracking are skipped.
                            if (ActivityUtils.isActive(activityContext)) {
                                try {
                                    VeeuIntentMaker.openImmerseVideoPost(VeeuDigestActivity.this, bean, 0, 5, "lockscreen", "vlist");
                                    DigestTracker.getInstance().clickRollingVideo(position, bean, digestBean, lottoBean, canEarnCoins, VeeuDigestActivity.this.getClass().getName(), System.currentTimeMillis());
                                    // With false the digest stays open underneath and only the
                                    // lock-screen state preference is written.
                                    lockCallback.onDismiss(false);
                                } catch (Exception e) {
                                    // Any failure while opening or tracking is reported instead of
                                    // being thrown on the main thread.
                                    ErrorReporter.report(e);
                                }
                            }
                        }
                    };
                    mBanner.postDelayed(bannerRunnable, 800);//等动画结束再打开
                } else {
                    VeeuIntentMaker.openImmerseVideoPost(VeeuDigestActivity.this, bean, 0, 5, "lockscreen", "vlist");
                    DigestTracker.getInstance().clickRollingVideo(position, bean, digestBean, lottoBean, canEarnCoins, VeeuDigestActivity.this.getClass().getName(), System.currentTimeMillis());
                    lockCallback.onDismiss(false);
                }
            }
        });
        mBanner.setPageMargin(DisplayUtil.dpToPx(8));
        mBanner.setAdapter(bannerAdapter);
        mBanner.refreshLayout();

        pageTransformer = new DigestPageTransformer();
        mBanner.setPageTransformer(true, pageTransformer);
        mBanner.setOnPageChangeListener(new CenterViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.i("VeeuDigestActivity", "onPageScrolled -> position = %s, positionOffset = %s, positionOffsetPixels = %s", position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Logger.i("VeeuDigestActivity", "onPageSelected -> position = %s", position);
                // Only video items with a doc id are reported. The tracker receives the ids
                // reported so far, and the current id is appended after each report.
                if (position >= 0 && bannerAdapter != null && bannerAdapter.getItems().size() > 0){
                    String docId = getDocId(bannerAdapter.getItems().get(position));
                    if (!TextUtils.isEmpty(docId)){
                        DigestTracker.getInstance().reportRollingVideoImpression(position, bannerAdapter.getReportedDocIds(), bannerAdapter.getItems().get(position), bannerAdapter.getPrimaryItem(), VeeuDigestActivity.this.getClass().getName(), System.currentTimeMillis());
                        bannerAdapter.getReportedDocIds().add(docId);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.i("VeeuDigestActivity", "onPageScrollStateChanged -> state = %s", state);
                // state 0: scroll idle
                if (state == 0 && bannerAdapter != null && bannerAdapter.getItems().size() > 0 && (mBanner.getCurrentItem() == bannerAdapter.getItems().size() - 1 || mBanner.getCurrentItem() == bannerAdapter.getItems().size() - 2)){
                    requestFeeds();
                }
            }
        });
    }

    /**
     * Returns the post's doc id only for a video item whose post bean is present; any other item,
     * or null, yields null.
     */
    private String getDocId(FeedsBaseItem feedsBaseItem){
        if (feedsBaseItem != null && feedsBaseItem.isVideoItem()){
            VeeuVideoItem videoItem = (VeeuVideoItem)feedsBaseItem;
            if (videoItem != null && videoItem.getPostBean() != null){
                return videoItem.getPostBean().getDoc_id();
            }
        }
        return null;
    }

    /**
     * Chooses one of three lottery displays. With a ticket and a future target time it shows the
     * ticket digits and a countdown. With a ticket and a past target it shows the ticket and its
     * result text. Without a ticket it shows the maximum prize. Every call with a lottery loaded
     * also reports a digest impression.
     */
    public void updateLotto(){
        if (lottoBean != null){
            if (lottoBean.getLatest() !=  null && !TextUtils.isEmpty(lottoBean.getLatest().getUser_ticket())){//最新的一期非空
                tvLottoMaxCoins.setVisibility(View.GONE);
                tvLottoResultTips.setVisibility(View.VISIBLE);
                llLottoResultContainer.setVisibility(View.VISIBLE);

                String numberStr = lottoBean.getLatest().getUser_ticket();
                // White digits on dark rounded boxes, one per character of the ticket string.
                fillDigitViews(this, llLottoResultContainer, numberStr, Color.parseColor("#FFFFFF"), Color.parseColor("#242424"));
                long targetTS = lottoBean.getLatest().getTarget_ts();
                if (targetTS > System.currentTimeMillis()) {//倒计时
                    tvLottoResultTips.setTextColor(Color.parseColor("#CCCCCC"));
                    // Remaining time is measured from now, and the timer ticks once a second until
                    // the draw time.
                    long millisInFuture = targetTS - System.currentTimeMillis();
                    // Without this cancel, a second updateLotto call (e.g. after returning from
                    // the game center) would leave two timers writing the same view.
                    if (lottoTimer != null) {
                        lottoTimer.cancel();
                    }
                    lottoTimer = new CountDownTimer(millisInFuture, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!ActivityUtils.isActive(activityContext)) return;
                            // Each tick re-asserts the visibilities, so the countdown stays shown
                            // even if another update hid the views meanwhile.
                            String text = DateUtil.formatDuration(millisUntilFinished, true);
                            tvLottoMaxCoins.setVisibility(View.GONE);
                            tvLottoResultTips.setVisibility(View.VISIBLE);
                            llLottoResultContainer.setVisibility(View.VISIBLE);
                            tvLottoResultTips.setTextColor(Color.parseColor("#CCCCCC"));
                            tvLottoResultTips.setText(text);
                        }

                        @Override
                        public void onFinish() {
                            if (!ActivityUtils.isActive(activityContext)) return;
                            tvLottoMaxCoins.setVisibility(View.GONE);
                            tvLottoResultTips.setVisibility(View.VISIBLE);
                            llLottoResultContainer.setVisibility(View.VISIBLE);
                            tvLottoResultTips.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.lock_screen_text_color));
                            // After the countdown ends the result text is shown; getLottoClassText
                            // returns null for a class other than 0, 1 or 2, which leaves the text
                            // empty.
                            tvLottoResultTips.setText(getLottoClassText(activityContext, lottoBean.getLatest().getLotto_class()));//计时完毕显示上一期中奖结果
                        }
                    };
                    lottoTimer.start();
                } else {
                    tvLottoResultTips.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.lock_screen_text_color));
                    tvLottoResultTips.setText(getLottoClassText(activityContext, lottoBean.getLatest().getLotto_class()));//显示中奖结果
                }
            } else {//最新的一期没数据，就直接显示最多赢多少币
                // Nulling the timer as well as cancelling it makes onDestroy skip it later.
                if (lottoTimer != null) {
                    lottoTimer.cancel();
                    lottoTimer = null;
                }
                tvLottoMaxCoins.setVisibility(View.VISIBLE);
                tvLottoResultTips.setVisibility(View.GONE);
                llLottoResultContainer.setVisibility(View.GONE);

                // The resource text is split around its "%s" and rebuilt with the max reward in
                // between and the trailing part styled. "Win up to %s coins" gives ["Win up to ",
                // " coins"] and becomes "Win up to 500 coins" with " coins" styled.
                String[] maxWinOfLotto = activityContext.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_lock_digest_lottery_win_max_coins).split("%s");
                // Split drops trailing empty pieces, so a "%s" at the very end yields one piece
                // and the text is left unchanged.
                if (maxWinOfLotto != null && maxWinOfLotto.length >= 2) {
                    CharSequence repeatedString = new SpanTextBuilder.SpannableListBuilder(activityContext).appendText(maxWinOfLotto[0]).appendText(MessageFormat.format("{0}", lottoBean.getMax_reward())).appendStyled(maxWinOfLotto[1], R.style.lock_digest_lotto_coins_text_style).build();
                    tvLottoMaxCoins.setText(repeatedString);
                }
                tvLottoMaxCoins.getPaint().setFakeBoldText(true);
            }
            DigestTracker.getInstance().showDigestOnLockScreen(digestBean, lottoBean, canEarnCoins, getClass().getName(), System.currentTimeMillis());
        }
    }

    /**
     * Callers only reach this with digestBean non-null. MessageFormat "{0}" formats the number
     * with locale grouping, e.g. 12345 shows as "12,345" in an English locale.
     */
    private void updateDigestInfo() {
        LockDigestBean.TotalPointsBean totalPointsBean = digestBean.getTotal_points();
        if (totalPointsBean != null) {
            tvLockDigestRedeem.setText(MessageFormat.format("{0}", totalPointsBean.getPoints()));
            // The cash suffix is written only when present; otherwise whatever text the view
            // already had is kept.
            if (!TextUtils.isEmpty(totalPointsBean.getEquivalent_cash())) {
                tvLockDigestRedeemBhat.setText(" ≈ " + totalPointsBean.getEquivalent_cash());
            }
        }

        LockDigestBean.CheckinHintBean checkinHintBean = digestBean.getCheckin_hint();
        updateCheckinHint(checkinHintBean);
    }

    /**
     * The check-in row is made visible only when the reward type maps to a drawable. Claimed
     * rewards use gray text and a 70% alpha name; unclaimed ones use white text and full alpha.
     */
    private void updateCheckinHint(LockDigestBean.CheckinHintBean checkinHintBean) {
        if (checkinHintBean != null) {
            boolean checkedIn = isCheckedIn();
            String type = checkinHintBean.getType();
            String name = checkinHintBean.getName();
            String message = checkinHintBean.getMessage();
            int textColor = checkedIn ? Color.parseColor("#ff838383") : Color.parseColor("#ffffffff");
            Drawable drawable = getCheckinDrawable(type, checkedIn, name);
            if (drawable != null) {
                // Only the coins icon carries the reward name over it; other types hide that
                // label.
                if (CheckInRewardType.coins.toString().equals(type)) {//是金币，金币上面有数额
                    tvDailyCheckMidName.setText(name);
                    tvDailyCheckMidName.setVisibility(View.VISIBLE);
                } else {
                    tvDailyCheckMidName.setVisibility(View.GONE);
                }
                tvDailyCheckMidName.setAlpha(checkedIn ? 0.7f : 1.0f);
                imgCheckinIcon.setImageDrawable(drawable);
                tvDailyCheckInHint.setText(message);
                tvDailyCheckInHint.setTextColor(textColor);
                rlCheckinRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps five reward types to a claimed or an unclaimed icon; "wheel", any other type and null
     * all return null, which keeps the check-in row from being shown.
     */
    private Drawable getCheckinDrawable(String type, boolean checkedIn, String name) {
        Drawable result = null;
        int resId;
        if (CheckInRewardType.coins.toString().equals(type)) {
            resId = checkedIn ? R.drawable.digest_checkin_notification_coin_claimed : R.drawable.check_in_coin;
            result = activityContext.getResources().getDrawable(resId);
        } else if (CheckInRewardType.prize_opportunity.toString().equals(type)) {
            resId = checkedIn ? R.drawable.digest_checkin_notification_redeem_claimed : R.drawable.check_in_redeem;
            result = activityContext.getResources().getDrawable(resId);
        } else if (CheckInRewardType.treasure_box.toString().equals(type)) {
            resId = checkedIn ? R.drawable.digest_checkin_notification_box_claimed : R.drawable.check_in_box;
            result = activityContext.getResources().getDrawable(resId);
        } else if (CheckInRewardType.ipad.toString().equals(type)) {
            resId = checkedIn ? R.drawable.digest_checkin_notification_pad_claimed : R.drawable.check_in_ipad;
            result = activityContext.getResources().getDrawable(resId);
        } else if (CheckInRewardType.iphone.toString().equals(type)) {
            resId = checkedIn ? R.drawable.digest_checkin_notification_phone_claimed : R.drawable.check_in_iphone;
            result = activityContext.getResources().getDrawable(resId);
        } else if (CheckInRewardType.wheel.toString().equals(type)) {
        }
        return result;
    }

    /**
     * The cached value is loaded into lottoBean first. The network is used when forced, when the
     * cache is empty, or when the cache is 30 minutes (1,800,000 ms) old or more. A cache 20
     * minutes old (1,200,000 ms) is drawn directly.
     */
    private void loadLotto(boolean preferNet) {
        lottoBean = DigestCache.getInstance().getLatestLotto();
        long lastLottoDate = DigestCache.getInstance().getLottoTime();
        long currentDate = System.currentTimeMillis();
        if (preferNet || lottoBean == null || currentDate - lastLottoDate >= 1800000L) {
            Logger.d("DigestInfoCache", "get lottoinfo by network");
            // On this path the cached value is not drawn; the section keeps its layout state until
            // onSuccess, and onError leaves it so.
            GameCenterManager.getInstance().fetchLatestLottery(new GameCenterManager.LatestLotteryCallback() {
                @Override
                public void onSuccess(LatestLotteryBean body) {
                    Logger.d("VeeuDigestActivity", "fetchLottoData --> onSuccess: " + body);
                    if (body != null) {
                        lottoBean = body;
                        // Saved with the current time, which sets the start of the next 30-minute
                        // freshness window.
                        DigestCache.getInstance().saveLatestLotto(lottoBean, System.currentTimeMillis());
                        updateLotto();
                    }
                }

                @Override
                public void onError() {
                    Logger.d("VeeuDigestActivity", "fetchLottoData --> onFailure");
                }
            });
        } else {
            updateLotto();
            Logger.d("DigestInfoCache", "get lottoinfo by memory");
        }
    }

    /**
     * Same freshness rule as loadLotto: forced, empty, or 30 minutes old or more goes to the
     * network. Until a response arrives, digestBean holds the cached value, which isCheckedIn and
     * the trackers may read.
     */
    private void loadDigest(boolean preferNet) {
        digestBean = DigestCache.getInstance().getDigest();
        long lastDigestDate = DigestCache.getInstance().getDigestTime();
        long currentDate = System.currentTimeMillis();
        if (preferNet || digestBean == null || currentDate - lastDigestDate >= 1800000L) {
            Logger.d("DigestInfoCache", "get digestinfo by network");
            VeeuApiService.getLockDigest(new retrofit2.Callback<LockDigestBean>() {
                @Override
                public void onResponse(Call<LockDigestBean> call, Response<LockDigestBean> response) {
                    if (response.isSuccessful()) {
                        Logger.d("VeeuDigestActivity", "fetchDigestData --> onSuccess: " + response.toString());
                        // A successful response with an empty body sets digestBean to null, and
                        // then the view is not updated and nothing is cached.
                        digestBean = response.body();
                        if (digestBean != null) {
                            updateDigestInfo();
                            // The view is drawn before the cache is written, so a failing save
                            // does not hide fresh data.
                            DigestCache.getInstance().saveDigest(digestBean, System.currentTimeMillis());
                            Logger.d("DigestInfoCache", "save digestinfo");
                        }
                    }
                }

                @Override
                public void onFailure(Call<LockDigestBean> call, Throwable t) {
                    Logger.d("VeeuDigestActivity", "fetchDigestData --> onFailure: ");
                }
            });
        } else {
            updateDigestInfo();
            Logger.d("DigestInfoCache", "get digestinfo by memory");
        }
    }

    /**
     * Feeds stay fresh for 60 minutes (3,600,000 ms), twice as long as the digest and lottery.
     * Either way, prefetch info is logged with the cache age. The session UUID is empty on the
     * network path.
     */
    private void loadFeeds() {
        NewsFeedsFlow feedsFlow = DigestCache.getInstance().getFeedsFlow();
        long lastFeedsDate = DigestCache.getInstance().getFeedsTime();
        long currentDate = System.currentTimeMillis();
        boolean cacheValid = feedsFlow != null;
        String sessionUUID = "";
        String env;
        if (!cacheValid || currentDate - lastFeedsDate >= 3600000L){
            requestFeeds();
            env = "launch_foryou_feeds2net";
            Logger.d("DigestInfoCache", "get feedsflow by network");
        } else {
            // Passing false keeps renderFeeds from re-saving data that just came from the cache.
            renderFeeds(feedsFlow, false);
            env = "launch_foryou_feeds2cache";
            sessionUUID = feedsFlow.getUUID();
            Logger.d("DigestInfoCache", "get feedsflow by memory");
        }
        MonitorAssist.logPrefetchCacheInfo("11", env, cacheValid, currentDate - lastFeedsDate, sessionUUID);
    }

    /**
     * Skipped while a fetch is in flight. It passes the current item count and the constant 4 with
     * an empty parameter map, and results come back through the FeedsCallback methods.
     */
    private void requestFeeds(){
        if(feedsLoader != null && !netRunning){
            Logger.i("VeeuDigestActivity", "refreshForInner, isNetRunning = %s", netRunning);
            netRunning = true;

            feedsLoader.fetch(VeeuConstant.FeedsType.LOCK_SCREEN, PreferenceStore.getInstance().getUserId(), lastItemCount, 4, new HashMap<String, String>());
        }
    }

    //最新一期中奖结果
    private CharSequence getLottoClassText(Context context, int type) {
        // Result classes 0, 1 and 2 map to strings; any other value leaves resId at 0 and returns
        // null.
        int resId = 0;
        if (type == 0) {
            resId = com.daltedex.veeu.sdk.R.string.veeu_lock_digest_lottery_class_0_noti_title;
        } else if (type == 1) {
            resId = com.daltedex.veeu.sdk.R.string.veeu_lottery_class_1_noti_desc;
        } else if (type == 2) {
            resId = com.daltedex.veeu.sdk.R.string.veeu_lottery_class_2_noti_desc;
        }
        if (resId == 0) {
            return null;
        } else {
            return context.getResources().getString(resId);
        }
    }

    /**
     * Draws one rounded box per character, e.g. "385" becomes three boxes: the first has no left
     * margin and each later one has a 4 dp gap. Old children are removed first, so repeated calls
     * replace the digits rather than append. numberStr must be non-null; updateLotto passes it
     * only when non-empty.
     */
    public void fillDigitViews(final Activity context, final LinearLayout layout, String numberStr, int numberColor, int numberBgColor) {
        layout.removeAllViews();
        char[] digits = numberStr.toCharArray();
        for (int i = 0; i < digits.length; i++) {
            char digit = digits[i];
            TextView digitView = new TextView(context);
            digitView.setText(String.valueOf(digit));
            digitView.setPadding(DisplayUtil.dpToPx(3), 0, DisplayUtil.dpToPx(3), 0);
            digitView.setGravity(Gravity.CENTER);
            digitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            digitView.getPaint().setFakeBoldText(true);
            digitView.setTextColor(numberColor);
            digitView.setBackground(createRoundedBackground(numberBgColor));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int leftDp = i == 0 ? 0 : DisplayUtil.dpToPx(4);
            params.setMargins(leftDp, 0, 0, 0);
            digitView.setLayoutParams(params);
            layout.addView(digitView);
        }
    }

    /**
     * Solid rectangle with 2 dp corners used behind each ticket digit.
     */
    private Drawable createRoundedBackground(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(DisplayUtil.dpToPx(2));
        return shape;
    }

    /**
     * Timers are cancelled so their ticks do not touch released views. The adapter is released,
     * and the receiver registered in onCreate is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (lottoTimer != null) {
            lottoTimer.cancel();
            lottoTimer = null;
        }
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
        if (bannerAdapter != null) {
            bannerAdapter.release();
            bannerAdapter = null;
        }
        this.unregisterReceiver(timeTickReceiver);
    }

    /**
     * Hides the notice, clears its three stored keys so initHeader will not show it again, then
     * broadcasts the stored intent tagged with FROM=Digest.
     */
    @OnClick(R.id.flp_new_notice_alert)
    public void clickNoticeAlert() {
        flpNewNoticeAlert.setVisibility(View.GONE);
        String dstIntent = PreferenceStore.getInstance().getString("KEY_NEW_NOTICE_ALERT_DST_INTENT", null);
        if (!TextUtils.isEmpty(dstIntent)) {
            if (Logger.enabled) {
                // When logging is enabled, the "url" extra is copied to the clipboard. It falls
                // back to the raw string if parsing fails, and copies null if the extra is absent.
                String uri = dstIntent;
                try {
                    Intent intent = Intent.parseUri(dstIntent, 0);
                    uri = intent.getStringExtra("url");
                } catch (URISyntaxException e) {
                    ErrorReporter.report(e);
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("通知uri", uri);
                cmb.setPrimaryClip(data);
                ToastUtil.show(this, "已经复制dstUri");
            }

            PreferenceStore.getInstance().put("KEY_NEW_NOTICE_ALERT_DST_INTENT", null);
            PreferenceStore.getInstance().put("KEY_NEW_NOTICE_ALERT_MESSAGE", null);
            PreferenceStore.getInstance().put("KEY_NEW_NOTICE_ALERT_EXTRA", null);
            // Parsed a second time for the broadcast; a malformed string is reported and nothing
            // is sent.
            try {
                Intent intent = Intent.parseUri(dstIntent, 0);
                if (intent != null) {
                    intent.putExtra("FROM", "Digest");
                    sendBroadcast(intent);
                }
            } catch (URISyntaxException e) {
                ErrorReporter.report(e);
            }
        }
    }

    @OnClick(R.id.iv_lock_digest_setting_icon)
    public void clickSettingBtn() {
        // The dialog gets the shared callback, so a dismiss request from it can unlock and finish
        // this activity.
        LockScreenManager.showLockDigestDialog(activityContext, lockCallback);
    }

    @OnClick(R.id.rl_lock_digest_coins_redeem)
    void clickTotalCoins() {
        // Opens the main screen on the task tab, records the lock state, and tracks only when a
        // digest is loaded.
        openCoinsTab();
        lockCallback.onDismiss(false);
        if (digestBean != null) {
            DigestTracker.getInstance().clickDigestTotalCoins(digestBean, lottoBean, canEarnCoins, getClass().getName(), System.currentTimeMillis());
        }
    }

    @OnClick(R.id.rl_lock_digest_lottery)
    void clickLotto() {
        // The game center is opened for a result so that a matching result can force a fresh
        // lottery load.
        openGameCenter();
        lockCallback.onDismiss(false);
        if (digestBean != null) {
            DigestTracker.getInstance().clickDigestLotto(digestBean, lottoBean, canEarnCoins, getClass().getName(), System.currentTimeMillis());
        }
    }

    @OnClick(R.id.rl_checkin_root)
    void clickCheckInHint() {
        // Already checked in opens the hint deeplink (nothing happens if it is missing); otherwise
        // the task tab opens.
        if (isCheckedIn()) {
            openCheckInDeeplink();
        } else {
            openCheckInTab();
        }
        lockCallback.onDismiss(false);
        if (digestBean != null) {
            DigestTracker.getInstance().clickCheckInReminder(digestBean, lottoBean, canEarnCoins, getClass().getName(), System.currentTimeMillis());
        }
    }

    public void onDigestChanged(@Nullable LockDigestBean lockDigestBean) {
        Logger.i("LiveEventBus", "onChanged --> msg_digest_checkin_event");
        // The posted value is not used; the digest is always fetched from the network, bypassing
        // the 30-minute cache.
        loadDigest(true);
    }

    private boolean isCheckedIn() {
        // False while no digest or hint is loaded, which makes the check-in tap open the task tab.
        return (digestBean != null && digestBean.getCheckin_hint() != null && digestBean.getCheckin_hint().isIs_checked());
    }

    private void openCheckInDeeplink() {
        if (digestBean != null && digestBean.getCheckin_hint() != null && !TextUtils.isEmpty(digestBean.getCheckin_hint().getHint_deeplink())) {
            String hint_deep_link = digestBean.getCheckin_hint().getHint_deeplink();
            Intent intent = new Intent();
            intent.setData(Uri.parse(hint_deep_link));
            // The deeplink becomes the intent data and is handed to
            // VeeuIntentMaker.startIntentOrHome.
            VeeuIntentMaker.startIntentOrHome(this, intent);
        }
    }

    private void openCheckInTab() {
        Intent intent = new Intent(this, VeeuScreenActivity.class);
        intent.putExtra("tab_index", VeeuConstant.sTabTask);
        startActivity(intent);
    }

    private void openCoinsTab() {
        // Builds the same intent as openCheckInTab: the main screen on the task tab.
        Intent intent = new Intent(this, VeeuScreenActivity.class);
        intent.putExtra("tab_index", VeeuConstant.sTabTask);
        startActivity(intent);
    }

    private void openGameCenter() {
        Intent intent = new Intent(this, GameCenterActivity.class);
        // Request code 10000 is matched in onActivityResult.
        startActivityForResult(intent, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 20000 from the game center request forces a network reload of the lottery;
        // any other result is ignored.
        if (requestCode == 10000 && resultCode == 20000) {
            loadLotto(true);
        }
    }

    /**
     * Lets the window show over the lock, and disables the keyguard only while it is restricting
     * input. Any exception is swallowed so the caller still reaches finish().
     */
    private void unlockKeyguard() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("SysLock");
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                keyguardLock.disableKeyguard();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Coins fly from the reward tip to the coin total in window coordinates over 800 ms. When they
     * land, refreshRewardState re-checks eligibility. The "+N coins" notice starts 150 ms after
     * the flight begins.
     */
    private void playCoinAnimation(final int reward) {
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        tvLockDigestVideRewardTips.getLocationInWindow(startLocation);//获取在当前窗口内的绝对坐标
        tvRedeemCoins.getLocationInWindow(endLocation);//获取在当前窗口内的绝对坐标
        float startX = startLocation[0];
        float startY = startLocation[1];
        float endX = endLocation[0];
        float endY = endLocation[1];
        long duration = 800;
        coinsAnimator = CoinsAnimator.create(activityContext, R.drawable.lock_digest_video_coin, mCoinsAnimPlayground, 3, startX, startY, endX, endY, duration, new CoinsAnimator.FlyEndListener() {
            @Override
            public void onFinish() {
                refreshRewardState();
            }
        });
        coinsAnimator.start();
        coinsAddRunnable = new Runnable() {
            @Override
            public void run() {
                showCoinsAddNotice(reward);
            }
        };
        tvCoinsAddNotice.postDelayed(coinsAddRunnable, 150);
    }

    /**
     * The notice rises by the gap between its top and the total's top plus 2 dp. With tops at 300
     * px and 200 px and 2 dp as 4 px, it rises 104 px while fading in over 650 ms.
     */
    private void showCoinsAddNotice(final int reward) {
        tvCoinsAddNotice.setVisibility(View.VISIBLE);
        int to = tvCoinsAddNotice.getTop() - tvLockDigestRedeem.getTop() + DisplayUtil.dpToPx(2);  //y轴方向上，最终移动到的位置
        final TranslateAnimation move = new TranslateAnimation(0, 0, 0, -to);
        move.setDuration(650);
        move.setInterpolator(new DecelerateInterpolator());

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(650);
        coinsAnimSet = new AnimationSet(true);
        coinsAnimSet.addAnimation(move);
        coinsAnimSet.addAnimation(alpha);

        // The listener sits on the move animation, which has the same 650 ms duration as the whole
        // set, so its end marks the end of the effect.
        final TranslateAnimation currentAnimation = move;
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.i("VeeuDigestActivity", "currentAnimation start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.i("VeeuDigestActivity", "currentAnimation end");
                if (ActivityUtils.isActive(activityContext)) {
                    tvCoinsAddNotice.setVisibility(View.GONE);
                    if (digestBean != null && digestBean.getTotal_points() != null) {
                        int old = digestBean.getTotal_points().getPoints();
                        // The shown total is the digest's stored points plus this reward;
                        // digestBean itself is not changed.
                        int newPointTotal = old + reward;
                        tvLockDigestRedeem.setText(MessageFormat.format("{0}", newPointTotal));
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.i("VeeuDigestActivity", "currentAnimation repeat");
            }
        });
        // Reads as "+" followed by the reward and the coins string, e.g. "+10 " plus the resource
        // text.
        String point_txt = "+" + reward + " " + getResources().getString(com.daltedex.veeu.sdk.R.string.coins_web_title);
        tvCoinsAddNotice.setText(point_txt);
        tvCoinsAddNotice.startAnimation(coinsAnimSet);
    }

    /**
     * Called from onPause so coin images and the rising notice do not keep animating while the
     * screen is hidden.
     */
    private void cancelCoinAnimation() {
        if (coinsAnimator != null) {
            coinsAnimator.cancel();
            coinsAnimator = null;
        }
        if (coinsAnimSet != null) {
            coinsAnimSet.cancel();
            coinsAnimator = null;
        }
    }

    /**
     * Removes both delayed runnables so neither the notice nor the video open fires after a pause.
     */
    private void cancelCallbacks() {
        if (tvCoinsAddNotice != null) {
            tvCoinsAddNotice.removeCallbacks(coinsAddRunnable);
        }
        if (mBanner != null) {
            mBanner.removeCallbacks(bannerRunnable);
        }
    }

    @Override
    public void onFeedsListSuccess(NewsFeedsFlow feedsFlow) {
        Logger.d("VeeuDigestActivity", "onFeedsListSuccess");
        // Cleared before rendering so a scroll that settles on the last pages during rendering can
        // request again.
        netRunning = false;
        renderFeeds(feedsFlow, true);
    }

    /**
     * Shuffles the batch in place, appends it and shows the banner. The transformer is applied to
     * the second page once on the first batch, so the neighbour page is styled before any scroll.
     * Only a first network batch is cached, and lastItemCount is updated even when the batch is
     * empty.
     */
    private void renderFeeds(NewsFeedsFlow feedsFlow, boolean loadFromNet){
        if(feedsFlow != null && bannerAdapter != null){
            ArrayList<FeedsBaseItem> items = feedsFlow.getNewsItemList();
            if (items != null) {
                Collections.shuffle(items);
            }
            if(items != null && items.size() > 0){
                mBanner.setVisibility(View.VISIBLE);
                bannerAdapter.addItems(items);
                bannerAdapter.notifyDataSetChanged();

                if (lastItemCount == 0 && bannerAdapter.getCount() > 1) {
                    pageTransformer.transformPage(mBanner.getChildAt(1), 1);
                }
                if (loadFromNet && lastItemCount == 0){
                    DigestCache.getInstance().saveFeedsFlow(feedsFlow, System.currentTimeMillis());
                    Logger.d("DigestInfoCache", "save feedsflow");
                }

                // Every non-empty batch re-evaluates reward eligibility, so the banner tap logic
                // sees a fresh canEarnCoins.
                refreshRewardState();
            }
            lastItemCount = bannerAdapter.getCount();
        }
    }

    /**
     * Takes an absolute timestamp, not a duration: a timestamp 90,000 ms ahead of now runs a
     * 90-second countdown that updates the next-reward text every second.
     */
    private void startRewardCountdown(long millisInFuture){
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
        final long delta = millisInFuture - System.currentTimeMillis();
        Logger.d("DigestInfoCache", "delta = %s", DateUtils.formatDuration(delta));
        rewardTimer = new CountDownTimer(delta, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (ActivityUtils.isActive(activityContext)){
                    tvLockDigestVideRewardTips.setVisibility(View.INVISIBLE);
                    tvLockDigestVideRewardGotTips.setVisibility(View.VISIBLE);
                    tvRewardGotNextTime.setVisibility(View.VISIBLE);
                    String text = DateUtil.formatDuration(millisUntilFinished, true);
                    tvRewardGotNextTime.setText(activityContext.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_lock_digest_coins_tips_next_reward_time) + " " + text);
                }

            }

            @Override
            public void onFinish() {
                // The timer's end does not refresh anything; the next check comes from the hourly
                // tick, a coin landing or a new feed batch.
                if (!ActivityUtils.isActive(activityContext)) return;
            }
        };
        rewardTimer.start();
    }

    /**
     * Decides whether coins can be earned. A stored upper-limit flag disables earning. A past
     * reward timestamp fetches the task and enables earning unless completed equals the limit. A
     * future timestamp disables earning and starts the countdown.
     */
    private void refreshRewardState() {
        if (!ActivityUtils.isActive(activityContext)) return;
        if (PreferenceStore.getInstance().getBoolean("UPPER_LIMIT_DIGEST_COINS", false)) {
            if (rewardTimer != null) {
                rewardTimer.cancel();
            }
            canEarnCoins = false;
            tvLockDigestVideRewardTips.setVisibility(View.INVISIBLE);
            tvLockDigestVideRewardGotTips.setVisibility(View.VISIBLE);
            tvRewardGotNextTime.setVisibility(View.INVISIBLE);
        } else {
            long millisInFuture = DigestCache.getInstance().getRewardTimestamp();
            Logger.d("DigestInfoCache", "get millisInFuture = %s", DateUtils.formatTime(millisInFuture, "yyyy-MM-dd HH:mm:ss"));
            // A timestamp in the past means the wait is over, so the server task decides
            // eligibility.
            if (millisInFuture < System.currentTimeMillis()) {
                LockScreenManager.fetchRewardTask(new TaskCallback() {
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onSuccess(TaskBean taskBean) {
                        if (!ActivityUtils.isActive(activityContext)) return;
                        if (taskBean.getCompleted_count() == taskBean.getUpper_limit_count()) {
                            if (rewardTimer != null) {
                                rewardTimer.cancel();
                            }
                            canEarnCoins = false;
                            tvLockDigestVideRewardTips.setVisibility(View.INVISIBLE);
                            tvLockDigestVideRewardGotTips.setVisibility(View.VISIBLE);
                            tvRewardGotNextTime.setVisibility(View.INVISIBLE);
                        } else {
                            rewardPoint = taskBean.getReward_point();
                            canEarnCoins = true;
                            tvLockDigestVideRewardTips.setVisibility(View.VISIBLE);
                            tvLockDigestVideRewardGotTips.setVisibility(View.INVISIBLE);
                            tvRewardGotNextTime.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Runs right after the fetch is started, before its result arrives.
                DigestCache.getInstance().resetRewardTimestamp();
            } else {
                canEarnCoins = false;
                tvLockDigestVideRewardTips.setVisibility(View.INVISIBLE);
                tvLockDigestVideRewardGotTips.setVisibility(View.VISIBLE);
                tvRewardGotNextTime.setVisibility(View.VISIBLE);
                startRewardCountdown(millisInFuture);
            }
        }
    }

    @Override
    public void onFeedsListError() {
        // Clearing the flag lets the next scroll to the last pages retry the fetch.
        this.netRunning = false;
        Logger.d("VeeuDigestActivity", "onFeedsListError");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("VeeuDigestActivity", "onResume");
        resumed = true;
        // Immersive sticky mode from API 19 on hides the navigation bar, and a swipe reveals it
        // only briefly.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Runs the hourly refresh that the receiver deferred while the activity was paused.
        if (pendingRefresh) {
            refreshRewardState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.e("VeeuDigestActivity", "onPause");
        // Clearing pendingRefresh here means only ticks arriving after this pause can schedule a
        // refresh.
        resumed = false;
        pendingRefresh = false;
        cancelCoinAnimation();
        cancelCallbacks();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are applied again on every focus change, in addition to onResume.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Left empty so the back key cannot leave the lock screen; exits go through swipes, taps or
     * the dismiss callback.
     */
    @Override
    public void onBackPressed() {

    }
}
