/*
 * Shows a ranked list of top-picked users in a RecyclerView. Each row shows a rank, an avatar, up
 * to three picker avatars, two pick counts and a follow toggle. Data enters through addUsers into
 * the users list, which getItemCount, onBindViewHolder, the holder's bind, row clicks and
 * impression tracking all index by position. Tapping a row opens the user's profile. The follow
 * buttons flip the row's views at once, send the request, then either record the new state in the
 * shared PostBeanRepository or put the views back. Clicks, follows and impressions also go to the
 * two trackers; the V3 events are sent only while the activity is alive.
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
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.VeeuIntentMaker;
import unnamed.NumberFormatter;
import unnamed.ActivityUtils;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.CircleTransform;

import veeu.watch.funny.video.vlog.moment.R;

public class VnPickTrendingAdapter extends RecyclerView.Adapter<VnPickTrendingAdapter.PickTrendingViewHolder> {
    /**
     * Null until the first non-empty addUsers call; getItemCount treats null as zero rows.
     */
    private ArrayList<DailyPickTrendingBean.TopPickUser> users;
    /**
     * Used for inflation, resources, image loading, navigation and tracker page data. Most view
     * and tracking work first checks that it is still alive.
     */
    private VeeuActivity activity;
    /**
     * Replaced rather than added to on every impression, so it holds at most one id.
     */
    private HashSet<String> impressedUserIds; // user id of the last tracked impression

    public VnPickTrendingAdapter(VeeuActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public PickTrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_pick_trending_vn, parent, false);
        return new PickTrendingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PickTrendingViewHolder viewHolder, int position) {
        // Guards against a stale position or an empty list; the holder then keeps whatever it
        // showed before.
        if (position < 0 || users == null || users.size() <= position || viewHolder == null) {
            return;
        }

        // Only the last row shows the bottom placeholder. The GONE branch is needed because a
        // recycled holder may still be VISIBLE from an earlier last row. With 5 users, position 4
        // shows it and positions 0 to 3 hide it.
        if (position == getItemCount() - 1) {
            if (viewHolder.mBottomPlaceHolder != null) viewHolder.mBottomPlaceHolder.setVisibility(View.VISIBLE);
        } else {
            if (viewHolder.mBottomPlaceHolder != null) viewHolder.mBottomPlaceHolder.setVisibility(View.GONE);
        }

        viewHolder.bind(position);
        // The lambda captures the position from this bind, so a click reports the row index as of
        // the holder's latest bind.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View anchorView) {
        // Bounds are checked again because the list can change between binding and the click.
        if (users == null || users.size() <= position) return;
        DailyPickTrendingBean.TopPickUser user = users.get(position);
        if (user == null || user.getUser() == null) return;

        // The profile opens first, then the old-style click event is logged with tab name daily.
        // The V3 click event follows only while the activity is alive.
        VeeuIntentMaker.openUserProfile(activity, user.getUser().getUser_id(), user.getUser().getNickname(), user.getUser().getProfile_picture_url());
        EventLog.UserInfo userInfo = new EventLog.UserInfo();
        userInfo.user_id = user.getUser().getUser_id();
        EventLog.TabData tabData = new EventLog.TabData();
        tabData.tab_name = "daily";
        VeeuApplicationTracker.getIns().clickTopUser(userInfo, tabData, this.activity.getClass().getName(), System.currentTimeMillis());

        if (ActivityUtils.isActivityAlive(this.activity)) {
            VeeuApplicationTrackerV3.click(new LogV3DataProvider.Builder(position, activity.getPageId(), "toppick_vietnam", "userlist", activity.getPagerReferData())
                    .setAction_info(new LogV3DataProvider.UserClickActionInfo(0, "user", new LogV3DataProvider.UserClickActionInfo.ClickInfo(user.getUser().getUser_id())))
                    .get(), System.currentTimeMillis());
        }
    }

    /**
     * Inner, non-static class, so it reads users and activity straight from the adapter.
     */
    public class PickTrendingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_trending_ranking)
        TextView mRanking;

        @BindView(R.id.img_user_icon)
        ImageView mCoverImage;

        @BindView(R.id.tv_user_name)
        TextView mUserName;

        @BindView(R.id.img_user_icon_top1)
        ImageView mUserIcon1;

        @BindView(R.id.img_user_icon_top2)
        ImageView mUserIcon2;

        @BindView(R.id.img_user_icon_top3)
        ImageView mUserIcon3;

        @BindView(R.id.tv_pick_count_today)
        TextView mPickCountToday;

        @BindView(R.id.tv_pick_count_all)
        TextView mPickCountAll;

        @BindView(R.id.view_place_holder)
        View mBottomPlaceHolder;

        @BindView(R.id.view_bigv_logo)
        View mSpecialFeedV;

        @BindView(R.id.view_click_follow)
        View mFollow;

        @BindView(R.id.view_click_un_follow)
        View mUnFollow;

        public PickTrendingViewHolder(View inflate) {
            super(inflate);
            // Fills the @BindView fields through the binding class; each id must exist in the
            // inflated layout or binding throws.
            ButterKnife.bind(this, inflate);
        }

        /**
         * Does nothing when the index is out of range or the entry or its inner user is null. The
         * holder then keeps what it last showed.
         */
        public void bind(int position) {
            if (users != null && position >= 0 && position < users.size()) {
                DailyPickTrendingBean.TopPickUser user = users.get(position);

                if (user != null && user.getUser() != null) {

                    // Exactly one of the two buttons is visible: mFollow when the user is not
                    // followed, mUnFollow when the user is followed.
                    mFollow.setVisibility(user.getUser().isIs_follow() ? View.GONE : View.VISIBLE);
                    mUnFollow.setVisibility(user.getUser().isIs_follow() ? View.VISIBLE : View.GONE);

                    // mFollow's listener ends in follow and mUnFollow's in unfollow. Both lambdas
                    // capture this bind's user and position.
                    mFollow.setOnClickListener(v -> onUnFollowClick(user, position, v));
                    mUnFollow.setOnClickListener(v -> onFollowClick(user, position, v));

                    if (position >= 0) {
                        // Ranks 1 to 3 use a medal drawable with empty text; later ranks show the
                        // number instead, e.g. position 4 shows "5.".
                        if (position < 3) {
                            mRanking.setText("");
                            switch (position + 1) {
                                case 1:
                                    mRanking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ranking_first, 0, 0, 0);
                                    break;
                                case 2:
                                    mRanking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ranking_second, 0, 0, 0);
                                    break;
                                case 3:
                                    mRanking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ranking_third, 0, 0, 0);
                                    break;
                            }
                        } else {
                            // Clearing the drawable matters because a recycled holder may still
                            // carry a medal from a top-three row.
                            mRanking.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            mRanking.setText(String.format("%s.", position + 1));
                        }
                    }

                    // Avatar loads use the application context, so each request follows the app's
                    // lifecycle rather than the activity's. They are skipped once the activity is
                    // no longer alive.
                    if (ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity)) {
                        String profileUrl = user.getUser().getProfile_picture_url();
                        // When the URL is empty, any pending load is cleared and the placeholder
                        // is shown instead.
                        if (!TextUtils.isEmpty(profileUrl)) {
                            Glide.with(VnPickTrendingAdapter.this.activity.getApplicationContext())
                                    .load(profileUrl)
                                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                                    .crossFade()
                                    .into(mCoverImage);
                        } else {
                            // Clearing first keeps an earlier load on a recycled holder from
                            // replacing the placeholder after it is set.
                            Glide.clear(mCoverImage);
                            mCoverImage.setImageResource(com.daltedex.veeu.login.R.drawable.default_placeholder_head);
                        }
                    }

                    // Picker icon n shows the nth picker's avatar when the list has at least n
                    // entries. Otherwise, or when the activity is gone, the icon turns INVISIBLE,
                    // so the row keeps its layout. With two pickers, icons 1 and 2 load and icon 3
                    // is hidden.
                    if (ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity) && user.getPicker_list() != null && user.getPicker_list().size() > 0) {
                        VeeuPostBean.PickerInfo pickerInfo = user.getPicker_list().get(0);
                        if (pickerInfo != null && !TextUtils.isEmpty(pickerInfo.getProfile_picture_url())) {
                            mUserIcon1.setVisibility(View.VISIBLE);
                            Glide.with(VnPickTrendingAdapter.this.activity.getApplicationContext())
                                    .load(pickerInfo.getProfile_picture_url())
                                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                                    .crossFade()
                                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                                    .into(mUserIcon1);
                        }
                    } else {
                        mUserIcon1.setVisibility(View.INVISIBLE);
                    }

                    if (ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity) && user.getPicker_list() != null && user.getPicker_list().size() > 1) {
                        VeeuPostBean.PickerInfo pickerInfo = user.getPicker_list().get(1);
                        if (pickerInfo != null && !TextUtils.isEmpty(pickerInfo.getProfile_picture_url())) {
                            mUserIcon2.setVisibility(View.VISIBLE);
                            Glide.with(VnPickTrendingAdapter.this.activity.getApplicationContext())
                                    .load(pickerInfo.getProfile_picture_url())
                                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                                    .crossFade()
                                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                                    .into(mUserIcon2);
                        }
                    } else {
                        mUserIcon2.setVisibility(View.INVISIBLE);
                    }

                    if (ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity) && user.getPicker_list() != null && user.getPicker_list().size() > 2) {
                        VeeuPostBean.PickerInfo pickerInfo = user.getPicker_list().get(2);
                        if (pickerInfo != null && !TextUtils.isEmpty(pickerInfo.getProfile_picture_url())) {
                            mUserIcon3.setVisibility(View.VISIBLE);
                            Glide.with(VnPickTrendingAdapter.this.activity.getApplicationContext())
                                    .load(pickerInfo.getProfile_picture_url())
                                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                                    .crossFade()
                                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                                    .into(mUserIcon3);
                        }
                    } else {
                        mUserIcon3.setVisibility(View.INVISIBLE);
                    }

                    mUserName.setText(user.getUser().getNickname());

                    // Verified users get the badge. Others hide it, so a recycled row does not
                    // keep a badge from an earlier user.
                    mSpecialFeedV.setVisibility((user.getUser() != null && user.getUser().isVerified()) ? View.VISIBLE : View.GONE);

                    // Each count is formatted by NumberFormatter before it is inserted into its
                    // resource string.
                    mPickCountToday.setText(String.format(VnPickTrendingAdapter.this.activity.getResources().getString(com.daltedex.veeu.sdk.R.string.today_pick), NumberFormatter.format(user.getUser().getToday_picked_count())));

                    mPickCountAll.setText(String.format(VnPickTrendingAdapter.this.activity.getResources().getString(com.daltedex.veeu.sdk.R.string.all_pick), NumberFormatter.format(user.getUser().getPicked_count())));
                }
            }
        }

        /**
         * Hands the row's two buttons to follow so it can flip them and put them back.
         */
        public void onUnFollowClick(DailyPickTrendingBean.TopPickUser user, int position, View anchorView) {
            follow(mFollow, mUnFollow, user.getUser().getUser_id(), position, user.getUser());
        }


        /**
         * Hands the row's two buttons to unfollow, the reverse path of onUnFollowClick.
         */
        public void onFollowClick(DailyPickTrendingBean.TopPickUser user, int position, View anchorView) {
            unfollow(mFollow, mUnFollow, user.getUser().getUser_id(), position, user.getUser());
        }

        /**
         * Sends a follow request with optimistic views: the row shows the followed state before
         * the call returns. Without a network it shows a toast and resets to the not-followed
         * state. When logged out it launches login and leaves the views untouched.
         */
        private void follow(View fView, View uView, String userId, int position, DailyPickTrendingBean.UserInfo info) {
            if (fView == null || uView == null || TextUtils.isEmpty(userId)) {
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(VnPickTrendingAdapter.this.activity)) {
                ToastUtils.show(VnPickTrendingAdapter.this.activity, VnPickTrendingAdapter.this.activity.getResources().getString(R.string.no_internet_connection));
                fView.setVisibility(View.VISIBLE);
                uView.setVisibility(View.GONE);
                return;
            } else if (!VeeuApiService.isLogIn()) {
                FeedsLoginManager.launchLogin(VnPickTrendingAdapter.this.activity, 0);
                return;
            }

            // Flipping before the request gives instant feedback. onResponse and onFailure undo
            // the flip when the call does not succeed.
            uView.setVisibility(View.VISIBLE);
            fView.setVisibility(View.GONE);
            VeeuApiService.follow(userId, new Callback<Void>() {
                @Override
                public void onResponse(Call call, Response response) {
                    Logger.debug(TrendingVeeuerAdapter.class, "follow response = [%s]", response);
                    // When the activity is gone, nothing is updated, so info and the repository
                    // keep the old follow state.
                    if (!ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity)) return;
                    if (response.isSuccessful()) {
                        info.setIs_follow(true);
                        if (!TextUtils.isEmpty(userId)) {
                            // The shared repository entry for this id is updated, or created
                            // holding only the id. Other code that reads follow state by user id
                            // then sees the change.
                            PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(userId);
                            if (user == null) {
                                user = new PickInfo.User();
                                user.setUser_id(userId);
                            }
                            user.setIs_followed(true);
                            PostBeanRepository.getIns().setUserInfo(user);
                        }
                    } else {
                        // A non-2xx response reverts to the not-followed views and leaves info
                        // unchanged.
                        fView.setVisibility(View.VISIBLE);
                        uView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Logger.error(t);

                    if (!ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity)) return;

                    fView.setVisibility(View.VISIBLE);
                    uView.setVisibility(View.GONE);
                }
            });

            // Tracking runs right after the request is queued, before any response arrives, so it
            // records the attempt whatever the outcome.
            EventLog.FollowData followData = new EventLog.FollowData();
            followData.follow_type = "user";
            followData.target_id = userId;
            VeeuApplicationTracker.getIns().follow(null, followData, VnPickTrendingAdapter.this.activity.getClass().getName(), System.currentTimeMillis());

            if (ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity)) {
                // Action code 0 marks a follow; unfollow sends 1 through the same tracker call.
                VeeuApplicationTrackerV3.follow(new LogV3DataProvider.Builder(position, VnPickTrendingAdapter.this.activity.getPageId(), "toppick_vietnam", "userlist", VnPickTrendingAdapter.this.activity.getPagerReferData())
                        .setAction_info(new LogV3DataProvider.FollowActionInfo(0, userId))
                        .get(), System.currentTimeMillis());
            }
        }

        /**
         * Mirror of follow with the optimistic flip reversed. Any early exit or failure restores
         * the followed state (mUnFollow visible).
         */
        private void unfollow(View fView, View uView, String userId, int position, DailyPickTrendingBean.UserInfo info) {

            if (fView == null || uView == null || TextUtils.isEmpty(userId)) {
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(VnPickTrendingAdapter.this.activity)) {
                ToastUtils.show(VnPickTrendingAdapter.this.activity, VnPickTrendingAdapter.this.activity.getResources().getString(R.string.no_internet_connection));
                // Resets to the followed state, the reverse of follow's reset.
                fView.setVisibility(View.GONE);
                uView.setVisibility(View.VISIBLE);
                return;
            } else if (!VeeuApiService.isLogIn()) {
                // Unlike follow, the logged-out path here also resets the views.
                FeedsLoginManager.launchLogin(VnPickTrendingAdapter.this.activity, 0);
                fView.setVisibility(View.GONE);
                uView.setVisibility(View.VISIBLE);
                return;
            }

            // Optimistic flip to the not-followed state before the request is sent.
            fView.setVisibility(View.VISIBLE);
            uView.setVisibility(View.GONE);

            VeeuApiService.unfollow(userId, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Logger.debug(TrendingVeeuerAdapter.class, "unfollow response = [%s]", response);
                    if (!ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity)) return;
                    if (response.isSuccessful()) {
                        // Same repository update as in follow, with the flag set to false.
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
                    } else {
                        fView.setVisibility(View.GONE);
                        uView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Unlike follow's onFailure, this handler does not check whether the activity
                    // is alive before touching the views.
                    fView.setVisibility(View.GONE);
                    uView.setVisibility(View.VISIBLE);
                    Logger.error(t);
                }
            });

            EventLog.FollowData followData = new EventLog.FollowData();
            followData.follow_type = "user";
            followData.target_id = userId;
            // Logged as an unfollow in the old tracker, while the V3 event goes through follow
            // with action code 1.
            VeeuApplicationTracker.getIns().unFollow(null, followData, VnPickTrendingAdapter.this.activity.getClass().getName(), System.currentTimeMillis());

            if (ActivityUtils.isActivityAlive(VnPickTrendingAdapter.this.activity)) {
                VeeuApplicationTrackerV3.follow(new LogV3DataProvider.Builder(position, VnPickTrendingAdapter.this.activity.getPageId(), "toppick_vietnam", "userlist", VnPickTrendingAdapter.this.activity.getPagerReferData())
                        .setAction_info(new LogV3DataProvider.FollowActionInfo(1, userId))
                        .get(), System.currentTimeMillis());
            }
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * Appends to the existing list, creating it on first use, and ignores null or empty input. No
     * change notification is sent here, so new rows appear only after the caller notifies the
     * adapter.
     */
    public void addUsers(List<DailyPickTrendingBean.TopPickUser> users) {
        if (users == null || users.size() == 0) return;
        if (this.users != null) {
            this.users.addAll(users);
        } else {
            this.users = new ArrayList<>();
            this.users.addAll(users);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it change what the adapter binds.
     */
    public ArrayList<DailyPickTrendingBean.TopPickUser> getUsers() {
        return users;
    }

    //impression track
    @Override
    public void onViewAttachedToWindow(@NonNull PickTrendingViewHolder viewHolder) {
        // Each attach produces one impression event, including a recycled row that scrolls back
        // into view.
        super.onViewAttachedToWindow(viewHolder);
        trackImpression(viewHolder);
    }

    public void trackImpression(@NonNull PickTrendingViewHolder viewHolder) {
        // A negative adapter position means the holder is not tied to a data row right now, so
        // nothing is logged.
        if (!ActivityUtils.isActivityAlive(activity) || viewHolder == null || viewHolder.getAdapterPosition() < 0)
            return;
        HashSet<String> userIdHashSet = new HashSet<>();

        DailyPickTrendingBean.TopPickUser user = null;
        if (users != null && users.size() > viewHolder.getAdapterPosition()) {
            user = users.get(viewHolder.getAdapterPosition());
            if (user != null && user.getUser() != null) {

                if (ActivityUtils.isActivityAlive(activity)) {
                    // The repeat flag is 1 only if this user's id is the one kept from the
                    // previous impression, e.g. when the same row detaches and reattaches with no
                    // other row attached in between. Otherwise it is 0.
                    VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider.Builder(viewHolder.getAdapterPosition(), activity.getPageId(), "toppick_vietnam", "userlist", activity.getPagerReferData())
                            .setAction_info(new LogV3DataProvider.UserImpressionActionInfo((impressedUserIds != null && impressedUserIds.contains(user.getUser().getUser_id())) ? 1 : 0, user.getUser().getUser_id()))
                            .get(), System.currentTimeMillis());
                }
                userIdHashSet.add(user.getUser().getUser_id());
            }
            // The set is replaced even when the entry was null; it then becomes empty and the next
            // impression is flagged 0. When the index is out of range, the set is left as it was.
            impressedUserIds = userIdHashSet;
        }
    }
}
