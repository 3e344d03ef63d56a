package unnamed;

import com.daltedex.veeu.network.bean.ActivityBean;

/**
 * Host of the activity list: told when the list empties, an activity is removed, or a load starts
 * or ends.
 */
public interface ActivityListener {
    void onListEmpty();

    void onActivityRemoved(ActivityBean activity);

    /**
     * True when a load starts and false when it ends.
     */
    void onLoadingChanged(boolean showLoading);
}
