// Stand-in for SmartRefreshLayout's refresh-layout interface (library not served): the layout and its finish call.
package unnamed;

import android.view.ViewGroup;

public interface RefreshContainer {
    ViewGroup getLayout();

    void finishRefresh();
}
