/*
 * Hands a click to onShareLinkClick on the held video content view, passing the clicked view, by
 * way of the click aspect. onClick makes a join point and stores it with the listener and the view
 * in a VideoAutoCompletionSeventhClickClosure, which the advice runs to reach onClickBody.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VideoAutoCompletionSeventhClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoAutoCompletionSeventhClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoAutoCompletionSeventhClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Assigned from the static block, which runs after this null initializer, so the assigned
     * value is the one kept.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", VideoAutoCompletionSeventhClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$7", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Static, so the listener comes in explicitly; the view is passed on as received.
     */
    static final void onClickBody(VideoAutoCompletionSeventhClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onShareLinkClick(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
