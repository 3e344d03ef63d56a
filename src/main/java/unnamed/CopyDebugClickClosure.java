/*
 * Around-advice closure that, when the aspect proceeds, unpacks the state built in
 * CopyDebugClickListener.onClick and runs copyToClipboard. The slots are read in a fixed order:
 * listener, dialog, boxed button index, join point.
 */
package unnamed;

import android.content.DialogInterface;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CopyDebugClickClosure extends AroundClosure {
    public CopyDebugClickClosure(Object[] privateState) {
        super(privateState);
    }

    @Override
    public Object run(Object[] paramsObject) {
        Object[] thisState = this.state;
        CopyDebugClickListener.copyToClipboard((CopyDebugClickListener)thisState[0], (DialogInterface)thisState[1], Conversions.intValue(thisState[2]), (JoinPoint)thisState[3]);
        return null;
    }
}
