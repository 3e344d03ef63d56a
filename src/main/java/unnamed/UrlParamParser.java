/*
 * URI helpers: a builder that joins scheme, host and path and adds query parameters, a
 * null-tolerant query lookup and append, GBK URL encoding and decoding, and a string-based host
 * extractor.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlParamParser {

    public static UriBuilder builder(@NonNull final String scheme,
                                     @NonNull final String host,
                                     @NonNull final String path) {
        return new UriBuilder(scheme, host, path);
    }

    @Nullable
    public static String getQueryParameter(Uri uri, String key) {
        if (uri != null) {
            return uri.getQueryParameter(key);
        } else {
            return null;
        }
    }

    public static String decode(String param) {
        // Null input and an unsupported charset both give an empty string; encode below handles
        // them the same way.
        String str = "";
        if (param == null) {
            return str;
        } else {
            try {
                return URLDecoder.decode(param, "GBK");
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report(e);
            }
        }
        return str;
    }

    public static String encode(String param) {
        String str = "";
        if (param == null) {
            return str;
        } else {
            try {
                return URLEncoder.encode(param, "GBK");
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report(e);
            }
        }
        return str;
    }

    public static class UriBuilder {
        private String host;
        private String path;
        private Map<String, Object> params;
        private String scheme;

        private UriBuilder(@NonNull final String scheme, @NonNull final String host, @NonNull final String path) {
            this.scheme = scheme;
            this.host = host;
            this.path = path;
            // ArrayMap on KitKat and later, HashMap before; neither keeps insertion order, so
            // query parameters can come out in any order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.params = new ArrayMap<>();
            } else {
                this.params = new HashMap<>();
            }
        }

        public UriBuilder addParam(@Nullable String key, Object value) {
            // Null or empty keys are dropped, and a repeated key overwrites the earlier value.
            if (!TextUtils.isEmpty(key)) {
                params.put(key, value);
            }
            return this;
        }

        public Uri build() {
            StringBuilder sb = new StringBuilder();
            sb.append(scheme).append("://");
            sb.append(host);
            sb.append(path);
            Uri.Builder builder = Uri.parse(sb.toString()).buildUpon();
            if (!params.isEmpty()) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            return builder.build();
        }
    }

    public static Uri appendParamIfAbsent(Uri uri, String key, Object param) {
        if (uri != null && !TextUtils.isEmpty(key)) {
            String value = uri.getQueryParameter(key);
            // The parameter is added when the key is missing or its value is empty; an existing
            // empty value stays, so "?x=" becomes "?x=&x=1".
            if (TextUtils.isEmpty(value)){
                return uri.buildUpon()
                        .appendQueryParameter(key, String.valueOf(param))
                        .build();
            }
        }
        return uri;
    }

    public static String extractHost(String url)
    {
        try
        {
            int start = url.indexOf(':');
            url = url.substring(start + 3);
            int end = url.indexOf('/');
            String host = url.substring(0, end);
            return host;
        } catch (Exception e)
        {
            return url;
        }

    }
}
