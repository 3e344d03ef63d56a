/*
 * Routes clicks through AspectJ advice before they reach
 * GreetingRedpacketDialogActivity.onRedeemClick. Each click builds a join point from the shared
 * static part, wraps it with the listener and view in a GreetingRedpacketSecondClickClosure, and
 * hands it to AspectManager.dispatch; the closure later calls onClick_aroundBody0.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.dialog.activity.GreetingRedpacketDialogActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class GreetingRedpacketSecondClickListener implements View.OnClickListener {

	/**
	 * Set once by the static initializer and shared by all instances; it describes the signature,
	 * not a single click.
	 */
	private static JoinPoint.StaticPart staticPart = null;
	private final GreetingRedpacketDialogActivity activity;

	static {
		initStaticPart();
	}

	public GreetingRedpacketSecondClickListener(GreetingRedpacketDialogActivity activity) {
		this.activity = activity;
	}

	// Builds the static join point describing the woven onClick
	private static void initStaticPart() {
		Factory factory = new Factory("<Unknown>", GreetingRedpacketSecondClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.dialog.activity.GreetingRedpacketDialogActivity$$Lambda$1",
				"android.view.View", "arg0", "", "void"), 0);
	}

	@Override
	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
		AspectManager aspectManager = AspectManager.getInstance();
		// State order must match the casts in GreetingRedpacketSecondClickClosure.run: listener,
		// view, join point.
		aspectManager.dispatch(new GreetingRedpacketSecondClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
	}

	static final void onClick_aroundBody0(GreetingRedpacketSecondClickListener listener, View view, JoinPoint joinPoint) {
		listener.activity.onRedeemClick(view);
	}
}
