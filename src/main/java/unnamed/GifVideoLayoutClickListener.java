/*
 * Forwards a click on the gif layout to the held gif content view's gotoImmersion, passing along
 * the clicked view. The call goes through the click aspect: onClick builds a join point and a
 * GifVideoLayoutClickClosure holding listener, view and join point, and the aspect's around advice
 * reaches onClickBody through the closure's run.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuGifContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class GifVideoLayoutClickListener implements View.OnClickListener {
    private final VeeuGifContentView contentView;

    public GifVideoLayoutClickListener(VeeuGifContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new GifVideoLayoutClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Assigned once in the static block, which follows this declaration so the null initializer
     * runs first.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", GifVideoLayoutClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuGifContentView$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Receives the listener as a parameter because it is static.
     */
    static final void onClickBody(GifVideoLayoutClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.gotoImmersion(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
