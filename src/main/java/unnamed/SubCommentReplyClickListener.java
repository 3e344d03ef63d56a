/*
 * Sends each click to AspectManager.aroundOnClick, wrapped in a SubCommentReplyClickInvoker
 * closure whose run reaches invokeOnClick. That method calls the sub-comment holder's onReplyClick
 * with the CommentItem and the Comment wrapper captured at construction, along with the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.comments.adapter.holder.SubCommentViewHolder;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class SubCommentReplyClickListener implements View.OnClickListener
{
    /**
     * Built once in the static block and shared by all instances. Each click makes its join point
     * from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static
    {
        initJoinPoint();
    }

    private final SubCommentViewHolder holder;
    private final CommentItem item;
    private final Comment comment;

    public SubCommentReplyClickListener(SubCommentViewHolder holder, CommentItem item, Comment comment)
    {
        this.holder = holder;
        this.item = item;
        this.comment = comment;
    }

    private static void initJoinPoint()
    {
        Factory jp = new Factory("<Unknown>", SubCommentReplyClickListener.class);
        clickJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.adapter.holder.SubCommentViewHolder$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeOnClick(SubCommentReplyClickListener outer_this, View v, JoinPoint joinPoint)
    {
        outer_this.holder.onReplyClick(outer_this.item, outer_this.comment, v);
    }

    @Override
    public void onClick(View v)
    {
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        // The join point goes last, where linkClosureAndJoinPoint looks for it in the closure
        // state, and the invoker reads the listener and view from slots 0 and 1.
        Object[] args = new Object[]{this, v, jp};
        aspectManager.aroundOnClick(new SubCommentReplyClickInvoker(args).linkClosureAndJoinPoint(69648));
    }
}
