/*
 * Click listener that sends each click through AspectManager's aroundClick advice before it
 * collapses an AnnouncementAdapter view holder. onClick packs itself, the View and a fresh
 * JoinPoint into AnnouncementClickClosureB, and the holder is collapsed only when the advice runs
 * that closure, which calls handleClick. The static initializer builds the join point part once,
 * before any onClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.notification.AnnouncementAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class AnnouncementClickListenerB implements View.OnClickListener {

    /**
     * Shared by all instances and set once during class initialization; onClick combines it with
     * the per-click target and View in Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final AnnouncementAdapter.AnnouncementViewHolder holder;

    public AnnouncementClickListenerB(AnnouncementAdapter.AnnouncementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        // The click is handed to the aspect, which runs handleClick through the closure.
        AspectManager.aspectOf().aroundClick(new AnnouncementClickClosureB(new Object[]{this, arg0, Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, arg0)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reached only through AnnouncementClickClosureB.run; the JoinPoint argument is not used here.
     */
    static final void handleClick(AnnouncementClickListenerB announcementClickListenerB, View arg0, JoinPoint joinPoint) {
        announcementClickListenerB.holder.collapse(arg0);
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("<Unknown>", AnnouncementClickListenerB.class);
        // Describes a one-argument onClick(View) returning void as a method-execution join point,
        // so the advice sees the same signature on every click.
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.notification.AnnouncementAdapter$AnnouncementViewHolder$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        initJoinPoint();
    }

}
