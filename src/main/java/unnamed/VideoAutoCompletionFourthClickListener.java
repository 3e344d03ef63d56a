/*
 * Passes a click on to a share handler of the held video content view, routed through the click
 * aspect. onClick builds a join point and wraps the listener, the view and the join point in a
 * VideoAutoCompletionFourthClickClosure, and the aspect's around advice reaches onClickBody
 * through that closure's run.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VideoAutoCompletionFourthClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoAutoCompletionFourthClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoAutoCompletionFourthClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set once by the static block; the declaration comes first, so the null initializer cannot
     * overwrite the assigned value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", VideoAutoCompletionFourthClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Receives the listener as a parameter and forwards the clicked view unchanged.
     */
    static final void onClickBody(VideoAutoCompletionFourthClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onShareTwitterClick(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
