/*
 * Shows the comments for one post. onCreateView supplies only an empty frame. The CommentsView is
 * built lazily the first time onFragmentVisible runs with a post in the arguments. releaseComments
 * drops that view so the next visibility rebuilds it, and canGoBack lets the host ask whether a
 * back press may proceed.
 */
package com.daltedex.veeu.main.docdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.main.comments.CommentsView;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import unnamed.ActivityUtils;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public class VideoDetailCommentFragment extends VeeuFragment {
    /**
     * Frame that the CommentsView is placed into; stays null if onCreateView returned early
     * because the activity was not alive.
     */
    private FrameLayout commentRootLayout;

    private VeeuPostBean postBean;
    private CommentsView commentsView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!ActivityUtils.isAlive(getActivity())) {
            return null;
        }
        View rootView = inflater.inflate(R.layout.layout_detail_comment, container, false);
        commentRootLayout = (FrameLayout) rootView.findViewById(R.id.fl_comment_root);
        return commentRootLayout;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (getArguments() == null) {
            return;
        }

        // Built at most once until releaseComments clears it; later visibility calls reuse the
        // existing view.
        if (commentsView == null) {
            // The post arrives as a Parcelable under FEEDS_BASE_ITEM; if it is missing, nothing is
            // built and the next visible call tries again.
            postBean = getArguments().getParcelable("FEEDS_BASE_ITEM");
            Logger.logForTag("VideoDetailComment", "onFragmentVisible post bean = [%s]", postBean);
            if (postBean != null) {
                commentsView = new CommentsView((VeeuActivity) getActivity(), postBean);
                if (commentRootLayout != null) {
                    // Clears any CommentsView left from before releaseComments, which drops the
                    // reference but not the child view.
                    commentRootLayout.removeAllViews();
                }
                if (commentsView != null && commentRootLayout != null) {
                    commentRootLayout.addView(commentsView);
                }
            }
        }
    }

    /**
     * Removes the comments view's scroll listeners and forgets it, so the next onFragmentVisible
     * creates a fresh one.
     */
    public void releaseComments() {
        if (commentsView != null) {
            commentsView.clearScrollListeners();
        }
        commentsView = null;
    }

    /**
     * True when there is no comments view or the fragment is hidden; otherwise back is allowed
     * only once the list reports it is at the top.
     */
    public boolean canGoBack() {
        return commentsView == null || !isVisible() ? true : commentsView.isAtTop();
    }
}
