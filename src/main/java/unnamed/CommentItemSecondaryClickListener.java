/*
 * Click listener tied to one comments view holder and one comment item. Each click builds a join
 * point and hands ClickAspect a closure. When that closure runs, it calls the holder's avatar
 * handler with the stored item.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.comments.adapter.holder.CommentsViewHolder;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class CommentItemSecondaryClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer, so every click reuses the same method-execution
     * signature when it makes its join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private final CommentsViewHolder holder;

    private final CommentItem item;

    static {
        initStaticParts();
    }

    public CommentItemSecondaryClickListener(CommentsViewHolder holder, CommentItem item) {
        this.holder = holder;
        this.item = item;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", CommentItemSecondaryClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.adapter.holder.CommentsViewHolder$$Lambda$1",
                        "android.view.View", "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The state order is listener, view, join point, and it must match the casts in
        // CommentItemSecondaryClickClosure.run.
        Object[] state = {this, v, joinPoint};
        // CLICK is reached only through this closure, so the avatar handler runs only when the
        // aspect's advice invokes the closure.
        aspect.aroundClick(new CommentItemSecondaryClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void CLICK(CommentItemSecondaryClickListener ref, View v, JoinPoint joinPoint) {
        ref.holder.onAvatarClick(ref.item, v);
    }
}
