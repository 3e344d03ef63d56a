/*
 * Loads the app-wall product either from the server on a pool thread or from the cached private
 * file. It keeps the raw JSON and the parsed Product in AppWallProductStore, then hands the stored
 * product to queued AppWallCallback listeners on the main thread. Listeners that register after a
 * product exists are answered at once; the rest wait for the next notifyCallbacks, which empties
 * the queue, so each queued listener fires at most once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gbmx.aw.bean.Product;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWallLoader {
    private static OkHttpClient httpClient = new OkHttpClient();
    private static CopyOnWriteArrayList<AppWallCallback> callbacks = new CopyOnWriteArrayList<>();
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static transient boolean isLoading = false;

    public static void fetch(final Context context) {
        // While a fetch is in flight the whole call is skipped. The task clears the flag after
        // notifying, whether or not a request was actually made.
        if (!isLoading) {
            isLoading = true;

            executor.submit(new Runnable() {
                @Override
                public void run() {
                    Product product = null;
                    AppWallSettings settings = AppWallSettings.getInstance();
                    // Without a server host and a token, no request is made and callbacks are
                    // notified with whatever product the store already holds.
                    if (!TextUtils.isEmpty(settings.getServerUrl()) && !TextUtils.isEmpty(settings.getToken())) {
                        // The configured value becomes the host of an https URL with path
                        // /muse/appwall. If HttpUrl cannot parse the result, control falls through
                        // to the same no-request notification below.
                        HttpUrl url = HttpUrl.parse(String.format("https://%s/muse/appwall", settings.getServerUrl()));
                        if (url != null) {
                            HttpUrl.Builder urlBuilder = url.newBuilder();
                            if (!TextUtils.isEmpty(settings.getEzalterExperimentMark())) {
                                urlBuilder.addQueryParameter("ezalter_key", settings.getEzalterExperimentMark());
                            }
                            if (!TextUtils.isEmpty(settings.getMcc())) {
                                urlBuilder.addQueryParameter("mcc", settings.getMcc());
                            }
                            try {
                                Request request = new Request.Builder()
                                        .addHeader("Cookie", "auth_token=" + settings.getToken())
                                        .url(urlBuilder.build())
                                        .get()
                                        .build();
                                ResponseBody body = FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).body();
                                // Returning from inside the try still runs finally, so an empty
                                // body still notifies callbacks and clears isLoading.
                                if (body == null) {
                                    return;
                                }
                                String json = body.string();
                                if (json == null) {
                                    return;
                                }

                                // The raw JSON is stored before the error check, so even an error
                                // response replaces the stored text.
                                AppWallProductStore.getInstance().setJson(json);

                                JSONObject productJSON = new JSONObject(json);
                                // optString yields an empty string for a missing error_code, so
                                // only an explicit "0" counts as success. Only then is the Product
                                // parsed and the JSON written to the cache file.
                                if ("0".equals(productJSON.optString("error_code"))) {
                                    if(AppWallSdk.getInstance().isDebug()){
                                        Log.d("AppWall", "App product get data :" + json);
                                    }
                                    product = new Gson().fromJson(json, Product.class);
                                    WallConfigStore.writeConfig(context, json);
                                }
                            } catch (IOException exc) {
                                ErrorReporter.report(exc);
                            } catch (JsonSyntaxException exc) {
                                ErrorReporter.report(exc);
                            } catch (JSONException exc) {
                                ErrorReporter.report(exc);
                            } finally {
                                // Runs on success, on a caught failure and on early return. It
                                // delivers the product (null on failure) and releases the fetch
                                // guard.
                                notifyCallbacks(product);
                                isLoading = false;
                            }

                            return;
                        }
                    }
                    notifyCallbacks(product);
                    isLoading = false;
                }
            });
        }
    }

    /**
     * A null product leaves the stored one unchanged, so listeners then receive the previous
     * product, or null if there is none.
     */
    private static void notifyCallbacks(Product product) {
        if (product != null) {
            AppWallProductStore.getInstance().setProduct(product);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AppWallCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onProductLoaded(AppWallProductStore.getInstance().getProduct());
                    }
                }
                callbacks.clear();
            }
        });
    }

    public static boolean hasProduct() {
        return AppWallProductStore.getInstance().getProduct() != null;
    }

    /**
     * Does nothing when the cache file is missing or empty. A parse failure is reported, and
     * listeners still receive the stored product.
     */
    public static void loadCached(Context context) {
        String json = WallConfigStore.readConfig(context);
        if (!TextUtils.isEmpty(json)) {
            AppWallProductStore.getInstance().setJson(json);
            Product product = null;
            try {
                product = new Gson().fromJson(json, Product.class);
            } catch (JsonSyntaxException exc) {
                ErrorReporter.report(exc);
            }
            notifyCallbacks(product);
        }
    }

    public static void addCallback(AppWallCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't null");
        }
        // When a product is already stored, the callback is invoked synchronously on the caller's
        // thread and is never queued.
        if (AppWallProductStore.getInstance().getProduct() != null) {
            callback.onProductLoaded(AppWallProductStore.getInstance().getProduct());
        } else {
            callbacks.add(callback);
        }
    }

    public static void removeCallback(AppWallCallback callback) {
        callbacks.remove(callback);
    }
}
