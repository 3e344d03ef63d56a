/*
 * Shows the comment list for one post and handles posting and replying to comments. The
 * constructor copies the post, inflates the layout and asks the presenter for the first page. The
 * presenter answers through commentsListCallback, which clears the loading flag and routes the
 * result to onCommentsLoaded, onCommentsLoadFailed or onCommentsEnd. Those methods switch among
 * the loading, content and empty states. Scrolling to the bottom fetches the next pageIndex, and
 * the loading flag keeps only one fetch in flight. Posting opens an input dialog, or in reply mode
 * hands its parameters to replyCallback, and a successful post inserts the new comment and sends a
 * tracker event.
 */
package com.daltedex.veeu.main.comments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.main.comments.adapter.CommentsListAdapter;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentUser;
import com.daltedex.veeu.main.comments.model.item.CommentsList;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AspectManager;
import unnamed.ActivityUtils;
import unnamed.CommentsViewClickListener;
import unnamed.CommentDialogManager;
import unnamed.CommentUtils;
import unnamed.CommentsListPresenter;
import unnamed.CommentsTouchListener;
import unnamed.CommentsParamsCallback;
import unnamed.CommentsViewStaticClickClosure;
import unnamed.ErrorReporter;
import unnamed.HostUserClickCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.Logger;
import unnamed.NumberFormatter;
import unnamed.PostCommentResultCallback;
import unnamed.PreferenceStore;

import veeu.watch.funny.video.vlog.moment.R;

public class CommentsView extends AbsCommentsView implements View.OnClickListener, CommentsListAdapter.CommentListener {
    private static final String TAG = "CommentsView";
    /**
     * Built once in the static initializer and reused by onClick for every click join point.
     */
    private static JoinPoint.StaticPart onClickJoinPointPart = null;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CommentsListAdapter adapter;
    CommentsListPresenter commentsPresenter;
    private TextView commentInput;
    private TextView postCommentView;
    ImageView bottomLoadingView;
    private View loadingView;
    private View noCommentView;
    /**
     * Next page to request. It starts at 0 and only advances when a non-null page arrives, so
     * after a failure or list end the next bottom scroll asks for the same index again.
     */
    int pageIndex = 0;
    /**
     * True while a page fetch is running. Every list callback clears it, and the bottom-scroll
     * listener checks it so it does not request the same page twice.
     */
    protected boolean loading = false;
    private VeeuActivity activity;
    String docId;
    VeeuPostBean post;
    /**
     * Row position of the comment being replied to. onReply saves it, and insertComment uses it to
     * place a posted reply under that row.
     */
    private int adapterPosition;
    /**
     * When true, the input row stays hidden and onReply passes its parameters to replyCallback
     * instead of opening a dialog.
     */
    private boolean replyMode;
    private PostCommentResultCallback postCallback;
    private CommentsTouchListener touchListener;
    private CommentsParamsCallback replyCallback;
    private HostUserClickCallback hostUserClickListener;
    private VeeuDialog dialog;
    /**
     * The adapter calls this after a deletion. Once no rows remain, the view switches to the empty
     * state, but only while the activity is still alive.
     */
    private CommentsListAdapter.DeleteListener emptyListListener = comment -> {
        if (adapter != null && ActivityUtils.isActivityAlive(activity) && adapter.getItemCount() == 0) {
            showState(State.EMPTY);
        }
    };

    private enum State {
        EMPTY,
        CONTENT,
        LOADING
    }

    static {
        initJoinPoints();
    }

