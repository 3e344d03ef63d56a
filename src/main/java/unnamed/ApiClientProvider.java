/*
 * Lazily builds two Retrofit services over the same API interface and hands them out from one
 * shared instance. Each service has its own OkHttp client, but both clients share one connection
 * pool, the same timeouts and the same interceptor. Each getter first makes sure its client
 * exists, then checks whether ApiClientInfo now reports a different base URL. If it does, both
 * cached services are dropped and rebuilt on demand against the new URL.
 */
package unnamed;

import com.daltedex.lamech.push.network.LamechApi;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientProvider {
    private LamechApi api;
    private LamechApi altApi;
    private OkHttpClient client;
    private OkHttpClient altClient;
    private ConnectionPool connectionPool;
    /**
     * Base URL the cached services were built against. It starts empty, so a first reset only
     * clears services that are still null.
     */
    private String baseUrl = "";

    private ApiClientProvider() {
        if (connectionPool == null) {
            // At most 15 idle connections are kept, each for up to 5 minutes, and both clients
            // built below use this pool.
            connectionPool = new ConnectionPool(15, 5L, TimeUnit.MINUTES);
        }
    }

    public static ApiClientProvider getInstance() {
        return ClientHolder.instance;
    }

    private OkHttpClient buildClient() {
        // Connect and read are each limited to 7 seconds, and OkHttp may retry a request that
        // fails at the connection level.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor())
                .retryOnConnectionFailure(true);

        builder.connectionPool(connectionPool);

        return builder.build();
    }

    public LamechApi getApi() {
        ensureClient();
        // This must run before the cache check, so that a service built for an old base URL is
        // discarded rather than returned.
        refreshBaseUrl();

        if (api != null) {
            return api;
        }

        // Retrofit rejects a base URL whose path does not end in '/', so ApiClientInfo must supply
        // one in that form.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiClientInfo.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(LamechApi.class);

        return api;
    }

    public LamechApi getAltApi() {
        ensureAltClient();
        refreshBaseUrl();

        if (altApi != null) {
            return altApi;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .client(altClient)
                .baseUrl(ApiClientInfo.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        altApi = retrofit.create(LamechApi.class);

        return altApi;
    }

    private void ensureClient() {
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    client = buildClient();
                }
            }
        }
    }

    private void ensureAltClient() {
        if (altClient == null) {
            synchronized (this) {
                if (altClient == null) {
                    altClient = buildClient();
                }
            }
        }
    }

    private void refreshBaseUrl() {
        String url = ApiClientInfo.getBaseUrl();
        // One detected change resets both services, so getAltApi also rebuilds after getApi has
        // noticed the new URL, and the reverse holds too.
        if (!baseUrl.equals(url)) {
            baseUrl = url;
            api = null;
            altApi = null;
        }
    }

    /**
     * The holder's field is initialized when the class is first used, which happens on the first
     * getInstance call.
     */
    static class ClientHolder {
        private static ApiClientProvider instance = new ApiClientProvider();
    }
}
