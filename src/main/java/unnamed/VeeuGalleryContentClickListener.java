/*
 * Sends each click through AspectManager.aroundClick before it opens the immersive gallery of a
 * VeeuGalleryContentView. onClick builds a join point and packs this listener, the view and the
 * join point into a VeeuGalleryContentClickAction, then hands it to the aspect. When that closure
 * runs, it calls onClickBody, which starts the gallery and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener whose body is routed through the aspect before it runs.
 */
public final class VeeuGalleryContentClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;

    private final VeeuGalleryContentView contentView;
    static {
        // The static join point is built once when the class loads, before any onClick can read
        // staticPart.
        initJoinPoint();
    }

    public VeeuGalleryContentClickListener(VeeuGalleryContentView contentView) {
        this.contentView = contentView;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", VeeuGalleryContentClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickBody(VeeuGalleryContentClickListener listener, View view, JoinPoint joinPoint) {
        listener.contentView.startImmersiveGallery();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        // The gallery opens only if aroundClick runs the closure, and the array order must match
        // the slots VeeuGalleryContentClickAction reads.
        aspect.aroundClick((new VeeuGalleryContentClickAction(args)).linkClosureAndJoinPoint(69648));
    }
}
