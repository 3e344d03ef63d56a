package unnamed;

import com.daltedex.veeu.feeds.model.FeedsManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking JSON POST through the app's shared OkHttp client; callers run it off the main thread.
 */
public class HttpRequester {

    /**
     * Returns the response body whatever the status, or null when the request fails. A null json
     * posts an empty body.
     */
    public static String post(String url, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json == null ? "" : json);
        Request request = new Request.Builder().url(url).post(body).build();
        // A new client is built from the shared builder on each call. try-with-resources closes
        // the response.
        try (Response response = FeedsManager.getIns().getOkHttpClientBuilder().build().newCall(request).execute()) {
            // string() can also throw IOException, which is caught below and returns null.
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
