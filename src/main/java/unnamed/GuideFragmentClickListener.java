/*
 * Click listener whose clicks pass through AspectManager's aroundClick advice before reaching
 * GuideFragment.onGuideClick. onClick builds a JoinPoint from a static part created once at class
 * load, packs it with the listener and view into a closure, and hands that closure to the advice.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.GuideFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class GuideFragmentClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final GuideFragment fragment;

    static {
        initJoinPointStaticPart();
    }

    public GuideFragmentClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    // The click is handed to the aspect, which proceeds into onEvent through the closure.
    @Override
    public void onClick(View arg0) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, arg0);
        // The array order is fixed: the closure casts index 0 to this listener, 1 to the View and
        // 2 to the JoinPoint.
        AspectManager.aspectOf().aroundClick(new GuideFragmentClickClosure(new Object[]{this, arg0, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the clicked view to the fragment; only the closure's run calls it.
     */
    static final void onEvent(GuideFragmentClickListener guideFragmentClickListener, View view, JoinPoint joinPoint) {
        guideFragmentClickListener.fragment.onGuideClick(view);
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("<Unknown>", GuideFragmentClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.GuideFragment$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }
}
