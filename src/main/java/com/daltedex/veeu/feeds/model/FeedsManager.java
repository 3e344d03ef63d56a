/*
 * Process-wide holder of shared networking resources: one OkHttp connection pool, a cached thread
 * pool and a preconfigured OkHttpClient builder, plus the SHA-1 of the app's signing certificate
 * and a cached system-app check. The constructor runs init, which creates the pool before the
 * builder so that connectionPool(getConnectionPool()) receives it, and then computes the SHA-1
 * once.
 */
package com.daltedex.veeu.feeds.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.daltedex.veeu.network.VeeuApiService;

import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.AppContext;
import unnamed.ErrorReporter;
import unnamed.Logger;

public class FeedsManager {
    private Boolean isSystemApp;
    private OkHttpClient.Builder mClientBuilder;
    private ConnectionPool mConnectionPool;
    private ExecutorService mExecutorService;
    private String jksSha1;
    private static volatile FeedsManager INSTANCE = null;

    public static FeedsManager getIns() {
        if (INSTANCE == null) {
            synchronized (FeedsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FeedsManager();
                }
            }
        }
        return INSTANCE;
    }

    private FeedsManager() {
        init();
    }

    public void init() {
        // Keeps up to 10 idle connections and evicts each one after 5 minutes unused.
        mConnectionPool = new ConnectionPool(10, 5, TimeUnit.MINUTES);
        mExecutorService = Executors.newCachedThreadPool();
        // Interceptors run in the order they are added: exception handling, then header changes,
        // then logging when enabled. All three timeouts are 45 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .addInterceptor(VeeuApiService.InterceptorFactory.OkHttpExceptionInterceptor())
            .addInterceptor(VeeuApiService.InterceptorFactory.modifyRequestHeaderInterceptor())
            .connectionPool(getConnectionPool());
        // Body-level HTTP logging is added only when Logger.DEBUG is set at the time init runs.
        if (Logger.DEBUG) {
            HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor(message -> {
                if (Logger.DEBUG) {
                    Logger.info("VeeuApiService", "request message : " + message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(mLoggingInterceptor);
        }
        // init is public, and calling it again replaces the pool, the executor and the builder, so
        // clients built earlier keep the old pool.
        mClientBuilder = builder;
        generateSha1();
    }

    public ConnectionPool getConnectionPool() {
        return mConnectionPool;
    }

    public ExecutorService getExecutorService() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        return mExecutorService;
    }

    /**
     * Every caller gets the same builder instance, so settings one caller adds stay on it for
     * later callers.
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        if (mClientBuilder == null)
            init();
        return mClientBuilder;
    }

    private String generateSha1() {
        try {
            // Only the first signature is hashed.
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                // Each byte becomes two uppercase hex digits plus a colon: 0x0A gives "a",
                // uppercased to "A" and padded to "0A", so the bytes 0x0A, 0xFF yield "0A:FF:"
                // with a trailing colon.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                    .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            jksSha1 = hexString.toString();
            return jksSha1;
        } catch (Exception e1) {
            ErrorReporter.report(e1);
        } catch (Error e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    public String getSha1Signature() {
        return jksSha1 == null ? generateSha1() : jksSha1;
    }

    /**
     * The result is cached after the first call. Only this app's own package in the list sets the
     * flag. With no context the result is false.
     */
    public boolean isSystemApp() {
        if (isSystemApp != null) {
            return isSystemApp;
        } else {
            if (AppContext.getContext() != null) {
                List<PackageInfo> packageInfos = AppContext.getContext().getPackageManager()
                    .getInstalledPackages(0);
                // Scans every installed package for the one whose name equals this app's, then
                // tests the FLAG_SYSTEM bit of its flags.
                for (PackageInfo packageInfo :
                    packageInfos) {
                    if (!AppContext.getContext().getPackageName().equals(packageInfo.packageName))
                        continue;
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        isSystemApp = true;
                    } else {
                        isSystemApp = false;
                    }
                }
            } else {
                isSystemApp = false;
            }
            return isSystemApp;
        }
    }
}
