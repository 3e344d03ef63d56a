/*
 * Click handler for the keep button of the cancel-confirmation dialog, ending in
 * LockScreenManager.onCancelConfirmClicked. That handler dismisses the dialog, tells the callback
 * to keep the switch and reports the switch click. onClick builds an AspectJ join point and passes
 * a CancelConfirmClosure to AspectManager.aroundOnClick, whose advice runs the closure and through
 * it invokeOnClick.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CancelConfirmListener implements View.OnClickListener {
    /**
     * Built once by initStaticPart when the class loads; each onClick uses it for its join point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    /**
     * The button itself, passed on so the handler can look up the page type for the switch report.
     */
    private final TextView textView;
    private final Dialog dialog;
    /**
     * Gets onKeepEnabled from the handler; a null callback is skipped there.
     */
    private final LockScreenManager.DialogActionCallback listener;
    private final Context context;

    static {
        initStaticPart();
    }

    CancelConfirmListener(Context context, Dialog dialog, LockScreenManager.DialogActionCallback callback, TextView textView) {
        this.context = context;
        this.dialog = dialog;
        this.listener = callback;
        this.textView = textView;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", CancelConfirmListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.digetst.LockDigestUtil$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeOnClick(CancelConfirmListener __obj, final View arg0, final JoinPoint __joint) {
        LockScreenManager.onCancelConfirmClicked(__obj.context, __obj.dialog, __obj.listener, __obj.textView, arg0);
    }

    @Override
    public void onClick(final View arg0) {
        final JoinPoint __joint = Factory.makeJP(CancelConfirmListener.joinPointStaticPart, this, this, arg0);
        final AspectManager __manager = AspectManager.aspectOf();
        Object[] __tmp = {this, arg0, __joint};
        __manager.aroundOnClick(new CancelConfirmClosure(__tmp).linkClosureAndJoinPoint(0x10010));
    }
}
