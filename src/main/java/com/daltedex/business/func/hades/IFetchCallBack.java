package com.daltedex.business.func.hades;

/**
 * Common type of the per-kind material fetch callbacks, so one config can hold any of them.
 */
public interface IFetchCallBack {
    /**
     * The shared failure path; success has a per-kind signature in each subinterface.
     */
    void onFailed();
}
