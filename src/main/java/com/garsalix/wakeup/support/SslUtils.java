package com.garsalix.wakeup.support;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * TLS settings for the wake-up requests: the platform's TLS context and hostname checks.
 */
final class SslUtils {
    static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private SslUtils() {
    }

    /**
     * A TLS context with the default key and trust managers, or null if the platform has none.
     */
    static SSLContext getSslContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null arguments select the platform's default key managers, trust managers and random
            // source.
            context.init(null, null, null);
            return context;
        } catch (Exception e) {
            // The failure is logged and null is returned, so callers must handle a missing
            // context.
            WakeupLog.logError(e);
            return null;
        }
    }
}
