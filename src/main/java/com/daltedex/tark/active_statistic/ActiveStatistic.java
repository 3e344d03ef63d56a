package com.daltedex.tark.active_statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ErrorReporter;

/**
 * Reports the app as active (daily, or rdau for real page views) to the statistic server. The
 * request runs on a background thread; the listener is called on the main thread: success on
 * HTTP 2xx, token invalid on 401/403, server error otherwise.
 */
public final class ActiveStatistic {
    /**
     * Sent as the body of a POST with this content type, so the JSON is encoded as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every report, so OkHttp's connection pool and threads are reused
     * instead of being built per call.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread called
     * report.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private ActiveStatistic() {
    }

    public static void report(ActiveInfo info, IActiveListener listener) {
        send(info, "active", listener);
    }

    public static void reportRdau(ActiveInfo info, IActiveListener listener) {
        send(info, "active_rdau", listener);
    }

    private static void send(final ActiveInfo info, final String path, final IActiveListener listener) {
        // Each call starts its own thread because execute() below blocks until the server answers.
        new Thread(() -> {
            String error = null;
            // Stays 0 when no response arrives, so a thrown exception always ends in onServerError
            // and never in onTokenInvalidate.
            int code = 0;
            try {
                Context context = info.getApplicationContext();
                JSONObject json = new JSONObject();
                json.put("token", info.getToken());
                json.put("uuid", info.getUuid());
                json.put("android_id", info.getAndroidId());
                json.put("identifier", info.getIdentifier());
                json.put("referrer", info.getReferrer());
                json.put("gaid", info.getGAID());
                json.put("channel_code", info.getChannelCode());
                json.put("recommend_channel_code", info.getRecommendChannelCode());
                json.put("app_name", context.getPackageName());
                json.put("app_version", PackageInfoCache.getAppVersion(context, context.getPackageName()));
                json.put("app_version_name", PackageInfoCache.getVersionName(context, context.getPackageName()));
                Request request = new Request.Builder()
                        .url("https://" + info.getServerAddress() + "/statistic/" + path)
                        .post(RequestBody.create(JSON, json.toString()))
                        .build();
                // try-with-resources closes the response and frees its connection even when
                // reading the code throws.
                try (Response response = sClient.newCall(request).execute()) {
                    code = response.code();
                    // A non-2xx response with an empty message still sets error to "", not null,
                    // so it is still treated as a failure.
                    error = response.isSuccessful() ? null : response.message();
                }
            } catch (IOException | org.json.JSONException | RuntimeException e) {
                ErrorReporter.report(e);
                // String.valueOf turns a null message into "null", so a failure never looks like
                // success.
                error = String.valueOf(e.getMessage());
            }
            final int httpCode = code;
            final String errorMessage = error;
            sMainHandler.post(() -> {
                // With no listener the request is still sent; only the result is dropped.
                if (listener == null) {
                    return;
                }
                if (errorMessage == null) {
                    listener.onActiveSuccess();
                } else if (httpCode == 401 || httpCode == 403) {
                    listener.onTokenInvalidate();
                } else {
                    listener.onServerError(errorMessage);
                }
            });
        }).start();
    }
}
