/*
 * Routes checked-state changes from a compound button through AspectJ advice before they reach
 * DebugModeActivity.onLeakChanged. Each change builds a join point from the shared static part,
 * packs it with the listener, button and boxed flag into a DebugModeCheckedChangeClosure, and
 * passes it to AspectManager.dispatchSync. When that closure runs, onCheckedChanged_aroundBody0
 * forwards to the activity.
 */
package unnamed;

import android.widget.CompoundButton;

import com.daltedex.veeu.main.debug.DebugModeActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class DebugModeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Set once by the static initializer and shared by every instance; it describes the method
	 * signature, not one particular call.
	 */
	private static JoinPoint.StaticPart staticPart = null;
	private final DebugModeActivity activity;

	static {
		initStaticPart();
	}

	public DebugModeCheckedChangeListener(DebugModeActivity activity) {
		this.activity = activity;
	}

	// Builds the static join point describing the woven onCheckedChanged
	private static void initStaticPart() {
		Factory factory = new Factory("<Unknown>", DebugModeCheckedChangeListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCheckedChanged", "com.daltedex.veeu.main.debug.DebugModeActivity$$Lambda$2",
				"android.widget.CompoundButton:boolean", "arg0:arg1", "", "void"), 0);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, button, Conversions.booleanObject(isChecked));
		AspectManager aspectManager = AspectManager.getInstance();
		// State order must match the casts in DebugModeCheckedChangeClosure.run: listener, button,
		// boxed flag, join point.
		aspectManager.dispatchSync(new DebugModeCheckedChangeClosure(new Object[]{this, button, Conversions.booleanObject(isChecked), joinPoint}).linkClosureAndJoinPoint(69648));
	}

	static final void onCheckedChanged_aroundBody0(DebugModeCheckedChangeListener listener, CompoundButton button, boolean isChecked, JoinPoint joinPoint) {
		listener.activity.onLeakChanged(button, isChecked);
	}
}
