package unnamed;

import android.view.View;

import com.daltedex.veeu.network.bean.VeeuOperationBean;
import com.daltedex.veeu.reward.task.adapter.CardAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on one banner card of CardAdapter; the body runs through the aspect's around advice.
 */
public final class BannerClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        // The source name and the signature describe onClick(View arg0) of CardAdapter$$Lambda$0,
        // so advice reading the join point sees that type.
        Factory factory = new Factory("<Unknown>", BannerClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.reward.task.adapter.CardAdapter$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    private final CardAdapter adapter;
    private final CardAdapter.ViewHolder holder;
    /**
     * Fixed when the listener is made; if the list changes, the old position is reported until the
     * listener is rebuilt.
     */
    private final int position;
    private final VeeuOperationBean.Banners banner;

    public BannerClickListener(CardAdapter adapter, CardAdapter.ViewHolder holder, int position, VeeuOperationBean.Banners banner) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.banner = banner;
    }

    static final void handleClick(BannerClickListener listener, View view, JoinPoint joinPoint) {
        listener.adapter.onBannerClick(listener.holder, listener.position, listener.banner, view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        // The array order must match the indexes BannerClickClosure.run reads.
        AspectManager.aspectOf().aroundClick(new BannerClickClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
