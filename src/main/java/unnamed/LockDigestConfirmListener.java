/*
 * Click handler for the confirm button of the lock-digest dialog, ending in
 * LockScreenManager.onConfirmClicked. That handler opens the cancel-confirmation dialog and
 * dismisses this one. onClick builds an AspectJ join point and gives a LockDigestConfirmClosure to
 * AspectManager.aroundOnClick, whose advice runs the closure and through it invokeOnClick.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class LockDigestConfirmListener implements View.OnClickListener {
    /**
     * Built once by initStaticPart when the class loads and read by each onClick.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final Dialog dialog;
    /**
     * Gets onDismiss(true) only if the switch is later turned off from the follow-up dialog; may
     * be null.
     */
    private final LockDismissCallback listener;
    private final Context context;

    static {
        initStaticPart();
    }

    LockDigestConfirmListener(Context context, LockDismissCallback listener, Dialog dialog) {
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", LockDigestConfirmListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.digetst.LockDigestUtil$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeOnClick(LockDigestConfirmListener __obj, final View arg0, final JoinPoint __joint) {
        LockScreenManager.onConfirmClicked(__obj.context, __obj.listener, __obj.dialog, arg0);
    }

    @Override
    public void onClick(final View arg0) {
        final JoinPoint __joint = Factory.makeJP(LockDigestConfirmListener.joinPointStaticPart, this, this, arg0);
        final AspectManager __manager = AspectManager.aspectOf();
        Object[] __tmp = {this, arg0, __joint};
        __manager.aroundOnClick(new LockDigestConfirmClosure(__tmp).linkClosureAndJoinPoint(0x10010));
    }
}
