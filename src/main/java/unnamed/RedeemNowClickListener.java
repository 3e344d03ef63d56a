package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.docdetail.DocVideoDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Redeem button of the exchange-pick dialog; the body runs through the aspect's around advice.
 */
final class RedeemNowClickListener implements View.OnClickListener {
    /**
     * Built once per class; it names the onClick execution that the aspect wraps.
     */
    private static JoinPoint.StaticPart joinPoint;
    private final EditText pickNumberEditText;
    private final VeeuActivity activity;
    private final TextView redeemNowEnableTextView;
    private final String docId;
    private final String source;
    private final Dialog dialog;
    private final DocVideoDetailActivity.PurchaseCallback purchaseCallback;

    static {
        Factory factory = new Factory("DialogFactory.java", RedeemNowClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.RedeemNowClickListener", "android.view.View", "v", "", "void"), 0);
    }

    RedeemNowClickListener(EditText pickNumberEditText, VeeuActivity activity, TextView redeemNowEnableTextView, String docId, String source, Dialog dialog, DocVideoDetailActivity.PurchaseCallback purchaseCallback) {
        // Keeps the views, activity and dialog until a click, so they stay referenced as long as
        // this listener.
        this.pickNumberEditText = pickNumberEditText;
        this.activity = activity;
        this.redeemNowEnableTextView = redeemNowEnableTextView;
        this.docId = docId;
        this.source = source;
        this.dialog = dialog;
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public void onClick(View v) {
        // Each click gets its own join point, carrying this listener as this and target and the
        // view as its argument.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The state order (listener, view, join point) must match the casts in run. The redeem
        // runs only if the advice runs this closure.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((RedeemNowClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes every saved field, plus the clicked view, to DialogFactory.onRedeemClick in the order
     * that method takes.
     */
    static void onClickBody(RedeemNowClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onRedeemClick(listener.pickNumberEditText, listener.activity, listener.redeemNowEnableTextView, listener.docId, listener.source, listener.dialog, listener.purchaseCallback, v);
    }
}
