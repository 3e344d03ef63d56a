package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.UserCenterPickFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Keep button of the delete-post dialog; the body runs through the aspect's around advice.
 */
final class PickFragmentKeepAutoPlayClickListener implements View.OnClickListener {
    /**
     * Made once per class; it names onClick's execution, which is the method the around advice
     * sees.
     */
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final UserCenterPickFragment.PickDeleteListener deleteListener;

    static {
        Factory factory = new Factory("DialogFactory.java", PickFragmentKeepAutoPlayClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.PickFragmentKeepAutoPlayClickListener", "android.view.View", "v", "", "void"), 0);
    }

    PickFragmentKeepAutoPlayClickListener(Dialog dialog, UserCenterPickFragment.PickDeleteListener deleteListener) {
        this.dialog = dialog;
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        // A new join point per click: this listener as this and target, the view as the one
        // argument.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // State order listener, view, join point must match the casts in run. If the advice never
        // runs the closure, the keep action never happens.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((PickFragmentKeepAutoPlayClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Takes the dialog and delete listener from the listener in the closure state.
     */
    static void onClickBody(PickFragmentKeepAutoPlayClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onPickKeepAutoPlayClick(listener.dialog, listener.deleteListener, v);
    }
}
