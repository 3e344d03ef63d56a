/*
 * Sends a click through AspectManager and then calls decrementBet on the activity with a fixed
 * amount. onClick wraps the listener, view and join point in a LuckyWheelAmountClickClosure.
 * Running the closure calls invokeClick, which passes the stored amount and the view to the
 * activity.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.luckywheel.LuckyWheelActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class LuckyWheelAmountClick implements View.OnClickListener {

    /**
     * Created in the static initializer and shared by all instances, so onClick never sees it
     * unset.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private final LuckyWheelActivity activity;
    /**
     * Fixed at construction, so every click on this listener passes the same value to
     * decrementBet.
     */
    private final float amount;

    public LuckyWheelAmountClick(LuckyWheelActivity activity, float amount) {
        this.activity = activity;
        this.amount = amount;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", LuckyWheelAmountClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.others.luckywheel.LuckyWheelActivity$$Lambda$7", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeClick(LuckyWheelAmountClick listener, final View view, JoinPoint joinPoint) {
        listener.activity.decrementBet(listener.amount, view);
    }

    @Override
    public void onClick(View view) {
        // The click runs through the aspect, which calls invokeClick via the closure.
        JoinPoint link = Factory.makeJP(joinPoint, this, this, view);
        AspectManager instance = AspectManager.getInstance();
        // LuckyWheelAmountClickClosure.run casts these by position, so reordering them breaks the
        // cast.
        Object[] args = new Object[]{this, view, link};
        instance.dispatch(new LuckyWheelAmountClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
