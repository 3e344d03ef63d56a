/*
 * Back-button click listener for one CommentsActivity. Each click builds a join point and passes
 * ClickAspect a closure. When that closure runs, it calls the activity's onBackButtonClick with
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.comments.CommentsActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class CommentsActivityClickListener implements View.OnClickListener {

    /**
     * Created once in the static initializer and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private final CommentsActivity activity;

    static {
        initStaticParts();
    }

    public CommentsActivityClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", CommentsActivityClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.CommentsActivity$$Lambda$0", "android.view.View",
                        "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The state order is listener, view, join point, and it must match the casts in
        // CommentsActivityClickClosure.run.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new CommentsActivityClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void CLICK(CommentsActivityClickListener ref, View v, JoinPoint joinPoint) {
        ref.activity.onBackButtonClick(v);
    }
}
