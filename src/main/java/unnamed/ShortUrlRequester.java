/*
 * Asks a link-shortening service over HTTP for a short form of a share URL and reports the outcome
 * asynchronously through ShortUrlCallback. shortenUrl builds a JSON body holding the long URL and
 * posts it through OkHttp with Firebase Performance monitoring. It logs each outcome to
 * MonitorAssist with a timestamp, then reports to onSuccess or onFailure.
 */
package unnamed;

import android.text.TextUtils;

import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.share.ShortUrlResponse;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * call shortenUrl to get your sharable short link.
 */

public class ShortUrlRequester {
    /**
     * Shared by all calls. Each request builds a fresh client from it, and every such client uses
     * the connection pool from FeedsManager.
     */
    private static OkHttpClient.Builder shareOptionsBuilder = new OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .connectionPool(FeedsManager.getIns().getConnectionPool());

    public static void shortenUrl(String shareUrl, ShortUrlCallback callback) {
        // An empty URL or an unmet API condition returns without calling either callback method,
        // so callers get no result in that case.
        if (TextUtils.isEmpty(shareUrl) || !VeeuApiService.meetCondition()) {
            return;
        }

        String url = String.format("%s%s%s", "https://", "short-link.example", "/");
        JSONObject params = new JSONObject();
        try {
            params.put("api_key", "YOUR_API_KEY");
            params.put("type", "veeu");
            params.put("long_url", shareUrl);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        Request request = new Request.Builder()
                .post(body)
                .url(url)

                .addHeader("origin", "www.share-origin.example")
                .build();
        // Both callback methods run on an OkHttp background thread, not on the thread that called
        // shortenUrl.
        FirebasePerfOkHttpClient.enqueue(shareOptionsBuilder.build().newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MonitorAssist.logLinkShorten("failure", e.getMessage(), System.currentTimeMillis());
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MonitorAssist.logLinkShorten("success", "" + response.code(), System.currentTimeMillis());

                // Only status 200 with a body counts as a reply. Any other code, such as 404,
                // becomes a failure message carrying that code.
                if (response.code() == 200 && response.body() != null) {
                    String responseBody = response.body().string();
                    ShortUrlResponse body;
                    try {
                        body = new Gson().fromJson(responseBody, ShortUrlResponse.class);
                    } catch (JsonParseException e) {
                        // On a parse error the method returns here, so onSuccess is not called.
                        callback.onFailure("parse error: " + e.getMessage());
                        return;
                    }
                    if (body != null) {
                        String shortLink = body.getShort_url();
                        Logger.logFormat("share_link", "shorten, shortLink = [%s]", shortLink);
                        callback.onSuccess(shortLink);
                    } else {
                        callback.onFailure("dataBean null");
                    }
                } else {
                    callback.onFailure("response code:" + response.code());
                }
            }
        });
    }

    interface ShortUrlCallback {
        void onFailure(String msg);

        void onSuccess(String link);
    }
}