    // Click handling is routed through the click aspect.
    private static void initJoinPoints() {
        // The signature describes onClick(View), so the aspect can tell which method each join
        // point wraps.
        Factory factory = new Factory("CommentsView.java", CommentsView.class);
        onClickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.CommentsView", "android.view.View", "v", "",
                "void"), 274);
    }

    /**
     * The delegated constructor has already run initViews, which reads replyMode while it is still
     * false, so the input views' visibility is applied again here once replyMode is set.
     */
    public CommentsView(VeeuActivity activity, VeeuPostBean post, boolean isReplyMode) {
        this(activity, post);
        this.replyMode = isReplyMode;
        // Both views are still null if the delegated constructor returned early on a null activity
        // or post, and in that case the update is skipped.
        if (commentInput != null && postCommentView != null) {
            commentInput.setVisibility(replyMode ? GONE : VISIBLE);
            postCommentView.setVisibility(replyMode ? GONE : VISIBLE);
        }
    }

    public CommentsView(VeeuActivity activity, VeeuPostBean post) {
        super(activity);
        // With a null activity or post, nothing is inflated and no fetch starts, so every view
        // field stays null.
        if (activity == null || post == null) {
            return;
        }
        this.activity = activity;
        // Holds a new VeeuPostBean constructed from the argument rather than the caller's
        // instance.
        this.post = new VeeuPostBean(post);
        this.docId = post.getDoc_id();
        // initViews must run before loadComments, because the presenter callbacks use the adapter
        // and state views that initViews creates.
        initViews();
        loadComments();
    }

    public void clearScrollListeners() {
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing this as the root attaches the layout to this view and returns it, so lookups on
        // parent and on this find the same children.
        View parent = inflater.inflate(R.layout.view_comments, this);

        recyclerView = (RecyclerView) parent.findViewById(R.id.rv_comments);
        bottomLoadingView = (ImageView) parent.findViewById(R.id.iv_bottom_loading);

        loadingView = parent.findViewById(R.id.iv_comment_loading);
        noCommentView = findViewById(R.id.rl_no_comment);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new BottomScrollListener() {
            @Override
            void onBottomReached() {
                super.onBottomReached();
                // Skipped while a fetch is running. Otherwise it shows the bottom spinner above
                // the list and requests pageIndex, which onCommentsLoaded advances when the page
                // arrives.
                if (null != bottomLoadingView && !loading) {
                    bottomLoadingView.bringToFront();
                    bottomLoadingView.setVisibility(VISIBLE);
                    AnimationUtil.startSpin(bottomLoadingView);
                    loading = true;
                    commentsPresenter.fetchComments(docId, post.getUser_id(), pageIndex);
                }
            }
        });

        // Touches go to touchListener only while the list sits at its top, so the listener can
        // consume the gesture there. Anywhere else, false leaves scrolling to the RecyclerView.
        recyclerView.setOnTouchListener((v, event) -> {
            if (isAtTop() && touchListener != null) {
                return touchListener.onTouch(v, event);
            } else {
                return false;
            }
        });

        commentInput = (TextView) parent.findViewById(R.id.tv_comment);
        commentInput.setOnClickListener(new CommentsViewClickListener(this));
        postCommentView = (TextView) parent.findViewById(R.id.tv_post_comment);

        // Called from the constructor, replyMode is still false here, so both views start out
        // visible.
        commentInput.setVisibility(replyMode ? GONE : VISIBLE);
        postCommentView.setVisibility(replyMode ? GONE : VISIBLE);

        adapter = new CommentsListAdapter(activity, post, this, emptyListListener);
        recyclerView.setAdapter(adapter);
        disableItemAnimations(recyclerView);
        // Starts in the loading state, and the first list callback moves it to content or empty.
        showState(State.LOADING);
    }

    private void loadComments() {
        commentsPresenter = new CommentsListPresenter(commentsListCallback);
        commentsPresenter.fetchComments(docId, post.getUser_id(), pageIndex);
        loading = true;
    }

    /**
     * Zero durations and disabled change animations make inserts and range updates redraw rows at
     * once, without animation.
     */
    private void disableItemAnimations(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Each state shows exactly one of the list, the spinner and the empty message. The spinner
     * animation runs only in the loading state and is stopped in the other two.
     */
    private void showState(State state) {
        switch (state) {
            case EMPTY:
                recyclerView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                AnimationUtil.stopSpin(loadingView);
                noCommentView.setVisibility(VISIBLE);
                break;
            case CONTENT:
                recyclerView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                AnimationUtil.stopSpin(loadingView);
                noCommentView.setVisibility(GONE);
                break;
            case LOADING:
                recyclerView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                AnimationUtil.startSpin(loadingView);
                noCommentView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Shows the comment input dialog unless opened from the lock screen.
     */
    public final void showCommentDialog(View view) {
        if (ActivityUtils.isActivityAlive(activity) && activity.getPagerReferData() != null && TextUtils.equals(activity.getPagerReferData().getRefer_page(), "lockscreen")) {
            Logger.warn(TAG, "锁屏上不支持发布评论");
        } else {
            // The returned dialog is kept so dismissDialog can close it later, and post results
            // come back through commentsListCallback.
            dialog = CommentDialogManager.getInstance().showCommentInputDialog(activity, post, commentsListCallback);
        }
    }

    /**
     * Static click body that receives the view explicitly. Only the back image id finishes the
     * hosting activity, and every other id is ignored.
     */
    public static final void onClickBody(CommentsView view, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case com.daltedex.veeu.login.R.id.img_activity_back:
                view.activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Builds a join point from the static part and passes a closure holding this view, the
        // clicked view and the join point to the aspect's aroundClick.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPointPart, this, this, v);
        AspectManager.aspectOf().aroundClick(new CommentsViewStaticClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public void onCommentsLoaded(CommentsList response) {
        Logger.debug(TAG, "onCommentListSuccess size = [%s]", response);
        if (response != null) {
            // Advanced only for a non-null response, so a null response leaves the page index and
            // the rows unchanged.
            pageIndex++;
            int startIndex = adapter.getCommentCount();
            // The first page, with no comments yet, merges three lists in order: the user's own,
            // the top comments, then all comments. Later pages add only the all-comments list. For
            // example, a first page with 1 own, 2 top and 10 other comments adds 13 rows, and the
            // next page is passed 13 as its start index.
            if (startIndex == 0) {
                showState(State.CONTENT);
                List<Comment> comments = new ArrayList<>();
                comments.addAll(response.getMeCommentsList());
                comments.addAll(response.getTopCommentsList());
                comments.addAll(response.getAllCommentsList());
                if (adapter != null) {
                    adapter.addComments(startIndex, comments);
                    adapter.notifyDataSetChanged();
                }
            } else {
                List<Comment> comments = new ArrayList<>();
                comments.addAll(response.getAllCommentsList());
                if (adapter != null) {
                    adapter.addComments(startIndex, comments);
                    adapter.notifyDataSetChanged();
                    if (bottomLoadingView != null) {
                        bottomLoadingView.setVisibility(GONE);
                        AnimationUtil.stopSpin(bottomLoadingView);
                    }
                }
            }
        }
    }

    public void onCommentsLoadFailed() {
        Logger.debug(TAG, "onCommentListFailure");
        // With no comments yet, a failure shows the empty state. Otherwise the rows stay and only
        // the bottom spinner is hidden.
        if (adapter.getCommentCount() == 0) {
            showState(State.EMPTY);
        } else {
            if (adapter != null && bottomLoadingView != null) {
                bottomLoadingView.setVisibility(GONE);
                AnimationUtil.stopSpin(bottomLoadingView);
            }
        }
    }

    public void onCommentsEnd() {
        Logger.debug(TAG, "onCommentListEnd");
        // Handled like a failure. Because pageIndex is not advanced, a later bottom scroll
        // requests the same page again.
        if (adapter.getCommentCount() == 0) {
            showState(State.EMPTY);
        } else {
            if (adapter != null && bottomLoadingView != null) {
                bottomLoadingView.setVisibility(GONE);
                AnimationUtil.stopSpin(bottomLoadingView);
            }
        }
    }

    public void onCommentPostSuccess(Comment comment) {
        Logger.debug(TAG, "onPostSuccess");
        // The external callback hears the result before the comment is inserted and the tracker
        // event is sent.
        if (postCallback != null) {
            postCallback.onPostSucceeded();
        }
        handlePostResult(comment, true);
    }

    public void onCommentPostFailure() {
        Logger.debug(TAG, "onPostFailure");
        if (postCallback != null) {
            postCallback.onPostFailed(docId);
        }
        handlePostResult(null, false);
    }

    public void insertComment(Comment comment) {
        Logger.info(TAG, "insertCommentAfterPost adapter = [%s], comment = [%s]", adapter, comment);
        if (adapter != null && comment != null) {
            // A posted comment is marked as first in its group before it is inserted.
            comment.getItem().setFirstInGroup(true);
            // A non-empty root comment id makes this a reply, placed under the row saved by the
            // last onReply. A top-level comment goes in at the featured index, or at 0 when
            // findFeaturedIndex is negative. The list then marks getItemCount rows from that index
            // as changed and scrolls there.
            if (CommentUtils.isNotEmpty(comment.getItem().getRoot_comment_id())) {
                adapter.addChild(adapterPosition, comment);
            } else {
                int index = adapter.findFeaturedIndex();
                index = index >= 0 ? index : 0;
                adapter.addGroup(index, comment);
                adapter.notifyItemRangeChanged(index, adapter.getItemCount());
                recyclerView.scrollToPosition(index);
            }
        }
    }

    @Override
    public void onReply(String hintContent, int position, String rootCommentId, CommentUser user, String groupName) {
        // Remembered so insertComment can attach the reply once posting succeeds.
        adapterPosition = position;
        // Every value is a string. A null user gives empty strings for the three author fields,
        // and the position is stored as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("comment_id", rootCommentId);
        params.put("group_title", groupName);
        params.put("author_nick_name", user != null ? user.getNickName() : "");
        params.put("hint_content", hintContent);
        params.put("adapter_position", String.valueOf(position));
        params.put("author_user_id", user != null ? user.getUserId() : "");
        params.put("root_comment_author", user != null ? user.getRootUserId() : "");

        // In reply mode the parameters go to replyCallback, and nothing happens if none is set.
        // Otherwise the same lock-screen check as showCommentDialog decides whether the dialog
        // opens.
        if (replyMode) {
            if (replyCallback != null) {
                replyCallback.onParamsReady(params);
            }
        } else if (ActivityUtils.isActivityAlive(activity) && activity.getPagerReferData() != null && TextUtils.equals(activity.getPagerReferData().getRefer_page(), "lockscreen")) {
            Logger.warn(TAG, "锁屏上不支持发布评论");
        } else {
            dialog = CommentDialogManager.getInstance().showCommentInputDialogWithInfo(activity, post, params, commentsListCallback);
        }
    }

    @Override
    public void onExpandChanged(boolean like, String commentId, boolean isFeaturedComment) {
        EventLog.CommentData commentData = new EventLog.CommentData();
        commentData.comment_id = commentId;
        commentData.featured_comment = isFeaturedComment;
        // A true value records a like for this comment and doc, and false undoes one. Both cases
        // report to the tracker with the featured flag and the current time.
        if (like) {
            NumberFormatter.likeComment(commentId, docId);
            VeeuApplicationTracker.getIns().likeComment(DocDataProvider.getDocData(post),
                    commentData, CommentsView.this.getClass().getName(), System.currentTimeMillis());
        } else {
            NumberFormatter.undoLikeComment(commentId, docId);
            VeeuApplicationTracker.getIns().undoLikeComment(DocDataProvider.getDocData(post),
                    commentData, CommentsView.this.getClass().getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onImpression(EventLog.CommentData commentData, EventLog.ImpressionInfo impressionInfo) {
        VeeuApplicationTracker.getIns().commentImpression(DocDataProvider.getDocData(post),
                commentData, impressionInfo, CommentsView.this.getClass().getName(), System.currentTimeMillis());
    }

    @Override
    public void onCommentClick(String userId) {
        String currentUserId = PreferenceStore.getInstance().getUserId();
        // The host callback runs only when the clicked id equals the stored, non-empty id of the
        // current user. The user-info click is tracked on every call.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(userId) && hostUserClickListener != null) {
            hostUserClickListener.onHostUserClick();
        }
        VeeuApplicationTracker.getIns().clickUserInfoArea(DocDataProvider.getDocData(post),
                CommentsView.this.getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Shared by both post callbacks. On success it shows the content state, which also ends an
     * empty state, and inserts the comment. The tracker always gets a result string, with the
     * comment id only when a comment came back.
     */
    public void handlePostResult(Comment commentedItem, boolean result) {
        Logger.info(TAG, "onPostCommentResult commentedItem = [%s], result = [%s]", commentedItem, result);
        EventLog.CommentData commentData = new EventLog.CommentData();
        if (result) {
            showState(State.CONTENT);
            if (commentedItem != null) {
                insertComment(commentedItem);
                commentData.comment_id = commentedItem.getItem().getId();
            }
        }
        commentData.post_comment_result = result ? "success" : "failure";
        VeeuApplicationTracker.getIns().postCommentResult(DocDataProvider.getDocData(post),
                commentData, System.currentTimeMillis());
    }

    public void dismissDialog() {
        // Any Exception or Error from dismiss is reported instead of propagated to the caller.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (Error e) {
            ErrorReporter.report(e);
        }
    }

    public void setPostCommentResultCallback(PostCommentResultCallback postCallback) {
        this.postCallback = postCallback;
    }

    public void setCommentsRecyclerViewOnTouchListener(CommentsTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setReplyCallback(CommentsParamsCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    public void setOnClickHostUser(HostUserClickCallback hostUserClickListener) {
        this.hostUserClickListener = hostUserClickListener;
    }

    public boolean isAtTop() {
        // canScrollVertically(-1) is false when the list cannot move further up, which means its
        // first row is at the top. A null list counts as not at the top.
        return recyclerView != null && !recyclerView.canScrollVertically(-1);
    }

    abstract class BottomScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // Fires on every scroll step with movement while the list cannot scroll further down,
            // so it can fire several times at the bottom. The override relies on the loading flag
            // to avoid repeat fetches.
            if (dy != 0 && !view.canScrollVertically(1)) {
                onBottomReached();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newStates) {
            super.onScrollStateChanged(recyclerView, newStates);
        }

        /**
         * Does nothing by default, and the anonymous subclass in initViews overrides it.
         */
        void onBottomReached() {
        }
    }

    /**
     * Every list result clears loading first and then delegates, while post results go straight to
     * the post handlers.
     */
    private CommentsListPresenter.CommentsListView commentsListCallback = new CommentsListPresenter.CommentsListView() {

        @Override
        public void onListEnd() {
            CommentsView.this.loading = false;
            onCommentsEnd();
        }

        @Override
        public void onListFailure() {
            CommentsView.this.loading = false;
            onCommentsLoadFailed();
        }

        @Override
        public void onListSuccess(CommentsList results) {
            CommentsView.this.loading = false;
            onCommentsLoaded(results);
        }

        @Override
        public void onPostFailure() {
            onCommentPostFailure();
        }

        @Override
        public void onPostSuccess(Comment item) {
            onCommentPostSuccess(item);
        }
    };
}
