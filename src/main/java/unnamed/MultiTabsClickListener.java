/*
 * Click listener whose clicks pass through AspectManager's aroundClick advice before reaching
 * VeeuMultiTabsFragment.onTabsClick. onClick builds a JoinPoint from a static part, packs it with
 * the listener and view into a closure in that fixed order, and hands that closure to the advice.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.VeeuMultiTabsFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class MultiTabsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;
    private final VeeuMultiTabsFragment fragment;

    public MultiTabsClickListener(VeeuMultiTabsFragment fragment) {
        this.fragment = fragment;
    }

    // The click is handed to the aspect, which proceeds into onEvent through the closure.
    @Override
    public void onClick(View arg0) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, arg0);
        AspectManager.aspectOf().aroundClick(new MultiTabsClickClosure(new Object[]{this, arg0, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the clicked view to the fragment; only the closure's run calls it.
     */
    static final void onEvent(MultiTabsClickListener multiTabsClickListener, View view, JoinPoint joinPoint) {
        multiTabsClickListener.fragment.onTabsClick(view);
    }

    static {
        // Although it sits last, this block runs at class initialization, so joinPointStaticPart
        // is set before any onClick reads it.
        Factory origin = new Factory("<Unknown>", MultiTabsClickListener.class);
        joinPointStaticPart = origin.makeSJP(
                "method-execution",
                origin.makeMethodSig("1",
                        "onClick",
                        "com.daltedex.veeu.main.VeeuMultiTabsFragment$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }
}
