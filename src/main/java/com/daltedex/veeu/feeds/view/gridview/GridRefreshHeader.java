/*
 * Pull-to-refresh header for a grid list that can also show a fetched promotional banner image
 * behind the refresh icon and text. A full-screen-height child view is parked above the visible
 * area with a negative top margin, and every move, reset or animation works by changing that
 * margin. onMove takes damped drag deltas, slides the header and picks a numeric state, onRelease
 * turns that state into a refresh or a full release, and setState dispatches each new state to the
 * method that restyles the icon and text. setFullScreenEnable(true) starts fetchOperation, whose
 * callback can load the banner, force part of the header into view, or play a short bounce hint.
 * Forced-show mode is marked by a positive forcedOffset, which many methods check, and is ended by
 * markForcedShown.
 */
package com.daltedex.veeu.feeds.view.gridview;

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
import android.net.Uri;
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
import com.daltedex.veeu.feeds.view.widget.RefreshHeader;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuOperationBean;
import com.daltedex.veeu.util.AnimationUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FloatingWindow;
import unnamed.DateUtil;
import unnamed.DisplayUtil;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.MonitorAssist;
import unnamed.PreferenceStore;
import unnamed.StatusBarHelper;
import unnamed.VeeuIntentMaker;

public class GridRefreshHeader extends LinearLayout implements View.OnClickListener, RefreshHeader {
    /**
     * Opens the banner's jump URL and logs the entry as a click or an automatic one, depending on
     * clickRefresh. After one second it snaps the header back with no animation and hides the
     * floating window. It also turns list scrolling back on if a layout manager has been captured.
     */
    Runnable refreshFinishedTask = new Runnable() {
        @Override
        public void run() {
            openUrl(jumpUrl);
            if (clickRefresh) {
                MonitorAssist.logClickEnterOperationPage(bannerId, System.currentTimeMillis());
            } else {
                MonitorAssist.logAutoEnterOperationPage(bannerId, System.currentTimeMillis());
            }
            // Cleared here so a later entry that was not started by a tap is logged as automatic.
            clickRefresh = false;
            // postDelayed needs a view to post through, so the delayed reset is skipped when
            // headerView is null.
            if (headerView != null)
                headerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetHeader(0);
                        FloatingWindow.getInstance().hide();
                    }
                }, 1000);

            if (layoutManager != null) {
                layoutManager.setScrollEnabled(true);
            }
        }
    };
    String jumpUrl;
    BaseGridLayoutManager layoutManager;
    Bitmap bannerBitmap;
    String bannerId;
    int bannerHeight;
    RefreshHeader.HeaderStateListener stateListener;
    RelativeLayout headerView;
    private String displayMode;
    private String bannerPosition;
    private boolean imageLoaded;
    private boolean fullScreenEnable;
    /**
     * True for the "hover" and "always" display modes and false for "hidden". Any other mode
     * leaves the previous value, which starts as false.
     */
    private boolean overlayEnabled;
    /**
     * Last value accepted by setState. It starts at 0, and setState ignores a request for the
     * value it already holds.
     */
    private int state = 0;
    private ViewGroup pullingView;
    private ImageView refreshIcon;
    private TextView stateText;
    private ObjectAnimator iconAnimator;
    private Context context;
    private int refreshMinHeight;
    private int loadMoreThreshold;
    private int moreFunThreshold;
    /**
     * Running sum of damped drag deltas in pixels. It is compared with the two thresholds in
     * onMove and reset to 0 by onRelease.
     */
    private int totalY;
    private View notifyInfoView;
    private ImageView notifyDownIcon;
    private ImageView operationImage;
    private boolean loadIconEnabled = true;
    /**
     * Arrow drawable that showPullDownState restores. setWhiteStyle switches it to the white arrow
     * once a banner is shown.
     */
    private int defaultIconRes = com.daltedex.veeu.login.R.drawable.icon_arrow;
    /**
     * Set by onClick and read and cleared by refreshFinishedTask to choose which entry event to
     * log.
     */
    private boolean clickRefresh;
    /**
     * Screen height minus status bar height, which is also the height of headerView. A top margin
     * of -contentHeight hides the header completely.
     */
    private int contentHeight;
    /**
     * Pixels of header left visible while in forced-show mode. It is 0 outside that mode, and a
     * positive value makes the pull-down, refreshing and more-fun styles, and most drag handling,
     * do nothing.
     */
    private int forcedOffset;
    /**
     * Once true, showBanner no longer calls showForcedBanner for this instance.
     */
    private boolean forcedShowDone;
    /**
     * Set when a successful response has no banners. While true, taps on the header are ignored.
     */
    private boolean noOperation;
    /**
     * True while playBannerAnimation runs. onMove ignores drags during that time so they do not
     * fight the animated margin.
     */
    private boolean inFoldBackAnimation;

    /**
     * Static entry point that forwards to the private-access resetHeader, so code outside the
     * class can snap or animate the header back.
     */
    static void access$13300(GridRefreshHeader header, int duration) {
        header.resetHeader(duration);
    }

    /**
     * Static entry point that forwards to openUrl.
     */
    static void access$13600(GridRefreshHeader header, String url) {
        header.openUrl(url);
    }

    public GridRefreshHeader(Context context) {
        super(context);
        initViews(context);
    }

    public GridRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GridRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Turning this on starts a banner request only if no image has loaded yet, so each call with
     * true before a load finishes starts another request. It also selects the half-speed drag
     * damping in onMove instead of the one-third damping.
     */
    public void setFullScreenEnable(boolean enable) {
        this.fullScreenEnable = enable;
        if (enable && !imageLoaded) {
            fetchOperation();
        }
    }

    /**
     * fetchOperation reads this value, so it must be set before setFullScreenEnable(true) to reach
     * the request.
     */
    public void setBannerPosition(String position) {
        this.bannerPosition = position;
    }

    public void setiHeaderState(RefreshHeader.HeaderStateListener b) {
        stateListener = b;
    }

    public void setLoadIcon(boolean isLoad) {
        this.loadIconEnabled = isLoad;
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
     * Reads the three pixel thresholds from dimension resources and inflates the header layout. It
     * then lays the header out at full content height, pushed up by that same height. For example,
     * a 2000px screen with an 80px status bar gives contentHeight 1920 and a top margin of -1920,
     * so nothing shows until the margin grows.
     */
    private void initViews(Context context) {
        this.context = context;
        loadMoreThreshold = (int) getResources().getDimension(com.daltedex.veeu.login.R.dimen.load_more_threshold);
        moreFunThreshold = (int) getResources().getDimension(com.daltedex.veeu.login.R.dimen.more_fun_threshold);
        refreshMinHeight = (int) getResources().getDimension(com.daltedex.veeu.login.R.dimen.refresh_min_height);

        // Inflated with a null parent, so the layout params passed to addView below are the ones
        // that apply.
        headerView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(com.daltedex.veeu.login.R.layout.veeu_pull_to_refresh_header, null);
        pullingView = headerView.findViewById(com.daltedex.veeu.sdk.R.id.pulling_view);
        pullingView.setBackgroundColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.grid_view_item_decoration_bg));
        refreshIcon = headerView.findViewById(com.daltedex.veeu.login.R.id.iv_feeds_list_refresh);
        stateText = headerView.findViewById(com.daltedex.veeu.login.R.id.tv_header_state);
        operationImage = headerView.findViewById(com.daltedex.veeu.login.R.id.iv_opration);
        notifyDownIcon = headerView.findViewById(com.daltedex.veeu.login.R.id.iv_notify_down);
        notifyInfoView = headerView.findViewById(com.daltedex.veeu.login.R.id.ll_header_notify_info);

        contentHeight = DisplayUtil.getCachedDisplayMetrics().heightPixels - StatusBarHelper.getStatusBarHeight(headerView.getContext());

        // The outer layout only wraps its content. The negative margin on the child is what hides
        // it.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        params.topMargin = -contentHeight;
        addView(headerView, params);

        headerView.setOnClickListener(this);
    }

    /**
     * Requests banner data asynchronously through Retrofit and logs the request event right after
     * enqueueing it. Only the first banner in the response is used. An empty or missing list sets
     * noOperation, and a non-success HTTP code only logs a failure.
     */
    private void fetchOperation() {
        VeeuApiService.getOperation(bannerPosition, new Callback<VeeuOperationBean>() {
            @Override
            public void onResponse(Call<VeeuOperationBean> call, Response<VeeuOperationBean> response) {
                Logger.debug("fullScreenHeader", "RefreshHeader.onResponse()  ");
                if (response.isSuccessful()) {
                    VeeuOperationBean body = response.body();
                    if (body == null || body.getBanners() == null || body.getBanners().size() <= 0) {
                        Logger.debug("fullScreenHeader", "RefreshHeader.onResponse()  body is null");
                        // bannerId is not set yet on this path, so the log carries the id from an
                        // earlier response, or null on a first request.
                        MonitorAssist.logRequestOperationInfoResult(bannerId, false, String.format("error_message:%s", "operation_info_invalid_response"), System.currentTimeMillis());
                        noOperation = true;
                        return;
                    }

                    noOperation = false;
                    Logger.debug("fullScreenHeader", "RefreshHeader.onResponse()  response=" + body);
                    bannerId = body.getBanners().get(0).getBanner_id();
                    String material_type = body.getBanners().get(0).getMaterial_type();
                    String display_mode = body.getBanners().get(0).getDisplay_mode();
                    displayMode = display_mode;
                    // Maps the display mode to overlayEnabled, which later decides between forced
                    // show and the bounce hint.
                    if ("hover".equals(display_mode)) {
                        overlayEnabled = true;
                    } else if ("hidden".equals(display_mode)) {
                        overlayEnabled = false;
                    } else if ("always".equals(display_mode)) {
                        overlayEnabled = true;
                    }

                    // Only the "image" material type loads anything. For other types no banner is
                    // shown, but the request is still logged as successful.
                    switch (material_type) {
                        case "image":
                            loadBanner(body, bannerId);
                            break;

                        default:
                            break;
                    }
                    MonitorAssist.logRequestOperationInfoResult(bannerId, true, String.format("response_code:%s", response.code()), System.currentTimeMillis());
                } else {
                    MonitorAssist.logRequestOperationInfoResult(bannerId, false, String.format("error_message:%s", "operation_info_invalid_response"), System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<VeeuOperationBean> call, Throwable t) {
                Logger.error("fullScreenHeader", "RefreshHeader.onFailure()  t" + t);
                MonitorAssist.logRequestOperationInfoResult(bannerId, false, String.format("error_message:%s", "operation_info_request_failed"), System.currentTimeMillis());
            }
        }, DateUtil.getLocaleString());

        MonitorAssist.logRequestOperationInfo(System.currentTimeMillis());
    }

    /**
     * Plays a three-step hint in order. First, for 600 ms, the header slides down 88dp while
     * fading in from 0 to 1. Next the down icon bounces over 900 ms, through 0, 10, 1 and 10 dp of
     * translation. Last, for 600 ms, the header slides back to its start margin while fading out.
     * inFoldBackAnimation blocks drags for the whole sequence.
     */
    public void playBannerAnimation() {
        inFoldBackAnimation = true;
        // The start margin is captured once, so the return step goes back to exactly where the
        // header began. For example, a start of -1920 at density 3 moves to -1656 and back.
        final int topMargin = getTopMargin();
        int dest = topMargin + DisplayUtil.dpToPx(88);
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(topMargin, dest);
        valueAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator1.addUpdateListener(animation -> setTopMargin((Integer) animation.getAnimatedValue()));

        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, 1f);
        valueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator2.addUpdateListener(animation -> setHeaderAlpha((Float) animation.getAnimatedValue()));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator1, valueAnimator2);
        animatorSet.setDuration(600);

        ObjectAnimator valueAnimator3 = ObjectAnimator.ofFloat(notifyDownIcon, "translationY", 0, DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(10));
        valueAnimator3.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator3.setDuration(900);

        ValueAnimator valueAnimator4 = ValueAnimator.ofInt(dest, topMargin);
        valueAnimator4.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator4.addUpdateListener(animation -> setTopMargin((Integer) animation.getAnimatedValue()));

        ValueAnimator valueAnimator5 = ValueAnimator.ofFloat(1f, 0);
        valueAnimator5.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator5.addUpdateListener(animation -> setHeaderAlpha((Float) animation.getAnimatedValue()));

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(valueAnimator4, valueAnimator5);
        animatorSet2.setDuration(600);

        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.playSequentially(animatorSet, valueAnimator3, animatorSet2);
        // The listener is added after start, but the end callback still arrives because the set
        // runs over later frames.
        animatorSet3.start();
        animatorSet3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                inFoldBackAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator5.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.debug("fullScreenHeader", "RefreshHeader.onAnimationEnd()  alpha animation end");
                // The fade-out leaves alpha at 0, so it is restored here and the info view
                // replaces the down icon for the next pull.
                setHeaderAlpha(1f);
                switchNotifyView(false);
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
     * Stores the jump URL, then loads the image as a bitmap at original size, which Glide 3
     * requests by passing Integer.MIN_VALUE. It gives up quietly if the host Activity is finishing
     * or if Glide.with throws, for example for a destroyed Activity.
     */
    private void loadBanner(VeeuOperationBean body, String operationId) {
        final String iconUrl = body.getBanners().get(0).getMaterial_url();
        jumpUrl = body.getBanners().get(0).getUrl();

        // load main image
        if (operationImage != null) {
            Context context = operationImage.getContext();
            if (context != null) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                RequestManager requestManager = null;
                try {
                    requestManager = Glide.with(context);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                if (requestManager == null) {
                    return;
                }
                requestManager.load(iconUrl).asBitmap().dontAnimate().into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        showBanner(resource, glideAnimation);
                    }

                    // Shows the bitmap and decides what else to do from the saved last banner id
                    // and the display mode. For "hover" with a new id, the id is saved and a
                    // forced show happens. For "hover" with the same id, nothing more happens. For
                    // "always", a forced show happens until forcedShowDone is set. For "hidden"
                    // with a new id, the bounce hint plays.
                    void showBanner(Bitmap resource, GlideAnimation glideAnimation) {
                        imageLoaded = true;
                        bannerBitmap = resource;
                        // The bitmap height is kept in bannerHeight.
                        bannerHeight = bannerBitmap.getHeight();
                        operationImage.setBackground(new BitmapDrawable(resource));  // set the image to refresh header
                        setWhiteStyle();  // switch the refresh icon and text to white
                        MonitorAssist.logRequestOperationImageResult(bannerId, true, String.format("response_code:%s", 200), System.currentTimeMillis());
                        String operationPushId = PreferenceStore.getInstance().getString("KEY_OPERATION_PUSH_ID");
                        boolean samePage = false;
                        // Same page means this banner id matches the one saved on an earlier load.
                        if (!TextUtils.isEmpty(operationId) && operationId.equals(operationPushId)) {
                            samePage = true;
                        }
                        if (samePage) {
                            Logger.debug("fullScreenHeader", "RefreshHeader.onResourceReady()  same operation page");
                            if (!"always".equals(displayMode)) {
                                return;
                            }
                        } else {
                            // save the operation_push_id
                            PreferenceStore.getInstance().putString("KEY_OPERATION_PUSH_ID", operationId);
                        }
                        if (overlayEnabled && !forcedShowDone) {
                            // For "hover" and "always", a forced show also happens whenever the
                            // persisted forced-shown flag has never been set.
                            if ("always".equals(displayMode) || !PreferenceStore.getInstance().getBoolean("KEY_FORCED_OPERATION_SHOWED") || ("hover".equals(displayMode) && !samePage)) {
                                showForcedBanner();
                            }
                        }
                        // Covers "hidden" and any unrecognized mode. These never force-show, so
                        // the down-arrow bounce invites the user to pull instead.
                        if (!overlayEnabled) {
                            switchNotifyView(true);
                            playBannerAnimation();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Logger.debug("fullScreenHeader", "RefreshHeader.onLoadFailed()  e=" + e);
                        MonitorAssist.logRequestOperationImageResult(bannerId, false, String.format("error_message:%s", "operation_image_request_failed"), System.currentTimeMillis());
                    }
                });
                MonitorAssist.logRequestOperationImage(bannerId, System.currentTimeMillis()); // log event
            }
        }
    }

    /**
     * Moves the header so forcedOffset pixels of the banner stay visible. For example, at density
     * 3, 140dp is 420px, and with contentHeight 1920 the margin becomes -1500. It then broadcasts
     * that tap-to-refresh is off and hides the icon and text through state 7.
     */
    private void showForcedBanner() {
        switchNotifyView(false);
        forcedOffset = DisplayUtil.dpToPx(140);
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        layoutParams.topMargin = -(contentHeight - forcedOffset);
        headerView.setLayoutParams(layoutParams);

        // send the force-show notification
        Intent intent = new Intent("INTENT_ACTION_FORCED_SHOW_OPERATION");
        intent.putExtra("EXTRA_CLICK_TO_REFRESH_ENABLE", false);
        LocalBroadcastManager.getInstance(headerView.getContext()).sendBroadcast(intent);
        // Must run after forcedOffset is set, because the other state styles check it.
        setState(7);
        MonitorAssist.logAutoDisplayOperationImage(bannerId, System.currentTimeMillis());
    }

    /**
     * Cancels any spin and clears leftover rotation before swapping in the white arrow.
     * defaultIconRes is updated so later pull-down resets keep the white arrow.
     */
    private void setWhiteStyle() {
        if (refreshIcon != null) {
            if (iconAnimator != null) {
                iconAnimator.cancel();
                refreshIcon.setRotation(0);
            }
            refreshIcon.setImageResource(com.daltedex.veeu.login.R.drawable.icon_arrow_small_white);
            defaultIconRes = com.daltedex.veeu.login.R.drawable.icon_arrow_small_white;
        }
        if (stateText != null) {
            stateText.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Shows exactly one of the two views: the down icon when true, or the info row when false.
     */
    private void switchNotifyView(boolean showDownStyle) {
        if (showDownStyle) {
            notifyDownIcon.setVisibility(VISIBLE);
            notifyInfoView.setVisibility(GONE);
        } else {
            notifyDownIcon.setVisibility(GONE);
            notifyInfoView.setVisibility(VISIBLE);
        }
    }

    /**
     * Dispatches to a style method only when the state changes, then records it. States 5 and 6 go
     * to the empty onStateComplete, and unknown values only update the field.
     */
    public void setState(int state) {
        Logger.debug("fullScreenHeader", "RefreshHeader.setState()  mState=" + this.state + " ,state=" + state);
        if (this.state != state) {
            switch (state) {
                case 0:
                    showPullDownState();
                    break;
                case 1:
                    showReleaseState();
                    break;
                case 2:
                    showRefreshing();
                    break;
                case 3:
                    showMoreFunState();
                    break;
                case 4:
                    startRelease();
                    break;
                case 5:
                case 6:
                    onStateComplete();
                    break;
                case 7:
                    hideStateViews();
                    break;
            }
            this.state = state;
        }
    }

    private void hideStateViews() {
        if (stateText != null) stateText.setVisibility(INVISIBLE);
        if (refreshIcon != null) refreshIcon.setVisibility(INVISIBLE);
    }

    private void onStateComplete() {
        // Do nothing now
    }

    /**
     * Animates the margin to -(contentHeight - refreshMinHeight), leaving refreshMinHeight pixels
     * visible, and then starts the spinner. LayoutLockListener locks list scrolling during the
     * move. If no layout manager has been captured yet, the lock is skipped.
     */
    private void showRefreshing() {
        if (forcedOffset > 0)
            return;

        if (stateText != null) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(com.daltedex.veeu.login.R.string.veeu_refresh_header_refreshing);
        }
        if (refreshIcon != null) {
            refreshIcon.setVisibility(View.VISIBLE);
        }

        smoothScrollTo(-(contentHeight - refreshMinHeight), 0, new LayoutLockListener(layoutManager));

        refreshIcon.setImageResource(com.daltedex.veeu.login.R.drawable.operation_loading);
        iconAnimator = AnimationUtil.createSpinAnimator(refreshIcon);
        if (iconAnimator != null)
            iconAnimator.start();
    }

    /**
     * Scrolls over 150 ms to a margin that hides only 48dp plus the status bar, so nearly the
     * whole banner shows. For example, at density 3 with an 80px status bar, that margin is -224.
     * It then ends forced-show mode and logs the pull.
     */
    private void startRelease() {
        int topMargin = -(DisplayUtil.dpToPx(48) + StatusBarHelper.getStatusBarHeight(headerView.getContext()));

        smoothScrollTo(topMargin, 150, new GridRefreshHeaderClosure6(this, layoutManager));

        markForcedShown();
        MonitorAssist.logPullDownFeeds(bannerId, imageLoaded, "360DP", System.currentTimeMillis());
    }

    /**
     * Ends forced-show mode, so the next reset hides the header completely. For overlay modes it
     * also saves the forced-shown flag and broadcasts that tap-to-refresh is back on.
     */
    private void markForcedShown() {
        forcedOffset = 0;
        forcedShowDone = true;
        if (overlayEnabled) {  // hover and always
            PreferenceStore.getInstance().putBoolean("KEY_FORCED_OPERATION_SHOWED", true);
            Intent intent = new Intent("INTENT_ACTION_FORCED_SHOW_OPERATION");
            intent.putExtra("EXTRA_CLICK_TO_REFRESH_ENABLE", true);
            LocalBroadcastManager.getInstance(headerView.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Does nothing for an empty URL or a missing view or context. Otherwise it builds a bare data
     * intent from the URL for VeeuIntentMaker to start.
     */
    void openUrl(String url) {
        if (headerView == null || headerView.getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        VeeuIntentMaker.startIntentOrHome(headerView.getContext(), intent);
    }

    /**
     * Restores the pull-down text and default arrow. Any running spin is cancelled first, and its
     * rotation is cleared so the close rotation starts from 0.
     */
    private void showPullDownState() {
        if (forcedOffset > 0)
            return;

        if (stateText != null) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(com.daltedex.veeu.login.R.string.veeu_refresh_header_pull_down);
        }
        if (iconAnimator != null) {
            iconAnimator.cancel();
            refreshIcon.setRotation(0);
        }
        if (refreshIcon != null) {
            refreshIcon.setVisibility(View.VISIBLE);
            refreshIcon.setImageResource(defaultIconRes);
            AnimationUtil.rotateClose(refreshIcon);
        }
    }

    /**
     * Unlike the other styles, this one is not gated by forcedOffset.
     */
    private void showReleaseState() {
        if (stateText != null) {
            stateText.setText(com.daltedex.veeu.login.R.string.veeu_refresh_header_release);
        }
        AnimationUtil.rotateOpen(refreshIcon);

        MonitorAssist.logPullDownFeeds(bannerId, imageLoaded, "48DP", System.currentTimeMillis());
    }

    private void showMoreFunState() {
        if (forcedOffset > 0)
            return;

        if (stateText != null) {
            stateText.setText(com.daltedex.veeu.login.R.string.veeu_refresh_header_more_fun);
        }
        AnimationUtil.rotateClose(refreshIcon);
    }

    public int getState() {
        return state;
    }

    public int getTotalY() {
        return totalY;
    }

    /**
     * Adds a delta to the header's top margin rather than setting a height. A positive delta
     * reveals more of the header.
     */
    public void setVisibleHeight(int height) {
        Logger.debug("fullScreenHeader", "RefreshHeader.setVisibleHeight()  delta=" + height);
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin += height;

        headerView.setLayoutParams(lp);
    }

    /**
     * Returns the raw top margin, which is negative while the header is partly hidden, for example
     * -1920 when fully hidden.
     */
    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        return lp.topMargin;
    }

    /**
     * Damps each finger delta before using it. For example, 30px becomes 15 in full-screen mode
     * and 10 otherwise, and small deltas such as 2px at one third truncate to 0, which changes
     * nothing. In forced-show mode only downward moves count, and they jump straight to the
     * more-fun state. Otherwise the state follows totalY against the two thresholds.
     */
    public void onMove(int deltaY, BaseGridLayoutManager layoutManager) {
        if (inFoldBackAnimation) {
            Logger.debug("fullScreenHeader", "RefreshHeader.onMove()  isInFlodBackAnimation = true");
            return;
        }

        if (fullScreenEnable) {
            deltaY = (int) (deltaY / 2.0);
        } else {
            deltaY = (int) (deltaY / 3.0);
        }
        totalY += deltaY;
        // Only the first layout manager passed in is kept. The refresh, release and reset
        // animations use it.
        if (this.layoutManager == null)
            this.layoutManager = layoutManager;

        if (forcedOffset > 0) {
            if (deltaY > 0) {
                setState(3);
                setVisibleHeight(deltaY);
            }
            return;
        }

        if (deltaY > 0) {
            setVisibleHeight(deltaY);
            // The more-fun state needs full-screen mode and a loaded image. Without them, a long
            // pull stops at the release state.
            if (fullScreenEnable && imageLoaded && totalY >= moreFunThreshold) {  // full-screen, image loaded and beyond the moreFun threshold
                setState(3);
            } else if (totalY >= loadMoreThreshold) {  // totalY break loadMoreThreshold
                setState(1);
            } else {
                setState(0);
            }
        } else if (deltaY < 0) {
            if (totalY > 0) {
                // Scrolling is turned off here while the header folds back. This method does not
                // turn it on again.
                layoutManager.setScrollEnabled(false);
            }
            if (state < 6) {
                setVisibleHeight(deltaY);
                // The margin is already applied, so when the header passes fully hidden, the state
                // is left as it was.
                if (getTopMargin() < -contentHeight) {  // operation must be visible
                    return;
                }
                // If totalY is still at or above moreFunThreshold, neither branch runs and the
                // current state stays.
                if (totalY < loadMoreThreshold) {  // totalY not  break loadMoreThreshold
                    setState(0);
                } else if (totalY < moreFunThreshold) {  // totalY not break moreFunThreshold
                    setState(1);
                }
            }
        }

    }

    /**
     * Returns true only when a refresh starts, that is, when the release state moves to
     * refreshing. The more-fun state starts the full release instead. The pull-down state animates
     * back over 300 ms, and any other state just returns false. totalY is cleared on every call.
     */
    public boolean onRelease() {
        boolean isOnTop = true;
        Logger.debug("fullScreenHeader", "RefreshHeader.onReleaseAction()  mState=" + state);
        if (state == 1) {
            setState(2);
        } else if (state == 3) {
            setState(4);
            isOnTop = false;
        } else {
            if (state == 0) {
                resetHeader(300);
            }
            isOnTop = false;
        }
        this.totalY = 0;
        return isOnTop;
    }

    /**
     * State 5 maps to the empty onStateComplete. The reset then goes back to the forced offset,
     * which is 0 unless forced-show mode is still on.
     */
    public void onRefreshComplete(String info) {
        Logger.debug("fullScreenHeader", "RefreshHeader.onRefreshComplete()  ");
        setState(5);
        resetHeader(300);
    }

    /**
     * When the header scrolls out of sight during forced show, that mode ends first. This order
     * lets setState(0) restyle the header, because forcedOffset is then 0, and sends the instant
     * reset to fully hidden.
     */
    public void onHeaderVisibilityChange(boolean visibility) {
        Logger.debug("fullScreenHeader", "RefreshHeader.onHeaderVisibilityChange()  visibility=" + visibility);
        if (!visibility && forcedOffset > 0) {
            markForcedShown();
            setState(0);
            resetHeader(0);
        }
    }

    /**
     * Uses a strict comparison, so a totalY exactly equal to the threshold returns false here even
     * though onMove has already chosen the release state.
     */
    public boolean isPastLoadThreshold() {
        return totalY > loadMoreThreshold;
    }

    /**
     * The target is -(contentHeight - forcedOffset). That fully hides the header normally and
     * keeps the forced strip visible while in forced mode. A duration of 0 jumps there on the next
     * frame.
     */
    void resetHeader(int duration) {
        Logger.error("fullScreenHeader", "RefreshHeader.reset()  offset=" + forcedOffset);
        smoothScrollTo(-(contentHeight - forcedOffset), duration, new GridRefreshHeaderClosure7(this, layoutManager));
    }

    /**
     * Skips everything when already at the target. In that case no animation runs and the
     * listener's callbacks never fire.
     */
    private void smoothScrollTo(int topMargin, long duration, Animator.AnimatorListener listener) {
        Logger.debug("fullScreenHeader", "RefreshHeader.smoothScrollTo() from=" + getTopMargin() + "  dest=" + topMargin + " ,duration=" + duration);
        if (topMargin != getTopMargin()) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(getTopMargin(), topMargin);
            valueAnimator.setDuration(duration);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> setTopMargin((Integer) animation.getAnimatedValue()));
            if (listener != null) {
                valueAnimator.addListener(listener);
            }
            valueAnimator.start();
        }
    }

    private void setTopMargin(int topMargin) {
        Logger.verbose("fullScreenHeader", "RefreshHeader.setTopMargin()  topMargin=" + topMargin);
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        headerView.setLayoutParams(layoutParams);
    }

    private void setHeaderAlpha(float alpha) {
        // The log label says topMargin, but the value logged is the alpha.
        Logger.verbose("fullScreenHeader", "RefreshHeader.setTopMargin()  topMargin=" + alpha);
        headerView.setAlpha(alpha);
    }

    private int getTopMargin() {
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        return layoutParams.topMargin;
    }

    /**
     * Ignored when the last response had no banners. Otherwise the tap triggers the same full
     * release as pulling past the more-fun threshold and letting go. The click flag is set only
     * after that release starts.
     */
    @Override
    public void onClick(View v) {
        if (noOperation) {
            return;
        }
        setState(4);
        clickRefresh = true;
    }

    // onClick's body as the click closure GridRefreshHeaderAction calls it.
    public static final void handleClickRefresh(GridRefreshHeader header, View v, org.aspectj.lang.JoinPoint jp) {
        header.onClick(v);
    }

    /**
     * Locks list scrolling while an animation runs and unlocks it on end or cancel. It holds the
     * layout manager it was given, so with null it does nothing.
     */
    class LayoutLockListener implements Animator.AnimatorListener {

        private BaseGridLayoutManager layoutManager;

        public LayoutLockListener(BaseGridLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            Logger.verbose("fullScreenHeader", "RefreshHeader.onAnimationStart()");
            if (this.layoutManager != null) {
                this.layoutManager.setScrollEnabled(false);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Logger.verbose("fullScreenHeader", "RefreshHeader.onAnimationEnd()");
            if (this.layoutManager != null) {
                this.layoutManager.setScrollEnabled(true);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Logger.verbose("fullScreenHeader", "RefreshHeader.onAnimationCancel()");
            if (this.layoutManager != null) {
                this.layoutManager.setScrollEnabled(true);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            Logger.verbose("fullScreenHeader", "RefreshHeader.onAnimationRepeat()");
        }
    }
}
