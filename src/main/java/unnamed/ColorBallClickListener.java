/*
 * Click listener for the color-ball screen that reaches the activity only through AspectJ around
 * advice: onClick builds a runtime join point, packs itself, the view and that point into a
 * ColorBallClickClosure and hands it to AspectManager's aroundClick. When the advice proceeds, the
 * closure calls invokeOnClick, which forwards the view to the activity's handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.power12.ColorBallActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ColorBallClickListener implements View.OnClickListener {
    private final ColorBallActivity activity;

    /**
     * Built once by the static initializer and shared by every click; each click only adds its own
     * runtime join point.
     */
    private static JoinPoint.StaticPart joinPointOnClick = null;

    static {
        initClickJoinPoint();
    }

    public ColorBallClickListener(ColorBallActivity activity) {
        this.activity = activity;
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("<Unknown>", ColorBallClickListener.class);
        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.power12.ColorBallActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Target of the closure's run; the join point argument is not read.
     */
    static final void invokeOnClick(ColorBallClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.handleClick(view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, view);
        AspectManager.aspectOf().aroundClick(new ColorBallClickClosure(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }
}
