/*
 * Uploads one push-status usage request through the alternate API service. The caller's callback
 * receives both responses and failures. Each failure also defers a new task for the same request
 * and callback on TaskQueue, so the upload is retried. Two tasks are equal, and hash alike, when
 * their requests are equal.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.daltedex.lamech.push.upload.PushStatusUsageRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushStatusUploadTask extends PushTask {
    private Callback<Void> callback;
    private PushStatusUsageRequest request;

    public PushStatusUploadTask(@NonNull PushStatusUsageRequest request) {
        // This constructor is for callers that need no result: both callbacks do nothing, and only
        // the deferred retry on failure remains.
        this(
                request,
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                    }
                }
        );
    }

    public PushStatusUploadTask(@NonNull final PushStatusUsageRequest request, @NonNull final Callback<Void> callback) {
        this.request = request;
        this.callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(call, t);
                // The retry receives the caller's original callback rather than this wrapper, so
                // each retry wraps it once more.
                TaskQueue.getInstance().deferTask(new PushStatusUploadTask(request, callback));
            }
        };
    }

    @Override
    public void execute() {
        ApiClientProvider
                .getInstance()
                .getAltApi()
                .uploadPushStatus(request)
                .enqueue(callback);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a subclass instance is never equal to this one, even with the
        // same request.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PushStatusUploadTask that = (PushStatusUploadTask) o;
        return request.equals(that.request);
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}
