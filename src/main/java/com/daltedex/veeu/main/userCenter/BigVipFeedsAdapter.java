/*
 * Supplies a RecyclerView with a user's posts as thumbnail rows and tracks which row currently
 * shows a delete overlay. Posts arrive through addPosts and each row is filled by
 * UploadViewHolder.bind. Clicks, long presses and deletes are forwarded to the BigVipCallback with
 * a post index that has headerOffset subtracted. Only one overlay is tracked at a time, in
 * coverPosition; hiding it on another row goes through notifyItemChanged with the cover_reset
 * payload, so only that row is rebound. Each time a post row is attached, an impression is sent to
 * VeeuApplicationTracker.
 */
package com.daltedex.veeu.main.userCenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.main.userCenter.fragment.BaseUserCenterFragment;
import com.daltedex.veeu.main.userCenter.fragment.BigVipFragment;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.widget.recycler.BaseAdapter;
import com.daltedex.veeu.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public class BigVipFeedsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final BigVipFragment.BigVipCallback clickListener;
    /**
     * Payload given to notifyItemChanged to make bind hide a row's delete overlay; bind compares
     * it by string value.
     */
    private final String coverResetTag = "cover_reset";
    private List<VeeuPostBean> posts;
    private VeeuConstant.FeedsType feedsType;
    private String sourcePage;
    private String referrer;
    private String userId;
    // position (without header offset) whose delete cover is shown, or -1
    private int coverPosition = -1;
    /**
     * Count of adapter positions ahead of the first post. It is subtracted from getAdapterPosition
     * to get an index into posts, and added back before calling notifyItemChanged.
     */
    private int headerOffset;
    /**
     * Doc ids already reported in an impression, used to mark later impressions of the same post
     * as duplicates. Nothing in this class clears it, so it lasts across list refreshes.
     */
    private Set<String> impressedDocIds = new HashSet<>();


    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Adapter positions include header rows, so with headerOffset 1 a holder at adapter
        // position 4 maps to post index 3. Header rows map below zero and isValidPosition skips
        // them.
        int position = holder.getAdapterPosition() - headerOffset;
        if (isValidPosition(position)) {
            VeeuApplicationTracker.getIns().userCenterImpression(
                    buildDocData(posts.get(position), position),
                    buildImpressionInfo(posts.get(position), holder.itemView),
                    sourcePage,
                    feedsType,
                    referrer,
                    System.currentTimeMillis());
            // This add runs only after the arguments above are built, so buildImpressionInfo sees
            // the doc id as new on its first attach (is_duplicated 0) and as a repeat on every
            // later attach (1).
            impressedDocIds.add(posts.get(position).getDoc_id());
        }

    }

    public void addPosts(List<VeeuPostBean> posts, boolean append) {
        // Null or empty input is ignored entirely, so a replace call with no posts leaves the
        // current list and overlay in place.
        if (posts != null && !posts.isEmpty()) {
            // Appending keeps coverPosition because existing posts keep their indices.
            if (append) {
                this.posts.addAll(posts);
            } else {
                this.posts.clear();
                this.posts.addAll(posts);
                coverPosition = -1;
            }
            // A full refresh; coverPosition is reset when the list is replaced, so a cover does
            // not reappear on whichever post now holds that index.
            notifyDataSetChanged();
        }
    }

    public BigVipFeedsAdapter(@NonNull Context context, String userId, String sourceView, VeeuConstant.FeedsType feedsType, String referrer, @NonNull BigVipFragment.BigVipCallback clickListener) {
        inflater = LayoutInflater.from(context);
        this.sourcePage = sourceView;
        this.referrer = referrer;
        this.clickListener = clickListener;
        posts = new ArrayList<>();
        this.userId = userId;
        this.feedsType = feedsType;
    }

    /**
     * Returns the post at a post index, or null when the index is negative or not below the list
     * size.
     */
    @Nullable
    public VeeuPostBean getPost(int position) {
        if (isValidPosition(position)) {
            return posts.get(position);
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createUploadViewHolder(parent, viewType);
    }

    @NonNull
    public UploadViewHolder createUploadViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_uc_post_white, parent, false);
        return new UploadViewHolder(itemView, clickListener);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates UploadViewHolder. The
     * RecyclerView position is passed to getPost unchanged.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ((UploadViewHolder) holder).bind(getPost(position), position, payloads);
    }


    @Override
    public int getItemCount() {
        return posts != null ? posts.size() : 0;
    }

    class UploadViewHolder extends BaseViewHolder<VeeuPostBean> {
        private final BigVipFragment.BigVipCallback listener;
        @BindView(R.id.rl_root)
        View rootView;
        @BindView(com.compat.R.id.image)
        ImageView image;
        @BindView(R.id.iv_mark)
        ImageView ivMark;
        @BindView(R.id.reward_point_parent)
        View rewardPointParent;
        @BindView(R.id.tv_reward_point)
        TextView tvRewardPoint;
        @BindView(R.id.cover_view)
        View coverView;
        @BindView(R.id.icon_delete)
        ImageView delete;
        @BindView(R.id.campaign_label)
        MagicButton mLabel;
        @BindView(R.id.tv_pick_count)
        TextView pickedCount;

        public UploadViewHolder(View itemView, BigVipFragment.BigVipCallback listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Shows the delete overlay on this row. An overlay already shown on another row is first
         * hidden through a cover_reset payload, at the stored index plus headerOffset. For
         * example, with headerOffset 1, a long press at adapter position 3 after an earlier one at
         * 5 notifies position 5 and then sets coverPosition to 2. Returning true consumes the
         * press, so no click follows it.
         */
        @OnLongClick
        boolean onLongClick() {
            if (coverPosition >= 0) {
                notifyItemChanged(coverPosition + headerOffset, coverResetTag);
            }
            coverView.setVisibility(View.VISIBLE);
            coverPosition = getAdapterPosition() - headerOffset;
            listener.hideCover(getAdapterPosition() - headerOffset);
            return true;
        }

        /**
         * A normal tap dismisses any open overlay and clears the selection before reporting the
         * tapped post index to the listener.
         */
        @OnClick
        void onClick() {
            if (coverPosition >= 0) {
                notifyItemChanged(coverPosition + headerOffset, coverResetTag);
                coverPosition = -1;
            }
            listener.onItemClick(getAdapterPosition() - headerOffset);
        }

        /**
         * Tapping the overlay hides it directly on this holder's view, with no notify, and clears
         * the selection.
         */
        @OnClick
        void unDelete() {
            coverView.setVisibility(View.GONE);
            coverPosition = -1;
        }

        /**
         * Reports the post index through onItemLongClick first, then hides the overlay and clears
         * the selection.
         */
        @OnClick
        void doDelete() {
            listener.onItemLongClick(getAdapterPosition() - headerOffset);
            coverView.setVisibility(View.GONE);
            coverPosition = -1;
        }

        /**
         * Fills one row from a post. It returns early for a null post, a null context, or a
         * context that is a finishing Activity, so no image load starts in those cases.
         */
        @Override
        public void bind(VeeuPostBean item, int position, List<Object> payloads) {
            if (item == null) {
                return;
            }

            Context context = rootView.getContext();
            if (context instanceof Activity && ((Activity) context).isFinishing() || context == null) {
                return;
            }
            // With the feature switch on, the smallest thumbnail is loaded. Otherwise the first
            // cover URL is loaded, and nothing is loaded when that list is null or empty.
            if (FeatureSwitch.getEnableOptimizeThumbnailsLoading()) {
                Logger.log(getClass().getSimpleName(), "loading optimize");
                Glide.with(context)
                        .load(item.getSmallestThumbnailUrl())
                        .placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
                        .into(image);
            } else {
                Logger.log(getClass().getSimpleName(), "loading original");
                List<String> imgUrls = item.getCover_img_urls();
                if (imgUrls != null && !imgUrls.isEmpty()) {
                    Glide.with(context)
                            .load(imgUrls.get(0))
                            .placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
                            .into(image);
                }
            }
            listener.bindPickedCount(pickedCount, item);
            ivMark.setImageResource(BaseUserCenterFragment.DrawableResolver.resolveDrawable(item.getContent_type()));
            delete.setImageResource(listener.getDeleteIconRes());
            listener.bindRewardPoint(rewardPointParent, tvRewardPoint, item);
            // Overlay visibility is recomputed from coverPosition on every bind. A cover_reset
            // payload, handled below, then forces it hidden, so the payload wins even when
            // coverPosition still equals this position.
            coverView.setVisibility(BigVipFeedsAdapter.this.coverPosition == position ? View.VISIBLE : View.GONE);
            if (payloads != null && !payloads.isEmpty()) {
                for (Object o : payloads) {
                    // String.valueOf turns a null or non-string payload into a string that falls
                    // to the default case instead of throwing.
                    switch (String.valueOf(o)) {
                        case coverResetTag:
                            coverView.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            }

        }
    }

    /**
     * Lets code outside the adapter hide the current overlay and reset coverPosition to -1. It
     * does nothing when no overlay is shown.
     */
    public void clearCoverSelection() {
        if (coverPosition >= 0) {
            notifyItemChanged(coverPosition + headerOffset, coverResetTag);
            coverPosition = -1;
        }
    }


    /**
     * Builds impression details from the row's view: its window coordinates formatted as (x, y),
     * for example (0, 412), plus cached screen metrics. A null post or a null view gives an empty
     * ImpressionInfo.
     */
    private EventLog.ImpressionInfo buildImpressionInfo(VeeuPostBean item, View view) {
        if (item != null && view != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
            // This must be computed before onViewAttachedToWindow adds the doc id, or every
            // impression would count as a duplicate.
            impressionInfo.is_duplicated = impressedDocIds.contains(item.getDoc_id()) ? 1 : 0;
            impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
            impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
            impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
            impressionInfo.coordinate = String.format("(%s, %s)", location[0], location[1]);
            return impressionInfo;
        } else {
            return new EventLog.ImpressionInfo();
        }
    }

    /**
     * Copies post fields into tracking data. page_type is always the PICK feed type rather than
     * the feedsType field, and position_at_list is the post index without the header offset.
     */
    private EventLog.DocData buildDocData(VeeuPostBean item, int position) {
        EventLog.DocData docData = new EventLog.DocData();
        docData.rec_reason = item.getRec_reason();
        docData.editor_score = item.getEditor_score();
        docData.position_at_list = position;
        docData.video_duration = item.getDuration();
        docData.doc_id = item.getDoc_id();
        docData.page_type = VeeuConstant.FeedsType.PICK.toString();
        docData.content_type = item.getContent_type();
        return docData;
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < getItemCount();
    }

}
