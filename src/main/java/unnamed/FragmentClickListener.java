/*
 * Click listener that sends each click to AspectManager's aroundClick advice, and calls
 * onRetryClick on the AnnouncementFragment held since construction when the advice runs
 * FragmentClickClosure. onClick bundles itself, the View and a JoinPoint built from the static
 * part, which the static initializer creates once before any click.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.notification.AnnouncementFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class FragmentClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final AnnouncementFragment fragment;

    public FragmentClickListener(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // The click is handed to the aspect, which runs handleClick through the closure.
        AspectManager.aspectOf().aroundClick(new FragmentClickClosure(new Object[]{this, arg0, Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, arg0)}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(FragmentClickListener fragmentClickListener, View view, JoinPoint joinPoint) {
        fragmentClickListener.fragment.onRetryClick(view);
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("<Unknown>", FragmentClickListener.class);
        // Describes a one-argument onClick(View) returning void as a method-execution join point,
        // so the advice sees the same signature on every click.
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.notification.AnnouncementFragment$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        initJoinPoint();
    }

}
