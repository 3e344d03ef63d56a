/*
 * Handles a RedeemActivity click that asks the page to retry. onClick packs itself, the view and a
 * join point into a RedeemCloseClickAdvice for AspectManager.aroundClick; when that advice runs,
 * performCloseRedeem calls the activity's onRetryClick with the clicked view. The join point's
 * static part is built once at class load and shared by all instances.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.redeem.RedeemActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class RedeemCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    private final RedeemActivity activity;

    static {
        initJoinPoint();
    }

    public RedeemCloseClickListener(RedeemActivity activity) {
        this.activity = activity;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void initJoinPoint() {
        Factory join = new Factory("<Unknown>", RedeemCloseClickListener.class);
        clickJoinPoint = join.makeSJP("method-execution",
                join.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.RedeemActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    final static void performCloseRedeem(final RedeemCloseClickListener listener, View view, JoinPoint joinPoint) {
        // The view is passed through unchanged, so onRetryClick sees the one that was tapped.
        listener.activity.onRetryClick(view);
    }

    // Hands the click body to the click aspect, which decides whether it runs.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] args = new Object[]{this, view, joinPoint};
        aspectManager.aroundClick(new RedeemCloseClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
