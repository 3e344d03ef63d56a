/*
 * Click listener for a RecommendPickAdapter banner item that passes each click through
 * AspectManager's aroundClick advice before reporting it to the adapter. It captures the adapter,
 * view holder, post and list position when constructed. onClick packs itself, the View and a new
 * JoinPoint into RecommendBannerClickClosure, whose run calls handleClick, and handleClick passes
 * the captured values and the View to onItemClick. The static initializer sets up the join point
 * part once.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.recommend.picked.RecommendPickAdapter;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final RecommendPickAdapter adapter;
    private final RecommendPickAdapter.RecommendBannnerViewHolder holder;
    private final VeeuPostBean post;
    /**
     * Fixed at construction; it is not read again if the list shifts before the click.
     */
    private final int position;

    public ItemClickListener(RecommendPickAdapter adapter, RecommendPickAdapter.RecommendBannnerViewHolder holder, VeeuPostBean post, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // The click is handed to the aspect, which runs handleClick through the closure.
        AspectManager.aspectOf().aroundClick(new RecommendBannerClickClosure(new Object[]{this, arg0, Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, arg0)}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ItemClickListener itemClickListener, View arg0, JoinPoint joinPoint) {
        itemClickListener.adapter.onItemClick(itemClickListener.holder, itemClickListener.post, itemClickListener.position, arg0);
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("<Unknown>", ItemClickListener.class);
        // Describes a one-argument onClick(View) returning void as a method-execution join point,
        // so the advice sees the same signature on every click.
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.recommend.picked.RecommendPickAdapter$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        initJoinPoint();
    }

}
