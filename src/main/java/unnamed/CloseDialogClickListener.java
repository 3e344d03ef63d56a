package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close button of the exchange-pick dialog; the body runs through the aspect's around advice.
 */
final class CloseDialogClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final VeeuActivity activity;
    private final Dialog dialog;

    static {
        // The join point names CloseDialogClickListener.onClick(View v), whatever the closure
        // runs.
        Factory factory = new Factory("DialogFactory.java", CloseDialogClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.CloseDialogClickListener", "android.view.View", "v", "", "void"), 0);
    }

    CloseDialogClickListener(VeeuActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // State order this, v, jp must match the indexes run reads back.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((CloseDialogClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can call it; it hands the dialog and the clicked view on.
     */
    static void onClickBody(CloseDialogClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.dismissIfShowing(listener.activity, listener.dialog, v);
    }
}
