/*
 * Renders a post's comments as an expandable list, with top-level comments as group rows and their
 * replies as child rows, and reports which rows the user saw. A scroll listener added on attach
 * and removed on detach walks the visible rows, builds comment data and on-screen coordinates for
 * each, and hands them to the CommentListener. Row lookups all go through expandableList, which
 * maps a flat adapter position to a group index, a child index and a row type. Deleting a comment
 * first asks CommentDialogManager, then removes the row, notifies the RecyclerView, updates the
 * post's comment count and tells the DeleteListener.
 */
package com.daltedex.veeu.main.comments.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.feeds.view.expandable_recyclerview.ExpandableGroup;
import com.daltedex.veeu.feeds.view.expandable_recyclerview.ExpandableRecyclerViewAdapter;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.comments.adapter.holder.CommentsViewHolder;
import com.daltedex.veeu.main.comments.adapter.holder.SubCommentViewHolder;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentUser;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.EventLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ExpandableListPosition;
import unnamed.CommentDialogManager;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.Logger;
import unnamed.ErrorReporter;

import veeu.watch.funny.video.vlog.moment.R;

public class CommentsListAdapter extends ExpandableRecyclerViewAdapter<CommentsViewHolder, SubCommentViewHolder> {


    /**
     * Callbacks for the screen hosting the list; onReply's aboveItemCount receives the adapter
     * position of the row being replied to.
     */
    public interface CommentListener {
        void onImpression(EventLog.CommentData commentData, EventLog.ImpressionInfo impressionInfo);
        void onCommentClick(String commentId);
        void onReply(String commentPrimaryId, int aboveItemCount, String rootCommentId, CommentUser replyToUser, String comment);
        void onExpandChanged(boolean expand, String groupTitle, boolean isFeatured);
    }

    public interface DeleteListener {
        /**
         * Receives the adapter position the deleted row had before it was removed.
         */
        void onItemDeleted(int deletedPosition);
    }


    private VeeuActivity activity;
    private CommentListener commentListener;
    /**
     * Comment ids that reportImpressions checks to set is_duplicated on an impression.
     */
    private Set<String> commentIds;
    private DeleteListener deleteListener;

