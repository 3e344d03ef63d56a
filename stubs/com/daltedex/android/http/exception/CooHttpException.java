// Stand-in for the com.daltedex.android.http library's request error: carries the HTTP code, or
// -1 when no answer came, and the cause.
package com.daltedex.android.http.exception;

public class CooHttpException extends Exception {
    private final int code;

    public CooHttpException(int code, Throwable cause) {
        super("HTTP " + code + ": " + cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
