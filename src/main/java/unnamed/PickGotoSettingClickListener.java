package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.UserCenterPickFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delete button of the delete-pick dialog; the body runs through the aspect's around advice.
 */
final class PickGotoSettingClickListener implements View.OnClickListener {
    /**
     * Created once for the class; it describes onClick's execution for the around advice.
     */
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final String docId;
    private final UserCenterPickFragment.PickDeleteListener deleteListener;

    static {
        Factory factory = new Factory("DialogFactory.java", PickGotoSettingClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.PickGotoSettingClickListener", "android.view.View", "v", "", "void"), 0);
    }

    PickGotoSettingClickListener(Dialog dialog, String docId, UserCenterPickFragment.PickDeleteListener deleteListener) {
        this.dialog = dialog;
        this.docId = docId;
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        // Fresh per click: listener as this and target, clicked view as argument.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The state array order (listener, view, join point) is what run's casts expect. Nothing
        // is deleted unless the advice runs this closure.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((PickGotoSettingClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the dialog, doc id and delete listener saved at construction.
     */
    static void onClickBody(PickGotoSettingClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onGotoSettingClick(listener.dialog, listener.docId, listener.deleteListener, v);
    }
}
