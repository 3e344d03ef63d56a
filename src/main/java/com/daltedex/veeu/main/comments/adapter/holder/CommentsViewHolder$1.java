/*
 * Handles clicks on a top-level comment's reply button, keeping the row's holder, comment item and
 * comment group from bind time. A click builds a join point from the shared static part and passes
 * it to the aspect runtime together with this listener and the view. onClickAdvice then builds a
 * reply title from a string resource and the commenter's nickname. It passes that title, the
 * holder's adapter position at click time, the commenter and the group title to the adapter's
 * onReply. The static block fills the join-point part when the class loads, before any click.
 */
package com.daltedex.veeu.main.comments.adapter.holder;

import android.view.View;

import com.daltedex.veeu.main.comments.adapter.CommentsListAdapter;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import com.daltedex.veeu.sdk.R;

import unnamed.AspectManager;
import unnamed.CommentsViewHolderClickInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentsViewHolder$1 implements View.OnClickListener
{
    /**
     * Built once when the class loads and shared by every instance; each click's join point is
     * made from it.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final CommentsViewHolder owner;
    final CommentItem item;
    final Comment comment;

    CommentsViewHolder$1(CommentsViewHolder owner, CommentItem item, Comment comment)
    {
        this.owner = owner;
        this.item = item;
        this.comment = comment;
    }

    private static void initJoinPoint()
    {
        Factory factory = new Factory("CommentsViewHolder.java", CommentsViewHolder$1.class);
        // The signature recorded here describes onClick below: public, one View parameter named v,
        // returning void.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.adapter.holder.CommentsViewHolder$1", "android.view.View", "v", "", "void"), 155);
    }

    public static final void onClickAdvice(final CommentsViewHolder$1 commentsViewHolder$1, final View view, final JoinPoint joinPoint) {
        final String string = view.getContext().getString(R.string.veeu_comment_reply_to);
        // The title is the reply-to resource text, a colon and a space, then the commenter's
        // nickname, so a resource text R and the nickname Ann give "R: Ann".
        final String title = string + ": " + commentsViewHolder$1.item.getUser().getNickName();
        // The position comes from getAdapterPosition at click time, so it reflects where the row
        // sits after any earlier inserts or deletes, not where it was at bind time.
        final String groupTitle = commentsViewHolder$1.comment.getGroupTitle();
        ((CommentsListAdapter) commentsViewHolder$1.owner.adapter).onReply(title, commentsViewHolder$1.owner.getAdapterPosition(), commentsViewHolder$1.item.getUser(), groupTitle);
    }

    // The click is run through the aspect runtime, which ends in onClickAdvice.
    @Override
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        // The invoker's argument array holds this listener, the clicked view and the join point
        // just built, in that order.
        AspectManager.getInstance().execute(new CommentsViewHolderClickInvoker(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
