package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.EditTextActivity;

/**
 * Back button listener for EditTextActivity, routed through ClickAspect.
 */
public final class EditTextClickListener implements View.OnClickListener {
    private final EditTextActivity activity;

    /**
     * Built once in the static block and shared by every instance.
     */
    private static est.a joinPoint = null;

    static {
        etd joinPointFactory = new etd("<Unknown>", EditTextClickListener.class);
        joinPoint = joinPointFactory.a("method-execution", joinPointFactory.a("1", "onClick", "com.daltedex.veeu.main.me.EditTextActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditTextClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    /**
     * The real click body. The joinPoint argument is unused.
     */
    static final void performClick(EditTextClickListener editTextClickListener, View arg0, est joinPoint) {
        editTextClickListener.activity.onBackClick(arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        est joinPoint = etd.a(this.joinPoint, this, this, v);
        // The state order is listener, view, join point, matching EditTextClickClosure.run.
        ClickAspect.aspectOf().aroundClick(new EditTextClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
