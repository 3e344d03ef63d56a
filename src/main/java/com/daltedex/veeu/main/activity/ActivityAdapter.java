/*
 * Holds the activity feed as one flat list of ActivityBean entries, where section headers and ad
 * rows sit beside ordinary items and each entry's getViewType picks its holder. The fragment fills
 * the list through replaceActivities and appendActivities, and holders call back through
 * AdapterCallback to start, cancel or commit a delayed removal. A removal counts down on a static
 * Handler, then deletes the entry, tells the listener, prunes headers left without items and
 * reports an emptied list. Only one removal is pending at a time, tracked by pendingActivityId.
 */
package com.daltedex.veeu.main.activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.main.BaseAdapter;
import com.daltedex.veeu.main.BaseViewHolder;
import com.daltedex.veeu.network.bean.ActivityBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterCallback;
import unnamed.ActivityListener;

import veeu.watch.funny.video.vlog.moment.R;

public class ActivityAdapter extends BaseAdapter implements AdapterCallback {

    private List<ActivityBean> activities = new ArrayList<>();
    private Object lock = new Object();
    private ActivityListener listener;
    private Runnable clearRunnable;
    /**
     * Id of the entry waiting to be removed; the empty string means none, and removeActivity
     * ignores it.
     */
    private String pendingActivityId = "";
    /**
     * Static, so every adapter instance shares it, and clearPending wipes everything queued on it,
     * not just this adapter's countdown.
     */
    private static Handler handler = new Handler();
    public ActivityAdapter(ActivityListener listener) {
        this.listener = listener;
    }

    public void replaceActivities(List<ActivityBean> activities) {
        // Each incoming bean is wrapped in a new ActivityBean built from it before being stored.
        this.activities.clear();
        for (ActivityBean activity : activities) {
            this.activities.add(new ActivityBean(activity));
        }
        notifyDataSetChanged();
    }

    public long getEarliestTime() {
        int itemCount = getItemCount();
        // Returns the time of the last entry, whatever its view type, or the current time when the
        // list is empty; loadMore uses this as the cutoff for older activities.
        return itemCount > 0 ? activities.get(itemCount - 1).getTime()
                : System.currentTimeMillis();
    }

