/*
 * Routes clicks through AspectJ advice before they reach
 * LevelUpDialogActivity.onKeepWatchingClick. Each click builds a join point from the shared static
 * part, wraps it with the listener and view in a LevelUpFirstClickClosure, and hands it to
 * AspectManager.dispatch; the closure later calls onClick_aroundBody0.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.dialog.activity.LevelUpDialogActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class LevelUpFirstClickListener implements View.OnClickListener {

	private static JoinPoint.StaticPart staticPart = null;
	private final LevelUpDialogActivity activity;
	/**
	 * Fixed at construction and passed as the first argument of onKeepWatchingClick on every
	 * click.
	 */
	private final boolean closeOnClick;

	static {
		initStaticPart();
	}

	public LevelUpFirstClickListener(LevelUpDialogActivity activity, boolean closeOnClick) {
		this.activity = activity;
		this.closeOnClick = closeOnClick;
	}

	// Builds the static join point describing the woven onClick
	private static void initStaticPart() {
		Factory factory = new Factory("<Unknown>", LevelUpFirstClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.dialog.activity.LevelUpDialogActivity$$Lambda$0",
				"android.view.View", "arg0", "", "void"), 0);
	}

	@Override
	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
		AspectManager aspectManager = AspectManager.getInstance();
		// The flag is not in the closure state; the body reads it from the listener in slot 0.
		aspectManager.dispatch(new LevelUpFirstClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
	}

	static final void onClick_aroundBody0(LevelUpFirstClickListener listener, View view, JoinPoint joinPoint) {
		listener.activity.onKeepWatchingClick(listener.closeOnClick, view);
	}
}
