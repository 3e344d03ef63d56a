/*
 * Sends each click to AspectManager.aroundOnClick, wrapped in a CommentPositionClickInvoker
 * closure whose run reaches invokeOnClick. That method calls the holder's onLikeClick with the
 * activity, item and position captured at construction, so a listener always passes the position
 * it was built with.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.daltedex.veeu.main.comments.adapter.holder.CommentsViewHolder;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class CommentPositionClickListener implements View.OnClickListener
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

    private final CommentsViewHolder holder;
    private final Activity activity;
    private final CommentItem item;
    private final int position;

    public CommentPositionClickListener(CommentsViewHolder holder, Activity activity, CommentItem item, int position)
    {
        this.holder = holder;
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    private static void initJoinPoint()
    {
        Factory jp = new Factory("<Unknown>", CommentPositionClickListener.class);
        clickJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.adapter.holder.CommentsViewHolder$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeOnClick(CommentPositionClickListener outer_this, View v, JoinPoint joinPoint)
    {
        outer_this.holder.onLikeClick(outer_this.activity, outer_this.item, outer_this.position, v);
    }

    @Override
    public void onClick(View v)
    {
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        // The join point goes last, where linkClosureAndJoinPoint looks for it in the closure
        // state, and the invoker reads the listener and view from slots 0 and 1.
        Object[] args = new Object[]{this, v, jp};
        aspectManager.aroundOnClick(new CommentPositionClickInvoker(args).linkClosureAndJoinPoint(69648));
    }
}
