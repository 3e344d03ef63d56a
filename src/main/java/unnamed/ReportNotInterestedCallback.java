/*
 * Retrofit callback that logs the outcome of the not-interested request sent by
 * ReportNotInterestedListener. A received response of any status logs its code, and a failed call
 * logs a fixed message; nothing is shown to the user.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReportNotInterestedCallback implements Callback<Void> {
    /**
     * Stored at construction and not read by either callback method.
     */
    final ReportNotInterestedListener listener;

    ReportNotInterestedCallback(ReportNotInterestedListener listener) {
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
