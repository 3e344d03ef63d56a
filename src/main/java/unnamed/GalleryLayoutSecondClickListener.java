/*
 * Starts the immersive gallery on the held content view when clicked, by the same path as
 * GalleryLayoutFirstClickListener. onClick wraps the listener, the view and a new join point in a
 * GalleryLayoutSecondClickClosure for the click aspect's around advice, which reaches onClickBody
 * through the closure. Only the type name in the join point signature differs.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class GalleryLayoutSecondClickListener implements View.OnClickListener {
    private final VeeuGalleryContentView contentView;

    public GalleryLayoutSecondClickListener(VeeuGalleryContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new GalleryLayoutSecondClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Filled in by the static block; its place above that block keeps the null initializer from
     * running after the assignment.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", GalleryLayoutSecondClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Ignores the view; the action depends only on the captured content view.
     */
    static final void onClickBody(GalleryLayoutSecondClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.startImmersiveGallery()
        ;
    }

    static {
        initStaticPart();
    }
}
