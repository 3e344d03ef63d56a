package unnamed;

import android.view.View;
import android.widget.EditText;

import com.daltedex.veeu.base.VeeuActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Minus button of the exchange-pick dialog; the body runs through the aspect's around advice.
 */
final class SubClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final VeeuActivity activity;
    private final EditText pickNumberEditText;
    private final View addEnable;
    private final View addDisable;
    private final View subEnable;

    static {
        // Built once per class; every click reuses this description of onClick when it makes its
        // join point.
        Factory factory = new Factory("DialogFactory.java", SubClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.SubClickListener", "android.view.View", "v", "", "void"), 0);
    }

    SubClickListener(VeeuActivity activity, EditText pickNumberEditText, View addEnable, View addDisable, View subEnable) {
        this.activity = activity;
        this.pickNumberEditText = pickNumberEditText;
        this.addEnable = addEnable;
        this.addDisable = addDisable;
        this.subEnable = subEnable;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The closure carries listener, view and join point in the order run reads them back by
        // position.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((SubClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Does the minus-button work with the views captured at construction. It runs through the
     * closure when the aspect's advice proceeds.
     */
    static void onClickBody(SubClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onMinusClick(listener.activity, listener.pickNumberEditText, listener.addEnable, listener.addDisable, listener.subEnable, v);
    }
}
