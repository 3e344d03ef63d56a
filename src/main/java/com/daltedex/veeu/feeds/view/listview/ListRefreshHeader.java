/*
 * Full-screen pull-to-refresh header for a list that can also show a promotional operation banner.
 * The inflated header is as tall as the screen below the status bar and is kept above the visible
 * area by a negative top margin. Drag deltas from onMove change that margin and move the header
 * through the STATE_ constants. onRelease then starts a refresh, opens the banner's web page, or
 * springs the header back. fetchOperation, started by setFullScreenEnable(true), loads the banner
 * data and then its image, which may force a strip of the header into view or play a hint
 * animation. The fields state, totalY, operationHeight and layoutManager are shared by the
 * gesture, animation and network callbacks; bannerPosition should be set before full screen is
 * enabled, because the fetch sends it.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.feeds.view.widget.RefreshHeader;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuOperationBean;
import com.daltedex.veeu.util.AnimationUtil;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AspectManager;
import unnamed.DateUtil;
import unnamed.DisplayUtil;
import unnamed.ErrorReporter;
import unnamed.FloatingWindow;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ListRefreshHeaderAction;
import unnamed.Logger;
import unnamed.MonitorAssist;
import unnamed.PreferenceStore;
import unnamed.StatusBarHelper;
import unnamed.VeeuIntentMaker;

public class ListRefreshHeader extends LinearLayout implements View.OnClickListener, RefreshHeader {
    private static final String DEBUG_TAG = "fullScreenHeader";

    /**
     * Height of the banner strip left showing by showForcedOperation: the top margin becomes
     * -(fullHeight - 140dp), so with fullHeight 2268px at density 3 it is -(2268 - 420) = -1848.
     */
    private static final int OPERATION_HEIGHT_DP = 140;
    /**
     * With NOTIFY_TRANSLATE_NORMAL_DP, these are the keyframes of the notify arrow's bounce in
     * playHideAnimation: 0, then 10dp, 1dp and 10dp again.
     */
    private static final int NOTIFY_TRANSLATE_SHORT_DP = 10;
    private static final int NOTIFY_TRANSLATE_NORMAL_DP = 1;

    /**
     * The numeric order matters: onMove only shrinks the header on an upward drag while state is
     * below STATE_HEADER_HIDDEN.
     */
    private static final int STATE_PULL_DOWN = 0;
    private static final int STATE_READY_TO_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_MORE_FUN = 3;
    private static final int STATE_REFRESH_COMPLETING = 4;
    private static final int STATE_HEADER_HIDING = 5;
    private static final int STATE_HEADER_HIDDEN = 6;
    private static final int STATE_OPERATION_SHOWING = 7;

    /**
     * Local broadcast sent with a boolean extra: false while the forced banner covers the header,
     * and true again once resetOperationState dismisses it.
     */
    private static final String INTENT_ACTION_FORCED_SHOW_OPERATION = "INTENT_ACTION_FORCED_SHOW_OPERATION";
    private static final String EXTRA_CLICK_TO_REFRESH_ENABLE = "EXTRA_CLICK_TO_REFRESH_ENABLE";
    /**
     * Set once a forced banner has been dismissed; after that, showOperationImage only forces the
     * banner again for the "always" display mode.
     */
    private static final String KEY_FORCED_OPERATION_SHOWED = "KEY_FORCED_OPERATION_SHOWED";
    /**
     * Holds the last banner id seen, so a banner that was already seen does not show its overlay
     * or hint again.
     */
    private static final String KEY_OPERATION_PUSH_ID = "KEY_OPERATION_PUSH_ID";

    /**
     * Built once when the class loads, so every onClick reuses the same static part when it makes
     * its join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private Context context;

    /**
     * Starts as STATE_PULL_DOWN, so the first setState(STATE_PULL_DOWN) returns early and runs no
     * handler.
     */
    private int state = STATE_PULL_DOWN;
    /**
     * Damped drag distance since the last release; onRelease resets it to 0, and the thresholds
     * are compared against it.
     */
    private int totalY;

    /**
     * Full-screen child whose top margin places it: -fullHeight hides it completely, and values
     * nearer 0 show more of it.
     */
    RelativeLayout headerView;
    private ViewGroup pullingView;
    private TextView stateText;
    private ImageView refreshIcon;
    private ImageView notifyDownIcon;
    private ImageView operationImage;
    private View notifyInfoView;

    /**
     * The three thresholds are in pixels, read from dimension resources in initViews.
     */
    private int loadMoreThreshold;
    private int moreFunThreshold;
    private int refreshMinHeight;
    /**
     * Screen height minus the status bar, and also the height of headerView.
     */
    private int fullHeight;

    /**
     * Display mode of the current banner; "always" skips the already-seen and already-shown checks
     * in showOperationImage.
     */
    private String displayMode;
    private boolean fullScreenEnable;
    /**
     * True while playHideAnimation runs; onMove ignores every drag until the sequence ends.
     */
    private boolean animating;
    private boolean loadIcon = true;
    /**
     * Set only when the banner image has loaded; it gates the more-fun threshold in onMove and the
     * click handling in onClickBody.
     */
    private boolean operationLoaded;
    /**
     * Set when a successful response has no banners, which makes onClickBody ignore clicks.
     */
    private boolean operationInvalid;
    /**
     * Set by resetOperationState, after which showOperationImage no longer forces the banner into
     * view.
     */
    private boolean operationDismissed;
    /**
     * True for the "hover" and "always" modes and false for "hidden"; any other mode keeps the
     * previous value.
     */
    private boolean showOperationOverlay;
    /**
     * Set by a header click so that refreshRunnable logs the page visit as a click rather than an
     * automatic entry.
     */
    private boolean pendingRefresh;
    /**
     * Greater than 0 only while the forced banner strip is showing; the pull and refresh handlers
     * skip their visuals then, and resetHeader's target depends on it.
     */
    private int operationHeight;
    Bitmap materialBitmap;
    /**
     * Switched to the white arrow by applyOperationStyle, so later pull-down states keep the style
     * that sits over the banner.
     */
    private int arrowIcon = R.drawable.icon_arrow;

    String bannerId;
    /**
     * Taken from the first onMove call, and null before it; ScrollLockListener and refreshRunnable
     * check for null before using it.
     */
    BaseLinearLayoutManager layoutManager;
    String operationUrl;
    private String bannerPosition;
    int materialHeight;

    RefreshHeader.HeaderStateListener headerStateListener;

    // Static join point used to route onClick through the click-monitoring aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("ListRefreshHeader.java", ListRefreshHeader.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.listview.ListRefreshHeader",
                        "android.view.View", "v", "", "void"), 855);
    }

    /**
     * Each of the three constructors builds the same view tree through initViews.
     */
    public ListRefreshHeader(Context context) {
        super(context);
        initViews(context);
    }

    public ListRefreshHeader(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        initViews(context);
    }

    public ListRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Starts a fetch each time full screen is turned on while no banner image has loaded; the
     * request sends the current bannerPosition.
     */
    public void setFullScreenEnable(boolean fullScreenEnable) {
        this.fullScreenEnable = fullScreenEnable;
        if (fullScreenEnable && !operationLoaded) {
            fetchOperation();
        }
    }

    public void setBannerPosition(String bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public void setiHeaderState(RefreshHeader.HeaderStateListener headerStateListener) {
        this.headerStateListener = headerStateListener;
    }

    public void setLoadIcon(boolean loadIcon) {
        this.loadIcon = loadIcon;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * Reads the thresholds, inflates the header and attaches it with a top margin of -fullHeight,
     * so the header starts fully out of view.
     */
    private void initViews(Context context) {
        this.context = context;

        loadMoreThreshold = (int) getResources().getDimension(R.dimen.load_more_threshold);
        moreFunThreshold = (int) getResources().getDimension(R.dimen.more_fun_threshold);
        refreshMinHeight = (int) getResources().getDimension(R.dimen.refresh_min_height);

        // Inflated without a parent, so the layout's own root parameters are replaced by
        // headerViewParams when it is added below.
        headerView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.veeu_pull_to_refresh_header, null);
        pullingView = (ViewGroup) headerView.findViewById(com.daltedex.veeu.sdk.R.id.pulling_view);
        pullingView.setBackgroundColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.grid_view_item_decoration_bg));
        refreshIcon = (ImageView) headerView.findViewById(R.id.iv_feeds_list_refresh);
        stateText = (TextView) headerView.findViewById(R.id.tv_header_state);
        operationImage = (ImageView) headerView.findViewById(R.id.iv_opration);
        notifyDownIcon = (ImageView) headerView.findViewById(R.id.iv_notify_down);
        notifyInfoView = headerView.findViewById(R.id.ll_header_notify_info);

        // For example, a 2340px display with a 72px status bar gives fullHeight = 2268.
        fullHeight = DisplayUtil.getCachedDisplayMetrics().heightPixels - StatusBarHelper.getStatusBarHeight(headerView.getContext());
        // This outer layout wraps its content, so its visible height follows the child's top
        // margin.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(headerParams);
        LinearLayout.LayoutParams headerViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fullHeight);
        headerViewParams.topMargin = -fullHeight;
        addView(headerView, headerViewParams);

        // A click on any part of the header reaches onClick, but onClickBody only acts once a
        // valid banner image has loaded.
        headerView.setOnClickListener(this);
    }

    /**
     * Asynchronous: the request-time log below runs at once, and the Retrofit callbacks update the
     * banner fields later.
     */
    private void fetchOperation() {
        VeeuApiService.getOperation(bannerPosition, new Callback<VeeuOperationBean>() {
            @Override
            public void onResponse(Call<VeeuOperationBean> call, final Response<VeeuOperationBean> response) {
                Logger.d(DEBUG_TAG, "RefreshHeader.onResponse()  ");
                if (response.isSuccessful()) {
                    VeeuOperationBean body = response.body();
                    // Only the first banner is used; a null body or an empty banner list marks the
                    // operation invalid.
                    if (body != null && body.getBanners().size() > 0) {
                        operationInvalid = false;
                        Logger.d(DEBUG_TAG, "RefreshHeader.onResponse()  response=" + body);
                        bannerId = body.getBanners().get(0).getBanner_id();
                        String materialType = body.getBanners().get(0).getMaterial_type();
                        String displayMode = body.getBanners().get(0).getDisplay_mode();
                        ListRefreshHeader.this.displayMode = displayMode;
                        // "hover" and "always" both allow the overlay, and "hidden" leads instead
                        // to the hint animation in showOperationImage.
                        if (("hover").equals(displayMode)) {
                            showOperationOverlay = true;
                        } else if (("hidden").equals(displayMode)) {
                            showOperationOverlay = false;
                        } else if (("always").equals(displayMode)) {
                            showOperationOverlay = true;
                        }
                        // Only the "image" material type loads anything; with any other type
                        // operationLoaded stays false, so pulls and clicks keep the plain refresh
                        // behaviour.
                        switch (materialType) {
                            case "image":
                                showOperationImage(body, bannerId);
                                break;
                        }
                        // Success is logged for the data request alone; the image request logs its
                        // own result inside showOperationImage.
                        MonitorAssist.logRequestOperationInfoResult(bannerId, true, String.format("response_code:%s", response.code()), System.currentTimeMillis());
                    } else {
                        Logger.d(DEBUG_TAG, "RefreshHeader.onResponse()  body is null");
                        MonitorAssist.logRequestOperationInfoResult(bannerId, false, String.format("error_message:%s", "operation_info_invalid_response"), System.currentTimeMillis());
                        operationInvalid = true;
                    }
                } else {
                    // A non-2xx response logs a failure but leaves operationInvalid as it was.
                    MonitorAssist.logRequestOperationInfoResult(bannerId, false, String.format("error_message:%s", "operation_info_invalid_response"), System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<VeeuOperationBean> call, Throwable t) {
                Logger.e(DEBUG_TAG, "RefreshHeader.onFailure()  t" + t);
                MonitorAssist.logRequestOperationInfoResult(bannerId, false, String.format("error_message:%s", "operation_info_request_failed"), System.currentTimeMillis());

            }
        }, DateUtil.getLocaleString());

        // Runs right after the request is queued, before either callback.
        MonitorAssist.logRequestOperationInfo(System.currentTimeMillis());
    }

    /**
     * Hint for hidden-mode banners, played as three parts in sequence: the header drops 88dp while
     * alpha goes from 0 to 1 over 600ms, the notify arrow bounces for 900ms, then the drop and the
     * fade run in reverse over 600ms, for 2100ms in all.
     */
    public void playHideAnimation() {
        animating = true;
        // For example, with a margin of -2268 at density 3, endDest = -2268 + 264 = -2004, and the
        // last part animates back to -2268.
        int startDest = getTopMargin();
        int endDest = startDest + DisplayUtil.dpToPx(88);
        ValueAnimator topAnimator2 = ValueAnimator.ofInt(startDest, endDest);
        topAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator2.addUpdateListener(animation -> setTopMargin((Integer) animation.getAnimatedValue()));
        ValueAnimator alphaAnimator1 = ValueAnimator.ofFloat(0, 1);
        alphaAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator1.addUpdateListener(animation -> setHeaderAlpha((Float) animation.getAnimatedValue()));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(topAnimator2, alphaAnimator1);
        set.setDuration(600);

        // Bounces between the 10dp and 1dp offsets described by the constants.
        ObjectAnimator translateAnimator4 = ObjectAnimator.ofFloat(notifyDownIcon, "translationY", 0, DisplayUtil.dpToPx(NOTIFY_TRANSLATE_SHORT_DP), DisplayUtil.dpToPx(NOTIFY_TRANSLATE_NORMAL_DP), DisplayUtil.dpToPx(NOTIFY_TRANSLATE_SHORT_DP));
        translateAnimator4.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimator4.setDuration(900);

        ValueAnimator topAnimator5 = ValueAnimator.ofInt(endDest, startDest);
        topAnimator5.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator5.addUpdateListener(animation -> setTopMargin((Integer) animation.getAnimatedValue()));
        ValueAnimator alphaAnimator6 = ValueAnimator.ofFloat(1, 0);
        alphaAnimator6.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator6.addUpdateListener(animation -> setHeaderAlpha((Float) animation.getAnimatedValue()));
        AnimatorSet set7 = new AnimatorSet();
        set7.playTogether(topAnimator5, alphaAnimator6);
        set7.setDuration(600);
        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts each child only after the previous one ends, so the header is
        // back at startDest before animating is cleared.
        animatorSet.playSequentially(set, translateAnimator4, set7);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // When the fade-out ends, alpha is put back to 1 and the normal info view replaces the
        // arrow, so the next pull shows an opaque header.
        alphaAnimator6.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d(DEBUG_TAG, "RefreshHeader.onAnimationEnd()  alpha animation end");
                setHeaderAlpha(1);
                setNotifyVisible(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Runs when the completing scroll ends: it opens the banner page, logs how the page was
     * entered, and a second later snaps the header back and hides the floating window.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            openOperationUrl(operationUrl);

            // pendingRefresh is true only after a header click, so pull-to-open is logged as
            // automatic entry.
            if (pendingRefresh) {
                MonitorAssist.logClickEnterOperationPage(bannerId, System.currentTimeMillis());
            } else {
                MonitorAssist.logAutoEnterOperationPage(bannerId, System.currentTimeMillis());
            }
            pendingRefresh = false;
            if (headerView != null) {
                // By this point resetOperationState has set operationHeight to 0, so
                // resetHeader(0) moves the header fully out of view.
                headerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetHeader(0);
                        FloatingWindow.getInstance().hide();
                    }
                }, 1000);
            }
            // Re-enables list scrolling, which an upward drag in onMove may have turned off.
            if (layoutManager != null) layoutManager.setScrollEnabled(true);
        }
    };

    /**
     * Stores the banner's target url and loads the material image; nothing loads if the view's
     * context is an Activity that is finishing.
     */
    private void showOperationImage(VeeuOperationBean body, final String pushId) {
        String bannerUrl = body.getBanners().get(0).getMaterial_url();
        operationUrl = body.getBanners().get(0).getUrl();

        if (operationImage != null) {
            Context context = operationImage.getContext();
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                RequestManager requestManager = null;
                // A failure in Glide.with is reported, and the image is then skipped without an
                // exception.
                try {
                    requestManager = Glide.with(context);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                if (requestManager != null) {
                    // SIZE_ORIGINAL keeps the bitmap at its natural size, so materialHeight is the
                    // real pixel height.
                    requestManager.load(bannerUrl).asBitmap().dontAnimate().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            operationLoaded = true;
                            materialBitmap = resource;
                            materialHeight = materialBitmap.getHeight();
                            operationImage.setBackground(new BitmapDrawable(resource));
                            applyOperationStyle();
                            MonitorAssist.logRequestOperationImageResult(bannerId, true, String.format("response_code:%s", HttpURLConnection.HTTP_OK), System.currentTimeMillis());
                            // A banner id that matches the stored one returns early unless the
                            // mode is "always": the image and style are applied, but no overlay or
                            // hint is shown. A new id is stored for next time.
                            String operationPushId = PreferenceStore.getInstance().getString(KEY_OPERATION_PUSH_ID);
                            boolean sameId = !TextUtils.isEmpty(pushId) && pushId.equals(operationPushId);
                            if (sameId) {
                                Logger.d(DEBUG_TAG, "RefreshHeader.onResourceReady()  same operation page");
                                if (!"always".equals(displayMode)) {
                                    return;
                                }
                            } else {
                                PreferenceStore.getInstance().putString(KEY_OPERATION_PUSH_ID, pushId);
                            }

                            // The overlay is forced only if the mode allows it, it has not been
                            // dismissed in this view, and the mode is either "always" or the
                            // overlay was never dismissed before.
                            if (showOperationOverlay && !operationDismissed && ("always".equals(displayMode) || !PreferenceStore.getInstance().getBoolean(KEY_FORCED_OPERATION_SHOWED))) {
                                showForcedOperation();
                            }
                            // In "hidden" mode the arrow hint replaces the overlay, so the user
                            // learns to pull the banner down.
                            if (!showOperationOverlay) {
                                setNotifyVisible(true);
                                playHideAnimation();
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Logger.d(DEBUG_TAG, "RefreshHeader.onLoadFailed()  e=" + e);
                            MonitorAssist.logRequestOperationImageResult(bannerId, false, String.format("error_message:%s", "operation_image_request_failed"), System.currentTimeMillis());
                        }
                    });

                    MonitorAssist.logRequestOperationImage(bannerId, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Reveals a 140dp strip of the header, disables click-to-refresh through a broadcast, and
     * hides the pull text and icon by entering STATE_OPERATION_SHOWING.
     */
    private void showForcedOperation() {
        setNotifyVisible(false);
        operationHeight = DisplayUtil.dpToPx(OPERATION_HEIGHT_DP);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        // Setting the margin directly, not through smoothScrollTo, makes the strip appear without
        // animation.
        params.topMargin = -(fullHeight - operationHeight);
        headerView.setLayoutParams(params);
        Intent intent = new Intent(INTENT_ACTION_FORCED_SHOW_OPERATION);
        intent.putExtra(EXTRA_CLICK_TO_REFRESH_ENABLE, false);
        LocalBroadcastManager.getInstance(headerView.getContext()).sendBroadcast(intent);
        setState(STATE_OPERATION_SHOWING);
        MonitorAssist.logAutoDisplayOperationImage(bannerId, System.currentTimeMillis());
    }

    /**
     * Switches the arrow and the text to white so they stay readable on the banner image, and
     * stops any running spinner.
     */
    private void applyOperationStyle() {
        if (refreshIcon != null) {
            AnimationUtil.stopSpin(refreshIcon);
            refreshIcon.setImageResource(R.drawable.icon_arrow_small_white);
            arrowIcon = R.drawable.icon_arrow_small_white;
        }
        if (stateText != null) {
            stateText.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * The arrow and the info view are never visible together.
     */
    private void setNotifyVisible(boolean visible) {
        if (visible) {
            notifyDownIcon.setVisibility(VISIBLE);
            notifyInfoView.setVisibility(GONE);
        } else {
            notifyDownIcon.setVisibility(GONE);
            notifyInfoView.setVisibility(VISIBLE);
        }
    }


    /**
     * Runs the handler for the new state before this.state changes, and does nothing when the
     * state is the same, so handlers fire once for each transition.
     */
    public void setState(int state) {
        Logger.d(DEBUG_TAG, "RefreshHeader.setState()  mState=" + this.state + " ,state=" + state);

        if (this.state == state) return;

        switch (state) {
            case STATE_PULL_DOWN:
                onStatePullDown();
                break;
            case STATE_READY_TO_RELEASE:
                onStateReadyToRelease();
                break;
            case STATE_MORE_FUN:
                onStateMoreFun();
                break;
            case STATE_REFRESH_COMPLETING:
                onStateCompleting();
                break;
            // Both hiding states only record the state; the margin animation is started separately
            // by the caller through resetHeader.
            case STATE_HEADER_HIDDEN:
            case STATE_HEADER_HIDING:
                onStateIdle();
                break;
            case STATE_REFRESHING:
                onStateRefreshing();
                break;
            case STATE_OPERATION_SHOWING:
                hideStateViews();
                break;
        }

        this.state = state;
    }

    private void hideStateViews() {
        if (stateText != null) stateText.setVisibility(INVISIBLE);
        if (refreshIcon != null) refreshIcon.setVisibility(INVISIBLE);
    }

    private void onStateIdle() {
    }

    /**
     * Skipped while the forced banner shows; otherwise it jumps the margin to leave
     * refreshMinHeight visible, using a zero duration, and starts the spinner.
     */
    private void onStateRefreshing() {
        if (operationHeight <= 0) {// normal
            if (stateText != null) {
                stateText.setVisibility(VISIBLE);
                stateText.setText(R.string.veeu_refresh_header_refreshing);
            }
            if (refreshIcon != null) refreshIcon.setVisibility(VISIBLE);

            smoothScrollTo(-(fullHeight - refreshMinHeight), 0, new ScrollLockListener(layoutManager));
            refreshIcon.setImageResource(R.drawable.operation_loading);
            AnimationUtil.startSpin(refreshIcon);
        }
    }

    /**
     * Scrolls over 150ms to a margin of -(48dp + status bar), for example -(144 + 72) = -216 at
     * density 3, which shows almost the whole banner; the page opens when that scroll ends.
     */
    private void onStateCompleting() {
        // Once the header has scrolled down, the operation page is opened.
        smoothScrollTo(-DisplayUtil.dpToPx(48) - StatusBarHelper.getStatusBarHeight(headerView.getContext()), 150, new ScrollLockListener(layoutManager) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                refreshRunnable.run();
            }
        });
        // Runs at once, before the scroll ends, so operationHeight is already 0 when
        // refreshRunnable resets the header.
        resetOperationState();
        MonitorAssist.logPullDownFeeds(bannerId, operationLoaded, "360DP", System.currentTimeMillis());
    }

    /**
     * Dismisses the forced banner for this view; in overlay modes it also saves that it was shown
     * and re-enables click-to-refresh through a broadcast.
     */
    private void resetOperationState() {
        operationHeight = 0;
        operationDismissed = true;
        if (showOperationOverlay) {
            PreferenceStore.getInstance().putBoolean(KEY_FORCED_OPERATION_SHOWED, true);
            Intent intent = new Intent(INTENT_ACTION_FORCED_SHOW_OPERATION);
            intent.putExtra(EXTRA_CLICK_TO_REFRESH_ENABLE, true);
            LocalBroadcastManager.getInstance(headerView.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Appends the stored access token as a query parameter to the given url and opens it in a web
     * view tagged with the banner id.
     */
    void openOperationUrl(String operationUrl) {
        if (headerView != null && headerView.getContext() != null) {
            VeeuIntentMaker.openWebView(headerView.getContext(), null, operationUrl + "?access_token=" + PreferenceStore.getInstance().getAccessToken(), "opreation_" + bannerId);
        }
    }

    /**
     * Restores the normal pull prompt: text, stopped spinner, the current arrow icon, and the
     * arrow rotated back to closed.
     */
    private void onStatePullDown() {
        if (operationHeight <= 0) {
            if (stateText != null) {
                stateText.setVisibility(VISIBLE);
                stateText.setText(R.string.veeu_refresh_header_pull_down);
            }

            AnimationUtil.stopSpin(refreshIcon);

            if (refreshIcon != null) {
                refreshIcon.setVisibility(VISIBLE);
                refreshIcon.setImageResource(arrowIcon);
                AnimationUtil.rotateClose(refreshIcon);
            }
        }

    }

    /**
     * Logs a "48DP" pull event each time the header enters this state.
     */
    private void onStateReadyToRelease() {
        if (stateText != null) stateText.setText(R.string.veeu_refresh_header_release);
        AnimationUtil.rotateOpen(refreshIcon);
        MonitorAssist.logPullDownFeeds(bannerId, operationLoaded, "48DP", System.currentTimeMillis());
    }

    /**
     * Prompts for the banner page once the pull passes moreFunThreshold; it is skipped while the
     * forced strip shows.
     */
    private void onStateMoreFun() {
        if (operationHeight <= 0) {
            if (stateText != null) stateText.setText(R.string.veeu_refresh_header_more_fun);
            AnimationUtil.rotateClose(refreshIcon);
        }
    }

    public int getState() {
        return state;
    }

    public int getTotalY() {
        return totalY;
    }

    /**
     * Adds the delta to the margin rather than setting a height: a positive delta pulls the header
     * down by that many pixels.
     */
    public void setVisibleHeight(int height) {
        Logger.d(DEBUG_TAG, "RefreshHeader.setVisibleHeight()  delta=" + height);
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        layoutParams.topMargin += height;
        headerView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the raw top margin, which is negative while any part of the header is out of view.
     */
    public int getVisibleHeight() {
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        return layoutParams.topMargin;
    }

    /**
     * Handles one drag step: it damps the delta, adds it to totalY, moves the header and picks the
     * state from the thresholds.
     */
    public void onMove(int delta, BaseLinearLayoutManager layoutManager) {
        if (animating) {
            Logger.d(DEBUG_TAG, "RefreshHeader.onMove()  isInFlodBackAnimation = true");
        } else {
            // Integer truncation means small deltas can become 0; a delta of 7 gives 3 in full
            // screen and 2 otherwise, and a delta of 2 gives 0 without full screen.
            if (fullScreenEnable) {
                delta = (int) (delta / 2.0);
            } else {
                delta = (int) (delta / 3.0);
            }
            // totalY changes even for zero or negative deltas, so an upward drag can lower it
            // below a threshold.
            totalY += delta;
            // The first caller's layout manager is kept; later calls pass theirs only for the
            // scroll lock below.
            if (this.layoutManager == null) this.layoutManager = layoutManager;
            // While the forced strip shows, any downward drag goes straight to STATE_MORE_FUN, so
            // a release opens the banner page; upward drags are ignored.
            if (operationHeight > 0) {
                if (delta > 0) {
                    setState(ListRefreshHeader.STATE_MORE_FUN);
                    setVisibleHeight(delta);
                }
            } else {
                if (delta > 0) {
                    setVisibleHeight(delta);

                    // The banner threshold is checked first, so past moreFunThreshold the more-fun
                    // state wins over ready-to-release.
                    if (fullScreenEnable && operationLoaded && totalY >= moreFunThreshold) {
                        setState(ListRefreshHeader.STATE_MORE_FUN);
                    } else if (totalY >= loadMoreThreshold) {
                        setState(ListRefreshHeader.STATE_READY_TO_RELEASE);
                    } else {
                        setState(ListRefreshHeader.STATE_PULL_DOWN);
                    }
                } else if (delta < 0) {
                    // Locks list scrolling so the upward drag shrinks the header instead of
                    // scrolling; ScrollLockListener or refreshRunnable unlock it later.
                    if (totalY > 0) {
                        layoutManager.setScrollEnabled(false);
                    }

                    // Skips STATE_HEADER_HIDDEN and STATE_OPERATION_SHOWING, the two states
                    // numbered 6 and above.
                    if (state < STATE_HEADER_HIDDEN) {
                        setVisibleHeight(delta);
                        // Above moreFunThreshold the state is left unchanged.
                        if (getTopMargin() >= -fullHeight) {
                            if (totalY < loadMoreThreshold) {
                                setState(ListRefreshHeader.STATE_PULL_DOWN);
                            } else if (totalY < moreFunThreshold) {
                                setState(ListRefreshHeader.STATE_READY_TO_RELEASE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the release starts a normal refresh; totalY is always reset for the
     * next drag.
     */
    public boolean onRelease() {
        Logger.d(DEBUG_TAG, "RefreshHeader.onReleaseAction()  mState=" + state);
        boolean startRefresh = state == ListRefreshHeader.STATE_READY_TO_RELEASE;

        if (startRefresh) {
            setState(ListRefreshHeader.STATE_REFRESHING);
        } else if (state == ListRefreshHeader.STATE_MORE_FUN) {
            setState(ListRefreshHeader.STATE_REFRESH_COMPLETING);
        } else if (state == ListRefreshHeader.STATE_PULL_DOWN) {
            // A short pull springs back over 300ms; in other states, such as STATE_REFRESHING, the
            // header stays where it is.
            resetHeader(300);
        }
        totalY = 0;
        return startRefresh;
    }

    /**
     * Moves back over 300ms to the offset kept by resetHeader, which leaves the banner strip in
     * view if it is still forced.
     */
    public void onRefreshComplete(String syncStatus) {
        Logger.d(DEBUG_TAG, "RefreshHeader.onRefreshComplete()  ");
        setState(ListRefreshHeader.STATE_HEADER_HIDING);
        resetHeader(300);
    }

    /**
     * Hiding the header while the forced strip shows dismisses the banner for good, then snaps the
     * header fully out of view.
     */
    public void onHeaderVisibilityChange(boolean visible) {
        Logger.d(DEBUG_TAG, "RefreshHeader.onHeaderVisibilityChange()  visibility=" + visible);
        if (!visible) {
            if (operationHeight > 0) {
                resetOperationState();
                setState(STATE_PULL_DOWN);
                resetHeader(0);
            }
        }
    }

    /**
     * Uses a strict comparison, so at exactly loadMoreThreshold this returns false even though
     * onMove has chosen STATE_READY_TO_RELEASE.
     */
    public boolean isReadyToRefresh() {
        return totalY > loadMoreThreshold;
    }

    /**
     * The target margin depends on operationHeight: 0 hides the header fully, and 420px leaves the
     * banner strip showing.
     */
    void resetHeader(int duration) {
        Logger.e(DEBUG_TAG, "RefreshHeader.reset()  offset=" + operationHeight);
        smoothScrollTo(-(fullHeight - operationHeight), duration, new ScrollLockListener(layoutManager));
    }

    /**
     * Animates the top margin toward destination with the given listener for scroll locking or
     * completion.
     */
    private void smoothScrollTo(int destination, long duration, Animator.AnimatorListener listener) {
        Logger.d(DEBUG_TAG, "RefreshHeader.smoothScrollTo() from=" + this.getTopMargin() + "  dest=" + destination + " ,duration=" + duration);
        // When the margin is already at destination, no animator starts and the listener never
        // fires.
        if (destination != getTopMargin()) {
            ValueAnimator animator = ValueAnimator.ofInt(getTopMargin(), destination);
            animator.setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> setTopMargin((Integer) animation.getAnimatedValue()));
            if (listener != null) animator.addListener(listener);
            animator.start();
        }
    }

    /**
     * Writes the margin back through setLayoutParams so the header is laid out again each frame.
     */
    private void setTopMargin(int topMargin) {
        Logger.v(DEBUG_TAG, "RefreshHeader.setTopMargin()  topMargin=" + topMargin);
        LinearLayout.LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
    }

    private void setHeaderAlpha(float alpha) {
        Logger.v(DEBUG_TAG, "RefreshHeader.setTopMargin()  topMargin=" + alpha);
        headerView.setAlpha(alpha);
    }

    private int getTopMargin() {
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        return layoutParams.topMargin;
    }

    /**
     * Locks list scrolling for the length of a header animation and unlocks it on end or cancel; a
     * null layout manager is ignored.
     */
    class ScrollLockListener implements Animator.AnimatorListener {
        private BaseLinearLayoutManager layoutManager;

        public ScrollLockListener(BaseLinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            Logger.v(DEBUG_TAG, "RefreshHeader.onAnimationStart()");
            if (layoutManager != null) layoutManager.setScrollEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Logger.v(DEBUG_TAG, "RefreshHeader.onAnimationEnd()");
            if (layoutManager != null) layoutManager.setScrollEnabled(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Logger.v(DEBUG_TAG, "RefreshHeader.onAnimationCancel()");
            if (layoutManager != null) layoutManager.setScrollEnabled(true);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            Logger.v(DEBUG_TAG, "RefreshHeader.onAnimationRepeat()");
        }
    }

    // Body of onClick, invoked by the click-monitoring aspect.
    public static final void onClickBody(ListRefreshHeader header, View view, JoinPoint joinPoint) {
        // Acts only for a valid, loaded banner; pendingRefresh is set after setState, yet
        // refreshRunnable still sees it because it runs when the scroll animation ends.
        if (!header.operationInvalid && header.operationLoaded) {
            header.setState(STATE_REFRESH_COMPLETING);
            header.pendingRefresh = true;
        }
    }

    @Override
    public void onClick(View v) {
        // The view and join point are packed into an action and passed to
        // AspectManager.monitorClick rather than handled here.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] args = {this, v, joinPoint};
        aspectManager.monitorClick(new ListRefreshHeaderAction(args).linkClosureAndJoinPoint(69648));
    }
}
