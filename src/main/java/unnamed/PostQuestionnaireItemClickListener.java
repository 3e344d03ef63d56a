/*
 * Handles a click on a questionnaire item by calling onCloseInterestClicked on the held post
 * content view. onClick creates a join point and wraps the listener, the view and the join point
 * in a PostQuestionnaireItemClickClosure for the click aspect's around advice. The closure's run
 * leads back to onClickBody.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class PostQuestionnaireItemClickListener implements View.OnClickListener {
    private final VeeuPostContentView contentView;

    public PostQuestionnaireItemClickListener(VeeuPostContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new PostQuestionnaireItemClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The static block fills this in after the null initializer; keeping the declaration above the
     * block keeps that order.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", PostQuestionnaireItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentView$$Lambda$7", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Passes the clicked view straight through to the content view.
     */
    static final void onClickBody(PostQuestionnaireItemClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onCloseInterestClicked(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
