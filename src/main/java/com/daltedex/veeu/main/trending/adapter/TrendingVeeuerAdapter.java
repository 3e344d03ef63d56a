/*
 * Feeds the trending-users list. Users are appended through addUsers, and each bound row shows the
 * user's avatar, name, heat value, verified badge and a follow toggle, using a larger layout for
 * view type 1 and a ranked layout for the rest. Tapping a row opens the user's profile. Toggling
 * follow calls follow or unfollow, which check network and login, flip the button at once, call
 * the API and roll the button back on failure. The users list is shared by both holders, the click
 * path and the API callbacks, which write the new follow state into it and into the shared user
 * repository; clicks, follows and impressions are also reported to the trackers.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.TrendingVeeuerBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.widget.FollowButton;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.VeeuIntentMaker;
import unnamed.TrendingVeeuerItemClickListener;
import unnamed.ActivityUtils;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.CircleTransform;

import veeu.watch.funny.video.vlog.moment.R;

public class TrendingVeeuerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. The list is null until the first non-empty addUsers call, and the
     * count and bind checks treat null as empty.
     */
    private ArrayList<TrendingVeeuerBean.VeeuerUserInfo> users;
    private VeeuActivity activity;
    /**
     * Shown only in the top row's update-time label. Set it before that row binds, because
     * changing it does not redraw the row by itself.
     */
    private String updateTime;
    /**
     * User ids from the last impression report, used to flag a user seen again. Each attach
     * replaces the set instead of adding to it.
     */
    private HashSet<String> impressedUserIds;


    /**
     * Only the activity is stored; the list stays null until addUsers runs, so getItemCount starts
     * at 0.
     */
    public TrendingVeeuerAdapter(VeeuActivity activity) {

        this.activity = activity;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1, including the -1 that getItemViewType returns out of range, gets
        // the ranked layout.
        RecyclerView.ViewHolder viewHolder;

        // view type 1 marks the top-ranked user
        if (viewType == 1) {
            viewHolder = new VeeuerTop1TrendingViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bigv_trending, parent, false));
        } else {
            viewHolder = new VeeuerTrendingViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bigv_trending2, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Skips binding when the list is null or shorter than the position, leaving the row's
        // previous views unchanged.
        if (position >= 0 && users != null && users.size() > position && viewHolder != null) {

            // Position 0 binds only through the top-row holder, and later positions only through
            // the ranked holder. If an item's view type does not match its position, that holder's
            // views are left as they were.
            if (position == 0) {
                if (viewHolder instanceof VeeuerTop1TrendingViewHolder) {
                    ((VeeuerTop1TrendingViewHolder) viewHolder).bindData(position);
                }
            } else {
                if (viewHolder instanceof VeeuerTrendingViewHolder) {
                    ((VeeuerTrendingViewHolder) viewHolder).bindData(position);
                }
            }


            // A new listener is set on each bind and carries this bind's position, so a click
            // reports the row as it was when last bound.
            viewHolder.itemView.setOnClickListener(new TrendingVeeuerItemClickListener(this, position));
        }

    }

    /**
     * Opens the profile of the user at position, then reports a click with that position and user
     * id to the V3 tracker. A position past the end or a null entry does nothing.
     */
    public final void onItemClick(int position, View view) {
        if (users != null && users.size() > position) {
            TrendingVeeuerBean.VeeuerUserInfo bigVUserInfo = users.get(position);
            Logger.debug(TrendingVeeuerAdapter.class, "bigv user info = [%s]", bigVUserInfo);
            if (bigVUserInfo != null) {
                VeeuIntentMaker.openUserProfile(activity, bigVUserInfo.getUser_id(), bigVUserInfo.getNickname(), bigVUserInfo.getProfile_picture_url());


                // The profile opens regardless. The tracker report reads the activity's page id
                // and refer data, so it is skipped once the activity is gone.
                if (ActivityUtils.isActivityAlive(activity)) {
                    VeeuApplicationTrackerV3.click(new LogV3DataProvider.Builder(position, activity.getPageId(), "trending_veeuer",
                            "userlist", activity.getPagerReferData())
                            .setAction_info(new LogV3DataProvider.UserClickActionInfo(0,
                                    "user",
                                    new LogV3DataProvider.UserClickActionInfo.ClickInfo(bigVUserInfo.getUser_id())))
                            .get(), System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * The type comes from each user entry, not from the position, so the data decides which layout
     * a row gets.
     */
    @Override
    public int getItemViewType(int position) {
        if (users == null) {
            // -1 is never 1, so onCreateViewHolder falls back to the ranked layout for it.
            return -1;
        }
        if (position < 0 || users.size() <= position) {
            return -1;
        }

        return users.get(position).getViewType();
    }

    @Override
    public int getItemCount() {

        return users == null ? 0 : users.size();
    }


    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Appends in order and creates the list on first use; null or empty input is ignored. No
     * notify call is made here, so the caller must notify the adapter for new rows to appear.
     */
    public void addUsers(List<TrendingVeeuerBean.VeeuerUserInfo> users) {
        if (users != null && users.size() != 0) {
            if (this.users != null) {
                this.users.addAll(users);
            } else {
                this.users = new ArrayList<>();
                this.users.addAll(users);
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the rows and
     * the follow callbacks.
     */
    public ArrayList<TrendingVeeuerBean.VeeuerUserInfo> getUsers() {
        return users;
    }

    /**
     * Holder for the top-ranked row. Unlike the ranked holder, it shows the update time and has no
     * ranking label.
     */
    public class VeeuerTop1TrendingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_name)
        TextView mUserName;
        @BindView(R.id.tv_fans_count)
        TextView mFansCount;
        @BindView(R.id.follow_bigv_btn)
        FollowButton mFollowBtn;
        @BindView(R.id.img_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.view_bigv_logo)
        View mBigVLogo;
        @BindView(R.id.tv_update_time)
        TextView mUpdateTime;

        /**
         * True once this holder has registered its login observer, so a reused holder registers it
         * only once.
         */
        private boolean mLoginObserved;
        /**
         * Follow state tapped while logged out and waiting for a login event; null means nothing
         * is waiting. The user id and position below belong to the same tap.
         */
        private Boolean mPendingChecked;
        private String mPendingUserId;
        private int mPendingPosition;

        public VeeuerTop1TrendingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from users at position. A dead activity or a position past the end leaves
         * the row unchanged.
         */
        public void bindData(int position) {
            if (position < 0 || !ActivityUtils.isActivityAlive(activity) || users.size() <= position) {
                return;
            }

            TrendingVeeuerBean.VeeuerUserInfo info = users.get(position);
            if (info != null) {
                if (!TextUtils.isEmpty(info.getProfile_picture_url())) {
                    Glide.with(activity.getApplicationContext())
                            .load(info.getProfile_picture_url())
                            .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                            .crossFade()
                            .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                            .into(mUserIcon);
                } else {
                    // Cancels any avatar load still running for a recycled holder's earlier user
                    // before showing the placeholder, so the old image cannot arrive later.
                    Glide.clear(mUserIcon);
                    mUserIcon.setImageResource(com.daltedex.veeu.login.R.drawable.default_placeholder_head);
                }
                mUserName.setText(info.getNickname());

                // MessageFormat formats a numeric argument with the default locale's grouping,
                // e.g. 12345 becomes "12,345" in an English locale.
                String type = MessageFormat.format("{0}", info.getHeat());
                mFansCount.setText(type);
                boolean checkState = info.is_follow();
                mFollowBtn.setChecked(checkState);
                mBigVLogo.setVisibility(info.isVerified() ? View.VISIBLE : View.GONE);

                // A tap still waiting from the holder's previous user is dropped on rebind, so a
                // later login does not act on it.
                mPendingChecked = null;
                mFollowBtn.setOnCheckedListener(isChecked -> {
                    // When logged out, this also waits for a login event and retries the same
                    // action. The call just below still runs at once, and follow/unfollow open
                    // the login popup and revert the button.
                    if (!VeeuApiService.isLogIn()) {
                        mPendingChecked = isChecked;
                        mPendingUserId = info.getUser_id();
                        mPendingPosition = position;
                        // The observer is tied to the activity lifecycle and reads the pending
                        // fields only when it fires, so one registration serves every later bind
                        // of this holder.
                        if (!mLoginObserved) {
                            mLoginObserved = true;
                            LiveEventBus.get()
                                    .with("msg_login_success_event", Boolean.class)
                                    .observe(activity, userSuccess -> {
                                        if (userSuccess != null && mPendingChecked != null) {
                                            // The pending state is cleared before acting, so a
                                            // second login event cannot repeat the same follow or
                                            // unfollow.
                                            boolean checked = mPendingChecked;
                                            mPendingChecked = null;
                                            if (ActivityUtils.isActivityAlive(activity)) {
                                                if (checked) {
                                                    follow(mFollowBtn, mPendingUserId, mPendingPosition);
                                                } else {
                                                    unfollow(mFollowBtn, mPendingUserId, mPendingPosition);
                                                }
                                            }
                                        }
                                    });
                        }
                    }

                    // The button's new state picks the call: checked follows and unchecked
                    // unfollows, using the user and position of the current bind.
                    if (isChecked) {
                        follow(mFollowBtn, info.getUser_id(), position);
                    } else {
                        unfollow(mFollowBtn, info.getUser_id(), position);
                    }
                });

                // Set on every bind from the adapter field, so after setUpdateTime the next bind
                // of the top row shows the new text.
                mUpdateTime.setText(updateTime);
            }
        }
    }

    /**
     * Holder for the ranked rows. It shows a ranking label but no update time, and its follow and
     * login-wait logic matches the top-row holder.
     */
    public class VeeuerTrendingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_name)
        TextView mUserName;
        @BindView(R.id.tv_fans_count)
        TextView mFansCount;
        @BindView(R.id.follow_bigv_btn)
        FollowButton mFollowBtn;
        @BindView(R.id.img_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.tv_trending_ranking)
        TextView mRanking;
        @BindView(R.id.view_bigv_logo)
        View mBigVLogo;

        /**
         * Same login-wait state as the top-row holder: whether the observer is registered, plus
         * the tap waiting for login.
         */
        private boolean mLoginObserved;
        private Boolean mPendingChecked;
        private String mPendingUserId;
        private int mPendingPosition;


        public VeeuerTrendingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            if (position < 0) {
                return;
            }

            // Returns without changes when the activity is gone or the position is past the end of
            // users.
            if (!ActivityUtils.isActivityAlive(activity) || users.size() <= position) {
                return;
            }
            TrendingVeeuerBean.VeeuerUserInfo info = users.get(position);
            if (info != null) {
                if (!TextUtils.isEmpty(info.getProfile_picture_url())) {
                    Glide.with(activity.getApplicationContext())
                            .load(info.getProfile_picture_url())
                            .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                            .crossFade()
                            .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                            .into(mUserIcon);
                } else {
                    Glide.clear(mUserIcon);
                    mUserIcon.setImageResource(com.daltedex.veeu.login.R.drawable.default_placeholder_head);
                }

                // A rank shows as one plus the position. Positions 1 and 2 get the second and
                // third icons with no text, and higher positions get text, e.g. position 5 shows
                // "6." with no icon. Position 0 leaves the label as it was.
                if (position > 0) {
                    switch (position) {
                        case 1:
                            mRanking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ranking_second, 0, 0, 0);
                            // Text is cleared so a recycled row that showed a number now shows
                            // only the icon.
                            mRanking.setText("");
                            break;
                        case 2:
                            mRanking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ranking_third, 0, 0, 0);
                            mRanking.setText("");
                            break;
                        default:
                            // Icons are removed so a recycled row that was second or third now
                            // shows only the number.
                            mRanking.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            mRanking.setText(String.format("%s.", position + 1));
                            break;
                    }
                }
                mUserName.setText(info.getNickname());

                String type = MessageFormat.format("{0}", info.getHeat());
                mFansCount.setText(type);
                boolean checkState = info.is_follow();
                mFollowBtn.setChecked(checkState);
                mBigVLogo.setVisibility(info.isVerified() ? View.VISIBLE : View.GONE);

                // Drops a tap still waiting from this holder's previous user.
                mPendingChecked = null;
                mFollowBtn.setOnCheckedListener(isChecked -> {
                    if (!VeeuApiService.isLogIn()) {
                        mPendingChecked = isChecked;
                        mPendingUserId = info.getUser_id();
                        mPendingPosition = position;
                        // Registered once per holder against the activity lifecycle. It reads the
                        // pending fields when it fires, so it acts on the latest tap made while
                        // logged out.
                        if (!mLoginObserved) {
                            mLoginObserved = true;
                            LiveEventBus.get()
                                    .with("msg_login_success_event", Boolean.class)
                                    .observe(activity, userSuccess -> {
                                        if (userSuccess != null && mPendingChecked != null) {
                                            boolean checked = mPendingChecked;
                                            mPendingChecked = null;
                                            if (ActivityUtils.isActivityAlive(activity)) {
                                                if (checked) {
                                                    follow(mFollowBtn, mPendingUserId, mPendingPosition);
                                                } else {
                                                    unfollow(mFollowBtn, mPendingUserId, mPendingPosition);
                                                }
                                            }
                                        }
                                    });
                        }
                    }


                    // Checked follows and unchecked unfollows, for the user and position of the
                    // current bind.
                    if (isChecked) {
                        follow(mFollowBtn, info.getUser_id(), position);
                    } else {
                        unfollow(mFollowBtn, info.getUser_id(), position);
                    }
                });
            }


        }
    }

    /**
     * Follows userId. It returns at once for a null button or an empty id. With no network or no
     * login, it shows a toast or the login popup and leaves the button unchecked. Otherwise it
     * checks the button, sends the request and logs the follow to both trackers without waiting
     * for the reply.
     */
    private void follow(FollowButton followBtn, String userId, int position) {
        if (followBtn == null || TextUtils.isEmpty(userId)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            followBtn.setChecked(false);
            followBtn.stopLoading();
            return;
        }

        // A follow retried after login passes this check. A tap made while logged out stops here
        // after opening the popup.
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLoginPopup(activity, 0);
            followBtn.setChecked(false);
            followBtn.stopLoading();
            return;
        }

        // The button is checked before the reply so the row responds at once. A rejected reply or
        // a failure unchecks it.
        followBtn.setChecked(true);
        VeeuApiService.follow(userId, new Callback<Void>() {
            @Override
            public void onResponse(Call call, Response response) {
                Logger.debug(TrendingVeeuerAdapter.class, "follow response = [%s]", response);

                // A reply that arrives after the activity is gone changes neither the button nor
                // the stored state.
                if (ActivityUtils.isActivityAlive(activity)) {
                    followBtn.stopLoading();
                    if (response.isSuccessful()) {
                        // Marks the row's entry at the position captured when follow was called,
                        // so a later rebind shows it as followed.
                        users.get(position).set_follow(true);
                        if (!TextUtils.isEmpty(userId)) {
                            // The repository entry for this user is marked followed, and one
                            // holding just the id is created when none exists, so readers of the
                            // repository see the change.
                            PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(userId);
                            if (user == null) {
                                user = new PickInfo.User();
                                user.setUser_id(userId);
                            }
                            user.setIs_followed(true);
                            PostBeanRepository.getIns().setUserInfo(user);
                        }
                    } else {
                        // A reply that is not successful, e.g. an HTTP 4xx or 5xx status, returns
                        // the button to unchecked.
                        followBtn.setChecked(false);
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.exception(t);
                if (ActivityUtils.isActivityAlive(activity)) {
                    followBtn.stopLoading();
                    followBtn.setChecked(false);
                }

            }
        });

        // Tracking runs as soon as the request is sent, so a follow that later fails is still
        // logged.
        EventLog.FollowData followData = new EventLog.FollowData();
        followData.follow_type = "user";
        followData.target_id = userId;

        VeeuApplicationTracker.getIns().follow(null, followData,
                activity.getClass().getName(),
                System.currentTimeMillis());

        // The V3 report reads page data from the activity, so it is skipped if the activity is
        // gone; action code 0 marks a follow.
        if (ActivityUtils.isActivityAlive(activity)) {
            VeeuApplicationTrackerV3.follow(new LogV3DataProvider.Builder(position, activity.getPageId(), "trending_veeuer",
                    "userlist", activity.getPagerReferData())
                    .setAction_info(new LogV3DataProvider.FollowActionInfo(0, userId))
                    .get(), System.currentTimeMillis());
        }


    }

    /**
     * Mirror of follow with the states inverted: the button unchecks first and is rechecked on
     * failure. The V3 action code here is 1, where follow uses 0.
     */
    private void unfollow(FollowButton followButton, String userId, int position) {
        // Same early return as follow: a null button or an empty id does nothing.
        if (followButton == null || TextUtils.isEmpty(userId)) {
            return;
        }

        // The user still follows, so the button is put back to checked when there is no network or
        // no login.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            followButton.setChecked(true);
            followButton.stopLoading();
            return;
        }

        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLoginPopup(activity, 0);
            followButton.setChecked(true);
            followButton.stopLoading();
            return;
        }

        followButton.setChecked(false);
        VeeuApiService.unfollow(userId, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger.debug(TrendingVeeuerAdapter.class, "unfollow response = [%s]", response);
                if (ActivityUtils.isActivityAlive(activity)) {
                    followButton.stopLoading();
                    if (response.isSuccessful()) {
                        // The row's entry and the repository entry are marked not followed only on
                        // a successful reply.
                        users.get(position).set_follow(false);
                        if (!TextUtils.isEmpty(userId)) {
                            PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(userId);
                            if (user == null) {
                                user = new PickInfo.User();
                                user.setUser_id(userId);
                            }
                            user.setIs_followed(false);
                            PostBeanRepository.getIns().setUserInfo(user);
                        }
                    } else {
                        followButton.setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                followButton.stopLoading();
                followButton.setChecked(true);
                Logger.exception(t);
            }

        });

        // As in follow, the older tracker is told as soon as the request is sent, here through its
        // unFollow call.
        EventLog.FollowData unfollowData = new EventLog.FollowData();
        unfollowData.follow_type = "user";
        unfollowData.target_id = userId;
        VeeuApplicationTracker.getIns().unFollow(null, unfollowData,
                activity.getClass().getName(),
                System.currentTimeMillis());
        // V3 reporting uses the same follow event call as follow; only the action code tells the
        // two apart.
        if (ActivityUtils.isActivityAlive(activity)) {
            VeeuApplicationTrackerV3.follow(new LogV3DataProvider.Builder(position, activity.getPageId(), "trending_veeuer",
                    "userlist", activity.getPagerReferData())
                    .setAction_info(new LogV3DataProvider.FollowActionInfo(1, userId))
                    .get(), System.currentTimeMillis());
        }

    }

    /**
     * Reports an impression to the V3 tracker each time a row with a valid adapter position is
     * attached. The report flags whether the row's user was in the id set from the previous
     * attach.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);

        // getAdapterPosition returns -1 (NO_POSITION) for a holder whose position is pending, so
        // such rows are skipped.
        if (viewHolder != null && users != null && viewHolder.getAdapterPosition() >= 0 && users.size() > viewHolder.getAdapterPosition()) {
            if (ActivityUtils.isActivityAlive(activity)) {


                // A fresh set is built here and swapped in below, so after this method the field
                // holds at most this attach's user id.
                HashSet<String> impressedUserIds = new HashSet<>();

                TrendingVeeuerBean.VeeuerUserInfo userInfo = users.get(viewHolder.getAdapterPosition());
                if (userInfo != null) {
                    // The repeat flag is 1 when the user id is in the previous attach's set and 0
                    // otherwise, e.g. the same user attaching twice in a row reports 1 the second
                    // time.
                    VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider.Builder(viewHolder.getAdapterPosition(),
                            activity.getPageId(),
                            "trending_veeuer",
                            "userlist", activity.getPagerReferData())
                            .setAction_info(new LogV3DataProvider.UserImpressionActionInfo(this.impressedUserIds != null
                                    && this.impressedUserIds.contains(userInfo.getUser_id()) ? 1 : 0, userInfo.getUser_id()))
                            .get(), System.currentTimeMillis());
                    impressedUserIds.add(userInfo.getUser_id());

                }

                // The set is replaced even when the entry was null, which leaves an empty set.
                this.impressedUserIds = impressedUserIds;

            }
        }
    }
}
