package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Debug-info row of a post menu; the body runs through the aspect's around advice.
 */
final class DebugInfoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final VeeuPostBean venteBean;
    private final Dialog dialog;

    static {
        // Built once per class; the file name and signature describe the onClick that the advice
        // wraps.
        Factory factory = new Factory("DialogFactory.java", DebugInfoClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.DebugInfoClickListener", "android.view.View", "v", "", "void"), 0);
    }

    DebugInfoClickListener(VeeuPostBean venteBean, Dialog dialog) {
        this.venteBean = venteBean;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The aspect's aroundClick decides whether the closure runs. The state order (listener,
        // view, join point) must match the casts in run.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((DebugInfoClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can call it with the captured listener; the join point is not used
     * here.
     */
    static void onClickBody(DebugInfoClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onDebugInfoClick(listener.venteBean, listener.dialog, v);
    }
}
