/*
 * Click handler for the close icon of the cancel-confirmation dialog, whose only effect is
 * LockScreenManager.onCancelCloseClicked dismissing that dialog. onClick does not call the handler
 * itself: it builds an AspectJ join point, packs itself, the view and the join point into a
 * CancelCloseClosure, and hands that to AspectManager.aroundOnClick. The handler runs through
 * invokeOnClick when the advice runs the closure.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CancelCloseListener implements View.OnClickListener {
    /**
     * Built once by initStaticPart during class initialization; every onClick reads it to make its
     * join point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final Dialog dialog;
    private final Context context;

    static {
        initStaticPart();
    }

    CancelCloseListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", CancelCloseListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.digetst.LockDigestUtil$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Static so the closure can reach the private context and dialog fields without holding the
     * listener's click logic.
     */
    static final void invokeOnClick(CancelCloseListener __obj, final View arg0, final JoinPoint __joint) {
        LockScreenManager.onCancelCloseClicked(__obj.context, __obj.dialog, arg0);
    }

    @Override
    public void onClick(final View arg0) {
        final JoinPoint __joint = Factory.makeJP(CancelCloseListener.joinPointStaticPart, this, this, arg0);
        final AspectManager __manager = AspectManager.aspectOf();
        Object[] __tmp = {this, arg0, __joint};
        __manager.aroundOnClick(new CancelCloseClosure(__tmp).linkClosureAndJoinPoint(0x10010));
    }
}
