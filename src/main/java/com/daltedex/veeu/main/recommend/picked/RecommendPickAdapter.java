/*
 * Shows a list of recommended video posts as banner cards, each with a cover image, a title and a
 * duration; a click opens a full-screen video page. setPosts replaces the list, caches copies of
 * the posts and notifies the RecyclerView. Each card that attaches to the window is reported to
 * the exposure tracker, and its doc id is added to viewedDocIds. A local scroll broadcast makes
 * every row rebind. The receiver is registered in the constructor and removed only by release,
 * which also clears the cache entry and nulls viewedDocIds and context.
 */
package com.daltedex.veeu.main.recommend.picked;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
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
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ActivityUtils;
import unnamed.DateUtils;
import unnamed.ExposureTracker;
import unnamed.FeatureSwitch;
import unnamed.ItemClickListener;
import unnamed.PostCacheManager;

import veeu.watch.funny.video.vlog.moment.R;

public class RecommendPickAdapter extends RecyclerView.Adapter{

    private List<VeeuPostBean> posts;
    private String userId;
    private String uniqueId;
    private Context context;
    /**
     * Holds the doc ids of posts already reported as seen. The tracker receives this set before
     * the current post's id is added.
     */
    private Set<String> viewedDocIds = new HashSet<>();
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Never reassigned, so it is the same feed type in both cache keys and in the video page
     * intent.
     */
    private VeeuConstant.FeedsType feedsType = VeeuConstant.FeedsType.CLICK_FEEDBACK;

    /**
     * Rebinds all rows whenever a list-scroll broadcast arrives, but does nothing while there are
     * no posts.
     */
    private BroadcastReceiver scrollReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("INTENT_ACTION_LIST_ONSCROLLED".equals(intent.getAction())) {
                if (posts != null && posts.size() > 0) {
                    RecommendPickAdapter.this.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Registration happens here, so every adapter keeps receiving broadcasts until release is
     * called.
     */
    public RecommendPickAdapter(Context context, String userId, String uniqueId) {
        this.context = context;
        this.userId = userId;
        this.uniqueId = uniqueId;
        registerScrollReceiver();
    }

    private void registerScrollReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_LIST_ONSCROLLED");
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(scrollReceiver, intentFilter);
    }

    private void unregisterScrollReceiver() {
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(scrollReceiver);
        }
    }

