package com.daltedex.veeu.main.me;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ActivePicksActionClickListener;
import unnamed.ActivePicksItemClickListener;
import unnamed.ActivityUtils;
import unnamed.PickUtils;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The horizontal strip of a user's picks that are still earning: each card counts down to the end
 * of its pick (expire_countdown, seconds) and offers sharing it. When a countdown runs out the
 * OnCountDownListener is told once, so the page can reload.
 */
public class ActivePicksRecycleAdapter extends RecyclerView.Adapter<ActivePicksRecycleAdapter.ActivePickHolder> {

    public interface OnCountDownListener {
        void onCountDownFinished();
    }

    private final Activity activity;
    private final String userId;
    private final VeeuConstant.FeedsType feedsType;
    private final List<VeeuPostBean> posts = new ArrayList<>();
    /**
     * Doc ids already reported; kept for the adapter's whole lifetime, as setPosts does not clear
     * them.
     */
    private final Set<String> recordedDocIds = new HashSet<>();
    /**
     * Ticks on the main thread, which is where adapter notifications have to run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time from elapsedRealtime when the posts arrived; countdowns are measured from it, so
     * changes to the wall clock do not affect them.
     */
    private long loadedAt;
    private OnCountDownListener countDownListener;
    /**
     * Makes the listener hear only once per setPosts.
     */
    private boolean countDownReported;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The loop ends for good once the activity is gone; only setPosts starts it again.
            if (!ActivityUtils.isAlive(activity)) {
                return;
            }
            // A payload update, so cards rebind just the countdown, not the cover and listeners.
            notifyItemRangeChanged(0, getItemCount(), "countdown");
            // Ticking stops once every countdown has reached 0.
            if (hasTimeLeft()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private boolean hasTimeLeft() {
        for (VeeuPostBean post : posts) {
            PickInfo pickInfo = post.getPick_info();
            // Time left is expire_countdown minus the whole seconds since loading; for example,
            // 3600 with 61.5 s passed leaves 3539.
            if (pickInfo != null && pickInfo.getExpire_countdown() - (SystemClock.elapsedRealtime() - loadedAt) / 1000 > 0) {
                return true;
            }
        }
        return false;
    }

    public ActivePicksRecycleAdapter(Activity activity, RecyclerView recyclerView, String userId, VeeuConstant.FeedsType feedsType) {
        this.activity = activity;
        this.userId = userId;
        this.feedsType = feedsType;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.countDownListener = listener;
    }

    public void setPosts(List<VeeuPostBean> active) {
        posts.clear();
        if (active != null) {
            posts.addAll(active);
        }
        loadedAt = SystemClock.elapsedRealtime();
        countDownReported = false;
        // Any earlier loop is removed first, so only one ticker ever runs.
        handler.removeCallbacks(ticker);
        if (!posts.isEmpty()) {
            // The first tick comes after a second, since the first bind already shows the starting
            // time.
            handler.postDelayed(ticker, 1000);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public ActivePickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivePickHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivePickHolder holder, int position) {
        VeeuPostBean post = posts.get(position);
        PickInfo pickInfo = post.getPick_info();
        bindCountDown(holder, pickInfo);
        holder.reward.setText(pickInfo != null && pickInfo.getReward_points() != null
                ? String.valueOf(pickInfo.getReward_points()) : "");
        Glide.with(activity).load(post.getSmallestThumbnailUrl()).centerCrop().into(holder.cover);
        holder.itemView.setOnClickListener(new ActivePicksItemClickListener(this, post));
        holder.share.setOnClickListener(new ActivePicksActionClickListener(this, post));
    }

    @Override
    public void onBindViewHolder(ActivePickHolder holder, int position, List<Object> payloads) {
        // An empty payload list asks for a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindCountDown(holder, posts.get(position).getPick_info());
        }
    }

    private void bindCountDown(ActivePickHolder holder, PickInfo pickInfo) {
        // A card without pick info counts as finished.
        long left = pickInfo == null ? 0 : pickInfo.getExpire_countdown() - (SystemClock.elapsedRealtime() - loadedAt) / 1000;
        if (left <= 0) {
            holder.countDown.setText("00:00:00");
            // The first card found at 0 reports; this stops the ticker for all cards, and the
            // listener is posted, so it runs after the bind rather than inside it.
            if (!countDownReported && countDownListener != null) {
                countDownReported = true;
                handler.removeCallbacks(ticker);
                handler.post(countDownListener::onCountDownFinished);
            }
            return;
        }
        // Hours are not wrapped at 24; for example, 90061 seconds left shows 25:01:01.
        holder.countDown.setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
    }

    /** Counts a card as seen once per doc. */
    public void recordItemClick(int position, View view) {
        // Out-of-range positions and calls without a view are ignored.
        if (position < 0 || position >= posts.size() || view == null) {
            return;
        }
        VeeuPostBean post = posts.get(position);
        // Set.add returns false for a doc already recorded, so repeat clicks are not tracked.
        if (recordedDocIds.add(post.getDoc_id())) {
            VeeuApplicationTracker.getIns().clickActivePickCard(activity.getClass().getName(),
                    DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());
        }
    }

    public void onItemClick(VeeuPostBean post, View v) {
        VeeuIntentMaker.openImmerseVideoByDoc(activity, userId, post.getDoc_id(), feedsType, 17);
    }

    /** Sharing an active pick brings it more views while it is still earning. */
    public void onActionClick(VeeuPostBean post, View v) {
        VeeuApplicationTracker.getIns().clickShareInActivePick(activity.getClass().getName(), post, System.currentTimeMillis());
        PickUtils.startSharePickActivity(activity, post, new ArrayList<>(Arrays.asList("fb", "line", "tt", "wa")));
    }

    static class ActivePickHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView countDown;
        final TextView reward;
        final TextView share;

        ActivePickHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_active_cover);
            countDown = itemView.findViewById(R.id.tv_active_countdown);
            reward = itemView.findViewById(R.id.tv_active_reward);
            share = itemView.findViewById(R.id.tv_active_share);
        }
    }
}
