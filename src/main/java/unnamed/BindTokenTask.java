/*
 * Sends a token-binding request through the primary API service and passes responses to the
 * caller's callback. A failed call does not reach the caller; instead a new task with the same
 * request and callback is deferred on TaskQueue, so the binding is retried.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.push.model.BindTokenRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindTokenTask extends PushTask {
    private Callback<SimpleResponse> callback;
    private BindTokenRequest request;
    private int hash;

    public BindTokenTask(@NonNull final BindTokenRequest request, @NonNull final Callback<SimpleResponse> callback) {
        this.request = request;
        this.callback = new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                TaskQueue.getInstance().deferTask(new BindTokenTask(request, callback));
            }
        };
        // The hash is taken once from the request, so every task for the same request hashes
        // alike.
        hash = request.hashCode();
    }

    @Override
    public void execute() {
        ApiClientProvider
                .getInstance()
                .getApi()
                .bindToken(request)
                .enqueue(callback);
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
