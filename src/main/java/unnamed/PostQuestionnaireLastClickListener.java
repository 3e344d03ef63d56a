/*
 * Sends a click to onChooseDoneClicked on the held post content view, by way of the click aspect.
 * onClick builds a join point and packs the listener, the view and the join point into a
 * PostQuestionnaireLastClickClosure, and the aspect's around advice reaches onClickBody through
 * that closure's run.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class PostQuestionnaireLastClickListener implements View.OnClickListener {
    private final VeeuPostContentView contentView;

    public PostQuestionnaireLastClickListener(VeeuPostContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new PostQuestionnaireLastClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Must be set before the first click; the static block does this, and it comes after the null
     * initializer, which keeps the value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", PostQuestionnaireLastClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentView$$Lambda$9", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The listener comes in as a parameter because the method is static, and the clicked view is
     * passed on.
     */
    static final void onClickBody(PostQuestionnaireLastClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onChooseDoneClicked(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
