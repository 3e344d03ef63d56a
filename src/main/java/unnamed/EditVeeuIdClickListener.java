package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.EditVeeuIdActivity;

/**
 * Back button listener for EditVeeuIdActivity, routed through ClickAspect.
 */
public final class EditVeeuIdClickListener implements View.OnClickListener {
    private final EditVeeuIdActivity activity;

    /**
     * Built once in the static block and shared by every instance.
     */
    private static est.a joinPoint = null;

    static {
        etd joinPointFactory = new etd("<Unknown>", EditVeeuIdClickListener.class);
        joinPoint = joinPointFactory.a("method-execution", joinPointFactory.a("1", "onClick", "com.daltedex.veeu.main.me.EditVeeuIdActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditVeeuIdClickListener(EditVeeuIdActivity activity) {
        this.activity = activity;
    }

    /**
     * The real click body. The joinPoint argument is unused.
     */
    static final void performClick(EditVeeuIdClickListener editVeeuIdClickListener, View arg0, est joinPoint) {
        editVeeuIdClickListener.activity.onBackClick(arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        est joinPoint = etd.a(this.joinPoint, this, this, v);
        // The state order is listener, view, join point, matching EditVeeuIdClickClosure.run.
        ClickAspect.aspectOf().aroundClick(new EditVeeuIdClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
