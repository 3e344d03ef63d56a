/*
 * Shows the VIP part of a task screen: it fetches the user's VIP data, fills in coin totals, draws
 * a row of level milestones with progress and places a hint showing what is still needed to level
 * up. The constructor inflates the layout and starts the first load at once. A successful response
 * goes through onVipTaskInfoLoaded, which stores the bean in extraBean and calls
 * initVipInfoLayout, initVipProgressLayout and then fillVipProgress. fillVipProgress copies level
 * and progress into fields, which posted runnables and click handlers read later. If the data
 * shows the day's goal is met, it posts a level-up request, and on success it shows a dialog and
 * fetches again.
 */
package com.daltedex.veeu.reward.task.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ExtraBean;
import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.daltedex.veeu.network.bean.VipLevelUpInfo;
import com.daltedex.veeu.reward.TaskManagerService;
import com.daltedex.veeu.sdk.R2;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.text.MessageFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AccountSession;
import unnamed.VeeuIntentMaker;
import unnamed.DialogFactory;
import unnamed.LoadListener;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.DateUtil;
import unnamed.DisplayUtil;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.PermissionUtil;
import unnamed.Logger;
import unnamed.DateUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class VipLayout extends RelativeLayout {

    @BindView(R2.id.total_coins_title)
    TextView mTotalCoinsTitle;

    @BindView(R2.id.tv_total_coins_value)
    TextView mTotalCoinsValue;

    @BindView(R2.id.tv_cash_value)
    TextView mCashValue;

    @BindView(R2.id.coins_detail_ll)
    LinearLayout mCoinsDetailLl;

    /**
     * Scrolls horizontally so the current milestone can be brought into view; see
     * scrollVipProgress.
     */
    @BindView(R2.id.vip_progress_container)
    HorizontalScrollView mVipProgressContainer;
    /**
     * Milestone row: child 0 is a left spacer, children 1 to totalVipSize are milestones and the
     * last child is a stay-tuned item, so getChildCount() - 2 is compared against milestone counts
     * throughout.
     */
    @BindView(R2.id.vip_progress_parent_ll)
    LinearLayout mVipProgressParent;

    @BindView(R2.id.tv_level_up_tips)
    View mLevelUpTips;

    @BindView(R2.id.tv_level_up_need)
    TextView mLevelUpNeed;

    @BindView(R2.id.tv_level_up_complete)
    TextView mLevelUpComplete;

    @BindView(R2.id.tv_level_up_indicator_left)
    ImageView mIndicatorLeft;

    @BindView(R2.id.tv_level_up_indicator_right)
    ImageView mIndicatorRight;

    @BindView(R2.id.tv_click_to_next_arrow_on_level_up_tips)
    View mClickToNextArrowOnLevelUpTips;

    /**
     * Hidden and shown together with mCashValue, depending on whether the cash text is empty.
     */
    @BindView(R2.id.tv_stay_tuned)
    TextView mEqual;

    private VeeuActivity activity;
    private LoadListener loadListener;
    private ExtraBean extraBean;

    /**
     * Milestone count; starts at 15 and is replaced by the size of the vip_line list on every
     * load.
     */
    private int totalVipSize = 15;
    private int currentVipLevel;

    /**
     * The stored END_WATCHING_VIDEO value divided by 1000; reset to 0 on each load and read only
     * when no level-up has happened that day.
     */
    private int watchedTimeInMins;

    /**
     * Optional outside title view; it gets the coin total only if it was set before data arrives.
     */
    private TextView titleView;
    /**
     * Set by fillVipProgress and read by the posted hint runnable, which runs after
     * fillVipProgress has returned.
     */
    private int remainingToNext;
    private int watchTimeLimit;

    /**
     * Loading starts inside the constructor, so loadListener must be usable before the constructor
     * returns.
     */
    public VipLayout(VeeuActivity activity, LoadListener loadListener) {
        super(activity);
        this.activity = activity;
        this.loadListener = loadListener;
        initLayout();
    }

    private void initLayout() {
        Logger.info("VipLayout", "init layout");
        // Inflated with a null root and then added with -1, -1 params (MATCH_PARENT on both axes);
        // binding runs against contentView so the BindView fields resolve in the inflated tree.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.task_center_vip_layout, null);
        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(-1, -1);
        this.addView(contentView, rlp1);
        ButterKnife.bind(this, contentView);

        checkLoginAndLoad();

    }

    /**
     * With no network, or when the user is logged out, no request is made and the listener is told
     * at once that loading is done.
     */
    private void checkLoginAndLoad() {
        if (!NetworkUtils.isNetworkAvailable(AccountSession.getContext())) {
            loadListener.onLoadFinished();
        } else if (VeeuApiService.isLogIn()) {
            applyVipTaskInfo();
        } else {
            loadListener.onLoadFinished();
        }
    }

    /**
     * 申领任务：VIP任务
     */
    public void applyVipTaskInfo() {
        // Called on first load, after an automatic level-up and when the fragment becomes visible;
        // when logged out it returns without notifying loadListener.
        Logger.info("VipLayout", "applyVipTaskInfo; VeeuApiService.isLogIn() = [%s]", VeeuApiService.isLogIn());
        if (VeeuApiService.isLogIn()) {
            VeeuApiService.getIncentiveVip(new Callback<ExtraBean>() {
                @Override
                public void onResponse(Call<ExtraBean> call, Response<ExtraBean> response) {
                    Logger.info("VipLayout", "response = [%s]", response);
                    // The body is used only while the activity is alive, but loadListener is
                    // notified in both branches so the caller stops waiting either way.
                    if (response != null && response.isSuccessful() && ActivityUtils.isActivityAlive(activity)) {
                        ExtraBean allBean = response.body();
                        if (allBean != null) {
                            onVipTaskInfoLoaded(allBean);
                            if (allBean.getVip() != null) {
                                // Caches the watch limit and level in preferences, after the views
                                // have been updated by onVipTaskInfoLoaded.
                                PreferenceStore.getInstance().putLong("WATCHING_TIME_LIMIT", (long) allBean.getVip().getWatch_time_limit());
                                PreferenceStore.getInstance().putInt("current_vip_level", allBean.getVip().getVip_level());
                            }
                        }
                        if (loadListener != null) {
                            loadListener.onLoadFinished();
                        }
                    } else {
                        if (loadListener != null) {
                            loadListener.onLoadFinished();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ExtraBean> call, Throwable t) {
                    // On a network failure the view keeps whatever it showed before; only the
                    // listener is notified.
                    Logger.warn("VipLayout", "vip task apply failed, message : [%s]", t.getMessage());
                    if (loadListener != null) {
                        loadListener.onLoadFinished();
                    }
                }
            });
        }
    }

    /**
     * Renders a fetched bean in order: store it, size the milestone list, work out local watch
     * time, fill the header, rebuild the row, mark progress, then decide whether to ask the server
     * for a level-up.
     */
    private void onVipTaskInfoLoaded(ExtraBean extraBean) {
        this.extraBean = extraBean;
        totalVipSize = this.extraBean.getVip_line().size();
        watchedTimeInMins = 0;
        Logger.info("VipLayout", "onApplyVipTaskSuccess; extraBean = [%s]", this.extraBean.toString());

        if (this.extraBean != null) {
            //当天未升级时使用本地记录的观看秒数
            if (this.extraBean.getVip_purchase() != null && !this.extraBean.getVip_purchase().is_level_up()) {
                // Example: a stored value of 90000 gives 90. The day check needs the timestamp key
                // to exist, so a missing timestamp is not treated as a new day.
                watchedTimeInMins = (int) (PreferenceStore.getInstance().getLong("END_WATCHING_VIDEO", 0L) / 1000);
                if (!DateUtils.isSameDayMillis(PreferenceStore.getInstance().getLongValue("END_WATCHING_VIDEO_RECORD_TS"), System.currentTimeMillis())
                        && PreferenceStore.getInstance().contains("END_WATCHING_VIDEO_RECORD_TS")) {
                    Logger.info("VipLayout", "跨天了");
                    //跨天
                    PreferenceStore.getInstance().putLong("END_WATCHING_VIDEO", 0L);
                    // On a new day both the watch value and its timestamp are reset, so progress
                    // starts from zero.
                    PreferenceStore.getInstance().putLong("END_WATCHING_VIDEO_RECORD_TS", System.currentTimeMillis());
                    watchedTimeInMins = 0;
                }
                Logger.info("VipLayout", "mWatchedTimeInMins = [%s]", watchedTimeInMins);
            }
        }

        initVipInfoLayout();
        initVipProgressLayout();
        // The remaining amount is limit minus watched; for example, a limit of 1800 with 600
        // watched passes toNext = 1200.
        fillVipProgress(extraBean.getVip().getVip_level(), extraBean.getVip().getWatch_time_limit(), extraBean.getVip().getWatch_time_limit() - watchedTimeInMins);

        // The completion label shows only when the purchase info says the level-up already
        // happened today.
        mLevelUpComplete.setVisibility(this.extraBean.getVip_purchase().is_level_up() ? VISIBLE : GONE);

        PreferenceStore.getInstance().putInt("current_vip_level", extraBean.getVip().getVip_level());

        // Since && binds tighter than ||, this reads as (not yet levelled up AND friend count
        // reached AND watch limit 0) OR (watch limit above 0 AND watched at least the limit); for
        // example, a limit of 1800 with 1800 watched takes the second branch.
        if ((!this.extraBean.getVip_purchase().is_level_up()) && (this.extraBean.getVip_friends().getFriends_count() >= this.extraBean.getVip_friends().getFriends_limit()) && (this.extraBean.getVip().getWatch_time_limit() == 0)
                || (this.extraBean.getVip().getWatch_time_limit() > 0 && watchedTimeInMins >= this.extraBean.getVip().getWatch_time_limit())) {
            //vip 用户当天未升级，满足升级条件（观看视频时长条件满足，vip好友数量满足），客户端尝试触发升级
            Logger.info("VipLayout", "vip 用户当天未升级，满足升级条件（观看视频时长条件满足，vip好友数量满足），客户端尝试触发升级");
            // The request carries the device time zone id and is flagged as triggered by the
            // client.
            VipLevelUpInfo vipLevelUpInfo = new VipLevelUpInfo();
            vipLevelUpInfo.setTimezone(DateUtil.getTimeZoneId());
            vipLevelUpInfo.setIs_auto(true); //客户端自动触发
            VeeuApiService.postVipLevelUp(vipLevelUpInfo, new Callback<VeeuPointVipBean>() {
                @Override
                public void onResponse(Call<VeeuPointVipBean> call, Response<VeeuPointVipBean> response) {
                    Logger.info("VipLayout", "postVipLevelUp response = [%s]", response.toString());

                    if (response.isSuccessful() && ActivityUtils.isActivityAlive(activity)) {
                        // Stored watch time is cleared before the refetch, so the new level's
                        // progress starts from zero.
                        PreferenceStore.getInstance().putLong("END_WATCHING_VIDEO", 0L);
                        VeeuPointVipBean body = response.body();
                        if (body != null) {
                            Logger.info("VipLayout", "client trigger level up");
                            showLevelUpDialog(body);

                            // Fetches again so the row, header and hint are redrawn at the new
                            // level.
                            applyVipTaskInfo(); //重新加载vip任务布局

                            //vip1升级触发发送邀请码
                            if (body.getVip_level() == 1) {
                                TaskManagerService.getInstance().sendInviterCode();
                            }

                            PreferenceStore.getInstance().putInt("current_vip_level", body.getVip_level());
                        }
                    }
                }

                @Override
                public void onFailure(Call<VeeuPointVipBean> call, Throwable t) {
                    // A failed level-up is only logged; the next load checks the condition again.
                    Logger.info("VipLayout", "onFailure, Throwable = [%s]", t.toString());
                }
            });
        }
    }

    /**
     * Fills the coin header from extraBean; nothing changes if no bean has been loaded yet.
     */
    private void initVipInfoLayout() {
        Logger.info("VipLayout", "initVipInfoLayout");

        if (extraBean != null) {
            if (titleView != null) {
                // MessageFormat "{0}" formats a numeric value with locale digit grouping, so 12345
                // becomes 12,345 in an English locale; the trailing 0 is not used by the pattern.
                String coins = MessageFormat.format("{0}", extraBean.getTotal_points(), 0);
                String title = String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_task_vip_title_total_coins), coins);
                titleView.setText(title);
            }
            String coins = MessageFormat.format("{0}", extraBean.getTotal_points(), 0);
            mTotalCoinsValue.setText(coins);
            // An empty or null cash string hides both the cash value and its companion label.
            if (TextUtils.isEmpty(extraBean.getTotal_equivalent_cash())) {
                mEqual.setVisibility(GONE);
                mCashValue.setVisibility(GONE);
            } else {
                String cashValue = MessageFormat.format("{0}", extraBean.getTotal_equivalent_cash(), 0);
                mCashValue.setText(cashValue);
                mEqual.setVisibility(VISIBLE);
                mCashValue.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the milestone row from vip_line when the child count minus two differs from
     * totalVipSize + 1; with an empty list the row is left as it is.
     */
    private void initVipProgressLayout() {
        Logger.info("VipLayout", "initVipProgressLayout; totalVipSize = [%s]", totalVipSize);
        Logger.warn("VipLayout", "VipProgressParent.childcount = [%s], total milestone = [%s]", mVipProgressParent.getChildCount() - 2, totalVipSize + 1);

        if (totalVipSize > 0 && mVipProgressParent.getChildCount() - 2 != totalVipSize + 1) {
            mVipProgressParent.removeAllViews();
            View contentView = LayoutInflater.from(activity).inflate(R.layout.item_vip_progress_left_margin, null);
            // Spacer width is a sixth of the screen width minus 32 dp, less 9 dp; for a 1080 px
            // screen where 32 dp is 96 px and 9 dp is 27 px, that is (984 / 3) / 2 - 27 = 137 px.
            int screenWidth = DisplayUtil.getCachedDisplayMetrics().widthPixels - DisplayUtil.dpToPx(32f);
            int width = (screenWidth / 3) / 2 - DisplayUtil.dpToPx(9f);
            mVipProgressParent.addView(contentView);
            // The width is set after addView because a view inflated with a null root gets its
            // LayoutParams only when it is added.
            contentView.getLayoutParams().width = width;

            for (int i = 0; i < totalVipSize; i++) {
                contentView = LayoutInflater.from(activity).inflate(R.layout.item_vip_milestone, null);
                TextView vipTextTv = contentView.findViewById(R.id.tv_vip_text);
                TextView vipMultiplyTv = contentView.findViewById(R.id.tv_vip_multiply);
                // Every milestone starts with the default colors and a normal typeface;
                // fillVipProgress later highlights the current one.
                vipTextTv.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.task_tab_total_coins_value));
                vipMultiplyTv.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_vip_progress_text_multiply));
                vipMultiplyTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                // Label and multiplier text come from the vip_line entry at the same index, so
                // milestone i + 1 in the row matches list entry i.
                vipTextTv.setText(extraBean.getVip_line().get(i).getLevel_display());
                vipMultiplyTv.setText(extraBean.getVip_line().get(i).getMultiplier_display());
                mVipProgressParent.addView(contentView);
            }
            View stayTunedContentView = LayoutInflater.from(activity).inflate(R.layout.item_vip_stay_tuned, null);
            mVipProgressParent.addView(stayTunedContentView);
            // The trailing item is half the screen width minus 117 dp.
            stayTunedContentView.getLayoutParams().width = DisplayUtil.getCachedDisplayMetrics().widthPixels / 2 - DisplayUtil.dpToPx(117f);
        }
    }

    /**
     * @param stepLimit    观看视频所需秒数
     */
    private void fillVipProgress(int currentLevel, int stepLimit, int toNext) {
        Logger.info("VipLayout", "fillVipProgress currentLevel = [%s], step limit = [%s], toNext = [%s]", currentLevel, stepLimit, toNext);

        currentVipLevel = currentLevel;
        this.remainingToNext = toNext;
        this.watchTimeLimit = stepLimit;

        // Stops when the limit is negative or the level has no milestone in the row, for example
        // level 15 with 15 milestones; scrolling and the hint are then skipped.
        if (stepLimit < 0 || currentLevel >= mVipProgressParent.getChildCount() - 2) {
            return;
        }
        for (int i = 0; i < totalVipSize; i++) {
            // The offset of one skips the left spacer.
            View contentView = mVipProgressParent.getChildAt(i + 1);
            View undoneView = contentView.findViewById(R.id.veeu_vip_point_undone);
            View completedView = contentView.findViewById(R.id.veeu_vip_point_completed);
            View currentView = contentView.findViewById(R.id.veeu_vip_point_current);
            ProgressBar progressBar = contentView.findViewById(R.id.vip_progressbar);
            TextView textView = contentView.findViewById(R.id.tv_vip_text);
            TextView multiplyTv = contentView.findViewById(R.id.tv_vip_multiply);
            textView.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.task_tab_total_coins_value));
            multiplyTv.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_vip_progress_text_multiply));

            // Lower indices are shown as completed and higher ones as undone. The index equal to
            // the level shows the current marker in highlight colors with a bold multiplier.
            if (currentLevel > i) {
                undoneView.setVisibility(View.GONE);
                currentView.setVisibility(View.GONE);
                completedView.setVisibility(View.VISIBLE);
            } else if (currentLevel < i) {
                undoneView.setVisibility(View.VISIBLE);
                currentView.setVisibility(View.GONE);
                completedView.setVisibility(View.GONE);
            } else {
                undoneView.setVisibility(View.GONE);
                completedView.setVisibility(View.GONE);
                currentView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_tab_VIP_unselected));
                multiplyTv.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_tab_VIP_unselected));
                multiplyTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (currentLevel > i) {
                progressBar.setProgressDrawable(getResources().getDrawable(com.daltedex.veeu.sdk.R.drawable.veeu_vip_progress_bg));
                progressBar.setProgress(100);
            } else if (currentLevel == i) {
                // Example: limit 1800 and toNext 1200 give (600 / 1800) * 100 = 33.3, and the bar
                // is set to 33. A limit of 0 leaves progress at 0, which also avoids dividing by
                // zero.
                float progress = 0;
                if (stepLimit > 0) {
                    progress = ((float) (stepLimit - toNext) / stepLimit) * 100;
                }

                // Negative progress (toNext above the limit) and the last milestone are both
                // forced to 0.
                if (progress < 0 || currentLevel == totalVipSize - 1) {
                    progress = 0;
                }
                // A bar that reaches its maximum uses the same drawable as completed milestones.
                if (progress == progressBar.getMax()) {
                    progressBar.setProgressDrawable(getResources().getDrawable(com.daltedex.veeu.sdk.R.drawable.veeu_vip_progress_bg));
                } else {
                    progressBar.setProgressDrawable(getResources().getDrawable(com.daltedex.veeu.sdk.R.drawable.veeu_vip_progress_bg2));
                }
                progressBar.setProgress((int) progress);

                // Marker background: with some progress, level 0 gets one image and higher levels
                // another; with none, the choice is between the rookie and the full image.
                if (progress > 0) {
                    if (currentLevel == 0) {
                        currentView.setBackground(getResources().getDrawable(R.drawable.tab_img_level_present_nor));
                    } else {
                        currentView.setBackground(getResources().getDrawable(R.drawable.tab_img_level_present_up));
                    }
                } else {
                    if (currentLevel == 0) {
                        currentView.setBackground(getResources().getDrawable(R.drawable.tab_img_level_present_rookie));
                    } else {
                        currentView.setBackground(getResources().getDrawable(R.drawable.tab_img_level_present_full));
                    }
                }
            } else if (currentLevel < i) {
                progressBar.setProgress(0);
            }
        }

        scrollVipProgress();
        showLevelUpWindow();
    }

    /**
     * Runs the scroll after layout through post, so screen positions and measured widths are
     * known.
     */
    private void scrollVipProgress() {
        Logger.info("VipLayout", "scrollVipProgress");

        if (currentVipLevel < mVipProgressParent.getChildCount() - 2) {
            mVipProgressParent.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    View currentView = mVipProgressParent.getChildAt(currentVipLevel + 1);
                    currentView.getLocationOnScreen(location);
                    int screenWidth = DisplayUtil.getCachedDisplayMetrics().widthPixels - DisplayUtil.dpToPx(32f);
                    int offset = (screenWidth / 3) / 2;
                    // Scroll distance is the milestone's screen x minus (its width plus a sixth of
                    // the usable width), floored at 0, plus 9 dp.
                    int toScroll = location[0] - (currentView.getMeasuredWidth() + offset) < 0 ? 0 : location[0] - (currentView.getMeasuredWidth() + offset);
                    toScroll += DisplayUtil.dpToPx(9f);
                    int mVipScrollX = mVipProgressContainer.getScrollX();
                    Logger.info("VipLayout", "scroll dx = [%s] offset = [%s]", toScroll, mVipScrollX);
                    // Only a container still at scroll 0 is moved, with an instant scrollBy; a row
                    // that is already scrolled stays where it is.
                    if (mVipScrollX <= 0) {
                        if (mVipScrollX == 0) {
                            // With 15 milestones, levels 13 and 14 pass this test and scroll a
                            // further third of the screen plus 16 dp so the last items come into
                            // view.
                            if (extraBean.getVip().getVip_level() > totalVipSize - 3) {
                                toScroll += DisplayUtil.getCachedDisplayMetrics().widthPixels / 3 + DisplayUtil.dpToPx(16f);
                            }
                            mVipProgressContainer.scrollBy(toScroll, 0);
                        }

                        if (mVipScrollX > 0) {
                            mVipProgressContainer.smoothScrollBy(toScroll, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Places the level-up hint over the current milestone and sets its text; posted because
     * getLeft needs a finished layout.
     */
    private void showLevelUpWindow() {
        Logger.info("VipLayout", "showLevelUpWindow");

        if (extraBean == null) {
            Logger.warn("VipLayout", "mExtraBean  == null");
            return;
        }

        // Guards against a negative level or one beyond the row's children before the runnable
        // indexes into the row.
        if (currentVipLevel < 0 || mVipProgressParent.getChildCount() <= currentVipLevel)
            return;

        mVipProgressParent.post(new Runnable() {
            @Override
            public void run() {
                int itemViewLeft = 0;
                if (currentVipLevel < mVipProgressParent.getChildCount() - 2) {
                    itemViewLeft = mVipProgressParent.getChildAt(currentVipLevel + 1).getLeft();
                }

                // The hint is hidden once today's level-up is done or at the last milestone.
                if (extraBean.getVip_purchase().is_level_up() || isAtTopLevel()) {
                    mLevelUpTips.setVisibility(INVISIBLE);
                    return;
                }

                if (currentVipLevel < totalVipSize) {
                    mLevelUpTips.setVisibility(VISIBLE);
                    float translationPercent = 0;
                    if (watchTimeLimit > 0) {
                        // The value becomes a pixel offset: the share done times 108 dp, capped at
                        // 1 and floored at 0. Example: 1200 left of 1800 gives 0.333, about 36 dp
                        // along the bar.
                        translationPercent = 1 - ((float) remainingToNext / watchTimeLimit);
                        if (translationPercent >= 1) {
                            translationPercent = 1;
                        }
                        translationPercent *= DisplayUtil.dpToPx(108f);
                        if (translationPercent < 0) {
                            translationPercent = 0;
                        }
                    }

                    // Three placements: no progress, progress under 54 dp (or level 0) with the
                    // pointer on the left, and further progress with the hint shifted left and the
                    // pointer on the right.
                    if (translationPercent == 0) {
                        itemViewLeft += DisplayUtil.dpToPx(21f);
                        mLevelUpTips.setTranslationX(-DisplayUtil.dpToPx(23f));
                        mIndicatorLeft.setVisibility(VISIBLE);
                        mIndicatorRight.setVisibility(INVISIBLE);
                    } else if (translationPercent < DisplayUtil.dpToPx(54f) || extraBean.getVip().getVip_level() < 1) {
                        itemViewLeft += DisplayUtil.dpToPx(18f);
                        mLevelUpTips.setTranslationX(-DisplayUtil.dpToPx(23f));
                        mIndicatorLeft.setVisibility(VISIBLE);
                        mIndicatorRight.setVisibility(INVISIBLE);
                    } else {
                        itemViewLeft += DisplayUtil.dpToPx(18f);
                        mLevelUpTips.setTranslationX(-DisplayUtil.dpToPx(57f));
                        mIndicatorLeft.setVisibility(INVISIBLE);
                        mIndicatorRight.setVisibility(VISIBLE);
                    }

                    // The base shift set just above is read back here and added to the milestone's
                    // left edge and the progress offset.
                    float translationX = itemViewLeft + mLevelUpTips.getTranslationX() + translationPercent;
                    mLevelUpTips.setTranslationX(translationX);

                    // A watch limit of 0 or less means the goal is friends. The hint shows the
                    // count still missing (limit 5 with 3 friends shows 2) or is hidden once
                    // enough friends are reached.
                    if (extraBean.getVip().getWatch_time_limit() <= 0) {
                        if (extraBean.getVip_friends().getFriends_limit() > extraBean.getVip_friends().getFriends_count()) {
                            if (mClickToNextArrowOnLevelUpTips != null) {
                                mClickToNextArrowOnLevelUpTips.setVisibility(VISIBLE);
                            }
                            mLevelUpNeed.setText(String.format(activity.getString(com.daltedex.veeu.sdk.R.string.veeu_level_up_need_vip_friends), String.valueOf(extraBean.getVip_friends().getFriends_limit() - extraBean.getVip_friends().getFriends_count())));
                        } else {
                            mLevelUpTips.setVisibility(INVISIBLE);
                        }
                    } else {
                        //观看时长不足
                        if (mClickToNextArrowOnLevelUpTips != null) {
                            mClickToNextArrowOnLevelUpTips.setVisibility(GONE);
                        }
                        // Minutes are rounded up: 1200 gives 20 and 1230 gives 21. Zero or less
                        // still shows 1.
                        int minuteLeft = (int) Math.ceil((extraBean.getVip().getWatch_time_limit() - watchedTimeInMins)/60f);
                        if (minuteLeft > 0) {
                            mLevelUpNeed.setText(String.format(activity.getString(com.daltedex.veeu.sdk.R.string.mins_left), minuteLeft));
                        } else {
                            mLevelUpNeed.setText(String.format(activity.getString(com.daltedex.veeu.sdk.R.string.mins_left), 1));
                        }
                    }
                }
            }
        });

    }

    @OnClick(R2.id.coins_title)
    void clickLevelUp() {
        Logger.info("VipLayout", "clickLevelUp");
        if (extraBean == null) {
            return;
        }
        showLevelUpTipsDialog();
        EventLog.VipInfo vipInfo = new EventLog.VipInfo();
        vipInfo.vip_level = currentVipLevel;// vip level
        if (extraBean.getVip().getWatch_time_limit() <= 0) {
            if (extraBean.getVip_friends().getFriends_limit() > extraBean.getVip_friends().getFriends_count()) {
                vipInfo.num_vip_friends_required_for_level_up = extraBean.getVip_friends().getFriends_limit() - extraBean.getVip_friends().getFriends_count();
                VeeuApplicationTracker.getIns().clickNeedNVipFriendsForLevelUp(vipInfo, activity.getClass().getName(), System.currentTimeMillis());
            }
        } else {
            int coinsLeftLevelUp = watchedTimeInMins;
            // Integer division, so a remaining 1200 is recorded as 1.
            vipInfo.num_coins_required_for_level_up = (extraBean.getVip().getWatch_time_limit()
                    - coinsLeftLevelUp) / 1000;
            VeeuApplicationTracker.getIns().clickNCoinsForLevelUp(vipInfo, activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    /**
     * True when the current level is the index of the last milestone.
     */
    private boolean isAtTopLevel() {
        return currentVipLevel == totalVipSize - 1;
    }

    /**
     * Only a friend goal with friends still missing opens a screen; a watch-time goal does nothing
     * here.
     */
    private void showLevelUpTipsDialog() {
        Logger.debug("VipLayout", "showLevelUpTipsDialog");

        if (extraBean == null) {
            return;
        }

        if (extraBean.getVip().getWatch_time_limit() <= 0) {
            if (extraBean.getVip_friends().getFriends_limit() > extraBean.getVip_friends().getFriends_count()) {
                showInviteLevelUpTips();
            }
        }
    }

    public void onFragmentCreated() {

    }

    public void onFragmentDestroyed() {

    }

    /**
     * Fetches again only after a first load has succeeded, so returning to the tab shows fresh
     * totals and progress.
     */
    public void onFragmentVisible() {
        Logger.warn("VipLayout", "onFragmentVisible TaskBean = [%s] watch time = [%s]", extraBean, watchedTimeInMins);

        if (extraBean != null) {
            applyVipTaskInfo();
        }
    }

    public void onFragmentInvisible() {
        Logger.warn("VipLayout", "onFragmentInvisible");
    }

    public void showInviteLevelUpTips() {
        // Opens the invite screen with a tag naming this entry point.
        VeeuIntentMaker.openInviteFriends(activity, "invite_level_up_tips");
    }

    /**
     * Shows the level-up dialog only while the activity is neither finishing nor destroyed; the
     * isDestroyed check needs API 17 or higher, so it is skipped below that.
     */
    private void showLevelUpDialog(VeeuPointVipBean VeeuPointVipBean) {
        Logger.info("VipLayout", "showLevelUpDialog; VeeuPointVipBean = [%s]", VeeuPointVipBean.toString());

        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            Logger.error("VipLayout", "activity isFinishing");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                Logger.error("VipLayout", "activity isDestroyed");
                return;
            }
        }
        if (VeeuPointVipBean != null) {
            // Writes the new level to preferences here as well as after the response, so the
            // cached level matches before the dialog opens.
            PreferenceStore.getInstance().putInt("current_vip_level",  VeeuPointVipBean.getVip_level());
            DialogFactory.showLevelUpVipDialog(VeeuPointVipBean, activity, true);
        }
    }

    /**
     * VIP rule 页面
     */
    @OnClick(R2.id.veeu_vip_rule_tips)
    void onClickTips() {
        // Opens the VIP rules page in a web view, passing the stored access token and
        // need_benefit=true as query parameters.
        VeeuIntentMaker.openWebView(activity, activity.getString(com.daltedex.veeu.sdk.R.string.veeu_vip_rules_title), VeeuConstant.VIP_RULES_URL + "?access_token="
                + PreferenceStore.getInstance().getAccessToken()+"&need_benefit=true", "vip");
    }

    @OnClick(R2.id.tv_redeem)
    void onClickRedeem() {
        // The redeem click is tracked whether or not the permission check passes.
        boolean result = ensureLocationPermission();
        if (result) {
            VeeuIntentMaker.openRedeem(activity);
        }
        VeeuApplicationTracker.getIns().clickTaskCenterRedeem(activity.getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Redeem needs both fine and coarse location. If either is missing, an explanation dialog is
     * shown, and its confirm action requests both with code 10010. The method returns false, so
     * redeem opens later through onRequestPermissionsResult.
     */
    private boolean ensureLocationPermission() {
        MonitorAssist.logCheckLocate("locate_redeem_from_vip", System.currentTimeMillis());
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) || !PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.error("VipLayout", "don't have permission");
            VeeuApplicationTracker.getIns().clickRedeemOnLocateAuthorization(getClass().getName(), System.currentTimeMillis());
            DialogFactory.showLocationPermissionDialog(activity, () -> {
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                PermissionUtil.requestPermissions(activity, permissions, 10010);
                VeeuApplicationTracker.getIns().showLocateAuthorizationSystemWin(getClass().getName(), System.currentTimeMillis());
                MonitorAssist.logLocateFailed("no_permission", "locate_redeem_from_vip", System.currentTimeMillis());
            });
            return false;
        }
        return true;
    }

    /**
     * The host must forward results here. Grant results follow the order of the request, so index
     * 0 is coarse location; granting that alone opens redeem.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.info("VipLayout", "onRequestPermissionsResult; requestCode = [%s], permissions = [%s], grantResults = [%s]", requestCode, permissions, grantResults);
        if (requestCode == 10010) {
            boolean result = (grantResults != null && grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            Logger.info("VipLayout", "auth result = [%s]", result);
            if (result) {
                VeeuIntentMaker.openRedeem(activity);
            }
        }
    }

    /**
     * Takes effect on the next initVipInfoLayout call; setting it does not redraw the current
     * text.
     */
    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * Fades the coin title and the coin details block together by the given alpha, for example as
     * the screen scrolls.
     */
    public void setTopAlpha(float alphaPercent) {
        if (mTotalCoinsTitle != null) {
            mTotalCoinsTitle.setAlpha(alphaPercent);

        }

        if (mCoinsDetailLl != null) {
            mCoinsDetailLl.setAlpha(alphaPercent);
        }
    }

    /**
     * 金币详情页面
     */
    @OnClick(R2.id.total_coins_title)
    void onClickTotalCoinsTitle() {
        // Opens the coin details page in a web view with the stored access token as a query
        // parameter.
        VeeuIntentMaker.openWebView(activity, activity.getString(com.daltedex.veeu.sdk.R.string.coins_web_title), VeeuConstant.INCENTIVE_COINS_URL + "?access_token=" + PreferenceStore.getInstance().getAccessToken(), "coins");
    }
}
