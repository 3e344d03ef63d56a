package com.daltedex.business.func.hades;

import com.eldedor.android.mediation.api.IIncentiveMaterialListener;

/**
 * Forwards reward events to the wrapped listener, which may be null.
 */
public class OnMaterialIncentiveListenerProxy implements IIncentiveMaterialListener {
    private IIncentiveMaterialListener mListener;

    public OnMaterialIncentiveListenerProxy(IIncentiveMaterialListener listener) {
        mListener = listener;
    }

    @Override
    public void onRewarded(float amount, String currency) {
        if (mListener != null) {
            mListener.onRewarded(amount, currency);
        }
    }

    @Override
    public void onDismissed() {
        if (mListener != null) {
            mListener.onDismissed();
        }
    }

    /**
     * Once cleared, both onRewarded and onDismissed are dropped silently. Package-private, so
     * MaterialConfig.clear can reach it but outside callers cannot.
     */
    void clear() {
        mListener = null;
    }
}
