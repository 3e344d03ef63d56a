/*
 * Click listener that lets one click through, then drops further clicks on every instance until a
 * reset posted to the clicked view's message queue has run. Subclasses put their handling in
 * doClick. Each onClick builds a join point for the call and hands it, together with this listener
 * and the view, to AspectManager.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class DebouncingViewClickListener implements View.OnClickListener {
    private static final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            DebouncingViewClickListener.enabled = true;
        }
    };
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * A single flag shared by all instances, so a click on one view also blocks the others until
     * the reset runs.
     */
    static boolean enabled;

    private static void initJoinPoints() {
        Factory _Factory = new Factory("DebouncingOnClickListener.java", DebouncingViewClickListener.class);
        clickJoinPoint = _Factory.makeSJP("method-execution", _Factory.makeMethodSig("11", "onClick", "butterknife.internal.DebouncingOnClickListener", "android.view.View", "v", "", "void"), 19);
    }

    // Lets one click through, then ignores clicks until the posted reset has run.
    static final void debounce(DebouncingViewClickListener target, View view, JoinPoint joinPoint) {
        if (enabled) {
            enabled = false;
            view.post(resetRunnable);
            target.doClick(view);
        }
    }

    static {
        initJoinPoints();
        enabled = true;
    }

    @Override
    public final void onClick(View v) {
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        // The closure carries this listener, the view and the join point; what runs next is
        // decided by AspectManager's around().
        AspectManager.getInstance().around(new DebouncingViewClickClosure(new Object[]{this, v, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    public abstract void doClick(View view);
}
