/*
 * Contract for an object that exposes its non-null Lifecycle to observers.
 */
package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.NonNull;

public interface LifecycleOwner {

    @NonNull
    Lifecycle getLifecycle();
}
