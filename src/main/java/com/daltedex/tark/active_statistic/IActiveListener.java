package com.daltedex.tark.active_statistic;

/**
 * The result of one report, always delivered on the main thread.
 */
public interface IActiveListener {
    void onActiveSuccess();

    void onServerError(String errorMessage);

    void onTokenInvalidate();
}
