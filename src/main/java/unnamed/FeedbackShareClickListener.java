/*
 * Forwards a click on the feedback share item to ShareDialog.onFeedbackShareItemClick by way of
 * VeeuClickAspect. onClick wraps the listener, the view and a JoinPoint in a
 * FeedbackShareClickAction and hands it to aroundClick. In this flow the dialog is reached when
 * that closure's run is called.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class FeedbackShareClickListener implements  View.OnClickListener{

    private final ShareDialog dialog;

    FeedbackShareClickListener(ShareDialog shareCallbacks) {
        this.dialog = shareCallbacks;
    }

    @Override
    public void onClick(View arg0) {
        // the click is routed through the click aspect before it reaches the dialog
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        VeeuClickAspect aspectOf = VeeuClickAspect.aspectOf();
        // The element order here must match the casts in FeedbackShareClickAction.run.
        Object[] state = new Object[]{this, arg0, joinPoint};
        aspectOf.aroundClick(new FeedbackShareClickAction(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickInternal(FeedbackShareClickListener recipientClickListener, View view, JoinPoint joinPoint) {
        recipientClickListener.dialog.onFeedbackShareItemClick(view);
    }

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Built once when the class loads, and every onClick reuses this static part.
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", FeedbackShareClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.share.VeeuShareDialog$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }
}
