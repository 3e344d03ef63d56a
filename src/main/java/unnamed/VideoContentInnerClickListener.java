/*
 * Forwards a click to handleClick on a held VeeuVideoContentView$1 instance, passing the clicked
 * view. onClick creates a join point and wraps it with the listener and the view in a
 * VideoContentInnerClickClosure, and the click aspect's around advice reaches onClickBody through
 * that closure's run.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$1;

public final class VideoContentInnerClickListener implements View.OnClickListener {
    private final VeeuVideoContentView$1 listener;

    public VideoContentInnerClickListener(VeeuVideoContentView$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View arg0) { 
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoContentInnerClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The static block assigns this after the null initializer runs, because the declaration comes
     * first.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", VideoContentInnerClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$1$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The listener arrives as a parameter, so the field is read through clickListener.
     */
    static final void onClickBody(VideoContentInnerClickListener clickListener, View arg0, JoinPoint joinPoint) {
        clickListener.listener.handleClick(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
