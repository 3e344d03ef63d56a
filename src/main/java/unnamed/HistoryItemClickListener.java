/*
 * Handles a click on a history item by passing the position and view holder captured at
 * construction, plus the clicked view, to the adapter's toggleUserList. onClick never calls the
 * adapter itself; it hands itself, the view and a new JoinPoint to the click aspect in a
 * HistoryItemClickClosure, whose run calls dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class HistoryItemClickListener implements View.OnClickListener {
    static {
        initJoinPoint();
    }

    private final VnPickTrendingHistoryAdapter adapter;
    private final int position;
    private final VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder viewHolder;

    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Runs once from the static initializer, so the static part exists before any onClick uses it.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", HistoryItemClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    public HistoryItemClickListener(VnPickTrendingHistoryAdapter adapter, int position, VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    static final void dispatchClick(HistoryItemClickListener listener, View view, JoinPoint joinPoint) {
        listener.adapter.toggleUserList(listener.position, listener.viewHolder, view);
    }

    // The click aspect runs dispatchClick through the closure.
    @Override
    public void onClick(View view) {
        // The array order, this, view, join point, must match the casts in
        // HistoryItemClickClosure.run.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.aroundOnClick(new HistoryItemClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
