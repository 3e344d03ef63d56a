/*
 * Shows a user's posts as cards in a RecyclerView, logs an impression for each card as it comes on
 * screen, and lets the user remove a card through a cover view raised by a long press. Adapter
 * positions are shifted by headerCount to get indices into posts, and selectedPosition holds the
 * index of the one card whose cover is up. The inner UploadViewHolder shares that selection with
 * the adapter through the outer instance and forwards clicks and deletes to the
 * VideoActionListener. updatePosts replaces or extends the list, and removeItem drops one post and
 * also clears it from PostInfoCache.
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
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.userCenter.fragment.BaseUserCenterFragment;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.widget.recycler.BaseAdapter;
import com.daltedex.veeu.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CampaignLabelBinder;
import unnamed.VideoActionListener;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public class UserCenterWhiteAdapter extends BaseAdapter {
	private final LayoutInflater inflater;

	private String referrer;
	private VeeuConstant.FeedsType feedsType;

	private String sourceId;
	private String userId;
	/**
	 * Number of rows ahead of the posts; adapter position minus headerCount gives the index in
	 * posts, for example position 3 with headerCount 1 gives index 2.
	 */
	private int headerCount;

	private List<VeeuPostBean> posts;
	private final VideoActionListener listener;
	/**
	 * Index in posts of the card whose delete cover is showing; -1 means no cover is up.
	 */
	private int selectedPosition = -1;

	/**
	 * Doc ids that have already had an impression logged, used to set is_duplicated on later
	 * impressions of the same post.
	 */
	private Set<String> impressedDocIds = new HashSet<>();

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createUploadViewHolder(parent, viewType);
	}

	public UserCenterWhiteAdapter(@NonNull Context context, String userId, String referrer, VeeuConstant.FeedsType feedsType,
								  String sourceId, @NonNull VideoActionListener listener) {
		inflater = LayoutInflater.from(context);
		this.referrer = referrer;
		this.sourceId = sourceId;
		this.listener = listener;
		this.posts = new ArrayList<>();
		this.userId = userId;
		this.feedsType = feedsType;
	}

	public void setHeaderCount(int headerCount) {
		this.headerCount = headerCount;
	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		int position = holder.getAdapterPosition() - headerCount;
		if (isValidPosition(position)) {
			// The impression is built before the doc id is added below, so the first impression of
			// a post has is_duplicated 0 and each later one has 1.
			VeeuApplicationTracker.getIns().userCenterImpression(buildDocData(posts.get(position), position),
					buildImpressionInfo(posts.get(position), holder.itemView), referrer, feedsType, sourceId,
					System.currentTimeMillis());
			impressedDocIds.add(posts.get(position).getDoc_id());
			listener.onItemAttached(position);
		}
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// The index is worked out the same way as on attach, so the listener gets matching attach
		// and detach indices.
		int position = holder.getAdapterPosition() - headerCount;
		if (isValidPosition(position)) {
			listener.onItemDetached(position);
		}
	}

	public void updatePosts(List<VeeuPostBean> nwPosts, boolean append) {
		// Null input, or an empty page to append, leaves the list as it is; an empty first page
		// clears the cards.
		if (nwPosts == null || (append && nwPosts.isEmpty())) {
			return;
		}

		if (append) {
			posts.addAll(nwPosts);
		} else {
			posts.clear();
			posts.addAll(nwPosts);
			// A new first page resets the selection, because the old index would now point at a
			// different post.
			selectedPosition = -1;
		}
		notifyDataSetChanged();
	}

	@Nullable
	public VeeuPostBean getPost(int position) {
		// Out-of-range indices, including negative ones, return null instead of throwing.
		return isValidPosition(position) ? posts.get(position) : null;
	}

	@Nullable
	@Override
	public Object getItem(int position) {
		return getPost(position);
	}

	@Nullable
	public void removeItem(int position) {
		// The removal runs while holding the listener's monitor, so it cannot interleave with
		// other code that locks the same listener.
		synchronized (listener) {
			if (isValidPosition(position)) {
				// The notification uses the adapter position, i.e. the post index plus
				// headerCount.
				notifyItemRemoved(position + headerCount);

				VeeuPostBean removedItem = posts.remove(position);
				// The post is also dropped from PostInfoCache under this user and feed type; a
				// null element is keyed by an empty doc id.
				PostInfoCache.getInstance().removeUserPost(userId, feedsType,
						removedItem != null ? removedItem.getDoc_id() : "");

				// Removing the last post tells the listener the list is empty and redraws
				// everything.
				if (posts.isEmpty()) {
					listener.onListEmpty();
					notifyDataSetChanged();
				}
			}
		}
	}

	private boolean isValidPosition(int position) {
		// Valid indices run from 0 to posts.size() - 1, because getItemCount counts posts only.
		return position >= 0 && position < getItemCount();
	}

	private EventLog.ImpressionInfo buildImpressionInfo(VeeuPostBean post, View view) {
		// A missing post or view yields an empty ImpressionInfo, with no duplicate flag, screen
		// size or coordinate.
		if (post == null || view == null) {
			return new EventLog.ImpressionInfo();
		} else {
			int[] location = new int[2];
			view.getLocationInWindow(location);
			EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
			impressionInfo.is_duplicated = impressedDocIds.contains(post.getDoc_id()) ? 1 : 0;
			impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
			impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
			impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
			// The card's window position is written as text, for example "(120, 840)".
			impressionInfo.coordinate = String.format("(%s, %s)", location[0], location[1]);
			return impressionInfo;
		}
	}

	private EventLog.DocData buildDocData(VeeuPostBean post, int position) {
		EventLog.DocData docData = new EventLog.DocData();
		docData.rec_reason = post.getRec_reason();
		docData.editor_score = post.getEditor_score();
		docData.position_at_list = position;
		docData.video_duration = post.getDuration();
		docData.doc_id = post.getDoc_id();
		// page_type is always PICK, whatever feedsType this adapter was built with.
		docData.page_type = VeeuConstant.FeedsType.PICK.toString();
		docData.content_type = post.getContent_type();
		return docData;
	}

	@NonNull
	public UploadViewHolder createUploadViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the item view itself.
		final View view = inflater.inflate(R.layout.item_uc_post_white, parent, false);
		return new UploadViewHolder(view, listener);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The call with no payloads passes null, which bind treats as an empty payload list.
		onBindViewHolder(holder, position, null);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
		((UploadViewHolder) holder).bind(getPost(position), position, payloads);
	}

	@Override
	public int getItemCount() {
		return posts != null ? posts.size() : 0;
	}

	class UploadViewHolder extends BaseViewHolder<VeeuPostBean> {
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

		private final VideoActionListener listener;

		public UploadViewHolder(View itemView, VideoActionListener listener) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.listener = listener;
		}

		@OnLongClick
		boolean onLongClick() {
			if (selectedPosition >= 0) {
				notifyItemChanged(selectedPosition + headerCount, payloadTag);
			}
			coverView.setVisibility(View.VISIBLE);
			UserCenterWhiteAdapter.this.selectedPosition = getAdapterPosition() - headerCount;
			return true;
		}

		@OnClick
		void onClick() {
			// A tap anywhere hides the cover that is up before the click is passed on as a post
			// index.
			if (selectedPosition >= 0) {
				notifyItemChanged(selectedPosition + headerCount, payloadTag);
				selectedPosition = -1;
			}

			listener.onItemClick(getAdapterPosition() - headerCount);
		}

		@OnClick
		void unDelete() {
			// Hides the cover and clears the selection without telling the listener.
			coverView.setVisibility(View.GONE);
			selectedPosition = -1;
		}

		@OnClick
		void doDelete() {
			// The delete is handed to the listener's onItemLongClick with the post index, then the
			// cover is hidden.
			listener.onItemLongClick(getAdapterPosition() - headerCount);
			coverView.setVisibility(View.GONE);
			selectedPosition = -1;
		}

		/**
		 * A constant String, which is what allows it to be used as a case label below.
		 */
		private final String payloadTag = "cover_reset";

		@Override
		public void bind(VeeuPostBean post, int position, List<Object> payloads) {
			// With no post the holder keeps whatever it showed before.
			if (post == null) {
				return;
			}

			Context context = rootView.getContext();
			// Binding is skipped when the context is gone or its Activity is finishing, so no
			// image load starts for a closing screen.
			if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
				return;
			}

			CampaignLabelBinder.bindPickInfo(mLabel, post.getPick_info());

			// The switch chooses between the smallest thumbnail and the first cover URL; if the
			// cover list is null or empty, no image is loaded.
			if (FeatureSwitch.getEnableOptimizeThumbnailsLoading()) {
				Logger.debug(this.getClass().getSimpleName(), "loading optimize");
				Glide.with(context)
						.load(post.getSmallestThumbnailUrl())
						.placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
						.into(image);
			} else {
				Logger.debug(this.getClass().getSimpleName(), "loading original");
				List<String> cover_img_urls = post.getCover_img_urls();
				if (cover_img_urls != null && !cover_img_urls.isEmpty()) {
					Glide.with(context)
							.load(cover_img_urls.get(0))
							.placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
							.into(image);
				}

			}

			ivMark.setImageResource(BaseUserCenterFragment.DrawableResolver.resolveDrawable(post.getContent_type()));
			delete.setImageResource(listener.getDeleteIconRes());

			listener.bindRewardPoint(rewardPointParent, tvRewardPoint, post);

			// Only the card whose index matches selectedPosition shows the cover after a full
			// bind.
			coverView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
			// payloads handle

			if (payloads != null && !payloads.isEmpty()) {
				for (Object payload : payloads) {
					// String.valueOf turns a null payload into "null", so it simply fails to
					// match.
					switch (String.valueOf(payload)) {
						case payloadTag:
							coverView.setVisibility(View.GONE);
							break;
					}
				}
			}
		}
	}
}
