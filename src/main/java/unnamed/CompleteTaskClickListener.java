package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Complete-tasks button of the exchange-pick dialog; the body runs through the aspect's around advice.
 */
final class CompleteTaskClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final VeeuActivity activity;
    private final Dialog dialog;

    static {
        Factory factory = new Factory("DialogFactory.java", CompleteTaskClickListener.class);
        // The join point describes CompleteTaskClickListener.onClick(View v) to the advice.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.CompleteTaskClickListener", "android.view.View", "v", "", "void"), 0);
    }

    CompleteTaskClickListener(VeeuActivity activity, Dialog dialog) {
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
                onClickBody((CompleteTaskClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * The activity and dialog come from the listener; the clicked view is passed last.
     */
    static void onClickBody(CompleteTaskClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onUploadCloseClick(listener.activity, listener.dialog, v);
    }
}