    public Set<String> getViewedDocIds() {
        return viewedDocIds;
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendBannnerViewHolder itemHolder = (RecommendBannnerViewHolder) holder;
        bindItem(itemHolder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * A null list is ignored and the current rows stay. Both branches copy the given posts into
     * this.posts and cache them. With the switch on, the old count is reported as removed and the
     * new count as inserted: 5 old and 3 new posts give remove(0, 5) and then insert(0, 3). With
     * the switch off, the whole data set is refreshed.
     */
    public void setPosts(List<VeeuPostBean> posts) {
        if (posts == null) {
            return;
        }
        if (FeatureSwitch.getRecommendPickShow()) {
            if (this.posts == null) {
                this.posts = new ArrayList<>();
            }
            int size = this.posts.size();
            this.posts.clear();
            this.posts.addAll(posts);
            cachePosts(this.posts);
            notifyItemRangeRemoved(0, size);
            notifyItemRangeInserted(0, posts.size());
        } else {
            if (this.posts != null) {
                this.posts.clear();
                this.posts.addAll(posts);
            } else {
                this.posts = new ArrayList<>();
                this.posts.addAll(posts);
            }
            cachePosts(this.posts);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches copies made with VeeuPostBean's copy constructor. PostInfoCache keys them by userId +
     * uniqueId together with feedsType; PostCacheManager keys them by uniqueId alone.
     */
    private void cachePosts(List<VeeuPostBean> posts) {
        List<VeeuPostBean> postNews = new ArrayList<>();
        for (VeeuPostBean postBean : posts) {
            VeeuPostBean postNew = new VeeuPostBean(postBean);
            postNews.add(postNew);
        }
        PostInfoCache.getInstance().addUserPost(userId + uniqueId, feedsType, postNews);
        PostCacheManager.getInstance().cacheShortVideos(uniqueId, postNews);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        RecommendBannnerViewHolder itemHolder = (RecommendBannnerViewHolder) holder;
        reportExposure(itemHolder);
    }

    /**
     * getAdapterPosition can be negative, and the bounds check turns that case into no report.
     * Nothing is reported when the view has no activity. The doc id is added only after
     * trackCardImpression has run.
     */
    public void reportExposure(@NonNull RecommendBannnerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        Activity activity = ActivityUtils.getActivity(holder.itemView);
        if (activity == null) {
            return;
        }
        if (posts.size() > 0 && position >= 0 && position < posts.size() && posts.get(position) != null) {
            ExposureTracker.getInstance().trackCardImpression(position, getViewedDocIds(), posts.get(position), holder.itemView, activity.getClass().getName(), System.currentTimeMillis());
            getViewedDocIds().add(posts.get(position).getDoc_id());
        }
    }

    @NonNull
    public RecommendBannnerViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_banner_item_when_picked, parent, false);
        return new RecommendBannnerViewHolder(v);
    }

    /**
     * A position past the end of the list leaves the holder unbound.
     */
    public void bindItem(@NonNull RecommendBannnerViewHolder holder, int position) {
        if (posts != null && posts.size() > position) {
            bindItemView(position, holder);
        }
    }

    private void bindItemView(int position, RecommendBannnerViewHolder holder) {
        VeeuPostBean post = posts.get(position);
        if (post == null || context == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The edge margin is the 2x dimension minus twice the 4dp dimension. For example, 24 px
        // and 8 px give 24 - 16 = 8 px.
        int left = context.getResources().getDimensionPixelSize(R.dimen.veeu_base_dimen_2x) - context.getResources().getDimensionPixelSize(R.dimen.veeu_base_dimen_4dp) * 2;
        // Only the first item gets a start margin and only the last of several items an end margin
        int start = position == 0 ? left : 0;
        // With a single post, position 0 gets only the start margin, because the size > 1 check
        // keeps end at 0.
        int end = 0;
        if (posts.size() > 1) {
            end = position == posts.size() - 1 ? left : 0;
        }

        marginLayoutParams.setMargins(start, 0, end, 0);
        holder.itemView.setLayoutParams(marginLayoutParams);
        String thumbUrl = null;
        List<String> cover_img_urls = post.getCover_img_urls();
        if (cover_img_urls != null && cover_img_urls.size() > 0) {
            thumbUrl = cover_img_urls.get(0);
        }
        // Glide is not called for a finished activity; a missing cover loads nothing, replacing
        // any earlier request.
        if (ActivityUtils.isAlive(context)) {
            Glide.with(context).load(TextUtils.isEmpty(thumbUrl) ? null : thumbUrl).centerCrop().placeholder(R.drawable.default_video_background).into(holder.imgThumb);
        }
        holder.tvTitle.setText(post.getTitle());
        // The duration is multiplied by 1000 before formatting: a duration of 65 becomes 65000.
        holder.timeTicker.setText(DateUtils.formatDuration(post.getDuration() * 1000L));
        // The listener stores the position from bind time, so the click reports that position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, post, position));
    }
    /**
     * Opens the video page with from code 4 and then records the click, using the activity class
     * name taken from the holder's view.
     */
    public final void onItemClick(RecommendBannnerViewHolder holder, VeeuPostBean post, int position, View v) {
        Activity activity = ActivityUtils.getActivity(holder.itemView);
        openVideoPage(activity, userId, post.getDoc_id(), feedsType, 4);
        ExposureTracker.getInstance().trackCardClick(position, post, activity.getClass().getName(), System.currentTimeMillis());
    }

    private void openVideoPage(Context context, String userId, String docId, VeeuConstant.FeedsType feedsType, int from) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An implicit VIEW intent for the deep link; setPackage limits it to this app's own
        // package.
        intent.setData(Uri.parse("exampleapp://www.app.example/page/full_immerse_video"));
        intent.setPackage(context.getApplicationContext().getPackageName());

        intent.putExtra("FROM", from);
        intent.putExtra("user_id", userId);
        intent.putExtra("page_type", feedsType.name());
        intent.putExtra("doc_id", docId);
        intent.putExtra("unique_id", uniqueId);
        // An activity context starts the page for result with request code 1234. Any other context
        // needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1234);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Drops the references, stops the scroll broadcasts and removes the posts cached under userId
     * + uniqueId. The short-video cache keyed by uniqueId is left in place.
     */
    public void release() {
        viewedDocIds = null;
        context = null;
        unregisterScrollReceiver();
        PostInfoCache.getInstance().removeUserPost(userId + uniqueId, feedsType);
    }

    /**
     * ButterKnife.bind fills the fields below through the generated binding class, using the ids
     * in the annotations.
     */
    public static class RecommendBannnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumb)
        ImageView imgThumb;
        @BindView(R.id.time_ticker)
        TextView timeTicker;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        RecommendBannnerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
