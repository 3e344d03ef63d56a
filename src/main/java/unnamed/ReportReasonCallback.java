/*
 * Retrofit callback for the reason-based report sent by ReportReasonClickListener. It logs the
 * HTTP status code on any response, or a fixed message on failure, and changes no state.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReportReasonCallback implements Callback<Void> {
    /**
     * Held from construction but never read.
     */
    final ReportReasonClickListener listener;

    ReportReasonCallback(ReportReasonClickListener listener) {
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
