package unnamed;

import android.view.View;
import android.widget.EditText;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.bean.IncentivePointPickBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Plus button of the exchange-pick dialog; the body runs through the aspect's around advice.
 */
final class AddClickListener implements View.OnClickListener {
    /**
     * Built once for the class in the static block below; each click's join point is made from it.
     */
    private static JoinPoint.StaticPart joinPoint;
    private final VeeuActivity activity;
    private final IncentivePointPickBean pickBean;
    private final EditText pickNumberEditText;
    private final View subEnable;
    private final View subDisable;
    private final View addEnable;

    static {
        // The file name and the onClick(View v) signature only describe the join point to the
        // advice; they do not pick what runs.
        Factory factory = new Factory("DialogFactory.java", AddClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.AddClickListener", "android.view.View", "v", "", "void"), 0);
    }

    AddClickListener(VeeuActivity activity, IncentivePointPickBean pickBean, EditText pickNumberEditText, View subEnable, View subDisable, View addEnable) {
        this.activity = activity;
        this.pickBean = pickBean;
        this.pickNumberEditText = pickNumberEditText;
        this.subEnable = subEnable;
        this.subDisable = subDisable;
        this.addEnable = addEnable;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The closure holds this, v and jp in that order, and run reads them back by index 0, 1,
        // 2, so the two must stay in step.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((AddClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can reach it; everything it needs comes from the passed listener, not
     * from this.
     */
    static void onClickBody(AddClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onPlusClick(listener.activity, listener.pickBean, listener.pickNumberEditText, listener.subEnable, listener.subDisable, listener.addEnable, v);
    }
}
