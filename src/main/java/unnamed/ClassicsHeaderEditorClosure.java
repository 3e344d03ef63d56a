/*
 * AspectJ around-closure: run ignores its argument, casts the three state slots given at
 * construction to header, editor and join point, calls ClassicsHeader.invokeEditorCall with them
 * and returns null.
 */
package unnamed;

import android.content.SharedPreferences;

import com.daltedex.veeu.widget.refresh.header.ClassicsHeader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassicsHeaderEditorClosure extends AroundClosure {
    public ClassicsHeaderEditorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] pointArgs = this.state;
        ClassicsHeader.invokeEditorCall((ClassicsHeader)pointArgs[0],(SharedPreferences.Editor)pointArgs[1],(JoinPoint)pointArgs[2]);
        return null;
    }
}
