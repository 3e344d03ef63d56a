/*
 * Passes a click to the history view holder's trackUserClick with the user, position and history
 * item captured at construction, plus the clicked view. onClick hands itself, the view and a new
 * JoinPoint to the click aspect in a HistoryUserClickClosure, and only that closure's run calls
 * dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import com.daltedex.veeu.network.bean.HistoryPickTrending;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class HistoryUserClickListener implements View.OnClickListener {
    static {
        initJoinPoint();
    }

    private final VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder viewHolder;
    private final DailyPickTrendingBean.TopPickUser user;
    private final int position;
    /**
     * Forwarded as given; nothing here checks it or the user for null.
     */
    private final HistoryPickTrending.HistoryPickTrendingBean historyItem;

    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Runs once from the static initializer before any instance exists; every onClick reuses the
     * static part.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", HistoryUserClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter$PickTrendingHistoryViewHolder$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    public HistoryUserClickListener(VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder viewHolder, DailyPickTrendingBean.TopPickUser user, int position, HistoryPickTrending.HistoryPickTrendingBean historyItem) {
        this.viewHolder = viewHolder;
        this.user = user;
        this.position = position;
        this.historyItem = historyItem;
    }

    static final void dispatchClick(HistoryUserClickListener listener, View view, JoinPoint joinPoint) {
        listener.viewHolder.trackUserClick(listener.user, listener.position, listener.historyItem, view);
    }

    // The click aspect runs dispatchClick through the closure.
    @Override
    public void onClick(View view) {
        // State order, this, view, join point, must match the casts in
        // HistoryUserClickClosure.run.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.aroundOnClick(new HistoryUserClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
