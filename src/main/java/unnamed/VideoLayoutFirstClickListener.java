/*
 * Sends a click to onVideoContentClick on the held video content view, passing the clicked view,
 * through the click aspect. onClick builds a join point and wraps the listener, the view and the
 * join point in a VideoLayoutFirstClickClosure, and the advice reaches onClickBody through the
 * closure's run.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VideoLayoutFirstClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoLayoutFirstClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoLayoutFirstClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Assigned in the static block, which runs after this declaration's null initializer, so the
     * value persists.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", VideoLayoutFirstClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Static, so the listener is passed in; the clicked view goes on unchanged.
     */
    static final void onClickBody(VideoLayoutFirstClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onVideoContentClick(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
