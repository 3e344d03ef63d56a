/*
 * Routes a click through AspectManager and then calls incrementBet on the activity with a fixed
 * label and amount. onClick wraps the listener, view and join point in a
 * LuckyWheelTextClickClosure. Running the closure calls invokeClick, which passes the text, the
 * amount and the view.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.luckywheel.LuckyWheelActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class LuckyWheelTextClick implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by all instances. onClick needs it set
     * before the first click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private final LuckyWheelActivity activity;
    private final float amount;
    private final String text;

    /**
     * The constructor takes text before amount, which is the same order incrementBet receives them
     * in invokeClick.
     */
    public LuckyWheelTextClick(LuckyWheelActivity activity, String text, float amount) {
        this.activity = activity;
        this.text = text;
        this.amount = amount;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", LuckyWheelTextClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.others.luckywheel.LuckyWheelActivity$$Lambda$6", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeClick(LuckyWheelTextClick listener, final View view, JoinPoint joinPoint) {
        listener.activity.incrementBet(listener.text, listener.amount, view);
    }

    @Override
    public void onClick(View view) {
        // The click runs through the aspect, which calls invokeClick via the closure.
        JoinPoint link = Factory.makeJP(joinPoint, this, this, view);
        AspectManager instance = AspectManager.getInstance();
        // LuckyWheelTextClickClosure.run reads these by position: listener, view, join point.
        Object[] args = new Object[]{this, view, link};
        instance.dispatch(new LuckyWheelTextClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
