/*
 * Source of the Android Context that AppContext exposes; may return null.
 */
package unnamed;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
