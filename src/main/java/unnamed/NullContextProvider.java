/*
 * Default provider that supplies no Context, so AppContext.hasContext is false.
 */
package unnamed;

import android.content.Context;

public class NullContextProvider implements ContextProvider {
    @Override
    public Context getContext() {
        return null;
    }
}
