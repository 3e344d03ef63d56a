package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.EditTextActivity;

/**
 * Listener that calls onCloseClick on EditTextActivity, routed through ClickAspect.
 */
public final class EditTextQuaternaryClickListener implements View.OnClickListener {
    private final EditTextActivity activity;

    /**
     * Built once in the static block and shared by every instance.
     */
    private static est.a joinPoint = null;

    static {
        etd joinPointFactory = new etd("<Unknown>", EditTextQuaternaryClickListener.class);
        joinPoint = joinPointFactory.a("method-execution", joinPointFactory.a("1", "onClick", "com.daltedex.veeu.main.me.EditTextActivity$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditTextQuaternaryClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    /**
     * The real click body. The joinPoint argument is unused.
     */
    static final void performClick(EditTextQuaternaryClickListener editTextQuaternaryClickListener, View arg0, est joinPoint) {
        editTextQuaternaryClickListener.activity.onCloseClick(arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        est joinPoint = etd.a(this.joinPoint, this, this, v);
        // The state order is listener, view, join point, matching
        // EditTextQuaternaryClickClosure.run.
        ClickAspect.aspectOf().aroundClick(new EditTextQuaternaryClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
