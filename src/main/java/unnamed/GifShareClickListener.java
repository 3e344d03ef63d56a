/*
 * Forwards a click on the GIF share item to ShareDialog.onGifShareItemClick by way of
 * VeeuClickAspect. onClick wraps the listener, the view and a JoinPoint in a GifShareClickAction
 * and hands it to aroundClick. In this flow the dialog is reached when that closure's run is
 * called.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class GifShareClickListener implements  View.OnClickListener{

    private final ShareDialog dialog;

    GifShareClickListener(ShareDialog shareCallbacks) {
        this.dialog = shareCallbacks;
    }

    @Override
    public void onClick(View arg0) {
        // the click is routed through the click aspect before it reaches the dialog
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        VeeuClickAspect aspectOf = VeeuClickAspect.aspectOf();
        // The element order here must match the casts in GifShareClickAction.run.
        Object[] state = new Object[]{this, arg0, joinPoint};
        aspectOf.aroundClick(new GifShareClickAction(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickInternal(GifShareClickListener recipientClickListener, View view, JoinPoint joinPoint) {
        recipientClickListener.dialog.onGifShareItemClick(view);
    }

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Built once when the class loads, and every onClick reuses this static part.
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", GifShareClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.share.VeeuShareDialog$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }
}
