/*
 * Forwards a click to one of the video content view's share handlers, passing the clicked view.
 * The call runs through the click aspect: onClick builds a join point and a
 * VideoAutoCompletionFifthClickClosure holding the listener, the view and the join point, and the
 * advice reaches onClickBody through that closure's run.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VideoAutoCompletionFifthClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoAutoCompletionFifthClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoAutoCompletionFifthClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The static block sets this after the null initializer runs; moving the declaration below the
     * block would reset it to null.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", VideoAutoCompletionFifthClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$5", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The clicked view is handed straight to onShareLineClick.
     */
    static final void onClickBody(VideoAutoCompletionFifthClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onShareLineClick(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
