/*
 * Sends a click to onShareMoreClick on the held video content view, passing the clicked view. The
 * call goes through the click aspect: onClick builds a join point and wraps it with the listener
 * and the view in a VideoAutoCompletionSixthClickClosure, and the advice reaches onClickBody
 * through the closure's run.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VideoAutoCompletionSixthClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoAutoCompletionSixthClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoAutoCompletionSixthClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The static block fills this in after the null initializer; that order comes from the
     * declaration sitting above the block.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", VideoAutoCompletionSixthClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$6", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The listener is a parameter because this method is static.
     */
    static final void onClickBody(VideoAutoCompletionSixthClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onShareMoreClick(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
