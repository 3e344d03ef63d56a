package com.daltedex.business.func.hades;

import com.eldedor.android.mediation.api.OnMaterialCloseListener;

/**
 * Forwards closes to the wrapped listener, which may be null.
 */
public class OnMaterialCloseListenerProxy implements OnMaterialCloseListener {
    private OnMaterialCloseListener mListener;

    public OnMaterialCloseListenerProxy(OnMaterialCloseListener listener) {
        mListener = listener;
    }

    @Override
    public void onMaterialClose() {
        if (mListener != null) {
            mListener.onMaterialClose();
        }
    }

    /**
     * After this, closes are dropped silently; there is no way to point the proxy at another
     * listener.
     */
    void clear() {
        mListener = null;
    }
}
