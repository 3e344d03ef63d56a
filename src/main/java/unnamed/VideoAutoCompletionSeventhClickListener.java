package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;

/**
 * An onAutoCompletion click handler, wrapped so that ClickAspect's around advice runs before the
 * seventh lambda.
 */
public final class VideoAutoCompletionSeventhClickListener implements View.OnClickListener {
    private final VeeuVideoContentView contentView;

    public VideoAutoCompletionSeventhClickListener(VeeuVideoContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        est joinPoint = etd.a(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The slot order must match the casts in VideoAutoCompletionSeventhClickClosure.run.
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new VideoAutoCompletionSeventhClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Null until the static block runs initStaticPart.
     */
    private static est.a onClickStaticPart = null;

    private static void initStaticPart() {
        etd factory = new etd("<Unknown>", VideoAutoCompletionSeventhClickListener.class);
        onClickStaticPart = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView$$Lambda$7", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickBody(VideoAutoCompletionSeventhClickListener listener, View arg0, est joinPoint) {
        // The join point is accepted but never used.
        listener.contentView._lambda$onAutoCompletion$7$VeeuVideoContentView(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
