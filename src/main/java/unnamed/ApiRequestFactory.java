package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.daltedex.android.http.cache.entity.CacheType;
import com.daltedex.android.http.exception.CooHttpException;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * A small GET client on Retrofit. init, then getConfig()...build(...) set it up once; get(path)
 * then builds a request whose reply is parsed into the callback's type on a background thread
 * and handed to the callback on the main thread. Dispose the returned Disposable to drop it.
 */
public final class ApiRequestFactory {
    /**
     * Posts onto the main looper; observeOn uses it so both callbacks arrive on the main thread.
     */
    private static final Executor MAIN = new Handler(Looper.getMainLooper())::post;
    private static ApiRequestFactory instance;

    private final Config config = new Config();
    private Retrofit retrofit;
    private Service service;

    interface Service {
        @GET
        Observable<ResponseBody> get(@Url String path, @QueryMap Map<String, String> params);
    }

    private ApiRequestFactory() {
    }

    /**
     * Nothing is cached on disk, so the application is not kept.
     */
    public static void init(Application application) {
        instance = new ApiRequestFactory();
    }

    public static ApiRequestFactory getInstance() {
        return instance;
    }

    /**
     * init must run first; before it, instance is null and this throws NullPointerException.
     */
    public static Config getConfig() {
        return instance.config;
    }

    public static GetRequest get(String path) {
        return new GetRequest(path);
    }

    public static final class Config {
        private final Retrofit.Builder retrofit = new Retrofit.Builder();
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();

        /**
         * The system property veeu.api.host (e.g. http://127.0.0.1:8080), when set, replaces the
         * scheme, host and port of the url, as DeviceUtil.getTestServerUrl does for VeeuApiService.
         */
        public Config baseUrl(String url) {
            // Only scheme, host and port are swapped; the path of url is kept, e.g. /v1/ stays
            // /v1/.
            String host = System.getProperty("veeu.api.host");
            // HttpUrl.get throws IllegalArgumentException on a malformed url or host, and Retrofit
            // rejects a base url whose path does not end in '/'.
            HttpUrl base = HttpUrl.get(url);
            if (host != null && !host.isEmpty()) {
                HttpUrl to = HttpUrl.get(host);
                base = base.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            }
            retrofit.baseUrl(base);
            return this;
        }

        /**
         * Replies are never cached; NO_CACHE is the only mode.
         */
        public Config cacheMode(CacheType mode) {
            return this;
        }

        public Config converter(Converter.Factory factory) {
            retrofit.addConverterFactory(factory);
            return this;
        }

        public Config callAdapter(CallAdapter.Factory factory) {
            retrofit.addCallAdapterFactory(factory);
            return this;
        }

        public Config addInterceptor(Interceptor interceptor) {
            client.addInterceptor(interceptor);
            return this;
        }

        /**
         * cacheName would name the reply cache, which is not used; log adds a logger of every
         * request and reply body.
         */
        public void build(String cacheName, boolean log) {
            // Added after the other interceptors, so the log shows the request as they left it.
            if (log) {
                client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            // Needs baseUrl to have been set, or Retrofit's build throws; a second build replaces
            // the retrofit and service of the instance.
            instance.retrofit = retrofit.client(client.build()).build();
            instance.service = instance.retrofit.create(Service.class);
        }
    }

    public static final class GetRequest {
        private final String path;
        private final Map<String, String> params = new HashMap<>();

        GetRequest(String path) {
            this.path = path;
        }

        public GetRequest params(String key, String value) {
            // A repeated key overwrites the earlier value.
            params.put(key, value);
            return this;
        }

        /**
         * Failures reach onError as CooHttpException with the HTTP code, or -1 when there was no
         * answer or it could not be parsed.
         */
        public <T> Disposable execute(ApiCallback<T> callback) {
            // The converter is chosen here, on the calling thread, from the registered converter
            // factories; none fitting the type throws at once instead of reaching onError.
            Converter<ResponseBody, T> converter = instance.retrofit.responseBodyConverter(callback.getType(), new Annotation[0]);
            // Both the request and the parse in map run on the io scheduler; a parse failure
            // reaches onError with -1.
            return instance.service.get(path, params)
                    .map(converter::convert)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(MAIN))
                    .subscribe(callback::onSuccess, e -> callback.onError(
                            new CooHttpException(e instanceof HttpException ? ((HttpException) e).code() : -1, e)));
        }
    }
}
