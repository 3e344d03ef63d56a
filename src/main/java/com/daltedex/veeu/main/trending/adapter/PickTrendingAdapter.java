/*
 * Shows a ranked list of picked video posts in a RecyclerView, with a loading or end-of-list
 * footer on the final row. Posts come in through addPosts, and every row is inflated from the same
 * layout. Each bind first sets the footer state from the loadMore and streamEnd flags, then fills
 * the row through PickTrendingViewHolder.bindData. A tap opens the post and logs two click events.
 * Each row that attaches to the window logs an impression, marked when it repeats the previous
 * impression's doc. The setters only store flags, which are read at the next bind.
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
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.CircleTransform;
import unnamed.DateUtils;
import unnamed.NumberFormatter;
import unnamed.VeeuIntentMaker;

public class PickTrendingAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, start Glide loads, open posts and supply page ids for logging; most
     * steps run only while ActivityUtils reports it valid.
     */
    private VeeuActivity activity;
    /**
     * Stays null until addPosts first gets a non-empty list; until then the item count is 0.
     */
    private ArrayList<VeeuPostBean> posts;
    /**
     * Negative means unset; onItemClick passes 1 in its place.
     */
    private int fromPosition = -1;
    /**
     * Read only when the last row binds, to decide whether it shows the loading footer.
     */
    private boolean loadMore;
    /**
     * Read only while loadMore is true; chooses the end-of-list text over the spinning icon.
     */
    private boolean streamEnd;
    /**
     * One shared Animation instance. It is started on the last row's icon and cancelled whenever
     * any other row binds.
     */
    private Animation loadingAnimation;
    /**
     * Doc ids from the most recent impression only; the whole set is replaced on every report.
     */
    private HashSet<String> reportedDocIds;

    public PickTrendingAdapter(VeeuActivity activity) {
        this.activity = activity;
        loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.biu_load_waiting);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setStreamEnd(boolean streamEnd) {
        this.streamEnd = streamEnd;
    }

    public void setFromPosition(int fromPosition) {
        this.fromPosition = fromPosition;
    }

    @NonNull
    public PickTrendingViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.item_pick_trending, viewGroup,
                false);
        PickTrendingViewHolder holder = new PickTrendingViewHolder(view);

        return holder;
    }

    public void bindItem(@NonNull PickTrendingViewHolder holder, int position) {
        // Skips binding when there are no posts or the position is out of range, leaving the
        // holder's views as they were.
        if (position < 0 || posts == null || posts.size() <= position || holder == null) return;
        // Footer handling for the last row. With 20 posts, position 19 shows the placeholder; if
        // loadMore is set, the loading layout replaces it, and streamEnd then chooses the end text
        // over the animated icon.
        if (position == getItemCount() - 1) {
            if (holder.mBottomPlaceHolder != null) holder.mBottomPlaceHolder.setVisibility(View
                    .VISIBLE);
            if (loadMore) {
                if (holder.mLoadMoreLayout != null) {
                    holder.mLoadMoreLayout.setVisibility(View.VISIBLE);
                }
                if (holder.mBottomPlaceHolder != null) holder.mBottomPlaceHolder.setVisibility(View
                        .GONE);
                if (streamEnd) {
                    if (holder.mStreamEnd != null) holder.mStreamEnd.setVisibility(View.VISIBLE);
                    if (holder.mLoadMoreIcon != null) holder.mLoadMoreIcon.setVisibility(View.GONE);
                } else {
                    if (loadingAnimation != null && holder.mLoadMoreIcon != null) {
                        holder.mLoadMoreIcon.setVisibility(View.VISIBLE);
                        holder.mLoadMoreIcon.startAnimation(loadingAnimation);
                    }
                    if (holder.mStreamEnd != null) holder.mStreamEnd.setVisibility(View.GONE);
                }
            }
        } else {
            // Rows are recycled, so any row other than the last hides every footer part that it
            // may have shown before.
            if (holder.mStreamEnd != null) holder.mStreamEnd.setVisibility(View.GONE);
            if (holder.mBottomPlaceHolder != null) holder.mBottomPlaceHolder.setVisibility(View
                    .GONE);
            if (holder.mLoadMoreLayout != null) holder.mLoadMoreLayout.setVisibility(View.GONE);
            // Cancelling the shared instance also stops the spin on the last row's icon, since
            // both use the same Animation object.
            if (loadingAnimation != null) {
                loadingAnimation.cancel();
            }
        }
        // The click listener is set on every bind and captures the position at bind time.
        holder.bindData(position);
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * Rechecks the position against the current list, because the listener holds the position from
     * bind time. It opens the post with fromPosition, or 1 when that is unset, and logs the legacy
     * click. The V3 click is logged only while the activity is still valid.
     */
    public final void onItemClick(int position, View view) {
        if (posts == null || posts.size() <= position) return;
        VeeuPostBean post = posts.get(position);
        if (post == null) return;
        VeeuIntentMaker.openImmerseVideoPost(activity, post, fromPosition >= 0 ? fromPosition :
                1, 12, "toppick", "vlist");
        VeeuApplicationTracker.getIns().clickTopPickDoc(DocDataProvider.getDocData(post,
                VeeuConstant.FeedsType.TOP_PICK.toString()), activity.getClass().getName(),
                System.currentTimeMillis());
        if (ActivityUtils.isActivityValid(activity)) {
            VeeuApplicationTrackerV3.clickVideo(new LogV3DataProvider.Builder(position, activity
                    .getPageId(), "toppick", "vlist", activity.getPagerReferData()).setDoc_data
                    (new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(post),
                    LogV3DataProvider.processDocId(post))).setRec_reason(post.getRec_reason()).get
                    (), System.currentTimeMillis());
        }
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    /**
     * Null or empty input is ignored. Otherwise the elements are appended in order, and the
     * backing list is created on first use. The caller's list itself is not kept.
     */
    public void addPosts(List<VeeuPostBean> posts) {
        if (posts == null || posts.size() == 0) return;
        if (this.posts != null) {
            this.posts.addAll(posts);
        } else {
            this.posts = new ArrayList<>();
            this.posts.addAll(posts);
        }
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it change what the
     * adapter shows.
     */
    public ArrayList<VeeuPostBean> getPosts() {
        return posts;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Every holder comes from createItemViewHolder, so the cast holds; the super call is made
        // inside reportImpression.
        reportImpression((PickTrendingViewHolder) holder);
    }

    /**
     * Logs one scroll impression for the row that was attached. For example, if doc A attaches and
     * then A again, the second report is flagged 1; for A, then B, then A, every report is flagged
     * 0, because the set only holds the previous id.
     */
    public void reportImpression(@NonNull PickTrendingViewHolder holder) {
        // Runs before the validity checks, so the base adapter is notified even when no impression
        // is logged.
        super.onViewAttachedToWindow(holder);
        if (!ActivityUtils.isActivityValid(activity) || holder == null || holder
                .getAdapterPosition() < 0)
            return;
        // When the post is missing or out of range, this empty set still replaces the old one, so
        // the next report is flagged 0.
        HashSet<String> reportIds = new HashSet<>();
        if (posts != null && posts.size() > holder.getAdapterPosition()) {
            VeeuPostBean post = posts.get(holder.getAdapterPosition());
            if (post != null) {
                // the action info flags a doc that was already reported by the previous impression
                LogV3DataProvider.Builder builder = new LogV3DataProvider.Builder(holder
                        .getAdapterPosition(), activity.getPageId(), "toppick", "vlist", activity
                        .getPagerReferData()).setAction_info(new LogV3DataProvider
                        .DocImpressionActionInfo(reportedDocIds != null && reportedDocIds.contains(post
                        .getDoc_id()) ? 1 : 0)).setDoc_data(new LogV3DataProvider.V3DocData
                        (LogV3DataProvider.processUserId(post), LogV3DataProvider.processDocId(post)));
                VeeuApplicationTrackerV3.scrollImpr(builder.get(), System.currentTimeMillis());
                reportIds.add(post.getDoc_id());
            }
        }
        reportedDocIds = reportIds;
    }

    /**
     * Kept non-static so that bindData can read the adapter's posts and activity directly.
     */
    class PickTrendingViewHolder extends RecyclerView.ViewHolder {

        @BindView(veeu.watch.funny.video.vlog.moment.R.id.cover_image)
        ImageView mCoverImage;
        @BindView(R.id.tv_video_duration)
        TextView mVideoDuration;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_doc_title)
        TextView mDocTitle;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_special_feed_v)
        ImageView mSpecialFeedV;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_user_name)
        TextView mUserName;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_user_icon_top1)
        ImageView mUserIcon1;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_user_icon_top2)
        ImageView mUserIcon2;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_user_icon_top3)
        ImageView mUserIcon3;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_author_user_icon)
        ImageView mAuthor;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_pick_count)
        TextView mPickCount;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_view_count)
        TextView mViewCount;
        @BindView(veeu.watch.funny.video.vlog.moment.R.id.view_place_holder)
        View mBottomPlaceHolder;

        @BindView(veeu.watch.funny.video.vlog.moment.R.id.loading_more_layout)
        View mLoadMoreLayout;

        @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_load_more_icon)
        View mLoadMoreIcon;

        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_stream_end)
        View mStreamEnd;

        public PickTrendingViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the binding class, which fails if the layout
            // lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }

        @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_trending_ranking)
        TextView mRanking;

        /**
         * Returns before touching any view when the post or its pick info is missing, so a
         * recycled row keeps its previous content.
         */
        public void bindData(int position) {
            if (posts == null || position < 0 || position >= posts.size()) {
                return;
            }
            VeeuPostBean data = posts.get(position);
            if (data == null || data.getPick_info() == null)
                return;
            // Uses the server rank when one is present and falls back to list order otherwise; at
            // position 0 with no rank, the result is 1.
            int ranking;
            if (data.getPick_info().getRank() != null) {
                ranking = data.getPick_info().getRank();
            } else {
                ranking = position + 1;
            }
            // Text is cleared first. Ranks 1 to 3 show only a drawable. Higher ranks drop the
            // drawable and show the number, with anything above 999, such as 1200, shown as
            // "999+". A rank of 0 or below leaves the text empty and the drawable unchanged.
            mRanking.setText("");
            if (ranking > 0) {
                if (ranking < 4) {
                    switch (ranking) {
                        case 1:
                            mRanking.setCompoundDrawablesWithIntrinsicBounds(veeu.watch.funny.video.vlog.moment.R.drawable
                                    .icon_ranking_first, 0, 0, 0);
                            break;
                        case 2:
                            mRanking.setCompoundDrawablesWithIntrinsicBounds(veeu.watch.funny.video.vlog.moment.R.drawable
                                    .icon_ranking_second, 0, 0, 0);
                            break;
                        case 3:
                            mRanking.setCompoundDrawablesWithIntrinsicBounds(veeu.watch.funny.video.vlog.moment.R.drawable
                                    .icon_ranking_third, 0, 0, 0);
                            break;
                    }
                } else {
                    mRanking.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mRanking.setText(String.format("%s", ranking > 999 ? "999+" : ranking));
                }
            }
            if (ActivityUtils.isActivityValid(activity)) {
                // Only the first cover URL is used. A null or empty URL is passed to Glide as
                // null, so the placeholder colour is shown.
                String coverUrl = null;
                List<String> cover_img_urls = data.getCover_img_urls();
                if (cover_img_urls != null && cover_img_urls.size() > 0) {
                    coverUrl = cover_img_urls.get(0);
                }
                // With no cover URL, nothing is loaded and the placeholder replaces the recycled
                // ImageView's previous picture.
                Glide.with(activity.getApplicationContext())
                        .load(TextUtils.isEmpty(coverUrl) ? null : coverUrl)
                        .placeholder(R.color.veeu_feedslist_item_placeholder)
                        .crossFade()
                        .into(mCoverImage);
            }
            // The three picker avatars follow the same rule: index 0, 1 or 2 loads only if the
            // list is long enough and that entry has a non-empty URL, and otherwise the ImageView
            // is left unchanged.
            if (ActivityUtils.isActivityValid(activity) && data.getPicker_list() != null && data
                    .getPicker_list().size() > 0) {
                VeeuPostBean.PickerInfo pickerInfo = data.getPicker_list().get(0);
                if (pickerInfo != null && !TextUtils.isEmpty(pickerInfo
                        .getProfile_picture_url())) {
                    Glide.with(activity.getApplicationContext())
                            .load(pickerInfo.getProfile_picture_url())
                            .placeholder(R.drawable.default_placeholder_head)
                            .crossFade()
                            .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                            .into(mUserIcon1);
                }
            }
            if (ActivityUtils.isActivityValid(activity) && data.getPicker_list() != null && data
                    .getPicker_list().size() > 1) {
                VeeuPostBean.PickerInfo pickerInfo = data.getPicker_list().get(1);
                if (pickerInfo != null && !TextUtils.isEmpty(pickerInfo
                        .getProfile_picture_url())) {
                    Glide.with(activity.getApplicationContext())
                            .load(pickerInfo.getProfile_picture_url())
                            .placeholder(R.drawable.default_placeholder_head)
                            .crossFade()
                            .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                            .into(mUserIcon2);
                }
            }
            if (ActivityUtils.isActivityValid(activity) && data.getPicker_list() != null && data
                    .getPicker_list().size() > 2) {
                VeeuPostBean.PickerInfo pickerInfo = data.getPicker_list().get(2);
                if (pickerInfo != null && !TextUtils.isEmpty(pickerInfo
                        .getProfile_picture_url())) {
                    Glide.with(activity.getApplicationContext())
                            .load(pickerInfo.getProfile_picture_url())
                            .placeholder(R.drawable.default_placeholder_head)
                            .crossFade()
                            .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                            .into(mUserIcon3);
                }
            }
            if (ActivityUtils.isActivityValid(activity)) {
                String url;
                // Uses the pick user's picture when one exists and the publisher's picture
                // otherwise; an empty URL loads nothing.
                if (data.getPick_info() != null && data.getPick_info().getUser() != null) {
                    url = data.getPick_info().getUser().getProfile_picture_url();
                } else {
                    url = data.getPublisher_profile_picture_url();
                }
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(activity.getApplicationContext())
                            .load(url)
                            .placeholder(R.drawable.default_placeholder_head)
                            .crossFade()
                            .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                            .into(mAuthor);
                }
            }
            // The duration is treated as seconds and converted to milliseconds; the long literal
            // keeps the product from overflowing int.
            mVideoDuration.setText(DateUtils.formatDuration(data.getDuration() * 1000L));
            mDocTitle.setText(data.getTitle());
            // The badge shows only when the pick has a user marked verified. The name shown falls
            // back to the publisher's in the same way as the avatar.
            mSpecialFeedV.setVisibility(data.getPick_info().getUser() != null && data
                    .getPick_info().getUser().isVerified() ? View.VISIBLE : View.GONE);
            mUserName.setText(data.getPick_info().getUser() != null ? data.getPick_info()
                    .getUser().getNickname() : data.getPublisher_name());
            // The formatted today-picked count is put into the today_pick string; a negative count
            // hides the view instead.
            mPickCount.setText(String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string
                    .today_pick), NumberFormatter.format(data.getPick_info()
                    .getToday_picked_count())));
            mPickCount.setVisibility(data.getPick_info().getToday_picked_count() < 0 ? View
                    .GONE : View.VISIBLE);
            mViewCount.setText(NumberFormatter.format(data.getView_count()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder is a PickTrendingViewHolder, since only one view type is ever created.
        this.bindItem((PickTrendingViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes viewType through, although createItemViewHolder does not use it.
        return this.createItemViewHolder(parent, viewType);
    }

}
