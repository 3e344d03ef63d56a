// Stand-in for the com.daltedex.android.http library's entry point: a configured OkHttp client
// that sends GET requests with query parameters.
package com.daltedex.android.http;

import android.app.Application;

import com.daltedex.android.http.cache.entity.CacheType;
import com.daltedex.android.http.exception.CooHttpException;

import java.io.IOException;

import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequestFactory {
    private static ApiRequestFactory instance;
    private static final Config config = new Config();

    public static void init(Application app) {
        instance = new ApiRequestFactory();
    }

    public static ApiRequestFactory getInstance() {
        return instance;
    }

    public static Config getConfig() {
        return config;
    }

    public static GetRequest get(String path) {
        return new GetRequest(path);
    }

    public static class Config {
        private String baseUrl;
        private ResponseConverter converter = new ResponseConverter();
        private RequestAdapter callAdapter = new RequestAdapter();
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private OkHttpClient client;

        public Config baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Answers are never cached here, whatever the mode.
         */
        public Config cacheMode(CacheType cacheType) {
            return this;
        }

        public Config converter(ResponseConverter converter) {
            this.converter = converter;
            return this;
        }

        public Config callAdapter(RequestAdapter callAdapter) {
            this.callAdapter = callAdapter;
            return this;
        }

        public Config addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public void build(String name, boolean debug) {
            client = builder.build();
        }
    }

    public static class GetRequest {
        private final HttpUrl.Builder url;

        GetRequest(String path) {
            url = HttpUrl.get(config.baseUrl).newBuilder(path);
        }

        public GetRequest params(String key, String value) {
            url.addQueryParameter(key, value);
            return this;
        }

        public <T> Disposable execute(ApiCallback<T> callback) {
            Request request = new Request.Builder().url(url.build()).build();
            return config.callAdapter.adapt(() -> {
                try (Response response = config.client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new CooHttpException(response.code(), new IOException(response.message()));
                    }
                    return config.converter.<T>convert(response.body().string(), callback.dataType());
                }
            }, callback);
        }
    }
}
