package com.daltedex.business.func.hades;

import com.eldedor.android.mediation.api.OnMaterialClickListener;

/**
 * Forwards clicks to the wrapped listener, which may be null.
 */
public class OnMaterialClickListenerProxy implements OnMaterialClickListener {
    private OnMaterialClickListener mListener;

    public OnMaterialClickListenerProxy(OnMaterialClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onMaterialClick() {
        if (mListener != null) {
            mListener.onMaterialClick();
        }
    }

    /**
     * After this, clicks are dropped silently; there is no way to point the proxy at another
     * listener.
     */
    void clear() {
        mListener = null;
    }
}