    private VeeuPostBean postBean;
    /**
     * Stays false until the first scroll-state change, so onScrolled reports impressions only
     * before the user has started scrolling, for example when the list first lays out. After that,
     * reports happen only when scrolling comes to rest.
     */
    private boolean hasScrolled;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            hasScrolled = true;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportImpressions(recyclerView);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!hasScrolled) {
                reportImpressions(recyclerView);
            }
        }

    };

    public CommentsListAdapter(VeeuActivity activity, VeeuPostBean postBean, CommentListener commentListener, DeleteListener listener) {
        this.initDisplay();
        this.commentListener = commentListener;
        this.deleteListener = listener;
        this.postBean = postBean;
        this.activity = activity;
        commentIds = new HashSet<>();
    }

    /**
     * Counts top-level comments (groups), not adapter rows, and returns 0 before any list is set.
     */
    public int getCommentCount() {
        if (null != expandableList && null != expandableList.groups) {
            return expandableList.groups.size();
        }
        return 0;
    }

    public void notifyCommentClick(String commentId) {
        if(null != commentListener) {
            commentListener.onCommentClick(commentId);
        }
    }

    /**
     * Walks every row between the first and last visible positions and reports one impression per
     * row that has a bound view holder. The RecyclerView must use a LinearLayoutManager or the
     * casts throw. The walk stops at the first position without a holder. It also stops when only
     * the adapter's last row is left, so that row is reported only if more rows follow it in the
     * visible range, which never happens.
     */
    private void reportImpressions(RecyclerView recyclerView) {
        int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int endVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        while (firstVisibleItem <= endVisibleItem) {
            if(firstVisibleItem == endVisibleItem &&
                    firstVisibleItem == recyclerView.getAdapter().getItemCount() - 1) {
                break;
            }
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            EventLog.CommentData commentData = buildCommentData(firstVisibleItem);
            if (null != holder) {
                View view = holder.itemView;
                int[] position = new int[2];
                // Window coordinates of the row's top-left corner, sent as the impression's
                // coordinate string, for example "(0, 812)".
                view.getLocationInWindow(position);
                EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
                impressionInfo.is_duplicated = commentIds.contains(commentData.comment_id) ? 1 : 0;
                impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                impressionInfo.coordinate = String.format("(%s, %s)", position[0], position[1]);
                if(null != commentListener) {
                    commentListener.onImpression(commentData, impressionInfo);
                }
            } else {
                break;
            }
            firstVisibleItem ++;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    private void initDisplay() {
        WindowManager windowManager = (WindowManager) VeeuApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * The comment id comes from getCommentIdAt and the featured flag from the row's group title,
     * so a child row is reported under the id of the reply it resolves to.
     */
    private EventLog.CommentData buildCommentData(int position) {
        boolean isFeatured = isFeatured(position);
        String commentId = getCommentIdAt(position);
        EventLog.CommentData commentData = new EventLog.CommentData();
        commentData.comment_id = commentId;
        commentData.featured_comment = isFeatured;
        return commentData;
    }

    @Override
    public int getItemViewType(int position) {
        int result = super.getItemViewType(position);
        // group rows take their view type from the group itself
        if(999 == result) {
            int groupPos = expandableList.getExpandableListPosition(position).groupPos;
            return getAdapterableGroups().get(groupPos).getViewType();
        }
        return result;
    }

    @Override
    public CommentsViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    /**
     * Every view type, including the two listed cases, inflates the same item_comment layout.
     */
    public CommentsViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        CommentsViewHolder commentsViewHolder = null;
        switch (viewType) {
            case 1099:
            case 1101:
            default:
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_comment, parent, false);
                commentsViewHolder = new CommentsViewHolder(view, this);
                break;
        }
        return commentsViewHolder;
    }

    @Override
    public SubCommentViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createSubCommentViewHolder(parent, viewType);
    }

    public SubCommentViewHolder createSubCommentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_comment, parent, false);
        return new SubCommentViewHolder(view, this);
    }

    @Override
    public void bindChildViewHolder(SubCommentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindSubCommentViewHolder(holder, flatPosition, group, childIndex);
    }

    /**
     * Does nothing when the group has no items; otherwise binds the child at childIndex together
     * with its flat position.
     */
    public void bindSubCommentViewHolder(SubCommentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        List items = group.getItems();
        if(null != items && items.size() > 0) {
            Comment item = (Comment) group.getItems().get(childIndex);
            holder.bind(item, flatPosition);
        }
    }

    @Override
    public void bindGroupViewHolder(CommentsViewHolder holder, int flatPosition, ExpandableGroup group, boolean isExpand) {
        bindCommentsViewHolder(holder, flatPosition, group, isExpand);
    }

    /**
     * The flag passed as hasSubComment is true when the row above belongs to a group with a
     * different title, or when this is row 0. In effect it marks the first row of each titled
     * section. Example: if rows 0 and 1 carry the featured title and row 2 starts the regular
     * section, rows 0 and 2 get true and row 1 gets false.
     */
    public void bindCommentsViewHolder(CommentsViewHolder holder, int flatPosition, ExpandableGroup group, boolean isExpand) {
        boolean hasSubComment = false;
        if(((Comment) group).getItem() != null) {
            try {
                if(null != expandableList && null != expandableList.groups && expandableList.groups.size() > 0 && flatPosition > 0) {
                    ExpandableListPosition listPosition = expandableList.getExpandableListPosition(flatPosition - 1);
                    ExpandableGroup topGroup = expandableList.getExpandableGroup(listPosition);

                    if (!TextUtils.equals(((Comment) group).getGroupTitle(), topGroup.getTitle())) {
                        hasSubComment = true;
                    }
                }
            } catch (Exception e) {
                // A failed lookup is reported and logged, and the flag keeps its value so far,
                // false unless this is row 0.
                ErrorReporter.report(e);
                Logger.e(e);
            }
            hasSubComment = hasSubComment || flatPosition == 0;
        }
        holder.bind((Comment) group, isExpand, flatPosition, hasSubComment, isFeatured(flatPosition));
    }

    /**
     * Returns "" when there are no groups or the resolved group or child index is out of range.
     * Type 1 rows are treated as children and take the child's own title; all other types use the
     * group's title.
     */
    public String getGroupTitle(int position) {
        String groupTitle = "";
        ExpandableListPosition pos = expandableList.getExpandableListPosition(position);
        List<? extends ExpandableGroup> groups = getAdapterableGroups();
        if (groups == null || groups.size() == 0) {
            return groupTitle;
        }
        switch (pos.type) {
            case 1:
                if (pos.groupPos >= 0 && pos.groupPos < groups.size()) {
                    List<Comment> subItems = ((Comment) groups.get(pos.groupPos)).getItems();
                    if (pos.childPos >= 0 && pos.childPos < subItems.size()) {
                        groupTitle = subItems.get(pos.childPos).getGroupTitle();
                    }
                }
                break;
            case 999:
                if (pos.groupPos >= 0 && pos.groupPos < groups.size()) {
                    groupTitle = ((Comment) groups.get(pos.groupPos)).getGroupTitle();
                }
                break;
            default:
                if (pos.groupPos >= 0 && pos.groupPos < groups.size()) {
                    groupTitle = ((Comment) groups.get(pos.groupPos)).getGroupTitle();
                }
                break;
        }
        return groupTitle;
    }

    /**
     * Returns the id of the top-level comment that owns the row, whether the row is the group
     * itself or one of its children; onReply passes it as the root comment id.
     */
    private String getCommentId(int adapterPosition) {
        int groupPos = expandableList.getExpandableListPosition(adapterPosition).groupPos;
        return ((Comment) getAdapterableGroups().get(groupPos)).getItem().getId();
    }

    /**
     * Resolves a flat position to a comment id. Group rows give the group's own id. For a type 1
     * row, an expanded group gives the child at childPos, and a collapsed group gives its last
     * item. It returns "" when the group entry is null, the child index is out of range, or the
     * group has no items.
     */
    private String getCommentIdAt(int adapterPosition) {
        ExpandableListPosition pos = expandableList.getExpandableListPosition(adapterPosition);
        int groupPos = pos.groupPos;
        Comment parent = (Comment) getAdapterableGroups().get(groupPos);
        if(null == parent) {
            return "";
        }
        switch (pos.type) {
            case 1:
                ExpandableGroup group = expandableList.getExpandableGroup(pos);
                if (isGroupExpanded(group)) {
                    List<Comment> subItems = parent.getItems();
                    if (null != subItems && pos.childPos >= 0 && pos.childPos < subItems.size()) {
                        return subItems.get(pos.childPos).getItem().getId();
                    }
                    return "";
                }
                if (0 == group.getItemCount()) {
                    return "";
                }
                return parent.getItems().get(group.getItemCount() - 1).getItem().getId();
            default:
                return parent.getItem().getId();
        }
    }

    /**
     * Returns the index of the first group whose item is not null and whose title equals the
     * comments string resource, or -1 when none does.
     */
    public int findFeaturedIndex() {
        if(null != expandableList && null != expandableList.groups) {
            for(int i=0;i<expandableList.groups.size();i++) {
                Comment item = (Comment) expandableList.groups.get(i);
                if(null != item && null != item.getItem() && TextUtils.equals(item.getGroupTitle(),
                        activity.getResources().getString(com.daltedex.veeu.sdk.R.string.comments))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Follows the same resolution rules as getCommentIdAt but returns the Comment itself. It
     * returns null for positions at or beyond the visible row count, for missing entries, and
     * after any Exception or Error, which is reported rather than thrown.
     */
    private Comment getCommentBean(int adapterPosition) {
        Logger.d(CommentsListAdapter.class, "getCommentBean adapterPosition = [%s] expandableList = [%s]",
                adapterPosition, expandableList);
        try {
            if (null == expandableList || null == expandableList.groups || expandableList.getVisibleItemCount() <= adapterPosition) {
                return null;
            }
            ExpandableListPosition pos = expandableList.getExpandableListPosition(adapterPosition);
            int groupPos = pos.groupPos;
            Comment parent = (Comment) getAdapterableGroups().get(groupPos);
            if (null == parent) {
                return null;
            }
            switch (pos.type) {
                case 1:
                    ExpandableGroup group = expandableList.getExpandableGroup(pos);
                    if (isGroupExpanded(group)) {
                        List<Comment> subItems = parent.getItems();
                        if (null != subItems && pos.childPos >= 0 && pos.childPos < subItems.size()) {
                            return subItems.get(pos.childPos);
                        }
                        return null;
                    }
                    if (0 == group.getItemCount()) {
                        return null;
                    }
                    return parent.getItems().get(group.getItemCount() - 1);
                default:
                    return parent;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            Logger.e(e);
        } catch (Error error) {
            ErrorReporter.report(error);
            Logger.e(error);
        }
        return null;
    }

    /**
     * Removes the comment at a flat position from the backing lists and sends matching change
     * notifications. It returns the removed Comment, or null when the position is out of range,
     * the group is missing or the activity is no longer alive.
     */
    private Comment deleteCommentItem(int adapterPosition) {
        Logger.d(CommentsListAdapter.class, "deleteCommentItem adapterPosition = [%s] expandableList = [%s]",
                adapterPosition, expandableList);
        try {
            if (null == expandableList || null == expandableList.groups || expandableList.getVisibleItemCount() <= adapterPosition || adapterPosition < 0) {
                return null;
            }
            // The row count is captured before anything is removed, because the notification
            // ranges below are measured from the old layout.
            int sourceSize = getItemCount();
            ExpandableListPosition pos = expandableList.getExpandableListPosition(adapterPosition);
            int groupPos = pos.groupPos;
            Comment parent = (Comment) getAdapterableGroups().get(groupPos);
            if (null == parent) {
                return null;
            }
            if (!ActivityUtils.isAlive(activity)) {
                return null;
            }
            switch (pos.type) {
                case 1:
                    ExpandableGroup group = expandableList.getExpandableGroup(pos);
                    if (isGroupExpanded(group)) {
                        List<Comment> subItems = parent.getItems();
                        if (null != subItems && pos.childPos >= 0 && pos.childPos < subItems.size()) {
                            Comment removed = subItems.get(pos.childPos);
                            subItems.remove(removed);
                            // Example: deleting row 5 of 10 removes row 5 and marks rows 5 to 9
                            // changed (count 5). It then rebinds row 4, clamped to row 0 when the
                            // deleted row was first.
                            notifyItemRemoved(adapterPosition);
                            notifyItemRangeChanged(adapterPosition, sourceSize - adapterPosition);
                            notifyItemChanged(adapterPosition - 1 >= 0 ? adapterPosition - 1 : 0);
                            if(null != deleteListener) {
                                deleteListener.onItemDeleted(adapterPosition);
                            }
                            return removed;
                        }
                        return null;
                    }
                    if (0 == group.getItemCount()) {
                        return null;
                    }
                    Comment subRemoved = parent.getItems().get(group.getItemCount() - 1);
                    parent.getItems().remove(subRemoved);
                    notifyItemRemoved(adapterPosition);
                    notifyItemRangeChanged(adapterPosition, sourceSize - adapterPosition);
                    notifyItemChanged(adapterPosition - 1 < 0 ? 0 : adapterPosition - 1);
                    if(null != deleteListener) {
                        deleteListener.onItemDeleted(adapterPosition);
                    }
                    return subRemoved;
                default:
                    // Deleting a group row removes the group and all its children, so the removed
                    // range is every row the group currently shows, counted before removal.
                    int removedRows = 1;
                    // Example: a group at row 3 showing two children, with sourceSize 8, has rows
                    // 4 and 5 in the same group and row 6 in the next, so removedRows ends at 3.
                    while (adapterPosition + removedRows < sourceSize
                            && expandableList.getExpandableListPosition(adapterPosition + removedRows).groupPos == groupPos) {
                        removedRows++;
                    }
                    // The group is dropped from the backing list before notifying, so the adapter
                    // already reflects the removal when the RecyclerView asks for the new rows.
                    getAdapterableGroups().remove(parent);
                    notifyItemRangeRemoved(adapterPosition, removedRows);
                    notifyItemRangeChanged(adapterPosition, sourceSize - adapterPosition);
                    if(null != deleteListener) {
                        deleteListener.onItemDeleted(adapterPosition);
                    }
                    return parent;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            Logger.e(e);
        } catch (Error error) {
            ErrorReporter.report(error);
            Logger.e(error);
        }
        return null;
    }

    /**
     * Adds the root comment id of the row at adapterPosition and forwards everything to the
     * listener.
     */
    public void onReply(String targetPrimaryCommentId, int adapterPosition, CommentUser replyTo,
                        String replyContent) {
        if(null != commentListener) {
            commentListener.onReply(targetPrimaryCommentId, adapterPosition,
                    getCommentId(adapterPosition), replyTo, replyContent);
        }
    }

    /**
     * The target id is resolved before the dialog opens. Nothing happens when the position is
     * negative, the id is empty, or the post or its user id is missing. On success the row at the
     * same position is looked up again and removed.
     */
    public void deleteComment(final int adapterPosition, final CommentUser item) {
        if (adapterPosition < 0) {
            Logger.w(CommentsListAdapter.class, "invalid params");
            return;
        }
        String targetCommentId = getCommentIdAt(adapterPosition);
        Logger.d(CommentsListAdapter.class, "targetCommentId = [%s], adapterPosition = [%s], doc post bean = [%s]",
                targetCommentId, adapterPosition, postBean);
        if (TextUtils.isEmpty(targetCommentId) || postBean == null ||
                TextUtils.isEmpty(postBean.getUser_id())) {
            return;
        }
        CommentDialogManager.getInstance().deleteComment(targetCommentId, postBean.getUser_id(), activity, new CommentDialogManager.CommentActionCallback() {
            @Override
            public void onCommentDeleted() {
                Logger.d(CommentsListAdapter.class, "onDeleteSuccess");
                if (ActivityUtils.isAlive(activity)) {
                    // The bean is fetched before deleteCommentItem runs, so its root comment id
                    // can still be read after the row is gone.
                    Comment commentBean = getCommentBean(adapterPosition);
                    Logger.d(CommentsListAdapter.class, "commentBean  = [%s]", commentBean);

                    if (null == commentBean) {
                        return;
                    }
                    if (getItemCount() > adapterPosition) {
                        deleteCommentItem(adapterPosition);
                    }
                    // Only a comment with an empty root comment id, a top-level one, lowers the
                    // post's count. The count is floored at 0, and the updated post is broadcast
                    // on the msg_post_comment_success channel for other screens.
                    if (null != commentBean.getItem() &&
                            TextUtils.isEmpty(commentBean.getItem().getRoot_comment_id())) {
                        int count = postBean.getComment_count() - 1;
                        if(count < 0) {
                            count = 0;
                        }
                        postBean.setComment_count(count);
                        LiveEventBus.get().with("msg_post_comment_success",
                                VeeuPostBean.class).post(postBean);
                    }
                }
            }

            @Override
            public void onDeleteFailed() {
                Logger.d(CommentsListAdapter.class, "onDeleteFailure");
            }
        });
    }

    /**
     * Forwards an expand or collapse, with the featured flag worked out from the row's flat
     * position.
     */
    public void notifyLikeChanged(boolean isExpand, String groupName, int flatPosition, int sourcePosition) {
        if(null != commentListener) {
            boolean isFeatured = isFeatured(flatPosition);
            commentListener.onExpandChanged(isExpand, groupName, isFeatured);
        }
    }

    /**
     * A row counts as featured when its group title, found by getGroupTitle, equals the
     * veeu_featured_comments string. An empty title therefore matches only if that string is empty
     * too.
     */
    private boolean isFeatured(int flatPosition) {
        String groupTitle = getGroupTitle(flatPosition);
        return activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_featured_comments)
                .equals(groupTitle);
    }
}
