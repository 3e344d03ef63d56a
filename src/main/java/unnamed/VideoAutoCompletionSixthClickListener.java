package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;

/**
 * An onAutoCompletion click handler, wrapped so that ClickAspect's around advice runs before the
 * sixth lambda.
 */
public final class VideoAutoCompletionSixthClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoAutoCompletionSixthClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        est joinPoint = etd.a(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        // VideoAutoCompletionSixthClickClosure casts these by position, so the order is fixed.
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoAutoCompletionSixthClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Assigned when the class loads.
     */
    private static est.a onClickStaticPart = null;

    private static void initStaticPart() {
        etd factory = new etd("<Unknown>", VideoAutoCompletionSixthClickListener.class);
        onClickStaticPart = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$6", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickBody(VideoAutoCompletionSixthClickListener listener, View arg0, est joinPoint) {
        // Only the view is passed on; the join point is unused.
        listener.contentView._lambda$onAutoCompletion$6$VeeuVideoContentView(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
