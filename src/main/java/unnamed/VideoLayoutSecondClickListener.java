/*
 * Handles a click by calling onReplayButtonClick on the held video content view with the clicked
 * view, routed through the click aspect. onClick builds a join point and wraps it with the
 * listener and the view in a VideoLayoutSecondClickClosure, which the advice runs to reach
 * onClickBody.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VideoLayoutSecondClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoLayoutSecondClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoLayoutSecondClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The static block fills this after the null initializer runs, because the declaration sits
     * above it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", VideoLayoutSecondClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The listener is a parameter because the method is static.
     */
    static final void onClickBody(VideoLayoutSecondClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onReplayButtonClick(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
