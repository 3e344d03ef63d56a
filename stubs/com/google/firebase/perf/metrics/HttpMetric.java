// Stand-in for Firebase Performance's HTTP metric: holds the values set on it, uploads nothing.
package com.google.firebase.perf.metrics;

public class HttpMetric {
    private final String url;
    private final String method;
    private long startTime;
    private long stopTime;
    private long requestPayloadSize;
    private int httpResponseCode;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setHttpResponseCode(int code) {
        httpResponseCode = code;
    }

    @Override
    public String toString() {
        return method + " " + url + " -> " + httpResponseCode + " (" + requestPayloadSize + " bytes, "
                + (stopTime - startTime) + " ms)";
    }
}
