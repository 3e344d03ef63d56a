/*
 * Sends each click to AspectManager.aroundOnClick, wrapped in a SubCommentActionClickInvoker
 * closure whose run reaches invokeOnClick and then the sub-comment holder's onDeleteClick for the
 * stored item. The static join-point part is built once, when the class loads, and onClick makes a
 * fresh join point from it on every click.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.comments.adapter.holder.SubCommentViewHolder;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class SubCommentActionClickListener implements View.OnClickListener
{
    /**
     * Built by the static block below and shared by all instances, so it is set before any onClick
     * runs.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static
    {
        initJoinPoint();
    }

    private final SubCommentViewHolder holder;
    private final CommentItem item;

    public SubCommentActionClickListener(SubCommentViewHolder holder, CommentItem item)
    {
        this.holder = holder;
        this.item = item;
    }

    private static void initJoinPoint()
    {
        Factory jp = new Factory("<Unknown>", SubCommentActionClickListener.class);
        clickJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.adapter.holder.SubCommentViewHolder$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeOnClick(SubCommentActionClickListener outer_this, View v, JoinPoint joinPoint)
    {
        outer_this.holder.onDeleteClick(outer_this.item, v);
    }

    @Override
    public void onClick(View v)
    {
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        // The join point must stay last, because linkClosureAndJoinPoint takes it from the end of
        // the closure state.
        Object[] args = new Object[]{this, v, jp};
        aspectManager.aroundOnClick(new SubCommentActionClickInvoker(args).linkClosureAndJoinPoint(69648));
    }
}
