// Stand-in for Firebase Performance: hands out HTTP metrics that are kept locally only.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public HttpMetric newHttpMetric(String url, String method) {
        return new HttpMetric(url, method);
    }
}
