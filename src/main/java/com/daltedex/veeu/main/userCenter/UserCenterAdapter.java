/*
 * Shows one user's posts as a three-column grid of square cells in a RecyclerView, with paging
 * handled by LoadMoreAdapter. The adapter owns the `posts` list and copies whole-page and appended
 * changes into PostInfoCache for the current user and feed type. It reports each cell's impression
 * to VeeuApplicationTracker when the cell attaches, and passes clicks, attach and detach events to
 * a VideoActionListener. The view holders share `selectedPosition`, which marks the one cell
 * showing the cover overlay and delete icon; a new selection clears the old one with a
 * "cover_reset" partial rebind. `bind` draws the thumbnail and the upload state, either in full
 * from the post's upload status or in part from payloads such as "update_progress".
 */
package com.daltedex.veeu.main.userCenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.userCenter.fragment.BaseUserCenterFragment;
import com.daltedex.veeu.main.userCenter.widget.VideoUploadProgressBar;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.widget.recycler.BaseViewHolder;
import com.daltedex.veeu.widget.recycler.LoadMoreAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CampaignLabelBinder;
import unnamed.DialogFactory;
import unnamed.HashUtil;
import unnamed.FeatureSwitch;
import unnamed.PostItem;
import unnamed.UploadManager;
import unnamed.VideoActionListener;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.ViewVisibilityUtils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Grid adapter for a user's posts; every row uses UploadViewHolder, and data rows are counted by
 * getDataCount while LoadMoreAdapter handles the rest.
 */
public class UserCenterAdapter extends LoadMoreAdapter {

    /**
     * Backing list for the grid; the adapter positions used by holders and listener callbacks
     * index straight into it.
     */
    private List<VeeuPostBean> posts;
    private final LayoutInflater inflater;
    private final VideoActionListener listener;
    private String       pageSource;
    private String       userId;
    private String       pageName;
    private VeeuConstant.FeedsType feedsType;
    /**
     * Gap in pixels between columns and the width of one cell; the cell width also serves as the
     * row height, so cells are square.
     */
    private int itemSpacing, itemWidth;

    /**
     * Adapter position of the cell whose cover overlay and delete icon are showing after a long
     * press; -1 means no cell is selected.
     */
    private int selectedPosition = -1;

    /**
     * Doc ids already reported in an impression. Entries are only ever added, so a post that
     * scrolls back into view is reported as a duplicate.
     */
    private Set<String> impressedDocIds = new HashSet<>();

