/*
 * Receiver for channel loading results: either the fetched category list or a failure signal.
 */
package unnamed;

import com.daltedex.veeu.network.bean.CategoryBean;

import java.util.ArrayList;

public interface ChannelListView {
    void onChannelsLoaded(ArrayList<CategoryBean.Category> result);

    void onChannelsFailed();
}