    public void appendActivities(List<ActivityBean> activities) {
        // A null list is ignored and no refresh is sent.
        if(activities != null) {
            for (ActivityBean activity : activities) {
                this.activities.add(new ActivityBean(activity));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected void recordItemsImpression(int firstVisible, int lastVisible, RecyclerView recyclerView) {
        super.recordItemsImpression(firstVisible, lastVisible, recyclerView);
        // Walks the visible range and logs one impression per entry; the loop ends at the first
        // position outside the list or without a bound holder, so later positions in that range go
        // unreported.
        for (int i = firstVisible; i <= lastVisible; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if(activities == null || activities.size() <= 0 || i < 0 || i >= activities.size())
                break;
            ActivityBean activityBean = activities.get(i);
            String messageId = activityBean.getActivity_id();
            if(holder == null)
                break;
            int[] imageLocation = new int[2];
            holder.itemView.getLocationInWindow(imageLocation);
            EventLog.ActivitiesInfo activitiesInfo = new EventLog.ActivitiesInfo();
            activitiesInfo.user_id = activityBean.getUser_id();
            activitiesInfo.overview_string = activityBean.getOverview_string();
            activitiesInfo.nickname = activityBean.getNickname();
            activitiesInfo.icon_url = activityBean.getIcon_url();
            activitiesInfo.doc_id = activityBean.getDoc_id();
            activitiesInfo.create_time = activityBean.getCreate_time();
            activitiesInfo.activity_type = activityBean.getActivity_type();
            activitiesInfo.activity_id = activityBean.getActivity_id();
            VeeuApplicationTracker.getIns().activitiesMessageImpression(activitiesInfo, this.getClass().getName(), System.currentTimeMillis());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view types: 1 activity item, 2 "new" header, 3 "earlier" header, 4 ad
        switch (viewType) {
            case 2:
                View newSection = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_new, parent, false);
                return new NewViewHolder(newSection);
            case 3:
                View earlierSection = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_earlier, parent, false);
                return new EarlierViewHolder(earlierSection);
            case 1:
                View activity = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity, parent, false);
                return new ActivityViewHolder(activity, this);
            case 4:
                View adBanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_actvity_item, parent, false);
                return new ActivityAdViewHolder(adBanner);
        }
        // Any view type other than 1 to 4 falls back to a plain activity row.
        View activity = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity, parent, false);
        return new ActivityViewHolder(activity, this);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        ActivityBean activityBean = activities.get(position);
        if(activityBean != null){
            // Types 2 and 3 need no binding; the casts hold because getItemViewType reads the same
            // bean's getViewType that chose the holder.
            switch (activityBean.getViewType()) {
                case 1:
                    ActivityViewHolder mACActivityViewHolder = (ActivityViewHolder) holder;
                    mACActivityViewHolder.render(activityBean, position);
                    break;
                case 4:
                    ActivityAdViewHolder adViewHolder = (ActivityAdViewHolder) holder;
                    adViewHolder.showAd();
                    break;
                default:
                    break;
            }
        }

    }
    @Override
    public int getItemCount() {
        return activities !=null ?activities.size(): 0;
    }

    @Override
    public int getItemViewType(int position) {
        return activities.get(position).getViewType();
    }

    @Override
    public void startRemoval(int secondsRemaining, String activityId) {
        // A new request first commits any earlier pending removal at once, so at most one
        // countdown is live.
        removePendingActivity();
        this.pendingActivityId = activityId;
        // scheduleRemoval(7, ...) posts its first run at once, which drops the count to 6, then
        // reposts every second until it reaches 0, so the entry goes about six seconds after this
        // call.
        scheduleRemoval(7, activityId);
    }

    /**
     * Commits the pending removal now instead of waiting for the countdown; with no pending id,
     * removeActivity returns at once and only the handler is cleared.
     */
    public void removePendingActivity() {
        removeActivity(pendingActivityId);
        clearPending();
    }

    @Override
    public void cancelPending() {
        clearPending();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
            if (listener != null) {
                listener.onLoadingChanged(loading);
            }
    }

    @Override
    public void resetPending() {
        removePendingActivity();
    }

    private void scheduleRemoval(int secondsRemaining, final String activityId) {
        clearRunnable = new Runnable() {
            int remaining = secondsRemaining;

            @Override
            public void run() {
                remaining--;
                if (remaining == 0) {
                    removeActivity(activityId);
                    clearPending();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(clearRunnable);
    }

    public void clearPending() {
        if(handler != null)
            handler.removeCallbacksAndMessages(null);
        pendingActivityId = "";
    }

    /**
     * Removes the first entry whose id equals messageId; an empty or unmatched id changes nothing.
     */
    private synchronized void removeActivity(String messageId) {
        if(TextUtils.isEmpty(messageId)){
            return;
        }
        int messageIndex = -1;
        for (int i = 0; i < activities.size(); ++i) {
            ActivityBean message = activities.get(i);
            String id = message.getActivity_id();
            if (!TextUtils.isEmpty(id) && id.equals(messageId)) {
                messageIndex = i;
                break;
            }
        }
        if (messageIndex >= 0 && messageIndex < activities.size()) {
            // The listener is told before the entry is removed, so it gets the bean while it is
            // still in the list; the fragment uses its id to drop it from the ViewModel.
            if (listener != null) {
                ActivityBean message = activities.get(messageIndex);
                listener.onActivityRemoved(message);
            }

            activities.remove(messageIndex);
            // Pruning runs before the refresh and the empty check, so a list left with only
            // headers ends empty and onListEmpty fires.
            pruneItems();
            notifyDataSetChanged();
            if (activities.size() == 0 && listener != null) {
                listener.onListEmpty();
            }
        }
    }

    /**
     * Order matters: dropping a trailing type 3 entry first can leave a lone type 2 entry, which
     * removeLeadingNew then drops; for [2, 3] both go and the list ends empty.
     */
    private void pruneItems() {
        removeTrailingEarlier();
        removeLeadingNew();
    }

    private void removeTrailingEarlier() {
        int lastIndex = activities.size() - 1;
        if (lastIndex >= 0 && 3 == getItemViewType(lastIndex)) {
            removeAt(lastIndex);
        }
    }

    /**
     * Drops index 0 when it is a lone type 2 entry, or when index 1 is type 3, whatever index 0
     * holds. Example: [2, 1, 3, 1] losing its first type 1 item becomes [2, 3, 1], then [3, 1].
     */
    private void removeLeadingNew() {
        if (activities.size() == 0) {
            return;
        }
        if (activities.size() == 1) {
            if (getItemViewType(0) == 2) {
                removeAt(0);
            }
        } else if (getItemViewType(1) == 3) {
            removeAt(0);
        }
    }

    private void removeAt(int index) {
        synchronized (lock) {
            if (isValidIndex(index)) {
                activities.remove(index);
            }
        }
    }

    private boolean isValidIndex(int index) {
        return activities != null && index >= 0 && index < activities.size();
    }
}
