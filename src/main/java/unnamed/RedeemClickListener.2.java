package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

/**
 * Closes the dialog, completes the action, then tracks the redeem click.
 */
final class RedeemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ActionCallback actionCallback;
    final VeeuActivity activity;

    RedeemClickListener(Dialog dialog, ActionCallback actionCallback, VeeuActivity activity) {
        this.dialog = dialog;
        this.actionCallback = actionCallback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new RedeemClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(RedeemClickListener listener, View v, JoinPoint joinPoint) {
        // Guarded so a null or already closed dialog is allowed.
        if (listener.dialog != null && listener.dialog.isShowing()) {
            listener.dialog.dismiss();
        }
        // The callback may be null; tracking still happens.
        if (listener.actionCallback != null) {
            listener.actionCallback.onComplete();
        }
        // activity is used without a null check, unlike the dialog and callback.
        VeeuApplicationTracker.getIns()
                .clickRedeemNotriggerLocateAuthorization(listener.activity.getClass().getName(),
                        System.currentTimeMillis());
    }

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", RedeemClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$24",
                                "android.view.View", "v", "", "void"), 1159);
    }

}
