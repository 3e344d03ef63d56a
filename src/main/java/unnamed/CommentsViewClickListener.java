/*
 * Click listener for one CommentsView. Each click builds a join point and passes ClickAspect a
 * closure. When that closure runs, it calls the view's showCommentDialog with the clicked view.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.comments.CommentsView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class CommentsViewClickListener implements View.OnClickListener {

    /**
     * Created once in the static initializer and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private final CommentsView commentsView;

    static {
        initStaticParts();
    }

    public CommentsViewClickListener(CommentsView commentsView) {
        this.commentsView = commentsView;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", CommentsViewClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.CommentsView$$Lambda$2", "android.view.View",
                        "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The state order is listener, view, join point, and it must match the casts in
        // CommentsViewClickClosure.run.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new CommentsViewClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void CLICK(CommentsViewClickListener ref, View v, JoinPoint joinPoint) {
        ref.commentsView.showCommentDialog(v);
    }
}
