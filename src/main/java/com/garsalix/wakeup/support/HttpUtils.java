/*
 * Performs HTTP GET and POST through HttpURLConnection, wrapped by Firebase Performance
 * instrumentation. For GET, appendQueryString first unescapes HTML entities in the URL and appends
 * URL-encoded parameters. On HTTPS connections both methods install the socket factory and
 * hostname verifier from SslUtils when a context is available, and both use 15-second timeouts. A
 * 2xx body is read fully into memory, a 3xx response is followed by recursing on its Location
 * header, and any other code throws a RuntimeException. doGetString and BitmapDownloader build on
 * doGetBytes.
 */
package com.garsalix.wakeup.support;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtils {

    /**
     * A failing close is only logged, so it cannot replace the result or an exception already in
     * flight.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            WakeupLog.logError(ioe);
        }
    }

    /**
     * UTF-8 is always supported in Java, so the catch only satisfies the checked exception; if it
     * ran, the value would pass through unencoded.
     */
    private static String urlEncode(String str) {
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            WakeupLog.logError(e);
        }
        return str;
    }
    /**
     * "&amp;" is replaced first, so "&amp;lt;" becomes "&lt;" and then "<". None of these patterns
     * has a regex metacharacter, so replaceAll matches them literally.
     */
    public static String unescapeHtml(String url) {
        return url.replaceAll("&amp;","&").replaceAll("&lt;","<")
                .replaceAll("&gt;",">").replaceAll("&quot;", "\"")
                .replaceAll("&nbsp;", " ");
    }
    private static String appendQueryString(String urlStr, Map<String, String> paramsMap) {
        if (!TextUtils.isEmpty(urlStr)) {
            urlStr = unescapeHtml(urlStr.trim());
            if (paramsMap != null && !paramsMap.isEmpty()) {
                StringBuilder urlSb = new StringBuilder(urlStr);
                if (!urlStr.contains("?")) {
                    urlSb.append("?");
                }

                if (!urlSb.toString().endsWith("?") && !urlSb.toString().endsWith("&")) {
                    urlSb.append("&");
                }

                Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (TextUtils.isEmpty(value)) {
                        WakeupLog.logWarning("HttpRequestUtils:appendQueryString Found Empty String:" + key);
                        continue;
                    }
                    urlSb.append(String.format("%s=%s&", key, urlEncode(value)));
                }

                // Removes the last character. That is normally the "&" after the last pair, but
                // when every value was skipped it is the "?" or "&" that ends the URL.
                urlSb.deleteCharAt(urlSb.length() - 1);
                urlStr = urlSb.toString();
            }
        }
        return urlStr;
    }


    public static String doGetString(String urlStr, Map<String, String> paramsMap) throws IOException {
        byte[] respBytes = doGetBytes(urlStr, paramsMap, true);
        // Decodes with the platform default charset.
        String respStr=new String(respBytes);
        return respStr;
    }

    public static byte[] doGetBytes(String urlStrOrg, Map<String, String> paramsMap, boolean needResp) throws IOException {
        URL url = null;
        HttpURLConnection conn = null;
        byte[] respBytes = null;
        int returnCode = 0;
        String urlStr = appendQueryString(urlStrOrg, paramsMap);
        WakeupLog.logDebug("HttpRequestUtils:doGet urlStr:" + urlStr);
        url = new URL(urlStr);
        conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        try {
            // A failure while installing the SSL settings is logged, and the request goes on with
            // whatever socket factory and verifier the connection already has.
            if(conn instanceof HttpsURLConnection){
                SSLContext sslContext = SslUtils.getSslContext();
                if(sslContext!=null) {
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                    ((HttpsURLConnection) conn).setHostnameVerifier(SslUtils.hostnameVerifier);
                }
            }
        } catch (Exception ignoreEx){
            WakeupLog.logError(ignoreEx);
        }

        conn.setRequestMethod("GET");
        conn.setRequestProperty("Content-length", "0");
        conn.setUseCaches(false);
        conn.setAllowUserInteraction(false);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.connect();

        try {
            returnCode = conn.getResponseCode();
            String rcStr = String.valueOf(returnCode);

            // The first digit of the status decides the branch: 200–299 reads the body, 300–399
            // redirects, and everything else, 1xx included, throws.
            if(rcStr.startsWith("2")) {
                if (needResp) {
                    InputStream in = null;
                    ByteArrayOutputStream baos = null;
                    try {
                        in = conn.getInputStream();
                        baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = in.read(buffer)) != -1) {
                            baos.write(buffer, 0, bytesRead);
                        }
                        baos.flush();
                        respBytes = baos.toByteArray();
                        // Returning here still runs both finally blocks: the streams are closed
                        // first, then the connection is disconnected.
                        return respBytes;
                    } finally {
                        closeQuietly(in);
                        closeQuietly(baos);
                    }
                }else{
                    return null;
                }
            }else if(rcStr.startsWith("3")){
                String location = conn.getHeaderField("Location");
                WakeupLog.logDebug("Location is "+location);
                // The target gets no parameters because they are already part of the URL that was
                // redirected. This connection is disconnected in the finally only after the
                // recursive call returns.
                return doGetBytes(location, null, needResp);
            }else {
                // This is a RuntimeException rather than an IOException, so callers that catch
                // only IOException, such as BitmapDownloader, let it propagate.
                throw new RuntimeException(String.format("Return Code is %d,url is %s", returnCode,urlStr));
            }
        }finally {
            try {
                conn.disconnect();
            } catch (Exception e) {
                WakeupLog.logError(e);
            }
        }
    }

    /**
     * Sends params as the raw body in the platform default charset with no content type set. It
     * returns the decoded body on 2xx when needResp is true, and null on 2xx otherwise.
     */
    public static String doPost(String urlStr, String params, boolean needResp) throws IOException {
        URL url = null;
        HttpURLConnection conn = null;
        String response = null;
        int returnCode = 0;
        WakeupLog.logDebug("HttpRequestUtils:doPost urlStr:" + urlStr);
        url = new URL(urlStr);
        conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        try {
            if(conn instanceof HttpsURLConnection){
                SSLContext sslContext = SslUtils.getSslContext();
                if(sslContext!=null) {
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                    ((HttpsURLConnection) conn).setHostnameVerifier(SslUtils.hostnameVerifier);
                }
            }
        } catch (Exception ignoreEx){
            WakeupLog.logError(ignoreEx);
        }

        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setAllowUserInteraction(false);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.connect();

        OutputStream bos = null;

        try {
            bos = conn.getOutputStream();
            bos.write(params.getBytes());

            bos.flush();
        } finally {
            if (bos != null) {
                bos.close();
            }
        }

        // Reading the response code after the body is written completes the exchange.
        returnCode = conn.getResponseCode();
        String rcStr = String.valueOf(returnCode);
        if(rcStr.startsWith("2")) {
            if (needResp) {
                InputStream in = null;
                ByteArrayOutputStream baos = null;
                try {
                    in = conn.getInputStream();
                    baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = in.read(buffer)) != -1) {
                        baos.write(buffer, 0, bytesRead);
                    }
                    baos.flush();
                    byte[] respBytes = baos.toByteArray();
                    response = new String(respBytes);
                } finally {
                    closeQuietly(in);
                    closeQuietly(baos);
                }


            }
        }else if(rcStr.startsWith("3")){
            String location = conn.getHeaderField("Location");
            WakeupLog.logDebug("Location is "+location);
            // Sends the same body again to the redirect target.
            return doPost(location, params, needResp);
        }else {
            throw new RuntimeException(String.format("Return Code is %d,url is %s", returnCode,urlStr));
        }

        return response;
    }


}
