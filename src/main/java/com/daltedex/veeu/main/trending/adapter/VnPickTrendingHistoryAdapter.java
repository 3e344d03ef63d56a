/*
 * RecyclerView adapter that shows past daily ranking lists, one card per ranking date, each
 * listing ranked users with their pickers' avatars and follow buttons. Binding runs from
 * onBindViewHolder through bindItem into the holder's applyItemMargins, which clears the card and
 * inflates one row per user via bindUsers, at most three at first. toggleUserList appends or
 * removes the rows past the third and flips the bean's expand flag, so the flag and the row count
 * must stay in step. Follow and unfollow taps update the buttons at once, call the API, roll back
 * on failure, and log tracking events. Attaching a card logs one impression per user, comparing
 * against the users of the previously attached card.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import com.daltedex.veeu.network.bean.HistoryPickTrending;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;

import java.util.ArrayList;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.VeeuIntentMaker;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryPairClickListener;
import unnamed.HistoryPairSecondaryClickListener;
import unnamed.HistoryUserClickListener;
import unnamed.NumberFormatter;
import unnamed.ActivityUtils;
import unnamed.DateUtil;
import unnamed.DisplayUtil;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.CircleTransform;

import veeu.watch.funny.video.vlog.moment.R;

public class VnPickTrendingHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Host screen used for inflation, resources, page ids for tracking, opening profiles, and the
     * liveness checks before any Glide load or V3 log.
     */
    private VeeuActivity activity;

    /**
     * Text shown under the last card only; when null or empty that view is made INVISIBLE instead.
     */
    private String lastItemTipText;

    /**
     * Inflates with the parent for correct layout params but attachToRoot false, because
     * RecyclerView attaches the item view itself.
     */
    @NonNull
    public PickTrendingHistoryViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_history_daily_trending, parent, false);
        return new PickTrendingHistoryViewHolder(contentView);
    }

    /**
     * Decides the footer tip visibility by position, hooks the expand button, then hands the rest
     * of the binding to applyItemMargins.
     */
    public void bindItem(@NonNull PickTrendingHistoryViewHolder viewHolder, int position) {
        // Guards against stale or out-of-range positions, such as a bind arriving after the list
        // was replaced with a shorter one.
        if (position < 0 || historyBeans == null || historyBeans.size() <= position || viewHolder == null) return;
        // The last card shows the tip; every other card uses GONE so a recycled view that once was
        // last does not keep the tip or its space.
        if (position == getItemCount() - 1) {
            if (viewHolder.mLastItemTips != null
                    && !TextUtils.isEmpty(lastItemTipText)) {
                viewHolder.mLastItemTips.setVisibility(View.VISIBLE);
                viewHolder.mLastItemTips.setText(lastItemTipText);
            } else {
                // INVISIBLE rather than GONE keeps the tip's space at the bottom of the last card
                // even when there is no text.
                viewHolder.mLastItemTips.setVisibility(View.INVISIBLE);
            }
        } else {
            if (viewHolder.mLastItemTips != null) {
                viewHolder.mLastItemTips.setVisibility(View.GONE);
            }
        }
        // The click listener captures this bind's position and holder; rebinding a recycled holder
        // replaces it with a fresh one.
        if (viewHolder != null && viewHolder.mExpandLayout != null && historyBeans != null && historyBeans.size() > position) {
            viewHolder.mExpandLayout.setOnClickListener(new HistoryItemClickListener(this, position, viewHolder));
        }
        // Despite its name this call does the full content bind: margins, title, expand button and
        // the first user rows.
        viewHolder.applyItemMargins(position);
    }

    // Expands the list beyond the first three users, or collapses it back to them.
    public final void toggleUserList(int position, @NonNull PickTrendingHistoryViewHolder viewHolder, View view) {
        // Reads the bean at the given position, so the position must still match the card that
        // holds this viewHolder.
        HistoryPickTrending.HistoryPickTrendingBean historyPickTrendingBean = historyBeans.get(position);
        if (historyPickTrendingBean == null) return;
        ArrayList<DailyPickTrendingBean.TopPickUser> topPickUsers = historyPickTrendingBean.getUser_list();
        if (topPickUsers == null || topPickUsers.size() <= 0) {
            return;
        }
        // The bean's expand flag, not the row count, decides which way to toggle; both branches
        // flip it at the end.
        if (historyPickTrendingBean.isExpand()) {
            if (viewHolder.mUserItemLayout != null
                    && viewHolder.mUserItemLayout.getChildCount() >= 3) {
                // Keeps the first three child rows and drops the rest; with exactly three children
                // the removal count is zero, so nothing is removed.
                viewHolder.mUserItemLayout.removeViews(3, viewHolder.mUserItemLayout.getChildCount() - 3);
            }
            if (viewHolder.mExpandIcon != null) {
                viewHolder.mExpandIcon.setBackgroundResource(R.drawable.discovery_pick_unfold);
            }
            if (viewHolder.mShowAndHide != null) {
                viewHolder.mShowAndHide.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.show_list));
            }
            historyPickTrendingBean.setExpand(false);
        } else {
            // Appends rows from index 3 to the end after the three already shown; with five users
            // this binds indexes 3 and 4, which get rank numbers 4 and 5.
            viewHolder.bindUsers(historyPickTrendingBean, topPickUsers,3, topPickUsers.size());
            if (viewHolder.mExpandIcon != null) {
                viewHolder.mExpandIcon.setBackgroundResource(R.drawable.discovery_pick_fold);
            }
            if (viewHolder.mShowAndHide != null) {
                viewHolder.mShowAndHide.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.hide_list));
            }
            historyPickTrendingBean.setExpand(true);

        }
    }

    /**
     * A list that was never set counts as empty.
     */
    @Override
    public int getItemCount() {
        return historyBeans == null ? 0 : historyBeans.size();
    }

    /**
     * The adapter starts with no data; setHistoryBeans must be called before anything is shown.
     */
    public VnPickTrendingHistoryAdapter(VeeuActivity activity) {
        this.activity = activity;
    }


    /**
     * Every holder comes from onCreateViewHolder below, so the cast always holds for this adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PickTrendingHistoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Adapter-owned copy of the ranking days, indexed by adapter position; null until the first
     * non-empty set.
     */
    private ArrayList<HistoryPickTrending.HistoryPickTrendingBean> historyBeans;

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen. The bean objects themselves are shared, so expand and follow flags set here
     * show up in the caller's beans.
     */
    public void setHistoryBeans(ArrayList<HistoryPickTrending.HistoryPickTrendingBean> historyBeans) {
        // A null or empty list is ignored, so the earlier data stays in place rather than being
        // cleared.
        if (historyBeans == null || historyBeans.size() == 0) return;
        if (this.historyBeans != null) {
            this.historyBeans.clear();
            this.historyBeans.addAll(historyBeans);
        } else {
            this.historyBeans = new ArrayList<HistoryPickTrending.HistoryPickTrendingBean>();
            this.historyBeans.addAll(historyBeans);
        }
    }

    /**
     * Returns the live internal list, or null before any set; callers that modify it change what
     * the adapter binds.
     */
    public ArrayList<HistoryPickTrending.HistoryPickTrendingBean> getHistoryBeans() {
        return historyBeans;
    }

    /**
     * Takes effect only when the last card is next bound.
     */
    public void setLastItemTipText(String lastItemTipText) {
        this.lastItemTipText = lastItemTipText;
    }

    /**
     * Inner, non-static holder, because binding and click handling use the adapter's activity,
     * list and follow methods.
     */
    public class PickTrendingHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_winning_list_title)
        TextView mWinningListTitle;

        @BindView(R.id.view_user_item_layout)
        LinearLayout mUserItemLayout;

        @BindView(R.id.view_expand_layout)
        View mExpandLayout;

        @BindView(R.id.view_expand_icon)
        View mExpandIcon;

        @BindView(R.id.tv_show_and_hide)
        TextView mShowAndHide;

        @BindView(R.id.tv_last_item_tips)
        TextView mLastItemTips;

        public PickTrendingHistoryViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated view fields from the item layout, so they are usable
            // once the constructor returns.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Along with the margins, this rebuilds the whole card: it clears the user rows, sets the
         * date title, sets the expand button and binds up to three users.
         */
        public void applyItemMargins(int position) {
            if (historyBeans == null || position < 0 || position >= historyBeans.size()) return;
            if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                // The first card gets a 7dp top margin. The others keep their top margin and get a
                // 12dp right margin. Neither branch restores the other's value, so a recycled view
                // keeps whatever it was given before.
                if (position == 0) {
                    ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
                    params.setMargins(params.leftMargin, DisplayUtil.dpToPx(7.0f), params.rightMargin, params.bottomMargin);
                    itemView.requestLayout();
                } else {
                    ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
                    params.setMargins(params.leftMargin, params.topMargin, DisplayUtil.dpToPx(12.0f), params.bottomMargin);
                    itemView.requestLayout();
                }
            }
            // Recycled holders still hold rows from their previous bind, so they are cleared
            // before new rows are added.
            mUserItemLayout.removeAllViews();
            HistoryPickTrending.HistoryPickTrendingBean historyPickTrending = historyBeans.get(position);
            // With no date or user list the card is left with no rows and with the title from its
            // previous bind.
            if (historyPickTrending == null || historyPickTrending.getRanking_date() == null || historyPickTrending.getUser_list() == null)
                return;
            // The ranking date is parsed by DateUtil and inserted into the localized title format.
            mWinningListTitle.setText(String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.winning_list), DateUtil.parseDate(historyPickTrending.getRanking_date())));
            ArrayList<DailyPickTrendingBean.TopPickUser> topPickUsers = historyPickTrending.getUser_list();
            // The expand control appears only when there are more users than the three shown by
            // default; with exactly three it is GONE.
            if (topPickUsers.size() > 3) {
                mExpandLayout.setVisibility(View.VISIBLE);
            } else {
                mExpandLayout.setVisibility(View.GONE);
            }
            // Rebinding always starts with at most three rows, whatever the bean's expand flag
            // holds.
            bindUsers(historyPickTrending, topPickUsers,0, Math.min(topPickUsers.size(), 3));
        }

        /**
         * Inflates and appends one row for each user index in the half-open range [start, end).
         * The index is used as the zero-based rank, so the rows added must follow the list order.
         */
        private void bindUsers(HistoryPickTrending.HistoryPickTrendingBean postBean, ArrayList<DailyPickTrendingBean.TopPickUser> topPickUsers,int start, int end) {
            Logger.debug(VnPickTrendingHistoryAdapter.class, "postBean = [%s], topPickUsers = [%s], start = [%s], end = [%s]", postBean, topPickUsers, start, end);
            // An empty or out-of-bounds range adds nothing; for example, start 3 and end 3 for a
            // three-user list returns at once.
            if (topPickUsers == null || start >= end || start < 0 || end > topPickUsers.size()) return;
            for (int i = start; i < end; i++) {
                DailyPickTrendingBean.TopPickUser topPickUser = topPickUsers.get(i);
                if (topPickUser == null || topPickUser.getUser() == null) continue;
                // Inflating with a null root drops the row layout's root layout_ attributes;
                // addView then gives the row the LinearLayout's default params.
                final View userLayout = LayoutInflater.from(activity).inflate(R.layout.item_pick_trending_history_user_vn, null);
                TextView ranking = (TextView) userLayout.findViewById(R.id.view_ranking);
                ImageView userImgIcon = (ImageView) userLayout.findViewById(R.id.img_user_icon);
                ImageView pick1 = (ImageView) userLayout.findViewById(R.id.img_user_icon_top1);
                ImageView pick2 = (ImageView) userLayout.findViewById(R.id.img_user_icon_top2);
                ImageView pick3 = (ImageView) userLayout.findViewById(R.id.img_user_icon_top3);
                TextView userName = (TextView) userLayout.findViewById(R.id.tv_user_name);
                View bigVLogo = userLayout.findViewById(R.id.view_bigv_logo);
                View followView = userLayout.findViewById(R.id.view_click_follow);
                // Exactly one of the follow and unfollow buttons is visible, chosen by the user's
                // current follow flag.
                followView.setVisibility(topPickUser.getUser().isIs_follow() ? View.GONE : View.VISIBLE);
                View unFollowView = userLayout.findViewById(R.id.view_click_un_follow);
                unFollowView.setVisibility(topPickUser.getUser().isIs_follow() ? View.VISIBLE : View.GONE);

                TextView pickCountDaily = (TextView) userLayout.findViewById(R.id.tv_pick_count_daily);
                if (i >= 0) {
                    // The top three ranks show a medal drawable with no text or background and a
                    // -13dp top margin. Later ranks show the one-based number on a shape
                    // background with a -6dp margin; for example, index 7 shows "8".
                    if (i < 3) {
                        ranking.setBackgroundResource(0);
                        ranking.setText("");
                        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) ranking.getLayoutParams());
                        params.setMargins(params.leftMargin, DisplayUtil.dpToPx(-13.0f), params.rightMargin, params.bottomMargin);
                        ranking.requestLayout();
                        switch (i) {
                            case 0:
                                ranking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discovery_pick_rank1, 0, 0, 0);
                                break;
                            case 1:
                                ranking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discovery_pick_rank2, 0, 0, 0);
                                break;
                            case 2:
                                ranking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discovery_pick_rank3, 0, 0, 0);
                                break;

                        }
                    } else {
                        // The compound drawable is cleared explicitly so a numbered badge never
                        // also shows a medal.
                        ranking.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        ranking.setBackgroundResource(R.drawable.shape_vn_pick_history_rank);
                        ranking.setText(String.format("%s", i + 1));
                        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) ranking.getLayoutParams());
                        params.setMargins(params.leftMargin, DisplayUtil.dpToPx(-6.0f), params.rightMargin, params.bottomMargin);
                        ranking.requestLayout();
                    }
                }
                // Both listeners get the two views and the zero-based index, so taps on either
                // button can swap the pair and report the rank.
                followView.setOnClickListener(new HistoryPairClickListener(this, followView, unFollowView, topPickUser, i));
                unFollowView.setOnClickListener(new HistoryPairSecondaryClickListener(this, followView, unFollowView, topPickUser, i));
                // Glide loads run only while the activity is alive. The avatar is loaded through
                // the application context with a circle transform and a placeholder.
                if (ActivityUtils.isActivityAlive(activity)) {
                    String url = topPickUser.getUser().getProfile_picture_url();
                    if (!TextUtils.isEmpty(url)) {
                        Glide.with(activity.getApplicationContext()).load(url).placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head).bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).crossFade().into(userImgIcon);
                    }
                }
                // Up to three picker avatars are shown, one for each of the first three
                // picker_list entries. An entry with an empty URL leaves its view in its inflated
                // visibility, while a list too short, or a dead activity, hides the view.
                if (ActivityUtils.isActivityAlive(activity) && topPickUser.getPicker_list() != null && topPickUser.getPicker_list().size() > 0) {
                    VeeuPostBean.PickerInfo picker1Info = topPickUser.getPicker_list().get(0);
                    if (picker1Info != null && !TextUtils.isEmpty(picker1Info.getProfile_picture_url())) {
                        pick1.setVisibility(View.VISIBLE);
                        Glide.with(activity.getApplicationContext()).load(picker1Info.getProfile_picture_url()).placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head).crossFade().bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).into(pick1);
                    }
                } else {
                    pick1.setVisibility(View.GONE);
                }
                if (ActivityUtils.isActivityAlive(activity) && topPickUser.getPicker_list() != null && topPickUser.getPicker_list().size() > 1) {
                    VeeuPostBean.PickerInfo picker2Info = topPickUser.getPicker_list().get(1);
                    if (picker2Info != null && !TextUtils.isEmpty(picker2Info.getProfile_picture_url())) {
                        pick2.setVisibility(View.VISIBLE);
                        Glide.with(activity.getApplicationContext()).load(picker2Info.getProfile_picture_url()).placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head).crossFade().bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).into(pick2);
                    }
                } else {
                    pick2.setVisibility(View.GONE);
                }

                if (ActivityUtils.isActivityAlive(activity) && topPickUser.getPicker_list() != null && topPickUser.getPicker_list().size() > 2) {
                    VeeuPostBean.PickerInfo picker3Info = topPickUser.getPicker_list().get(2);
                    if (picker3Info != null && !TextUtils.isEmpty(picker3Info.getProfile_picture_url())) {
                        pick3.setVisibility(View.VISIBLE);
                        Glide.with(activity.getApplicationContext()).load(picker3Info.getProfile_picture_url()).placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head).crossFade().bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).into(pick3);
                    }
                } else {
                    pick3.setVisibility(View.GONE);
                }
                userName.setText(topPickUser.getUser().getNickname());
                bigVLogo.setVisibility((topPickUser.getUser() != null && topPickUser.getUser().isVerified()) ? View.VISIBLE : View.GONE);
                userName.setText(topPickUser.getUser().getNickname());
                // The daily picked count is formatted by NumberFormatter and inserted into the
                // localized all_pick string.
                pickCountDaily.setText(String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.all_pick), NumberFormatter.format(topPickUser.getUser().getToday_picked_count())));
                // The row tap listener carries the user, the zero-based rank and the day's bean
                // for profile opening and click tracking.
                userLayout.setOnClickListener(new HistoryUserClickListener(this, topPickUser, i, postBean));
                mUserItemLayout.addView(userLayout);
            }
        }

        /**
         * Forwards the tap to the adapter's follow with the user's id and info object, so that a
         * successful follow can set that object's flag.
         */
        public final void onFollowClick(View mFollowView, View mUnFollowView, DailyPickTrendingBean.TopPickUser topPickUser, int position, View view) {
            VnPickTrendingHistoryAdapter.this.follow(mFollowView, mUnFollowView, topPickUser.getUser().getUser_id(), position, topPickUser.getUser());
        }

        /**
         * Counterpart of onFollowClick that forwards to the adapter's unfollow.
         */
        public final void onUnfollowClick(View mFollowView, View mUnFollowView, DailyPickTrendingBean.TopPickUser topPickUser, int position, View view) {
            VnPickTrendingHistoryAdapter.this.unfollow(mFollowView, mUnFollowView, topPickUser.getUser().getUser_id(), position, topPickUser.getUser());
        }

        /**
         * Opens the tapped user's profile and logs the click twice: a V3 click while the activity
         * is alive, and a legacy top-user event for the history tab.
         */
        public final void trackUserClick(DailyPickTrendingBean.TopPickUser topPickUser, int position, HistoryPickTrending.HistoryPickTrendingBean postBean, View view) {
            DailyPickTrendingBean.UserInfo userInfo = topPickUser.getUser();
            Logger.debug(VnPickTrendingHistoryAdapter.class, "user info = [%s]", userInfo);
            if (userInfo != null) {
                VeeuIntentMaker.openUserProfile(activity, userInfo.getUser_id(), userInfo.getNickname(), userInfo.getProfile_picture_url());
                if (ActivityUtils.isActivityAlive(activity)) {
                    VeeuApplicationTrackerV3.click(new LogV3DataProvider.Builder(position, activity.getPageId(),
                            "toppick_vietnam", "userlist", activity.getPagerReferData())
                            .setAction_info(new LogV3DataProvider.UserClickActionInfo(0, "user",
                                    new LogV3DataProvider.UserClickActionInfo.ClickInfo(userInfo.getUser_id())))
                            .get(), System.currentTimeMillis());
                }
            }
            EventLog.UserInfo userInfo1 = new EventLog.UserInfo();
            userInfo1.user_id = topPickUser.getUser().getUser_id();
            // The legacy event wants a one-based rank; index 0 is logged as ranking 1.
            userInfo1.ranking = position + 1;
            // The date is parsed and then re-formatted as ISO; a bean without a date sends the
            // event with no ranking date.
            if (postBean.getRanking_date() != null)
                userInfo1.ranking_date = DateUtil.formatIsoDate(DateUtil.parseDate(postBean.getRanking_date()));
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = "history";
            VeeuApplicationTracker.getIns().clickTopUser(userInfo1, tabData, activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    /**
     * User ids from the most recently attached card, used to flag repeat impressions; null until
     * the first card attaches.
     */
    private HashSet<String> impressedUserIds;

    /**
     * Follows a user with an optimistic switch to the followed button state, rolled back if the
     * request fails.
     */
    private void follow(View followView, View unfollowView, final String userId, int pos, DailyPickTrendingBean.UserInfo info) {
        // Null views or an empty id make the tap a no-op.
        if (followView == null || unfollowView == null || TextUtils.isEmpty(userId)) return;
        // Offline: shows a toast, keeps the not-followed state and sends no request or tracking.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            followView.setVisibility(View.VISIBLE);
            unfollowView.setVisibility(View.GONE);
            return;
        }
        // Logged out: opens the login popup and returns without changing the buttons or logging
        // anything.
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLoginPopup(activity, 0);
            return;
        } else {
            // The followed state is shown before the response arrives, so the button responds at
            // once.
            unfollowView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.GONE);
        }
        // The callback runs later; the tracking events below are sent right away, whatever the
        // result turns out to be.
        VeeuApiService.follow(userId, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger.debug(TrendingVeeuerAdapter.class, "follow response = [%s]", response);
                if (ActivityUtils.isActivityAlive(activity)) {
                    if (!response.isSuccessful()) {
                        followView.setVisibility(View.VISIBLE);
                        unfollowView.setVisibility(View.GONE);
                    } else {
                        // On success both the row's info object and the shared PostBeanRepository
                        // entry are marked followed. The entry is created with just the id when
                        // none exists, so other screens reading the repository see the new state.
                        info.setIs_follow(true);
                        if (!TextUtils.isEmpty(userId)) {
                            PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(userId);
                            if (user == null) {
                                user = new PickInfo.User();
                                user.setUser_id(userId);
                            }
                            user.setIs_followed(true);
                            PostBeanRepository.getIns().setUserInfo(user);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger.error(t);
                // The rollback is skipped once the activity is gone.
                if (ActivityUtils.isActivityAlive(activity)) {
                    followView.setVisibility(View.VISIBLE);
                    unfollowView.setVisibility(View.GONE);
                }
            }
        });

        // The legacy follow event is sent with null as its first argument, a "user" follow type
        // and the target id.
        EventLog.FollowData followData = new EventLog.FollowData();
        followData.follow_type = "user";
        followData.target_id = userId;
        VeeuApplicationTracker.getIns().follow(null, followData, activity.getClass().getName(), System.currentTimeMillis());
        // The V3 event uses the row index as position and action 0; unfollow uses 1 in the same
        // call.
        if (ActivityUtils.isActivityAlive(activity))
            VeeuApplicationTrackerV3.follow(new LogV3DataProvider.Builder(pos, activity.getPageId(),
                    "toppick_vietnam", "userlist", activity.getPagerReferData())
                    .setAction_info(new LogV3DataProvider.FollowActionInfo(0, userId))
                    .get(), System.currentTimeMillis());
    }

    /**
     * This mirrors follow with the view states swapped. Here a logged-out user also has the
     * followed state reasserted.
     */
    private void unfollow(View followView, View unfollowView, final String userId, int pos, DailyPickTrendingBean.UserInfo info) {
        // The same guards as follow apply; only the state being shown and rolled back is reversed.
        if (followView == null || unfollowView == null || TextUtils.isEmpty(userId)) return;
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            followView.setVisibility(View.GONE);
            unfollowView.setVisibility(View.VISIBLE);
            return;
        }
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLoginPopup(activity, 0);
            followView.setVisibility(View.GONE);
            unfollowView.setVisibility(View.VISIBLE);
            return;
        } else {
            followView.setVisibility(View.VISIBLE);
            unfollowView.setVisibility(View.GONE);
        }
        // On success the info object and repository entry are marked not followed, creating the
        // entry when it is missing.
        VeeuApiService.unfollow(userId, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger.debug(TrendingVeeuerAdapter.class, "unfollow response = [%s]", response);
                if (ActivityUtils.isActivityAlive(activity)) {
                    if (!response.isSuccessful()) {
                        followView.setVisibility(View.GONE);
                        unfollowView.setVisibility(View.VISIBLE);
                    } else {
                        info.setIs_follow(false);
                        if (!TextUtils.isEmpty(userId)) {
                            PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(userId);
                            if (user == null) {
                                user = new PickInfo.User();
                                user.setUser_id(userId);
                            }
                            user.setIs_followed(false);
                            PostBeanRepository.getIns().setUserInfo(user);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Unlike the other callbacks, this rollback runs without checking whether the
                // activity is still alive.
                followView.setVisibility(View.GONE);
                unfollowView.setVisibility(View.VISIBLE);
                Logger.error(t);
            }
        });
        EventLog.FollowData followData = new EventLog.FollowData();
        followData.follow_type = "user";
        followData.target_id = userId;
        VeeuApplicationTracker.getIns().unFollow(null, followData, activity.getClass().getName(), System.currentTimeMillis());
        // Unfollow is logged through the same V3 follow call, told apart by action 1.
        if (ActivityUtils.isActivityAlive(activity))
            VeeuApplicationTrackerV3.follow(new LogV3DataProvider.Builder(pos, activity.getPageId(),
                    "toppick_vietnam", "userlist", activity.getPagerReferData())
                    .setAction_info(new LogV3DataProvider.FollowActionInfo(1, userId))
                    .get(), System.currentTimeMillis());
    }

    /**
     * Impression logging runs every time a card attaches, including when it scrolls back into
     * view.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        trackImpressions((PickTrendingHistoryViewHolder) holder);
    }

    // Logs an impression per user; users already seen on the previous attach are flagged with 1.
    public void trackImpressions(@NonNull PickTrendingHistoryViewHolder pickTrendingViewHolder) {
        // The RecyclerView base callback is invoked from here, so routing attaches through this
        // method keeps it.
        super.onViewAttachedToWindow(pickTrendingViewHolder);
        // Skips logging when the holder has no adapter position, for example while it is being
        // removed, or when the list no longer covers that position.
        if (!ActivityUtils.isActivityAlive(activity) || pickTrendingViewHolder == null
                || pickTrendingViewHolder.getAdapterPosition() < 0
                || historyBeans == null || historyBeans.size() <= pickTrendingViewHolder.getAdapterPosition())
            return;
        HistoryPickTrending.HistoryPickTrendingBean historyPickTrendingBean = historyBeans.get(pickTrendingViewHolder.getAdapterPosition());
        if (historyPickTrendingBean == null || historyPickTrendingBean.getUser_list() == null) return;
        // A new set is built and then swapped in, so each flag compares only against the previous
        // attached card and not against all cards seen.
        HashSet<String> impressedUserIdsTemp = new HashSet<>();
        for (int pos = 0; pos < historyPickTrendingBean.getUser_list().size(); pos++) {
            DailyPickTrendingBean.TopPickUser user = historyPickTrendingBean.getUser_list().get(pos);
            if (user == null || user.getUser() == null) continue;
            // The repeat flag is 1 when the id was in the previous card's set. If card A with u1
            // and u2 attaches, then card B with u2 and u3, B logs u2 with 1 and u3 with 0.
            if (ActivityUtils.isActivityAlive(activity))
                VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider.Builder(pos, activity.getPageId(),
                        "toppick_vietnam", "userlist", activity.getPagerReferData())
                        .setAction_info(new LogV3DataProvider.UserImpressionActionInfo((impressedUserIds != null && impressedUserIds.contains(user.getUser().getUser_id())) ? 1 : 0, user.getUser().getUser_id()))
                        .get(), System.currentTimeMillis());
            impressedUserIdsTemp.add(user.getUser().getUser_id());
        }
        // Ids are collected even when the activity is dead and no event was logged, so the next
        // comparison still uses this card.
        impressedUserIds = impressedUserIdsTemp;
    }
}