    public UserCenterAdapter(
            @NonNull Context context,
            String userId,
            String pageSource,
            VeeuConstant.FeedsType feedsType,
            String pageName,
            @NonNull VideoActionListener listener
    ) {
        inflater = LayoutInflater.from(context);
        this.pageSource = pageSource;
        this.pageName = pageName;
        itemSpacing = DisplayUtil.dpToPx(3.0F);
        // Three cells and two gaps fill the screen width, and integer division drops the
        // remainder. For example, a 1080 px screen with 9 px spacing gives (1080 - 18) / 3 = 354
        // px per cell.
        itemWidth = (DisplayUtil.getCachedDisplayMetrics().widthPixels - itemSpacing * 2) / 3;
        this.listener = listener;
        posts = new ArrayList<>();
        this.userId = userId;
        this.feedsType = feedsType;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every data row is inflated from the same post layout.
        return createUploadViewHolder(parent, viewType);
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        // Returns null for a position outside the data list, such as a load-more footer.
        return getPost(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // trackImpression calls super itself, so this override must not call it again.
        trackImpression((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // trackDetachment calls super itself, so this override only delegates.
        trackDetachment((BaseViewHolder) holder);
    }

    /**
     * Calls the superclass attach hook, then reports an impression only if the holder's position
     * indexes a real post. A footer or a holder with no position (-1) skips both the report and
     * listener.onItemAttached.
     */
    public void trackImpression(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (posts != null && position >= 0 && position < posts.size()) {
            VeeuApplicationTracker.getIns().userCenterImpression(
                    buildDocData(feedsType, posts.get(position), position),
                    buildImpressionInfo(posts.get(position), holder.itemView),
                    pageSource,
                    feedsType,
                    pageName,
                    System.currentTimeMillis()
            );
            // Runs after buildImpressionInfo, so the first impression of a doc reports
            // is_duplicated = 0 and later ones report 1.
            impressedDocIds.add(posts.get(position).getDoc_id());
            listener.onItemAttached(position);
        }
    }

    public void trackDetachment(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A holder detached after its item was removed may report -1 here; the listener gets that
        // value unchanged.
        listener.onItemDetached(holder.getAdapterPosition());
    }

    public UploadViewHolder createUploadViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_user_center_post, parent, false);
        // Replaces the inflated layout params so the cell spans the column width and is exactly
        // itemWidth tall.
        final RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
        view.setLayoutParams(params);
        return new UploadViewHolder(view, listener);
    }

    @Override
    public int getDataCount() {
        return posts != null ? posts.size() : 0;
    }

    /**
     * A null list, or an empty one to append, is ignored; an empty first page clears the old
     * posts. Each branch mirrors the change into PostInfoCache for this user and feed type,
     * appending or replacing.
     */
    public void updatePosts(List<VeeuPostBean> posts, boolean addMore) {
        // Only an append with an empty list is skipped; a non-null empty first page still takes
        // the replace branch.
        if (posts != null && (!addMore || !posts.isEmpty())) {
            if (addMore) {
                this.posts.addAll(posts);
                PostInfoCache.getInstance().addUserPost(userId, feedsType, posts);
            } else {
                this.posts.clear();
                this.posts.addAll(posts);
                // The old selection index refers to the list being replaced, so it is cleared.
                selectedPosition = -1;
                // Removing the cached entries first makes the cache hold exactly the new page
                // rather than old plus new.
                PostInfoCache.getInstance().removeUserPost(userId, feedsType);
                PostInfoCache.getInstance().addUserPost(userId, feedsType, posts);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts a batch without touching PostInfoCache; position must lie within 0..size, or
     * List.addAll throws.
     */
    public void insertPosts(int position, List<VeeuPostBean> posts) {
        if (this.posts != null) {
            if (posts != null && posts.size() > 0) {
                this.posts.addAll(position, posts);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Puts a single post at the top, for example a new upload, without touching PostInfoCache.
     */
    public void prependPost(VeeuPostBean data) {
        Logger.info(UserCenterAdapter.class, "data = [%s]", data);
        if (this.posts != null && data != null) {
            this.posts.add(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the bean without notifying the RecyclerView, so the caller must refresh that row
     * before the new data shows.
     */
    public void replacePost(int position, VeeuPostBean postBean) {
        Logger.debug("UserCenterAdapter", "replaceData postBean = [%s] position = [%s]", postBean, position);
        if (this.posts != null && this.posts.size() > position && postBean != null) {
            this.posts.set(position, postBean);
        }
    }

    @Nullable
    public VeeuPostBean getPost(int position) {
        return isValidPosition(position) ? posts.get(position) : null;
    }

    @Nullable
    public void removePost(int position) {
        // Removals that lock on the same listener object run one at a time.
        synchronized (listener) {
            if (isValidPosition(position)) {
                notifyItemRemoved(position);
                VeeuPostBean post = posts.remove(position);
                // A null bean still clears the cache entry, keyed by an empty doc id.
                PostInfoCache.getInstance().removeUserPost(userId, feedsType,
                        post != null ? post.getDoc_id() : "");
                // When the last post goes, the listener is told so it can react to the empty list,
                // and the whole grid is redrawn.
                if (posts.isEmpty()) {
                    listener.onListEmpty();
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Describes where the cell sits on screen for the impression event; a null item or view yields
     * an ImpressionInfo with no fields set.
     */
    private EventLog.ImpressionInfo buildImpressionInfo(VeeuPostBean item, View itemView) {
        final EventLog.ImpressionInfo info;
        if (item != null && itemView != null) {
            final int[] viewCoord = new int[2];
            itemView.getLocationInWindow(viewCoord);
            info = new EventLog.ImpressionInfo();
            info.is_duplicated = impressedDocIds.contains(item.getDoc_id()) ? 1 : 0;
            info.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
            info.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
            info.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
            // Window coordinates of the cell's top-left corner, written as text, for example
            // "(360, 820)".
            info.coordinate = String.format("(%s, %s)", viewCoord[0], viewCoord[1]);
        } else {
            info = new EventLog.ImpressionInfo();
        }
        return info;
    }

    /**
     * Copies the tracking fields of one post into an impression record, with position_at_list as
     * the adapter position.
     */
    private EventLog.DocData buildDocData(VeeuConstant.FeedsType feedsType, VeeuPostBean item, int position) {
        final EventLog.DocData docData = new EventLog.DocData();
        docData.rec_reason = item.getRec_reason();
        docData.editor_score = item.getEditor_score();
        docData.position_at_list = position;
        docData.video_duration = item.getDuration();
        docData.doc_id = item.getDoc_id();
        docData.page_type = feedsType.name();
        docData.content_type = item.getContent_type();
        // Any post carrying a positive upload id counts as loading, for example upload id 5 gives
        // is_loading = 1, whatever its upload status.
        docData.is_loading = item != null && item.getUpload_unique_id() > 0 ? 1 : 0;
        // posts not yet published have no doc id, so the local video file identifies them
        if (TextUtils.isEmpty(docData.doc_id) && item.getVideo_url() != null) {
            // The hash of the local file becomes the doc id reported for an unpublished post.
            docData.doc_id = HashUtil.hashFile(new File(item.getVideo_url()));
        }
        return docData;
    }

    /**
     * Linear scan that returns the first index whose doc id matches; an empty id or no match gives
     * -1.
     */
    public int indexOfDocId(String docId) {
        if (!TextUtils.isEmpty(docId) && posts != null) {
            int size = posts.size();
            for (int i = 0; i < size; ++i) {
                if (TextUtils.equals(docId, posts.get(i).getDoc_id())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Inner (non-static) holder, so it reads the adapter's posts and selectedPosition and can call
     * notifyItemChanged on the adapter.
     */
    public class UploadViewHolder extends BaseViewHolder<VeeuPostBean> {

        /**
         * Same listener the adapter holds; click, delete and binding callbacks go through it.
         */
        private final VideoActionListener listener;

        @BindView(R.id.iv_mark)
        ImageView ivMark;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.picked_count)
        TextView  pickedCount;
        @BindView(R.id.cover_view)
        View      coverView;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.reward_point_parent)
        View      rewardPointParent;
        @BindView(R.id.tv_reward_point)
        TextView  tvRewardPoint;
        @BindView(R.id.video_upload_progress)
        VideoUploadProgressBar videoUploadProgressBar;
        @BindView(R.id.viewGroupProgress)
        View                   viewGroupProgress;
        @BindView(R.id.tv_upload_status)
        TextView               uploadStatus;
        @BindView(R.id.upload_video_failed)
        ImageView              uploadFailed;
        @BindView(R.id.mLabel)
        MagicButton mLabel;
        @BindView(R.id.activity_name)
        View       active;
        @BindView(R.id.item)
        View       rootView;

        /**
         * A final field with a literal initializer is a compile-time constant, which lets it serve
         * as a case label in bind's payload switch.
         */
        final private String coverResetTag = "cover_reset";

        public UploadViewHolder(View itemView, VideoActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Moves the selection to this cell. The previous cell gets a cover-reset partial rebind
         * that hides its overlay, and this cell shows the overlay and delete icon and hides the
         * failed-upload icon. Returning true consumes the press, so onClick does not also fire.
         */
        @OnLongClick({R.id.item})
        boolean onLongClick() {
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition, coverResetTag);
            }
            coverView.setVisibility(View.VISIBLE);
            if (delete != null) {
                delete.setVisibility(View.VISIBLE);
            }
            if (uploadFailed != null) {
                uploadFailed.setVisibility(View.GONE);
            }
            selectedPosition = getAdapterPosition();
            return true;
        }

        @OnClick({R.id.item})
        void onClick() {
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition, coverResetTag);
                selectedPosition = -1;
            }
            listener.onItemClick(getAdapterPosition());
        }

        @OnClick({R.id.cover_view})
        void unDelete() {
            if (posts != null && getAdapterPosition() >= 0 && posts.size() > getAdapterPosition()) {
                VeeuPostBean item = posts.get(getAdapterPosition());
                if (item != null && item.getUpload_unique_id() > 0) {
                    Logger.warn("UserCenterAdapter", "clicked uploading doc item");
                    // upload finished
                    if (item.getUpload_status() == 10913) {
                        coverView.setVisibility(View.GONE);
                    }

                } else {
                    coverView.setVisibility(View.GONE);
                }
            } else {
                coverView.setVisibility(View.GONE);
            }
            selectedPosition = -1;
        }

        @OnClick({R.id.delete})
        void doDelete() {
            listener.onItemLongClick(getAdapterPosition());
            coverView.setVisibility(View.GONE);
            selectedPosition = -1;
        }

        @OnClick({R.id.upload_video_failed})
        void onClickUploadFailed(final View view) {
            final Activity activity = ActivityUtils.getActivity(view);

            VeeuApplicationTracker.getIns().clickPostVideoFailedBar(activity != null ? activity.getClass().getName() : null, System.currentTimeMillis());

            DialogFactory.showUploadFailedDialog(ActivityUtils.getActivity(view), clickView -> {
                if (clickView != null) {
                    switch (clickView.getId()) {
                        case R.id.tv_delete_upload_video: {

                            VeeuApplicationTracker.getIns().clickDeleteOnPostFailedBar(activity != null ? activity.getClass().getName() : null, System.currentTimeMillis());
                            // Deletion again goes through the listener; the overlay stays visible
                            // until the row is rebound.
                            listener.onItemLongClick(getAdapterPosition());
                            if (coverView != null) {
                                coverView.setVisibility(View.VISIBLE);
                            }
                            selectedPosition = -1;
                        }
                        break;
                        case R.id.tv_re_upload: {
                            // When offline, the user gets a toast and no retry starts. If the
                            // activity is no longer alive, this check is skipped and the retry is
                            // submitted anyway.
                            if (ActivityUtils.isAlive(activity) && !NetworkUtils.isConnected(activity)) {
                                ToastUtils.show(activity, activity.getResources().getString(R.string.no_internet_connection));
                                return;
                            }
                            VeeuApplicationTracker.getIns().clickReloadOnPostFailedBar(activity != null ? activity.getClass().getName() : null, System.currentTimeMillis());
                            // The retry runs on FeedsManager's executor, off the main thread, so
                            // it works from a copy of posts taken when the task starts.
                            FeedsManager.getIns().getExecutorService().submit(() -> {
                                if (ActivityUtils.isAlive(ActivityUtils.getActivity(view))) {
                                    ArrayList<VeeuPostBean> tmpPosts = new ArrayList<>();
                                    tmpPosts.addAll(posts);
                                    int adapterPosition = getAdapterPosition();
                                    // Both the copy and the live list must still reach the
                                    // position, because posts can change while the task waits in
                                    // the queue.
                                    if (tmpPosts.size() > adapterPosition && posts.size() > adapterPosition) {
                                        VeeuPostBean postBean = tmpPosts.get(adapterPosition);
                                        if (postBean != null) {
                                            // Rebuilds the upload request from the tag and item
                                            // stored on the failed bean, stamped with the current
                                            // time.
                                            PostItem item = new PostItem(postBean.getTitle(),
                                                    postBean.getUpload_video_tag(),
                                                    postBean.getUpload_video_item(),
                                                    System.currentTimeMillis());
                                            // Campaign info is copied only when both pick info and
                                            // its campaign info exist, so the retried upload keeps
                                            // the same campaign link.
                                            if (postBean.getPick_info() != null && postBean.getPick_info().getCampaign_info() != null) {
                                                item.setCampaignInfo(postBean.getPick_info().getCampaign_info());
                                            }
                                            Logger.debug("UserCenterAdapter", "click tv_re_upload post item = [%s]", item);
                                            UploadManager.uploadVideo(ActivityUtils.getActivity(view), item);
                                        }
                                    }
                                }
                            });

                        }
                        break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void bind(final VeeuPostBean data, int position, List<Object> payloads) {
            if (data != null) {
                Context context = rootView.getContext();

                // Glide.with rejects a destroyed activity, so nothing is bound once the host has
                // gone.
                if (!ActivityUtils.isAlive(context)) {
                    return;
                }

                listener.bindPickedCount(pickedCount, data);
                CampaignLabelBinder.bindPickInfo(mLabel, data.getPick_info());

                String coverPath;
                // With the switch on, the smallest thumbnail is used. It falls back to the local
                // video path when the thumbnail is empty, or when it is not an existing file on an
                // unpublished post. A published post with a remote thumbnail URL fails the file
                // check but has upload id 0, so it keeps the URL.
                if (FeatureSwitch.getEnableOptimizeThumbnailsLoading()) {
                    Logger.info(getClass().getSimpleName(), "loading optimize");
                    coverPath = data.getSmallestThumbnailUrl();
                    if (!TextUtils.isEmpty(coverPath)) {
                        if (!new File(coverPath).exists()) {
                            if (data.getUpload_unique_id() > 0) {//当前未发布成功，此时应该展示本地视频
                                coverPath = data.getVideo_url();
                            }
                        }
                    } else {
                        coverPath = data.getVideo_url();
                    }

                    if (!TextUtils.isEmpty(coverPath)) {
                        Glide.with(context)
                                .load(coverPath)
                                .placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
                                .into(image);
                    }
                } else {
                    Logger.info(getClass().getSimpleName(), "loading original");
                    // Same fallback rules as above, using the first cover URL; a null or empty
                    // cover list goes straight to the video path.
                    List<String> cover_img_urls = data.getCover_img_urls();
                    if (cover_img_urls != null && !cover_img_urls.isEmpty()) {
                        coverPath = cover_img_urls.get(0);
                        if (!TextUtils.isEmpty(coverPath)) {
                            if (!new File(coverPath).exists()) {
                                if (data.getUpload_unique_id() > 0) {//当前未发布成功，此时应该展示本地视频
                                    coverPath = data.getVideo_url();
                                }
                            }
                        } else {
                            coverPath = data.getVideo_url();
                        }
                    } else {
                        coverPath = data.getVideo_url();
                    }

                    if (!TextUtils.isEmpty(coverPath)) {
                        Glide.with(context)
                                .load(coverPath)
                                .placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
                                .into(image);
                    }
                }

                // Badge icon chosen from the post's content type.
                ivMark.setImageResource(BaseUserCenterFragment.DrawableResolver.resolveDrawable(data.getContent_type()));

                delete.setImageResource(listener.getDeleteIconRes());
                PickInfo pick_info = data.getPick_info();
                listener.bindRewardPoint(rewardPointParent, tvRewardPoint, data);
                listener.bindActive(active, pick_info);
                //绑定cover view即可
                coverView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

                if (payloads == null || payloads.size() == 0) {
                    // Stores the position on the bean itself, so later code that has only the bean
                    // can find its row.
                    data.setVideo_item_position(position);

                    // A positive upload id marks a local upload; its overlay, progress and icons
                    // follow the upload status, and any other status leaves the views as they are.
                    if (data.getUpload_unique_id() > 0) {

                        switch (data.getUpload_status()) {
                            // uploading
                            case 10910:
                            // Reward points and delete are hidden while uploading; the overlay
                            // hosts the progress bar and the "uploading" label.
                            case 10911: {
                                ViewVisibilityUtils.setVisibility(rewardPointParent, View.GONE);
                                if (coverView != null) {
                                    coverView.setVisibility(View.VISIBLE);
                                }
                                if (viewGroupProgress != null) {
                                    viewGroupProgress.setVisibility(View.VISIBLE);
                                }
                                if (uploadFailed != null) {
                                    uploadFailed.setVisibility(View.GONE);
                                }
                                if (this.uploadStatus != null) {
                                    this.uploadStatus.setText(context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_uploading));
                                }
                                if (videoUploadProgressBar != null) {
                                    videoUploadProgressBar.setProgress(data.getUpload_progress());
                                }
                                if (delete != null) {
                                    delete.setVisibility(View.GONE);
                                }
                            }
                            break;
                            // upload failed
                            case 10912: {
                                ViewVisibilityUtils.setVisibility(rewardPointParent, View.GONE);
                                if (coverView != null) {
                                    coverView.setVisibility(View.VISIBLE);
                                }
                                if (viewGroupProgress != null) {
                                    viewGroupProgress.setVisibility(View.VISIBLE);
                                }
                                if (videoUploadProgressBar != null) {
                                    videoUploadProgressBar.setVisibility(View.GONE);
                                }
                                if (this.uploadStatus != null) {
                                    this.uploadStatus.setVisibility(View.GONE);
                                }
                                if (uploadFailed != null) {
                                    this.uploadFailed.setVisibility(View.VISIBLE);
                                }
                                if (delete != null) {
                                    delete.setVisibility(View.GONE);
                                }
                            }
                            break;
                            // upload finished
                            case 10913: {
                                if (coverView != null) {
                                    // The success state stays on screen for 2000 ms before the
                                    // overlay and progress views are cleared.
                                    coverView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The holder may have been recycled for another post
                                            // during the delay; the identity check stops the
                                            // delayed change from touching that other post's cell.
                                            if (getPost(getAdapterPosition()) != data) {
                                                return;
                                            }
                                            if (listener != null) {
                                                listener.bindRewardPoint(rewardPointParent, tvRewardPoint, data);
                                                listener.bindPickedCount(pickedCount, data);
                                            }
                                            if (coverView != null) {
                                                coverView.setVisibility(View.GONE);
                                            }
                                            if (viewGroupProgress != null) {
                                                viewGroupProgress.setVisibility(View.GONE);
                                            }
                                            if (videoUploadProgressBar != null) {
                                                videoUploadProgressBar.setVisibility(View.GONE);
                                            }
                                            if (uploadStatus != null) {
                                                uploadStatus.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 2000);
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    } else {
                        // Published post: reward points and picked count are bound and every
                        // upload view is cleared.
                        if (listener != null) {
                            listener.bindRewardPoint(rewardPointParent, tvRewardPoint, data);
                            listener.bindPickedCount(pickedCount, data);
                        }
                        if (coverView != null) {
                            coverView.setVisibility(View.GONE);
                        }
                        if (viewGroupProgress != null) {
                            viewGroupProgress.setVisibility(View.GONE);
                        }
                        if (uploadFailed != null) {
                            uploadFailed.setVisibility(View.GONE);
                        }
                        if (this.uploadStatus != null) {
                            // Resets the label text on reused holders; "update_success" later
                            // relies on the label holding non-empty text other than the success
                            // string.
                            uploadStatus.setText(context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_uploading));
                        }
                    }
                }

                // Payloads apply in order, so several updates in one rebind stack, for example a
                // cover reset followed by a progress update.
                if (payloads != null && !payloads.isEmpty()) {
                    for (Object payload : payloads) {
                        // String.valueOf turns a null payload into "null", which matches no case
                        // and is ignored.
                        switch (String.valueOf(payload)) {
                            case coverResetTag:
                                this.coverView.setVisibility(View.GONE);
                                break;

                            // Failure pushed from outside: same result as a full bind with the
                            // failed status, except the progress group is hidden as well.
                            case "update_failed": {
                                ViewVisibilityUtils.setVisibility(rewardPointParent, View.GONE);

                                if (delete != null) {
                                    delete.setVisibility(View.GONE);
                                }

                                if (videoUploadProgressBar != null && data != null) {
                                    videoUploadProgressBar.setVisibility(View.GONE);
                                }
                                if (coverView != null) {
                                    coverView.setVisibility(View.VISIBLE);
                                }
                                if (viewGroupProgress != null) {
                                    viewGroupProgress.setVisibility(View.GONE);
                                }
                                if (uploadStatus != null) {
                                    this.uploadStatus.setVisibility(View.GONE);
                                }
                                if (uploadFailed != null) {
                                    this.uploadFailed.setVisibility(View.VISIBLE);
                                }
                            }
                            break;

                            // Shows the progress group and bar and sets the bar from the bean's
                            // current progress; it runs once for each progress payload.
                            case "update_progress": {
                                ViewVisibilityUtils.setVisibility(rewardPointParent, View.GONE);
                                if (coverView != null) {
                                    coverView.setVisibility(View.VISIBLE);
                                }
                                if (viewGroupProgress != null) {
                                    viewGroupProgress.setVisibility(View.VISIBLE);
                                }
                                if (delete != null) {
                                    delete.setVisibility(View.GONE);
                                }
                                if (uploadFailed != null) {
                                    this.uploadFailed.setVisibility(View.GONE);
                                }
                                if (videoUploadProgressBar != null && data != null) {
                                    videoUploadProgressBar.setVisibility(View.VISIBLE);
                                    videoUploadProgressBar.setProgress(data.getUpload_progress());
                                }
                                if (this.uploadStatus != null) {
                                    this.uploadStatus.setVisibility(View.VISIBLE);
                                }
                            }
                            break;

                            // Shows the success text once, then hides the upload views after 2000
                            // ms. A repeated success payload finds the label already showing the
                            // success string and starts no second timer.
                            case "update_success": {
                                if (listener != null) {
                                    listener.bindRewardPoint(rewardPointParent, tvRewardPoint, data);
                                    listener.bindPickedCount(pickedCount, data);
                                }
                                if (coverView != null) {
                                    coverView.setVisibility(View.VISIBLE);
                                }
                                if (viewGroupProgress != null) {
                                    viewGroupProgress.setVisibility(View.VISIBLE);
                                }
                                if (videoUploadProgressBar != null) {
                                    videoUploadProgressBar.setVisibility(View.VISIBLE);
                                }
                                if (this.uploadFailed != null) {
                                    this.uploadFailed.setVisibility(View.GONE);
                                }
                                if (delete != null) {
                                    delete.setVisibility(View.GONE);
                                }
                                Activity activity = ActivityUtils.getActivity(videoUploadProgressBar);
                                // All must hold: a label exists, the activity is alive (needed for
                                // getResources), the label has text, and that text is not yet the
                                // success string.
                                if (uploadStatus != null && ActivityUtils.isAlive(activity) && !TextUtils.isEmpty(uploadStatus.getText().toString()) && !this.uploadStatus.getText().toString().equals(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.upload_video_success))) {
                                    this.uploadStatus.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.upload_video_success));
                                    uploadStatus.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (coverView != null) {
                                                coverView.setVisibility(View.GONE);
                                            }
                                            if (viewGroupProgress != null) {
                                                viewGroupProgress.setVisibility(View.GONE);
                                            }
                                            if (videoUploadProgressBar != null) {
                                                videoUploadProgressBar.setVisibility(View.GONE);
                                            }
                                            if (uploadStatus != null) {
                                                uploadStatus.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 2000);
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }

    }
}
