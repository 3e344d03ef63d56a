/*
 * A single shared listener that sends each checked-state change to
 * AspectManager.aroundOnCheckedChanged, wrapped in a DebugModeCheckInvoker closure. The closure's
 * run reaches invokeOnCheckedChanged and then DebugModeActivity.onDebugModeChecked with the button
 * and flag. The static block builds the join-point part and then the instance, and the private
 * constructor keeps that instance the only one.
 */
package unnamed;

import android.widget.CompoundButton;

import com.daltedex.veeu.main.debug.DebugModeActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class DebugModeCheckListener implements CompoundButton.OnCheckedChangeListener
{
    private static JoinPoint.StaticPart clickJoinPoint = null;

    public static final CompoundButton.OnCheckedChangeListener instance;
    static
    {
        initJoinPoint();
        instance = new DebugModeCheckListener();
    }

    private DebugModeCheckListener() {}

    private static void initJoinPoint()
    {
        Factory jp = new Factory("<Unknown>", DebugModeCheckListener.class);
        clickJoinPoint =  jp.makeSJP("method-execution", jp.makeMethodSig("1", "onCheckedChanged", "com.daltedex.veeu.main.debug.DebugModeActivity$$Lambda$0", "android.widget.CompoundButton:boolean", "arg0:arg1", "", "void"), 0);
    }

    static final void invokeOnCheckedChanged(DebugModeCheckListener outer_this, CompoundButton button, boolean isChecked, JoinPoint jp)
    {
        DebugModeActivity.onDebugModeChecked(button, isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // The flag is boxed both for the join point and for the closure state, and the invoker
        // unboxes it from slot 2. The join point must stay last for linkClosureAndJoinPoint.
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, button, Conversions.booleanObject(isChecked));
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] args = new Object[]{this, button, Conversions.booleanObject(isChecked), jp};
        aspectManager.aroundOnCheckedChanged(new DebugModeCheckInvoker(args).linkClosureAndJoinPoint(69648));
    }
}
