package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Share row of a post menu; the body runs through the aspect's around advice.
 */
final class ShareMenuClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final View context;
    private final VeeuPostBean venteBean;

    static {
        // Built once per class; every click reuses this description of onClick when it makes its
        // join point.
        Factory factory = new Factory("DialogFactory.java", ShareMenuClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.ShareMenuClickListener", "android.view.View", "v", "", "void"), 0);
    }

    ShareMenuClickListener(Dialog dialog, View context, VeeuPostBean venteBean) {
        this.dialog = dialog;
        this.context = context;
        this.venteBean = venteBean;
    }

    @Override
    public void onClick(View v) {
        // A new join point for each click carries this listener and the clicked view. The closure
        // state keeps listener, view and join point in the order run reads them back.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((ShareMenuClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * The real share work, run through the closure when the aspect's around advice proceeds.
     */
    static void onClickBody(ShareMenuClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onShareClick(listener.dialog, listener.context, listener.venteBean, v);
    }
}
