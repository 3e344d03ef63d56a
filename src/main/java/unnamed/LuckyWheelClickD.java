/*
 * Routes a click through AspectManager via a LuckyWheelClickDClosure. Running the closure makes
 * invokeClick call onBetMaxClick on the stored activity with the clicked view. The static join
 * point descriptor is built once and shared by every instance.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.luckywheel.LuckyWheelActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class LuckyWheelClickD implements View.OnClickListener {
    /**
     * The static block fills this in before any instance exists. onClick relies on it being set
     * when it builds the join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private final LuckyWheelActivity activity;

    public LuckyWheelClickD(LuckyWheelActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", LuckyWheelClickD.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.others.luckywheel.LuckyWheelActivity$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeClick(LuckyWheelClickD listener, final View view, JoinPoint joinPoint) {
        listener.activity.onBetMaxClick(view);
    }

    @Override
    public void onClick(View view) {
        // The click runs through the aspect, which calls invokeClick via the closure.
        JoinPoint link = Factory.makeJP(joinPoint, this, this, view);
        AspectManager instance = AspectManager.getInstance();
        // LuckyWheelClickDClosure.run reads this array by index, so the listener, view and join
        // point must stay in this order.
        Object[] args = new Object[]{this, view, link};
        instance.dispatch(new LuckyWheelClickDClosure(args).linkClosureAndJoinPoint(69648));
    }
}
