/*
 * Sends a click on an active-picks item to the adapter's onItemClick, along with the post bean
 * bound at construction. onClick builds a join point and packs this listener, the view and the
 * join point into an ActivePicksClickClosure. It then passes the closure to ClickAspect's around
 * advice, so the adapter is reached only if that advice proceeds.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.ActivePicksRecycleAdapter;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ActivePicksItemClickListener implements View.OnClickListener {
    private final ActivePicksRecycleAdapter adapter;

    private final VeeuPostBean bean;

    /**
     * Static description of the advised onClick execution. It is created once in the static block
     * and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", ActivePicksItemClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.ActivePicksRecycleAdapter$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    public ActivePicksItemClickListener(ActivePicksRecycleAdapter adapter, VeeuPostBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * The real click body, reached from the closure's run. It forwards the clicked view and the
     * captured bean.
     */
    static final void performClick(ActivePicksItemClickListener activePicksItemClickListener, View arg0, JoinPoint joinPoint) {
        activePicksItemClickListener.adapter.onItemClick(activePicksItemClickListener.bean,
                arg0);
    }



    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must stay listener, view, join point, because the closure's run casts by
        // these indexes.
        ClickAspect.aspectOf().aroundClick(new ActivePicksClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
