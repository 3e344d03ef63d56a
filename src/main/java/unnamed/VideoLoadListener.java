/*
 * Callback that delivers a raw, untyped list when loading finishes.
 */
package unnamed;

import java.util.List;

public interface VideoLoadListener {
    void onLoaded(List docInfos);
}
