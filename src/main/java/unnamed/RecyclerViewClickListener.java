/*
 * Click listener that forwards taps to TRecyclerView.handleViewClick through AspectJ. The static
 * part of the join point is built once when the class loads. Each onClick makes a join point and
 * packs listener, view and join point into a state array. It then wraps them in
 * RecyclerViewClickClosure and hands that to AspectManager, whose run of the closure reaches
 * handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.base.widget.TRecyclerView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public final class RecyclerViewClickListener implements View.OnClickListener {
    /**
     * Set by the static initializer before any instance exists, so onClick can always use it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initSignatures();
    }

    private static void initSignatures() {
        Factory factory = new Factory("<Unknown>", RecyclerViewClickListener.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.base.widget.TRecyclerView$$Lambda$0", "android.view.View", "arg0", "", "void"),
                0
        );
    }

    private final TRecyclerView recyclerView;

    public RecyclerViewClickListener(TRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    static final void handleClick(RecyclerViewClickListener object, View arg0, JoinPoint joinPoint) {
        object.recyclerView.handleViewClick(arg0);
    }

    @Override
    public void onClick(View arg0) {
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, arg0);
        final AspectManager aspectManager = AspectManager.getInstance();
        final Object object = this;
        // Slot order must match the casts in RecyclerViewClickClosure.run, which reads listener,
        // view and join point from indexes 0, 1 and 2.
        final Object[] state = new Object[]{object, arg0, joinPoint};
        final AroundClosure closure = new RecyclerViewClickClosure(state);
        aspectManager.execute(closure.linkClosureAndJoinPoint(69648));
    }
}
