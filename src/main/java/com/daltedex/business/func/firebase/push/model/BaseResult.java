package com.daltedex.business.func.firebase.push.model;

import com.google.gson.annotations.SerializedName;

/**
 * Common body of every push API response: error code 0 means success.
 */
public class BaseResult {
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("msg")
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseResult{error_code=" + errorCode + ", msg='" + message + "'}";
    }
}
