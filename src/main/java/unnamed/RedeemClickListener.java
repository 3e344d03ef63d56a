/*
 * One listener class serves two click sources, picked by whether a dialog was given. Built from a
 * RedeemActivity alone, the dialog is null and onClick goes through AspectManager with a
 * RedeemClickAdvice, whose run calls performRedeem to trigger the activity's back action. Built
 * with a dialog and callback, onClick goes through ClickAspect with a RedeemClosure, and
 * onClickBody closes the dialog, runs the callback and logs the click. Each path has its own join
 * point static part, both built once at class load.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.redeem.RedeemActivity;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class RedeemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Static part for the dialog path; clickJoinPoint serves the page path.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final Dialog dialog;
    final ActionCallback actionCallback;
    final VeeuActivity activity;

    static {
        initJoinPoint();
    }

    public RedeemClickListener(RedeemActivity activity) {
        // Leaves dialog and actionCallback null, so onClick always takes the page path.
        this(null, null, activity);
    }

    /**
     * The location permission dialog's button: closes the dialog, completes the action, then
     * tracks the redeem click.
     */
    RedeemClickListener(Dialog dialog, ActionCallback actionCallback, VeeuActivity activity) {
        this.dialog = dialog;
        this.actionCallback = actionCallback;
        this.activity = activity;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void initJoinPoint() {
        Factory join = new Factory("<Unknown>", RedeemClickListener.class);
        clickJoinPoint = join.makeSJP("method-execution",
                join.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.RedeemActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);

        Factory factory = new Factory("DialogManager.java", RedeemClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$24",
                                "android.view.View", "v", "", "void"), 1159);
    }

    /**
     * Page-path body; the cast relies on activity being a RedeemActivity, as the public
     * constructor ensures.
     */
    final static void performRedeem(final RedeemClickListener listener, View view, JoinPoint joinPoint) {
        ((RedeemActivity) listener.activity).onBackClick(view);
    }

    static final void onClickBody(RedeemClickListener listener, View v, JoinPoint joinPoint) {
        // isShowing keeps a dialog that was already closed from being dismissed again.
        if (listener.dialog != null && listener.dialog.isShowing()) {
            listener.dialog.dismiss();
        }
        if (listener.actionCallback != null) {
            listener.actionCallback.onComplete();
        }
        // Logged whether or not a callback was given, with the activity's class name as the page,
        // so activity must not be null on this path.
        VeeuApplicationTracker.getIns()
                .clickRedeemNotriggerLocateAuthorization(listener.activity.getClass().getName(),
                        System.currentTimeMillis());
    }

    // Hands the click body to the click aspect, which decides whether it runs.
    @Override
    public void onClick(View view) {
        // A null dialog marks the page path, which uses AspectManager rather than the ClickAspect
        // used below.
        if (dialog == null) {
            onRedeemPageClick(view);
            return;
        }
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, view, joinPoint};
        aspect.aroundClick(new RedeemClosure(state).linkClosureAndJoinPoint(69648));
    }

    private void onRedeemPageClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] args = new Object[]{this, view, joinPoint};
        aspectManager.aroundClick(new RedeemClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
