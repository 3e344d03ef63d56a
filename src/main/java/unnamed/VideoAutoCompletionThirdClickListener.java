/*
 * Forwards a click to one of the held video content view's share handlers, passing the clicked
 * view. onClick makes a join point and wraps it with the listener and the view in a
 * VideoAutoCompletionThirdClickClosure for the click aspect's around advice, and that closure's
 * run leads back to onClickBody.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VideoAutoCompletionThirdClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoAutoCompletionThirdClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoAutoCompletionThirdClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set in the static block. The declaration precedes the block, so its null initializer runs
     * first and the assigned value stays.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", VideoAutoCompletionThirdClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The clicked view passes through unchanged to the content view.
     */
    static final void onClickBody(VideoAutoCompletionThirdClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onShareFacebookClick(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
