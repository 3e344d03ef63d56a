package com.garsalix.sdk.mobileads.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP GET for ad documents.
 */
public class HttpUtils {
    /**
     * Used separately for connecting and for each read, so one fetch can run well past 10 seconds
     * in total.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Returns the body of url as UTF-8 text, sending the given headers (may be null); throws on
     * any status other than 200.
     */
    public static String fetch(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // A later header with the same key replaces an earlier one set on this
                    // connection.
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Any status other than 200 throws, 204 included, rather than returning an empty body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The bytes are decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
