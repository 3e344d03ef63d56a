/*
 * Shows a paged list of ranked users for daily picks. appendUsers merges each fetched
 * FeatureRankingUserBean into one stored user list, and getItemCount returns the size of that
 * list. Each bind goes through bindItem, which sets the extras on the first and last rows: the
 * self divider, the load-more spinner or the end-of-stream text. It then calls the nested holder's
 * bindUser, which fills in the rank, avatar, name and pick counts. The streamEnd flag decides what
 * the last row shows, so setStreamEnd has to run before that row is rebound. onUserClicked opens
 * the page of the user at a given position.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import com.daltedex.veeu.network.bean.FeatureRankingUserBean;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.NumberFormatter;
import unnamed.CircleTransform;
import unnamed.Logger;
import unnamed.UserClickListener;
import unnamed.VeeuIntentMaker;

public class FeaturedDailyPickAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, read string resources, check liveness before image loads, and open
     * user pages.
     */
    private VeeuActivity activity;
    /**
     * Holds the accumulated list. It stays null until the first appendUsers, and until then
     * getItemCount returns 0.
     */
    private FeatureRankingUserBean rankingUserBean;
    /**
     * A single Animation instance is shared by every row. It is started on the last row and
     * cancelled whenever a middle row binds.
     */
    private Animation loadingAnimation;
    /**
     * When true, the last row shows the end text instead of the spinning load-more icon.
     */
    private boolean streamEnd;

    public FeaturedDailyPickAdapter(VeeuActivity activity) {
        this.activity = activity;
        // The animation resource comes from the imported login-module R class, not from the app R
        // class used for the layouts.
        loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.biu_load_waiting);
    }

    public void setStreamEnd(boolean streamEnd) {
        this.streamEnd = streamEnd;
    }

    @NonNull
    @Override
    public PickTrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout. Passing parent with attach set to false
        // gives the row its layout params without adding it to the parent.
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.item_daily_pick, parent, false);
        return new PickTrendingViewHolder(view);
    }

    private boolean isFirstItem(int position) {
        return position == 0;
    }

    /**
     * In a one-row list, position 0 is both the first item and the last item.
     */
    public boolean isLastItem(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PickTrendingViewHolder mViewHolder = (PickTrendingViewHolder) holder;
        bindItem(mViewHolder, position);
    }

    public void bindItem(@NonNull PickTrendingViewHolder holder, int position) {
        // An out-of-range position, a missing list or a null holder skips the whole bind,
        // including bindUser and the click listener.
        if (position < 0 || rankingUserBean == null || rankingUserBean.getUser_list() == null || rankingUserBean.getUser_list().size() <= position || holder == null) {
            return;
        }

        // Example with 3 rows: position 0 takes the first-row path, position 2 the last-row path,
        // and position 1 the else branch. With a single row, position 0 runs both inner blocks.
        if (isFirstItem(position) || isLastItem(position)) {
            DailyPickTrendingBean.TopPickUser topPickUser = rankingUserBean.getUser_list().get(position);
            // -1 marks a missing user or user info, so the viewType == 1 check for the divider
            // cannot pass.
            int viewType = -1;
            if (topPickUser != null && topPickUser.getUser() != null) {
                viewType = topPickUser.getUser().getView_type();
            }
            Logger.debug(FeaturedDailyPickAdapter.class, "viewType = [%s]", viewType);

            // The last row always shows the load-more area and hides the bottom placeholder.
            // streamEnd then chooses between the end text and the spinner.
            if (isLastItem(position)) {
                if (holder.mLoadMoreLayout != null) {
                    holder.mLoadMoreLayout.setVisibility(View.VISIBLE);
                }

                if (holder.mBottomPlaceHolder != null) {
                    holder.mBottomPlaceHolder.setVisibility(View.GONE);
                }

                if (streamEnd) {
                    if (holder.mStreamEnd != null) {
                        holder.mStreamEnd.setVisibility(View.VISIBLE);
                    }
                    if (holder.mLoadMoreIcon != null) {
                        holder.mLoadMoreIcon.setVisibility(View.GONE);
                    }
                } else {
                    // The spinner is shown and started only if the animation resource loaded in
                    // the constructor.
                    if (loadingAnimation != null && holder.mLoadMoreIcon != null) {
                        holder.mLoadMoreIcon.setVisibility(View.VISIBLE);
                        holder.mLoadMoreIcon.startAnimation(loadingAnimation);
                    }
                    if (holder.mStreamEnd != null) {
                        holder.mStreamEnd.setVisibility(View.GONE);
                    }
                }
            }

            if (isFirstItem(position)) {
                // The self divider is made visible on the first row only when that row's user has
                // view type 1.
                if (holder.mTopSelfDivider != null && viewType == 1) {
                    holder.mTopSelfDivider.setVisibility(View.VISIBLE);
                }
                // In a single-row list, the load-more area that the last-row block just showed is
                // left visible.
                if (!isLastItem(position) && holder.mLoadMoreLayout != null) {
                    holder.mLoadMoreLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Middle rows hide the placeholder, the divider and the load-more area, so a recycled
            // first-row or last-row holder loses those extras.
            if (holder.mBottomPlaceHolder != null) {
                holder.mBottomPlaceHolder.setVisibility(View.GONE);
            }
            if (holder.mTopSelfDivider != null) {
                holder.mTopSelfDivider.setVisibility(View.GONE);
            }
            if (holder.mLoadMoreLayout != null) {
                holder.mLoadMoreLayout.setVisibility(View.GONE);
            }
            if (loadingAnimation != null) {
                // Because the Animation is shared, cancelling it here also stops the spinner that
                // was started on the last row.
                loadingAnimation.cancel();
            }
        }

        // bindUser runs its own bounds and null checks against the stored list for this position.
        holder.bindUser(position);
        // A new listener carrying this adapter and the bound position is attached on every bind,
        // replacing the one a recycled holder had.
        holder.itemView.setOnClickListener(new UserClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        // Returns 0 while nothing has been appended or the stored list is null.
        return rankingUserBean != null && rankingUserBean.getUser_list() != null ? rankingUserBean.getUser_list().size() : 0;
    }

    /**
     * The first non-null bean is copied field by field: stream-end flag, self user and list. Later
     * beans only add their users to the existing list, and their other fields are ignored.
     * Example: appending 20 users and then 15 more gives a getItemCount of 35. Callers must notify
     * the adapter themselves, because nothing here does.
     */
    public void appendUsers(FeatureRankingUserBean bean) {
        if (bean != null) {
            if (rankingUserBean == null) {
                rankingUserBean = new FeatureRankingUserBean(bean.isStream_end(), bean.getSelf_user(), bean.getUser_list());
            } else {
                ArrayList<DailyPickTrendingBean.TopPickUser> existList;
                existList = rankingUserBean.getUser_list();
                // A null stored list is replaced with an empty one, so the new users become the
                // entire list.
                if (existList == null) {
                    existList = new ArrayList<>();
                }

                existList.addAll(bean.getUser_list());
                rankingUserBean.setUser_list(existList);
            }
        }
    }

    /**
     * Walks the stored list with null checks at each level. It opens the user page only when the
     * user at that position exists and has a non-empty id. The nickname and picture URL are passed
     * along as they are and may be empty.
     */
    public final void onUserClicked(int position, View view) {
        if (rankingUserBean != null) {
            ArrayList<DailyPickTrendingBean.TopPickUser> list = rankingUserBean.getUser_list();
            if (list != null && list.size() > position) {
                DailyPickTrendingBean.TopPickUser topUser = list.get(position);
                if (topUser != null) {
                    DailyPickTrendingBean.UserInfo user = topUser.getUser();
                    if (user != null) {
                        String userId = user.getUser_id();
                        String userName = user.getNickname();
                        String userIcon = user.getProfile_picture_url();
                        if (!TextUtils.isEmpty(userId)) {
                            VeeuIntentMaker.openUserPageForResult(activity, userId, userName, userIcon);
                        }
                    }
                }
            }
        }
    }

    /**
     * The holder is an inner (non-static) class, so bindUser reads the adapter's rankingUserBean
     * and activity directly.
     */
    class PickTrendingViewHolder extends RecyclerView.ViewHolder {
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_trending_ranking)
        TextView mRanking;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_user_icon)
        ImageView mCoverImage;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_user_name)
        TextView mUserName;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_pick_count_today)
        TextView mPickCountToday;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_pick_count_all)
        TextView mPickCountAll;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.view_place_holder)
        View mBottomPlaceHolder;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.view_bigv_logo)
        View mSpecialFeedV;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.view_top_self_divider)
        View mTopSelfDivider;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.loading_more_layout)
        View mLoadMoreLayout;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_load_more_icon)
        View mLoadMoreIcon;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_stream_end)
        View mStreamEnd;

        public PickTrendingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindUser(int position) {
            // Repeats the bounds check from bindItem, so calling bindUser on its own is also
            // limited to valid positions.
            if (rankingUserBean != null && rankingUserBean.getUser_list() != null && position >= 0
                    && rankingUserBean.getUser_list()
                    .size() > position) {
                DailyPickTrendingBean.TopPickUser topPickUser = rankingUserBean.getUser_list().get(position);
                if (topPickUser != null) {
                    DailyPickTrendingBean.UserInfo user = topPickUser.getUser();
                    if (user != null) {
                        int ranking = (int) user.getRank();
                        // The text is cleared first so a recycled row never keeps an old number.
                        // Ranks 1 to 3 then get only an icon.
                        mRanking.setText("");

                        // A rank of 0 or less leaves the text empty and keeps whatever compound
                        // drawable the view already had.
                        if (ranking > 0) {
                            // Example: rank 2 shows the second-place icon; rank 57 clears the
                            // icons and shows "57"; rank 1500 shows "999+".
                            if (ranking < 4) {
                                switch (ranking) {
                                    case 1:
                                        mRanking.setCompoundDrawablesWithIntrinsicBounds(veeu.watch.funny.video.vlog.moment.R.drawable.icon_ranking_first, 0, 0, 0);
                                        break;
                                    case 2:
                                        mRanking.setCompoundDrawablesWithIntrinsicBounds(veeu.watch.funny.video.vlog.moment.R.drawable.icon_ranking_second, 0, 0, 0);
                                        break;
                                    case 3:
                                        mRanking.setCompoundDrawablesWithIntrinsicBounds(veeu.watch.funny.video.vlog.moment.R.drawable.icon_ranking_third, 0, 0, 0);
                                        break;
                                }
                            } else {
                                mRanking.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                mRanking.setText(String.format("%s", ranking > 999 ? "999+" : ranking));
                            }
                        }

                        // When the activity is not alive, no image request is made and the avatar
                        // view is left unchanged.
                        boolean isActivityBeyondValid = ActivityUtils.isAlive(activity);

                        if (isActivityBeyondValid) {
                            String profilePictureUrl = user.getProfile_picture_url();
                            if (!TextUtils.isEmpty(profilePictureUrl)) {
                                // Loads through the application context and a circular transform,
                                // and shows the head placeholder until the image arrives.
                                Glide.with(activity.getApplicationContext())
                                        .load(profilePictureUrl)
                                        .placeholder(R.drawable.default_placeholder_head)
                                        .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                                        .crossFade()
                                        .into(mCoverImage);
                            } else {
                                // Clearing first cancels any pending load on this view, so a
                                // recycled row does not later receive the previous user's avatar.
                                // The placeholder is then shown.
                                Glide.clear(mCoverImage);
                                mCoverImage.setImageResource(R.drawable.default_placeholder_head);
                            }
                        }

                        mUserName.setText(user.getNickname());
                        // The badge view is visible only for verified users and is hidden
                        // otherwise, so recycled rows reset it.
                        mSpecialFeedV.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
                        // Both counts go through NumberFormatter and are inserted into localized
                        // templates from the sdk module's strings.
                        mPickCountToday.setText(String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.today_pick), NumberFormatter.format(user.getToday_picked_count())));
                        mPickCountAll.setText(String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.all_pick), NumberFormatter.format(user.getPicked_count())));
                    }
                }
            }
        }
    }

}
