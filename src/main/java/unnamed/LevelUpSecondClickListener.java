/*
 * Routes clicks through AspectJ advice toward LevelUpDialogActivity.onCloseClick. Each click
 * builds a join point from the shared static part, wraps it with the listener and view in a
 * ClickDispatchClosure, and hands it to AspectManager.dispatch. onClick_aroundBody0 holds the body
 * that forwards the view to the activity.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.dialog.activity.LevelUpDialogActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class LevelUpSecondClickListener implements View.OnClickListener {

	/**
	 * Set once by the static initializer and shared by all instances.
	 */
	private static JoinPoint.StaticPart staticPart = null;
	private final LevelUpDialogActivity activity;

	static {
		initStaticPart();
	}

	public LevelUpSecondClickListener(LevelUpDialogActivity activity) {
		this.activity = activity;
	}

	// Builds the static join point describing the woven onClick
	private static void initStaticPart() {
		Factory factory = new Factory("<Unknown>", LevelUpSecondClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.dialog.activity.LevelUpDialogActivity$$Lambda$1",
				"android.view.View", "arg0", "", "void"), 0);
	}

	@Override
	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
		AspectManager aspectManager = AspectManager.getInstance();
		// State order here is listener, view, join point, and the closure casts its slots in that
		// order.
		aspectManager.dispatch(new ClickDispatchClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
	}

	static final void onClick_aroundBody0(LevelUpSecondClickListener listener, View view, JoinPoint joinPoint) {
		listener.activity.onCloseClick(view);
	}
}
