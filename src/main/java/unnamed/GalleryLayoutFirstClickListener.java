/*
 * Handles a click by starting the immersive gallery on the held gallery content view, reached
 * through the click aspect. onClick makes a join point and wraps the listener, the view and the
 * join point in a GalleryLayoutFirstClickClosure, and the advice reaches onClickBody through that
 * closure's run.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class GalleryLayoutFirstClickListener implements View.OnClickListener {
    private final VeeuGalleryContentView contentView;

    public GalleryLayoutFirstClickListener(VeeuGalleryContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new GalleryLayoutFirstClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set by initStaticPart from the static block. It is declared above that block so its null
     * initializer cannot overwrite the value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", GalleryLayoutFirstClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The clicked view is received but not passed to startImmersiveGallery.
     */
    static final void onClickBody(GalleryLayoutFirstClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.startImmersiveGallery()
        ;
    }

    static {
        initStaticPart();
    }
}
