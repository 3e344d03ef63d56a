package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.EditTextActivity;

/**
 * Listener that calls onSaveButtonClick on EditTextActivity, routed through ClickAspect.
 */
public final class EditTextSecondaryClickListener implements View.OnClickListener {
    private final EditTextActivity activity;

    /**
     * Built once in the static block and shared by every instance.
     */
    private static est.a joinPoint = null;

    static {
        etd joinPointFactory = new etd("<Unknown>", EditTextSecondaryClickListener.class);
        joinPoint = joinPointFactory.a("method-execution", joinPointFactory.a("1", "onClick", "com.daltedex.veeu.main.me.EditTextActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditTextSecondaryClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    /**
     * The real click body. The joinPoint argument is unused.
     */
    static final void performClick(EditTextSecondaryClickListener editTextSecondaryClickListener, View arg0, est joinPoint) {
        editTextSecondaryClickListener.activity.onSaveButtonClick(arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        est joinPoint = etd.a(this.joinPoint, this, this, v);
        // The state order is listener, view, join point, matching
        // EditTextSecondaryClickClosure.run.
        ClickAspect.aspectOf().aroundClick(new EditTextSecondaryClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
