/*
 * Click listener that routes each click through AspectManager's around advice before it reaches
 * the layout. The static initializer builds one join-point description for onClick when the class
 * loads. onClick bundles the listener, the view and a new join point into a
 * SpinCoverClick3Closure; when run, that closure calls onTreasureCloseClick on the held layout.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.others.luckywheel.SpinCoverLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class SpinCoverClick3 implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    private final SpinCoverLayout layout;

    public SpinCoverClick3(SpinCoverLayout layout) {
        this.layout = layout;
    }

    static {
        ajc$initialization();
    }

    private static void ajc$initialization() {
        Factory joinPointFactory = new Factory("<Unknown>", SpinCoverClick3.class);
        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.others.luckywheel.SpinCoverLayout$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClick_aroundBody0(SpinCoverClick3 listener, View view, JoinPoint joinPoint) {
        listener.layout.onTreasureCloseClick(view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JoinPoint joinPointMakeJoinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectManager aspectManagerAspectOf = AspectManager.getInstance();
        // The order of this array must match the casts in SpinCoverClick3Closure.run: listener,
        // view, join point.
        Object[] args = {this, view, joinPointMakeJoinPoint};
        aspectManagerAspectOf.around(new SpinCoverClick3Closure(args).linkClosureAndJoinPoint(69648));
    }
}
