/*
 * Sends a click on an active-picks action view to the adapter's onActionClick, along with the post
 * bean bound at construction. onClick does not call the adapter itself. It builds a join point and
 * packs this listener, the view and that join point into an ActivePicksActionClickClosure. It then
 * hands the closure to ClickAspect's around advice, so performClick runs only if that advice
 * proceeds.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.ActivePicksRecycleAdapter;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ActivePicksActionClickListener implements View.OnClickListener {
    private final ActivePicksRecycleAdapter adapter;

    private final VeeuPostBean bean;

    /**
     * Static description of the advised onClick execution. It is built once when the class loads
     * and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", ActivePicksActionClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.ActivePicksRecycleAdapter$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    public ActivePicksActionClickListener(ActivePicksRecycleAdapter adapter, VeeuPostBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * The real click body, reached from the closure's run. It forwards the clicked view together
     * with the captured bean.
     */
    static final void performClick(ActivePicksActionClickListener activePicksActionClickListener, View arg0, JoinPoint joinPoint) {
        activePicksActionClickListener.adapter.onActionClick(activePicksActionClickListener.bean,
                arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must stay listener, view, join point, because the closure's run casts by
        // these indexes.
        ClickAspect.aspectOf().aroundClick(new ActivePicksActionClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
