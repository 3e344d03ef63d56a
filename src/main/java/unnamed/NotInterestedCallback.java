/*
 * Retrofit callback for the not-interested report request that only logs. onResponse fires for any
 * HTTP reply, including error statuses, and logs the status code. onFailure logs when no response
 * arrives.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotInterestedCallback implements Callback<Void> {
    /**
     * Kept from construction but not read by either method.
     */
    final NotInterestedClickListener listener;

    NotInterestedCallback(NotInterestedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Logger.log("DialogManager", "response code = [%s]", response.code());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Logger.log("DialogManager", "onFailure");
    }
}
