// Stand-in for the mediation SDK's HTTP client (com.eldedor.android.mediation), not served by any registry: there is no mediation server, so a request gets no response (null).
package com.eldedor.android.mediation.http;

import java.util.Map;

import okhttp3.Response;

public class OkHttpProcessor {
    private static final OkHttpProcessor INSTANCE = new OkHttpProcessor();

    public static OkHttpProcessor getInstance() {
        return INSTANCE;
    }

    public Response getSync(String url, Map<String, Object> params) throws Exception {
        return null;
    }
}
