/*
 * Routes each banner item click through AspectManager's around advice before the adapter sees it.
 * onClick builds a join point from a static part prepared once at class load and packs listener,
 * view and join point into a DigestBannerClickClosure. It hands that closure to aroundClick, so
 * the adapter's dispatchItemClick runs only if the advice runs the closure, which calls
 * handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.digetst.DigestBannerAdapter;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class DigestBannerClickListener implements View.OnClickListener
{
    private final DigestBannerAdapter adapter;
    /**
     * Position and post are fixed at construction, so one listener instance serves exactly one
     * bound item.
     */
    private final int position;
    private final VeeuPostBean post;
    private static JoinPoint.StaticPart joinPointStaticPart;

    public DigestBannerClickListener(DigestBannerAdapter adapter, int position, VeeuPostBean post)
    {
        this.adapter = adapter;
        this.position = position;
        this.post = post;
    }

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint()
    {
        Factory fact = new Factory("<Unknown>", DigestBannerClickListener.class);
        joinPointStaticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.digetst.DigestBannerAdapter$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    final static void handleClick(DigestBannerClickListener listener, View v, JoinPoint joinPoint)
    {
        listener.adapter.dispatchItemClick(listener.position, listener.post, v);
    }

    public void onClick(View v)
    {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] states = new Object[]{this, v, joinPoint};
        aspectManager.aroundClick(new DigestBannerClickClosure(states).linkClosureAndJoinPoint(69648));
    }
}
