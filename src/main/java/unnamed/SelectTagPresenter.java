/*
 * Loads the channel list for the tag picker: loadChannels starts an asynchronous request and
 * routes the result to the ChannelListView given at construction. A successful HTTP response
 * passes the body's channels to onChannelsLoaded. A non-success status code or a transport failure
 * both end in onChannelsFailed.
 */
package unnamed;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.CategoryBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTagPresenter {

    private ChannelListView view;

    public SelectTagPresenter(ChannelListView view) {
        this.view = view;
    }

    public void loadChannels() {
        VeeuApiService.getAllChannels(new Callback<CategoryBean>() {
            @Override
            public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                Logger.debug("SelectTagPresenter", "return code = [%s]", response.code());
                if (response.isSuccessful()) {
                    view.onChannelsLoaded(response.body().getChannels());
                } else {
                    view.onChannelsFailed();
                }
            }

            @Override
            public void onFailure(Call<CategoryBean> call, Throwable t) {
                view.onChannelsFailed();
            }
        });
    }
}
