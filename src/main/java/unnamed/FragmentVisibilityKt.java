/*
 * Decides whether a support-library Fragment is actually on screen.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Is fragment visible
 */
public final class FragmentVisibilityKt {
    public static final boolean isFragmentVisible(Fragment receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        if (receiver$0.isAdded() && !receiver$0.isHidden()) {
            View view = receiver$0.getView();
            // 0 is View.VISIBLE, so a missing view or an INVISIBLE or GONE one counts as not
            // visible, and so does a fragment that is not added or is hidden.
            if (view != null && view.getVisibility() == 0) {
                return true;
            }
        }
        return false;
    }
}
